/*
 * Holds one container record as a plain bean: the box and bill numbers, size and status, seal,
 * weights, volume, count, arrival time, yard positions and a sort key. Each field has its own
 * getter and setter. No setter checks or converts its input, so every field stays null until it is
 * set. toString prints all fields in a fixed order, which makes it useful for logging.
 */
package com.galrelix.app.arrival.to;

import java.util.Date;

public class ArrivaContaInfo {
	private Long id;
	private String containId;// 箱号
	private String billNo;// 提单号
	private String containType;//箱型箱尺寸
	private String containStatus;//箱状态
	private String sealnum;//封条号
	/**
	 * Weights, volume and amount are boxed Doubles, so an unset value stays null. Unboxing one
	 * into a double would throw NullPointerException.
	 */
	private Double containWeight;//箱毛重
	private Double goodsWeight;//货物毛重
	private Double volume;//体积
	private Double amount;//数

	/**
	 * Kept apart from containWeight and goodsWeight. Nothing here derives one weight from another,
	 * so callers must set each one themselves.
	 */
	private Double weight;//--重量kg
	
	private Date arriDate;//到港时间	
	private String arriAdr;//到达堆位
	private String putAdr;//二次重短位

	/**
	 * Kept as a String that this class never parses or compares.
	 */
	private String sortId;//舱单排列序列
	
    public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public String getArriAdr() {
		return arriAdr;
	}
	public void setArriAdr(String arriAdr) {
		this.arriAdr = arriAdr;
	}
	public Date getArriDate() {
		return arriDate;
	}
	/**
	 * Stores the caller's Date reference itself, so any later change to that Date object shows
	 * through this record.
	 */
	public void setArriDate(Date arriDate) {
		this.arriDate = arriDate;
	}
	public String getBillNo() {
		return billNo;
	}
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
	public String getContainId() {
		return containId;
	}
	public void setContainId(String containId) {
		this.containId = containId;
	}
	public String getContainStatus() {
		return containStatus;
	}
	public void setContainStatus(String containStatus) {
		this.containStatus = containStatus;
	}
	public String getContainType() {
		return containType;
	}
	public void setContainType(String containType) {
		this.containType = containType;
	}
	public Double getContainWeight() {
		return containWeight;
	}
	public void setContainWeight(Double containWeight) {
		this.containWeight = containWeight;
	}
	public Double getGoodsWeight() {
		return goodsWeight;
	}
	public void setGoodsWeight(Double goodsWeight) {
		this.goodsWeight = goodsWeight;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getPutAdr() {
		return putAdr;
	}
	public void setPutAdr(String putAdr) {
		this.putAdr = putAdr;
	}
	public String getSealnum() {
		return sealnum;
	}
	public void setSealnum(String sealnum) {
		this.sealnum = sealnum;
	}
	public Double getVolume() {
		return volume;
	}
	public void setVolume(Double volume) {
		this.volume = volume;
	}
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getSortId() {
		return sortId;
	}
	public void setSortId(String sortId) {
		this.sortId = sortId;
	}	
	/**
	 * Null fields print as the text null. For example, a record with only id 5 set gives
	 * "id=5,containId=null,billNo=null,…" and ends with ",sortId=null".
	 */
	@Override
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("id=").append(id)
			.append(",containId=").append(containId)//箱号
			.append(",billNo=").append(billNo)//提单号
			.append(",containType=").append(containType)//箱型箱尺寸
			.append(",containStatus=").append(containStatus)//箱状态
			.append(",sealnum=").append(sealnum)//封条号
			.append(",containWeight=").append(containWeight)//箱毛重
			.append(",goodsWeight=").append(goodsWeight)//货物毛重
			.append(",volume=").append(volume)//体积
			.append(",amount=").append(amount)//数
			.append(",weight=").append(weight)//--重量kg			
			.append(",arriDate=").append(arriDate)//到港时间
			.append(",arriAdr=").append(arriAdr)//到达堆位
			.append(",putAdr=").append(putAdr)//二次重短位
			.append(",sortId=").append(sortId);
        return str.toString();
	}
}
