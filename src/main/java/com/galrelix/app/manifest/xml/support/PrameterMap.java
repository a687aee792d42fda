/*
 * Contract for reading and replacing a doc type, a service operator and a raw map of common
 * parameters.
 */
package com.galrelix.app.manifest.xml.support;

import java.util.Map;

public interface PrameterMap
{

  void setDocType(String docType);

  String getDocType();

  void setServiceOperator(String serviceOperator);

  String getServiceOperator();

  void setCommonPrameter(Map commonPrameter);

  Map getCommonPrameter();

}
