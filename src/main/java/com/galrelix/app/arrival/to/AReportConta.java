/*
 * Describes one container entry in a reported manifest. It holds a key (ship, contaId and billNo
 * inside AReportContaId), cargo totals and weights, port-area data, creation audit fields, a
 * parent AReportShip, and a second group of flat values such as shipId, voyageNo, senderId and two
 * receipt counters. Constructors set only fields from the first group, and everything else arrives
 * through setters. contaId, billNo and the ship exist both inside id and as fields of their own,
 * and nothing links these copies, so whoever fills one keeps the other in step. toString flattens
 * the object into one line.
 */
package com.galrelix.app.arrival.to;

import java.util.Date;

/**
 * Comparable is implemented as a raw type, so compareTo receives a plain Object, and the
 * annotation silences the warnings that raw use produces.
 */
@SuppressWarnings({ "serial", "unused", "unchecked" })
public class AReportConta implements Comparable {
    /**
     * id
     */
    private AReportContaId id;
    /**
     * 原始文件名
     */
    private String filename;
    /**
     * 集装箱规格
     */
    private String contaModel;
    /**
     * 箱子状态
     */
    private String contaStatus;
    /**
     * 封志号
     */
    private String sealNo;
    /**
     * 自重
     */
    private Double tareWeight;
    /**
     * 总体货值
     */
    private Double totalCargo;
    /**
     * 总体积
     */
    private Double totalMeasure;
    /**
     * 总件数
     */
    private Double totalPackNo;
    /**
     * 总毛重
     */
    private Double totalWeight;
    /**
     * 区内/区外标识
     */
    private String inPortFlag;
    /**
     * 区内/区外地址
     */
    private String inPortAddr;
    /**
     * 出入库时间
     */
    private Date inPortDate;
    /**
     * 目的港代码
     */
    private String DPortCode;
    /**
     * 存放场地代码
     */
    private String place;
    /**
     * 创建人
     */
    private String creater;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 集装箱到港排序字段
     */
    private String sortId;
    /**
     * reportShip
     */
    private AReportShip ship;

    // No constructor takes any of the fields from here down; they are filled only through their
    // setters, and the String ones start as null.
    private String opMode;
    private String senderId;
    private String contaId;
    private String billNo;
    private String shipId;
    private String voyageNo;
    private String cusFilename;
    // The two receipt counters are primitives, so they start at 0 rather than null, and an unset
    // counter reads the same as a count of zero.
    private int ackCountSuccess;
    private int ackCountError;

    // Constructors

    /** default constructor */
    public AReportConta() {
    }

    /** minimal constructor */
    public AReportConta(AReportContaId id, String contaStatus, Date inPortDate) {
        // Sets only the key, container status and in-port date; all other fields stay null or 0.
        this.id = id;
        this.contaStatus = contaStatus;
        this.inPortDate = inPortDate;
    }

    /** full constructor */
    public AReportConta(AReportContaId id, String contaModel, String contaStatus, String sealNo, 
    		Double tareWeight, Double totalCargo, Double totalMeasure, Double totalPackNo, 
    		Double totalWeight, String inPortFlag, String inPortAddr, Date inPortDate, 
    		String DPortCode, String place, String creater, Date createTime) {
        // filename, sortId, ship and the fields from opMode onward are not parameters, so they
        // remain unset here as well.
        this.id = id;
        this.contaModel = contaModel;
        this.contaStatus = contaStatus;
        this.sealNo = sealNo;
        this.tareWeight = tareWeight;
        this.totalCargo = totalCargo;
        this.totalMeasure = totalMeasure;
        this.totalPackNo = totalPackNo;
        this.totalWeight = totalWeight;
        this.inPortFlag = inPortFlag;
        this.inPortAddr = inPortAddr;
        this.inPortDate = inPortDate;
        this.DPortCode = DPortCode;
        this.place = place;
        this.creater = creater;
        this.createTime = createTime;
    }

    /**
     * getter/setter
     */

    public AReportContaId getId() {
        return this.id;
    }

    public void setId(AReportContaId id) {
        this.id = id;
    }

    public String getContaModel() {
        return this.contaModel;
    }

    public void setContaModel(String contaModel) {
        this.contaModel = contaModel;
    }

    public String getContaStatus() {
        return this.contaStatus;
    }

    public void setContaStatus(String contaStatus) {
        this.contaStatus = contaStatus;
    }

    public String getSealNo() {
        return this.sealNo;
    }

    public void setSealNo(String sealNo) {
        this.sealNo = sealNo;
    }

    public Double getTareWeight() {
        return this.tareWeight;
    }

    public void setTareWeight(Double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public Double getTotalCargo() {
        return this.totalCargo;
    }

    public void setTotalCargo(Double totalCargo) {
        this.totalCargo = totalCargo;
    }

    public Double getTotalMeasure() {
        return this.totalMeasure;
    }

    public void setTotalMeasure(Double totalMeasure) {
        this.totalMeasure = totalMeasure;
    }

    public Double getTotalPackNo() {
        return this.totalPackNo;
    }

    public void setTotalPackNo(Double totalPackNo) {
        this.totalPackNo = totalPackNo;
    }

    public Double getTotalWeight() {
        return this.totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getInPortFlag() {
        return inPortFlag;
    }

    public void setInPortFlag(String inPortFlag) {
        this.inPortFlag = inPortFlag;
    }

    public String getInPortAddr() {
        return inPortAddr;
    }

    public void setInPortAddr(String inPortAddr) {
        this.inPortAddr = inPortAddr;
    }

    public Date getInPortDate() {
        return this.inPortDate;
    }

    public void setInPortDate(Date inPortDate) {
        this.inPortDate = inPortDate;
    }

    public String getDPortCode() {
        return this.DPortCode;
    }

    public void setDPortCode(String DPortCode) {
        this.DPortCode = DPortCode;
    }

    public String getPlace() {
        return this.place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCreater() {
        return this.creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public AReportShip getShip() {
		return ship;
	}

	public void setShip(AReportShip ship) {
		this.ship = ship;
	}

	// This filename is separate from AReportShip's filename; setting one does not change the
	// other.
	public String getFilename() {
        return filename;
    }
    
    public void setFilename(String filename) {
        this.filename = filename;
    }

    // shipId and voyageNo hold their own values; they are plain Strings and are not read from
    // ship.
    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getContaId() {
        return contaId;
    }

    public void setContaId(String contaId) {
        this.contaId = contaId;
    }

	// all instances compare as equal
	public int compareTo(Object arg0) {
		// Because the result is 0 for any argument, Collections.sort, which is stable, leaves a
		// list of these in its input order, and a TreeSet or TreeMap keyed on them keeps only one.
		return 0;
	}

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	// cusFilename is likewise held apart from the ship's cusFilename field.
	public String getCusFilename() {
		return cusFilename;
	}

	public void setCusFilename(String cusFilename) {
		this.cusFilename = cusFilename;
	}
	
	public int getAckCountSuccess() {
		return ackCountSuccess;
	}

	public void setAckCountSuccess(int ackCountSuccess) {
		this.ackCountSuccess = ackCountSuccess;
	}

	public int getAckCountError() {
		return ackCountError;
	}

	public void setAckCountError(int ackCountError) {
		this.ackCountError = ackCountError;
	}

	public String getOpMode() {
		return opMode;
	}

	public void setOpMode(String opMode) {
		this.opMode = opMode;
	}

	@Override
	public String toString() {
		// StringBuffer.append writes the text null for any null field, so a partly filled object
		// still prints.
		StringBuffer sb = new StringBuffer();
		// A null id prints as null; otherwise only its contaId and billNo are shown, so contaId C1
		// and billNo B1 give id=[conta=C1],[billNo=B1]. The ship part comes from
		// AReportShip.toString, which does not print its container set, so printing cannot loop
		// between ship and containers. The two receipt counters are not included.
		sb.append("id=").append(this.id == null ? null : "[" + "conta=" + this.id.getContaId()+"],["+"billNo="+this.id.getBillNo()+"]")
			.append(",filename=").append(this.filename).append(",contaModel=")
			.append(this.contaModel).append(",contaStatus=").append(this.contaStatus)
			.append(",sealNo=").append(this.sealNo).append(",tareWeight=")
			.append(this.tareWeight).append(",totalCargo=").append(this.totalCargo)
			.append(",totalMeasure=").append(this.totalMeasure).append(",totalPackNo=")
			.append(this.totalPackNo).append(",totalWeight=").append(this.totalWeight)
			.append(",inPortFlag=").append(this.inPortFlag).append(",inPortAddr=")
			.append(this.inPortAddr).append(",inPortDate=").append(this.inPortDate)
			.append(",DPortCode=").append(this.DPortCode).append(",place=")
			.append(this.place).append(",creater=").append(this.creater)
			.append(",createTime=").append(this.createTime).append(",sortId=")
			.append(this.sortId).append(",ship=").append(this.ship)
			.append(",opMode=").append(this.opMode).append(",senderId=").append(this.senderId)
			.append(",contaId=").append(this.contaId).append(",billNo=")
			.append(this.billNo).append(",shipId=").append(this.shipId)
			.append(",voyageNo=").append(this.voyageNo).append(",cusFilename=")
			.append(cusFilename);
		return sb.toString();
	}
    
}
