// Device stand-in for tests and the start example: the host (Robolectric) has no GPU or system wallpaper service.
package gpu;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in, GL context part: names an OpenGL ES 2.0 device.
 */
@Implements(className = "com.google.android.gles_jni.GLImpl", isInAndroidSdk = false)
public class ShadowGLImpl {
	@Implementation
	protected String glGetString(int name) {
		switch (name) {
			case GL10.GL_VERSION:
				return "OpenGL ES 2.0 stand-in";
			case GL10.GL_EXTENSIONS:
				return "";
			default:
				return "stand-in";
		}
	}
}
