/*
 * Settings entry that shows the rating dialog on demand, without the later button, and restarts
 * the waiting period; returns true to consume the click.
 */
package com.pritemex.firingskull.android.settings;

import android.preference.Preference;

final class RateClickListener implements Preference.OnPreferenceClickListener{
	private SettingsFragment fragment;
	
	RateClickListener(SettingsFragment f){
		super();
		fragment = f;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference){
		AppRater.showRateDialogNow(fragment.getActivity(), true, fragment.getLinks());
		return true;
	}
}
