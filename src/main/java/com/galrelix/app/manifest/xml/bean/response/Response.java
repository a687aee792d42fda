/*
 * Declares a response node that can build itself into a dom4j element through CreateElement and
 * exposes a border transport means, arrays of consignments and transport equipment, and a response
 * type.
 */
package com.galrelix.app.manifest.xml.bean.response;

import com.galrelix.app.manifest.xml.bean.border.BorderTransportMeans;
import com.galrelix.app.manifest.xml.bean.consignment.Consignment;
import com.galrelix.app.manifest.xml.bean.consignment.conta.TransportEquipment;
import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Response extends CreateElement
{

  /**
   * Interface field, so implicitly public static final; from outside it is reached as
   * Response.Response.
   */
  String Response = "Response";

  BorderTransportMeans getBorderTransportMeans();

  void setBorderTransportMeans(BorderTransportMeans borderTransportMeans);

  Consignment[] getConsignment();

  void setConsignment(Consignment[] consignment);

  TransportEquipment[] getTransportEquipment();

  void setTransportEquipment(TransportEquipment[] transportEquipment);

  ResponseManifestType getResponseType();

  void setResponseType(ResponseManifestType responseType);
}
