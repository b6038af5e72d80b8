/*
 * Checks how Links turns a main colour into the stored preference and both Setting colours. The
 * second colour is the main one with its hue lowered by 20 degrees and its saturation and value
 * scaled by 0.8.
 */
package com.pritemex.firingskull;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import gpu.DeviceRunner;

@RunWith(DeviceRunner.class)
public class ThemeColorTest {
	/**
	 * Scales Android's 0..255 channels to 0..1, the form Setting keeps.
	 */
	private static float[] rgb(int color) {
		return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
	}

	@Test
	public void savedColourIsStoredAndDerivesTheSecondColour() {
		Context context = RuntimeEnvironment.getApplication();
		Links.saveMainColor(context, 0xFF3366CC);

		// The alpha byte of 0xFF3366CC is dropped, so "main_color" in "preference" holds 0x3366CC.
		assertEquals(0x3366CC, context.getSharedPreferences("preference", 0).getInt("main_color", -1));
		assertArrayEquals(rgb(0x3366CC), Setting.MAIN_COLOR.getFloatArray(), 0.001f);
		float[] hsv = new float[3];
		Color.colorToHSV(0x3366CC, hsv);
		int second = Color.HSVToColor(new float[]{hsv[0] - 20, hsv[1] * 0.8f, hsv[2] * 0.8f});
		assertArrayEquals(rgb(second), Setting.SECOND_COLOR.getFloatArray(), 0.001f);
	}

	@Test
	public void hueBelowTwentyWrapsAround() {
		Links.setThemeColor(0xFF0000);
		float[] hsv = new float[3];
		Color.colorToHSV(Color.rgb((int) (Setting.SECOND_COLOR.getFloatArray()[0] * 255 + .5f),
				(int) (Setting.SECOND_COLOR.getFloatArray()[1] * 255 + .5f), (int) (Setting.SECOND_COLOR.getFloatArray()[2] * 255 + .5f)), hsv);
		// Red has hue 0, and lowering it by 20 wraps it to 340. The 1.5 tolerance absorbs the
		// 8-bit rounding of the round trip.
		assertEquals(340f, hsv[0], 1.5f);
	}
}
