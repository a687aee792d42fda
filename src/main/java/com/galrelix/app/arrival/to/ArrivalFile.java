/*
 * Pairs a file name with its last-modified time, held both as a long and as a Date, and with an
 * upload attachment. Entries sort newest first. The long and the Date are set separately and never
 * kept in step, and only the long drives the ordering.
 */
package com.galrelix.app.arrival.to;

import com.galrelix.logistics.common.support.FileUploadHelpBean;

import java.util.Date;

//简单类文件列表
public class ArrivalFile implements Comparable {
	private String fileName;
	private long lastModfyTime;
	private Date lastModfyDayTime;
	private FileUploadHelpBean attachment;

	/**
	 * Returns a negative value when this entry is newer, so a sort puts the latest file first. For
	 * example, times 200 and 100 give 200-100=100, which is above 0, so the result is -1. Only the
	 * sign of the return value matters, so 2 simply means "later".
	 */
	public int compareTo(Object obj) {
		// Any argument that is not an ArrivalFile, null included, throws ClassCastException.
		if (!(obj instanceof ArrivalFile))
			throw new java.lang.ClassCastException(
					"A ArrivalFile object expected.");
		long objLastModfiyTime = ((ArrivalFile) obj).getLastModfyTime();
		long i = this.lastModfyTime - objLastModfiyTime;
		if (i > 0) {
			return -1;
		} else if (i < 0) {
			return 2;
		} else if (i == 0) {
			return 0;
		}
		return 0;

	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getLastModfyTime() {
		return lastModfyTime;
	}

	public void setLastModfyTime(long lastModfyTime) {
		this.lastModfyTime = lastModfyTime;
	}

	public Date getLastModfyDayTime() {
		return lastModfyDayTime;
	}

	public void setLastModfyDayTime(Date lastModfyDayTime) {
		this.lastModfyDayTime = lastModfyDayTime;
	}

	public FileUploadHelpBean getAttachment() {
		return attachment;
	}

	public void setAttachment(FileUploadHelpBean attachment) {
		this.attachment = attachment;
	}

}
