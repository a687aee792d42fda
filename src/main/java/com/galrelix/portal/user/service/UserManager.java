/*
 * Declares the user service: registration and maintenance of users, lookup by e-mail, code or id,
 * password change, and the grants linking users to roles and clients. It also exposes company
 * lists, per-company and per-user configuration, and several overloads that build function-model
 * permission menus and toolbars, either from an explicit user id or from the HttpServletRequest.
 * Grant methods take arrays of ids and return a String, while maintenance methods return a
 * Message.
 */
package com.galrelix.portal.user.service;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.ConfigInfo;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户操作接口
 */
public interface UserManager extends Manager {

    /**
     * 根据EMail查找用户。
     */
    public List findUserByEMail(String eMail);

    /**
     * 注册用户。
     */
    public User registUser(User user);

    /**
     * 注册用户，同时指定初始角色。
     */
    public User registUser(User user, String[] initRolesIds);

    /**
     * 新增一个用户。
     */
    public Message addUser(User user);

    /**
     * 更新一个用户，这个用户包括roles
     */
    public Message updateUser(User user);

    /**
     * 删除一个用户。
     */
    public Message removeUser(User user);

    /**
     * 取全部 users.
     */
    public List getUsers();

    /**
     * 取指定id 的 user.
     */
    public User getUser(String userId);

    /**
     * 得到登陆的User信息。
     */
    public Message getUserLoginInfo(User user);

    /**
     * 得到登陆的User详细信息。
     */
    public User getUserInfo(HttpServletRequest request);

    /**
     * Takes a query string along with the user id, so callers supply the query text themselves
     * instead of relying on a fixed lookup.
     */
    public User getUserForm(String strHql, String userId);

    /**
     * 用户分页页面。
     */
    public PageHelpBean getPageUserList(PageHelpBean userPageHelpBean);

    /**
     * 用户查找。
     */
    public User findUserByUserCode(String userCode);

    /**
     * 修改密码。
     */
    public Message changePassword(String userId, String userPwd, String userOldPwd);

    /**
     * Keyed by a Role object rather than a user id, unlike getUserRoles and getExistRoles below.
     */
    public List getUserRole(Role role);

    /**
     * 列出用户已经有的角色
     */
    public List getUserRoles(String userId);

    /**
     * 列出用户可用的角色
     */
    public List getEnableRoles(String userId, String userLoginType, String companyId);

    /**
     * Company-only counterpart of getEnableRoles, taking neither a user id nor a login type.
     */
    public List getEnableRolesByCompanyId(String companyId);

    /**
     * 列出用户已经有的角色
     */
    public List getExistRoles(String userId);

    /**
     * 给用户增加角色权限
     */
    public String addOrUpdateUserAuthoration(String userId, String[] roleIds);

    /**
     * 取得用户全部权限funcModalCode
     */
    public String getUserFuncModelCode(String userId);

    /**
     * 取得用户首页权限funcModalCode
     */
    public String getUserTopFuncModelCode(String userId);

    /**
     * 列出用户的client
     */
    public List getUserClients(String userId);

    /**
     * 列出用户可用的client
     */
    public List getEnableClients(String userId, String userLoginType, String companyId);

    /**
     * 列出用户已经有的client
     */
    public List getExistClients(String userId);

    /**
     * Single-argument overload; the two-String getFuncModelsList below takes a system type first,
     * so callers must pass arguments in the matching order.
     */
    public List getFuncModelsList(String userId);

    /**
     * 列出用户可用的client
     */
    public List getEnableClientsByCompanyId(String userLoginType, String companyId);

    /**
     * Checks by user code alone and answers with a boolean rather than a Message.
     */
    public boolean isSaveUser(String userCode);

    /**
     * Client counterpart of addOrUpdateUserAuthoration: takes the user id and an array of client
     * ids, and reports its outcome as a String.
     */
    public String addOrUpdateUserClientAuthoration(String userId, String[] clientIds);

    /**
     * 得到用户单位列表,不包括系统管理员单位，不包括系统单位.
     */
    public List getNotSaveAdminRoleCompanys();

    /**
     * 得到用户单位列表,不包括系统单位.
     */
    public List getNotGalreLixCompanys();

    /**
     * 得到单位列表.
     */
    public List getCompanys();

    /**
     * 得到电子口岸单位.
     */
    public Company getOnlyCompany();

    /**
     * 得到电本单位信息.
     */
    public Company getSelfCompany(String userId);

    /**
     * 得到根据单位id得到非本单位的单位列表。
     */
    public List getComanysNotIncludeId(String companyId);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsMenuListByUser(String funcSystemType, String userId);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsList(String funcSystemType, HttpServletRequest request);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsList(String funcSystemType, HttpServletRequest request, String userIdStr);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsMenuList(String funcSystemType, HttpServletRequest request);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsList(String funcSystemType, String funcLevel, String userId);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsList(String funcSystemType, String userId);

    /**
     * 权限菜单列表。
     */
    public List getFuncModelsMenuList(String funcSystemType, HttpServletRequest request, String userIdStr);

    /**
     * 当前动作权限列表。
     */
    public List getFuncModelToolBarList(String funcSystemType, HttpServletRequest request);

    /**
     * 当前动作权限列表。
     */
    public List getFuncModelToolBarList(String funcSystemType, HttpServletRequest request, String userIdStr);

    /**
     * 新增单位可用列表。
     */
    public List getInitAddCompanyList();

    /**
     * 取每个单位的配置信息
     */
    public ConfigInfo getCompanyConfigInfo(String companyId);

    /**
     * 取每个用户的配置信息
     */
    public ConfigInfo getUserConfigInfo(Long userId);

    /**
     * 取得指定单位的角色列表。
     */
    public List getRoleList(String roleType);

}
