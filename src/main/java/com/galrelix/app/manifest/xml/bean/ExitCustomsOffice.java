/*
 * Identifies the exit customs office by a single ID string; the constant repeats the type name.
 */
package com.galrelix.app.manifest.xml.bean;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ExitCustomsOffice extends CreateElement{

	final String ExitCustomsOffice = "ExitCustomsOffice";
	
	public void setID(String id);

	public String getID();
}
