/*
 * One content string of additional information, with a constant whose text repeats the type name.
 */
package com.galrelix.app.manifest.xml.bean;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface AdditionalInformation extends CreateElement{

	final String AdditionalInformation = "AdditionalInformation";
	
	public void setContent(String content);
	
	public String getContent();
}
