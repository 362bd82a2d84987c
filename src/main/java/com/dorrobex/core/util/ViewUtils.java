/*
 * Gives a view a generated id only when it has none and leaves an existing id alone.
 */
package com.dorrobex.core.util;

import android.view.View;

public class ViewUtils {

	/** Set-up for a view made in code: an id, so that it keeps its state. */
	public static void initView(View view) {
		if (view.getId() == View.NO_ID) {
			view.setId(View.generateViewId());
		}
	}
}
