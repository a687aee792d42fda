/*
 * Declares flat accessors for one party on a bill: contact and bill keys plus a bill number,
 * company identity, address and communication fields, and a separate named contact with its own
 * communications. Unlike the nested element types beside it, this interface does not extend
 * CreateElement.
 */
package com.galrelix.app.manifest.xml.bean.consignment.contact;

/**
 *  提单联系人信息接口
 */
public interface ContactInfo {


    /**
     * contactId and billId are boxed Long values, so null can mark a key that has not been
     * assigned.
     */
    public Long getContactId() ;

    public void setContactId(Long contactId) ;

    public Long getBillId();

    public void setBillId(Long billId);

    public String getBillNo();

    public void setBillNo(String billNo) ;

    /**
     * The company type is a Long, while company code and name are strings.
     */
    public Long getCompanyType() ;

    public void setCompanyType(Long companyType);

    public String getCompanyCode();

    public void setCompanyCode(String companyCode);

    public String getCompanyName();

    public void setCompanyName(String companyName);

    /**
     * Company communications are flattened into three fixed type and number slots instead of an
     * array, so at most three entries can be held. A caller building a Communication array must
     * pair each type with the number that has the same suffix.
     */
    public String getCommunicationType1();

    public void setCommunicationType1(String communicationType1);

    public String getCommunicationNo1();

    public void setCommunicationNo1(String communicationNo1);

    public String getCommunicationType2();

    public void setCommunicationType2(String communicationType2);

    public String getCommunicationNo2();

    public void setCommunicationNo2(String communicationNo2);

    public String getCommunicationType3();

    public void setCommunicationType3(String communicationType3);

    public String getCommunicationNo3();

    public void setCommunicationNo3(String communicationNo3);

    /**
     * The company address is kept as five separate strings plus a country code rather than as a
     * nested Address.
     */
    public String getCompanyLine();

    public void setCompanyLine(String companyLine);

    public String getCompanyCityName();

    public void setCompanyCityName(String companyCityName);

    public String getCompanyProvinceCode();

    public void setCompanyProvinceCode(String companyProvinceCode);

    public String getCompanyProvinceName();

    public void setCompanyProvinceName(String companyProvinceName);

    public String getCompanyProvincePostcode();

    public void setCompanyProvincePostcode(String companyProvincePostcode);

    public String getCompanyCountryCode();

    public void setCompanyCountryCode(String companyCountryCode);

    /**
     * The contact person repeats the same three-slot type and number pattern, separate from the
     * company's slots.
     */
    public String getContactName();

    public void setContactName(String contactName);

    public String getContactCommunitionType1();

    public void setContactCommunitionType1(String contactCommunitionType1);

    public String getContactCommunitionNo1();

    public void setContactCommunitionNo1(String contactCommunitionNo1);

    public String getContactCommunitionType2();

    public void setContactCommunitionType2(String contactCommunitionType2);

    public String getContactCommunitionNo2();

    public void setContactCommunitionNo2(String contactCommunitionNo2);

    public String getContactCommunitionType3();

    public void setContactCommunitionType3(String contactCommunitionType3);

    public String getContactCommunitionNo3();

    public void setContactCommunitionNo3(String contactCommunitionNo3);
}
