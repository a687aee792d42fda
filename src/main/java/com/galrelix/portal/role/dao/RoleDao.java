package com.galrelix.portal.role.dao;

import com.galrelix.logistics.common.dao.DAO;

import java.util.List;

/**
 * Role rights, role-user links and admin-role company lookups. The methods taking strSQL run
 * caller-built SQL. The columns each method reads must be present in that SQL.
 */
public interface RoleDao  extends DAO{
	
	
	
	/**
	 * getRoleModelRight:(获取角色对应的权限). 	<br/>
	 *
	 * @param strSQL
	 * @return
	 */
	public List  getRoleModelRight(String strSQL);
	
	
	
	/**
	 * removeRoleRight:(移除角色对应的权限). 	<br/>
	 *
	 * @param roleId
	 * @return
	 */
	public boolean removeRoleRight(String roleId);
	
	/**
	 * updateRoleRight:(保存角色权限). 	<br/>
	 * @param roleId
	 * @param funcModelId
	 * @return
	 */
	public boolean updateRoleRight(String roleId,String[] funcModelId);
	/**
	 * 
	 * deleteRoelFuncModel:删除T_ROLE_FUNCMODEL中的数据. 	<br/>
	 *
	 * @param roleId
	 * @throws Exception
	 */
	public void deleteRoelFuncModel(String roleId)throws Exception;
	/**
	 * 
	 * deleteRoleAuthorization:删除T_USER_ROLE表中的数据. 	<br/>
	 *
	 * @param roleId
	 * @throws Exception
	 */
	public void deleteRoleAuthorization(String roleId)throws Exception;
	/**
	 * 
	 * getNotSaveAdminRoleCompanyst:设置管理员角色时，获取根据角色级别获取符合要求的公司. 	<br/>
	 *
	 * @param strSQL
	 * @param roleLevle
	 * @return
	 */
	public List getNotSaveAdminRoleCompanyst(String strSQL,String roleLevle);
}
