/*
 * Holds one column's chosen row: the row index passed to the constructor and returned by
 * getColumn, the column's position, and the row's text.
 */
package com.dorrobex.a.h.a.p.picker;

public class PickerSelection {
	
	private int index;
	private int position;
	private String text;
	
	public PickerSelection(int index){
		this.index = index;
	}
	
	public int getColumn(){
		return index;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public int getPosition(){
		return position;
	}

	public String getText(){
		return text;
	}

}
