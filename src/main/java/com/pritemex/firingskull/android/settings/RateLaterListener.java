/*
 * Later button: zeroes the stored start time so the next launch begins a fresh two-day wait; the
 * launch count is kept, so only that wait remains.
 */
package com.pritemex.firingskull.android.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

final class RateLaterListener implements DialogInterface.OnClickListener{
	private Editor editor;

	RateLaterListener(Editor editor){
		super();
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which){
		if(editor != null){
			// Reset timer
			editor.putLong("date_last_launch", 0);
			editor.commit();
		}
		dialog.cancel();
	}
}
