/*
 * Live wallpaper service that starts the game with a default configuration when the wallpaper
 * creates its application, then calls Links.initThemeColor with the application context.
 */
package com.pritemex.firingskull.android;

import com.pritemex.firingskull.Links;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LiveWallpaper extends AndroidLiveWallpaperService{
	 @Override
	 public void onCreateApplication(){
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		initialize(new AndroidFiringSkullGame(), cfg);
		Links.initThemeColor(getApplicationContext());
	 }
}
