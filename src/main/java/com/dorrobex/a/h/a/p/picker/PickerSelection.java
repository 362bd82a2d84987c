package com.dorrobex.a.h.a.p.picker;

public class PickerSelection {
	
	private int column;
	private int position;
	private String text;
	
	/**
	 * PickerLayout passes the selected item index here; the column index goes in position.
	 */
	public PickerSelection(int column){
		this.column = column;
	}
	
	public int getColumn(){
		return column;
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
