// Stand-in for the colour picker view library, which no registry here serves.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker view library, which no registry here serves: a view holding a
 * colour. It shows plain colour bands side by side, the chosen one framed; a touch picks the band
 * under it and tells the listener.
 */
public class ColorPickerView extends View {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	/** Twelve full hues, then white and grey. */
	private static final int[] BANDS = new int[14];

	static {
		for (int i = 0; i < 12; i++) {
			BANDS[i] = Color.HSVToColor(new float[]{i * 30f, 1f, 1f});
		}
		BANDS[12] = Color.WHITE;
		BANDS[13] = Color.GRAY;
	}

	private final Paint paint = new Paint();
	private int color = Color.WHITE;
	private OnColorChangedListener listener;

	public ColorPickerView(Context context) {
		super(context);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float bandWidth = getWidth() / (float) BANDS.length;
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < BANDS.length; i++) {
			paint.setColor(BANDS[i]);
			canvas.drawRect(i * bandWidth, 0, (i + 1) * bandWidth, getHeight(), paint);
		}
		for (int i = 0; i < BANDS.length; i++) {
			if ((BANDS[i] & 0xffffff) == (color & 0xffffff)) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(6);
				paint.setColor(Color.BLACK);
				canvas.drawRect(i * bandWidth + 3, 3, (i + 1) * bandWidth - 3, getHeight() - 3, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getWidth() == 0) {
			return false;
		}
		int band = (int) (event.getX() * BANDS.length / getWidth());
		setColor(BANDS[Math.max(0, Math.min(BANDS.length - 1, band))]);
		if (listener != null) {
			listener.onColorChanged(color);
		}
		return true;
	}
}
