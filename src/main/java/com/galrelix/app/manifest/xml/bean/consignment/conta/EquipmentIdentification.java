/*
 * Declares a CreateElement type that carries one ID string, with a constant whose value matches
 * the interface's own simple name.
 */
package com.galrelix.app.manifest.xml.bean.consignment.conta;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface EquipmentIdentification  extends CreateElement{
    public String  EquipmentIdentification = "EquipmentIdentification";
    void setID(String id);
    String getID();
}
