/*
 * Wraps a base Context and forwards its calls; AttributeSetters are built with one.
 */
package com.dorrobex.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context a component is built in.
 */
public class ComponentContext extends ContextWrapper {

	public ComponentContext(Context base) {
		super(base);
	}
}
