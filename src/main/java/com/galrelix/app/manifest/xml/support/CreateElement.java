package com.galrelix.app.manifest.xml.support;

import org.dom4j.Element;

/**
 * Implementations attach their element to the parent they receive and read shared settings through
 * the PrameterMap.
 */
public interface CreateElement
{
  /**
   * XML 标签构造
   * 
   * @param parentElement
   * @return xmlElement
   */
  Element addElement(Element parentElement);

  /**
   * 配置参数Map 
   */
  PrameterMap getPrameterMap();

  /**
   * 设置配置参数Map
   * 
   * @param map
   */
  void setPrameterMap(PrameterMap map);

}
