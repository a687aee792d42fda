/*
 * Converter that turns a Struts FormFile into a FileUploadHelpBean by copying its name, content
 * type and full data.
 */
package com.galrelix.logistics.common.support;

import java.io.IOException;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;
import org.apache.struts.upload.FormFile;

/**
 * 表单上传的文件(FormFile)复制到FileUploadHelpBean属性(beanUtilsBean的转换器).
 */
public class FormFileConverter implements Converter {

	public Object convert(Class type, Object value) {
		// An existing FileUploadHelpBean passes through unchanged; any other value, null included,
		// converts to null.
		if (!(value instanceof FormFile)) {
			return value instanceof FileUploadHelpBean ? value : null;
		}
		FormFile file = (FormFile) value;
		FileUploadHelpBean bean = new FileUploadHelpBean();
		bean.setFileName(file.getFileName());
		bean.setContentType(file.getContentType());
		try {
			// Loads the whole file into memory, and an IOException is rethrown as the unchecked
			// ConversionException; the id stays null.
			bean.setContent(file.getFileData());
		}
		catch (IOException e) {
			throw new ConversionException(e);
		}
		return bean;
	}
}
