/*
 * Marker interface for configuration data access; it adds nothing to DAO.
 */
package com.galrelix.portal.config.dao;

import com.galrelix.logistics.common.dao.DAO;

public interface ConfiDao extends DAO {

}
