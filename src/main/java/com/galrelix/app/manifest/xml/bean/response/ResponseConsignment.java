/*
 * Carries a contract document, an associated transport document and a response type at consignment
 * level, the same three types ManifestResponse also holds at its top level.
 */
package com.galrelix.app.manifest.xml.bean.response;

public class ResponseConsignment
{

  ResponseTransportContractDocument TransportContractDocument;

  ResponseAssociatedTransportDocument AssociatedTransportDocument;

  /**
   * Package-private like the other fields; all three stay null until set, and each setter keeps
   * the caller's reference, so later changes to a shared document object show through here as
   * well.
   */
  ManifestResponseType ResponseType;

  public ResponseAssociatedTransportDocument getAssociatedTransportDocument()
  {
    return AssociatedTransportDocument;
  }

  public void setAssociatedTransportDocument(ResponseAssociatedTransportDocument associatedTransportDocument)
  {
    AssociatedTransportDocument = associatedTransportDocument;
  }

  public ResponseTransportContractDocument getTransportContractDocument()
  {
    return TransportContractDocument;
  }

  public void setTransportContractDocument(ResponseTransportContractDocument transportContractDocument)
  {
    TransportContractDocument = transportContractDocument;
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
