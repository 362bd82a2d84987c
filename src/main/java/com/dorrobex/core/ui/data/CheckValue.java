/*
 * An immutable pair of strings that Checkable.getCheckValue returns, both fixed at construction.
 */
package com.dorrobex.core.ui.data;

/**
 * The name and value that a checked form field reports.
 */
public class CheckValue {

	private final String name;
	private final String value;

	public CheckValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
