/*
 * Turns colour text into an ARGB int and reports null, empty or unknown input as one checked
 * ColorFormatException.
 */
package com.dorrobex.core.util;

import android.graphics.Color;

public class ColorParser {

	/** #RRGGBB, #AARRGGBB or a colour name, as android.graphics.Color reads them. */
	public static int parseColor(String color) throws ColorFormatException {
		if (StringUtils.isEmpty(color)) {
			throw new ColorFormatException(color);
		}
		try {
			return Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			throw new ColorFormatException(color);
		}
	}
}
