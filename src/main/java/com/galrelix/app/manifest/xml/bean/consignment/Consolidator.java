/*
 * Identifies a consolidator by one ID string; TransportContractDocument holds a single one.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Consolidator extends CreateElement{

	final String Consolidator = "Consolidator";
	
	public void setID(String iD);
	
	public String getID();
}
