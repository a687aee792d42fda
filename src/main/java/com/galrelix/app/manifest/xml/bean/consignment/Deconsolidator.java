/*
 * Mirror of Consolidator: one ID string, held singly by TransportContractDocument.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Deconsolidator extends CreateElement{

	final String Deconsolidator = "Deconsolidator";
	
	public void setID(String iD);
	
	public String getID();
}
