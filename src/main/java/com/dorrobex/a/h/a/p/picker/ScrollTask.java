/*
 * Timer tick that moves the owning column's offset toward a target distance by a tenth of what
 * remains, at least one unit. Each move posts message 1000; once nothing remains, it cancels the
 * scroll and posts 3000.
 */
package com.dorrobex.a.h.a.p.picker;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
	
	final PickerColumn owner;
	int target;
	int remaining;
	int step;

	ScrollTask(PickerColumn owner, int target) {
		this.owner = owner;
		this.target = target;
		this.remaining = Integer.MAX_VALUE;
		this.step = 0;
	}

	@Override
	public final void run() {
		if (this.remaining == Integer.MAX_VALUE) {
			this.remaining = this.target;
		}
		// The tenth is truncated toward zero: a target of 25 moves 2, 2, 2, then 1 per tick once
		// 19 remain.
		this.step = ((int) (this.remaining * 0.1F));
		if (this.step == 0) {
			this.step = (this.remaining < 0 ? -1 : 1);
		}
		if (Math.abs(this.remaining) <= 0) {
			this.owner.cancelScroll();
			owner.handler.sendEmptyMessage(3000);
		} else {
			owner.offset += step;
			owner.handler.sendEmptyMessage(1000);
			this.remaining -= this.step;
		}
	}
}
