/*
 * Base for classes that apply an AttributeMap to a view. It keeps the ComponentContext it was
 * built with, which subclasses read through getContext.
 */
package com.dorrobex.core.ui;

import android.view.View;

import com.dorrobex.core.AttributeMap;
import com.dorrobex.core.ComponentContext;

/**
 * Applies named attributes to a view of one kind.
 */
public abstract class AttributeSetter {

	private final ComponentContext context;

	public AttributeSetter(ComponentContext context) {
		this.context = context;
	}

	public ComponentContext getContext() {
		return context;
	}

	public abstract void set(View view, AttributeMap attrs);
}
