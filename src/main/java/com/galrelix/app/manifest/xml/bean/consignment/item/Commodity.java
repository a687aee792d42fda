/*
 * Declares a CreateElement type that describes goods with three strings: a cargo description, a
 * UNDG code and a tariff classification code. ConsignmentItem nests one of these.
 */
package com.galrelix.app.manifest.xml.bean.consignment.item;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Commodity extends    CreateElement{
        public String Commodity = "Commodity";

    public void setCargoDescription (String cargoDescription);

    public String getCargoDescription ();

    public void setUNDGCode (String undgCode);

    public String getUNDGCode ();

    public void setTariffClassificationCode (String tariffClassificationCode);

    public String getTariffClassificationCode ();

}
