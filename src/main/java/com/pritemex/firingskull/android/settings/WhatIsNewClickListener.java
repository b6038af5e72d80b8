/*
 * Shows the what's-new text in a dialog whose OK button just closes it, and returns true so the
 * preference click counts as handled.
 */
package com.pritemex.firingskull.android.settings;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.pritemex.firingskull.free.R;

final class WhatIsNewClickListener implements Preference.OnPreferenceClickListener{
	private SettingsFragment fragment;

	WhatIsNewClickListener(SettingsFragment f){
		super();
		fragment = f;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference){
		// Theme_Black is passed as the dialog theme, and a new dialog is built on each click from
		// the fragment's activity and strings.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity(), android.R.style.Theme_Black);
		alertDialogBuilder.setMessage(fragment.getString(R.string.what_is_new_dlg_text)).setIcon(R.mipmap.ic_launcher)
		.setTitle(R.string.what_is_new_dlg_title).setPositiveButton(android.R.string.ok, null);

		AlertDialog dialog = alertDialogBuilder.create();
		// Wrap the dialog to its content and center it
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
		dialog.show();
		return true;
	}
}
