/*
 * Lays out one picker column per data column, side by side in a horizontal row. It keeps a
 * parallel list of PickerSelection records, one per column, giving each column's chosen row.
 * setData is the entry point: it replaces that list and rebuilds the columns through the
 * single-column or multi-column path, reusing existing child columns and their selected rows and
 * removing extra ones. Each column gets a listener that refreshes the list and notifies the
 * registered OnSelectionChangeListener. Columns are the child views, so a column index is also a
 * child index.
 */
package com.dorrobex.a.h.a.p.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrobex.core.AttributeMap;

import java.util.ArrayList;
import java.util.List;

public class PickerLayout extends LinearLayout {
	
	/**
	 * One selection per column, at the same index as its child view. Only setData assigns it, so
	 * it is null until setData has run with data that has at least one column.
	 */
	private List<PickerSelection> items;
	private OnSelectionChangeListener listener;

	
	public PickerLayout(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * The output has the same length and order as the input. An AttributeMap entry shows its value
	 * under key when key is non-null, and any other entry shows its toString().
	 */
	private List<String> toStrings(List<Object> list, String key) {
		List<String> ret = new ArrayList<>();
		for (Object o : list) {
			ret.add(o instanceof AttributeMap && key != null ? ((AttributeMap)o).optString(key) : o.toString());
		}
		return ret;
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Shows the picker's flat value list in column 0 and passes the full selection list to the
	 * listener on each change. A reused column keeps its row, so row 4 stays selected against a
	 * 6-value list but becomes 0 against a 3-value list. A new column fills the width with weight
	 * 1.
	 */
	private void buildSingleColumn(PickerData picker) {
		List<String> xValues;

		// build single column
		xValues = toStrings(picker.getValues(), picker.getKey());
		// Columns left from multi-column data are removed, so items matches the children.
		for (int i = getColumnCount() - 1; i > 0; i--) {
			removeColumn(i);
		}
		PickerColumn column = getColumn(0);
		int x = 0;
		if (column == null) {
			column = new PickerColumn(getContext());
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1;
			column.setLayoutParams(layoutParams);
			addColumn(column);
		} else {
			x = column.getSelectedIndex();
		}
		// A kept index past the end of the new list goes back to 0.
		if (x >= xValues.size()) {
			x = 0;
		}
		column.setItems(xValues);
		column.setSelectedIndex(x);
		PickerSelection s = new PickerSelection(x);
		s.setText(column.getSelectedItem());
		s.setPosition(0);
		if(items.size() > 0){
			items.set(0, s);
		}else{
			items.add(0, s);
		}
		column.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(PickerColumn view, String text,
					int index) {
				PickerSelection s = new PickerSelection(index);
				s.setText(text);
				s.setPosition(0);
				items.set(0, s);
				if(listener != null){
					listener.onSelectionChanged(items);
				}
			}
			
		});
	}
	
	/**
	 * Surplus columns are removed first, and existing ones are refilled and keep their row while
	 * it still fits. Missing columns are created with width 0 so their weight decides their share.
	 * A new column i gets weights[i] when weights is non-null and long enough, else 1, so weights
	 * {2,1} over three new columns split the width 2:1:1.
	 */
	private void buildMultiColumn(PickerData picker, float weights[]) {
		List<List<Object>> columnData = picker.getColumns();
		final int size = columnData.size();
		int child = getColumnCount();
		if (child > size) {
			for (int i = child - 1; i >= size; i--) {
				removeColumn(i);
			}
		}
		// Shared by every column's listener: they hold the text and row of all columns and are
		// refilled from the views on each change.
		final String[] xNames = new String[size];
		final int[] xIndex = new int[size];
		for (int i = 0; i < size; i++) {
			List<String> values = toStrings(columnData.get(i), picker.getKey());
			PickerColumn column = getColumn(i);
			int index = 0;
			if (column == null) {
				column = new PickerColumn(getContext());
				LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
				if (weights != null) {
					if (i < weights.length) {
						layoutParams.weight = weights[i];
					} else {
						layoutParams.weight = 1;
					}
				} else {
					layoutParams.weight = 1;
				}
				column.setLayoutParams(layoutParams);
				column.setTag(i);
				addColumn(column);
			} else {
				index = column.getSelectedIndex();
			}
			// A kept index past the end of the new list goes back to 0.
			if (index >= values.size()) {
				index = 0;
			}
			column.setItems(values);
			column.setSelectedIndex(index);
			String currentValue = column.getSelectedItem();
			PickerSelection s = new PickerSelection(index);
			s.setText(currentValue);
			s.setPosition(i);
			if(items.size() > i){
				items.set(i, s);
			}else{
				items.add(i, s);
			}
			xNames[i] = currentValue;
			column.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(PickerColumn view, String text,
						int index) {
					// Any one column's change re-reads every column, so items is rewritten for all
					// columns, not only the one that moved.
					int count = getColumnCount();
					for(int i = 0; i < count; i++) {
						PickerColumn picker = getColumn(i);
						if(picker != null){
							xNames[i] = picker.getSelectedItem();
							xIndex[i] = picker.getSelectedIndex();
						}
					}
					for(int i = 0; i < xNames.length; i++) {
						PickerSelection s = new PickerSelection(xIndex[i]);
						s.setText(xNames[i]);
						s.setPosition(i);
						items.set(i, s);
					}
					// Unlike the single-column path, the listener gets a one-element list holding
					// only the changed column's selection, found through that column's child
					// index.
					if(listener != null){
						int position = indexOfChild(view);
						PickerSelection s = items.get(position);
						List<PickerSelection> changed = new ArrayList<PickerSelection>();
						changed.add(s);
						listener.onSelectionChanged(changed);
					}
				}
				
			});
		}
	}
	
	public List<PickerSelection> getSelections(){
		return this.items;
	}
	public void setItemSize(float size){
		int count = getColumnCount();
		for(int i = 0; i < count; i++){
			PickerColumn picker = getColumn(i);
			if(picker != null){
				picker.setItemSize(size);
			}
		}
	}
	
	public void setItemColor(int color){
		int count = getColumnCount();
		for(int i = 0; i < count; i++){
			PickerColumn picker = getColumn(i);
			if(picker != null){
				picker.setItemColor(color);
			}
		}
	}
	
	public void addColumn(PickerColumn column){
		super.addView(column);
	}
	
	/**
	 * Null data or data without columns leaves the columns and the old list untouched. Otherwise
	 * items is replaced before building. More than one column takes the multi-column path, and
	 * weights are not used for a single column.
	 */
	public void setData(PickerData picker, float weights[]) {
		if(picker == null || picker.getColumnCount() == 0){
			return;
		}
		items = new ArrayList<PickerSelection>();
		if (picker.getColumnCount() > 1) {
			buildMultiColumn(picker, weights);
		} else {
			buildSingleColumn(picker);
		}
	}
	
	public void setListener(OnSelectionChangeListener listener){
		this.listener = listener;
	}

	/**
	 * Entry i is a row index for column i, and entries past the last column are skipped. A column
	 * already on that row is left as is and its entry in items is not replaced.
	 */
	public final void setSelections(List<Integer> xIndex) {
		for(int i = 0; i < xIndex.size(); i++) {
			PickerColumn column = getColumn(i);
			if(column != null){
				int index = xIndex.get(i);
				if(index != column.getSelectedIndex()) {
					column.setSelectedIndex(index);
					PickerSelection s = new PickerSelection(index);
	                s.setText(column.getItem(index));
	                s.setPosition(i);
	                items.set(i, s);
				}
			}
		}
	}
	
	/**
	 * With setNull true nothing happens; with false, reset() is called on every column.
	 */
	public void resetColumns(boolean setNull){
		if(setNull){
			return;
		}else{
			int count = getColumnCount();
			for(int i = 0; i < count; i++){
				PickerColumn picker = getColumn(i);
				if(picker != null){
					picker.reset();
				}
			}
			return;
		}
	}
	
	/**
	 * Gives column 0's getValue(), or 0 when no column exists.
	 */
	public int getFirstValue(){
		PickerColumn column = getColumn(0);
		return column != null ? column.getValue() : 0;
	}
	
    public void setItemHeight(int height){
		int size = getColumnCount();
		for(int i = 0; i < size; i++){
			PickerColumn p = getColumn(i);
			if(p != null){
				p.setItemHeight(height);
			}
		}
	}
    
    public int getColumnCount(){
    	return super.getChildCount();
    }
    
    /**
     * Gives null for an out-of-range index or for a child that is not a PickerColumn; callers
     * above check for null.
     */
    public PickerColumn getColumn(int index){
    	if(index < 0 || index >= getColumnCount()){
    		return null;
    	}
    	View view = getChildAt(index);
    	return view != null && view instanceof PickerColumn ? (PickerColumn)view : null;
    }
    
    public void removeColumn(int index){
    	super.removeViewAt(index);
    }
	
}
