/*
 * Holds one handling instructions code string, with a constant whose text matches the type name.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Handling extends CreateElement{

	final String Handling = "Handling";
	
	public void setInstructionsCodeCode(String instructionsCodeCode);

	public String getInstructionsCodeCode();
}
