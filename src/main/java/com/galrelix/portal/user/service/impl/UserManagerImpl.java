/*
 * Manages portal users, the roles and clients linked to them, and the function modules those roles
 * grant, using UserDao directly and the getObjects helper inherited from BaseManager. Add,
 * register, update and remove first write or check the User row, then rebuild its UserRole and
 * UserClient link rows by deleting the old ones and inserting new ones. Read methods build HQL or
 * native SQL with positional parameters and pass it to getObjects or to UserDao methods, returning
 * plain lists, page beans or Message results rather than throwing. Several methods read the
 * logged-in user from getHelpUserObject and choose filters by its login type and company. All
 * menu, button and toolbar queries share getUserRightTempTable, which turns a user's enabled roles
 * and their parent role ids into a subquery of granted function ids.
 */
package com.galrelix.portal.user.service.impl;

import com.galrelix.app.edi.to.Client;
import com.galrelix.app.edi.to.UserClient;
import com.galrelix.app.edi.to.base.UserClientId;
import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.DatabaseTableSupport;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.Encrypt;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.ConfigInfo;
import com.galrelix.portal.to.FuncModel;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserRole;
import com.galrelix.portal.to.base.UserRoleId;
import com.galrelix.portal.user.dao.UserDao;
import com.galrelix.portal.user.service.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

/**
 * Spring service bean; the DAO arrives only through setUserDao, and the many direct userDao calls
 * below need that setter to have run.
 */
@Service

public class UserManagerImpl extends BaseManager implements UserManager {
   /**
    * Used directly for inserts, merges, deletes and native SQL. The same instance is also handed
    * to the base class in setUserDao.
    */
   private UserDao userDao;

    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * Stores the DAO in the local field and also passes it to BaseManager.setDAO, so the direct
     * userDao calls here and the base class hold the same instance.
     */
    public void setUserDao(UserDao userDao) {
        super.setDAO(userDao);
        this.userDao = userDao;
    }

    /**
     * Finds users by e-mail, but only within the one fixed company id bound as the second
     * parameter, so the same address under another company is not found. Returns null, not an
     * empty list, when nothing matches, so callers must null-check; several matches are all
     * returned.
     */
    public List findUserByEMail(String email) {
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append("select user  from  User  as user  where user.EMail=?" +
                " and user.company.companyId=?");
        Object[] obj = new Object[2];
        obj[0] = email;
        obj[1] = "COMMONCODE";
        List list = this.getObjects(bufferStr.toString(), obj);
        if (list == null || list.size() == 0)
            return null;
        return list;
    }

    /**
     * Same query as findUserByEMail, reduced to a yes/no answer: false for a null or empty result,
     * true for one or more matches.
     */
    public boolean isExistEMail(String email) {
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append("select user  from  User  as user  where   user.EMail=?" +
                " and user.company.companyId=?");
        Object[] obj = new Object[2];
        obj[0] = email;
        obj[1] = "COMMONCODE";
        List list = this.getObjects(bufferStr.toString(), obj);
        if (list == null || list.size() == 0)
            return false;
        return true;
    }

    /**
     * addUser stores user codes upper-cased, so the argument is upper-cased before matching; "abc"
     * is looked up as "ABC". A null code throws NullPointerException at toUpperCase.
     */
    public boolean isExistUserCode(String userCode) {
        userCode = userCode.toUpperCase();
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append("select user  from  User  as user  where   user.userCode=?");
        Object[] obj = new Object[1];
        obj[0] = userCode;
        List list = this.getObjects(bufferStr.toString(), obj);
        if (list == null || list.size() == 0)
            return false;
        return true;
    }

    /**
     * Upper-cases the creator code before matching role.createUser. Returns null rather than an
     * empty list when no role matches.
     */
    public List getRoleByCreateUser(String createUser) {
        createUser = createUser.toUpperCase();
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append("select role  from  Role  as role  where   role.createUser=?");
        Object[] obj = new Object[1];
        obj[0] = createUser;
        List list = this.getObjects(bufferStr.toString(), obj);
        if (list == null || list.size() == 0)
            return null;
        return list;
    }

    /**
     * Inserts the user and then reloads it by user code, so the returned object is the row found
     * by the lookup, not the argument. Any exception from either step is swallowed and reported as
     * null, and a failed lookup also yields null because findUserByUserCode returns null on no
     * match.
     */
    public User registUser(User user) {
        User user2 = new User();
        try {
            System.out.println("进入UserManagerImpl.registUser(User user)");
            userDao.addObject(user);
            user2 = findUserByUserCode(user.getUserCode());
            return user2;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Registers a user and attaches roles: after the insert and reload it clears the user's client
     * links, then adds one UserRole row per role id. Ids are trimmed with StringHelp.trimNull and
     * parsed as Long; a blank or non-numeric id throws NumberFormatException, which the catch
     * below logs, so the remaining ids are not processed while the already saved user is still
     * returned.
     */
    public User registUser(User user, String[] roleIds) {
        User user2 = new User();
        try {
            System.out.println("进入UserManagerImpl.registUser(User user)");
            userDao.addObject(user);
            user2 = findUserByUserCode(user.getUserCode());
            if (user2 != null) {
                try {
                    // Client links are cleared by the id on the argument object, while the role
                    // rows below take their id from the reloaded user2.
                    userDao.deleteUserClientAuthorization(String.valueOf(user.getUserId()));
                    if (roleIds != null && roleIds.length != 0) {
                        for (int i = 0; i < roleIds.length; i++) {
                            Role role = new Role();
                            String roleId = StringHelp.trimNull(roleIds[i]);
                            log.info("roleId=" + roleId + ",userId=" + user2.getUserId());
                            Long id = new Long(roleId);
                            role.setRoleId(new Long(roleId));
                            UserRoleId userRoleId = new UserRoleId();
                            userRoleId.setRoleId(id);
                            userRoleId.setUserId(user2.getUserId());
                            UserRole userROLE = new UserRole();
                            userROLE.setId(userRoleId);
                            userROLE.setRole(role);
                            userROLE.setUser(user2);
                            // Each insert has its own catch, so a single failing role row is
                            // logged and the loop continues with the next id.
                            try {
                                userDao.addObject(userROLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                log.error(e);
                            }
                        }
                        // Returns as soon as the role list has been processed; with a null or
                        // empty array control falls through to the identical return below.
                        return user2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error(e);
                }
            }
            return user2;
        } catch (Exception ex) {
            // Only a failure of the first insert or of the reload reaches here; problems while
            // adding roles are handled by the inner catches and still return the user.
            return null;
        }

    }

    /**
     * 添加用户
     *
     * @param user
     * @return
     */
    public Message addUser(User user) {
        // The logged-in user's login type and company decide which login type the new user gets. A
        // null current user or company throws before anything is saved.
        User currentUser = (User) this.getHelpUserObject();
        //用户登录类型,当前登录用户级别
        String userLongType = currentUser.getUserLoginType();
        // 企业ID
        String cmpanyId =
                String.valueOf(currentUser.getCompany().getCompanyId());
        String addCompanyId = user.getCompany().getCompanyId().toString();
        // The login type is parsed as an int, so non-numeric text throws NumberFormatException.
        // Type 0 keeps the form value (fallback "1") when adding into its own company and forces
        // "2" otherwise; type 1 always gives "2"; type 2 gives "3", except that in a company whose
        // type id is "999" adding into another company gives "2"; any other value gives "3".
        // Example: current type 2, company type "999", different company id, result "2".
        switch (Integer.parseInt(userLongType)) {
            case 0:
                if (cmpanyId.equals(addCompanyId)) {
                    System.out.println("StringHelp.trimNull(user.getUserLoginType(),CommonConstatsHelp.USER_LOGIN_TYPE_GALRELIX_NORMAL)::::" + StringHelp.trimNull(user.getUserLoginType(), "1"));
                    // The two-argument trimNull supplies "1" as the fallback when the form brought
                    // no login type.
                    user.setUserLoginType(StringHelp.trimNull(user.getUserLoginType(), "1"));
                } else {
                    user.setUserLoginType("2");
                }
                break;
            case 1:
                user.setUserLoginType("2");
                break;
            case 2:
                // The company type id is compared as a string. A company with no type throws
                // NullPointerException here, whereas getPageUserList and getInitAddCompanyList
                // substitute "11" for a missing type.
                if (("999".equals(StringHelp.trimNull(String.valueOf(currentUser.getCompany().getCompanyType().getTypeId()))))) {
                    if (cmpanyId.equals(addCompanyId)) {
                        user.setUserLoginType("3");
                    } else {
                        user.setUserLoginType("2");
                    }
                } else {
                    user.setUserLoginType("3");
                }
                break;
            default:
                user.setUserLoginType("3");
                break;
        }
        // The plain password is taken before encryption so it can be fed to encryptPWD below.
        String pwd = user.getUserPwd();
        String[] rolesCode = null;
        String[] clientsCode = null;
        //角色编码
        if (user.getNewRoles() != null && user.getNewRoles().trim().length() > 0) {
            rolesCode = user.getNewRoles().split(";");
        }
        //客户代码
        if (user.getNewClients() != null && user.getNewClients().trim().length() > 0) {
            clientsCode = user.getNewClients().split(";");
            System.out.println("user.getNewClients() != null");
        } else {
            System.out.println("user.getNewClients() == null");
        }

        Date date = new Date();
        Encrypt encrypt = new Encrypt();
        // Only the encrypted form is stored. getUserLoginInfo and changePassword encrypt the
        // entered password with the same encryptPWD and compare results, so all three must use the
        // same encryption.
        user.setUserPwd(encrypt.encryptPWD(pwd));
        // User codes are stored upper-case; findUserByUserCode and isExistUserCode upper-case
        // their argument to match.
        user.setUserCode(user.getUserCode().toUpperCase());
        user.setCreateTime(date);
        // Users ending with login type "1" are placed in department ADMIN; updateUser applies the
        // same rule.
        if ("1".equals(user.getUserLoginType())) {
            user.setUserDpt("ADMIN");
        }
        try {

            // The user row is written before the link rows because those rows are keyed by
            // user.getUserId(), read from this same object after the insert.
            userDao.addObject(user);
            if (rolesCode != null && rolesCode.length > 0) {
                // Replaces the role links. Its return value is not examined here, so only an
                // exception thrown from it switches the result to the failure message.
                this.addOrUpdateUserAuthoration(String.valueOf(user.getUserId()),
                        rolesCode);
            }
            if (clientsCode != null && clientsCode.length > 0) {
                addOrUpdateUserClientAuthoration(String.valueOf(user.getUserId()),
                        clientsCode);
            }

            // The message argument has the form "(CODE)Name", for example "(ABC)Test".
            Message message = new Message("portal.user.add.ok", new Object[]{"(" +
                    user
                    .getUserCode() + ")" + user.getUserName()});
            message.setSuccess(true);
            return message;
        } catch (Exception ex) {
            // Any exception from the insert or the link updates ends here; this method removes
            // nothing that earlier steps already wrote.
            Message message =
                    new Message("portal.user.add.failure", new Object[]{"(" +
                            user.getUserCode() + ")" +
                            user.getUserName()});
            message.setSuccess(false);
            return message;
        }
    }

    /**
     * Updates a user from form data, re-encrypting the password only when the submitted value
     * differs from the stored one after trimming both. A form that sends back the stored encrypted
     * value keeps it unchanged, while new plain text is encrypted before the merge.
     */
    public Message updateUser(User user) {
        if ("1".equals(user.getUserLoginType()))
            user.setUserDpt("ADMIN");
        try {
            // The stored row is loaded only for the password comparison. A missing row or a null
            // password on either side throws NullPointerException, which the RuntimeException
            // handler turns into the failure message.
            User usertemp = (User) userDao.getObject(User.class, user.getUserId());
            if (!usertemp.getUserPwd().trim().equals(user.getUserPwd().trim())) {
                Encrypt encrypt = new Encrypt();
                user.setUserPwd(encrypt.encryptPWD(user.getUserPwd()));
            }
            // merge receives the whole form object, not just the changed fields.
            userDao.merge(user);
            Message message = new Message("portal.user.update.ok", new Object[]{"(" +
                    user
                    .getUserCode() + ")" + user.getUserName()});
            message.setSuccess(true);
            return message;
        } catch (RuntimeException e) {
            e.printStackTrace();
            Message message =
                    new Message("portal.user.update.failure", new Object[]{"(" +
                            user.getUserCode() +
                            ")" + user.getUserName()});
            message.setSuccess(false);
            return message;
        }
    }

    /**
     * Deletes a user after checks and reports the outcome as a Message instead of throwing. The
     * stored row is loaded first; when it is absent, the failure message is returned and nothing
     * is deleted.
     */
    public Message removeUser(User user) {
        User usertemp = this.getUser(String.valueOf(user.getUserId()));
        try {
            if (usertemp != null) {
                //如果是EDI用户
                if (user.getUserLoginType().equals("2")) {
                    /*查询当前用户对应的EDI用户在User表里面是否有其他用户关联，如是有则不可以删除当前用户*/
                    PageHelpBean page = new PageHelpBean();
                    // For a login type "2" user (taken from the argument, while ids come from the
                    // stored row) the delete is refused when the same company has any other user.
                    // Paging is turned off so the query returns every match rather than one page.
                    StringBuffer buffer = new StringBuffer();
                    page.setNeedSplitPage(false);
                    buffer.append("{userId}!=?");
                    buffer.append(" and {company.companyId}=?");
                    page.setQueryString(buffer.toString());
                    page.setValues(new Object[]{usertemp.getUserId(),
                            usertemp.getCompany().getCompanyId()});
                    page = userDao.getObjects(User.class, page);

                    if (page != null && page.getContent() != null &&
                            page.getContent().size() != 0) {
                        Message message=new Message("portal.user.del.failure.is.other.save", new Object[]{"(" +
                                user.getUserCode() + ")" + user.getUserName()});
                        message.setSuccess(false);
                        return message;
                    }
                    /*查询当前用户对应的EDI用户在Role表里面是否有其他用户关联，如是有则不可以删除当前用户*/
                    page = new PageHelpBean();
                    page.setNeedSplitPage(false);
                    // The buffer is emptied before reuse so the second condition does not carry
                    // the first query's text.
                    buffer.setLength(0);
                    // Second check: the delete is also refused when the company has any role whose
                    // levelType is not "2".
                    buffer.append("{levelType}!=?");
                    buffer.append(" and {company.companyId}=?");
                    page.setQueryString(buffer.toString());
                    page.setValues(new Object[]{"2",
                            usertemp.getCompany().getCompanyId()});
                    page = userDao.getObjects(Role.class, page);
                    if (page != null && page.getContent() != null &&
                            page.getContent().size() != 0) {
                        Message message=new Message("portal.user.del.failure.is.other.role.save", new Object[]{"(" +
                                user.getUserCode() + ")" + user.getUserName()});
                        message.setSuccess(false);
                        return message;
                    }
                }


                // Client links and then role links are removed before the user row. Each removal
                // has its own catch, so a failure is logged and deleting the user still goes
                // ahead.
                try {
                    userDao.deleteUserClientAuthorization(String.valueOf(user.getUserId()));
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error(e);
                }

                try {
                    userDao.deleteUserAuthorization(String.valueOf(user.getUserId()));
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error(e);
                }
                // Unlike the link deletions above, a RuntimeException here reaches the outer catch
                // and returns the generic failure message.
                userDao.removeObject(User.class, user.getUserId());
                Message message = new Message("portal.user.del.ok", new Object[]{"(" +
                        user
                        .getUserCode() + ")" + user.getUserName()});
                message.setSuccess(true);
                return message;
            } else {
                Message message =
                        new Message("portal.user.del.failure", new Object[]{"(" +
                                user.getUserCode() + ")" +
                                user.getUserName()});
                message.setSuccess(false);
                return message;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Message message =
                    new Message("portal.user.del.failure", new Object[]{"(" +
                            user.getUserCode() + ")" +
                            user.getUserName()});
            message.setSuccess(false);
            return message;
        }
    }

    /**
     * Returns every user, with no company or login type filter.
     */
    public List getUsers() {
        return userDao.getObjects(User.class);
    }

    /**
     * Delegates to findUser, which parses userId as a Long, so a null or non-numeric id throws
     * NumberFormatException instead of returning null.
     */
    public User getUser(String userId) {
        return this.findUser(userId);
    }

    /**
     * 用户登录验证
     * 返回消息类，
     * 中文描述
     * 失败：
     * 1.用户不存在
     * 2.用户密码不正确
     * 3.用户被锁定
     * 成功：
     * 1.登录成功
     */
    public Message getUserLoginInfo(User userForm) {
        // Checks a login in a fixed order: unknown code, wrong password, locked account; the first
        // failure wins, so a locked user with a wrong password gets the password message. isUse
        // "0" counts as locked and any other value, including null, passes. setSuccess is not
        // called on any of these messages, so callers tell outcomes apart by message key.
        Encrypt encrypt = new Encrypt();
        String entryPwd = encrypt.encryptPWD(userForm.getUserPwd());
        // The entered code is upper-cased to match how addUser stores codes; a null code throws
        // NullPointerException.
        User user = this.findUserByUserCode(userForm.getUserCode().toUpperCase());
        if (user == null) {
            return new Message("portal.login.error.user.noexist", new Object[0]);
        } else {
            String password = user.getUserPwd();
            if (!entryPwd.equals(password)) {
                return new Message("portal.login.error.user.password", new Object[0]);
            } else {
                String isUse = user.getIsUse();
                if ("0".equals(isUse))
                    return new Message("portal.login.error.user.locked", new Object[0]);
            }
        }
        return new Message("portal.login.user.success", new Object[0]);
    }

    /**
     * 获取当前用户登录信息
     *
     * @param request
     * @return
     */
    public User getUserInfo(HttpServletRequest request) {
        // Resolves the current user from the session. A User stored as SYSTEM_USER wins; otherwise
        // the userId attribute, turned into text with String.valueOf, is loaded from the database.
        // With neither present, or an empty id, the result is null.
        String userId = null;
        User user = null;
        if (request.getSession().getAttribute("userId") !=
                null) {
            userId =
                    String.valueOf(
                            request.getSession().getAttribute("userId"));
        }
        if (request.getSession().getAttribute("SYSTEM_USER") !=
                null) {
            user =
                    (User) request.getSession().getAttribute("SYSTEM_USER");
        } else {
            if (userId == null || "".equals(userId))
                return null;
            else {
                user = this.findUser(userId);
                userId = null;
            }
        }


        return user;
    }

    /**
     * Builds the scoped user list: the branch below picks a condition and its positional values
     * from the viewer's company and login type, then the caller's filter in page.getQueryString is
     * appended with "and". The page's values are replaced by obj, so the appended filter cannot
     * rely on ? parameters of its own.
     */
    public PageHelpBean getPageUserList(PageHelpBean page) {
        //获得当前登录用户
        User currentUser = (User) this.getHelpUserObject();
        //企业ID
        String cmpanyId =
                String.valueOf(currentUser.getCompany().getCompanyId());
        //当前登录用户类型
        String userLongType = currentUser.getUserLoginType();
        StringBuffer buffer = new StringBuffer();
        //当前登录公司类型
        String companyType =
                currentUser.getCompany().getCompanyType() == null ? "11" :
                        String.valueOf(currentUser.getCompany().getCompanyType().
                                getTypeId());
        Object[] obj = new Object[2];

        //如果当前登录用户隶属于中间平台公司

        if ("GALRELIX".equals(StringHelp.trimNull(currentUser.getCompany().getCompanyId()))) {
            //如果是平台管理员用户
            if ("0".equals(userLongType)) {
                buffer.setLength(0);
                obj = new Object[2];
                obj[0] = cmpanyId;
                obj[1] = "2";
                // Produces ((own company [and code not SUPER]) or login type "2"); the inner
                // parentheses keep the optional SUPER exclusion bound to the company test only.
                buffer.append("((");
                buffer.append("{company.companyId}=?");
                //非超级用户查询不到超级用户
                if (!"SUPER".equalsIgnoreCase(currentUser.getUserCode().toUpperCase())) {
                    buffer.append(" and {userCode}!='SUPER'");
                }
                buffer.append(")");
                buffer.append(" or {userLoginType}=? ");
                buffer.append(")");

            } else {
                /*
            查询所有不重复次系统ID的EDI用户，
            系统管理员用户可以查询到重复的EDI用户
          */
                obj = new Object[2];
                buffer.setLength(0);
                obj[0] = cmpanyId;
                obj[1] = "2";
                // Other users of that company see only login type "2" users that belong to another
                // company.
                buffer.append(" {company.companyId}!=?");
                buffer.append(" and  {userLoginType}=? ");

            }
        } else if ("999".equals(StringHelp.trimNull(companyType))) {
            /*
             * 中间平台公司
             * EDI用户
             * 查询到除中间平台的EDI用户
             */
            if ("2".equals(userLongType)) {
                buffer.setLength(0);
                // Login type "2" viewers in a type "999" company see users of their own company or
                // users whose createCompany is their company.
                buffer.append(" ({company.companyId}=? or " +
                        " {createCompany }=?) ");
                obj = new Object[2];
                obj[0] = cmpanyId;
                obj[1] = cmpanyId;
            } else {
                obj = new Object[3];
                buffer.setLength(0);
                obj[0] = cmpanyId;
                obj[1] = "2";
                obj[2] = cmpanyId;
                // AND binds tighter than OR, so this reads (own company and type not "2") or
                // created by this company; a created user of type "2" is still listed.
                buffer.append("({company.companyId}=?")
                        .append("  and  {userLoginType}!=? or " +
                                " {createCompany }=?)");


            }
        } else {
            //EDI系统操作用户登录
            if ("2".equals(userLongType)) {
                //查询当前两个外部公司之间的EDI账号操作用户
                obj = new Object[2];
                buffer.setLength(0);
                obj[0] = cmpanyId;
                obj[1] = "2";
                // Both sub-branches build the same filter: own company, excluding login type "2"
                // users.
                buffer.append("{company.companyId}=?")
                        .append("  and  {userLoginType}!=?");
            } else {
                obj = new Object[2];
                buffer.setLength(0);
                obj[0] = cmpanyId;
                obj[1] = "2";
                buffer.append("{company.companyId}=?")
                        .append("  and  {userLoginType}!=?");
            }

        }
        // The literal is on the left of equals, so a null query string does not throw before the
        // null test runs.
        if (!"".equals(page.getQueryString()) && page.getQueryString() != null) {
            buffer.append(" and ");
            buffer.append(page.getQueryString());
        }
        page.setQueryString(buffer.toString());
        page.setValues(obj);
        // Only the content of the DAO result is copied back into the caller's page object, which
        // is what gets returned.
        PageHelpBean pageList = userDao.getObjects(User.class, page);
        page.setContent(pageList.getContent());
        return page;
    }

    /**
     * Runs the caller's page query as given, without the viewer scoping that getPageUserList adds.
     */
    public PageHelpBean getUserPageList(PageHelpBean page) {
        PageHelpBean listPage = userDao.getObjects(User.class, page);
        return listPage;
    }

    /**
     * Runs caller-supplied HQL with userId as its only parameter. The loop keeps overwriting
     * userForm, so with several rows the last one is returned and with none the result is null.
     */
    public User getUserForm(String strHql, String userId) {

        User userForm = null;
        String[] args = {userId};
        List list = this.getObjects(strHql, args);

        for (int i = 0; i < list.size(); i++) {
            userForm = (User) list.get(i);
        }
        list = null;
        return userForm;
    }

    /**
     * Loads by primary key after parsing the string id as Long; getUser, changePassword and
     * getSelfCompany all inherit its NumberFormatException on a null or non-numeric id.
     */
    private User findUser(String userId) {
        return (User) userDao.getObject(User.class, new Long(userId));
    }

    /**
     * 修改用户密码
     *
     * @param userId
     * @param userPwd
     * @param userOldPwd
     * @return
     */
    public Message changePassword(String userId, String userPwd,
                                  String userOldPwd) {
        //更新用户密码sql
        StringBuffer buffer = new StringBuffer();
        //设置制密码已经被修改
        StringBuffer bufferStr = new StringBuffer();
        // The old password is required: null or empty returns the oldpwd.notnull message before
        // any lookup. It is encrypted and compared with the stored value, and only a match leads
        // to the update.
        if (userOldPwd != null && !"".equals(userOldPwd)) {
            Encrypt encrypt = new Encrypt();
            String userEncryptOldPwd = encrypt.encryptPWD(userOldPwd);
            User user = this.findUser(userId);
            if (!userEncryptOldPwd.equals(user.getUserPwd())) {
                return new
                        Message("portal.chgpwd.update.password.oldpwd.error", new Object[0]);
            } else {
                // The new password is stored encrypted with the same encryptPWD used at login.
                String encryptPwd = encrypt.encryptPWD(userPwd);
                //获取用户实体表
                String tableName =
                        new StringBuilder("portal.")
                                .append(DatabaseTableSupport.getTableName(User.class)).
                                toString();
                //用户密码
                String pwd =
                        DatabaseTableSupport.getColumnNameByPropertyName(User.class,
                                "userPwd");
                //用户ID
                String id =
                        DatabaseTableSupport.getColumnNameByPropertyName(User.class,
                                DatabaseTableSupport.getIdentifierPropertyName(User.class));

                // Table and column names come from DatabaseTableSupport lookups on the User
                // mapping, with the table prefixed by the portal schema. userId has already been
                // parsed as a Long in findUser, so the text appended here is numeric; for id 42
                // the statement ends with "where <id column>=42".
                buffer.append("update ").append(tableName);
                buffer.append(" set ").append(pwd).append("='");
                buffer.append(encryptPwd);
                buffer.append("' where ").append(id);
                buffer.append("=").append(userId);

                // The second statement marks the password as changed: isModifyPwd becomes '1' and
                // modifyPwdTime takes the database's sysdate.
                bufferStr.append(" update ").append(tableName).append(" set ").
                        append(DatabaseTableSupport.getColumnNameByPropertyName(User.class,
                                "isModifyPwd")).
                        append(" = '1' ").
                        append(",").append(DatabaseTableSupport.getColumnNameByPropertyName(User.class,
                                "modifyPwdTime")).append("=sysdate");
                bufferStr.append(" where ").append(id);
                bufferStr.append("=").append(userId);

                // The two updates run one after the other; if the second throws, this method does
                // not undo the first and returns the failure message.
                try {
                    userDao.updatePassword(buffer.toString());
                    userDao.updatePasswordIsModify(bufferStr.toString());
                    return new
                            Message(true,"portal.chgpwd.update.password.ok", new Object[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return new
                            Message("portal.chgpwd.update.password.failure", new Object[0]);
                }
            }

        } else {
            return new Message("portal.chgpwd.update.password.oldpwd.notnull", new Object[0]);
        }
    }

    /**
     * 通过登陆名查找用户
     *
     * @param userCode
     * @return
     */
    public User findUserByUserCode(String userCode) {
        User user = null;
        // Matches on the upper-cased code, consistent with how addUser stores codes. Only the
        // first row is returned when several share a code, and null when none does; a null code
        // throws at toUpperCase.
        userCode = userCode.toUpperCase();
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append("select user  from  User  as user  where   user.userCode=?");
        Object[] obj = new Object[1];
        obj[0] = userCode;
        List list = this.getObjects(bufferStr.toString(), obj);
        if (list == null || list.size() == 0)
            return null;
        user = (User) list.get(0);
        return user;
    }

    /**
     * 判断用户是否存在
     *
     * @param userCode
     * @return
     */
    public boolean isSaveUser(String userCode) {
        // True exactly when findUserByUserCode finds a user for the upper-cased code; gives the
        // same answer as isExistUserCode by a different query path.
        boolean bool = false;
        User userInfo = null;
        userInfo = this.findUserByUserCode(userCode);
        if (userInfo != null)
            bool = true;
        return bool;
    }


    /**
     * Copies the role's UserRole set into a new list; the elements are UserRole links, not User
     * objects, and their order follows the set's iteration.
     */
    public List getUserRole(Role role) {
        Set userRoles = role.getUserRoles();
        List users = new ArrayList();
        users.addAll(userRoles);
        return users;
    }

    /**
     * 根据用户的ID获取用户对应的角色
     *
     * @param userId
     * @return
     */
    public List getUserRoles(String userId) {
        //角色和用户的关联表
        StringBuffer buffer = new StringBuffer();
        //是否启用
        buffer.append("select userrole0_.ROLE_ID as ROLE_ID, userrole0_.USER_ID as USER_ID,role1_.PARNET_ROLE_ID  as PARNET_ROLE_ID  from")
                .append(" portal.T_USER_ROLE userrole0_, portal.T_BASE_ROLE role1_ where (role1_.ROLE_ENABLE=?  and userrole0_.ROLE_ID=role1_.ROLE_ID)and(userrole0_.USER_ID=? )");

        // The native SQL joins user-role links to roles, keeping rows whose ROLE_ENABLE equals the
        // bound "1" for the given user id, and also selects each role's parent-role column.
        // getUserTopFuncModelCode, getUserFuncModelCode and getUserRightTempTable cast every
        // element to UserRole and read getRole(), so getUserRoleList must return objects of that
        // shape.
        log.info("[" + buffer.toString() + "],value,1=" + "1" + ",userId=" + userId);
        List list = userDao.getUserRoleList(buffer.toString(), "1", userId);

        // The list is returned whether it is null, empty or filled; only the log line differs.
        if (list != null && !list.isEmpty()) {
            log.info("查询正常");
        } else {
            log.info("list is null  ");
        }
        return list;
    }


    /**
     * 根据用户的ID获取用户尚未拥有的角色
     *
     * @param userId        用户ID
     * @param userLoginType 用户登陆级别
     * @param companyId     用户所属公司
     * @return 角色信息的集合
     */
    public List getEnableRoles(String userId, String userLoginType,
                               String companyId) {
        //角色与用户关联关系表名
        StringBuffer strQuery = new StringBuffer();
        // Offers enabled roles of the given company that the user does not hold yet and whose
        // levelType is at least the user's login type. Example: with login type "1", a role of
        // level "0" is left out while roles of level "1" or "2" are offered.
        strQuery.append(" select role from  Role as role ").
                append("  where role.roleId not in ").
                append("( select distinct userRole.role.roleId from UserRole userRole where userRole.user.userId=? ) ").
                append(" and role.roleEnable=?").
                append(" and role.company.companyId=? ").
                append(" and role.levelType >= ?");
        Object[] obj = new Object[4];
        // The user id is parsed to Long to match the Long ids that User carries; a non-numeric id
        // throws NumberFormatException here.
        obj[0] = new Long(userId);
        obj[1] = "1";
        obj[2] = companyId;
        obj[3] = userLoginType;
        List list = this.getObjects(strQuery.toString(), obj);
        return list;
    }


    /**
     * 根据用户编号获取拥有的角色
     *
     * @param userId
     * @return
     */
    public List getExistRoles(String userId) {
        //角色与用户关联关系表名
        StringBuffer strQuery = new StringBuffer();
        // Enabled roles the user already holds, with no company or level limit, unlike
        // getEnableRoles.
        strQuery.append(" select role from  Role as role ").append("  where role.roleId in ").append("( select distinct userRole.role.roleId from UserRole userRole where userRole.user.userId=? ) ").append(" and role.roleEnable=?");
        Object[] obj = new Object[2];
        obj[0] = new Long(userId);
        obj[1] = "1";
        List list = this.getObjects(strQuery.toString(), obj);
        return list;
    }

    /**
     * All enabled roles of one company, independent of any user.
     */
    public List getEnableRolesByCompanyId(String companyId) {
        StringBuffer strQuery = new StringBuffer();
        strQuery.append(" select role from  Role as role ").append(" where role.roleEnable=?").append(" and role.company.companyId=? ");
        Object[] obj = new Object[2];
        obj[0] = "1";
        obj[1] = companyId;

        List list = this.getObjects(strQuery.toString(), obj);
        return list;
    }

    /**
     * 添加货用户角色和权限
     *
     * @param userId
     * @param roleId
     * @return
     */
    public String addOrUpdateUserAuthoration(String userId, String[] roleId) {
        // Replaces all role links of the user: existing rows are deleted first, so the array is
        // the full new set, not an addition. A failed delete returns an error string and adds
        // nothing; otherwise null is returned, including for a null or empty array, which just
        // clears the roles.
        try {
            userDao.deleteUserAuthorization(userId);
        } catch (Exception e) {
            e.printStackTrace();
            return " delete userAutheor failure ";
        }

        if (roleId != null && roleId.length != 0) {

            // Each link is built from id-only User and Role objects plus a composite UserRoleId. A
            // non-numeric id throws NumberFormatException out of the loop, leaving links added by
            // earlier iterations in place.
            for (int i = 0; i < roleId.length; i++) {
                User user = new User();
                user.setUserId(new Long(userId));
                Role role = new Role();
                role.setRoleId(new Long(roleId[i]));
                UserRoleId userRoleId = new UserRoleId();
                userRoleId.setRoleId(new Long(roleId[i]));
                userRoleId.setUserId(new Long(userId));
                UserRole userROLE = new UserRole();
                userROLE.setId(userRoleId);
                userROLE.setId(userRoleId);
                userROLE.setRole(role);
                userDao.addObject(userROLE);
            }
        }

        return null;
    }

    /**
     *
     * 通过用户不同角色记录编号组合成sql查询语名，并通过用户编号的到用户的首页模块编码获得用户可以使用的功能模块
     *
     * @param userId 用户编号
     * @return 返回模块编码，各个模块“，”分开
     */
    public String getUserTopFuncModelCode(String userId) {
        // Collects the ids of the user's enabled roles plus the semicolon-separated parent ids
        // from each role's getParentRoleId, builds a "( r.ROLE_ID=? OR r.ROLE_ID=? ... )"
        // condition with one placeholder per id, and asks the DAO for top-level function codes.
        // Example: roles 5 and 8, where 8 has parents "2;3", give ids [5, 8, 2, 3] and four
        // placeholders.
        StringBuffer func = new StringBuffer();
        List list = this.getUserRoles(userId);

        List roleIds = new ArrayList();
        String idStr = " ( r.ROLE_ID='";
        StringBuffer idStrBuffer = new StringBuffer();
        idStrBuffer.append("( r.ROLE_ID=?");
        if (list != null && list.size() != 0) {
            // roles holds each link's Role by position so the parent ids can be read once the loop
            // is done.
            Object[] roles = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {
                UserRole userRole = (UserRole) list.get(i);
                if (userRole.getRole() != null)
                    roles[i] = userRole.getRole();
                // The first id fills the placeholder the buffer already opens with; each later id
                // appends " OR r.ROLE_ID=?", keeping the placeholder count equal to the size of
                // roleIds.
                if (i == 0) {
                    if (userRole.getRole().getRoleId() != null) {
                        idStr +=
                                String.valueOf(userRole.getRole().getRoleId()) + "'";
                        roleIds.add(String.valueOf(userRole.getRole().getRoleId()));
                    }
                } else {
                    if (userRole.getRole().getRoleId() != null) {
                        idStr +=
                                " OR   r.ROLE_ID='" + String.valueOf(userRole.getRole().getRoleId()) +
                                        "'";

                        idStrBuffer.append(" OR  r.ROLE_ID=?");
                        roleIds.add(String.valueOf(userRole.getRole().getRoleId()));
                    }
                }
            }
            if (roles != null) {
                String[] roleStr = new String[roles.length];
                for (int k = 0; k < roles.length; k++) {
                    roleStr[k] = ((Role) roles[k]).getParentRoleId();
                }
                for (int p = 0; p < roleStr.length; p++) {
                    String tempStr = roleStr[p];
                    if (tempStr != null) {
                        // Each parent id becomes another placeholder and list entry. Ids are added
                        // as strings here, whereas getUserFuncModelCode adds the role's own ids as
                        // Long.
                        String[] tempids = tempStr.split(";");
                        for (int m = 0; m < tempids.length; m++) {
                            idStr += "OR r.ROLE_ID='" + tempids[m] + "'";
                            idStrBuffer.append(" OR  r.ROLE_ID=?");
                            roleIds.add(String.valueOf(tempids[m]));
                        }
                    }
                }
            }
            idStr += "  )";
            idStrBuffer.append("  ) ");
        } else {
            // With no roles the condition is dropped, and null is passed to the DAO as the
            // condition below.
            idStr = null;
            idStrBuffer.setLength(0);
        }
        String strroleIds = "";
        for (int m = 0; m < roleIds.size(); m++) {
            if (m != 0) {
                strroleIds += ",";
            }
            strroleIds += roleIds.get(m);
        }
        func.setLength(0);
        // The result starts with a comma: a DAO result X becomes ",X". A null or empty DAO result
        // gives an empty string instead of a lone ",".
        func.append(",");
        String funcStr =
                userDao.getRoleTopFuncModelCode(roleIds.isEmpty() ? null : idStrBuffer.toString(), roleIds);
        if (("".equals(funcStr)) || (funcStr == null)) {
            func.setLength(0);
        } else {
            func.append(funcStr);
        }
        return func.toString();
    }

    /**
     *
     * 通过用户不同角色记录编号组合成sql查询语名，并通过用户编号的到用户模块编码获得用户可以使用的功能模块
     *
     * @param userId 用户编号
     * @return 返回模块编码，各个模块“，”分开
     */
    public String getUserFuncModelCode(String userId) {
        // Same procedure as getUserTopFuncModelCode but calls getRoleFuncModelCode, stores the
        // user's own role ids as Long, and skips parent entries that trim to empty, so "2;;3" adds
        // only 2 and 3.
        StringBuffer func = new StringBuffer();
        List list = this.getUserRoles(userId);

        List roleIds = new ArrayList();
        String idStr = " ( r.ROLE_ID=";
        StringBuffer idStrBuffer = new StringBuffer();
        idStrBuffer.append("( r.ROLE_ID=?");
        if (list != null && list.size() != 0) {
            Object[] roles = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {
                log.info("循环几次？？" + i);
                UserRole userRole = (UserRole) list.get(i);
                if (userRole.getRole() != null)
                    roles[i] = userRole.getRole();
                if (i == 0) {
                    if (userRole.getRole().getRoleId() != null) {
                        idStr +=
                                String.valueOf(userRole.getRole().getRoleId());
                        // The first id only pads the buffer with a space, because its placeholder
                        // is already in the opening "( r.ROLE_ID=?".
                        idStrBuffer.append(" ");
                        roleIds.add(userRole.getRole().getRoleId());
                    }
                } else {
                    if (userRole.getRole().getRoleId() != null) {
                        idStr +=
                                " OR   r.ROLE_ID=" + String.valueOf(userRole.getRole().getRoleId());
                        idStrBuffer.append(" OR  r.ROLE_ID=?");
                        roleIds.add(userRole.getRole().getRoleId());
                    }
                }
            }
            if (roles != null) {
                String[] roleStr = new String[roles.length];
                for (int k = 0; k < roles.length; k++) {
                    roleStr[k] = ((Role) roles[k]).getParentRoleId();
                }
                for (int p = 0; p < roleStr.length; p++) {
                    String tempStr = roleStr[p];
                    if (tempStr != null) {
                        String[] tempids = tempStr.split(";");
                        for (int m = 0; m < tempids.length; m++) {
                            if (!"".equals(StringHelp.trimNull(tempids[m]))) {
                                idStr += " OR  r.ROLE_ID=" + tempids[m];
                                idStrBuffer.append(" OR  r.ROLE_ID=?");
                                roleIds.add(tempids[m]);
                            }
                        }
                    }
                }
            }
            idStr += "  )";
            idStrBuffer.append("  ) ");
        } else {
            idStr = null;
            idStrBuffer.setLength(0);
        }
        String strroleIds = "";
        for (int m = 0; m < roleIds.size(); m++) {
            if (m != 0) {
                strroleIds += ",";
            }
            strroleIds += roleIds.get(m);
        }

        log.info("idStrBuffer==" + idStrBuffer.toString() +
                "strroleIds==" + strroleIds);
        func.setLength(0);
        func.append(",");
        // null is passed as the condition when no ids were collected, matching the empty-role
        // branch above.
        String funcStr =
                userDao.getRoleFuncModelCode(roleIds.isEmpty() ? null : idStrBuffer.toString(), roleIds);
        if (("".equals(funcStr)) || (funcStr == null)) {
            func.setLength(0);
        } else {
            func.append(funcStr);
        }
        return func.toString();
    }


    /**
     * 通过用户编号的到用户可以操作的客户代码
     *
     * @param userId 用户编号
     * @return
     */
    public List getUserClients(String userId) {
        PageHelpBean page = new PageHelpBean();
        page.setNeedSplitPage(false);
        String strQuery = "{client.valid}=? and  {user.userId}=? ";
        Object[] obj = new Object[2];
        obj[0] = "Y";
        obj[1] = userId;
        page.setQueryString(strQuery);
        page.setValues(obj);
        List list = page.getContent();
        page = null;
        return list;
    }

    /**
     *
     * 通过用户编码以及用户登陆级别获得用户可以操作的客户代码
     *
     * @param userId 用户编号
     * @param userLoginType 用户登陆类型级别
     * @param companyId 公司编号
     * @return
     */
    public List getEnableClients(String userId, String userLoginType,
                                 String companyId) {
        // Valid clients ("Y") not yet linked to the user. Login types "0" and "1" are offered
        // clients of every company; any other type, including null, is limited to companyId by
        // switching to a three-value parameter array together with the extra condition.
        StringBuffer strQuery = new StringBuffer();
        Object[] obj = new Object[2];
        obj[0] = userId;
        obj[1] = "Y";
        strQuery.append(" select client from  Client as client ").
                append("  where client.clientId not in ").
                append("( select distinct userClient.client.clientId from UserClient userClient where userClient.user.userId=? ) ").
                append(" and client.valid=?");
        if (!"0".equals(userLoginType)&&!"1".equals(userLoginType)) {
            obj = new Object[3];
            obj[0] = userId;
            obj[1] = "Y";
            obj[2] = companyId;
            strQuery.append(" and client.company.companyId=? ");
        }
        List list = this.getObjects(strQuery.toString(), obj);
        return list;
    }

    /**
     *
     * 通过用户编号获得用户可以操作的客户代码
     *
     * @param userId 用户编号
     * @return
     */
    public List getExistClients(String userId) {
        // Valid clients already linked to the user, run through userDao.getObjects with the user
        // id bound as text.
        String strQuery =
                " select client from Client as client where client.clientId in" +
                        "(select distinct userClient.client.clientId from UserClient " +
                        "userClient where userClient.user.userId=? ) and client.valid=?";

        Object[] obj = new Object[2];
        obj[0] = userId;
        obj[1] = "Y";

        List list = userDao.getObjects(strQuery, obj);
        return list;
    }

    /**
     * Login types above 1 are limited to the given company, while 0 and 1 see every valid client.
     * The type is parsed as an int, so null or non-numeric text throws NumberFormatException.
     */
    public List getEnableClientsByCompanyId(String userLoginType,
                                            String companyId) {
        String strQuery =
                " select client from Client as client where client.valid=? ";
        Object[] obj = new Object[1];
        obj[0] = "Y";
        if (Integer.parseInt(userLoginType) > 1) {
            strQuery += " and client.company.companyId=?";
            obj = new Object[2];
            obj[0] = "Y";
            obj[1] = companyId;
        }
        List list = userDao.getObjects(strQuery, obj);
        return list;
    }

    /**
     * Replaces the user's client links the way addOrUpdateUserAuthoration does for roles, but a
     * failed delete is only printed and the inserts still run. All links are built first and
     * inserted in a second pass, so a non-numeric userId fails before any insert, while a failing
     * insert leaves earlier ones in place. Always returns null.
     */
    public String addOrUpdateUserClientAuthoration(String userId,
                                                   String[] clientId) {
        try {
            userDao.deleteUserClientAuthorization(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (clientId == null || clientId.length == 0) {
            return null;
        }
        UserClient[] userClient = new UserClient[clientId.length];

        for (int i = 0; i < clientId.length; i++) {
            User user = new User();
            user.setUserId(new Long(userId));
            Client client = new Client();
            client.setClientId(clientId[i]);
            UserClientId userClientId = new UserClientId();
            userClientId.setClientId(clientId[i]);
            userClientId.setUserId(new Long(userId));
            userClient[i] = new UserClient();
            userClient[i].setId(userClientId);
            userClient[i].setClient(client);
            userClient[i].setUser(user);
        }
        for (int i = 0; i < userClient.length; i++) {
            userDao.addObject(userClient[i]);
        }
        return null;
    }

    public List getCompanys() {
        return userDao.getObjects(Company.class);
    }


    /**
     * 获取系统管理员公司
     *
     * @return com.galrelix.portal.to.Company
     */
    public Company getOnlyCompany() {
        // Takes the company of the first role whose levelType is "0". The query has no order by,
        // so when several roles match, which company comes first is up to the database.
        String hql =
                "select role.company from  Role as role where role.levelType=?";
        Object[] obj = new Object[1];
        obj[0] = "0";
        List list = this.getObjects(hql, obj);
        if (list == null || list.size() == 0) {
            return null;
        }
        Company company = (Company) list.get(0);
        return company;
    }

    /**
     * Returns null when no user is found; a non-numeric id still throws from findUser.
     */
    public Company getSelfCompany(String userId) {
        User user = this.getUser(userId);
        if (user != null)
            return user.getCompany();
        return null;
    }

    /**
     * Every company except the one with the given id.
     */
    public List getComanysNotIncludeId(String companyId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("select company from Company company where " +
                " company.companyId!=? ");
        Object[] obj = new Object[1];
        obj[0] = companyId;
        return this.getObjects(buffer.toString(), obj);
    }


    /**
     * 查询未拥有系统管理员角色的公司
     *
     * @return java.util.List
     */
    public List getNotSaveAdminRoleCompanys() {
        // Companies that have no user of login type "2", ordered by company id ascending.
        List list = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select company from Company company ").
                append(" where company.companyId ").
                append(" not in").
                append(" (select user.company.companyId from  User user ").
                append(" where user.userLoginType=? )  order by company.companyId asc");
        Object[] obj = new Object[1];
        obj[0] = "2";
        list = this.getObjects(buffer.toString(), obj);
        return list;
    }

    /**
     * 查询不是平台管理的公司
     *
     * @return java.util.List
     */
    public List getNotGalreLixCompanys() {
        // Companies that have no user of login type "0" or "2".
        List list = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select company from Company company ").
                append(" where company.companyId ").
                append(" not in").
                append(" (select user.company.companyId from  User user ").
                append(" where user.userLoginType=? or user.userLoginType=? )");
        Object[] obj = new Object[2];
        obj[0] = "0";
        obj[1] = "2";
        list = this.getObjects(buffer.toString(), obj);
        return list;
    }

    /**
     * 根据当前登陆公司编号查询平台管理的公司列表
     *
     * @return java.util.List
     */
    public List getNotGalreLixCompanysByCompanyId(String companyId) {
        // Same exclusion as getNotGalreLixCompanys, further limited to companies whose
        // createCompany is the given id.
        List list = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select company from Company company ").
                append(" where company.companyId ").
                append(" not in").
                append(" (select user.company.companyId from  User user ").
                append(" where user.userLoginType=? or user.userLoginType=? )  and company.createCompany=?  ");
        Object[] obj = new Object[3];
        obj[0] = "0";
        obj[1] = "2";
        obj[2] = companyId;
        list = this.getObjects(buffer.toString(), obj);
        return list;
    }

    /**
     * 查询权限的视图
     *
     * @param userId
     * @return
     */
    private String getUserRightTempTable(String userId) {
        // Builds the SQL subquery every menu, button and toolbar query joins as ttb: FUNC_ID and
        // FUNC_CODE of functions granted to the user's enabled roles or their parent roles. Role
        // ids are written as quoted literals, so the outer query's only ? is the system type. With
        // no roles it returns a "where 1=0" query that yields no rows, so the outer join is empty.
        List list = this.getUserRoles(userId);

        String idStr = " ( r.ROLE_ID='";
        if (list != null && list.size() != 0) {
            Object[] roles = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {
                UserRole userRole = (UserRole) list.get(i);
                if (userRole.getRole() != null)
                    roles[i] = userRole.getRole();
                // Example: roles 5 and 8, where 8 has parents "2;3", produce " ( r.ROLE_ID='5'OR
                // r.ROLE_ID='8'OR r.ROLE_ID='2'OR r.ROLE_ID='3'  )".
                if (i == 0) {
                    if (userRole.getRole().getRoleId() != null) {
                        idStr +=
                                String.valueOf(userRole.getRole().getRoleId()) + "'";

                    }
                } else {
                    if (userRole.getRole().getRoleId() != null) {
                        idStr +=
                                "OR r.ROLE_ID='" + String.valueOf(userRole.getRole().getRoleId()) +
                                        "'";

                    }
                }
            }
            if (roles != null) {
                String[] roleStr = new String[roles.length];
                for (int k = 0; k < roles.length; k++) {
                    roleStr[k] = ((Role) roles[k]).getParentRoleId();
                }
                for (int p = 0; p < roleStr.length; p++) {
                    String tempStr = roleStr[p];
                    if (tempStr != null) {
                        String[] tempids = tempStr.split(";");
                        for (int m = 0; m < tempids.length; m++) {
                            // Parent entries that trim to empty are skipped, so "2;;3" adds only 2
                            // and 3.
                            if (!"".equals(StringHelp.trimNull(tempids[m]))) {
                                idStr += "OR r.ROLE_ID='" + tempids[m] + "'";
                            }
                        }
                    }
                }
            }
            idStr += "  )";
        } else {
            log.info("list= 为空=");
            idStr = null;
        }

        if (idStr == null) {
            return " select FUNC_ID, FUNC_CODE from portal.T_BASE_FUNCMODEL where 1=0 ";
        } else {
            StringBuffer queryStr = new StringBuffer();
            queryStr.append(" select r.FUNC_ID FUNC_ID ,f.FUNC_CODE  FUNC_CODE ").
                    append(" from  portal.T_ROLE_FUNCMODEL r, portal.T_BASE_FUNCMODEL f where  ").
                    append(idStr).
                    append("  and f.FUNC_ID=r.FUNC_ID ");
            return queryStr.toString();
        }


    }

    /**
     * 获取功能树的功能菜单显示
     *
     * @param funcSystemType 系统类型
     * @param request        HttpServletRequest 请求
     * @return
     */
    public List getFuncModelsMenuList(String funcSystemType,
                                      HttpServletRequest request,String userIdStr) {
        // Resolves the user id in order: session attribute userId, then the id of the session's
        // SYSTEM_USER, then the userIdStr argument. The menu query joins the function-model table
        // to the rights subquery and filters by system type.
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        // The session attribute is cast to String, so a userId stored as another type throws
        // ClassCastException here, whereas getUserInfo converts it with String.valueOf.
        String userId =
                (String) request.getSession().getAttribute("userId");
              User user=(User)request.getSession().getAttribute("SYSTEM_USER");
              if (userId == null && user!=null) {
                  userId = String.valueOf(user.getUserId());
              }
              if (userId == null) {
            userId = userIdStr;
        }

        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        // distinct removes duplicates when several granted roles give the same function; rows come
        // back ordered by FUNC_ID.
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL,tb.FUNC_ISMENU ,tb.FUNC_RESUME  ").
                append("from ").append(tableName).append(" tb , (").
                append(tempTable).append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID  and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");

        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }

    /**
     * Same menu query for an explicit user id, without reading the session.
     */
    public List getFuncModelsMenuListByUser(String funcSystemType,String userId) {
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL,tb.FUNC_ISMENU ,tb.FUNC_RESUME  ").
                append("from ").append(tableName).append(" tb , (").
                append(tempTable).append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID  and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");
    log.info("funcSql=[" + funcSql + "],funcSystemType=" + funcSystemType);
        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }



    /**
     * 获取功能树的功能菜单显示
     *
     * @param funcSystemType 系统类型
     * @param request        HttpServletRequest 请求
     * @return
     */
    public List getFuncModelsMenuList(String funcSystemType,
                                      HttpServletRequest request) {
        // Session-only variant: without a userId attribute or a SYSTEM_USER, userId stays null and
        // is handed to getUserRightTempTable as null.
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        String userId =
                (String) request.getSession().getAttribute("userId");
        User user=(User)request.getSession().getAttribute("SYSTEM_USER");
        if (userId == null && user!=null) {
            userId = String.valueOf(user.getUserId());
        }
        log.info("userId=" + userId);
        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL,tb.FUNC_ISMENU ,tb.FUNC_RESUME  ").
                append("from ").append(tableName).append(" tb , (").
                append(tempTable).append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID  and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");
        log.info("funcSql=[" + funcSql + "],funcSystemType=" + funcSystemType);
        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }

    /**
     * 获取功能树右键菜单的功能
     *
     * @param funcSystemType 功能系统类型
     * @param request        http请求
     * @return
     */
    public List getFuncModelsList(String funcSystemType,
                                  HttpServletRequest request) {
        // Reads only the userId session attribute and, unlike the menu queries above, keeps only
        // functions whose FUNC_ISMENU is '1'.
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        String userId =
                (String) request.getSession().getAttribute("userId");

        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL ,tb.FUNC_ISMENU,tb.FUNC_RESUME  ").
                append("from ").
                append(tableName). //PORTAL.T_BASE_FUNCMODEL
                append(" tb , (").
                append(tempTable).
                append(" ) ttb"). // (sql) ttb
                append(" where tb.FUNC_ID= ttb.FUNC_ID and tb.FUNC_ISMENU='1' and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");

        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }

    /**
     * 根据用户编号获得用户可以使用的功能代码，
     * 用于判断界面上功能按钮是否显示
     *
     * @param userId 用户编号
     * @return
     */
    public List getFuncModelsList(String userId) {
        // Passes a null system type and level "1", so it returns top-level menu functions
        // (UP_FUNC_ID null) of every system type.
        return getFuncModelsList(null, "1", userId);
    }


    /**
     *
     * 根据功能系统类型，动态判断可以使用的功能模块
     *
     * @param funcSystemType 功能系统类型
     * @param funcLevel 功能等级
     * @param userId 用户编号
     * @return
     */
    public List getFuncModelsList(String funcSystemType, String funcLevel,
                                  String userId) {
        // An empty user id returns null, while a null one is passed on. The system-type condition
        // with its ? is added only when a type is given, and funcSystemType is passed to the DAO
        // in both cases.
        String systemType = "";
        List list = null;
        if ("".equals(userId)) {
            return null;
        }
        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append("select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL ,tb.FUNC_ISMENU,tb.FUNC_RESUME  ").
                append("from ").
                append(tableName).
                append(" tb , (").
                append(tempTable).
                append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID and tb.FUNC_ISMENU='1' ");
        // Only level "1" adds the top-level restriction; any other level, including null, returns
        // functions at every level.
        if (!"".equals(StringHelp.trimNull(funcLevel)) && "1".
                equals(StringHelp.trimNull(funcLevel))) {
            funcSql.append(" and tb.UP_FUNC_ID is NULL  ");
        }
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            funcSql.append(" and tb.FUNC_SYS_TYPE=?");
        }
        funcSql.append(" order by tb.FUNC_ID asc  ");
        log.
                info("userRing sql[" + funcSql.toString() +
                        " ]");
        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }


    /**
     *
     * 根据功能系统类型，动态判断可以使用的功能模块
     *
     * @param funcSystemType 功能系统类型
     * @param userId 用户编号
     * @return
     */
    public List getFuncModelsList(String funcSystemType, String userId) {
        // Like the three-argument form but without the FUNC_ISMENU and level filters.
        String systemType = "";
        List list = null;
        if ("".equals(userId)) {
            return null;
        }
        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append("select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL ,tb.FUNC_ISMENU,tb.FUNC_RESUME  ").
                append("from ").
                append(tableName).
                append(" tb , (").
                append(tempTable).
                append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID ");

        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            funcSql.append("and tb.FUNC_SYS_TYPE=?");
        }
        funcSql.append(" order by tb.FUNC_ID asc  ");
        log.
                info("userRing sql[" + funcSql.toString() +
                        " ]");
        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }


    /**
     * 查询按钮集合
     *
     * @param funcSystemType 系统类型
     * @param request        HttpServletRequest
     * @return
     */
    public List getFuncModelsList(String funcSystemType,
                                  HttpServletRequest request,String userIdStr) {
        // Falls back to userIdStr when the session has no userId; SYSTEM_USER is not consulted,
        // unlike getFuncModelsMenuList with the same arguments.
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        String userId =
                (String) request.getSession().getAttribute("userId");

        if (userId==null) {
            userId=userIdStr;
        }
        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_SYS_TYPE,tb.UP_FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL ,tb.FUNC_ISMENU,tb.FUNC_RESUME  ").
                append("from ").
                append(tableName).
                append(" tb , (").
                append(tempTable).
                append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID and tb.FUNC_ISMENU='1' and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");

        list = userDao.getFuncModelsList(funcSql.toString(), funcSystemType);
        return list;
    }

    /**
     * 获取功能树的工具栏的功能菜单显示
     *
     * @param funcSystemType 系统类型
     * @param request        HttpServletRequest 请求
     * @return
     */
    public List getFuncModelToolBarList(String funcSystemType,
                                        HttpServletRequest request) {
        // Toolbar entries are the functions whose FUNC_ISMENU is '0', the opposite flag from the
        // menu and button queries, fetched through getFuncModelsToolBarList with a shorter column
        // list.
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        String userId =
                (String) request.getSession().getAttribute("userId");

        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL,tb.FUNC_RESUME , tb.FUNC_ISMENU ").
                append("from ").
                append(tableName).
                append(" tb , (").
                append(tempTable).
                append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID and tb.FUNC_ISMENU='0' and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");
        list = userDao.getFuncModelsToolBarList(funcSql.toString(),
                funcSystemType);
        return list;
    }

    /**
     * 获取功能树的工具栏的功能菜单显示
     *
     * @param funcSystemType 系统类型
     * @param request        HttpServletRequest 请求
     * @return
     */
    public List getFuncModelToolBarList(String funcSystemType,
                                        HttpServletRequest request,String userIdStr) {
        // Same toolbar query, using userIdStr when the session holds no userId.
        String systemType = "0";
        List list = null;
        if (!"".equals(StringHelp.trimNull(funcSystemType))) {
            systemType = StringHelp.trimNull(funcSystemType);
        }
        String userId =
                (String) request.getSession().getAttribute("userId");
        if (userId == null) {
            userId=userIdStr;
        }

        String tempTable = getUserRightTempTable(userId);
        String tableName =
                new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).
        toString();
        StringBuffer funcSql = new StringBuffer();
        funcSql.append(
                "select distinct tb.FUNC_ID,tb.FUNC_CODE,tb.FUNC_NAME,tb.FUNC_ISLAST,tb.FUNC_URL,tb.FUNC_RESUME , tb.FUNC_ISMENU ").
                append("from ").
                append(tableName).
                append(" tb , (").
                append(tempTable).
                append(" ) ttb").
                append(" where tb.FUNC_ID= ttb.FUNC_ID and tb.FUNC_ISMENU='0' and tb.FUNC_SYS_TYPE=?").
                append(" order by tb.FUNC_ID asc  ");
        list = userDao.getFuncModelsToolBarList(funcSql.toString(),
                funcSystemType);
        return list;
    }


    /**
     * Distinct company ids of roles whose levelType is not "2" and below "3", with both bounds
     * bound as strings.
     */
    public List getAddCompany() {
        List list = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select distinct company.companyId from Role role ").
                append(" where levelType<>? and levelType<? ");
        Object[] obj = new Object[2];
        obj[0] = "2";
        obj[1] = "3";
        list = this.getObjects(buffer.toString(), obj);
        return list;
    }

    /**
     * Joins the codes of the returned FuncModel rows with "*", skipping null rows and blank codes;
     * codes A, B, C give "A*B*C". The separator is left out only after the last list position, so
     * a blank code in last place leaves a trailing "*", as in "A*B*".
     */
    public String getUserSystemFuncStr(String userId) {
        StringBuffer systemFuncStr = new StringBuffer();
        StringBuffer buffer = new StringBuffer();

        buffer.append("select funcModel from FuncModel funcModel ").
                append(" where funcmodel.funcId is null ");
        List list = this.getObjects(buffer.toString(), null);

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                FuncModel funcModel = (FuncModel) list.get(i);
                if (funcModel != null &&
                        !"".equals(StringHelp.trimNull(funcModel.getFuncCode()))) {
                    systemFuncStr.append(StringHelp.trimNull(funcModel.getFuncCode()));
                    if (i != list.size() - 1) {
                        systemFuncStr.append("*");
                    }
                }
            }
        }
        return systemFuncStr.
                toString();
    }

    /**
     * 获取初始化加载添加用的公司时，需要排除那些不可以添加的公司
     *
     * @return
     */
    public List getInitAddCompanyList() {
        //list 包含的公司
        List list = null;
        //获取当前登陆用户
        User user = (User) this.getHelpUserObject();
        //登录类型，登录级别
        String userLongType = user.getUserLoginType();
        //当前用户所在新的公司类型
        String companyType =
                user.getCompany().getCompanyType() == null ? "11" :
                        String.valueOf(user.getCompany().getCompanyType().getTypeId());
        // Companies offered when adding a user depend on the viewer: in the fixed platform
        // company, login type "0" gets getNotSaveAdminRoleCompanys and other types get
        // getNotGalreLixCompanys; in a type "999" company it gets the companies it created that
        // pass the same exclusion, plus its own; everyone else gets only its own company.
        if ("GALRELIX".equals(StringHelp.trimNull(user.getCompany().getCompanyId()))) {
            if ("0".equals(userLongType)) {
                list = this.getNotSaveAdminRoleCompanys();
            } else {
                list = this.getNotGalreLixCompanys();
            }
        } else if ("999".equals(StringHelp.trimNull(companyType))) {
            list =
                    this.getNotGalreLixCompanysByCompanyId(user.getCompany().getCompanyId());
            // The viewer's company is appended to the list that getObjects returned, so that list
            // must accept additions.
            list.add(user.getCompany());
        } else {
            list = new ArrayList();
            list.add(user.getCompany());
        }
        return list;
    }


    /**
     * 获取公司的当前配置信息
     *
     * @param companyId
     * @return
     */
    public ConfigInfo getCompanyConfigInfo(String companyId) {
        // ConfigInfo rows are keyed by parameType and servicerId: "0" with a company id here, "1"
        // with a user id in getUserConfigInfo. Exactly one match is required; zero or several give
        // null.
        ConfigInfo configInfo = null;
        PageHelpBean page = new PageHelpBean();
        page.setNeedSplitPage(false);
        StringBuffer buffer = new StringBuffer();
        buffer.append("{parameType}=?");
        buffer.append(" and {servicerId}=?");
        Object[] values =
        { "0", companyId };
        page.setQueryString(buffer.toString());
        page.setValues(values);
        page = userDao.getObjects(ConfigInfo.class, page);
        if (page.getContent() != null && page.getContent().size() == 1) {
            configInfo = (ConfigInfo) page.getContent().get(0);
        }
        return configInfo;
    }

    /**
     * 获取用户的当前配置信息
     *
     * @param userId
     * @return
     */
    public ConfigInfo getUserConfigInfo(Long userId) {
        // The Long id is turned into text with String.valueOf, so a null id is matched as the text
        // "null".
        ConfigInfo configInfo = null;
        PageHelpBean page = new PageHelpBean();
        page.setNeedSplitPage(false);
        StringBuffer buffer = new StringBuffer();
        buffer.append("{parameType}=?");
        buffer.append(" and {servicerId}=?");
        Object[] values =
        { "1", String.valueOf(userId) };
        page.setQueryString(buffer.toString());
        page.setValues(values);
        page = userDao.getObjects(ConfigInfo.class, page);
        if (page.getContent() != null && page.getContent().size() == 1) {
            configInfo = (ConfigInfo) page.getContent().get(0);
        }
        return configInfo;
    }

    /**
     * 通过角色类型查询角色
     *
     * @return
     */

    public List getRoleList(String roleType) {
        // Roles whose roleType equals the argument; the HQL starts at "from" and so returns Role
        // entities.
        Role role = null;
        log.info("roleType=" + roleType);
        StringBuffer bufferStrtmp = new StringBuffer();
        bufferStrtmp.append("from Role as role where role.roleType=? ");
        List list = this.getObjects(bufferStrtmp.toString(),new Object[]{roleType});
        return list;
    }

}
