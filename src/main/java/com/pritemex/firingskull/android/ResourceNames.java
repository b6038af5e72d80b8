package com.pritemex.firingskull.android;

/**
 * Supplies the three path lists the settings object is created with.
 */
public abstract class ResourceNames{
	/**
	 * The three arrays are passed in this order to the Links constructor in SettingsFragment.
	 */
	public abstract String[] getAssetPaths();

	public abstract String[] getTexturePaths();

	public abstract String[] getSoundPaths();
}
