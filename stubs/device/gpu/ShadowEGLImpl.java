// Device stand-in for tests and the start example: the host (Robolectric) has no GPU or system wallpaper service.
package gpu;

import com.google.android.gles_jni.EGLContextImpl;
import com.google.android.gles_jni.EGLDisplayImpl;
import com.google.android.gles_jni.EGLSurfaceImpl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Device stand-in, EGL part: the host has no GPU, so this EGL answers as a device with one
 * RGB565 window configuration (depth 16, no stencil) would, and every call succeeds.
 */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {
	@Implementation
	protected EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return new EGLDisplayImpl(1);
	}

	@Implementation
	protected boolean eglInitialize(EGLDisplay display, int[] version) {
		if (version != null) {
			version[0] = 1;
			version[1] = 4;
		}
		return true;
	}

	@Implementation
	protected int eglGetError() {
		return EGL10.EGL_SUCCESS;
	}

	/**
	 * This stub ignores the requested attributes and always reports one config, while real EGL
	 * counts only configs that match them.
	 */
	@Implementation
	@SuppressWarnings("unchecked")
	protected boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
		if (configs != null && size > 0) {
			configs[0] = (EGLConfig) ReflectionHelpers.callConstructor(
					(Class<Object>) ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.google.android.gles_jni.EGLConfigImpl"),
					ClassParameter.from(long.class, 1L));
		}
		count[0] = 1;
		return true;
	}

	/**
	 * Answers fixed values whatever the config: 5/6/5 colour bits, depth 16, and 0 for every other
	 * attribute, where real EGL reads them from the given config.
	 */
	@Implementation
	protected boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		switch (attribute) {
			case EGL10.EGL_RED_SIZE:
			case EGL10.EGL_BLUE_SIZE:
				value[0] = 5;
				break;
			case EGL10.EGL_GREEN_SIZE:
				value[0] = 6;
				break;
			case EGL10.EGL_DEPTH_SIZE:
				value[0] = 16;
				break;
			default:
				value[0] = 0;
		}
		return true;
	}

	@Implementation
	protected EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shared, int[] attributes) {
		return new EGLContextImpl(1);
	}

	@Implementation
	protected EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) {
		return new EGLSurfaceImpl(1);
	}

	@Implementation
	protected boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return true;
	}

	@Implementation
	protected boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Implementation
	protected boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Implementation
	protected boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return true;
	}

	@Implementation
	protected boolean eglTerminate(EGLDisplay display) {
		return true;
	}
}
