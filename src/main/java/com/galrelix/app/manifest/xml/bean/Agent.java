/*
 * Carries a single ID string, with a constant repeating the type name.
 */
package com.galrelix.app.manifest.xml.bean;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Agent extends CreateElement{

	final String Agent = "Agent";
	
	public void setID (String iD);

	public String getID();
}
