/*
 * Pairs a head object with a list of responses; both stay null until set.
 */
package com.galrelix.app.manifest.xml.bean.response;

import java.util.List;

public class ResponseManifest
{

  ResponseManifestHead Head;

  /**
   * Raw List with no element type, so callers of getResponse must cast each element, and nothing
   * here limits what the list holds.
   */
  List Response;


  public ResponseManifestHead getHead()
  {
    return Head;
  }

  public void setHead(ResponseManifestHead head)
  {
    Head = head;
  }

  public List getResponse()
  {
    return Response;
  }

  public void setResponse(List response)
  {
    Response = response;
  }

}
