/*
 * Game subclass that passes false to the shared game constructor.
 */
package com.pritemex.firingskull.android;

public final class AndroidFiringSkullGame extends com.pritemex.firingskull.FiringSkullGame{
	public AndroidFiringSkullGame(){
		super(false);
	}
}
