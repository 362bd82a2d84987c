/*
 * Null-tolerant string checks; isEmpty treats null and zero-length strings alike.
 */
package com.dorrobex.core.util;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
