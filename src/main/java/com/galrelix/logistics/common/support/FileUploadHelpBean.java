/*
 * Serializable holder for an uploaded file's name, content type and bytes, with an id so it can
 * also be stored as an attachment entity. getInputStream gives a fresh stream over the held bytes
 * on each call.
 */
package com.galrelix.logistics.common.support;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 上传文件(也作为附件实体保存).
 */
public class FileUploadHelpBean implements Serializable {

	private Long id;

	private String fileName;

	private String contentType;

	// 文件内容
	private byte[] content;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public InputStream getInputStream() {
		// Reads the array directly rather than a copy; a null content makes ByteArrayInputStream
		// throw.
		return new ByteArrayInputStream(content);
	}
}
