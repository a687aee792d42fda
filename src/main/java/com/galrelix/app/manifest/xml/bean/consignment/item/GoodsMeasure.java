/*
 * Declares a CreateElement type that holds one gross mass measure, kept as a String rather than a
 * number.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface GoodsMeasure  extends CreateElement{
    public String GoodsMeasure = "GoodsMeasure";

    public void setGrossMassMeasure (String grossMassMeasure);

    public String getGrossMassMeasure ();

}
