/*
 * Holds one flat manifest response as plain mutable fields: a border transport means, a
 * consignment, contract and associated transport documents, transport equipment, an equipment
 * identification and a response type. Every field starts null and each setter stores the reference
 * it receives, so callers fill only the parts that apply and read the rest back as null. The same
 * document, identification and response-type types also sit nested inside ResponseConsignment and
 * ResponseTransportEquipment, so one value may be set here, there or in both, and nothing keeps
 * the copies in step.
 */
package com.galrelix.app.manifest.xml.bean.response;

/**
 * Title: ManifestResponse
 *
 */
public class ManifestResponse
{
  /**
   * Fields have package access, so other classes in this package can read or replace them directly
   * without going through the accessors below.
   */
  ResponseBorderTransportMeans BorderTransportMeans;

  ResponseConsignment Consignment;

  ResponseTransportContractDocument TransportContractDocument;

  ResponseAssociatedTransportDocument AssociatedTransportDocument;

  ResponseTransportEquipment TransportEquipment;

  ResponseEquipmentIdentification EquipmentIdentification;

  ManifestResponseType ResponseType;

  public ManifestResponseType getResponseType()
  {
    return ResponseType;
  }

  public void setResponseType(ManifestResponseType responseType)
  {
    ResponseType = responseType;
  }

  public ResponseBorderTransportMeans getBorderTransportMeans()
  {
    return BorderTransportMeans;
  }

  public void setBorderTransportMeans(ResponseBorderTransportMeans borderTransportMeans)
  {
    BorderTransportMeans = borderTransportMeans;
  }

  public ResponseAssociatedTransportDocument getAssociatedTransportDocument()
  {
    return AssociatedTransportDocument;
  }

  public void setAssociatedTransportDocument(ResponseAssociatedTransportDocument associatedTransportDocument)
  {
    AssociatedTransportDocument = associatedTransportDocument;
  }

  public ResponseConsignment getConsignment()
  {
    return Consignment;
  }

  public void setConsignment(ResponseConsignment consignment)
  {
    Consignment = consignment;
  }

  public ResponseEquipmentIdentification getEquipmentIdentification()
  {
    return EquipmentIdentification;
  }

  public void setEquipmentIdentification(ResponseEquipmentIdentification equipmentIdentification)
  {
    EquipmentIdentification = equipmentIdentification;
  }

  public ResponseTransportContractDocument getTransportContractDocument()
  {
    return TransportContractDocument;
  }

  public void setTransportContractDocument(ResponseTransportContractDocument transportContractDocument)
  {
    TransportContractDocument = transportContractDocument;
  }

  public ResponseTransportEquipment getTransportEquipment()
  {
    return TransportEquipment;
  }

  public void setTransportEquipment(ResponseTransportEquipment transportEquipment)
  {
    TransportEquipment = transportEquipment;
  }

}
