/*
 * Checks the settings screen: the version title, the what's-new dialog, and the rating prompt
 * opened by hand or automatically, with its "apprater" preferences. It also checks that the
 * screen's theme is opaque unless this app's wallpaper is active. Every start() counts as a launch
 * toward the automatic prompt.
 */
package com.pritemex.firingskull.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.pritemex.firingskull.android.LiveWallpaper;
import com.pritemex.firingskull.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gpu.DeviceRunner;

@RunWith(DeviceRunner.class)
public class SettingsActivityTest {
	/**
	 * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms.
	 */
	private static final long TWO_DAYS = 2 * 24 * 60 * 60 * 1000L;

	private static SettingsActivity start() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Draining the looper lets a prompt posted during startup show before the test looks for
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static SettingsFragment fragment(SettingsActivity activity) {
		return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Clicks a preference as the list does when the user taps it. */
	private static void click(SettingsFragment fragment, Pref pref) {
		// The position is found by identity with the Pref's own preference, as the list would
		// report it.
		for (int i = 0; i < fragment.getPreferenceScreen().getPreferenceCount(); i++) {
			if (fragment.getPreferenceScreen().getPreference(i) == pref.findPreference(fragment)) {
				fragment.getPreferenceScreen().onItemClick(null, null, i, 0);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SharedPreferences rater() {
		// The rater keeps dontshowagain, date_last_launch and launch_count here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	@Test
	public void versionTitleAndWhatIsNew() {
		SettingsFragment fragment = fragment(start());
		assertEquals("Version 1.0.6", Pref.VERSION.findPreference(fragment).getTitle().toString());

		click(fragment, Pref.WHAT_IS_NEW);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(fragment.getString(R.string.what_is_new_dlg_text), shadowOf(dialog).getMessage().toString());
		assertEquals("What's new in 1.0.6", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void rateItThenRateNowOpensTheStorePage() {
		SettingsActivity activity = start();
		click(fragment(activity), Pref.RATEIT);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Firing Skull", shadowOf(dialog).getTitle().toString());
		// The prompt opened by hand hides its negative button; only the automatic one offers it.
		assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rater().getBoolean("dontshowagain", false));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The store link is the first of FiringSkullApplication's secondary links, built from the
		// package name.
		assertEquals("market://details?id=com.pritemex.firingskull.free", started.getDataString());
	}

	@Test
	public void rateItThenCancelStopsThePrompt() {
		click(fragment(start()), Pref.RATEIT);
		// The neutral button cancels, and that also sets dontshowagain.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rater().getBoolean("dontshowagain", false));
	}

	@Test
	public void automaticPromptNeedsThreeLaunchesAndTwoDaysAndLaterRestartsTheWait() {
		start();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// After two launches there is no prompt. Moving the first launch two days and one second
		// back lets the third launch meet both conditions.
		rater().edit().putLong("date_last_launch", System.currentTimeMillis() - TWO_DAYS - 1000).commit();
		start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing later resets date_last_launch to 0.
		assertEquals(0, rater().getLong("date_last_launch", -1));
		ShadowAlertDialog.reset();
		start();
		// No prompt follows the next start, but the launch is still counted, making four.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(4, rater().getLong("launch_count", 0));
	}

	@Test
	public void dontShowAgainStopsTheCount() {
		// With dontshowagain set, no prompt shows even though the date and the count are long past
		// their thresholds, and the count stays at 5.
		rater().edit().putBoolean("dontshowagain", true).putLong("date_last_launch", 1).putLong("launch_count", 5).commit();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(5, rater().getLong("launch_count", 0));
	}

	@Test
	public void opaqueUnlessThisWallpaperIsActive() throws Exception {
		assertEquals(R.style.NotTransparent, (int) shadowOf(start()).callGetThemeResId());

		WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
				.setWallpaperComponent(new ComponentName(RuntimeEnvironment.getApplication(), LiveWallpaper.class));
		// Once this app's LiveWallpaper is the active wallpaper component, the screen takes a
		// theme other than NotTransparent.
		assertFalse(R.style.NotTransparent == shadowOf(start()).callGetThemeResId());
	}
}
