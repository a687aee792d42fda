/*
 * Declares a CreateElement type for a postal address held as six strings: line, city name, country
 * sub-entity ID and name, postcode, and country code.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Address  extends CreateElement{
    public String Address = "Address";

    void setLine (String line);

    void setCityName (String cityName);

    void setCountrySubEntityID (String countrySubEntityID);

    void setCountrySubEntityName (String countrySubEntityName);

    void setPostcodeID (String postcodeID);

    void setCountryCode (String countryCode);


    /**
     * The getters are grouped apart from the setters but cover the same six properties, one getter
     * for each.
     */
    public String getCityName();

    public String getCountryCode();

    public String getCountrySubEntityID();

    public String getCountrySubEntityName();

    public String getLine();

    public String getPostcodeID();

}
