/*
 * Draws a list of strings as a vertical wheel and turns touch drags into a pixel offset, held
 * between the first and the last item. On release, a ScrollTask is scheduled on a daemon Timer
 * with the distance to the nearest row boundary. The main-thread handler redraws on every message;
 * on the settle message it derives selectedIndex from offset and tells the listener.
 * setSelectedIndex moves offset and index together without a callback, so the two stay in step for
 * the next drag.
 */
package com.dorrobex.a.h.a.p.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * One wheel of a PickerLayout. offset is the scroll position in pixels: the item at offset /
 * itemHeight stands in the centre row. After a drag, a ScrollTask snaps it onto the nearest item.
 */
public class PickerColumn extends View {

	/**
	 * Scroll position in pixels, where 0 centres item 0; drags keep it within
	 * 0..(items.size()-1)*itemHeight. It is package-visible.
	 */
	int offset;
	/**
	 * Bound to the main looper, so invalidate and listener calls run on the UI thread whichever
	 * thread sends the message.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 3000) {
				// The scroll has come to rest on an item.
				selectedIndex = Math.round((float) offset / itemHeight);
				// selectedIndex has just been rounded from offset, so offset 74 with itemHeight 50
				// gives round(1.48) = 1; the listener gets that index and its text.
				if (listener != null) {
					listener.onItemSelected(PickerColumn.this, getSelectedItem(), selectedIndex);
				}
			}
			invalidate();
		}
	};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * A daemon timer thread that runs the snap tasks and does not keep the process alive.
	 */
	private final Timer timer = new Timer(true);
	/**
	 * The snap task in flight, or null; cancelScroll stops it and clears the field.
	 */
	private ScrollTask task;
	private List<String> items = new ArrayList<>();
	private int selectedIndex;
	/**
	 * Row height in pixels and the divisor for every offset-to-index step; it starts at 40dp until
	 * setItemHeight changes it.
	 */
	private int itemHeight;
	/**
	 * The Y of the previous touch event, so each MOVE applies only the change since then.
	 */
	private float lastY;
	private OnItemSelectedListener listener;

	public PickerColumn(Context context) {
		super(context);
		// Density turns dp into pixels: on a 2.0 display, rows are 80 px and text is 36 px.
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = Math.round(40 * density);
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
	}

	public void setItems(List<String> items) {
		this.items = items;
		invalidate();
	}

	public String getItem(int index) {
		return items.get(index);
	}

	/** null when the column has no items. */
	public String getSelectedItem() {
		return items.isEmpty() ? null : items.get(selectedIndex);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getValue() {
		return selectedIndex;
	}

	/** Moves the wheel to the item at once; no listener is called. */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		// offset follows the index so that the next drag or snap starts from this row.
		offset = index * itemHeight;
		invalidate();
	}

	public void reset() {
		// Stops a pending snap task before the wheel is put on item 0.
		cancelScroll();
		setSelectedIndex(0);
	}

	public void setItemSize(float size) {
		paint.setTextSize(size);
		invalidate();
	}

	public void setItemColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setItemHeight(int height) {
		itemHeight = height;
		// Recomputes offset for the new height so that the same item stays centred.
		setSelectedIndex(selectedIndex);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	void cancelScroll() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any snap in progress, so the finger takes over at the current
			// offset.
			cancelScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up brings later items to the centre.
			int last = (items.size() - 1) * itemHeight;
			// With no items, last is -itemHeight and the max with 0 pins offset at 0. Example with
			// three 50 px rows: lastY 200 and y 140 move offset 0 to min(100, 60) = 60.
			offset = Math.max(0, Math.min(last, offset + Math.round(lastY - event.getY())));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: offset 60 with itemHeight 50 gives round(1.2) = 1, so nearest is 50 and the
			// task gets -10.
			int nearest = Math.round((float) offset / itemHeight) * itemHeight;
			task = new ScrollTask(this, nearest - offset);
			// Runs at once, then every 10 ms on the timer thread.
			timer.schedule(task, 0, 10);
			break;
		}
		// Stored for every action, so the first MOVE measures from the DOWN position.
		lastY = event.getY();
		// Consuming DOWN is what makes the later MOVE and UP events arrive here.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The two lines frame the centre row, one itemHeight tall.
		float centre = getHeight() / 2f;
		float half = itemHeight / 2f;
		canvas.drawLine(0, centre - half, getWidth(), centre - half, paint);
		canvas.drawLine(0, centre + half, getWidth(), centre + half, paint);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// drawText takes a baseline, so this shift puts the text's vertical middle on y; ascent is
		// negative.
		float baseline = -(metrics.ascent + metrics.descent) / 2;
		for (int i = 0; i < items.size(); i++) {
			// Item i sits i rows below the centre, moved up by offset; at offset i*itemHeight it
			// is centred.
			float y = centre + i * itemHeight - offset;
			// Items more than one row outside the view are not drawn.
			if (y > -itemHeight && y < getHeight() + itemHeight) {
				canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, paint);
			}
		}
	}
}
