/*
 * Packaging for a consignment: the quantity is kept as a String rather than a number, alongside a
 * packaging type code.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ConsignmentPackaging extends CreateElement{

	final String ConsignmentPackaging = "ConsignmentPackaging";
	
	public void setQuantityQuantity(String quantityQuantity);
	
	public String getQuantityQuantity();
	
	public void setTypeCode(String typeCode);

	public String getTypeCode();
}
