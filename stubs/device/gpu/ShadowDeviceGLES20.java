// Device stand-in for tests and the start example: the host (Robolectric) has no GPU or system wallpaper service.
package gpu;

import android.opengl.GLES20;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Device stand-in, GLES part: on top of the host's own GLES20 shadow, shaders compile and
 * programs link, and buffers and renderbuffers get ids. Drawing calls do nothing.
 */
@Implements(GLES20.class)
public class ShadowDeviceGLES20 extends ShadowGLES20 {
	private static final AtomicInteger ids = new AtomicInteger();

	@Implementation
	protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
		params.put(params.position(), name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int name, IntBuffer params) {
		params.put(params.position(), name == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) {
			buffers[offset + i] = ids.incrementAndGet();
		}
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, int[] buffers, int offset) {
		glGenBuffers(n, buffers, offset);
	}
}
