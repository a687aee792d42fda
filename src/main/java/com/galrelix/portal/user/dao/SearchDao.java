/*
 * DAO contract for deleting a user's stored search-log entries for one search root.
 */
package com.galrelix.portal.user.dao;

import com.galrelix.logistics.common.dao.DAO;

public interface SearchDao extends DAO{
	void deleteSearchLog(Long userId,String searchRoot);
}
