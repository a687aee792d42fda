/*
 * Stores the settings behind PrameterMap in three mutable fields, so subclasses inherit working
 * accessors without adding code. docType and serviceOperator start with fixed default strings,
 * while the common parameter map starts null until setCommonPrameter supplies one.
 */
package com.galrelix.app.manifest.xml.support;

import java.util.Map;

/**
 * Title: AbstractPrameterHelp
 * 
 * Description: 各XML 创建 一些通用的参数
 *
 */
public abstract class AbstractPrameterHelp implements PrameterMap
{

  /**
   * getCommonPrameter returns this same reference, so edits a caller makes to the map are seen by
   * every holder of this object.
   */
  protected Map commonPrameter = null;

  protected String docType = "MANIFEST_DECL_SHIP_IMPORT";

  protected String serviceOperator = "FIRST";

  @Override
  public Map getCommonPrameter()
  {
    return commonPrameter;
  }

  @Override
  public String getDocType()
  {
    return docType;
  }

  @Override
  public String getServiceOperator()
  {
    return serviceOperator;
  }

  @Override
  public void setCommonPrameter(Map commonPrameter)
  {
    this.commonPrameter = commonPrameter;
  }

  @Override
  public void setDocType(String docType)
  {
    this.docType = docType;
  }

  @Override
  public void setServiceOperator(String operatorType)
  {
    this.serviceOperator = operatorType;
  }

}
