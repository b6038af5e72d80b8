package com.pritemex.firingskull.android;

/**
 * Base application class that supplies the resource names.
 */
public abstract class Application extends android.app.Application{
	/**
	 * @return Resource names.
	 */
	public abstract ResourceNames getResourceNames();
}
