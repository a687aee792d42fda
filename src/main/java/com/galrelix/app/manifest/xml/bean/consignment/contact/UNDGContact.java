/*
 * Declares a CreateElement type holding a name and an array of Communication entries, the same
 * members as Contact but under a separate type.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface UNDGContact extends CreateElement {
    public String UNDGContact = "UNDGContact";

    public void setName(String name);

    public String getName();

    public void setCommunication(Communication[] Communication);

    public Communication[] getCommunication();
}
