/*
 * Radio button used as a form field. It drops the default button graphic in favor of a round-shape
 * background, and through Checkable it reports a name and value pair only while checked.
 */
package com.dorrobex.core.ui.widget.radio;

import android.content.Context;
import android.widget.RadioButton;

import com.dorrobex.core.util.ViewUtils;
import com.dorrobex.core.ui.ViewKeys;
import com.dorrobex.core.ui.widget.form.Checkable;
import com.dorrobex.core.ui.data.CheckValue;
import com.dorrobex.core.ui.drawable.ShapeFactory;
import com.dorrobex.core.ui.drawable.shape.RoundShape;

public class RadioOption extends RadioButton implements Checkable {
	
	private RoundShape background;

	public RadioOption(Context context) {
		super(context);
		ViewUtils.initView(this);
		setButtonDrawable(null);
		background = ShapeFactory.create(5);
		setBackground(background);
	}

	/**
	 * An option without a name from ViewKeys returns null even when checked. The reported value is
	 * read from the R.id.vtagVal view tag.
	 */
	@Override
	public CheckValue getCheckValue() {
		String name = ViewKeys.getName(this);
		if (name == null) {
			return null;
		}
		String val = (String) getTag(R.id.vtagVal);
		// Only a checked option reports; without a stored value it uses the value "on".
		if (!isChecked()) {
			return null;
		}
		return new CheckValue(name, val == null ? "on" : val);
	}

	/**
	 * Clearing the field means only unchecking it; the stored value tag is kept.
	 */
	@Override
	public void clearValue() {
		setChecked(false);
	}

	@Override
	public int getFieldType() {
		return 5;
	}

}
