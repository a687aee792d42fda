/*
 * Records how freight is paid as a single method code string, with a type-name constant.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface FreightPayment extends CreateElement{

	final String FreightPayment = "FreightPayment";
	
	public void setMethodCode(String methodCode);
	
	public String getMethodCode();
}
