/*
 * Pushes each color the picker reports straight to the theme color, so the change applies while
 * the user is still choosing.
 */
package com.pritemex.firingskull.android.settings;

import com.pritemex.firingskull.Links;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView.OnColorChangedListener;

final class ColorChangeListener implements OnColorChangedListener{
	ColorChangeListener(CPFragmentActivity activity){}
	
	@Override
	public final void onColorChanged(int color){
		Links.setThemeColor(color);
	}
}
