/*
 * Robolectric tests that drive real touch events on the PickerColumns of a PickerLayout. setData
 * loads each case and fixes rows at 50 px, so drag distances map to rows. After a release, the
 * snap runs on the timer thread. The drag helper idles the main looper so that the handler settles
 * the selection and calls listeners. heard collects every list the listener receives.
 */
package com.dorrobex.a.h.a.p.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dorrobex.core.AttributeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerLayoutTest {

	/**
	 * Row height in pixels; drags are given in multiples of it.
	 */
	private static final int ROW = 50;

	private final PickerLayout layout = new PickerLayout(RuntimeEnvironment.getApplication());
	private final List<List<PickerSelection>> heard = new ArrayList<>();

	/**
	 * Copies each column into a mutable List<Object> as PickerData takes it, and sets the row
	 * height after every load.
	 */
	private void setData(String key, float[] weights, List<?>... columns) {
		List<List<Object>> data = new ArrayList<>();
		for (List<?> column : columns) {
			data.add(new ArrayList<Object>(column));
		}
		layout.setData(new PickerData(key, data), weights);
		layout.setItemHeight(ROW);
	}

	/** Drags the column up by dy pixels, releases it and waits for the wheel to settle on index. */
	private void drag(int column, float dy, int index) throws InterruptedException {
		// Events go through dispatchTouchEvent, as real touches would.
		PickerColumn view = layout.getColumn(column);
		// DOWN at y 200, then MOVE and UP at 200 - dy, so the offset grows by dy: a dy of 60 gives
		// offset 60, which snaps to row 1.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200 - dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 200 - dy, 0));
		// Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper so the handler's
		// messages are processed; a wheel that never reaches index lets the asserts fail instead
		// of hanging.
		for (int i = 0; i < 250 && view.getSelectedIndex() != index; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Compares position with getPosition and index with getColumn; in these tests, position is the
	 * column number and index is the item within it.
	 */
	private static void assertSelection(PickerSelection s, int position, int index, String text) {
		assertEquals(position, s.getPosition());
		assertEquals(index, s.getColumn());
		assertEquals(text, s.getText());
	}

	@Test
	public void singleColumnDragSnapsToNextItemAndTellsListener() throws Exception {
		// A null key and null weights give plain strings and default column weights.
		setData(null, null, Arrays.asList("a", "b", "c"));
		layout.setListener(heard::add);
		// 60 px is 1.2 rows, so the snap rounds down to row 1, "b", and the listener fires once.
		drag(0, ROW + 10, 1);
		assertEquals(1, heard.size());
		assertEquals(1, heard.get(0).size());
		assertSelection(heard.get(0).get(0), 0, 1, "b");
		assertSelection(layout.getSelections().get(0), 0, 1, "b");
	}

	@Test
	public void singleColumnReadsMapsByKeyAndFollowsDragWithoutListener() throws Exception {
		List<AttributeMap> cities = new ArrayList<>();
		for (String name : new String[] {"Oslo", "Rome", "Lima"}) {
			AttributeMap city = new AttributeMap();
			city.put("name", name);
			cities.add(city);
		}
		// The key "name" makes each AttributeMap show its name value.
		setData("name", null, cities);
		// Before any drag, the first item is selected.
		assertSelection(layout.getSelections().get(0), 0, 0, "Oslo");
		// 90 px is 1.8 rows, which rounds up to row 2, "Lima"; no listener is set, yet
		// getSelections still follows the wheel.
		drag(0, ROW * 2 - 10, 2);
		assertSelection(layout.getSelections().get(0), 0, 2, "Lima");
	}

	@Test
	public void twoColumnsReportTheMovedColumnAndShrinkToOne() throws Exception {
		// One weight for two columns: the asserts show the first column gets 2 and the second gets
		// 1.
		setData(null, new float[] {2}, Arrays.asList("a", "b"), Arrays.asList(1, 2, 3));
		assertEquals(2, ((LinearLayout.LayoutParams) layout.getColumn(0).getLayoutParams()).weight, 0);
		assertEquals(1, ((LinearLayout.LayoutParams) layout.getColumn(1).getLayoutParams()).weight, 0);
		layout.setListener(heard::add);
		// 100 px is exactly two rows and the last item, so the snap distance is zero.
		drag(1, ROW * 2, 2);
		// Only the dragged column is reported.
		assertEquals(1, heard.get(0).size());
		assertSelection(heard.get(0).get(0), 1, 2, "3");
		assertSelection(layout.getSelections().get(0), 0, 0, "a");
		assertSelection(layout.getSelections().get(1), 1, 2, "3");

		// Reloading with an empty second column leaves it at index 0 with null text.
		setData(null, null, Arrays.asList("a", "b"), Arrays.asList());
		assertSelection(layout.getSelections().get(1), 1, 0, null);
		// Column 0 moves to "b" before the data shrinks to one column.
		drag(0, ROW, 1);
		// After the reload, index 1 carries over and now shows "y".
		setData(null, null, Arrays.asList("x", "y", "z"));
		assertEquals(1, layout.getColumnCount());
		assertEquals(1, layout.getSelections().size());
		assertSelection(layout.getSelections().get(0), 0, 1, "y");
		// An empty single column reports index 0 with null text.
		setData(null, null, Arrays.asList());
		assertSelection(layout.getSelections().get(0), 0, 0, null);
	}

	@Test
	public void setSelectionsAndResetCallNoListener() {
		// No data has been loaded yet, so there are no selections.
		assertNull(layout.getSelections());
		setData(null, null, Arrays.asList("a", "b", "c"), Arrays.asList("d", "e"));
		// Any listener call fails the test, so programmatic changes must be silent.
		layout.setListener(items -> fail("listener called"));
		// Three indices for two columns; the asserts check only the first two.
		layout.setSelections(Arrays.asList(2, 1, 5));
		assertEquals(2, layout.getColumn(0).getSelectedIndex());
		assertSelection(layout.getSelections().get(0), 0, 2, "c");
		assertSelection(layout.getSelections().get(1), 1, 1, "e");
		// getFirstValue reads column 0's index, here 2.
		assertEquals(2, layout.getFirstValue());

		// With true, the first column keeps its index 2.
		layout.resetColumns(true);
		assertEquals(2, layout.getFirstValue());
		// With false, every column goes back to 0.
		layout.resetColumns(false);
		assertEquals(0, layout.getFirstValue());
		assertEquals(0, layout.getColumn(1).getSelectedIndex());
	}
}
