/*
 * A value and its currency type code, both strings, so the amount is not parsed or checked as a
 * number here.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ValueAmount extends CreateElement{

	final String ValueAmount = "ValueAmount";
	
	public void setValue(String value);
	
	public String getValue();
	
	public void setCurrencyTypeCode(String currencyTypeCode);
	
	public String getCurrencyTypeCode();
}
