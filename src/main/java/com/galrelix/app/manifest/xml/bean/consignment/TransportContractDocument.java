/*
 * Contract document for a consignment. It holds an ID and a condition code as strings, an array of
 * change reason codes, and single consolidator and deconsolidator parts. It nests its own
 * CreateElement children, unlike the single-value types around it.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface TransportContractDocument extends CreateElement{

	final String TransportContractDocument = "TransportContractDocument";
	
	public void setID(String iD);
	
	public String getID();
	
	public void setChangeReasonCode(ChangeReasonCode[] changeReasonCode);
	
	public ChangeReasonCode[] getChangeReasonCode();
	
	public void setConditionCode(String conditionCode);
	
	public String getConditionCode();
	
	public void setDeconsolidator(Deconsolidator deconsolidator);
	
	public Deconsolidator getDeconsolidator();
	
	public void setConsolidator(Consolidator consolidator);
	
	public Consolidator getConsolidator();
}
