/*
 * Identifies the transit destination by one ID string, with a type-name constant.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface TransitDestination extends CreateElement{

	final String TransitDestination = "TransitDestination";
	
	public void setID(String iD);
	
	public String getID();
}
