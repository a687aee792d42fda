/*
 * Loading location by ID string, with the loading date held as a java.util.Date, not a string as
 * in UnloadingLocation.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

import java.util.Date;

public interface LoadingLocation extends CreateElement{

	final String LoadingLocation = "LoadingLocation";
	
	public void setID(String iD);
	
	public String getID();
	
	public void setLoadingDate(Date loadingDate);
	
	public Date getLoadingDate();
	
}
