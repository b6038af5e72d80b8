/*
 * Cancel handler for the starter prompt: dismisses the dialog, finishes the activity and clears
 * its dialog field without opening the preview.
 */
package com.pritemex.firingskull.android;

import android.content.DialogInterface;

final class StarterCancelListener implements DialogInterface.OnCancelListener{
	private StarterActivity activity;
	
	StarterCancelListener(StarterActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
		activity.dialog = null;
	}
}
