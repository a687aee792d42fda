/*
 * A serializable record of a single send event: two string identifiers, a sender id, a receiver id
 * and the send time. It has no logic; three constructors allow an empty record, one with only HId,
 * or a fully populated one.
 */
package com.galrelix.app.packinglist.to;

import java.io.Serializable;
import java.util.Date;

public class PackSendRecords implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The field names begin with a capital letter, so the generated accessor names are getHId,
	 * setHId, getPId and setPId.
	 */
	private String HId;
	private String PId;
	private String senderId;
	private String receiverId;
	private Date sendTime;

	public PackSendRecords() {
	}

	/**
	 * Sets only HId and leaves PId, sender, receiver and sendTime null.
	 */
	public PackSendRecords(String HId) {
		this.HId = HId;
	}

	public PackSendRecords(String HId, String PId, String senderId,
			String receiverId, Date sendTime) {
		this.HId = HId;
		this.PId = PId;
		this.senderId = senderId;
		this.receiverId = receiverId;
		this.sendTime = sendTime;
	}

	public String getHId() {
		return this.HId;
	}

	public void setHId(String HId) {
		this.HId = HId;
	}

	public String getPId() {
		return this.PId;
	}

	public void setPId(String PId) {
		this.PId = PId;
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

}
