/*
 * Serializable form bean that carries one FileUploadHelpBean attachment, stored and returned by
 * reference through its getter and setter.
 */
package com.galrelix.portal.to;

import com.galrelix.logistics.common.support.FileUploadHelpBean;

import java.io.Serializable;

/**
 * 上传文件表单
 */
public class UploadFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private FileUploadHelpBean attachment;

	public UploadFile() {
	}

	public FileUploadHelpBean getAttachment() {
		return attachment;
	}

	public void setAttachment(FileUploadHelpBean attachment) {
		this.attachment = attachment;
	}

}
