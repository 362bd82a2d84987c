/*
 * Receives the PickerSelection entries reported after a picker's selection changes.
 */
package com.dorrobex.a.h.a.p.picker;

import java.util.List;

public interface OnSelectionChangeListener {

	void onSelectionChanged(List<PickerSelection> items);
}
