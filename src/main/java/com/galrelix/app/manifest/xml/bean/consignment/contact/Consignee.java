/*
 * Declares a CreateElement type for the consignee party. It holds ID and name strings, a nested
 * Address, an array of Communication entries and a nested Contact.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Consignee  extends CreateElement{
    public String Consignee = "Consignee";

    public void setID(String id);
    public String getID();

    public void setName(String name);

    public String getName();

    public void setAddress(Address address);
    public Address getAddress();

    public void setCommunication(Communication[] commun);
    public Communication[] getCommunication();

    /**
     * Unlike Consignor, this party also carries a Contact, which has its own name and
     * communications.
     */
    public void setContact(Contact contact);
    public Contact getContact();


}
