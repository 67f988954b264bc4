/*
 * Plain data holder describing one datalog entry, with a private field and a public getter and
 * setter for each value. It has no logic or validation, and unset fields keep Java's defaults of
 * zero, false and null. Times appear in two forms: lastUpdateTime, CreatDate and utime are longs,
 * while udate and cdate are strings.
 */
package com.welbedex.energymanagement.bean;

public class DatalogListBean {
	
	private int cid;
	private String typeName;
	private int status;
	
	private long lastUpdateTime;
	private String uniqueid;
	private String location;
	private String unit_id;
	
	
	private String udate;
	
	private String cdate;
	/**
	 * Exposed through the is-prefixed getter isLost, following the bean convention for boolean
	 * properties.
	 */
	private boolean lost;
	private String name;
	private String alias;
	private String tcp_server_ip;
	private String datalog_sn;
	private long CreatDate;
	private int device_type;

	private String client_url;

	private long utime;
	
	public String getClient_url() {
		return client_url;
	}
	
	public void setClient_url(String client_url) {
		this.client_url = client_url;
	}
	
	public long getUtime() {
		return utime;
	}
	
	public void setUtime(long utime) {
		this.utime = utime;
	}
	
	public int getDevice_type() {
		return device_type;
	}
	
	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}
	
	public String getCdate() {
		return cdate;
	}
	
	public void setCdate(String cdate) {
		this.cdate = cdate;
	}
	
	public boolean isLost() {
		return lost;
	}
	
	public void setLost(boolean lost) {
		this.lost = lost;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public String getTcp_server_ip() {
		return tcp_server_ip;
	}
	
	public void setTcp_server_ip(String tcp_server_ip) {
		this.tcp_server_ip = tcp_server_ip;
	}
	
	public String getDatalog_sn() {
		return datalog_sn;
	}
	
	public void setDatalog_sn(String datalog_sn) {
		this.datalog_sn = datalog_sn;
	}
	
	public long getCreatDate() {
		return CreatDate;
	}
	
	/**
	 * The parameter creatDate differs from the field CreatDate only in case, so the plain
	 * assignment reaches the field without this.
	 */
	public void setCreatDate(long creatDate) {
		CreatDate = creatDate;
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public String getUdate() {
		return udate;
	}
	
	public void setUdate(String udate) {
		this.udate = udate;
	}
	
	public String getUnit_id() {
		return unit_id;
	}
	
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	
	public String getUniqueid() {
		return uniqueid;
	}
	
	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}
	
	public int getCid() {
		return cid;
	}
	
	public void setCid(int cid) {
		this.cid = cid;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
}
