/*
 * Pairs an equipment identification with a response type, both package-private and null until set;
 * setters keep the passed reference, so one ResponseEquipmentIdentification shared with a
 * ManifestResponse shows the same changes in both.
 */
package com.galrelix.app.manifest.xml.bean.response;

public class ResponseTransportEquipment
{

  ResponseEquipmentIdentification EquipmentIdentification;

  ManifestResponseType ResponseType;

  public ResponseEquipmentIdentification getEquipmentIdentification()
  {
    return EquipmentIdentification;
  }

  public void setEquipmentIdentification(ResponseEquipmentIdentification equipmentIdentification)
  {
    EquipmentIdentification = equipmentIdentification;
  }

  public ManifestResponseType getResponseType()
  {
    return ResponseType;
  }

  public void setResponseType(ManifestResponseType responseType)
  {
    ResponseType = responseType;
  }

}
