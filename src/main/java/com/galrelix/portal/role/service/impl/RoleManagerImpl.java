/*
 * Manages roles and the data around them: it creates roles with a level chosen from the current
 * user's login type and company, updates and deletes roles and customs codes, and pages role lists
 * filtered for the current user. It also builds the SQL that lists functions for a role's
 * permission tree, replaces a role's function and user assignments, and finds companies that do or
 * do not yet have roles at given levels. Level types are strings "0" to "4", and a role's parents
 * are kept as one semicolon-separated id string in parentRoleId. Deleting a role strips its id
 * from those strings through removeParentId and cutString. setRoleDao must run before any method
 * that touches roleDao.
 */
package com.galrelix.portal.role.service.impl;

import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.logistics.common.util.StringUtils;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.company.service.CompanyManager;
import com.galrelix.portal.role.dao.RoleDao;
import com.galrelix.portal.role.service.RoleManager;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CustomsCode;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserRole;
import com.galrelix.portal.to.base.UserRoleId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 此类包括角色的增加，修改、删除操作 包括对角色与用户分配操作
 */
public class RoleManagerImpl extends BaseManager implements RoleManager {

	/**
	 * Held as the concrete RoleDao for its role-specific calls (rights, function links, native
	 * SQL), while the same instance is also handed to BaseManager in setRoleDao.
	 */
	private RoleDao roleDao;

	/**
	 * Read only by getCompany; stays null until setCompanyManager is called.
	 */
	private CompanyManager companyManager;

	/**
	 * 调用时，必须先执行 setRoleDao(roleDao)
	 */
	public RoleDao getRoleDao() {
		return roleDao;
	}

	public void setRoleDao(RoleDao roleDao) {
		// One call sets the DAO both on the base class and on this field, so the inherited helpers
		// and the typed calls here use the same object.
		super.setDAO(roleDao);
		this.roleDao = roleDao;
	}

	/**
	 * @param customsCode
	 * @return Message
	 */
	public Message addCustomsCode(CustomsCode customsCode) {
		// There is no try block here, so a failure in addObject reaches the caller as an exception
		// instead of a failure Message.
		roleDao.addObject(customsCode);
		Message message = new Message("portal.customsCode.save.ok",
				new Object[] { customsCode.getCustomsCode() });
		message.setSuccess(true);
		return message;
	}

	/**
	 * 增加角色信息
	 * 
	 * @param role
	 * @return Message
	 */
	public Message addRole(Role role) {
		try {
			// The current user, the user's company, the login type and the new role's company must
			// all be present. Any exception here, such as a NullPointerException, is caught below
			// and turned into the add-failure message.
			User currentUser = (User) this.getHelpUserObject();
			String cmpanyId = StringHelp.trimNull(String.valueOf(currentUser
					.getCompany().getCompanyId()));
			String userLongType = StringHelp.trimNull(String
					.valueOf(currentUser.getUserLoginType()));
			String addCompanyId = StringHelp.trimNull(String.valueOf(role
					.getCompany().getCompanyId()));// 获取传入的公司ID
			String comapnyType = StringHelp.trimNull(String
					.valueOf(currentUser.getCompany().getCompanyType()
							.getTypeId()));
			
			
			
			// A non-numeric login type throws NumberFormatException, which ends in the failure
			// message. Example: login type 2 in a company of type "999" adding a role for its own
			// company gives level "4", and adding one for another company gives level "2".
			switch (Integer.parseInt(userLongType)) {
			case 0: //如果是广州口岸管理员
				if (cmpanyId.equals(addCompanyId)) { // 必须是口岸公司
					role.setLevelType("1");// 新增角色等级为口岸系统管理员
				} else {
					// Reached only when a login-type-0 user adds a role for another company. The
					// special id "***" gets level "1", and every other company gets level "2".
					if ("***".equals(addCompanyId)) {//是否是公共角色
						role.setLevelType("1");// 新增角色等级为口岸系统管理员
					} else {
						role.setLevelType("2");
					}
				}
				break;
			case 1://如果是用户类型为：广州口岸系统管理
				if ("***".equals(addCompanyId)) {//是否是公共角色
					role.setLevelType("1");// 新增角色等级为口岸系统管理员
				} else {
					role.setLevelType("2");
				}
				break;
			case 2://如果是用户类型为：公司系统管理员
				// Company type is compared as the string form of getTypeId, so only the exact text
				// "999" takes this branch.
				if ("999".equals(comapnyType)) {// 如果是口岸公司，只能添加非广州口岸系统管理员
					if (cmpanyId.equals(addCompanyId)) { //必须是口岸公司
						role.setLevelType("4");// 新增角色等级为普通员工
					} else {
						role.setLevelType("2");// 新增角色等级为公司系统管理员
					}
				} else {
					// For other company types a level already set on the role is kept, and "4" is
					// filled in only when it is null or blank.
					if ("".equals(StringHelp.trimNull(role.getLevelType()))) {
						role.setLevelType("4");// 新增角色等级为普通员工
					}
				}
				break;
			default:
				if ("".equals(StringHelp.trimNull(role.getLevelType()))) {
					role.setLevelType("4");// 新增角色等级为普通员工
				}
				break;
			}

			// Saved only after levelType is settled. Any exception from the save gives the failure
			// message keyed to the role name.
			roleDao.addObject(role);
			Message message = new Message("portal.role.add.ok", new Object[] { role
					.getRoleName() });
			message.setSuccess(true);
			return message;
		} catch (Exception ex) {
			Message message = new Message("portal.role.add.failure",
					new Object[] { role.getRoleName() });
			message.setSuccess(false);
			return message;
		}

	}

	/**
	 * @param customsCode
	 * @return Message
	 */
	public Message updateCustomsCode(CustomsCode customsCode) {

		try {
			// Failures are turned into the update-failure message instead of being thrown.
			roleDao.updateObject(customsCode);
			Message message = new Message("portal.customsCode.update.ok",
					new Object[] { customsCode.getCustomsCode() });
			message.setSuccess(true);
			return message;

		} catch (Exception e) {
			Message message = new Message("portal.customsCode.update.failure",
					new Object[] { customsCode.getCustomsCode() });
			message.setSuccess(false);
			return message;
		}
	}

	/**
	 * @param role
	 * @return Message
	 */
	public Message updateRole(Role role) {
		try {

			// The role is saved as given; its level is not recalculated as it is in addRole.
			roleDao.updateObject(role);

			Message message = new Message("portal.role.update.ok", new Object[] { role
					.getRoleName() });
			message.setSuccess(true);
			return message;

		} catch (Exception e) {
			Message message = new Message("portal.role.update.failure",
					new Object[] { role.getRoleName() });
			message.setSuccess(false);
			return message;
		}
	}

	/**
	 * @param customsCode
	 * @return Message
	 */
	public Message removeCustomsCode(CustomsCode customsCode) {

		try {
			// Deletes by the customs code value used as the key. On failure the exception text
			// becomes the message key below.
			roleDao.removeObject(CustomsCode.class, customsCode.getCustomsCode());

			return new Message("portal.customsCode.del.ok", new Object[] { customsCode
					.getCustomsCode() });
		} catch (Exception e) {
			// handle failure condition
			e.printStackTrace();
			//Removal failed
			Message message = new Message(e.getMessage(), new Object[] { customsCode
					.getCustomsCode() });
			message.setSuccess(false);
			return message;

		}

	}

	/**
	 * @param role
	 * @return Message
	 */
	public Message removeRole(Role role) {
		// Loaded outside the try, so an exception from this lookup reaches the caller instead of
		// becoming a failure message.
		Role existingRole = (Role) roleDao.getObject(Role.class, role.getRoleId());
		try {
			// 判断该角色是否为公司系统管理员，如果为公司系统管理员是否绑定了用户,如果已经绑定了用户，则无法删除，提示用户必须先解除与用户的绑定
			if (existingRole != null) {
				// Only level "2" roles that still have users are blocked. The exception text is a
				// message key, and the catch below passes it on as the returned Message key.
				if (existingRole.getLevelType().equals("2")) {// 公司系统管理
					if (existingRole.getUserCounts() > 0) {
						throw new IllegalArgumentException(
								"portal.role.del.failure.is.admin.please.del.use");
					}
				}
				// Strips this id from other roles' parentRoleId strings before the row is deleted.
				// This is skipped when no stored role matches.
				removeParentId(role.getRoleId().toString());
			}
			// Function links go first, then the role row. Both run even when existingRole was
			// null.
			roleDao.deleteRoelFuncModel(String.valueOf(role.getRoleId()));
			roleDao.removeObject(Role.class, role.getRoleId());
			return new Message("portal.role.del.ok",
					new Object[] { role.getRoleName() });
		} catch (Exception e) {
			Message message = new Message(e.getMessage(),
					new Object[] { role.getRoleName() });
			message.setSuccess(false);
			return message;
		}
	}

	/**
	 * 获取系统角色列表
	 * 
	 * @return List
	 */
	public List getRoles() {
		// Returns every role, with no filter by company or level.
		return roleDao.getObjects(Role.class);
	}

	/**
	 * 根据角色编码查询角色信息
	 * 
	 * @param roleId
	 * @return Role
	 */
	public Role getRole(String roleId) {
		// roleId must be a numeric string, or new Long throws NumberFormatException. Whatever the
		// DAO returns for a missing id is passed through.
		return (Role) roleDao.getObject(Role.class, new Long(roleId));
	}

	/**
	 * 报关区域信息
	 * 
	 * @param PageHelpBean
	 *            page
	 * @return PageHelpBean
	 */
	public PageHelpBean getPageCustomsAreaList(PageHelpBean page) {
		// Pages customs codes with the bean's existing query settings, unchanged.
		PageHelpBean listPage = roleDao.getObjects(CustomsCode.class, page);
		return listPage;
	}

	/**
	 * 角色分页信息 按照用户用户代码查询角色
	 * 
	 * @param PageHelpBean
	 *            page
	 * @return PageHelpBean
	 */
	public PageHelpBean getPageRoleList(PageHelpBean page) {

		// Builds a filter whose fields are written as {name} placeholders, with values in obj, and
		// adds the caller's extra condition and a fixed ordering. A company with no type is
		// treated as type "11", which matches none of the branches below.
		User user = (User) this.getHelpUserObject();
		// 操作员类型
		//
		// 0 广州口岸管理员 1 广州口岸系统管理 2 公司系统管理员 3 公司业务管理员 4 普通人员

		String userLongType = StringHelp.trimNull(user.getUserLoginType());
		// 登陆员公司ID
		String cmpanyId = String.valueOf(user.getCompany().getCompanyId());
		// 获取用户的公司类型
		String companyType = user.getCompany().getCompanyType() == null ? "11"
				: String.valueOf(user.getCompany().getCompanyType().getTypeId());

		StringBuffer buffer = new StringBuffer();

		Object[] obj = new Object[3];

		// 以下为根据不同的操作员类型显示不同的角色列表

		log.info("UserCode=" + user.getUserCode() + ",companyId="
				+ StringHelp.trimNull(user.getCompany().getCompanyId()) + ",userLongType="
				+ userLongType);
		//
		// 0 广州口岸管理员 1 广州口岸系统管理 2 公司系统管理员 3 公司业务管理员 4 普通人员
		if ("GALRELIX".equals(StringHelp.trimNull(user.getCompany()
				.getCompanyId()))) {// 业务公司为广州口岸
			buffer.setLength(0);
			// Example: a login-type-0 user sees levels "1" through "2". With user code SUPER (any
			// case) the lower bound drops to "0". Any other login type in this company sees only
			// level "2".
			if ("0".equals(userLongType)) {// 如果为广州口岸管理员，则能看到全部角色
				buffer.setLength(0);
				buffer.append("{levelType} between ? ").append(" and ? ");
				obj = new Object[2];
				obj[0] = "1";
				if ("SUPER".equals(user.getUserCode().toUpperCase()))
					obj[0] = "0";
				obj[1] = "2";// 口岸系统管理员和口岸公司系统管理员
			} else {// 其它登陆用户，只能查看系统公共角色
				buffer.setLength(0);
				buffer.append("{levelType} between ? ").append(" and ? ");
				obj = new Object[2];
				obj[0] = "2";// 口岸系统管理员和口岸公司系统管理员
				obj[1] = "2";
			}
		} else if ("999".equals(StringHelp.trimNull(companyType))) {// 业务公司 类型为广方公司
			// Company admins in a type-"999" company see their own company's roles except level
			// "2", plus every role whose createCompany is their company. Other users there see
			// only roles their company created.
			if ("2".equals(userLongType)) {// 如果是公司系统管理员
				buffer.setLength(0);
				buffer.append("  ( {company.companyId}=? and {levelType}!=? ")
						.append(" ) or ( {createCompany}=? )");
				obj = new Object[3];
				obj[0] = cmpanyId;
				obj[1] = "2";
				obj[2] = cmpanyId;
			} else {
				buffer.setLength(0);
				obj = new Object[1];
				buffer.append("({createCompany}=? ) ");
				obj[0] = cmpanyId;
			}
		} else {
			// 公司登陆系统： 如果是公司系统管理员登陆若没有定制新的角色，则只能看到自已公司的所有角色
			// 如果为其它用户，则只能查看公司的公共角色
			if ("2".equals(userLongType)) {
				obj = new Object[2];
				buffer.setLength(0);
				buffer.append("  {company.companyId}=? and {levelType}!=? ");
				obj[0] = cmpanyId;
				obj[1] = "2";

			} else {
				obj = new Object[2];
				buffer.setLength(0);
				buffer.append("  {company.companyId}=? and {levelType}!=? ");
				obj[0] = cmpanyId;
				obj[1] = "2";
			}

		}

		// The caller's text is appended after " and " with no brackets, so it joins the branch
		// filter under normal AND/OR precedence.
		if (!"".equals(page.getQueryString()) && page.getQueryString() != null) {// 查询角色
			buffer.append(" and ");
			buffer.append(page.getQueryString());
		}

		buffer.append(" order by {roleId} DESC ");
		buffer.append(" , {company.companyId} DESC");

		// The page bean is changed in place: its query string now holds the full clause with
		// ordering, so passing the same bean in again would build on top of it.
		page.setQueryString(buffer.toString());
		page.setValues(obj);
		// The loop below reads each loaded role's id so the entries in page content are loaded
		// before returning.
		PageHelpBean listPage = roleDao.getObjects(Role.class, page);
		// 逐个读取角色ID，使查询结果中的角色被加载
		for (int i = 0; i < page.getContent().size(); i++) {
			((Role) page.getContent().get(i)).getRoleId();
		}
		return listPage;
	}

	/**
	 * 根据用户查询角色信息
	 * 
	 * @param User
	 *            user
	 * @return List
	 */
	public List getUserRole(User user) {
		StringBuffer bufferStr = new StringBuffer();
		// Selects the role of each UserRole row whose user equals the given User, bound as an
		// entity parameter.
		bufferStr.append("select ur.role from ").append(" UserRole")
				.append(" as ur where ur.user=?");
		Object[] obj = new Object[1];
		obj[0] = user;
		List list = this.getObjects(bufferStr.toString(), obj);

		return list;
	}

	/**
	 * 广州口岸公司的公司ID为GZEPORT
	 * 
	 * @param String
	 *            companyId
	 * @return boolean
	 */
	public boolean isGalrelix(String companyId) {

		StringBuffer bufferStr = new StringBuffer();
		// Finds the companies of level "0" roles. Only the first one found is compared with
		// companyId, and the result is false when there is none.
		bufferStr.append("select role.company from ").append(" Role")
				.append(" as role where role.levelType=?");
		Object[] obj = new Object[1];
		obj[0] = "0"; // 级别为广州口岸管理员

		List list = this.getObjects(bufferStr.toString(), obj);
		Company company = new Company();
		if (list == null || list.size() == 0) {
			return false;
		}
		company = (Company) list.get(0);
		// companyId must be non-null, because equals is called on it.
		if (companyId.equals(company.getCompanyId().toString()))
			return true;
		return false;

	}

	/**
	 * @param userRole
	 * @return String
	 */
	public String accredit(UserRole userRole) {
		// Ignores its argument and always returns null.
		return null;
	}

	/**
	 * 根据角色加载树结构
	 * 
	 * @param String
	 *            roleId
	 * @return List
	 */
	public List generateRoleRightTreeScript(String roleId, String flag) {
		//参数说明:roleId 角色序号;flag 层复选的锁标志，１为双向复选;0为单向复选(即不影响角色的父角色)
		//生成树结构;
		StringBuffer bufferSql = new StringBuffer();
		String inWhereRole = "";//role功能表 查询条件
		String inWherePRole = "";//parent role功能表 查询条件
		String tabName = ""; //角色表 表名
		
		// A null or blank flag becomes "0", so parents are added to the checked set only when the
		// caller passes "1".
		if ("".equals(StringHelp.trimNull(flag))){//是否打开层复选功能(默认为单向主校)
			flag = "0";
		}
		
		// The role must exist and have a numeric levelType. Otherwise the switch throws, and
		// nothing here catches it.
		Role currRole = this.getRole(roleId);//取当前角色
		
		//分二大类取数据
		tabName = "portal.T_BASE_FUNCMODEL";
		// Each case fills two SQL conditions: inWhereRole picks the roles whose function rows
		// count as checked, and inWherePRole picks the roles whose functions may appear at all.
		// Level "0" instead builds its whole query here, against the full function table.
		switch (Integer.parseInt(currRole.getLevelType())) {
		case 0: {//本身为广州口岸管理员，则显示所有
			bufferSql.setLength(0);
			// checkNum counts this role's rows for each function, so it is 0 for an unchecked
			// function and 1 or more for a checked one.
			bufferSql.append(" select distinct FUNC_ID,FUNC_NAME ").append(",(select count(*) from ");
			bufferSql.append(" portal.T_ROLE_FUNCMODEL ");
			bufferSql.append(" where ROLE_ID='");
			bufferSql.append(roleId);
			bufferSql.append("' and FUNC_ID=f.FUNC_ID ");
			bufferSql.append(") as checkNum ");
			bufferSql.append(" from ").append(tabName).append(" f");
			bufferSql.append(" order by f.FUNC_ID asc");
			break;			
		}
		case 1: {//本身为系统管理员，则继承广州口岸管理员
			Role tempRole = new Role();//口岸管理员
			// The first level-0 role is the source. If none exists, tempRole keeps a null id and
			// the condition reads ROLE_ID='null'.
			List tempRoleList = this.getRoles("0");
			if(tempRoleList == null || tempRoleList.size() == 0){
			}else{
				tempRole = (Role)tempRoleList.get(0);
			}
			inWhereRole = "( ROLE_ID='" + roleId + "' )";
			inWherePRole = "( ROLE_ID='" + String.valueOf(tempRole.getRoleId()) + "' )";
			break;
		}
		case 2: { //本身为公司系统管理员
			//必选父角色
			//自已能选择
			
			String[] prentRoleList = null;
			String soruceParentId = currRole.getParentRoleId();
			if (soruceParentId != null) {
				prentRoleList = soruceParentId.split(";");
			}
						
			Role tempRole = new Role();//对应广州口岸管理员
			List tempRoleList = getRoles("0");
			if(tempRoleList == null || tempRoleList.size() == 0){
			}else{
				tempRole = (Role)tempRoleList.get(0);
			}
			String sourceRoleId = String.valueOf(tempRole.getRoleId());//广州口岸管理员角色ID
			inWhereRole = "( ROLE_ID='" + roleId + "'";
			// Example: role 15 with parentRoleId "7;9" and flag "1" gives "( ROLE_ID='15'OR
			// ROLE_ID='7'OR ROLE_ID='9')". The closing quote separates the tokens, so no space is
			// needed before OR.
			if("1".equals(flag) && prentRoleList != null){//如果打开层复选清入双向复选的SQL条件
				for (int i = 0; i < prentRoleList.length; i++) {
					inWhereRole += "OR ROLE_ID='" + prentRoleList[i] + "'";
				}
			}
			inWhereRole += ")";
			
			inWherePRole = "( ROLE_ID='" + sourceRoleId + "'";
			inWherePRole += ")";
			break;
		}
		case 3: { //业务角色
			//必选继承的角色
			String[] parentRoleIds = null;
			Role tempRole = new Role();//对应的公司系统管理员
			// The first level-2 role of the same company. When there is none, the source condition
			// becomes ROLE_ID='' and only the role itself feeds the checked set.
			tempRole = this.getCompanySystemRole(String.valueOf(currRole.getCompany().getCompanyId()),"2");//同一公司的公司系统管理员ID
			String tempRoleId = tempRole == null ? "" : String.valueOf(tempRole.getRoleId());//自已所对应的父角色
			String tempParentRoleIds = tempRole == null ? null : tempRole.getParentRoleId();
			if (tempParentRoleIds != null) {
				parentRoleIds = tempParentRoleIds.split(";");//公司系统管理员 父角色ＩＤ列表
			}			
			inWhereRole = "( ROLE_ID='" + roleId + "'";			
			inWhereRole += ")";
			
			// Example: company admin role 5 with parentRoleId "1" gives "( ROLE_ID='5'OR
			// ROLE_ID='1')", so level-3 roles can pick from functions held by the company admin
			// and its parents.
			inWherePRole = "( ROLE_ID='" + tempRoleId + "'";
			if (parentRoleIds != null){
				for(int i= 0;i<parentRoleIds.length;i++){
					inWherePRole += "OR ROLE_ID='" + parentRoleIds[i] + "'";
				}
			}
			
			inWherePRole += ")";
			
			break;
		}
		case 4: { //普通角色
			//必选继承的角色
			String[] prentRoleList = null;
			String soruceParentId = currRole.getParentRoleId();
			if (soruceParentId != null) {
				prentRoleList = soruceParentId.split(";");//父角色ＩＤ列表
			}
			
			String[] parentCompanyRoleIds = null;
			Role currenCompanyRole = new Role();//对应的公司系统管理员
			currenCompanyRole = this.getCompanySystemRole(String
					.valueOf(currRole.getCompany().getCompanyId()), "2");//同一公司的公司系统管理员ID
			String currentCompanyRoeId = currenCompanyRole == null ? "" : String.valueOf(currenCompanyRole
					.getRoleId());//自已所对应的父角色
			// Same source rule as level 3: the company's level-2 role plus its parents. In
			// addition, flag "1" adds the role's own parents to the checked set.
			String tempParentRoleIds = currenCompanyRole == null ? null : currenCompanyRole.getParentRoleId();
			if (tempParentRoleIds != null) {
				parentCompanyRoleIds = tempParentRoleIds.split(";");//公司系统管理员 父角色ＩＤ列表
			}
						
			inWhereRole = "( ROLE_ID='" + roleId + "'";
			if("1".equals(flag) && prentRoleList != null){//如果打开层复选清入双向复选的SQL条件
				for (int i = 0; i < prentRoleList.length; i++) {
					inWhereRole += "OR ROLE_ID='" + prentRoleList[i] + "'";
				}
			}
			inWhereRole += ")";
			
			inWherePRole = "( ROLE_ID='" + currentCompanyRoeId + "'";
			if (parentCompanyRoleIds != null){
				for(int i= 0;i<parentCompanyRoleIds.length;i++){
					inWherePRole += "OR ROLE_ID='" + parentCompanyRoleIds[i] + "'";
				}
			}
			
			inWherePRole += ")";
			break;
		}		
		default: {
			break;
		}
		}
	
		if (currRole.getCompany().getCompanyType() != null)
			currRole.getCompany().getCompanyType().getTypeId();
		//根据不同的角色等级显示不同的菜单项
		if("0".equals(currRole.getLevelType())){//本身为广州口岸管理员，则显示所有
			
		}else{
			// For levels other than "0", the function list is a derived table: functions assigned
			// to the source roles whose FUNC_USE_TYPE contains the level digit as a substring.
			// DISTINCT folds the duplicates that arise when several source roles share a function.
			tabName = " ( select " +
					" t2.FUNC_ID FUNC_ID ," +
					"t2.FUNC_NAME  FUNC_NAME " +
					" from  portal.T_BASE_FUNCMODEL t2 , " +
					" portal.T_ROLE_FUNCMODEL  t1 where " +
					" t1.FUNC_ID=t2.FUNC_ID "+
					" and  t2.FUNC_USE_TYPE like '%" +
					currRole.getLevelType() +
					"%' and " +
					inWherePRole +
					" )";
			//根据角色表ID获取角色功能表数据
			bufferSql.setLength(0);
			bufferSql.append("select distinct FUNC_ID,FUNC_NAME,");
			bufferSql.append("(select count(*) from ");
			bufferSql.append("portal.T_ROLE_FUNCMODEL ");
			// With several roles in inWhereRole, checkNum can be above 1 when more than one of
			// them holds the function.
			bufferSql.append("where ").append(inWhereRole);
			bufferSql.append(" and FUNC_ID=f.FUNC_ID ");
			bufferSql.append(") as checkNum from ");
			bufferSql.append(tabName).append(" f ");
			bufferSql.append("order by f.FUNC_ID asc");
		}		
		// The finished native SQL string is run by the DAO, which returns its rows as the list.
		List list = roleDao.getRoleModelRight(bufferSql.toString());
		return list;
	}

	/**
	 * 取角色保存信息
	 * 
	 * @param String roleId
	 * @param String[] funcModelds
	 * @return Message
	 * 
	 */
	public Message addOrUpdateRoleFuncModel(String roleId,
			String[] funcModelds) {
		
		boolean result = false;
		boolean remvoed = true;
		//1先删除原来的权限
		remvoed = roleDao.removeRoleRight(roleId);
		if (!remvoed){
			return new Message("portal.role.update.funcmodel.failure",
					new Object[] {});
		}
		
		//2重新增加权限
		if (funcModelds == null || funcModelds.length == 0){
			return new Message("portal.role.update.funcmodel.ok",
					new Object[] {});
		}
		// Only the result of this second step decides between the ok and failure messages from
		// here on.
		result = roleDao.updateRoleRight(roleId,funcModelds);
		if (result){
			return new Message("portal.role.update.funcmodel.ok",
					new Object[] {});
		}
		
		return new Message("portal.role.update.funcmodel.failure",
				new Object[] {});

	}

	/**
	 * 获取抬公司的自定义系统角色
	 * 
	 * @param String
	 *            companyId 公司序列号
	 * @param String
	 *            levelId 对应查询的ＬＥＶＥＬＩＤ
	 * @return Role
	 */
	private Role getCompanySystemRole(String companyId, String levelId) {
		StringBuffer bufferStr = new StringBuffer();
		// Company and level are both bound as strings.
		bufferStr.append("select role from ").append(" Role")
				.append(" role").append(
						" where role.company.companyId=? and role.levelType=?");
		Role role = null;
		List list = this.getObjects(bufferStr.toString(), new Object[] {
				companyId, levelId });
		// Every pass reads index 0, so the result is the first match, or null when the list is
		// empty.
		for (int i = 0; i < list.size(); i++) {
			role = (Role) list.get(0);
		}
		return role;
	}

	/**
	 * 获取角色列表
	 * 
	 * @param Object
	 *            [] levelType
	 * @return List
	 */
	public List getRoles(Object[] levelTypes) {
		StringBuffer bufferStr = new StringBuffer();
		bufferStr.append("select role from ").append(" Role")
				.append(" role where ");
		// Returns null, not an empty list, when no levels are given.
		if (levelTypes == null || levelTypes.length == 0) {
			return null;
		}
		Object[] obj = new Object[levelTypes.length];
		// Example: {"2","3"} builds "... where  role.levelType=? or role.levelType=?" with values
		// "2" and "3". Each element is bound through toString, so a null element throws.
		for (int i = 0; i < levelTypes.length; i++) {
			if (i != 0)
				bufferStr.append(" or");

			bufferStr.append(" role.levelType=?");
			obj[i] = levelTypes[i].toString();
		}
		List list = this.getObjects(bufferStr.toString(), obj);
		return list;

	}

	/**
	 * 根据角色等级获取角色信息
	 * 
	 * @param String
	 *            levelTYpe
	 * @return List
	 */
	public List getRoles(String levelType) {
		StringBuffer bufferStr = new StringBuffer();
		bufferStr.append("from ").append(" Role as role")
				.append(" where role.levelType=?");
		// Unlike the array overload, this one binds the argument as given, including null.
		List list = this.getObjects(bufferStr.toString(),
				new Object[] { levelType });
		return list;
	}

	/**
	 * 获取所有公司
	 * 
	 * @return List
	 */
	public List getAllCompany() {
		String hql = "from Company as company";
		// Passes null as the parameter array because the query has no placeholders.
		List list = roleDao.getObjects(hql, null);
		return list;
	}

	/**
	 * （公司系统管理员）判断公司是否已经维护了公司管理员角色
	 * 
	 * @param String
	 *            companyId 公司序列号
	 * @return boolean 如果已经维护了返回true 否则返回false
	 * 
	 */
	public boolean isSaveCompanyAdminRole(String companyId) {
		StringBuffer buffer = new StringBuffer();
		// True as soon as the company has at least one level-"2" role; the count is not checked
		// beyond that.
		buffer.append("select  role from Role role where role.company.companyId=? ")
				.append(" and  role.levelType=?");
		Object[] obj = new Object[2];
		obj[0] = companyId;
		obj[1] = "2";
		List list = this.getObjects(buffer.toString(), obj);
		if (list != null && list.size() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取初始化角色公司列表 只再系统管理员角色下相关
	 * 
	 * @return List 未维护系统管理员角色的公司 与广州口岸管理员角色
	 */
	public List getNotSaveAdminRoleCompanys() {
		List list = null;
		StringBuffer buffer = new StringBuffer();
		// The column aliases follow the DAO's mapping for Company rows. The scalar subquery adds
		// user_code and user_name joined by ';' for the company's login-type-2 users, as column
		// formula2_.
		buffer.append(" select company0_.COMPANY_ID as COMPANY_ID, ")
				.append("  company0_.COMPANY_NAME as COMPANY_NAME, ").append(
						"  company0_.ENG_NAME as ENG3_4_, ").append(
						" company0_.TYPE_ID as TYPE4_4_, ").append(
						" company0_.COMPANY_STATE as COMPANY5_4_, ").append(
						"  company0_.ENGLIST as ENGLIST4_,  ").append(
						"  company0_.CUSTOMS_CODE as CUSTOMS7_4_, ").append(
						" company0_.ORIGINATE_DATE as ORIGINATE8_4_,  ").append(
						"  company0_.CREATE_USER as CREATE9_4_, ").append(
						"  company0_.CREATE_COMPANY as CREATE10_4_, ").append(
						"company0_.AREA_CODE as AREA11_4_,  ").append(
						"  company0_.CREATE_DATE as CREATE12_4_, ").append(
						"(select ").append(
						" t.user_code || ';' || t.user_name ")
				.append("   from portal.t_base_user t ")
				.append(
						" where t.user_login_type = '2' and t.company_id = company0_.COMPANY_ID) as formula2_ ");
		buffer.append(" from ").append("portal.T_BASE_COMPANY company0_ ");
		// Excludes every company that owns a level-"2" role; the single ? is bound to "2" inside
		// the DAO call below.
		buffer.append(" where (company0_.COMPANY_ID not in ");
		// 未维护系统管理员角色的公司
		buffer.append(" (select T2.COMPANY_ID from ").append("portal.T_BASE_COMPANY T2, portal.T_BASE_ROLE role1_ ").append(
		" where T2.company_id = role1_.company_id AND (role1_.LEVEL_TYPE = ?)))");
		list = roleDao.getNotSaveAdminRoleCompanyst(buffer.toString(), "2");
		return list;
	}
	
	/**
	 * 口岸管理员创建系统管理员创建的公司的系统管理员列表
	 * 
	 * @return List 未维护系统管理员角色的公司 与广州口岸管理员角色
	 */
	public List getNotSaveGzeporrAndAdminRoleCompanys() {
		List list = null;
		StringBuffer buffer = new StringBuffer();
		// Companies with neither a level-"2" nor a level-"0" role.
		buffer.append("select company from ").append(" Company company ")
				.append(" where company.companyId ").append(" not in").append(
						" (select role.company.companyId from  Role role ")
				.append(" where   role.levelType=? or role.levelType=? )");
		Object[] obj = new Object[2];
		obj[0] = "2";
		obj[1] = "0";
		list = this.getObjects(buffer.toString(), obj);
		return list;
	}	
	
	/**
	 * 取公司系统管理员角色 通过公司ID
	 * 
	 * @return List 未维护系统管理员角色的公司 与广州口岸管理员角色
	 */
	public List getNotSaveAdminRoleCompanysByCompanyId(String companyId) {
		List list = null;
		StringBuffer buffer = new StringBuffer();
		// As getNotSaveGzeporrAndAdminRoleCompanys, narrowed to companies whose createCompany
		// equals the given id.
		buffer.append("select company from ").append(" Company company ")
				.append(" where company.companyId ").append(" not in").append(
						" (select role.company.companyId from  Role role ")
				.append(" where   role.levelType=? or role.levelType=?  ) " +
						" and company.createCompany=?");
		Object[] obj = new Object[3];
		obj[0] = "2";
		obj[1] = "0";
		obj[2] = companyId;
		list = this.getObjects(buffer.toString(), obj);
		return list;
	}
	
	/**
	 * 获取角色公司列表 只再系统管理员角色下相关
	 * 此处返回的系统管理员角色下维护的公司系统管理员的角色列表
	 * @return List 已经维护了系统管理员角色的列表
	 */
	public List getAdminRoleCompanys() {
		List list = null;
		StringBuffer buffer = new StringBuffer();
		buffer.append("select company from ").append(" Company company ")
				.append(" where company.companyId ").append(
						" in").append(
						" (select role.company.companyId from  Role role ")
				.append(" where role.levelType=?)");// 查询系统管理员
		Object[] obj = new Object[1];
		obj[0] = "1";

		list = this.getObjects(buffer.toString(), obj);

		return list;
	}

	/**
	 * 获取未维护广州口岸管理员角色的公司列表
	 * @return List 未维护广州口岸管理员角色的公司列表
	 */
	public List getNotGalreLixCompanys() {
		List list = null;
		StringBuffer buffer = new StringBuffer();
		buffer.append("select company from ").append(" Company company ")
				.append(" where company.companyId ").append(
						" not in").append(
						" (select role.company.companyId from  Role role ")
				.append(" where role.levelType=? )");// 查询广州口岸管理员
		Object[] obj = new Object[1];
		obj[0] = "0";

		list = this.getObjects(buffer.toString(), obj);

		return list;
	}
	
	/**
	 * 根据角色获取其继承的父角色信息
	 * 
	 * @param Role role
	 * @return List
	 */
	public List getParentRoles(Role role) {
		String parentRoleId = role.getParentRoleId();
		List parentRoles = new ArrayList();
		// Null or empty parentRoleId gives an empty list, never null.
		if (parentRoleId == null || "".equals(parentRoleId)) {
			return parentRoles;
		}
		String[] parentRoleIds = parentRoleId.split(";");
		if (parentRoleIds != null) {
			for (int i = 0; i < parentRoleIds.length; i++) {
				// Empty segments are skipped: "3;;8" gives roles 3 and 8. Each id goes through
				// getRole, so a non-numeric segment throws.
				if (!"".equals(parentRoleIds[i])) {
					parentRoles.add(this.getRole(parentRoleIds[i]));
				}
			}
			return parentRoles;
		}
		return parentRoles;
	}

	/**
	 * 获取允许的赋权角色列表 以公司业务员为例：从公司系统管理员角色中加载父角色与自已两级角色
	 * 
	 * @param Role role
	 * @return List
	 */
	public List getPermitRoles(Role role) {

		List permitList = null;
		String levelType = role.getLevelType();
		StringBuffer buffer = new StringBuffer();
		Object[] obj = new Object[1];

		// Level "2" roles are offered the level-"1" roles. Level "4" roles are offered the
		// level-"3" roles of their own company.
		if ("2".equals(levelType)) {// 本级是系统管理员（可赋权父级与自已）
			buffer.append("select role from ").append(" Role role where role.levelType=? ");
			// 取公司级别为1(系统管理自身对应的角色)
			obj[0] = "1";
		}
		if ("4".equals(levelType)) {
			// 本级是业务公司员（可赋权公司系统管理员与自已）
			buffer.setLength(0);
			obj = new Object[2];
			buffer
					.append("select role from ").append(" Role role where role.levelType=? and role.company.companyId=?");
			obj[0] = "3";
			obj[1] = String.valueOf(role.getCompany().getCompanyId());
		}

		permitList = this.getObjects(buffer.toString(), obj);

		List parentRoles = this.getParentRoles(role);// 取父角色
		List record = new ArrayList();
		// Records the list index of every offered role whose id equals one of this role's parents,
		// so roles already inherited are not offered again.
		for (int i = 0; i < parentRoles.size(); i++) {
			Role temparentRole = (Role) parentRoles.get(i);
			for (int j = 0; j < permitList.size(); j++) {
				Role tempPermitRole = (Role) permitList.get(j);
				if (tempPermitRole != null && temparentRole != null) {
					Long roleId = temparentRole.getRoleId();
					log.info("roleId12==" + roleId);
					if (roleId == null) {
						continue;
					}
					int re = temparentRole.getRoleId().compareTo(
							tempPermitRole.getRoleId());
					if (re == 0) {
						record.add(new Integer(j));
					}
				}

			}
		}

		// 移除允许列表中重复的父角色
		Collections.sort(record);
		for (int i = record.size() - 1; i >= 0; i--) {
			int num = ((Integer) record.get(i)).intValue();
			permitList.remove(num);
		}

		return permitList;
	}

	/**
	 * 删除父角色ID
	 * @param parentId
	 */
	public void removeParentId(String parentId) {
		// LIKE matches on substrings, so id "1" also finds roles whose parentRoleId is "12;31".
		// cutString then removes only whole ids, so such a role is saved back unchanged.
		String hql = "from Role as role where role.parentRoleId LIKE ? ";
		Object[] obj = new Object[1];
		obj[0] = "%" + parentId + "%";
		List list = roleDao.getObjects(hql, obj);
		for (int i = 0; i < list.size(); i++) {
			Role role = (Role) list.get(i);
			String parentRoleId = role.getParentRoleId();
			String result = cutString(parentId, parentRoleId);
			// Every matched role is written back, whether or not its string changed.
			role.setParentRoleId(result);
			// 执行更新
			roleDao.updateObject(role);
		}

	}

	/**
	 * @param cutstr为要截取的字符
	 * @param str为要截取的字符串
	 * @return String
	 * @description 从str（以;分隔的ID）中删除整个ID cutstr
	 */
	public static String cutString(String cutstr, String str) {
		String result = "";
		// Prefixing ";" makes the first id look like every other one. Example: cutting "15" from
		// "3;15;8" turns ";3;15;8" into ";3;8", which becomes "3;8".
		if ((";" + str).indexOf(";" + cutstr + ";") != -1) {
			result = StringUtils.replaceFirst(";" + str, ";" + cutstr + ";", ";").substring(1);
		} else {
			// Handles a last id with no trailing ";". Cutting "8" from "3;15;8" keeps the first 4
			// characters, "3;15". Cutting "15" from "15" gives 2-2-1=-1, clamped by Math.max to 0,
			// so the result is "". A partial match such as "5" leaves str unchanged.
			result = (";" + str).endsWith(";" + cutstr) ? str.substring(0, Math.max(0, str.length() - cutstr.length() - 1)) : str;
		}
		return result;
	}

	/**
	 * 根据角色名称获取角色信息 用于判断相同公司下？角色名重复
	 */
	public Role getCompanyAdminRoleByRoleName(String roleName) {
		StringBuffer buffer = new StringBuffer();
		// Matches level-"2" roles by exact name across all companies and returns the first, or
		// null.
		buffer.append("select role from ").append(" Role role where role.roleName=?")
				.append(" and role.levelType=?");

		Object[] obj = new Object[2];
		obj[0] = roleName;
		obj[1] = "2";

		List list = this.getObjects(buffer.toString(), obj);
		Role role = null;
		if (list != null && list.size() != 0) {
			role = (Role) list.get(0);
		}
		list = null;
		return role;
	}

	/**
	 * 取可用用户信息
	 * 
	 * @param String
	 *            roleId
	 * @param String
	 *            companyId
	 * @return List
	 */
	public List getEnableUsers(String roleId, String companyId) {
		StringBuffer strQuery = new StringBuffer();
		// Users of the given company that have no UserRole row for the role.
		strQuery.append(" select user from ").append(" User as user ").append(
				"  where user.userId not in ").append(
				"( select distinct userRole.user.userId from ").append(
				" UserRole userRole where userRole.role.roleId=? ) ").append(
				" and user.company.companyId=? ");

		Object[] obj = new Object[2];
		obj[0] = roleId;
		obj[1] = companyId;
		List list = this.getObjects(strQuery.toString(), obj);

		return list;
	}

	/**
	 * 取已赋权用户信息
	 * 
	 * @param String
	 *            roleId
	 * @return List
	 */
	public List getExistUsers(String roleId) {
		StringBuffer strQuery = new StringBuffer();
		// Users linked to the role, from any company.
		strQuery.append(" select user from ").append(" User as user ").append(
				"  where user.userId in ").append(
				"( select distinct userRole.user.userId from ").append(
				" UserRole userRole where userRole.role.roleId=? ) ");

		Object[] obj = new Object[1];
		obj[0] = roleId;
		List list = this.getObjects(strQuery.toString(), obj);

		return list;
	}

	/**
	 * 根据角色用户编号新增或更新用户授权信息
	 * 
	 * @param String
	 *            roleId
	 * @param String[]
	 *            userId
	 * @return String
	 */
	public String addOrUpdateRoleUsersAuthoration(String roleId,
			String[] userId) {
		try {
			// A failed delete is only printed; the method goes on to insert the new links anyway.
			roleDao.deleteRoleAuthorization(roleId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty array leaves the role with no users after the delete above. The method
		// returns null on every path.
		if (userId == null || userId.length == 0) {
			return null;
		}

		UserRole[] userRole = new UserRole[userId.length];
		// Every link object is built before any insert, so a non-numeric id throws
		// NumberFormatException before anything is written. The earlier delete has already run by
		// then. Role and User here carry only ids, enough to fill the composite key and the
		// references.
		for (int i = 0; i < userId.length; i++) {
			Role role = new Role();
			role.setRoleId(new Long(roleId));

			User user = new User();
			user.setUserId(new Long(userId[i]));
			UserRoleId userRoleId = new UserRoleId();
			userRoleId.setUserId(new Long(userId[i]));
			userRoleId.setRoleId(new Long(roleId));
			userRole[i] = new UserRole();
			userRole[i].setId(userRoleId);
			userRole[i].setUser(user);
			userRole[i].setRole(role);
		}

		for (int i = 0; i < userRole.length; i++)
			roleDao.addObject(userRole[i]);
		return null;
	}

	/**
	 * 根据公司编码获取公司信息
	 * 
	 * @param String
	 *            companyId
	 * @return Company
	 */
	public Company getCompany(String companyId) {
		// Delegates to companyManager, which must have been set.
		return companyManager.getCompany(companyId);
	}

	/**
	 * 取父角色名称
	 * 
	 * @param String[]
	 *            args
	 * @return String 返回父角色名称，用；来分隔
	 */
	public String getParentRoleName(String[] args) {
		String hqlStr;
		List list = null;
		String roleName = "";
		StringBuffer buffer = new StringBuffer();
		Object[] obj;
		if (args == null || args.length == 0)
			return roleName;
		obj = new Object[args.length];

		// Example: {"3","8"} builds "role.roleId=? or  role.roleId=?". Each name is followed by ";
		// ", so the result ends with a trailing separator, for example "A; B; ", and comes back in
		// query order, not necessarily the order of args.
		for (int i = 0; i < args.length; i++) {
			if (i != 0) {
				buffer.append(" or ");
			}
			buffer.append(" role.roleId=?");
			obj[i] = (args[i]);
		}
		hqlStr = "select role from Role role where " + buffer.toString();
		list = this.getObjects(hqlStr, obj);
		if (list == null || list.size() == 0)
			return roleName;
		for (int k = 0; k < list.size(); k++) {

			roleName += ((Role) list.get(k)).getRoleName() + "; ";

		}
		return roleName;
	}

	/**
	 * 取公司角色信息
	 * 
	 * @param String
	 *            companId
	 * @return List
	 */
	public List getCompanyRoles(String companId) {

		String hql = "from Role as role where role.company.companyId =?";
		Object[] obj = new Object[1];
		obj[0] = companId;
		// Every role of the company, at any level.
		List list = roleDao.getObjects(hql, obj);

		return list;
	}
	
	/**
	 * 取初始化新增系统角色时传出的公司列表 
	 * 判断用户能操作的公司类型：
	 * 1 如果是广州口岸 则获取能创建系统管理员的未创建系统管理员的公
	 * 	2 如果是广州口岸系统管理员，则获取未创建系统管理员的角色信息
	 * 3， 如果是公司系统管理员，则获取以广方公司为父辈的公司列表及自已 返回值中公共GZEPORT  ，***
	 * 4,否则只显示自已的公司，返回值为本公司信息
	 */
	public List getInitAddCompanyList(){
		List list = null;
		User user = (User)this.getHelpUserObject();
		// Unlike getPageRoleList, the login type is not trimmed here, so it must be exactly "0" to
		// take the first branch.
		String userLongType = user.getUserLoginType();

		// 获取用户的公司类型
		String companyType = user.getCompany().getCompanyType() == null ? "11"
				: String.valueOf(user.getCompany().getCompanyType().getTypeId());
		//判断用户能操作的公司类型
		//1 如果是广州口岸 则获取能创建系统管理员的未创建系统管理员的公
		//2 如果是广州口岸系统管理员，则获取未创建系统管理员的角色信息
		//3， 如果是公司系统管理员，则获取以广方公司为父辈的公司列表及自已
		
		if ("GALRELIX".equals(StringHelp.trimNull(user.getCompany()
				.getCompanyId()))) {// 业务公司为广州口岸
			if ("0".equals(userLongType)) {// 如果为广州口岸管理员，则能看到全部角色
				// Login type "0" in the hard-coded company gets companies without a level-"2"
				// role. Other users there also exclude companies with a level-"0" role.
				list = this.getNotSaveAdminRoleCompanys();
			} else {
				list = this.getNotSaveGzeporrAndAdminRoleCompanys();
			}			
		}else if ("999".equals(StringHelp.trimNull(companyType))) {// 业务公司 类型为广方公司
			// Companies created by this type-"999" company that still lack level-0 and level-2
			// roles, with the user's own company appended at the end.
			list = this.getNotSaveAdminRoleCompanysByCompanyId(user.getCompany().getCompanyId());
			list.add(user.getCompany());
		}else{//公司登陆系统
			// Any other company sees only itself, in a new one-element list.
			list = new ArrayList();
			list.add(user.getCompany());
		}
		
		return list;
		
	}

	public CompanyManager getCompanyManager() {
		return companyManager;
	}

	public void setCompanyManager(CompanyManager companyManager) {
		this.companyManager = companyManager;
	}

}
