/*
 * Shows the settings fragment without a title bar. It reads the active wallpaper's package and
 * applies the opaque theme unless this app's package name starts with it; for example an active
 * package a.b matches a.b.free. The theme is set before super.onCreate so it applies to the
 * window.
 */
package com.pritemex.firingskull.android.settings;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.Window;

import com.pritemex.firingskull.free.R;

/**
 * Hosts the settings fragment. Uses an opaque theme unless this app's wallpaper is the active one.
 */
public class SettingsActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
		String pkg = wm.getWallpaperInfo() == null ? null : wm.getWallpaperInfo().getPackageName();
		if(pkg == null || !getPackageName().startsWith(pkg))
			setTheme(R.style.NotTransparent);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}
}
