/*
 * One ID string for an associated transport document, with a constant whose text matches the type
 * name.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface AssociatedTransportDocument extends CreateElement{

	final String AssociatedTransportDocument = "AssociatedTransportDocument";
	
	public void setID(String iD);
	
	public String getID();
}
