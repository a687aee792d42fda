/*
 * Wraps one reason code string; TransportContractDocument holds these as an array, so several
 * reasons can be listed.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ChangeReasonCode extends CreateElement{

	final String ChangeReasonCode = "ChangeReasonCode";
	
	public void setChangeReasonCode(String changeReasonCode);
	
	public String getChangeReasonCode();
}
