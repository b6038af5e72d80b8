/*
 * Checks the rules of the game's shared machinery. UpdateManager runs registered Updatables at
 * most once per interval, only in debug mode, and stops a tick at the first failure.
 * Links.resolveFileInDir picks decoded internal assets or, in debug mode, external overrides.
 * DecodingFileHandle passes some files through and decodes others with a keystream, and smoothStep
 * clamps. DebugFlags is static state, so leaveDebugMode resets it after every test.
 */
package com.pritemex.firingskull;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.pritemex.firingskull.android.LiveWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import gpu.DeviceRunner;

@RunWith(DeviceRunner.class)
public class GameRulesTest {
	/**
	 * JUnit creates a new instance for each test, so this list starts empty every time and records
	 * names in the order their updates ran.
	 */
	private final List<String> ran = new ArrayList<>();

	private Updatable named(String name) {
		return () -> ran.add(name);
	}

	@After
	public void leaveDebugMode() {
		DebugFlags.setEnabled(false);
	}

	@Test
	public void updatesRunOncePerIntervalAndOnlyRefreshersOutsideDebugMode() {
		UpdateManager manager = new UpdateManager();
		manager.register(named("a"));
		manager.register(named("b"));
		DebugFlags.setEnabled(true);
		// The second update comes within the same interval and runs nothing, so a and b appear
		// once each, in registration order.
		manager.update();
		manager.update();
		assertEquals(List.of("a", "b"), ran);

		UpdateManager disabled = new UpdateManager();
		disabled.register(named("c"));
		DebugFlags.setEnabled(false);
		// A fresh manager with debug mode off skips c, so the list still holds only a and b.
		disabled.update();
		assertEquals(List.of("a", "b"), ran);
	}

	@Test
	public void aFailingUpdateIsLoggedAndSkipsTheRestOfTheTick() {
		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// Brings the wallpaper's game up as the system would before update() runs and logs.
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		UpdateManager manager = new UpdateManager();
		manager.register(() -> {
			throw new IllegalStateException("broken shader");
		});
		manager.register(named("after"));
		DebugFlags.setEnabled(true);
		manager.update();

		// The failing updatable was registered first, so "after" never runs in that tick. The log
		// line is "Error: " followed by the exception's message.
		assertTrue(ran.isEmpty());
		assertEquals("Error: broken shader", ShadowLog.getLogsForTag("FS:UpdateManager").get(0).msg);
	}

	/** The files as the libGDX backend sets them up for the app. */
	private static Files files() {
		// Sets the global Gdx.files that Links reads, with the app's assets as internal files and
		// its files directory as the local path.
		Gdx.files = new AndroidFiles(RuntimeEnvironment.getApplication().getAssets(),
				RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath());
		return Gdx.files;
	}

	private static void write(File file, byte[] bytes) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
	}

	@Test
	public void assetsAreInternalAndDecodedOutsideDebugModeAndOverriddenInIt() throws IOException {
		Files files = files();
		// A backslash path outside debug mode still resolves to the internal, decoded asset, and
		// the override directory is ignored.
		FileHandle plain = Links.resolveFileInDir(files, "textures\\noise.png", "override/");
		assertTrue(plain instanceof DecodingFileHandle);
		assertEquals(Files.FileType.Internal, plain.type());
		assertTrue(plain.exists());

		DebugFlags.setEnabled(true);
		// In debug mode but with no override file yet, resolution falls back to the internal
		// asset.
		assertEquals(Files.FileType.Internal, Links.resolveFileInDir(files, "textures/noise.png", "override/").type());
		write(new File(files.getExternalStoragePath(), "override/textures/noise.png"), new byte[]{1});
		// Once the one-byte file exists under the external override directory, it wins and is read
		// unwrapped, so its byte comes back as written.
		FileHandle external = Links.resolveFileInDir(files, "textures/noise.png", "override/");
		assertFalse(external instanceof DecodingFileHandle);
		assertEquals(Files.FileType.External, external.type());
		assertArrayEquals(new byte[]{1}, external.readBytes());
	}

	@Test
	public void namesEndingInGReadAsTheyAreOthersThroughTheKeystream() throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "made.bin");
		write(file, new byte[]{0, 0, 0x55});
		FileHandle handle = new FileHandle(file);

		// "made.png" ends in g, so the bytes come back raw. readBytes(into, 1, 3) fills from
		// offset 1, returns 3 and leaves into[0] at 0.
		assertArrayEquals(new byte[]{0, 0, 0x55}, new DecodingFileHandle(handle, "made.png").readBytes());
		byte[] into = new byte[4];
		assertEquals(3, new DecodingFileHandle(handle, "made.png").readBytes(into, 1, 3));
		assertArrayEquals(new byte[]{0, 0, 0, 0x55}, into);
		byte[] decoded = new DecodingFileHandle(handle, "made.vs").readBytes();
		// The first keystream state is the name's hashCode times 214013 plus 2531011, cut to 32
		// bits. Because the plain byte is 0, decoded[0] shows that state's low byte.
		long state = ("made.vs".hashCode() * 214013L + 2531011L) & 0xFFFFFFFFL;
		assertEquals((byte) state, decoded[0]);
		// The three zero bytes do not decode to one repeated value, so the stream advances per
		// byte. Decoding the same name twice gives the same result.
		assertFalse(decoded[0] == decoded[1] && decoded[1] == decoded[2]);
		assertArrayEquals(decoded, new DecodingFileHandle(handle, "made.vs").readBytes());
	}

	@Test
	public void smoothStepClampsToItsEnds() {
		// With ends 2 and 4: t = -1 clamps to 2, t = 7 clamps to 4, and t = 0.5 gives the midpoint
		// 3, since 3(0.25) - 2(0.125) = 0.5.
		assertEquals(2f, ThemeHolder.instance.smoothStep(2, 4, -1), 0);
		assertEquals(4f, ThemeHolder.instance.smoothStep(2, 4, 7), 0);
		assertEquals(3f, ThemeHolder.instance.smoothStep(2, 4, 0.5f), 1e-6f);
	}
}
