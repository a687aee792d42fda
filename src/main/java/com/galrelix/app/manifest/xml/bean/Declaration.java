/*
 * Top of the declaration tree. It holds one representative person, exit customs office, agent,
 * carrier, border transport means and additional information part, each its own CreateElement
 * type, and an array of consignments.
 */
package com.galrelix.app.manifest.xml.bean;

import com.galrelix.app.manifest.xml.bean.border.BorderTransportMeans;
import com.galrelix.app.manifest.xml.bean.consignment.Consignment;
import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Declaration extends CreateElement{

	final String Declaration = "Declaration";
	
	public void setRepresentativePerson(RepresentativePerson representativePerson) ;

	public RepresentativePerson getRepresentativePerson();

	public void setExitCustomsOffice(ExitCustomsOffice exitCustomsOffice);

	public ExitCustomsOffice getExitCustomsOffice();

	public void setAgent(Agent agent);
	
	public Agent getAgent();
	
	public void setCarrier(Carrier carrier);

	public Carrier getCarrier();

	public void setBorderTransportMeans(BorderTransportMeans borderTransportMeans);

	public BorderTransportMeans getBorderTransportMeans();

	/**
	 * Consignments are the one repeated child here, so a single declaration can carry several of
	 * them.
	 */
	public void setConsignment(Consignment[] consignment);
	
	public Consignment[] getConsignment();

	public void setAdditionalInformation(AdditionalInformation additionalInformation);
	
	public AdditionalInformation getAdditionalInformation();
}
