// Device stand-in for tests and the start example: the host (Robolectric) has no GPU or system wallpaper service.
package gpu;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

/**
 * Device stand-in, host part: the Robolectric runner with EGL loaded inside the sandbox, so that
 * the shadows in this folder answer for it. libGDX's desktop natives are loaded only when the
 * system property gdx.natives is true (they exist for x86-64 only).
 */
public class DeviceRunner extends RobolectricTestRunner {
	private static final String EGL = "javax.microedition.khronos.egl.";

	public DeviceRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		b.addInstrumentedPackage("com.google.android.gles_jni.");
		b.addInstrumentedPackage(EGL);
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith(EGL) || super.shouldAcquire(name);
			}
		};
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		Class<?> loader = Class.forName("com.badlogic.gdx.utils.GdxNativesLoader", false, sandbox.getRobolectricClassLoader());
		ReflectionHelpers.setStaticField(loader, "disableNativesLoading", !Boolean.getBoolean("gdx.natives"));
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}
}
