/*
 * Declares company-level data access: removing a company's client, administrator role and
 * administrator user, each reporting success as a boolean, plus looking up port records by two
 * codes.
 */
package com.galrelix.portal.company.dao;

import com.galrelix.app.edi.to.Client;
import com.galrelix.logistics.common.dao.DAO;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;

import java.util.List;

/**
 * 单位信息DAO
 *
 *
 */
public interface CompanyDao extends DAO {

    public boolean removeCompanyClient(Client client);

    public boolean removeCompanyAdminRole(Role role);

    public boolean removeCompanyAdminUser(User user);

    public List getPortRef(String portCode ,String customCode);

}
