/*
 * Streams a stored upload back to the browser as an attachment. The id request parameter selects a
 * FileUploadHelpBean through the injected manager, its content type and file name become response
 * headers, and its bytes are copied to the response.
 */
package com.galrelix.logistics.common.action;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.support.FileUploadHelpBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BaseDownloadAction extends BaseAction{
	private Manager manager;
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String downId=request.getParameter("id");
		// A missing or empty id skips the download; a non-numeric id makes the Long constructor
		// throw NumberFormatException.
		if(!"".equals(downId)&&downId!=null){
			Long id=new Long(downId);
			FileUploadHelpBean file=(FileUploadHelpBean)manager.getObject(FileUploadHelpBean.class, id);
			response.setHeader("Content-type", file.getContentType());
			response.setHeader("content-disposition",  
	                "attachment;filename=\""  
	                + new String(file.getFileName().getBytes(), response.getCharacterEncoding()) + "\"");
	        InputStream is = new BufferedInputStream(file.getInputStream());
	        OutputStream out = new BufferedOutputStream(response.getOutputStream());
			int i;
			// Copies one byte per read; the buffered wrappers keep each call from reaching the
			// underlying streams.
			while( (i = is.read())!= -1 ){
				out.write(i);
			}
			// Closing the output flushes the bytes still held in its buffer to the response.
			out.close();
			is.close();
		}
		return mapping.findForward("");
	}
	public Manager getManager() {
		return manager;
	}
	public void setManager(Manager manager) {
		this.manager = manager;
	}

}
