/*
 * A GradientDrawable with a fixed corner radius, a 2-pixel stroke and a fill colour that depends
 * on its state.
 */
package com.dorrobex.core.ui.drawable.shape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Outlined rounded rectangle, filled with a light blue only while its state is checked.
 */
public class RoundShape extends GradientDrawable {

	public RoundShape(int radius) {
		setCornerRadius(radius);
		setStroke(2, 0xff1e88e5);
		// A state list takes the first entry that matches, so the empty set must come last as the
		// fallback.
		setColor(new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}},
				new int[] {0xffbbdefb, Color.TRANSPARENT}));
	}
}
