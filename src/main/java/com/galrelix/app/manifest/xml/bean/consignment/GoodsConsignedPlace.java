/*
 * Names the goods consigned place by one ID string, with a constant matching the type name.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface GoodsConsignedPlace extends CreateElement{

	final String GoodsConsignedPlace = "GoodsConsignedPlace";
	
	public void setID(String iD);
	
	public String getID();
}
