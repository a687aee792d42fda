/*
 * Marker DAO interface for logs that adds nothing to the shared DAO contract.
 */
package com.galrelix.portal.user.dao;

import com.galrelix.logistics.common.dao.DAO;

public interface LogDAO extends DAO{
}
