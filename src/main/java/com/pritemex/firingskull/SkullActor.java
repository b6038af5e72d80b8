/*
 * Draws an animated flame as a scene2d actor using two ping-pong framebuffers. Each draw() updates
 * timing and aspect ratios, and reallocates the buffers when the screen size or settings change.
 * While isIdle() holds, renderFire() runs the fbo shader from the source buffer into the other and
 * adds queued touch strokes, then the buffers swap. A flame shader then draws the quad to the
 * screen from texture unit 2.
 */
package com.pritemex.firingskull;

import static com.pritemex.firingskull.Setting.FIRE_DISP;
import static com.pritemex.firingskull.Setting.FIRE_OSCILATION_TIME;
import static com.pritemex.firingskull.Setting.FIRE_SPEED;
import static com.pritemex.firingskull.Setting.FRAMEBUFFER_CLEAR_TIME;
import static com.pritemex.firingskull.Setting.FRAMEBUFFER_SIZE;
import static com.pritemex.firingskull.Setting.LINE_TIME;
import static com.pritemex.firingskull.Setting.LINE_WIDTH_MAX;
import static com.pritemex.firingskull.Setting.LINE_WIDTH_MIN;
import static com.pritemex.firingskull.Setting.SCALE_X;
import static com.pritemex.firingskull.Setting.SKULL_SCALE;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SkullActor extends Actor {
	private final ReloadableShader fboShader;
	private final ReloadableShader touchShader;
	private ReloadableShader flameShader;
	private ReloadableShader flameOptShader;
	/**
	 * Incremented once per draw; isIdle compares it with lastTouchFrame.
	 */
	private int frameCount;
	private int lastTouchFrame;
	private long lastTouchMillis;
	private long currentMillis;
	/**
	 * Which fbos entry (0 or 1) is read; getDstFbo returns the other.
	 */
	private int srcFboIndex;
	private FrameBuffer[] fbos;
	/**
	 * Sent to u_sizes as one vec4 of speed- and disp-scaled fboRatio.
	 */
	private float[] fireFactors;
	private Position2D fboRatio;
	private Position2D skullRatio;
	private Mesh mesh;
	/**
	 * Values seen by the previous draw, used to detect changes that need new ratios.
	 */
	private int lastWidth;
	private int lastHeight;
	private int lastFboSize;
	private float lastSkullScale;
	private int fboWidth;
	private int fboHeight;
	private long startMillis;
	/**
	 * For each pointer 0..19, the millis of the open stroke's first point, or 0 when no stroke is
	 * open; drives the line-width ramp.
	 */
	private final Long[] touchStartTimes;
	private Texture skullTexture;
	private Texture noiseTexture;
	private final String logTag = "FS:SkullActor";
	/**
	 * Eight offsets kept in [0,1), sent to u_dirs as four vec2.
	 */
	private final float[] dirOffsets = new float[8];
	private final float[] noiseSpeeds = {
			0.0175f,
			-0.0175f,
			0.021000002f,
			-0.007f,
			-0.01575f,
			-0.070875f,
			-0.0039375f,
			-0.027562499f
	};
	private final a.b.c meshProperty = a.b.a_2.a_3.a();
	private final Pixmap.Format fboFormat = Pixmap.Format.RGBA8888;
	/**
	 * Points per pointer (x, y in framebuffer space, z = width); the queues are concurrent, so
	 * addTouch and renderFire need no locking.
	 */
	private HashMap<Integer, ConcurrentLinkedQueue<Vector3>> touchQueues;

	public SkullActor() {
		super();

		touchQueues = new HashMap<>();
		touchStartTimes = new Long[20];
		for (int i = 0; i < 20; i++) {
			touchStartTimes[i] = 0L;
		}
		skullRatio = new Position2D(0, 0);
		fboRatio = new Position2D(0, 0);
		fireFactors = new float[]{0, 0, 0, 0};

		fboWidth = FRAMEBUFFER_SIZE.getInt();
		fboHeight = FRAMEBUFFER_SIZE.getInt();

		startMillis = TimeUtils.millis();
		for (int i = 0; i <= 20; i++) {
			touchQueues.put(i, new ConcurrentLinkedQueue<Vector3>());
		}

		skullTexture = new Texture(
				Links.resolveFile(
						Gdx.files,
						"materials\\skull\\skull.png"
				),
				true
		);
		noiseTexture = new Texture(
				Links.resolveFile(
						Gdx.files,
						"textures\\noise.png"
				),
				false
		);


		// The buffers start square; draw may later double one side to match the screen shape.
		final int size = FRAMEBUFFER_SIZE.getInt();
		fbos = new FrameBuffer[]{
				new FrameBuffer(fboFormat, size, size, false),
				new FrameBuffer(fboFormat, size, size, false)
		};
		refreshFbos();

		// On each reload after the first, the callback re-runs setupTextures.
		this.flameShader = new ReloadableShader("materials\\skull\\flame.vs", "materials\\skull\\flame.ps", new TextureRefreshActionA(this));
		this.flameOptShader = new ReloadableShader("materials\\skull\\flame.vs", "materials\\skull\\flameOpt.ps", new TextureRefreshActionB(this));
		this.fboShader = new ReloadableShader("materials\\skull\\fbo.vs", "materials\\skull\\fbo.ps", new TextureRefreshActionC(this));
		this.touchShader = new ReloadableShader("materials\\skull\\touch.vs", "materials\\skull\\touch.ps", new TextureRefreshActionD(this));


		meshProperty.a(MESH_PROPERTY_KEYS[0], MeshBuilder.createQuad());
		// Each update() call from UpdateManager re-runs checkFboSize.
		UpdateManager.companion.getInstance().register(new FboResizeListener(this));


		setupTextures();
		checkFboSize();
	}

	public static final void onResize(SkullActor skullActor) {
		skullActor.checkFboSize();
	}

	public static final void refreshTextures(SkullActor skullActor) {
		skullActor.setupTextures();
	}

	/**
	 * Must run while the shader that selectFlameShader picks is bound; it also rebinds units 0 and
	 * 1.
	 */
	public static final void applyFlameUniforms(SkullActor skullActor) {
		ShaderProgram program = skullActor.selectFlameShader().getProgram();
		skullActor.setupTextures();
		program.setUniformi("u_skullTexture", 0);
		program.setUniformi("u_noiseTexture", 1);
		program.setUniform2fv("u_ratio", skullActor.skullRatio.getComponents(), 0, 2);
		program.setUniform2fv("u_ratio2", skullActor.fboRatio.getComponents(), 0, 2);
		program.setUniform2fv("u_dirs", skullActor.dirOffsets, 0, skullActor.dirOffsets.length);
		program.setUniformf("u_scaleX", SCALE_X.getFloat());
	}

	public static final ReloadableShader currentFlameShaderOf(SkullActor skullActor) {
		return skullActor.selectFlameShader();
	}

	public static final long getCurrentMillisOf(SkullActor skullActor) {
		return skullActor.currentMillis;
	}

	public static void noop() {}

	private final void checkFboSize() {
		if (this.fbos[0].getWidth() != this.fboWidth || this.fbos[0].getHeight() != this.fboHeight) {
			Gdx.app.log(this.logTag, "Init fbo: " + this.fboWidth + " " + this.fboHeight);

			//dispose of old frame buffers
			for (FrameBuffer buff : this.fbos) {
				// Disposing the old buffers loses the accumulated flame image on resize.
				buff.dispose();
			}
			this.fbos = new FrameBuffer[]{
					new FrameBuffer(fboFormat, fboWidth, fboHeight, false),
					new FrameBuffer(fboFormat, fboWidth, fboHeight, false)
			};
			this.refreshFbos();
		}
	}

	private final void refreshFbos() {
		for (FrameBuffer buff : this.fbos) {
		}
	}

	/**
	 * Binds the skull texture to unit 0 (clamped, linear) and the noise texture to unit 1 (repeat,
	 * nearest); binding first makes the wrap and filter calls act on that texture, and unit 2 is
	 * left for the framebuffer.
	 */
	private final void setupTextures() {
		skullTexture.bind(0);
		skullTexture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
		skullTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		noiseTexture.bind(1);
		noiseTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		noiseTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
	}

	private final ReloadableShader selectFlameShader() {
		// Returns flameShader while isIdle holds and flameOptShader otherwise.
		return this.isIdle() ? this.flameShader : this.flameOptShader;
	}

	private final FrameBuffer getDstFbo() {
		return this.fbos[1 - this.srcFboIndex];
	}

	private final void renderFire() {
		boolean touchesReady = false;
		// Skipped unless isIdle holds; the destination then keeps its last image.
		if (this.isIdle()) {
			fbos[this.srcFboIndex].getColorBufferTexture().bind(2);
			this.getDstFbo().begin();


			//Calculate the direction of fire
			final int period = FIRE_OSCILATION_TIME.getInt();
			// Phase in [0,1): a period of 2000 with currentMillis%2000 = 500 gives t = 0.25, angle
			// π/2 and sin 1, so xx peaks.
			final double t = ((double) (currentMillis % period)) / period;

			final double angle = 2.0 * 3.14159265 * t;

			final float speedAmp = FIRE_SPEED.getFloat();
			final float disp = FIRE_DISP.getFloat();
			float xx = ((float) (Math.sin(angle) * disp)) * (fboRatio.getComponents()[0] * speedAmp);
			float yy = fboRatio.getComponents()[1] * speedAmp;

			float[] flameDirection = {xx, yy};
			this.fireFactors = new float[]{
					fboRatio.getComponents()[0] * speedAmp,
					fboRatio.getComponents()[1] * speedAmp,
					fboRatio.getComponents()[0] * disp,
					fboRatio.getComponents()[1] * disp,
			};

			fboShader.renderWith(new FlamePassAction(this, flameDirection));

			// One list for all queues; once it is non-empty, a null goes before each further
			// queue's points to break the stroke.
			final List<Vector3> polylinePoints = new ArrayList<>();
			for (ConcurrentLinkedQueue<Vector3> q : touchQueues.values()) {
				if (!polylinePoints.isEmpty()) {
					polylinePoints.add(null);
				}

				// Keeps the newest point queued so that next frame's segment joins this one: 3
				// queued points give 3 entries and leave 1.
				while (q.size() > 1) {
					Vector3 v = q.poll();
					// The queue may have been emptied since size() was read.
					if (v == null) {
						break;
					}

					polylinePoints.add(v);
					// Only becomes true if some queue held two or more points.
					touchesReady = true;
				}
				Vector3 last = q.peek();
				if (last != null) {
					polylinePoints.add(last);
				}
			}

			if (touchesReady) {
				// ONE, ONE blending adds stroke brightness onto the flame already in the
				// destination.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_ONE, GL20.GL_ONE);
				mesh = MeshBuilder.buildPolyline(mesh, polylinePoints);
				touchShader.renderWith(new MeshPassAction(this));
				Gdx.gl.glDisable(GL20.GL_BLEND);
			}

			this.getDstFbo().end();

		}
	}

	/**
	 * True while fewer than FRAMEBUFFER_CLEAR_TIME frames have passed since the last touch: with
	 * 300 and a touch at frame 1000, it holds through frame 1299.
	 */
	private final boolean isIdle() {
		return FRAMEBUFFER_CLEAR_TIME.getInt() > (this.frameCount - this.lastTouchFrame);
	}

	public final Mesh getMesh() {
		return (Mesh) meshProperty.a(MESH_PROPERTY_KEYS[0]);
	}

	/**
	 * Pointers without a queue throw NullPointerException; resetting the start time restarts the
	 * width ramp for the next stroke.
	 */
	public final void clearTouches(int pointer) {

		ConcurrentLinkedQueue<Vector3> touchQueue = touchQueues.get(pointer);

		if (touchQueue == null) {
			throw new NullPointerException();
		}

		touchStartTimes[pointer] = 0L;
		touchQueue.clear();
	}

	public final void addTouch(Vector3 pos, int pointer) {

		this.lastTouchMillis = TimeUtils.millis();
		// Keeps isIdle true for the next FRAMEBUFFER_CLEAR_TIME frames.
		this.lastTouchFrame = this.frameCount;

		// Maps to -1..1 space with y flipped: fboRatio (1, 0.5) and pos (0.5, 0.25) give x = 0 and
		// y = -0.25.
		float x = (this.fboRatio.getVector().x * pos.x * 2.0f) - 1.0f;
		float y = (this.fboRatio.getVector().y * (1.0f - pos.y) * 2.0f) - 1.0f;

		ConcurrentLinkedQueue<Vector3> touchQueue = this.touchQueues.get(pointer);
		if (touchQueue == null) {
			throw new NullPointerException();
		}
		// A stroke's first point sets its start time, so its deltaTime is 0.
		if (0L == this.touchStartTimes[pointer]) {

			this.touchStartTimes[pointer] = this.lastTouchMillis;
		}

		long deltaTime = this.lastTouchMillis - this.touchStartTimes[pointer];
		// Width is smoothStep of the two width settings on stroke age over LINE_TIME, and it is
		// carried in z.
		float width = ThemeHolder.instance.smoothStep(LINE_WIDTH_MIN.getFloat(), LINE_WIDTH_MAX.getFloat(), deltaTime / LINE_TIME.getFloat());
		touchQueue.add(new Vector3(x, y, width));
	}

	public final Mesh getFieldMesh() {return this.mesh;}

	public final ReloadableShader getTouchShader() {return this.touchShader;}

	public final ReloadableShader getFboShader() {return this.fboShader;}

	public final float[] getFireFactors() {return this.fireFactors;}

	public final Position2D getFboRatio() {return this.fboRatio;}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		frameCount++;
		currentMillis = TimeUtils.millis();

		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		// Zero-size windows are skipped, which avoids dividing by a zero height below.
		if (width != 0 && height != 0) {
			final int fboSize = FRAMEBUFFER_SIZE.getInt();
			final float skullScale = SKULL_SCALE.getFloat();
			if (
					width != lastWidth ||
							height != lastHeight ||
							lastFboSize != fboSize ||
							lastSkullScale != skullScale
			) {
				Gdx.app.log(this.logTag, width + " - " + height);

				//recalc the coeff
				final float screenRatio = (float) width / (float) height;
				// The shorter side gets 1/skullScale: 1920x1080 at scale 1 gives (1.778, 1);
				// 1080x1920 gives (1, 1.778).
				skullRatio = (screenRatio > 1.0f) ?
						new Position2D(screenRatio / skullScale, 1.0f / skullScale) :
						new Position2D(1.0f / skullScale, 1.0f / skullScale / screenRatio);

				//calculate the framebuffer ratios
				float[] ratios = new float[]{
						screenRatio,
						screenRatio * 2.0f,
						screenRatio / 2.0f
				};

				// Picks the candidate closest to square by max(r, 1/r): for 1920x1080, 1.778,
				// 3.556 and 0.889 score 1.778, 3.556 and 1.125, so index 2 wins.
				int ratioChoice = 0;
				float ratioDelta = 1000.0f;
				for (int i = 0; i < 3; i++) {
					float v = ratios[i];
					if (v > 1.0f) {
						v = ratios[i];
					} else {
						v = 1.0f / ratios[i];
					}
					if (v < ratioDelta) {
						ratioDelta = v;
						ratioChoice = i;
					}
				}

				// Index 2 doubles the width, index 1 the height.
				fboWidth = (ratioChoice == 2) ? fboSize << 1 : fboSize;
				fboHeight = (ratioChoice == 1) ? fboSize << 1 : fboSize;

				// For 1920x1080 this is size*1.778/(2*size) = 0.889, so fboRatio is (0.889, 1).
				float aspectRatio = ((float) fboHeight * screenRatio) / ((float) fboWidth);

				fboRatio = (aspectRatio < 1.0f) ?
						new Position2D(aspectRatio, 1.0f) :
						new Position2D(1.0f, 1.0f / aspectRatio);

				this.checkFboSize();
			}
		}

		//+= direction * speed * dt
		float dt = ((float) (currentMillis - startMillis)) / 1000.0f;
		for (int ii = 0; ii < 8; ii++) {
			float t = this.dirOffsets[ii] + (this.noiseSpeeds[ii] * dt);
			// Wraps into [0,1) in both directions: -0.01 becomes 0.99.
			this.dirOffsets[ii] = t - (float) Math.floor(t);
		}

		Gdx.gl.glDepthMask(false); //disable depth writes

		renderFire();
		// Unit 2 now holds this frame's result for the screen pass.
		getDstFbo().getColorBufferTexture().bind(2);

		selectFlameShader().renderWith(new ScreenPassAction(this));

		// Swaps so this frame's output becomes next frame's input; it is skipped together with
		// renderFire, so source and destination stay paired.
		if (this.isIdle()) {
			this.srcFboIndex = 1 - this.srcFboIndex;
		}

		this.lastWidth = Gdx.graphics.getWidth();
		this.lastHeight = Gdx.graphics.getHeight();
		this.lastFboSize = FRAMEBUFFER_SIZE.getInt();
		this.lastSkullScale = SKULL_SCALE.getFloat();
		this.startMillis = this.currentMillis;
	}

	private static final a.n[] MESH_PROPERTY_KEYS = {
			new a.o("mesh")
	};
}
