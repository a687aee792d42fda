package com.galrelix.app.manifest.xml.bean;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface RepresentativePerson extends CreateElement{

	/**
	 * Implicitly public static final; its text matches the interface name.
	 */
	final String RepresentativePerson = "RepresentativePerson";
	
	public void setName(String name);

	public String getName();
}
