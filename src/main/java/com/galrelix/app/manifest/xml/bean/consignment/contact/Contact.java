/*
 * Declares a CreateElement type for a named contact person with an array of Communication entries;
 * Consignee nests one of these.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Contact extends CreateElement {
    public String Contact = "Contact";


    public void setName(String name);

    public String getName();

    public void setCommunication(Communication[] commun);

    public Communication[] getCommunication();
}
