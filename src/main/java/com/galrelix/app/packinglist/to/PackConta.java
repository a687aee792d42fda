/*
 * A serializable data holder for one container record of a packing list. It holds the packing-list
 * number, container number and status, vessel, voyage and port codes, seal, package count and
 * weight, hazard and reefer details, and create and update audit stamps. It also keeps a raw set
 * of related bill entries and two display names. The class has no behaviour beyond its
 * constructors and one-field accessors, so it does no validation and accepts null for every field.
 */
package com.galrelix.app.packinglist.to;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * 箱表
 * 
 */
public class PackConta implements Serializable {

	// 箱表主键
	private Long contaId;
	
	// 装箱单编号
	private String packNo;
	
	//箱号
	private String contaNo;
	
	//装箱状态
	private String packStatus;
	
	//船名代码
	private String shipNo;
	
	//船名
	private String shipNameEn;
	
	//航次
	private String voyageNo;

	//装货港
	private String loadYard;
	
	//箱型尺寸代码
	private String contaType;
	
	//海关代码
	private String customCode;
	
	//目的港代码
	private String pod;
	
	//箱主代码
	private String contaOpr;
	
	//贸易方式
	private String tradFlag;
	
	//是否空箱
	private String contaSta;
	
	//发货人
	private String senderName;
	
	//装箱地点
	private String packPlace;
	
	//装箱时间
	private Date packTime;
	
	//原产地
	private String contaOri;
	
	//铅封号
	private String sealNo;
	
	//铅封代码
	private String sealAgency;
	
	//包装总数
	private Long pkgNum;
	
	//货物毛重
	private Double contaWgt;
	
	//危包类
	private String hazClass;
	
	//危险品页码
	private String hazPage;
	
	//危包号
	private String hazUnno;
	
	//闪点温度
	private String hazFlashPoint;
	
	//冻柜温度
	private Double freezeTemp;
	
	//备注
	private String remark;
	
	//入场方式
	private String packEnterCode;
	
	//录入人
	private String createUser;
	
	//录入时间
	private Date createDate;
	
	//修改人
	private String updateUser;
	
	//修改时间
	private Date updateDate;
	
	/**
	 * An untyped set, so any element type can be stored. It starts as an empty HashSet, so objects
	 * built with the no-arg or the shorter constructor return a non-null set. The full constructor
	 * and setPackBills store whatever reference they are given, including null.
	 */
	private Set packBills = new HashSet(0);
	
	/**
	 * A display name kept alongside the pod code. Neither constructor fills it, so it stays null
	 * until setPodName is called.
	 */
	private String podName;  
	/**
	 * A display name kept alongside the loadYard code. Like podName, no constructor sets it, so it
	 * stays null until setLoadYardName is called.
	 */
	private String loadYardName;  
	
	/**
	 * Leaves every field null except packBills, which keeps its empty set.
	 */
	public PackConta() {
	}

	/**
	 * Sets sixteen fields, from the identity, vessel, port and status codes through to the creator
	 * and creation date. It leaves the ship name, sender, seal, weight, hazard, reefer, remark and
	 * update fields null, and packBills empty. Most parameters are Strings taken by position, so
	 * swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public PackConta(Long contaId, String packNo, String contaNo,
			String packStatus, String shipNo,
			String voyageNo, String loadYard, String contaType,
			String customCode, String pod, String contaOpr, String tradFlag,
			String contaSta, String packEnterCode, String createUser,
			Date createDate) {
		super();
		this.contaId = contaId;
		this.packNo = packNo;
		this.contaNo = contaNo;
		this.packStatus = packStatus;
		this.shipNo = shipNo;
		this.voyageNo = voyageNo;
		this.loadYard = loadYard;
		this.contaType = contaType;
		this.customCode = customCode;
		this.pod = pod;
		this.contaOpr = contaOpr;
		this.tradFlag = tradFlag;
		this.contaSta = contaSta;
		this.packEnterCode = packEnterCode;
		this.createUser = createUser;
		this.createDate = createDate;
	}

	/**
	 * Sets every field except podName and loadYardName. It takes a long run of positional String
	 * arguments, so callers must match the declared order exactly. The packBills argument replaces
	 * the default empty set, so passing null makes getPackBills return null.
	 */
	public PackConta(Long contaId, String packNo, String contaNo,
			String packStatus, String shipNo, String shipNameEn,
			String voyageNo, String loadYard, String contaType,
			String customCode, String pod, String contaOpr, String tradFlag,
			String contaSta, String senderName, String packPlace,
			Date packTime, String contaOri, String sealNo, String sealAgency,
			Long pkgNum, Double contaWgt, String hazClass, String hazPage,
			String hazUnno, String hazFlashPoint, Double freezeTemp,
			String remark, String packEnterCode, String createUser,
			Date createDate, String updateUser, Date updateDate, Set packBills) {
		super();
		this.contaId = contaId;
		this.packNo = packNo;
		this.contaNo = contaNo;
		this.packStatus = packStatus;
		this.shipNo = shipNo;
		this.shipNameEn = shipNameEn;
		this.voyageNo = voyageNo;
		this.loadYard = loadYard;
		this.contaType = contaType;
		this.customCode = customCode;
		this.pod = pod;
		this.contaOpr = contaOpr;
		this.tradFlag = tradFlag;
		this.contaSta = contaSta;
		this.senderName = senderName;
		this.packPlace = packPlace;
		this.packTime = packTime;
		this.contaOri = contaOri;
		this.sealNo = sealNo;
		this.sealAgency = sealAgency;
		this.pkgNum = pkgNum;
		this.contaWgt = contaWgt;
		this.hazClass = hazClass;
		this.hazPage = hazPage;
		this.hazUnno = hazUnno;
		this.hazFlashPoint = hazFlashPoint;
		this.freezeTemp = freezeTemp;
		this.remark = remark;
		this.packEnterCode = packEnterCode;
		this.createUser = createUser;
		this.createDate = createDate;
		this.updateUser = updateUser;
		this.updateDate = updateDate;
		this.packBills = packBills;
	}

	public Long getContaId() {
		return contaId;
	}

	public void setContaId(Long contaId) {
		this.contaId = contaId;
	}

	public String getPackNo() {
		return packNo;
	}

	public void setPackNo(String packNo) {
		this.packNo = packNo;
	}

	public String getContaNo() {
		return contaNo;
	}

	public void setContaNo(String contaNo) {
		this.contaNo = contaNo;
	}

	public String getPackStatus() {
		return packStatus;
	}

	public void setPackStatus(String packStatus) {
		this.packStatus = packStatus;
	}

	public String getShipNo() {
		return shipNo;
	}

	public void setShipNo(String shipNo) {
		this.shipNo = shipNo;
	}

	public String getShipNameEn() {
		return shipNameEn;
	}

	public void setShipNameEn(String shipNameEn) {
		this.shipNameEn = shipNameEn;
	}

	public String getVoyageNo() {
		return voyageNo;
	}

	public void setVoyageNo(String voyageNo) {
		this.voyageNo = voyageNo;
	}

	public String getLoadYard() {
		return loadYard;
	}

	public void setLoadYard(String loadYard) {
		this.loadYard = loadYard;
	}

	public String getContaType() {
		return contaType;
	}

	public void setContaType(String contaType) {
		this.contaType = contaType;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getPod() {
		return pod;
	}

	public void setPod(String pod) {
		this.pod = pod;
	}

	public String getContaOpr() {
		return contaOpr;
	}

	public void setContaOpr(String contaOpr) {
		this.contaOpr = contaOpr;
	}

	public String getTradFlag() {
		return tradFlag;
	}

	public void setTradFlag(String tradFlag) {
		this.tradFlag = tradFlag;
	}

	public String getContaSta() {
		return contaSta;
	}

	public void setContaSta(String contaSta) {
		this.contaSta = contaSta;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getPackPlace() {
		return packPlace;
	}

	public void setPackPlace(String packPlace) {
		this.packPlace = packPlace;
	}


	public Date getPackTime() {
		return packTime;
	}

	public void setPackTime(Date packTime) {
		this.packTime = packTime;
	}

	public String getContaOri() {
		return contaOri;
	}

	public void setContaOri(String contaOri) {
		this.contaOri = contaOri;
	}

	public String getSealNo() {
		return sealNo;
	}

	public void setSealNo(String sealNo) {
		this.sealNo = sealNo;
	}

	public String getSealAgency() {
		return sealAgency;
	}

	public void setSealAgency(String sealAgency) {
		this.sealAgency = sealAgency;
	}

	public Long getPkgNum() {
		return pkgNum;
	}

	public void setPkgNum(Long pkgNum) {
		this.pkgNum = pkgNum;
	}

	public Double getContaWgt() {
		return contaWgt;
	}

	public void setContaWgt(Double contaWgt) {
		this.contaWgt = contaWgt;
	}

	public String getHazUnno() {
		return hazUnno;
	}

	public void setHazUnno(String hazUnno) {
		this.hazUnno = hazUnno;
	}

	/**
	 * The freezing temperature is a Double, while hazFlashPoint is a String. The two temperatures
	 * therefore need different parsing and formatting.
	 */
	public Double getFreezeTemp() {
		return freezeTemp;
	}

	public void setFreezeTemp(Double freezeTemp) {
		this.freezeTemp = freezeTemp;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPackEnterCode() {
		return packEnterCode;
	}

	public void setPackEnterCode(String packEnterCode) {
		this.packEnterCode = packEnterCode;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * Returns the stored set itself, not a copy, so adding or removing elements through the result
	 * changes this object's collection.
	 */
	public Set getPackBills() {
		return packBills;
	}

	/**
	 * Replaces the whole collection reference rather than merging elements into the existing set.
	 */
	public void setPackBills(Set packBills) {
		this.packBills = packBills;
	}

	public String getHazClass() {
		return hazClass;
	}

	public void setHazClass(String hazClass) {
		this.hazClass = hazClass;
	}

	public String getHazPage() {
		return hazPage;
	}

	public void setHazPage(String hazPage) {
		this.hazPage = hazPage;
	}

	public String getHazFlashPoint() {
		return hazFlashPoint;
	}

	public void setHazFlashPoint(String hazFlashPoint) {
		this.hazFlashPoint = hazFlashPoint;
	}

	public String getPodName() {
		return podName;
	}

	public void setPodName(String podName) {
		this.podName = podName;
	}

	public String getLoadYardName() {
		return loadYardName;
	}

	public void setLoadYardName(String loadYardName) {
		this.loadYardName = loadYardName;
	}

}
