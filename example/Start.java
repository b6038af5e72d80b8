/*
 * Runs the app's launcher, settings screen and colour picker under Robolectric, and prints what
 * each one shows. When the gdx.natives property is set, it then also runs the live wallpaper and
 * the daydream. Each step builds its component through Robolectric and drains the main looper with
 * idle() before reading dialogs, preferences or the libGDX globals. The wallpaper and daydream
 * steps play the system's part by hand: they send surface callbacks and touches, and they wire the
 * dream's activity by reflection. Their sleeps give the game's GL thread time to draw. Screenshots
 * go to target/ only in Robolectric's NATIVE graphics mode.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceScreen;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Mesh;
import com.pritemex.firingskull.GameStage;
import com.pritemex.firingskull.Links;
import com.pritemex.firingskull.Setting;
import com.pritemex.firingskull.SkullActor;
import com.pritemex.firingskull.android.DayDream;
import com.pritemex.firingskull.android.LiveWallpaper;
import com.pritemex.firingskull.android.StarterActivity;
import com.pritemex.firingskull.android.settings.CPFragmentActivity;
import com.pritemex.firingskull.android.settings.SettingsActivity;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import gpu.DeviceRunner;

/**
 * The start: runs the app's entry points under Robolectric, doing the host's part and no more,
 * and prints what they show. Run by start.sh, not by the default test run.
 */
@RunWith(DeviceRunner.class)
public class Start {
	private static final boolean X86_64 = System.getProperty("os.arch").matches("amd64|x86_64");

	/**
	 * Runs every task queued on the main looper, so dialogs shown or activities started through
	 * posted work exist before they are read.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves what the view shows as target/NAME.png, where the host draws natively (x86-64). */
	private static void screenshot(View view, String name) throws Exception {
		// In any other graphics mode this prints a note and returns without writing a file.
		if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
			System.out.println("(no screenshot: native graphics run on x86-64 only)");
			return;
		}
		// The bitmap takes the view's laid-out size; a view with zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws; try-with-resources
		// closes the stream even when compress fails.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/" + name + ".png");
	}

	@Test
	public void start() throws Exception {
		launcher();
		settings();
		picker();
		// Boolean.getBoolean is true only when the system property gdx.natives holds "true", so an
		// unset property stops the run after the three screens.
		if (!Boolean.getBoolean("gdx.natives")) {
			System.out.println("== Live wallpaper and daydream skipped: libGDX 1.9.10's desktop natives, which"
					+ " frames need, exist for x86-64 only");
			return;
		}
		wallpaper();
		daydream();
	}

	private static void launcher() throws Exception {
		// Registers a live wallpaper chooser with the shadow package manager. StarterActivityTest
		// shows that without one, StarterActivity only says live wallpapers are not available.
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "com.android.wallpaper.livepicker";
		chooser.activityInfo.name = "LiveWallpaperActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		// setup() takes the activity through create, start and resume, which shows the first-start
		// dialog.
		StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("== Launcher: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
		screenshot(dialog.getWindow().getDecorView(), "launcher");
		// OK starts the live wallpaper preview, which shows up below as the next started activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		System.out.println("OK started: " + shadowOf(activity).getNextStartedActivity());
	}

	private static void settings() throws Exception {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		idle();
		// The settings are a framework PreferenceFragment placed at android.R.id.content, and the
		// loop prints its top-level titles in order.
		PreferenceScreen screen = ((android.preference.PreferenceFragment) activity.getFragmentManager()
				.findFragmentById(android.R.id.content)).getPreferenceScreen();
		System.out.println("== Settings:");
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			System.out.println("  " + screen.getPreference(i).getTitle());
		}
		screenshot(activity.getWindow().getDecorView(), "settings");
	}

	private static void picker() throws Exception {
		// Opens the picker the way the settings screen does. The starting colour 0xFF8000 travels
		// under MAIN_COLOR's key, which name().toLowerCase() makes "main_color".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPFragmentActivity.class);
		intent.putExtra(Setting.MAIN_COLOR.getKey(), 0xFF8000);
		CPFragmentActivity activity = Robolectric.buildActivity(CPFragmentActivity.class, intent).setup().get();
		idle();
		View picker = activity.findViewById(com.pritemex.firingskull.free.R.id.color_picker);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at 30% of the width and 10 px down, with equal down and event
		// times. As ColorPickerTest shows, a touch writes the picked colour into
		// Setting.MAIN_COLOR, which is printed as {r, g, b} in 0..1.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.getWidth() * 0.3f, 10, 0));
		System.out.println("== Colour picker: a touch at 30% of its width picks "
				+ Arrays.toString(Setting.MAIN_COLOR.getFloatArray()) + " as the theme colour");
		screenshot(activity.getWindow().getDecorView(), "picker");
	}

	/**
	 * down is the gesture's ACTION_DOWN time and stays fixed across its moves, while the event
	 * time is taken fresh on each call.
	 */
	private static MotionEvent touch(long down, int action, float x, float y) {
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
	}

	/** Prints the game's own log lines since the last call. */
	private static void printGameLog() {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only tags with the game's prefix are kept, such as "FS:GameState"; framework log
			// lines are skipped.
			if (item.tag.startsWith("FS:")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		ShadowLog.clear();
	}

	private static void wallpaper() throws Exception {
		System.out.println("== Live wallpaper");
		// Clearing first makes printGameLog show only lines logged during this wallpaper run.
		ShadowLog.clear();
		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// Format 0, 1080 wide by 1920 high, a portrait surface.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
		System.out.println("theme colour (LiveWallpaper saves the current one on first start, then loads it): 0x" + Integer.toHexString(Links.getSavedMainColor(service))
				+ " " + Arrays.toString(Setting.MAIN_COLOR.getFloatArray()));
		// The pause lets the GL thread draw frames before any touch arrives.
		Thread.sleep(1500);

		long down = SystemClock.uptimeMillis();
		// The drag starts at (300, 900) and takes five moves 100 ms apart, each 80 px right and 60
		// px up, so it ends at (700, 600).
		engine.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 300, 900));
		for (int i = 1; i <= 5; i++) {
			Thread.sleep(100);
			engine.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 300 + 80 * i, 900 - 60 * i));
		}
		// This gives the game thread time to handle the queued touches before the mesh is read.
		Thread.sleep(500);
		// The input processor is cast to GameStage and its first actor to SkullActor; any other
		// type throws ClassCastException here.
		SkullActor skull = (SkullActor) ((GameStage) Gdx.input.getInputProcessor()).getActors().get(0);
		Mesh stroke = skull.getFieldMesh();
		// getFieldMesh may return null, which prints as "none".
		System.out.println("stroke mesh after the drag: " + (stroke == null ? "none" : stroke.getNumVertices() + " vertices"));

		// Swapping to 1920x1080 landscape; after the pause the printed size shows whether the
		// resize reached Gdx.graphics.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1920, 1080);
		Thread.sleep(1000);
		System.out.println("frames drawn: " + Gdx.graphics.getFrameId() + ", size now " + Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight());
		printGameLog();
		// The system takes the surface away; the GL thread, still drawing, lets it go.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
	}

	private static void daydream() throws Exception {
		System.out.println("== Daydream");
		DayDream dream = Robolectric.buildService(DayDream.class).create().get();
		// The system's part: the dream's activity, handed the dream's callbacks.
		ReflectionHelpers.setField(dream, "mDispatchAfterOnAttachedToWindow", (Runnable) () -> { });
		// DreamActivityCallbacks is built by reflection with the dream as its outer instance and a
		// null binder token.
		Object callbacks = ReflectionHelpers.callConstructor(DreamService.DreamActivityCallbacks.class,
				ClassParameter.from(DreamService.class, dream), ClassParameter.from(IBinder.class, null));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamActivity.class);
		DreamActivity.setCallback(intent, (DreamService.DreamActivityCallbacks) callbacks);
		// Building the activity with that intent hands it the dream's callbacks, through which the
		// dream gets its window.
		Robolectric.buildActivity(DreamActivity.class, intent).setup();
		// The window system gives the game's view its surface.
		GLSurfaceView view = (GLSurfaceView) ((AndroidGraphics) dream.getGraphics()).getView();
		view.surfaceCreated(view.getHolder());
		// A 1920x1080 surface; the one-second pause lets frames be drawn before getFrameId is
		// read.
		view.surfaceChanged(view.getHolder(), 0, 1920, 1080);
		Thread.sleep(1000);
		System.out.println("interactive: " + dream.isInteractive() + ", listener: "
				+ dream.getApplicationListener().getClass().getSimpleName() + ", frames drawn: " + dream.getGraphics().getFrameId());
		printGameLog();
	}
}
