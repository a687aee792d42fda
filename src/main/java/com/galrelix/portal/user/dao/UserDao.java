/*
 * DAO contract for user data. It covers password updates run from SQL the caller builds, and
 * removing a user's role and client links. It also covers lookups that turn role ids into a string
 * of function codes, and that load a user's role links or function models for menus and toolbars.
 */
package com.galrelix.portal.user.dao;

import com.galrelix.logistics.common.dao.DAO;

import java.util.List;

public interface UserDao extends DAO{	
	public void updatePassword(String sql);
	public void updatePasswordIsModify(String sql);
	public void deleteUserAuthorization(String userId)throws Exception;
	public void deleteUserClientAuthorization(String userId)throws Exception;
	public String getRoleFuncModelCode(String roleIds,List listIds);
	public String getRoleTopFuncModelCode(String roleIds,List listIds);
	public String getRoleFuncModelCode(String roleIds,String roleEnable);
	public List getUserRoleList(String sqlString,String roleEnable,String userId);
	public List getFuncModelsList(String sqlString,String funcSystemType);
	public List getFuncModelsToolBarList(String sqlString,String funcSystemType);
}
