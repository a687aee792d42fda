/*
 * Implements company cleanup and port lookup on top of BaseDAO's update, query and remove helpers.
 * Each remove method first deletes the link-table rows that reference the object and then removes
 * the object itself. Each catches RuntimeException, prints it and returns false instead of
 * throwing. Role removal also clears the role's user links through removeRoleUser, so one call
 * clears the role and both kinds of links.
 */
package com.galrelix.portal.company.dao.impl;

import com.galrelix.app.edi.to.Client;
import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.logistics.common.support.ResultSetCallBacker;
import com.galrelix.portal.company.dao.CompanyDao;
import com.galrelix.portal.to.ProtRef;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 单位信息DAO实现
 *
 *
 */
public class CompanyDaoImpl extends BaseDAO implements CompanyDao {
    public boolean removeCompanyClient(Client client) {
        boolean result = false;
        StringBuffer strBuffer = new StringBuffer();
        // Without a client id nothing is deleted and false is returned, the same as for a null
        // client.
        if (client != null && client.getClientId() != null) {
            strBuffer.append("delete from  portal.T_USER_CLIENT where CLIENT_ID=?");
            try {
                // T_USER_CLIENT rows go first, then the Client entity; a failure in either step is
                // caught and turned into false.
                processUpdateWithoutBatch(strBuffer.toString(), new Object[]{client.getClientId()});
                removeObject(Client.class, client.getClientId());
                return true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return result;
            }
        }
        return false;
    }

    public boolean removeCompanyAdminRole(Role role) {
        boolean result = false;
        StringBuffer strBuffer = new StringBuffer();
        if (role == null) {
            return false;
        }
        strBuffer.append("delete from portal.T_ROLE_FUNCMODEL where ROLE_ID=").append(role.getRoleId());
        try {
            // The order is function-model links, then user links, then the Role. removeRoleUser
            // catches its own failures, so its false result does not stop the Role removal or the
            // true return.
            processUpdateWithoutBatch(strBuffer.toString(), null);
            removeRoleUser(role);
            removeObject(Role.class, role.getRoleId());
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return result;
        }
    }

    public boolean removeCompanyAdminUser(User user) {
        boolean result = false;
        StringBuffer strBuffer = new StringBuffer();
        if (user == null) {
            return false;
        }
        strBuffer.append("delete from  portal.T_USER_ROLE where USER_ID=").append(user.getUserId());
        try {
            // The user's role links are deleted before the User entity is removed.
            processUpdateWithoutBatch(strBuffer.toString(), null);
            removeObject(User.class, user.getUserId());
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Deletes every T_USER_ROLE row for the role, writing the id as a quoted literal. It returns
     * false for a null role or a failed update.
     */
    private boolean removeRoleUser(Role role) {
        boolean result = false;
        StringBuffer strBuffer = new StringBuffer();
        if (role == null) {
            return false;
        }
        strBuffer.append("delete from  portal.T_USER_ROLE where ROLE_ID='").append(String.valueOf(role.getRoleId())).append("'");
        try {
            processUpdateWithoutBatch(strBuffer.toString(), null);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return result;
        }
    }


    /**
     * Builds a list of ProtRef holding the FTP user and password for A_PORT rows that match both
     * codes. portCode is bound to CLIENT_ID and customCode to CUSTOM_CODE. If no row matches, the
     * list comes back empty.
     */
    public List getPortRef(String portCode , String customCode){
        log.info("String portCode====>"+portCode+"String customCode====>"+customCode);
        final StringBuffer buffer= new StringBuffer();
        buffer.append("select t.FTP_USER,t.FTP_PWD from arrival.A_PORT  t where t.CLIENT_ID=? and t.CUSTOM_CODE=?");
        log.info("strQuery="+buffer.toString());
        List list = (List)processQuery(buffer.toString(), new Object[]{portCode, customCode},
                new ResultSetCallBacker() {
                    // Columns are read by position, so 1 is FTP_USER and 2 is FTP_PWD, following
                    // the select order.
                    public Object extractData(ResultSet rs) throws SQLException {
                        List list = new ArrayList();
                        while (rs.next()) {
                            ProtRef portRef =new ProtRef();
                            portRef.setFtpUser(rs.getString(1));
                            portRef.setFtpPwd(rs.getString(2));
                            list.add(portRef);
                        }
                        return list;
                    }
                });

        return list;
    }



}
