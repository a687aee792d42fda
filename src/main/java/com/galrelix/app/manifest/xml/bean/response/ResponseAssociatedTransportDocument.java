/*
 * Mutable holder for a single ID string, null until setID runs.
 */
package com.galrelix.app.manifest.xml.bean.response;

public class ResponseAssociatedTransportDocument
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
