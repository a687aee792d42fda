/*
 * Declares a CreateElement type for the consignor party. It holds ID and name strings, a nested
 * Address and an array of Communication entries, but no Contact.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Consignor  extends CreateElement{
    public String Consignor = "Consignor";
    public void setID(String id);
    public String getID();

    public void setName(String name);
    public String getName();

    public void setAddress(Address address);
    public Address getAddress();


    public void setCommunication(Communication[] Communication);
    public Communication[] getCommunication();

}
