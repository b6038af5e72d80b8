package com.pritemex.firingskull.android;

/**
 * Supplies the three link lists the Links object is created with.
 */
public abstract class ResourceNames{
	/**
	 * The three arrays are passed in this order to the Links constructor in SettingsFragment.
	 */
	public abstract String[] getPrimaryLinks();

	public abstract String[] getSecondaryLinks();

	public abstract String[] getOtherLinks();
}
