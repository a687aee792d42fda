/*
 * Declares a CreateElement type that pairs a seal identifier string with an agency code string.
 */
package com.galrelix.app.manifest.xml.bean.consignment.conta;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface SealID  extends CreateElement{
    /**
     * The constant shares its name with the interface, so callers reach it as SealID.SealID.
     */
    public String SealID = "SealID";
    void setAgencyCode(String agencyCode);
    String getAgencyCode();

    void setSealID(String sealID);
    String getSealID();
}
