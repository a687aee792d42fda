/*
 * Declares a CreateElement type that holds the origin country code string for a consignment item.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Origin  extends CreateElement{
    public String Origin = "Origin";

    public void setOriginCountryCode (String originCountryCode);

    public String getOriginCountryCode ();

}
