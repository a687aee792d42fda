/*
 * Typed DAO for client types that adds no methods beyond DAO.
 */
package com.galrelix.app.edi.clientType.dao;

import com.galrelix.logistics.common.dao.DAO;

public interface ClientTypeDAO extends DAO {
	

}
