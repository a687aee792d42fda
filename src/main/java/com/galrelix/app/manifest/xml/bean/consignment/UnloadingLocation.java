/*
 * Unloading location by ID, with the arrival date kept as a String, unlike the Date used by
 * LoadingLocation.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface UnloadingLocation extends CreateElement{

	final String UnloadingLocation = "UnloadingLocation";
	
	public void setID(String iD);
	
	public String getID();
	
	public void setArrivalDate(String arrivalDate);

	public String getArrivalDate();
}
