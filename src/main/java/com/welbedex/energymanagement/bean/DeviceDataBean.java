/*
 * Holds one displayable device data item: type, icon resource, value, name, text colour and unit,
 * each with a getter and setter.
 */
package com.welbedex.energymanagement.bean;

public class DeviceDataBean {
	private int devType;//类型
	private int iconId;
	/**
	 * Starts as the boxed Integer 0, so getData returns 0 rather than null until setData is
	 * called. Callers receive an Object and must cast it.
	 */
	private Object data = 0;
	private String itemName;
	private int textColor;
	private String unit;
	
	public int getDevType() {
		return devType;
	}
	
	public void setDevType(int devType) {
		this.devType = devType;
	}
	
	public int getIconId() {
		return iconId;
	}
	
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
	public Object getData() {
		return data;
	}
	
	public void setData(Object data) {
		this.data = data;
	}
	
	public String getItemName() {
		return itemName;
	}
	
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public int getTextColor() {
		return textColor;
	}
	
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
