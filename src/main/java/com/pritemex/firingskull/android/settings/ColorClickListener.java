/*
 * Click handler for the color preference; delegates to the fragment, which opens the picker and
 * returns true to mark the click handled.
 */
package com.pritemex.firingskull.android.settings;

import android.preference.Preference;

final class ColorClickListener implements Preference.OnPreferenceClickListener{
	private SettingsFragment fragment;
	
	ColorClickListener(SettingsFragment f){
		super();
		fragment = f;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference){
		return fragment.openColorPicker();
	}
}
