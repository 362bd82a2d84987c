/*
 * Reads a field name stored as a view tag; a tag that is not a String fails the cast.
 */
package com.dorrobex.core.ui;

import android.view.View;

import com.dorrobex.core.R;

public class ViewKeys {

	/** The field name tagged on the view under R.id.vtagName, or null. */
	public static String getName(View view) {
		return (String) view.getTag(R.id.vtagName);
	}
}
