/*
 * OK handler for the starter prompt: opens the live wallpaper preview first, then dismisses the
 * dialog, finishes the activity and clears its dialog field.
 */
package com.pritemex.firingskull.android;

import android.content.DialogInterface;

final class StarterOkListener implements DialogInterface.OnClickListener{
	private StarterActivity activity;

	StarterOkListener(StarterActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.launchLiveWallpaper();
		dialog.dismiss();
		activity.finish();
		activity.dialog = null;
	}
}
