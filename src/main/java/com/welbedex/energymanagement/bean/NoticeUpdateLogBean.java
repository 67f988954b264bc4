/*
 * Realm-persisted notice text with a default form plus zh_CN and en_US variants.
 */
package com.welbedex.energymanagement.bean;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class NoticeUpdateLogBean extends RealmObject {
	
	/**
	 * Maps the JSON key "default", a Java keyword, onto defaultX for Gson.
	 */
	@SerializedName("default")
	private String defaultX;
	private String zh_CN;
	private String en_US;
	
	/**
	 * Realm needs a public no-argument constructor to create instances.
	 */
	public NoticeUpdateLogBean() {
	}
	
	public String getDefaultX() {
		return defaultX;
	}
	
	public void setDefaultX(String defaultX) {
		this.defaultX = defaultX;
	}
	
	public String getEn_US() {
		return en_US;
	}
	
	public void setEn_US(String en_US) {
		this.en_US = en_US;
	}
	
	public String getZh_CN() {
		return zh_CN;
	}
	
	public void setZh_CN(String zh_CN) {
		this.zh_CN = zh_CN;
	}
	
}
