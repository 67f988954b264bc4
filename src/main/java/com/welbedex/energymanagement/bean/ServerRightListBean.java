/*
 * Holds the title and optional icon resource id for one RightListAdapter row; an id of 0 makes the
 * adapter skip the icon.
 */
package com.welbedex.energymanagement.bean;

public class ServerRightListBean {
	public int getResIdIcon() {
		return resIdIcon;
	}
	
	public void setResIdIcon(int resIdIcon) {
		this.resIdIcon = resIdIcon;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	private int resIdIcon;
	private String title;
}
