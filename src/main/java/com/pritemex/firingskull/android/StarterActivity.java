/*
 * Launcher screen that sends the user to the system live wallpaper preview for this app's
 * wallpaper service. onCreate checks the stored version: if it is already 6 it opens the preview
 * and finishes, otherwise it records 6. onStart then shows either a not-available message or the
 * what's-new prompt, whose OK and cancel listeners open the preview or close the activity. The
 * current dialog is kept in a field so the listeners and onStop can clear it.
 */
package com.pritemex.firingskull.android;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Window;

import com.pritemex.firingskull.android.settings.Pref;
import com.pritemex.firingskull.free.R;

/**
 * Opens the live wallpaper preview right away when this version was started before; otherwise
 * it first prompts with what's new. Shows a message when live wallpapers are not available.
 */
public class StarterActivity extends Activity{
	/**
	 * Dialog currently showing, or null; the listeners set it to null when they close the
	 * activity.
	 */
	AlertDialog dialog = null;
    
    final void launchLiveWallpaper() {
        Intent intent = new Intent();
	   	intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
	   	intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), LiveWallpaper.class.getCanonicalName()));
	   	// Any exception from starting the preview is ignored, so callers still go on to finish the
	   	// activity.
	   	try{startActivity(intent);} catch(Exception e){}
    }

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int prevVersion = Pref.PREV_VERSION.getInt(this, -1);
		if(6 == prevVersion){
			launchLiveWallpaper();
			// Finishing inside onCreate means Android skips onStart, so no prompt appears on a
			// repeat start.
			finish();
		}
		Pref.PREV_VERSION.setInt(6, this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		boolean showPrompt;
		// Live wallpapers need a chooser activity on the device
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), PackageManager.MATCH_DEFAULT_ONLY);
		showPrompt = list.size() > 0;
		if(!showPrompt){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.live_wallpaper_not_available))
			.setTitle(R.string.app_name)
			.setPositiveButton(android.R.string.ok, null)
			.setIcon(R.mipmap.ic_launcher)
			.setCancelable(false);
			dialog = builder.create();
			dialog.show();
		}
		
		if(showPrompt){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.promt_text, getString(R.string.app_name)) + "\n\n" + getString(R.string.what_is_new_title) + ":\n"
					+ getString(R.string.what_is_new_dlg_text)).setTitle(R.string.app_name).setPositiveButton(android.R.string.ok, new StarterOkListener(this)).setIcon(R.mipmap.ic_launcher)
					.setOnCancelListener(new StarterCancelListener(this)).setCancelable(false);
			dialog = builder.create();
			dialog.show();
		}
	}
	
	@Override
	protected void onStop(){
		// onStart builds a fresh dialog each time the activity becomes visible, so the old one is
		// dismissed here.
		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		super.onStop();
	}
}
