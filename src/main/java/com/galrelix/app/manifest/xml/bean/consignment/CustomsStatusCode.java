/*
 * Wraps one customs status code string; Consignment keeps these in an array, one element per code.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface CustomsStatusCode extends CreateElement{

	final String CustomsStatusCode = "CustomsStatusCode";
	
	public void setCustomsStatusCode(String customsStatusCode);
	
	public String getCustomsStatusCode();
	
	
}
