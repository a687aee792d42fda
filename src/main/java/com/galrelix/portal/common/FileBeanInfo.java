/*
 * Mutable bean for one file-list entry, combining tree fields (id, text, leaf), file details and
 * send or receive codes. Ordering reads only lastModfyTime, which is a separate field from
 * lastModifyDate, so callers must set the long value for sorting to work. copy() returns a shallow
 * clone whose fields start out equal to this one's.
 */
package com.galrelix.portal.common;

import java.util.Date;

/**
 * 文件树节点 (Ext 文件列表的 JSON 对象), 按修改时间倒序排序.
 */
public class FileBeanInfo implements Comparable<FileBeanInfo>, Cloneable {

	private String id;

	private String text;

	private boolean leaf;

	private String fileName;

	private String fileSize;

	private String fileFullPath;

	private String fielType;

	private Date lastModifyDate;

	private long lastModfyTime;

	private Long seqId;

	private String sendCode;

	private String receiveCode;

	private String stateType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileFullPath() {
		return fileFullPath;
	}

	public void setFileFullPath(String fileFullPath) {
		this.fileFullPath = fileFullPath;
	}

	public String getFielType() {
		return fielType;
	}

	public void setFielType(String fielType) {
		this.fielType = fielType;
	}

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public long getLastModfyTime() {
		return lastModfyTime;
	}

	public void setLastModfyTime(long lastModfyTime) {
		this.lastModfyTime = lastModfyTime;
	}

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getSendCode() {
		return sendCode;
	}

	public void setSendCode(String sendCode) {
		this.sendCode = sendCode;
	}

	public String getReceiveCode() {
		return receiveCode;
	}

	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}

	public String getStateType() {
		return stateType;
	}

	public void setStateType(String stateType) {
		this.stateType = stateType;
	}

	/** 复制一条记录 (发送列表每个文件对应两个接收方). */
	public FileBeanInfo copy() {
		try {
			// Object.clone copies fields shallowly, so the copy shares the same Date instance; the
			// catch cannot fire because the class implements Cloneable.
			return (FileBeanInfo) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public int compareTo(FileBeanInfo o) {
		// Sorts newest first: if this time is 200 and o's is 100, the result is -1, so this entry
		// comes first; equal times give 0, so a sorted set would keep only one of the two.
		return lastModfyTime < o.lastModfyTime ? 1 : (lastModfyTime == o.lastModfyTime ? 0 : -1);
	}
}
