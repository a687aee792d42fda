/*
 * Accessors for one consignment within a declaration. Most properties are nested CreateElement
 * parts, each covering one sub-element such as transport documents, locations, parties and
 * equipment. Four of them are arrays, so a consignment can hold several routing countries, customs
 * status codes, equipment entries and goods items. Two measures are Double, and a trailing group
 * of plain strings sits beside the nested parts.
 */
package com.galrelix.app.manifest.xml.bean.consignment;

import com.galrelix.app.manifest.xml.bean.consignment.conta.TransportEquipment;
import com.galrelix.app.manifest.xml.bean.consignment.contact.Consignee;
import com.galrelix.app.manifest.xml.bean.consignment.contact.Consignor;
import com.galrelix.app.manifest.xml.bean.consignment.contact.IntermediateCarrier;
import com.galrelix.app.manifest.xml.bean.consignment.contact.NotifyParty;
import com.galrelix.app.manifest.xml.bean.consignment.contact.UNDGContact;
import com.galrelix.app.manifest.xml.bean.consignment.item.ConsignmentItem;
import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Consignment extends CreateElement{
	/**
	 * Interface fields are implicitly public static final; this one's text matches the type name,
	 * as in the other part types.
	 */
	final String Consignment = "Consignment";
	
	/**
	 * The contract document nests its own change reason code array and consolidator and
	 * deconsolidator parts.
	 */
	public void setTransportContractDocument(TransportContractDocument contractDocument);
	
	public TransportContractDocument getTransportContractDocument();
	
	public void setAssociatedTransportDocument(AssociatedTransportDocument associatedTransportDocument);

	public AssociatedTransportDocument getAssociatedTransportDocument();
	
	/**
	 * Boxed Double, so the signature admits null; a caller that unboxes the value throws on null.
	 */
	public void setGrossVolumeMeasure(Double grossVolumeMeasure);
	
	public Double getGrossVolumeMeasure();
	
	/**
	 * Amount and currency type code travel together in ValueAmount, apart from the plain currency
	 * string further down.
	 */
	public void setValueAmount(ValueAmount valueAmount);
	
	public ValueAmount getValueAmount();
	
	public void setLoadingLocation(LoadingLocation loadingLocation);
	
	public LoadingLocation getLoadingLocation();
	
	/**
	 * UnloadingLocation keeps its arrival date as a String, while LoadingLocation uses a Date, so
	 * callers convert differently for the two.
	 */
	public void setUnloadingLocation(UnloadingLocation unloadingLocation);
	
	public UnloadingLocation getUnloadingLocation();
	
	public void setGoodsReceiptPlace(GoodsReceiptPlace goodsReceiptPlace);
	
	public GoodsReceiptPlace getGoodsReceiptPlace();

	public void setTranshipmentLocation(TranshipmentLocation transhipmentLocation);
	
	public TranshipmentLocation getTranshipmentLocation();
	
	public void setTransitDestination(
			TransitDestination transitDestination);
	
	public TransitDestination getTransitDestination();
	
	/**
	 * An array, so several routing country codes can be given, one element per code.
	 */
	public void setRoutingCountryCode(
			RoutingCountryCode[] routingCountryCode);
	
	public RoutingCountryCode[] getRoutingCountryCode();
	
	public void setGoodsConsignedPlace(GoodsConsignedPlace goodsConsignedPlace);
	
	public GoodsConsignedPlace getGoodsConsignedPlace();
	
	/**
	 * Likewise an array, one CustomsStatusCode part per status code.
	 */
	public void setCustomsStatusCode(
			CustomsStatusCode[] customsStatusCode);
	
	public CustomsStatusCode[] getCustomsStatusCode();
	
	public void setFreightPayment(FreightPayment freightPayment);
	
	public FreightPayment getFreightPayment();
	
	public void setConsignmentPackaging(ConsignmentPackaging consignmentPackaging);
	
	public ConsignmentPackaging getConsignmentPackaging();
	
	/**
	 * Boxed like the volume measure, so the same null rule applies.
	 */
	public void setTotalGrossMassMeasure(Double totalGrossMassMeasure);
	
	public Double getTotalGrossMassMeasure();
	
	public void setPreviousCustomsDocument(PreviousCustomsDocument previousCustomsDocument);
	
	public PreviousCustomsDocument getPreviousCustomsDocument();
	
	public void setDeliveryDestination(DeliveryDestination deliveryDestination);
	
	public DeliveryDestination getDeliveryDestination();
	
	public void setHandling(Handling handling);
	
	public Handling getHandling();
	
	/**
	 * The party parts (intermediate carrier, consignee, consignor, notify party, UNDG contact)
	 * come from the contact package.
	 */
	public void setIntermediateCarrier(IntermediateCarrier intermediateCarrier);
	
	public IntermediateCarrier getIntermediateCarrier();
	
	public void setConsignee(Consignee consignee);
	
  public Consignee getConsignee();
	
	public void setConsignor(Consignor consignor);
	
	public Consignor getConsignor();
	
	public void setNotifyParty(NotifyParty notifyParty);
	
	public NotifyParty getNotifyParty();
	
	public void setUNDGContact(UNDGContact undgContact);
	
	public UNDGContact getUNDGContact();
	
	/**
	 * Equipment entries and goods items are the last two repeated children, each set as a whole
	 * array.
	 */
	public void setTransportEquipment(TransportEquipment[] transportEquipment);
	
	public TransportEquipment[] getTransportEquipment();
	
	public void setConsignmentItem(ConsignmentItem[] consignmentItem);
	
	public ConsignmentItem[] getConsignmentItem();
	
	/**
	 * From here on the properties are plain strings, not CreateElement parts, so they hold bare
	 * values with no nested structure.
	 */
	public String getBillFlag();

	public void setBillFlag(String billFlag);
	
	public String getLoadingPort();
	
	public void setLoadingPort(String loadingPort);
	
	public String getDestinationPort();
	
	public void setDestinationPort(String destinationPort);
	
	public String getDistrictCode();
	
	public void setDistrictCode(String districtCode);
	
	public String getDistrictPlace();
	
	public void setDistrictPlace(String districtPlace);

  public String getWrapType();

  public void setWrapType(String wrapType);

  /**
   * A currency code held as a plain string, separate from the currency type code inside
   * ValueAmount.
   */
  public String getCurrCode();
	
	public void setCurrCode(String currCode);
	
	public String getOpMode();
	
	public void setOpMode(String opMode);

	
}
