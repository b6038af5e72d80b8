/*
 * Decides when to ask for a rating and builds the rating dialog. Its state lives in the "apprater"
 * preferences file: a launch count, a start time stored under "date_last_launch" where 0 means
 * unset, and a "dontshowagain" flag. The editor used to record a launch is handed to the button
 * listeners, which commit their own changes when clicked.
 */
package com.pritemex.firingskull.android.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.pritemex.firingskull.Links;
import com.pritemex.firingskull.free.R;

/**
 * Asks for a rating after a few launches and days, unless the user declined for good.
 */
final class AppRater{
	private static void showRateDialog(Context context, Editor editor, boolean hasCancel, Links links){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Black);
		
		// The second setCancelable call wins, so the dialog can be dismissed with back.
		alertDialogBuilder.setMessage(context.getString(R.string.ratedialog_message, context.getString(R.string.app_name))).setIcon(R.mipmap.ic_launcher)
		.setCancelable(false).setTitle(context.getString(R.string.ratedialog_title, context.getString(R.string.app_name)))
		.setPositiveButton(R.string.ratedialog_rate_now, new RateNowListener(editor, links, context))
		.setNeutralButton(R.string.ratedialog_rate_cancel, new RateCancelListener(editor)).setCancelable(true);
		// Only the automatic prompt gets the later button; on-demand calls pass true and show just
		// rate-now and the never-ask button.
		if(!hasCancel){
			alertDialogBuilder.setNegativeButton(R.string.ratedialog_rate_later, new RateLaterListener(editor));
		}
		
		AlertDialog dialog = alertDialogBuilder.create();
		// Wrap the dialog to its content and center it
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        
		dialog.show();
		// The message view exists only after show, so it is centered afterwards.
		TextView view = dialog.findViewById(android.R.id.message);
		view.setGravity(Gravity.CENTER);
	}
	
	public static void onAppLaunch(Context context, Links links){
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		boolean noRate = prefs.getBoolean("dontshowagain", false);
		if(noRate){
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
		long launch_count = prefs.getLong("launch_count", 0);
		launch_count++;
		editor.putLong("launch_count", launch_count);
		
		//get date of first launch
		Long date_firstLaunch = prefs.getLong("date_last_launch", 0);
		// Zero means first launch or a reset by the later button or the settings entry, so the
		// current time starts a new wait.
		if(date_firstLaunch == 0){
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_last_launch", date_firstLaunch);
		}
		
		// at least 3 launches and 2 days
		if(launch_count >= 3 && System.currentTimeMillis() >= (date_firstLaunch + (2 * 24 * 60 * 60 * 1000L))){
			// Two days is 172,800,000 ms: with a start time T, a third launch at T plus one day
			// shows nothing, while any launch from T plus two days on shows the dialog on every
			// launch until a button changes the state.
			showRateDialog(context, editor, false, links);
		}
		editor.commit();
	}

	static void showRateDialogNow(Context context, boolean hasCancel, Links links){
		SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
		showRateDialog(context, editor, true, links);
		// restart the waiting period
		editor.putLong("date_last_launch", 0);
		editor.commit();
	}
}
