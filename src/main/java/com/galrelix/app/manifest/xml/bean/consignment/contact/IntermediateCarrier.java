/*
 * Declares a CreateElement type for an intermediate carrier, identified only by an ID string, with
 * an array of Communication entries and no name or address.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface IntermediateCarrier extends CreateElement {
    public String IntermediateCarrier = "IntermediateCarrier";
    public void setID(String id);
    public String getID();

    public void setCommunication(Communication[] Communication);
    public Communication[] getCommunication();

}
