/*
 * Declares a CreateElement type for an item's packaging: a quantity, a type code, and marks and
 * numbers, all held as strings.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface ConsignmentItemPackaging  extends CreateElement{
    public String ConsignmentItemPackaging = "ConsignmentItemPackaging";
    /**
     * The quantity is a String here, unlike the Long pack count on TransportEquipment.
     */
    public void setQuantityQuantity (String QuantityQuantity);

    public String getQuantityQuantity ();

    public void setTypeCode (String typeCode);

    public String getTypeCode ();

    public void setMarksNumbers (String marksNumbers);

    public String getMarksNumbers ();
}
