/*
 * Unlike GoodsConsignedPlace, the receipt place carries a name alongside its ID, both as plain
 * strings.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface GoodsReceiptPlace extends CreateElement{

	final String GoodsReceiptPlace = "GoodsReceiptPlace";
	
	public void setID(String iD);
	
	public String getID();
	
	public void setName(String name);
	
	public String getName();
	
}
