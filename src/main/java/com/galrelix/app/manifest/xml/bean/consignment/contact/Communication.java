/*
 * Declares a CreateElement type for one communication entry: an ID string paired with a type ID
 * string.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Communication  extends CreateElement{
    public String Communication = "Communication";

    public void setID(String id);
    public String getID();

    public String getTypeID();

    public void setTypeID(String contactTypeID);
}
