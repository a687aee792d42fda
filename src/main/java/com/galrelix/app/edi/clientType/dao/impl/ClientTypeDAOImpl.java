/*
 * Concrete client-type DAO whose behavior comes wholly from BaseDAO, with no added members.
 */
package com.galrelix.app.edi.clientType.dao.impl;

import com.galrelix.app.edi.clientType.dao.ClientTypeDAO;
import com.galrelix.logistics.common.dao.BaseDAO;

public class ClientTypeDAOImpl extends BaseDAO implements ClientTypeDAO {
	
}
