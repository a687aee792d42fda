/*
 * Address of the delivery destination as six plain strings: street line, city name, country
 * sub-entity id and name, postcode id and country code. No field is typed beyond String, so
 * checking the format of any code is left to implementers and callers.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface DeliveryDestination extends CreateElement{

	final String DeliveryDestination = "DeliveryDestination";
	
	public void setLine(String line);
	
	public String getLine();
	
	public void setCityName(String cityName);
	
	public String getCityName();
	
	public void setCountrySubEntityID(String countrySubEntityID);
	
	public String getCountrySubEntityID();
	
	public void setCountrySubEntityName(String countrySubEntityName);
	
	public String getCountrySubEntityName();
	
	public void setPostcodeID(String postcodeID);
	
	public String getPostcodeID();
	
	public void setCountryCode(String countryCode);
	
	public String getCountryCode();
}
