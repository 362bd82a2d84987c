/*
 * Contract for form fields that report a name and value and can be cleared.
 */
package com.dorrobex.core.ui.widget.form;

import com.dorrobex.core.ui.data.CheckValue;

/**
 * A form field that can be checked.
 */
public interface Checkable {

	/** null when the field has nothing to report. */
	CheckValue getCheckValue();

	void clearValue();

	int getFieldType();
}
