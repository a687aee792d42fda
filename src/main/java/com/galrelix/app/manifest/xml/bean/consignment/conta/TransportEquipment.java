/*
 * Declares a CreateElement type for one piece of transport equipment. It holds a nested
 * EquipmentIdentification, three code strings, an array of SealID values, and plain accessors for
 * model, flag, weight and pack count. Seals can be replaced all at once through the array setter
 * or added one at a time through addSealID.
 */
package com.galrelix.app.manifest.xml.bean.consignment.conta;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface TransportEquipment extends CreateElement{
    public String TransportEquipment = "TransportEquipment";

    public void setEquipmentIdentification (EquipmentIdentification equipmentIdentification);
    public EquipmentIdentification getEquipmentIdentification ();


    void setCharacteristicCode (String characteristicCode);
    String getCharacteristicCode ();

    void setSupplierPartyTypeCode (String supplierPartyTypeCode);
    String getSupplierPartyTypeCode ();

    void setFullnessCode (String fullnessCode);
    String getFullnessCode ();

    void setSealID (SealID[] sealIDs);
    SealID[] getSealID ();
    /**
     * Takes a single SealID rather than an array, unlike setSealID.
     */
    void addSealID (SealID sealIDs);



    String getContaModel();

    void setContaModel(String contaModel);

    String getContaFlag();

    void setContaFlag(String contaFlag);

    /**
     * Weight and pack count use the boxed Long type, so either can be null when it has not been
     * set.
     */
    public Long getContaWt();
    public void setContaWt(Long contaWt);

    public Long getContaPackNumber();
    public void setContaPackNumber(Long contaPackNumber);



}
