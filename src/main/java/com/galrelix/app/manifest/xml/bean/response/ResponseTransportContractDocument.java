/*
 * Mutable holder for a single ID string, null until set.
 */
package com.galrelix.app.manifest.xml.bean.response;

public class ResponseTransportContractDocument
{

  private String ID;

  public String getID()
  {
    return ID;
  }

  public void setID(String id)
  {
    ID = id;
  }

}
