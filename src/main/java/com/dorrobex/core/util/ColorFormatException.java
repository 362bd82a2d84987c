/*
 * Checked exception that carries the colour text that could not be parsed.
 */
package com.dorrobex.core.util;

public class ColorFormatException extends Exception {

	public ColorFormatException(String color) {
		super("Unknown color: " + color);
	}
}
