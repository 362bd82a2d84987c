/*
 * Checks RadioOption as a Checkable: it reports a CheckValue only while it is checked and tagged
 * with a name, and its RoundShape background fills only in the checked state.
 */
package com.dorrobex.core.ui.widget.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dorrobex.core.ui.drawable.shape.RoundShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioOptionTest {

	private final RadioOption option = new RadioOption(RuntimeEnvironment.getApplication());

	@Test
	public void reportsItsNameAndValue() {
		assertNull(option.getCheckValue());
		option.setChecked(true);
		// Checked but with no name tag, there is still nothing to report.
		assertNull(option.getCheckValue());

		option.setTag(R.id.vtagName, "agree");
		assertEquals("agree", option.getCheckValue().getName());
		// With no value tag, the reported value is "on".
		assertEquals("on", option.getCheckValue().getValue());
		// clearValue also unchecks the option.
		option.clearValue();
		assertFalse(option.isChecked());
		assertNull(option.getCheckValue());

		option.setTag(R.id.vtagVal, "yes");
		// A value tag alone reports nothing while the option is unchecked.
		assertNull(option.getCheckValue());
		option.setChecked(true);
		// Once checked, the tagged value replaces "on".
		assertEquals("yes", option.getCheckValue().getValue());
	}

	@Test
	public void backgroundIsFilledOnlyWhenChecked() {
		assertTrue(option.getBackground() instanceof RoundShape);
		RoundShape shape = (RoundShape) option.getBackground();
		// Reads the fill colour that the drawable's current state selects, or 0 if none matches.
		int unchecked = shape.getColor().getColorForState(shape.getState(), 0);
		option.setChecked(true);
		// The same drawable is read again, so setChecked must have pushed the checked state into
		// it.
		int checked = shape.getColor().getColorForState(shape.getState(), 0);
		assertEquals(Color.TRANSPARENT, unchecked);
		assertNotEquals(unchecked, checked);
	}
}
