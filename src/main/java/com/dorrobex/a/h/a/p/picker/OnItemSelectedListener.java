/*
 * Called by a PickerColumn with its selected text and index.
 */
package com.dorrobex.a.h.a.p.picker;

public interface OnItemSelectedListener {

	void onItemSelected(PickerColumn view, String text, int index);
}
