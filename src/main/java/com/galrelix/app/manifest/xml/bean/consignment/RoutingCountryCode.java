/*
 * Wraps one routing country code string; Consignment holds an array of these, one element per
 * code.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface RoutingCountryCode extends CreateElement{

	final String RoutingCountryCode = "RoutingCountryCode";
	
	public void setRoutingCountryCode(String routingCountryCode);
	
	public String getRoutingCountryCode();
}
