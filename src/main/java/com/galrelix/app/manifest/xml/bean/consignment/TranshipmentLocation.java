/*
 * Identifies the transhipment location by a single ID string, with a constant repeating the type
 * name.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface TranshipmentLocation extends CreateElement{

	final String TranshipmentLocation = "TranshipmentLocation";
	
	public void setID(String iD);
	
	public String getID();
}
