/*
 * A LinkedHashMap from attribute names to loosely typed values, with readers that convert them.
 * optString uses toString. The integer and boolean readers accept either the typed object or its
 * text, and they return null rather than throw.
 */
package com.dorrobex.core;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Named attribute values in the order they were put; also a picker item read by a key.
 */
public class AttributeMap extends LinkedHashMap<String, Object> {

	public Set<String> attributeNames() {
		return keySet();
	}

	public String optString(String name) {
		Object value = get(name);
		return value == null ? null : value.toString();
	}

	/** A Number, or a string such as "40"; null when absent or not a whole number. */
	public Integer getIntegerOrNull(String name) {
		Object value = get(name);
		if (value instanceof Number) {
			// Numbers that are not whole are truncated, so 2.9 gives 2.
			return ((Number) value).intValue();
		}
		try {
			// Integer.valueOf turns "40" into 40, while "4.0" falls to the catch and gives null.
			return value == null ? null : Integer.valueOf(value.toString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A Boolean, or the string "true" or "false"; null otherwise. */
	public Boolean getBooleanOrNull(String name) {
		Object value = get(name);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		String s = optString(name);
		// Case is ignored, so "TRUE" gives true; any other text, or an absent value, gives null.
		return "true".equalsIgnoreCase(s) ? Boolean.TRUE : "false".equalsIgnoreCase(s) ? Boolean.FALSE : null;
	}
}
