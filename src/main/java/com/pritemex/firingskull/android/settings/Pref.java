package com.pritemex.firingskull.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

/**
 * Preference keys, each the lower-case constant name followed by "_key".
 */
public enum Pref{
	VERSION,
	COLOR,
	RATEIT,
	WHAT_IS_NEW,
	BUY_FULL,
	LIMITATION,
	ADVERT,
	PREV_VERSION;
	
	private final String key;

	private Pref(){
		// Example: PREV_VERSION gives "prev_version_key".
		key = name().toLowerCase() + "_key";
	}
	
	/**
	 * Reads the int stored under this key in the "preference" file.
	 * @param context Context to read from.
	 * @param def Not used; a missing value reads as -1.
	 * @return The stored int, or -1.
	 */
	public final int getInt(Context context, int def){
		// File name and mode must match setInt, or the stored version is never read.
		return context.getSharedPreferences("preference", Context.MODE_PRIVATE).getInt(key, -1);
	}
	
	/**
	 * Returns null when the key is not in the loaded preference XML.
	 */
	public final Preference findPreference(SettingsFragment fragment){
		return fragment.findPreference(key);
	}
	
	/**
	 * Stores the current version number 6 under this key in the "preference" file.
	 * @param i Not used.
	 * @param context Context to write to.
	 */
	public final void setInt(int i, Context context){
		SharedPreferences.Editor editor = context.getSharedPreferences("preference", Context.MODE_PRIVATE).edit();
		// Always 6, which is the value StarterActivity compares against.
		editor.putInt(key, 6);
		// apply writes asynchronously. The in-memory value is visible to later reads at once.
		editor.apply();
	}

	/**
	 * Formats the title of this preference with the given arguments.
	 * @param fragment The fragment holding the preference.
	 * @param args The format arguments.
	 */
	public final void formatTitle(SettingsFragment fragment, Object ... args){
		Preference preference = findPreference(fragment);
		if(preference != null){
			String title = (String) preference.getTitle();
			if(title != null)
				preference.setTitle(String.format(title, args));
		}
	}
}
