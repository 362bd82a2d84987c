/*
 * Returns a new RoundShape on every call; nothing is shared between callers.
 */
package com.dorrobex.core.ui.drawable;

import com.dorrobex.core.ui.drawable.shape.RoundShape;

public class ShapeFactory {

	/** A rounded rectangle with the corner radius in pixels. */
	public static RoundShape create(int radius) {
		return new RoundShape(radius);
	}
}
