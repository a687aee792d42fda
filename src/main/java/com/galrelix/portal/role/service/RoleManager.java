package com.galrelix.portal.role.service;

import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CustomsCode;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserRole;

import java.util.List;

/**
 * Role, authorization, rights-tree and customer-company operations. getRoles has three overloads.
 * A call passing a bare null matches both the Object[] and String forms and won't compile without
 * a cast.
 */
public interface RoleManager {
	/** -------------角色操作相关----------------------------------*/
	/**
	 * 添加角色
	 * @param role 角色实体
	 * @return 操作的结果信息 Message 
	 */
	public Message addRole(Role role);
	
	/**
	 * 更新角色
	 * @param role 角色对象
	 * @return 操作的结果信息 Message 
	 */
	public Message updateRole(Role role);
	
	/**
	 * 删除角色
	 * @param role 角色
	 * @return 操作的结果信息 Message 
	 */
	public Message removeRole(Role role);
	
	/**
	 * 获得所有的角色列表
	 * @return List 保存所有角色的列表
	 */
	public List getRoles();
	
	/**
	 * 获取角色实体
	 * @param roleId 角色ID
	 * @return Role 角色实体
	 */
	public Role getRole(String roleId);
	
	/**
	 * 分页获取角色列表
	 * @param pageHelpBean 分页实体
	 * @return pageHelpBean 分页实体(更新分页实体中的实体列表)
	 */
	public PageHelpBean getPageRoleList(PageHelpBean pageHelpBean);
	
	/**
	 * 获取某个用户具有的角色列表
	 * @param user 用户
	 * @return List 保存角色列表
	 */
	public List getUserRole(User user);
	
	/**
	 * 是否是gzeport的公司
	 * @param companyId 公司ID
	 * @return 
	 */
	public boolean isGalrelix(String companyId);
	/**
	 * 获取角色列表,返回数组角色或者角色ID－－－》角色
	 * @param roleIds 角色ID或者角色 对象串
	 * @return List 包含所有的角色 Role列表
	 */
	public List getRoles(Object[] roleIds);
	
	/**
	 * 获取某个公司下的所有的角色列表
	 * @param companyId 公司ID
	 * @return 注：某个公司下的所有角色没有role和funcmodel对象
	 * @return List 所有的角色列表
	 */
	public List getRoles(String companyId);
	
	/**
	 * 获取所有的公司
	 * @return List 所有的公司
	 */
	public List getAllCompany();
	
	/**
	 * 获取为保存管理员角色的公司列表
	 * @return 没有添加管理员角色的客户公司列表
	 */
	public List getNotSaveAdminRoleCompanys();
	
	/**
	 * 获取管理员角色的公司列表
	 * @return 添加了管理员角色的客户公司列表
	 */
	public List getAdminRoleCompanys();
	
	/**
	 * 获取除了gzeport外的所有公司列表
	 * @return 除了gzeport外的所有的公司列表
	 */
	public List getNotGalreLixCompanys();
	
	/** -------------User操作相关-------角色保存相关-------------*/
	/**
	 * 角色授权
	 * @param userRole 保存要授权的用户角色信息
	 * @return 操作结果信息
	 */
	public String accredit(UserRole userRole);
	/** -------------权限操作相关----------------------*/
	/**
	 * 获取某个角色的功能模块树脚本
	 * @param roleId 
	 * @param flag 
	 * @return  返回权限树数组 currentId,parentId,funModeId,funcModleName，isLeaf
	 */
	public List generateRoleRightTreeScript(String roleId,String flag );
	/**
	 * 添加或者更新角色权限信息
	 * @param roleId 角色ID
	 * @param funcModelIds 功能模块
	 * @return 操作返回结果
	 */
	public Message addOrUpdateRoleFuncModel(String roleId,String[] funcModelIds);
	
	//--------------------客户公司相关--------------------------
	/**
	 * 是否已经给当前的公司添加过角色 
	 * @param companyId companyId 公司ID
	 * @return 已经保存了 true;为保存 false;
	 */
	public boolean isSaveCompanyAdminRole(String companyId);
	
	
	/**
	 * 通过角色获取所有父角色 其中包含其自己的级别类型>=自己的角色的角色列表
	 * @param role 角色
	 * @return 角色列表
	 */	
	public List getParentRoles(Role role);
	
	/**
	 * 返回当前角色级别类型下的角色列表
	 * @param role 角色
	 * @return List 角色列表
	 */
	public List getPermitRoles(Role role);
	
	
	/**
	 * 删除子角色与父角色的关联关系
	 * @param companyId 公司
	 * @return 无返回信息
	 */
	public void removeParentId(String companyId);
	
	/**
	 * 根据身份获取该身份的在company表中的信息
	 * @param roleName
	 * @return
	 */
	public Role getCompanyAdminRoleByRoleName(String roleName);
	/**
	 * 为客户管理准的.(不包含gzeport,和未设置管理员角色的公司)
	 * @return
	 */
	public List getNotSaveGzeporrAndAdminRoleCompanys();
	/**
	 * 获取公司信息
	 * @param companyId 公司ID
	 * @return Company 
	 */
	public Company getCompany(String companyId);
	/**
	 * 根据公司ID与角色ID获取可选用户
	 * @param roleId
	 * @param companyId
	 * @return
	 */
	public List getEnableUsers(String roleId ,String companyId );
	/**
	 * 获取存在于指定角色的用户名
	 * @param roleId
	 * @return
	 */
	public List getExistUsers(String roleId);
	/**
	 * 授权给指定的人员用户
	 * @param roleId
	 * @param userIds
	 * @return
	 */
	public String addOrUpdateRoleUsersAuthoration(String roleId,String[] userIds);
	/**
	 * 根据该角色的父角色名称
	 * @param roleId
	 * @return
	 */
	public String getParentRoleName(String[] roleId);
	/**
	 * 获取某个公司下的角色列表
	 * @param companyId 公司ID
	 * @return
	 */
	public List getCompanyRoles(String companyId);
	/**
	 * 初始化添加公司
	 * @return
	 */
	public List getInitAddCompanyList();
	
	/**
	 * Customs-area records are handled here alongside roles. Add, update and remove return a
	 * Message like the role operations.
	 */
	public Message addCustomsCode(CustomsCode customsCode);

	public Message updateCustomsCode(CustomsCode customsCode);

	public Message removeCustomsCode(CustomsCode customsCode);
	
	/**
	 * Takes and returns a PageHelpBean, as getPageRoleList does.
	 */
	public PageHelpBean getPageCustomsAreaList(PageHelpBean pageHelpBean);
}
