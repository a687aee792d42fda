/*
 * Declares a CreateElement type for one line of a consignment, identified by a sequence number
 * string and built from nested types. Packaging, commodity, additional information, goods measure,
 * customs procedure and origin are each held singly. Equipment identifications and UCRs are held
 * as arrays. The nested types from this package and EquipmentIdentification all extend
 * CreateElement themselves.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.bean.AdditionalInformation;
import com.galrelix.app.manifest.xml.bean.consignment.conta.EquipmentIdentification;
import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ConsignmentItem  extends   CreateElement{
    public String ConsignmentItem = "ConsignmentItem";

    /**
     * The sequence number is kept as a String, not as a numeric type.
     */
    public void setSequenceNumeric (String sequenceNumeric);

    public String getSequenceNumeric ();


    public void setConsignmentItemPackaging (ConsignmentItemPackaging consignmentItemPackaging);
    public ConsignmentItemPackaging getConsignmentItemPackaging ();

    public void setCommodity (Commodity commodity);
    public Commodity getCommodity ();

    public void setAdditionalInformation (AdditionalInformation additionalInformation);
    public AdditionalInformation getAdditionalInformation ();

    public void setGoodsMeasure (GoodsMeasure goodsMeasure);
    public GoodsMeasure getGoodsMeasure ();

    /**
     * Takes an array, whereas TransportEquipment holds a single EquipmentIdentification.
     */
    public void setEquipmentIdentification (EquipmentIdentification[] equipmentIdentification);
    public EquipmentIdentification[] getEquipmentIdentification ();

    public void setCustomsProcedure (CustomsProcedure customsProcedure);
    public CustomsProcedure getCustomsProcedure ();

    public void setUCR (UCR[] ucrs);
    public UCR[] getUCR ();

    public void setOrigin (Origin origin);
    public Origin getOrigin ();

}
