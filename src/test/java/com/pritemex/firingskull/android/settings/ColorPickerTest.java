/*
 * Follows a colour from the settings screen into the picker and back. Settings launch
 * CPFragmentActivity for a result with the saved colour as an extra. The picker opens at that
 * colour, and a touch updates MAIN_COLOR at once. The picker's result then makes the settings save
 * the colour.
 */
package com.pritemex.firingskull.android.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.pritemex.firingskull.Links;
import com.pritemex.firingskull.Setting;
import com.pritemex.firingskull.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import gpu.DeviceRunner;

@RunWith(DeviceRunner.class)
public class ColorPickerTest {
	@Test
	public void pickedColourRecoloursTheThemeAndIsSavedOnLeaving() {
		// Saving green first gives a known starting colour that must reach the picker's intent.
		Links.saveMainColor(RuntimeEnvironment.getApplication(), 0x00FF00);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		// The second entry of the settings list is the one that opens the picker.
		fragment.getPreferenceScreen().onItemClick(null, null, 1, 0);

		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(CPFragmentActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(0x00FF00, request.intent.getIntExtra(Setting.MAIN_COLOR.getKey(), -1));

		CPFragmentActivity picker = Robolectric.buildActivity(CPFragmentActivity.class, request.intent).setup().get();
		// The picker also hosts a game preview fragment whose view must exist.
		assertNotNull(picker.getSupportFragmentManager().findFragmentById(R.id.game_preview).getView());
		ColorPickerView view = picker.findViewById(R.id.color_picker);
		assertEquals(0x00FF00, view.getColor());
		// A touch on the first band, red.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, view.getHeight() / 2f, 0));
		assertEquals(Color.RED, view.getColor());
		// MAIN_COLOR changes on the touch itself, before the picker is left.
		assertArrayEquals(new float[]{1, 0, 0}, Setting.MAIN_COLOR.getFloatArray(), 0.001f);

		// Back on a picker that is not its task's root ends in finish().
		picker.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Handing the picker's OK result back to the settings screen is what saves the colour,
		// 0xFF0000.
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(0xFF0000, Links.getSavedMainColor(settings));
	}
}
