/*
 * Holds an optional display key and a list of columns, each a list of raw items. getColumnCount
 * counts null columns as zero, while getValues reads index 0 and so needs at least one column.
 */
package com.dorrobex.a.h.a.p.picker;

import java.util.List;

/**
 * Columns of picker items; items that are AttributeMaps are shown by the key, when one is given.
 */
public class PickerData {

	private final String key;
	private final List<List<Object>> columns;

	public PickerData(String key, List<List<Object>> columns) {
		this.key = key;
		this.columns = columns;
	}

	public String getKey() {
		return key;
	}

	public List<List<Object>> getColumns() {
		return columns;
	}

	public int getColumnCount() {
		return columns == null ? 0 : columns.size();
	}

	/** The first column: single-column data is one list. */
	public List<Object> getValues() {
		return columns.get(0);
	}
}
