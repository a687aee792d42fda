/*
 * Same shape as Agent: one ID string and a type-name constant.
 */
package com.galrelix.app.manifest.xml.bean;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Carrier extends CreateElement{

	final String Carrier = "Carrier";
	
	public void setID(String iD);

	public String getID();
}
