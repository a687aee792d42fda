/*
 * Declares the company service. It covers fetching, adding, updating and removing companies, and
 * paging company lists in three variants through PageHelpBean. It also looks up a company's role,
 * administrator, type, configuration and port reference. Changes report their outcome as a
 * Message, and addCompanyInfo receives the request together with the company, its role and its
 * admin user.
 */
package com.galrelix.portal.company.service;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.CompanyInfo;
import com.galrelix.portal.to.CompanyType;
import com.galrelix.portal.to.ConfigInfo;
import com.galrelix.portal.to.ProtRef;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface CompanyManager extends Manager {

    public CompanyInfo getCompany(String companyId);

    public Message addCompany(CompanyInfo company);

    public Message addCompanyInfo(HttpServletRequest request, CompanyInfo company, Role companyRole, User admin);

    public Message updateCompany(CompanyInfo company);

    public Message removeCompany(String companyId);

    public PageHelpBean getPageCompanyList(PageHelpBean pageHelp);

    public PageHelpBean getPageBaseCompanyList(PageHelpBean pageHelp);

    public PageHelpBean getPageAllCompanyList(PageHelpBean pageHelp);

    public List getCompanyList();

    public List getCompanyTypeList();

    public Role getRole(String companyId);

    public User getAdmin(String companyId);

    public void addCompanyRollBack();

    public CompanyType getCompanyType(String companyTypeCode);

    public boolean checkCompanyUser(String userCode);

    /**
     * Returns a single ProtRef, whereas CompanyDao.getPortRef returns a list for the same two
     * codes.
     */
    public ProtRef getPortRef(String portCode , String cutomCode);

    public ConfigInfo getCompanyConfigInfo(String companyCode);

    public List getRoleList(String roleType);

}
