/*
 * Accessors for the border transport means of a declaration. Journey id, type code, id, name and
 * first arrival location are plain strings.
 */
package com.galrelix.app.manifest.xml.bean.border;

import com.galrelix.app.manifest.xml.support.CreateElement;

import java.util.Date;

public interface BorderTransportMeans extends CreateElement{

	final String BorderTransportMeans = "BorderTransportMeans";
	
	
	public void setJourneyID(String journeyID);
	
	public String getJourneyID();
	
	public void setTypeCode(String typeCode);
	
	public String getTypeCode();
	
	public void setID(String iD);
	
	public String getID();
	
	public void setName(String name);
	
	public String getName();
	
	public void setFirstArrivalLocationID(String firstArrivalLocationID);
	
	public String getFirstArrivalLocationID();
	
	/**
	 * Arrival and departure moments are java.util.Date values rather than strings, so callers pass
	 * real dates, not formatted text.
	 */
	public void setArrivalDateTime(Date arrivalDateTime);
	
	public Date getArrivalDateTime();
	
	public void setDepartureDateTime(Date departureDateTime);
	
	public Date getDepartureDateTime();
}
