/*
 * Declares a CreateElement type for the notify party. It holds ID and name strings, a nested
 * Address and an array of Communication entries, the same members as Consignor.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface NotifyParty  extends CreateElement{
    public String NotifyParty= "NotifyParty";

    void setID (String id);
    String getID ();

    void setName (String name);
    String getName ();

    void setAddress (Address address);
    Address getAddress ();

    void setCommunication (Communication[] communication);
    Communication[] getCommunication ();

}
