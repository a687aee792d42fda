/*
 * Holds the header of one reported manifest message: sender and receiver, send time, message
 * reference, signature fields, ship and voyage identifiers, customs code, transport mode, entry
 * date, operation mode, save type, and a raw Set of its AReportConta entries. It is a plain
 * serializable bean whose fields are filled by one of three constructors or the setters and read
 * back unchanged. An AReportConta can refer to a ship through its ship field and its key, while
 * this class's toString prints none of its containers.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

@SuppressWarnings({"serial", "unused"})
public class AReportShip implements Serializable {
	
	// A fixed id of 1L keeps serialized copies readable after fields are added or removed.
	private static final long serialVersionUID = 1L;
	//seq id
	private Long seqId;
	//filename
	private String filename;
	//消息类型
	private String messageType;
	//发送方
	private String senderId;
	//接受方
	private String receiverId;
	//发送时间
	private Date sendTime;
	//版本号
	private String version;
	//消息编号
	private String messrefNo;
	//发送系统ID 
	private String applicationId;
	//字段分隔符
	private String delemiter;
	//数字签名格式
	private String signType;
	//审核标识
	private String notes;
	//电子签名尺寸 
	private String signSize;
	//电子签名值	
	private String hashSign;
	//船舶ID	
	private String shipId;
	//船舶名称  
	private String shipNameEn;
	//航次编号 	
	private String voyageNo;
	//海关编码	
	private String customCode;
	//运输方式	
	private String trafMode;
	//入库时间	
	private Date IEDate;
	//舱单类型	
	private String opMode;
	//状态	
	private String saveType;
	//原始文件
	private String cusFilename;
	//集装箱
	private Set AReportContas = null;

	// Constructors

	/** default constructor */
	public AReportShip() {
		// Only the no-argument constructor presets version to 001, signSize and delemiter to empty
		// strings and trafMode to 2. The other constructors take trafMode from their arguments,
		// and the minimal one leaves version, signSize and delemiter null.
		this.version = "001";
		this.signSize = "";
		this.delemiter = "";
		this.trafMode = "2";
	}

	/** minimal constructor */
	public AReportShip( String filename, 
			String shipNameEn, String customCode, String trafMode, Date IEDate, 
			 String opMode) {
		// messageType, senderId, version and the other header fields not listed here stay null,
		// unlike with the default constructor.
		this.filename = filename;
		this.shipNameEn = shipNameEn;
		this.customCode = customCode;
		this.trafMode = trafMode;
		this.IEDate = IEDate;
		this.opMode = opMode;
	}

	/** full constructor */
	public AReportShip(String filename, String messageType,
			String senderId, String receiverId, Date sendTime, String version,
			String messrefNo, String applicationId, String delemiter,
			String signType, String notes, String signSize, String hashSign,
			String shipId, String shipNameEn, String voyageNo,
			String customCode, String trafMode, Date IEDate,
			String opMode, String saveType,
			Set AReportContas) {
		// seqId and cusFilename are not parameters; they are only set through setSeqId and
		// setCusFilename.
		this.filename = filename;
		this.messageType = messageType;
		this.senderId = senderId;
		this.receiverId = receiverId;
		this.sendTime = sendTime;
		this.version = version;
		this.messrefNo = messrefNo;
		this.applicationId = applicationId;
		this.delemiter = delemiter;
		this.signType = signType;
		this.notes = notes;
		this.signSize = signSize;
		this.hashSign = hashSign;
		this.shipId = shipId;
		this.shipNameEn = shipNameEn;
		this.voyageNo = voyageNo;
		this.customCode = customCode;
		this.trafMode = trafMode;
		this.IEDate = IEDate;
		this.opMode = opMode;
		this.saveType = saveType;
		// The Set is stored as given, not copied, so later changes the caller makes to it show
		// through getAReportContas.
		this.AReportContas = AReportContas;
	}

	/**getter / setter */
	public String getFilename() {
		return this.filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getMessageType() {
		return this.messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSenderId() {
		return this.senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getReceiverId() {
		return this.receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public Date getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMessrefNo() {
		return this.messrefNo;
	}

	public void setMessrefNo(String messrefNo) {
		this.messrefNo = messrefNo;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getDelemiter() {
		return this.delemiter;
	}

	public void setDelemiter(String delemiter) {
		this.delemiter = delemiter;
	}

	public String getSignType() {
		return this.signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getNotes() {
		return this.notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSignSize() {
		return this.signSize;
	}

	public void setSignSize(String signSize) {
		this.signSize = signSize;
	}

	public String getHashSign() {
		return this.hashSign;
	}

	public void setHashSign(String hashSign) {
		this.hashSign = hashSign;
	}

	public String getShipId() {
		return this.shipId;
	}

	public void setShipId(String shipId) {
		this.shipId = shipId;
	}

	public String getShipNameEn() {
		return this.shipNameEn;
	}

	public void setShipNameEn(String shipNameEn) {
		this.shipNameEn = shipNameEn;
	}

	public String getVoyageNo() {
		return this.voyageNo;
	}

	public void setVoyageNo(String voyageNo) {
		this.voyageNo = voyageNo;
	}

	public String getCustomCode() {
		return this.customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getTrafMode() {
		return this.trafMode;
	}

	public void setTrafMode(String trafMode) {
		this.trafMode = trafMode;
	}

	// The getter is named getIEDate, so bean introspection keeps both leading capitals and sees
	// the property as IEDate.
	public Date getIEDate() {
		return this.IEDate;
	}

	public void setIEDate(Date IEDate) {
		this.IEDate = IEDate;
	}

	public String getOpMode() {
		return this.opMode;
	}

	public void setOpMode(String opMode) {
		this.opMode = opMode;
	}

	public String getSaveType() {
		return this.saveType;
	}

	public void setSaveType(String saveType) {
		this.saveType = saveType;
	}

	// Returns the stored Set itself, raw and possibly null when no constructor or setter supplied
	// one.
	public Set getAReportContas() {
		return this.AReportContas;
	}

	public void setAReportContas(Set AReportContas) {
		this.AReportContas = AReportContas;
	}

	@Override
	public String toString() {
		// Every scalar field is printed, null ones as the text null. The container set is left
		// out, which stops AReportConta.toString, which prints its ship, from recursing back into
		// this method.
		StringBuffer sb = new StringBuffer();
		sb.append("seqId=").append(this.seqId).append(",filename=").append(this.filename)
			.append(",messageType=").append(this.messageType).append(",senderId=")
			.append(this.senderId).append(",receiverId=").append(this.receiverId)
			.append(",sendTime=").append(this.sendTime).append(",version=").append(this.version)
			.append(",messrefNo=").append(this.messrefNo).append(",applicationId=").append(this.applicationId)
			.append(",delemiter=").append(this.delemiter).append(",signType=").append(this.signType)
			.append(",notes=").append(this.notes).append(",signSize=").append(this.signSize)
			.append(",hashSign=").append(this.hashSign).append(",shipId=").append(this.shipId)
			.append(",shipNameEn=").append(this.shipNameEn).append(",voyageNo=").append(this.voyageNo)
			.append(",customCode=").append(this.customCode).append(",trafMode=").append(this.trafMode)
			.append(",IEDate=").append(this.IEDate).append(",opMode=").append(this.opMode)
			.append(",saveType=").append(this.saveType).append(",cusFilename=").append(cusFilename);
		return sb.toString();
	}

	// cusFilename here is independent of the cusFilename field on AReportConta.
	public String getCusFilename() {
		return cusFilename;
	}

	public void setCusFilename(String cusFilename) {
		this.cusFilename = cusFilename;
	}

	/**
	 * @return the seqId
	 */
	public Long getSeqId() {
		return seqId;
	}

	/**
	 * @param seqId the seqId to set
	 */
	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}
}
