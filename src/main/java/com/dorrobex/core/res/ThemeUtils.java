/*
 * Theme and drawable helpers that keep no state.
 */
package com.dorrobex.core.res;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ThemeUtils {

	/** The resource id that the context's theme holds for the attribute, 0 when none. */
	public static int resolveResourceId(Context context, int attr) {
		TypedValue value = new TypedValue();
		// Passing true resolves references, so resourceId holds the final resource rather than
		// another attribute.
		context.getTheme().resolveAttribute(attr, value, true);
		return value.resourceId;
	}

	public static void applyColorFilter(Drawable drawable, int color) {
		// SRC_IN keeps the drawable's alpha shape and replaces its colours with the given colour.
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}
}
