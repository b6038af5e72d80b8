/*
 * Starts the live wallpaper and the daydream as the system would, and checks that the game runs in
 * both. For the wallpaper it also checks the saved main colour. With nothing saved, the wallpaper
 * saves the current MAIN_COLOR; with a colour already saved, it loads that colour into MAIN_COLOR.
 */
package com.pritemex.firingskull.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.wallpaper.WallpaperService;
import android.os.IBinder;

import com.badlogic.gdx.Gdx;
import com.pritemex.firingskull.Links;
import com.pritemex.firingskull.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import gpu.DeviceRunner;

@RunWith(DeviceRunner.class)
public class HostedGameTest {
	/** Creates the wallpaper as the system does: the service, an engine, its surface. */
	private static void startWallpaper() {
		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// Only the surface-created callback is sent; after it, Gdx.app already holds the game as
		// its listener.
		engine.onSurfaceCreated(engine.getSurfaceHolder());
	}

	@Test
	public void wallpaperRunsTheGameAndSavesTheDefaultColourOnFirstStart() {
		// A distinct colour set before the start makes the saved value traceable to MAIN_COLOR.
		Setting.MAIN_COLOR.set(0x336699);
		startWallpaper();
		assertTrue(Gdx.app.getApplicationListener() instanceof AndroidFiringSkullGame);
		assertEquals(0x336699, Links.getSavedMainColor(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void wallpaperLoadsTheSavedColourLater() {
		// Blue is saved while MAIN_COLOR is white; after the start MAIN_COLOR reads {0, 0, 1}, so
		// the saved value wins and stays saved.
		RuntimeEnvironment.getApplication().getSharedPreferences("preference", 0).edit().putInt("main_color", 0x0000FF).commit();
		Setting.MAIN_COLOR.set(0xFFFFFF);
		startWallpaper();
		assertArrayEquals(new float[]{0, 0, 1}, Setting.MAIN_COLOR.getFloatArray(), 0.001f);
		assertEquals(0x0000FF, Links.getSavedMainColor(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void daydreamRunsTheGameWithoutInteraction() {
		DayDream dream = Robolectric.buildService(DayDream.class).create().get();
		Object callbacks = ReflectionHelpers.callConstructor(DreamService.DreamActivityCallbacks.class,
				ClassParameter.from(DreamService.class, dream), ClassParameter.from(IBinder.class, null));
		// What the system's attach() would leave to run once the dream's window is attached.
		ReflectionHelpers.setField(dream, "mDispatchAfterOnAttachedToWindow", (Runnable) () -> { });
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamActivity.class);
		DreamActivity.setCallback(intent, (DreamService.DreamActivityCallbacks) callbacks);
		Robolectric.buildActivity(DreamActivity.class, intent).setup();

		// The dream runs the game but is not interactive.
		assertFalse(dream.isInteractive());
		assertTrue(dream.getApplicationListener() instanceof AndroidFiringSkullGame);
	}
}
