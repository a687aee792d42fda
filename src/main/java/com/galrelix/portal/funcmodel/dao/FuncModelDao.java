/*
 * Declares data access for function models, where most methods take caller-built SQL text with
 * positional arguments instead of composing queries themselves.
 */
package com.galrelix.portal.funcmodel.dao;

import com.galrelix.logistics.common.dao.DAO;

import java.util.List;

/**
 * 功能树DAO
 * 
 */
public interface FuncModelDao extends DAO {

	void deleteFuncModel(String funcModelId) throws Exception;

	List getFuncModelBySql(String sql, Object[] args);

	String findLastCode(String queryStr, Object[] args);

	boolean addSuperRoleFuncModel(String roleId, String funcId);

	List getChildFuncModelsByPId(String sql, Object[] args);

}
