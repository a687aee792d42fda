/*
 * Declares a CreateElement type that holds one ID string; ConsignmentItem keeps these as an array.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface UCR  extends CreateElement{
    public String UCR = "UCR";

    public void setID (String id);

    public String getID ();

}
