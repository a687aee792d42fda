/*
 * Mutable holder for two independent strings, an ID and a journey ID, each null until its own
 * setter runs.
 */
package com.galrelix.app.manifest.xml.bean.response;

public class ResponseBorderTransportMeans
{
  private String JourneyID;

  private String ID;

  public String getID()
  {
    return ID;
  }

  public void setID(String id)
  {
    ID = id;
  }

  public String getJourneyID()
  {
    return JourneyID;
  }

  public void setJourneyID(String journeyID)
  {
    JourneyID = journeyID;
  }

}
