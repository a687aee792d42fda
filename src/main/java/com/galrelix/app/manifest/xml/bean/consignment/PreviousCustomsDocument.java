/*
 * Refers to another customs document by its ID and a type code, both strings, plus a type-name
 * constant.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface PreviousCustomsDocument extends CreateElement{

	final String PreviousCustomsDocument = "PreviousCustomsDocument";
	
	public void setID(String iD);
	
	public String getID();
	
	public void setTypeCode(String typeCode);
	
	public String getTypeCode();
}
