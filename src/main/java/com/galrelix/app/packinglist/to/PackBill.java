/*
 * Serializable transfer object for one packing-list bill entry: links to a bill and a container,
 * package count and type, volume and weight, hazard details, an HS code, a cargo description, and
 * shipper, conignee and notify party details. It only carries data; each field has a plain getter
 * and setter, and two constructors set either three identifiers or every field at once. Numbers
 * are boxed, so null stands for a value never given.
 */
package com.galrelix.app.packinglist.to;

import java.io.Serializable;

/**
 * equals and hashCode come from Object, so two bills with identical values count as equal only
 * when they are the same instance, which matters in sets and maps.
 */
public class PackBill implements Serializable {

	/**
	 * Fixed serialization version: streams written earlier still deserialize after compatible
	 * field changes, whereas without it the JVM derives an ID from the class shape and rejects
	 * them.
	 */
	private static final long serialVersionUID = 1L;
	// Fields
	
	private Long billId;
	/**
	 * contaId is a numeric container link kept apart from the contaNo text; nothing here checks
	 * that the two agree.
	 */
	private Long contaId;
	private String packNo;
	private String contaNo;
	private String billNo;
	/**
	 * Boxed Long; unboxing a null value, as in long n = bill.getPkgNum(), throws
	 * NullPointerException.
	 */
	private Long pkgNum;
	private String pkgType;
	private String cargoMark;
	/**
	 * Boxed Doubles that may be null; as doubles they also round in binary, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004, which matters if summed totals are compared exactly.
	 */
	private Double cargoCbm;
	private Double cargoWgt;
	private String hazClass;
	private String hazPage;
	private String hazUnno;
	/**
	 * Flash point is text while freezeTemp is a Double, so the flash point's units and format are
	 * whatever the caller stored.
	 */
	private String hazFlashPoint;
	private Double freezeTemp;
	private String hsCode;
	private String cargoDesc;
	private String consolidator;
	private String shipper;
	/**
	 * Each party, conignee and notify, has a main string plus separate name, address and phone
	 * strings, all stored independently with no link checked between them.
	 */
	private String conignee;
	private String conigneeName;
	private String conigneeAddress;
	private String conigneePhone;
	private String notify;
	private String notifyName;
	private String notifyAddress;
	private String notifyPhone;
	private String hazContactName;
	private String hazContactPhone;
	private String deliveryPort;
	
	// Constructors

	/** default constructor */
	public PackBill() {
	}

	/** minimal constructor */
	public PackBill(Long billId, Long contaId, String packNo
	) {
		// Only these three identifiers are set; every other field, numeric ones included, stays
		// null.
		this.billId = billId;
		this.contaId = contaId;
		this.packNo = packNo;
	}
	
	/** full constructor */
	public PackBill(Long billId, Long contaId,PackConta packConta, String packNo, String contaNo, String billNo, Long pkgNum, String pkgType, String cargoMark, Double cargoCbm, Double cargoWgt, String hazClass, String hazPage, String hazUnno, String hazFlashPoint, Double freezeTemp, String hsCode, String cargoDesc, String consolidator, String shipper, String conignee, String conigneeName, String conigneeAddress, String conigneePhone, String notify, String notifyName, String notifyAddress, String notifyPhone, String hazContactName, String hazContactPhone, String deliveryPort) {
		// Sets each field from the argument of the same name without checks, so nulls and empty
		// strings are stored as given.
		this.billId = billId;
		this.contaId = contaId;
		this.packNo = packNo;
		this.contaNo = contaNo;
		this.billNo = billNo;
		this.pkgNum = pkgNum;
		this.pkgType = pkgType;
		this.cargoMark = cargoMark;
		this.cargoCbm = cargoCbm;
		this.cargoWgt = cargoWgt;
		this.hazClass = hazClass;
		this.hazPage = hazPage;
		this.hazUnno = hazUnno;
		this.hazFlashPoint = hazFlashPoint;
		this.freezeTemp = freezeTemp;
		this.hsCode = hsCode;
		this.cargoDesc = cargoDesc;
		this.consolidator = consolidator;
		this.shipper = shipper;
		this.conignee = conignee;
		this.conigneeName = conigneeName;
		this.conigneeAddress = conigneeAddress;
		this.conigneePhone = conigneePhone;
		this.notify = notify;
		this.notifyName = notifyName;
		this.notifyAddress = notifyAddress;
		this.notifyPhone = notifyPhone;
		this.hazContactName = hazContactName;
		this.hazContactPhone = hazContactPhone;
		this.deliveryPort = deliveryPort;
	}

	// Property accessors
	
	
	public Long getBillId() {
		// Getters return fields as stored, so a value never set comes back null rather than a
		// default such as 0 or an empty string.
		return this.billId;
	}
	
	public void setBillId(Long billId) {
		this.billId = billId;
	}

	public String getPackNo() {
		return this.packNo;
	}
	
	public void setPackNo(String packNo) {
		this.packNo = packNo;
	}

	public String getContaNo() {
		return this.contaNo;
	}
	
	public void setContaNo(String contaNo) {
		this.contaNo = contaNo;
	}

	public String getBillNo() {
		return this.billNo;
	}
	
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public Long getPkgNum() {
		return this.pkgNum;
	}
	
	public void setPkgNum(Long pkgNum) {
		this.pkgNum = pkgNum;
	}

	public String getPkgType() {
		return this.pkgType;
	}
	
	public void setPkgType(String pkgType) {
		this.pkgType = pkgType;
	}

	public String getCargoMark() {
		return this.cargoMark;
	}
	
	public void setCargoMark(String cargoMark) {
		this.cargoMark = cargoMark;
	}

	/**
	 * Callers adding up volumes should test for null before unboxing this Double.
	 */
	public Double getCargoCbm() {
		return this.cargoCbm;
	}
	
	public void setCargoCbm(Double cargoCbm) {
		this.cargoCbm = cargoCbm;
	}

	public Double getCargoWgt() {
		return this.cargoWgt;
	}
	
	public void setCargoWgt(Double cargoWgt) {
		this.cargoWgt = cargoWgt;
	}

	public String getHazUnno() {
		return this.hazUnno;
	}
	
	public void setHazUnno(String hazUnno) {
		this.hazUnno = hazUnno;
	}

	/**
	 * A null freezeTemp is distinct from a stored 0.0.
	 */
	public Double getFreezeTemp() {
		return this.freezeTemp;
	}
	
	public void setFreezeTemp(Double freezeTemp) {
		this.freezeTemp = freezeTemp;
	}

	public String getHsCode() {
		return this.hsCode;
	}
	
	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
	}

	public String getCargoDesc() {
		return this.cargoDesc;
	}
	
	public void setCargoDesc(String cargoDesc) {
		this.cargoDesc = cargoDesc;
	}

	public String getConsolidator() {
		return this.consolidator;
	}
	
	public void setConsolidator(String consolidator) {
		this.consolidator = consolidator;
	}

	public String getShipper() {
		return this.shipper;
	}
	
	public void setShipper(String shipper) {
		this.shipper = shipper;
	}

	/**
	 * The derived bean property name keeps the conignee spelling, so lookups by property name must
	 * use it too.
	 */
	public String getConignee() {
		return this.conignee;
	}
	
	public void setConignee(String conignee) {
		this.conignee = conignee;
	}

	public String getConigneeName() {
		return this.conigneeName;
	}
	
	public void setConigneeName(String conigneeName) {
		this.conigneeName = conigneeName;
	}

	public String getConigneeAddress() {
		return this.conigneeAddress;
	}
	
	public void setConigneeAddress(String conigneeAddress) {
		this.conigneeAddress = conigneeAddress;
	}

	public String getConigneePhone() {
		return this.conigneePhone;
	}
	
	public void setConigneePhone(String conigneePhone) {
		this.conigneePhone = conigneePhone;
	}

	public String getNotify() {
		return this.notify;
	}
	
	public void setNotify(String notify) {
		this.notify = notify;
	}

	public String getNotifyName() {
		return this.notifyName;
	}
	
	public void setNotifyName(String notifyName) {
		this.notifyName = notifyName;
	}

	public String getNotifyAddress() {
		return this.notifyAddress;
	}
	
	public void setNotifyAddress(String notifyAddress) {
		this.notifyAddress = notifyAddress;
	}

	public String getNotifyPhone() {
		return this.notifyPhone;
	}
	
	public void setNotifyPhone(String notifyPhone) {
		this.notifyPhone = notifyPhone;
	}

	public String getHazContactName() {
		return this.hazContactName;
	}
	
	public void setHazContactName(String hazContactName) {
		this.hazContactName = hazContactName;
	}

	public String getHazContactPhone() {
		return this.hazContactPhone;
	}
	
	public void setHazContactPhone(String hazContactPhone) {
		this.hazContactPhone = hazContactPhone;
	}

	public String getHazClass() {
		return hazClass;
	}

	public void setHazClass(String hazClass) {
		this.hazClass = hazClass;
	}

	public String getHazFlashPoint() {
		return hazFlashPoint;
	}

	public void setHazFlashPoint(String hazFlashPoint) {
		this.hazFlashPoint = hazFlashPoint;
	}

	public String getHazPage() {
		return hazPage;
	}

	public void setHazPage(String hazPage) {
		this.hazPage = hazPage;
	}

	public Long getContaId() {
		return contaId;
	}

	/**
	 * setContaId leaves contaNo untouched, so the two stay consistent only when callers set both.
	 */
	public void setContaId(Long contaId) {
		this.contaId = contaId;
	}

	public String getDeliveryPort() {
		return deliveryPort;
	}

	/**
	 * Stored as free text; no format or code list is enforced here.
	 */
	public void setDeliveryPort(String deliveryPort) {
		this.deliveryPort = deliveryPort;
	}
	
}
