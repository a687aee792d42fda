/*
 * Log DAO with no behaviour beyond what BaseDAO supplies.
 */
package com.galrelix.portal.user.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.portal.user.dao.LogDAO;

public class LogDAOImpl extends BaseDAO implements LogDAO {
}
