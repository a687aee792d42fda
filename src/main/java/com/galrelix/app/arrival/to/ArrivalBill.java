/*
 * Groups the header of one manifest transfer with a set of container records and an error message
 * slot. The header covers port, yard, sender flag, ship reference, ship name, voyage, import or
 * export date, operation type and source file name. The set starts as an empty HashSet, so
 * getArrivaContaInfo returns null only if a caller has passed null to the setter.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 货仓舱单资料
 */
public class ArrivalBill implements Serializable{
	
	/**
	 * A fixed version id, so serialized bills stay readable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String portId;//口岸
	private String areaId;//场站
	private String sendId;//发送方ID	货港区分	0:货	1:港
	
	private String shipRef;//船次名称
	private String shipName;//船名
	private String voyageNum;//航次
	private Date ioDate;			//进出口日期	
	private String operation;//操作类型ADD:新建	EDIT：修改	DEL：删除
	private String cusFilename;//原始文件名
	/**
	 * A raw Set, so nothing enforces the element type. ArrivaContaInfo keeps Object's equals and
	 * hashCode, so two records with the same values are both kept as separate entries.
	 */
	private Set arrivaContaInfo = new HashSet();
	private String errorMsg;
	
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getPortId() {
		return portId;
	}
	public void setPortId(String portId) {
		this.portId = portId;
	}
	public String getVoyageNum() {
		return voyageNum;
	}
	public void setVoyageNum(String voyageNum) {
		this.voyageNum = voyageNum;
	}
	public String getShipRef() {
		return shipRef;
	}
	public void setShipRef(String shipRef) {
		this.shipRef = shipRef;
	}
	public Date getIoDate() {
		return ioDate;
	}
	public void setIoDate(Date ioDate) {
		this.ioDate = ioDate;
	}
	/**
	 * Prints only portId, areaId, shipRef, voyageNum, ioDate and operation. shipName, sendId,
	 * cusFilename, errorMsg and the container set are left out.
	 */
	@Override
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("portId=").append(portId)
			.append(",areaId=").append(areaId)
			.append(",shipRef=").append(shipRef)
			.append(",voyageNum=").append(voyageNum)
			.append(",ioDate=").append(ioDate)
			.append(",operation=") .append(operation);
        return str.toString();
	}
	public String getShipName() {
		return shipName;
	}
	public void setShipName(String shipName) {
		this.shipName = shipName;
	}
	public Set getArrivaContaInfo() {
		return arrivaContaInfo;
	}
	/**
	 * Replaces the set by reference without copying it, so the caller's set and this bill share
	 * the same contents afterward.
	 */
	public void setArrivaContaInfo(Set arrivaContaInfo) {
		this.arrivaContaInfo = arrivaContaInfo;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getSendId() {
		return sendId;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public String getCusFilename() {
		return cusFilename;
	}
	public void setCusFilename(String cusFilename) {
		this.cusFilename = cusFilename;
	}
}
