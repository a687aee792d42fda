/*
 * Contract for a response type with a settable code and text, added on top of CreateElement;
 * ResponseType is a string constant.
 */
package com.galrelix.app.manifest.xml.bean.response;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ManifestResponseType extends CreateElement
{

  String ResponseType = "ResponseType";

  String getCode();

  void setCode(String code);

  String getText();

  void setText(String text);

}
