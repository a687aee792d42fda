/*
 * Declares a CreateElement type that holds a single current code string for an item's customs
 * procedure.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface CustomsProcedure  extends CreateElement{
    public String CustomsProcedure = "CustomsProcedure";

    public void setCurrentCode (String currentCode);

    public String getCurrentCode ();
}
