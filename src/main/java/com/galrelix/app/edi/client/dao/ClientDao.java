/*
 * Persistence contract for clients, adding a delete that also clears user-link rows.
 */
package com.galrelix.app.edi.client.dao;

import com.galrelix.logistics.common.dao.DAO;

public interface ClientDao extends DAO {
	/**
	 * 处理客户的删除操作，同时删除客户与用户之间的关联记录
	 * 
	 * @param clientId
	 *            需要删除的客户的id
	 */
	public void deleteClient(String clientId) throws Exception;
}
