/*
 * Rate-now button: sets the never-ask flag so the automatic prompt stops, then passes the context
 * to Links.openSecondaryLinks. The flag is committed before the link is opened, so it holds even
 * if opening throws.
 */
package com.pritemex.firingskull.android.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

import com.pritemex.firingskull.Links;

final class RateNowListener implements DialogInterface.OnClickListener{
	private Editor editor;
	private Links links;
	private Context context;
	
	RateNowListener(Editor editor, Links links, Context context){
		super();
		this.editor = editor;
		this.links = links;
		this.context = context;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		if(editor != null){
			// Never ask again
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		links.openSecondaryLinks(context);
	}
}
