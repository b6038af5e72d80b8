/*
 * Builds the settings screen and wires its entries. onCreate builds a Links object from the
 * application's resource names, records a launch with AppRater, loads the preferences and attaches
 * click listeners for rating, what's new and color. The color entry opens CPFragmentActivity with
 * the saved color; its result comes back through onActivityResult and is saved.
 */
package com.pritemex.firingskull.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.pritemex.firingskull.Setting;
import com.pritemex.firingskull.Links;
import com.pritemex.firingskull.android.Application;
import com.pritemex.firingskull.android.ResourceNames;
import com.pritemex.firingskull.free.R;

/**
 * Settings screen built from res/xml/preferences.xml.
 */
public class SettingsFragment extends PreferenceFragment{
	private Links links;
	protected boolean openColorPicker() {
		Intent intent = new Intent(getActivity(), CPFragmentActivity.class);
		int color = Links.getSavedMainColor(getActivity().getApplicationContext());
		intent.putExtra(Setting.MAIN_COLOR.getKey(), color);
		// No activity animation in either direction, so the picker replaces the screen instantly.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivityForResult(intent, 0);
		getActivity().overridePendingTransition(0, 0);
		return true;
	}

	public final Links getLinks(){
		return links;
	}

	/**
	 * Saves the color chosen in the color picker.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is taken as the chosen color; neither the request code nor the result code
		// is checked.
		int color = intent.getIntExtra(Setting.MAIN_COLOR.getKey(), 0xffffff);
		Links.saveMainColor(getActivity().getApplicationContext(), color);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceNames names = ((Application) getActivity().getApplication()).getResourceNames();
		// Links must exist before AppRater runs, since the rate-now button uses it.
		links = new Links(names.getPrimaryLinks(), names.getSecondaryLinks(), names.getOtherLinks());
		/* prepare app rating system */
		AppRater.onAppLaunch(getActivity(), links);
		
		PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);
		addPreferencesFromResource(R.xml.preferences);
		
		// Fills the format placeholders in the version entry's title with the version string.
		Pref.VERSION.formatTitle(this, "1.0.6");
		
		Pref.RATEIT.findPreference(this).setOnPreferenceClickListener(new RateClickListener(this));
		Pref.WHAT_IS_NEW.findPreference(this).setOnPreferenceClickListener(new WhatIsNewClickListener(this));
		Pref.COLOR.findPreference(this).setOnPreferenceClickListener(new ColorClickListener(this));
	}
}
