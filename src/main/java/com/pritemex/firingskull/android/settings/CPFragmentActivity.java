/*
 * Color picker screen opened from settings. It takes the starting color from the intent extra
 * keyed by the main-color setting, applies it to the theme and the picker, forwards each change to
 * the theme through ColorChangeListener, and returns the picked color under the same key when it
 * finishes.
 */
package com.pritemex.firingskull.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pritemex.firingskull.Setting;
import com.pritemex.firingskull.Links;
import com.pritemex.firingskull.android.AndroidFiringSkullGame;
import com.pritemex.firingskull.free.R;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication.Callbacks;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;

public class CPFragmentActivity extends FragmentActivity implements Callbacks{
	/**
	 * Fragment that hosts the view built from a new game instance.
	 */
	public static class GameFragment extends AndroidFragmentApplication{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
			return initializeForView(new AndroidFiringSkullGame());
		}
	}
	
	private ColorPickerView colorPicker;

	@Override
	public void exit() {}
	
	@Override
	public void finish() {
		Intent data = new Intent();
		// Every close, including the back key, goes through finish, so the caller always receives
		// RESULT_OK with the current picker color.
		data.putExtra(Setting.MAIN_COLOR.getKey(), colorPicker.getColor());
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cp_layout_settings);
		Intent intent = getIntent();
		int color = intent.getIntExtra(Setting.MAIN_COLOR.getKey(), 0xffffff);
		Links.setThemeColor(color);
		colorPicker = findViewById(R.id.color_picker);
		colorPicker.setColor(color);
		colorPicker.setOnColorChangedListener(new ColorChangeListener(this));
	}
}
