/*
 * Neutral button of the rating dialog: sets the flag that makes onAppLaunch return at once, then
 * cancels the dialog; with no editor it only cancels.
 */
package com.pritemex.firingskull.android.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

final class RateCancelListener implements DialogInterface.OnClickListener{
	private Editor editor;
	
	RateCancelListener(Editor editor){
		super();
		this.editor = editor;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		if(editor != null){
			// Never ask again
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.cancel();
	}
}
