/*
 * Checks the launcher activity. On a first start it shows an intro dialog and records version 6
 * under prev_version_key. OK then opens the live wallpaper preview for this app's LiveWallpaper
 * and finishes. A later start with 6 stored opens the preview at once. Without a chooser, only a
 * message shows.
 */
package com.pritemex.firingskull.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gpu.DeviceRunner;

@RunWith(DeviceRunner.class)
public class StarterActivityTest {
	/**
	 * Without this chooser registration StarterActivity treats live wallpapers as unavailable, as
	 * the last test shows.
	 */
	private static void installChooser() {
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "com.android.wallpaper.livepicker";
		chooser.activityInfo.name = "LiveWallpaperActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
	}

	/**
	 * The preview must name the free package and LiveWallpaper's class as the component to show.
	 */
	private static void assertPreview(Intent intent) {
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName("com.pritemex.firingskull.free", LiveWallpaper.class.getName()),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void firstStartPromptsAndOkOpensThePreview() {
		installChooser();
		StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.startsWith("Firing Skull is a live wallpaper."));
		assertTrue(message, message.contains("What's new:\nPick the colour"));
		// Nothing starts while the dialog is up.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The version is recorded as soon as the dialog shows, before the user presses OK.
		assertEquals(6, activity.getSharedPreferences("preference", 0).getInt("prev_version_key", -1));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Draining the main looper lets work queued by the click run before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertPreview(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterStartOpensThePreviewAtOnce() {
		installChooser();
		RuntimeEnvironment.getApplication().getSharedPreferences("preference", 0).edit().putInt("prev_version_key", 6).commit();
		// create() alone is enough: the preview starts during onCreate, with no dialog.
		StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).create().get();

		assertPreview(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutAChooserOnlyTheMessageShows() {
		StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Live wallpapers are not available on this device.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK on the message neither starts an activity nor finishes the launcher.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
