/*
 * Handles portal logins as a Struts dispatch action. onSubmit picks a handler from the "action"
 * request parameter. The login handlers look up the user and compare the encrypted password, or
 * resolve the user from a certificate code. They then reject disabled accounts, users without a
 * company and companies in state "0" or "4". doDefaultLogin and doLoginGetSystemInfo fill the
 * HttpSession and return a "success" or "failure" forward with a localized "msg" request
 * attribute, while vailLogin and vailLogintt print a short code or function string to the response
 * and return null. Every handler needs the injected UserManager, and vailLogintt also needs
 * UserCertManager.
 */
package com.galrelix.portal.user.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.util.Encrypt;
import com.galrelix.logistics.common.util.StopWatchUtils;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.authorization.AuthorizationHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.netca.service.UserCertManager;
import com.galrelix.portal.to.SystemConfig;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserCert;
import com.galrelix.portal.user.service.UserManager;

import frelationmainten.DESPlus;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginUserAction extends BaseDispatchAction {
	/**
	 * Used only by vailLogintt to turn a certificate code into a UserCert, and injected through
	 * setUserCertManager.
	 */
	private UserCertManager userCertManager;
	/**
	 * Reassigned to a yyyy-MM-dd pattern at the start of each vailLogintt call and read only
	 * there, to add the current day to the value passed to DESPlus.encrypt.
	 */
	private SimpleDateFormat dateTimeFormat;
	/**
	 * Injected through setUserManage and used by every login handler for user lookup, function
	 * codes and the last-login update; a handler that runs before injection fails with a
	 * NullPointerException.
	 */
	private UserManager userManage;

	/*  (非 Javadoc)
	 * @see com.galrelix.logistics.common.action.BaseDispatchAction#doDefault(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward doDefault(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Object object = null;
		// With no form the bean stays null, which doDefaultLogin answers with the "failure"
		// forward and the missing-user-code message.
		if (form != null) {
			// 将表单Form填充到BeanOjbect
			object = this.fillBeanFromForm(form);
		}
		return doDefaultLogin(mapping, object, request, response);
	}


	/*  (非 Javadoc)
	 * @see com.galrelix.logistics.common.action.BaseMappingDispatchAction#onSubmit(org.apache.struts.action.ActionMapping, java.lang.Object, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward onSubmit(ActionMapping mapping, Object bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ActionForm form = (ActionForm) bean;
		ActionForward forward = null;
		String parameter = mapping.getParameter();
		String method = request.getParameter("action");
		// If the mapping has no parameter, or the request has no "action" parameter, doDefault
		// runs; otherwise the parameter names the handler, so ?action=vailLogin runs vailLogin.
		if (parameter == null)
			return dispatchMethod(mapping, form, request, response, "doDefault");
		if (method == null) {
			return dispatchMethod(mapping, form, request, response, "doDefault");
		} else {
			forward = dispatchMethod(mapping, form, request, response, method);
			return forward;
		}
	}


	/**
	 * Form login whose checks run in a fixed order: user found, password, verification code when
	 * certFlag is "1", account enabled, company linked, company state, function rights. The first
	 * check that fails invalidates the session, puts the localized text in "msg", logs the attempt
	 * and returns "failure". Only after every check passes are session attributes written, the
	 * last-login time saved and "success" returned.
	 */
	public ActionForward doDefaultLogin(ActionMapping mapping, Object bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Extract attributes we will need
		User userForm = (User) bean;
		// The stopwatch is stopped only on the success path further down; each failure return
		// leaves it running.
		StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
		sw.start(true);
		sw.setStartTime(System.currentTimeMillis());
		String loginType = null;
		String userName = "";
		String ediClientType = null;
		// These defaults hold until a user is found; companyType "11" is also the fallback for a
		// user with no company.
		String companyState = "4";
		String companyType = "11";

		Encrypt encrypt = new Encrypt();
		Message message = null;
		Locale locale = getLocale(request);
		if (userForm == null) {
			message = new Message("portal.login.error.user.no.usercode");
			// The message key is resolved for the request locale, and the third argument
			// "Required" is the default text when the key has no entry.
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			return (mapping.findForward("failure"));
		}
		// The attempt's start time, used in most failure log lines; the wrong-password log stamps
		// a fresh finishDate instead.
		java.util.Date date = new java.util.Date();
		String format = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		boolean loginOk = false;
		// The typed password goes through encryptPWD and is then compared with the stored password
		// string exactly as stored, so stored values must be in the form encryptPWD produces.
		String entryPwd = encrypt.encryptPWD(userForm.getUserPwd());

		// String.valueOf turns a null code into the text "null", so only a code that trimNull
		// reduces to an empty string takes the final else branch.
		if (!"".equals(StringHelp.trimNull(String.valueOf(userForm.getUserCode())))) {
			// The user comes from the manager's reading of the request, not from userForm;
			// userForm supplies the password, certFlag and random values checked here, plus the
			// code written to the logs.
			User user = userManage.getUserInfo(request);
			if (user != null) {
				// This runs for every user who is found, before any check, so even an attempt that
				// is then rejected drops that user's cached rights.
				AuthorizationHelp.removeUserRightCache(String.valueOf(user.getUserId()));
				loginType = user.getUserLoginType();
				ediClientType = user.getUserDpt();
				userName = user.getUserName();
				String password = user.getUserPwd();
				// The company type id becomes a string; a user with no company gets "11" from
				// trimNull's second argument.
				companyType = StringHelp.trimNull(user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyType().getTypeId()), "11");
				// 验证密码是否正确
				if (!entryPwd.equals(password)) {
				    // The session is invalidated first so nothing from an earlier login survives.
				    // The details set afterwards go on the request, which invalidation does not
				    // touch, so the failure page can still show them.
				    request.getSession().invalidate();
					request.setAttribute("userId", String.valueOf(user.getUserId()));
					request.setAttribute("userCode", user.getUserCode());
					request.setAttribute("customsCode", user.getCustomsCode());
					request.setAttribute("companyId", user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyId()));
					request.setAttribute("companyName", user.getCompany() == null ? null : user.getCompany().getCompanyName());
					request.setAttribute("customsCode", user.getCustomsCode());
		
					// This first "msg" value is the still-null message, and the localized
					// password-error text below replaces it.
					request.setAttribute("msg", message);
					message = new Message("portal.login.error.user.password");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));

					java.util.Date finishDate = new java.util.Date();
					log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(finishDate)
							+ "执行过登录操作,密码错误");
					return (mapping.findForward("failure"));
				}
				
				// Certificate logins must also send back the verification code held in the session
				// attribute "random"; a missing session value is compared as an empty string.
				if(StringHelp.trimNull(userForm.getCertFlag()).equals("1")) {
					//如果是证书登陆，验证验证码是否一致
						 String random = request.getSession().getAttribute("random")!=null?(String)request.getSession().getAttribute("random") : "";
						 if(!random.equals(StringHelp.trimNull(userForm.getRandom()))) {
							 //阅读后删除验证码
				            userForm.setRandom("");
				            // Invalidating also removes the stored "random", so the next
				            // certificate attempt is checked against whatever the new session
				            // holds.
				            request.getSession().invalidate();
				            request.getSession().invalidate();
				            request.setAttribute("random", "");
				            request.setAttribute("userId", String.valueOf(user.getUserId()));
							request.setAttribute("userCode", user.getUserCode());
							request.setAttribute("customsCode", user.getCustomsCode());
							request.setAttribute("companyId", user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyId()));
							request.setAttribute("companyName", user.getCompany() == null ? null : user.getCompany().getCompanyName());
				            
				    		message = new Message("portal.login.error.identifycode.wrong");
				    		request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
							 log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
									+ "执行过登录操作,错误信息:验证码错误");
							 return (mapping.findForward("failure"));
						 }
				}
					

				// Only "0" rejects the account here; "1", null or any other value lets the login
				// go on.
				String isUse = user.getIsUse();
				//验证状态是否启用 1：启用 0 ：禁用
				if ("0".equals(isUse)) {
					request.getSession().invalidate();
					
					request.setAttribute("userId", String.valueOf(user.getUserId()));
					request.setAttribute("userCode", user.getUserCode());
					request.setAttribute("customsCode", user.getCustomsCode());
					request.setAttribute("companyId", user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyId()));
					request.setAttribute("companyName", user.getCompany() == null ? null : user.getCompany().getCompanyName());

					message = new Message("portal.login.error.user.locked");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
							+ "执行过登录操作,错误信息:用户未起用");
					return (mapping.findForward("failure"));
				}

				// 验证用户是否关联单位
				if (user.getCompany() == null) {
					request.getSession().invalidate();

					message = new Message("portal.login.error.user.nocompany");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
							+ "执行过登录操作,错误信息:用户未关联单位");

					return (mapping.findForward("failure"));
				}

				// 验证公司状态
				companyState = StringHelp.trimNull(String.valueOf(user.getCompany().getCompanyState()));
				// 公司禁用状态
				if ("0".equals(companyState)) {
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.no.use");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
							+ "执行过登录操作,错误信息:单位禁用");
					return (mapping.findForward("failure"));
				}
				// 注销状态
				if ("4".equals(companyState)) {
					// State "4" is rejected like "0" but with its own message key.
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.stop");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
							+ "执行过登录操作,错误信息:贵单位有未缴费用，请及时付款，系统目前无法登陆");
					return (mapping.findForward("failure"));
				}
				// State "1" has no effect in this handler, whereas doLoginGetSystemInfo rejects
				// it.
				if ("1".equals(companyState)) {
				}
				// 将用户对象保存到HttpSession
				request.getSession(true).setAttribute("userLoginType", loginType);
				request.getSession(true).setAttribute("ediClientType", ediClientType);// 用户所在部门
				request.getSession(true).setAttribute("currentUserName", userName);
				request.getSession(true).setAttribute("companyId", user.getCompany().getCompanyId());
				request.getSession(true).setAttribute("companyName", user.getCompany().getCompanyName());
				request.getSession(true).setAttribute("companyState", user.getCompany().getCompanyState());
				request.getSession(true).setAttribute("companyType", companyType);
				// The company id, name, state and area code are stored as the objects the getters
				// return; companyType is the string worked out above.
				request.getSession(true).setAttribute("areaCode", user.getCompany().getAreaCode());
				request.getSession(true).setAttribute("customsCode", user.getCustomsCode());
				request.getSession(true).setAttribute("customsCodeExt", user.getCustomsCodeExt());
				request.getSession(true).setAttribute("customsName", user.getCustomsName());
				request.getSession(true).setAttribute("businessType", user.getBusinessType());
				request.getSession(true).setAttribute("regRoleId", user.getRegRoleId());
				request.getSession(true).setAttribute("isModifyPwd", user.getIsModifyPwd());

				// 检查用户密码是否三个月内修改过。
				String validPwd = "0";
				Date today = new java.util.Date();
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, -3);
				long notDate = cal.getTimeInMillis();
				if (user.getModifyPwdTime() != null) {
					long modifyTime = user.getModifyPwdTime().getTime();
					long s = modifyTime - notDate;
					if (s > 0) {
						validPwd = "0";
					}
				} else {
					// 密码永久有效
					validPwd = "0";
				}
				request.getSession(true).setAttribute("validPwd", validPwd);

				log.info("IsModifyPwd=" + user.getIsModifyPwd() + ",validPwd=" + validPwd);
				// 子系统跳转
				if (!"".equals(StringHelp.trimNull(request.getParameter("initSystem")))) {
					request.getSession(true).setAttribute("initSystem",
							StringHelp.trimNull(request.getParameter("initSystem")));
				}
				// The twelve fields are joined with commas in a fixed order: user id, user code,
				// user name, company id, company name, company state, company type, login type,
				// area code, customs code, customs name and customs code extension.
				String userInfo = user.getUserId() + "," + user.getUserCode() + "," + userName + ","
						+ user.getCompany().getCompanyId() + "," + user.getCompany().getCompanyName() + ","
						+ user.getCompany().getCompanyState() + "," + companyType + "," + loginType + ","
						+ user.getCompany().getAreaCode() + "," + user.getCustomsCode() + "," + user.getCustomsName()
						+ "," + user.getCustomsCodeExt();
				log.info("userInfo=[" + userInfo + "]");
				request.getSession(true).setAttribute("userInfo", userInfo);

				// 登入时读取功能权限写入到session中
				String func = AuthorizationHelp.getFuncModelCodeStr(String.valueOf(user.getUserId()), userManage);
				log.info("func=[" + func + "]");
				// The key is the user id plus "_FuncMenu_Str", so user 42 gives "42_FuncMenu_Str".
				// It is written before the emptiness check, and the no-right branch then
				// invalidates the session.
				request.getSession().setAttribute(String.valueOf(user.getUserId()) + "_" + "FuncMenu_Str", func);
				// The function string is the last gate: a non-empty string means success, and an
				// empty or null one means the user has no rights.
				if (!"".equals(func) && func != null) {
					if ("0".equals(user.getIsModifyPwd())) {
						

					}
					sw.setEndTime(System.currentTimeMillis());
					sw.stop();
					sw = null;
					java.util.Date finishDate = new java.util.Date();
					log.warn("encoding=" + System.getProperty("file.encoding") + "帐户" + userForm.getUserCode()
							+ "在时间" + dateFormat.format(date) + "执行过登录操作,于" + dateFormat.format(finishDate)
							+ "完成登录操作");
					// 更新最后一次登录时间

					java.util.Date loginTime = new java.util.Date(System.currentTimeMillis());
					log.info("更新=loginTime" + loginTime);
					// The last-login time changes only after a successful login, so rejected
					// attempts leave it as it was.
					user.setLastLoginTime(loginTime);
					// updateUser saves the whole user object. If it throws, the exception leaves
					// the method before "success" is returned, while the session attributes above
					// are already set.
					userManage.updateUser(user);

					return (mapping.findForward("success"));
				} else {
					// Any session "userId" is removed before the whole session is discarded; this
					// method itself puts "userId" only on the request.
					request.getSession().removeAttribute("userId");
					request.getSession().invalidate();
					message = new Message("portal.login.error.user.no.right");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
							+ "执行过登录操作,用户没权限");
					return (mapping.findForward("failure"));
				}
			} else {
				request.getSession().removeAttribute("userId");
				request.getSession().invalidate();
				message = new Message("portal.login.error.user.noexist");
				request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
						message.getMessage(), message.getObject(), "Required", locale));
				log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date)
						+ "执行过登录操作,数据库中用户已不存在");
				return (mapping.findForward("failure"));
			}
		} else {
			// Reached when the user code from the form trims to empty.
			message = new Message("portal.login.error.user.no.usercode");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			log.error("帐户" + userForm.getUserCode() + "在时间" + dateFormat.format(date) + "执行过登录操作,你输入用户账号为空");
			return (mapping.findForward("failure"));
		}
	}

	public ActionForward doLoginGetUserInfo(ActionMapping mapping, Object bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		return null;
	}

	public ActionForward doLoginGetSystemInfo(ActionMapping mapping, Object bean, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Extract attributes we will need
		User userForm = (User) bean;
		StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
		sw.start(true);
		sw.setStartTime(System.currentTimeMillis());
		String loginType = null;
		String userName = "";
		String ediClientType = null;
		String companyState = "4";
		String companyType = "11";

		Encrypt encrypt = new Encrypt();
		Message message = null;
		Locale locale = getLocale(request);
		// The checks mirror doDefaultLogin, but this handler has no verification-code step and
		// writes no failure logs. It also rejects company state "1", stores fewer session
		// attributes, never updates the last-login time, and adds "systemMenu" to the request on
		// success.
		if (userForm == null) {
			message = new Message("portal.login.error.user.no.usercode");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			return (mapping.findForward("failure"));
		}

		String entryPwd = encrypt.encryptPWD(userForm.getUserPwd());
		if (!"".equals(StringHelp.trimNull(String.valueOf(userForm.getUserCode())))) {
			User user = userManage.getUserInfo(request);
			if (user != null) {
				AuthorizationHelp.removeUserRightCache(String.valueOf(user.getUserId()));
				loginType = user.getUserLoginType();
				ediClientType = user.getUserDpt();
				userName = user.getUserName();
				String password = user.getUserPwd();
				companyType = StringHelp.trimNull(user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyType().getTypeId()), "11");
				// 验证密码是否正确
				if (!entryPwd.equals(password)) {
					request.getSession().invalidate();
					request.setAttribute("userId", String.valueOf(user.getUserId()));
					request.setAttribute("userCode", user.getUserCode());
					request.setAttribute("companyId", user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyId()));
					request.setAttribute("companyName", user.getCompany() == null ? null : user.getCompany().getCompanyName());

					request.setAttribute("msg", message);
					message = new Message("portal.login.error.user.password");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));

					return (mapping.findForward("failure"));
				}

				String isUse = user.getIsUse();
				// 验证状态是否启用 1：启用 0 ：禁用
				if ("0".equals(isUse)) {
					request.getSession().invalidate();

					request.setAttribute("userId", String.valueOf(user.getUserId()));
					request.setAttribute("userCode", user.getUserCode());
					request.setAttribute("companyId", user.getCompany() == null ? null : String.valueOf(user.getCompany().getCompanyId()));
					request.setAttribute("companyName", user.getCompany() == null ? null : user.getCompany().getCompanyName());

					message = new Message("portal.login.error.user.locked");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));

					return (mapping.findForward("failure"));
				}

				// 验证用户是否关联单位
				if (user.getCompany() == null) {
					request.getSession().invalidate();
					message = new Message("portal.login.error.user.nocompany");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					return (mapping.findForward("failure"));
				}

				// 验证公司状态
				companyState = StringHelp.trimNull(String.valueOf(user.getCompany().getCompanyState()));
				// 公司禁用状态
				if ("0".equals(companyState)) {
					message = new Message("portal.login.error.company.no.use");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					return (mapping.findForward("failure"));
				}
				// 注销状态
				if ("4".equals(companyState)) {
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.stop");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					return (mapping.findForward("failure"));
				}
				// 待审批状态
				if ("1".equals(companyState)) {
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.before");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					return (mapping.findForward("failure"));
				}
				// 将用户对象保存到HttpSession
				request.getSession(true).setAttribute("userLoginType", loginType);
				request.getSession(true).setAttribute("ediClientType", ediClientType);// 用户所在部门
				request.getSession(true).setAttribute("currentUserName", userName);
				request.getSession(true).setAttribute("companyId", user.getCompany().getCompanyId());
				request.getSession(true).setAttribute("companyName", user.getCompany().getCompanyName());
				request.getSession(true).setAttribute("companyState", user.getCompany().getCompanyState());
				request.getSession(true).setAttribute("companyType", companyType);

				// 子系统跳转
				if (!"".equals(StringHelp.trimNull(request.getParameter("initSystem")))) {
					request.getSession(true).setAttribute("initSystem",
							StringHelp.trimNull(request.getParameter("initSystem")));
				}
				// Holds the first eight fields of doDefaultLogin's userInfo, in the same order.
				String userInfo = user.getUserId() + "," + user.getUserCode() + "," + userName + ","
						+ user.getCompany().getCompanyId() + "," + user.getCompany().getCompanyName() + ","
						+ user.getCompany().getCompanyState() + "," + companyType + "," + loginType;
				request.getSession(true).setAttribute("userInfo", userInfo);

				// 登入时读取功能权限写入到session中
				String func = AuthorizationHelp.getFuncModelCodeStr(String.valueOf(user.getUserId()), userManage);
				// Uses the same "<userId>_FuncMenu_Str" key as doDefaultLogin.
				request.getSession().setAttribute(String.valueOf(user.getUserId()) + "_" + "FuncMenu_Str", func);
				if (!"".equals(func) && func != null) {
					// A user whose isModifyPwd is "0" still logs in and only gets the "msgalert"
					// text along with the success forward.
					if ("0".equals(user.getIsModifyPwd())) {
						message = new Message("portal.login.error.user.no.modify.pwd");
						request.setAttribute("msgalert", this.getCurrentWebApplicationContext().getMessage(
								message.getMessage(), message.getObject(), "Required", locale));

					}
					sw.setEndTime(System.currentTimeMillis());
					sw.stop();

					// 权限内的软件系统配置对象
					List sysList = new ArrayList();
					if (sysList != null) {
						for (int i = 0; i < sysList.size(); i++) {
							SystemConfig systemConfig = (SystemConfig) sysList.get(i);
							if (func.indexOf(StringHelp.trimNull(systemConfig.getSysFuncCode())) == -1) {
								sysList.remove(i);
							}
						}
					}

					request.setAttribute("systemMenu", sysList);
					return (mapping.findForward("success"));
				} else {
					request.getSession().removeAttribute("userId");
					request.getSession().invalidate();
					message = new Message("portal.login.error.user.no.right");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					return (mapping.findForward("failure"));
				}
			} else {
				request.getSession().removeAttribute("userId");
				request.getSession().invalidate();
				message = new Message("portal.login.error.user.noexist");
				request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
						message.getMessage(), message.getObject(), "Required", locale));
				return (mapping.findForward("failure"));
			}
		} else {
			message = new Message("portal.login.error.user.no.usercode");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			return (mapping.findForward("failure"));
		}
	}

	/**
	 * 验证登录，关联证书登录
	 */
	public ActionForward vailLogintt(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Certificate check for ajax callers. The "userInfo" parameter is a certificate code,
		// mapped to a user through UserCertManager, and the result is printed to the response
		// instead of forwarded. Every path returns null, and when the parameter trims to empty
		// nothing is written at all.
		Message message = null;

		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		String sucessView = "success";
		String responseText = "";

		// The writer is taken before any check. Each branch that writes closes it in a finally
		// block, so such a branch prints a single line.
		PrintWriter out = response.getWriter();
		String companyState = "4";
		User user = null;
		Locale locale = getLocale(request);
		if (!"".equals(StringHelp.trimNull(String.valueOf(request.getParameter("userInfo"))))) {

			String caCode = StringHelp.trimNull(String.valueOf(request.getParameter("userInfo")));

			UserCert userCert = null;
			 log.info("caCode="+caCode);
			if (!"".equals(caCode)) {
				userCert = userCertManager.getUserCert(StringHelp.trimNull(caCode));
			}

			if (userCert != null) {
				// The certificate thumbprint is put in the session before any user check runs.
				request.getSession().setAttribute("certThumb", userCert.getCertThumbPrint());

				String userId = String.valueOf(userCert.getUserKey());
				// getUserKey gives the id of the user linked to the certificate, and that user is
				// then read through the manager.
				user = userManage.getUser(userId);
				// 数据库中用户已不存在
				if (user == null) {
					request.getSession().removeAttribute("userId");
					request.getSession().invalidate();
					message = new Message("portal.login.error.user.noexist");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					// Each rejection path in this method prints "1000" as the whole response body.
					try {
						out.println("1000");
					} catch (Exception ex) {
						// If printing fails, "error" is tried on the same writer before it is
						// closed, and null is still returned.
						log.error("error  ", ex);
						out.println("error");
						out.close();
						return null;
					} finally {
						out.close();
					}

					return null;
				}
				// 验证状态是否启用 1：启用 0 ：禁用
				String isUse = user.getIsUse();
				if ("0".equals(isUse)) {
					message = new Message("portal.login.error.user.locked");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));

					JSONArray.fromObject(message);
					responseText = "2";
					try {
						out.println("1000");
					} catch (Exception ex) {
						log.error("error  ", ex);
						out.println("error");
						out.close();
						return null;
					} finally {
						out.close();
					}

					return null;
				}

				// 验证用户是否关联单位
				if (user.getCompany() == null) {
					message = new Message("portal.login.error.user.nocompany");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					responseText = "3";
					try {
						out.println("1000");
					} catch (Exception ex) {
						log.error("error  ", ex);
						out.println("error");
						out.close();
						return null;
					} finally {
						out.close();
					}

					return null;
				}

				// 验证公司状态
				companyState = StringHelp.trimNull(String.valueOf(user.getCompany().getCompanyState()));
				// 公司禁用状态
				if ("0".equals(companyState)) {
					message = new Message("portal.login.error.company.no.use");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					responseText = "4";
					try {
						out.println("1000");
					} catch (Exception ex) {
						log.error("error  ", ex);
						out.println("error");
						out.close();
						return null;
					} finally {
						out.close();
					}

					return null;
				}
				// 注销状态
				if ("4".equals(companyState)) {
					message = new Message("portal.login.error.company.stop");
					request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(), "Required", locale));
					responseText = "4";
					try {
						out.println("1000");
					} catch (Exception ex) {
						log.error("error  ", ex);
						out.println("error");
						out.close();
						return null;
					} finally {
						out.close();
					}

					return null;
				}

				// Only the user's top-level function codes are fetched; a result that trims to
				// empty takes the no-right path.
				String func = StringHelp.trimNull(userManage.getUserTopFuncModelCode(String.valueOf(user.getUserId())));
        if("".equals(func)){
        	message = new Message("portal.login.error.user.no.right");
          request.setAttribute("msg",this.getCurrentWebApplicationContext().getMessage(message.getMessage(), message.getObject(), "Required", locale));
          responseText = "6";
  				try{
  					out.println("1000");
  				}catch(Exception ex){
  					log.error("error  ",ex);
  					out.println("error");
  					out.close();
  			        return null;
  				}finally{
  					out.close();
  				}
  				
  				return null;
        }
				
				// The success body is the functions, "||", the user code, "||" with an empty
				// password slot, "||", and then the DESPlus.encrypt result. With func "A,B" and
				// code "u01" it starts "A,B||u01||||". The encrypted input is the lower-cased
				// code, "*1900*" and the current day in yyyy-MM-dd.
				responseText = func; 
				
				//用户代码
				responseText = responseText+"||"+user.getUserCode();
				//用户密码(不返回,位置留空)
				responseText = responseText +"||";
				// 加密
				try {
					// The separator is appended before encrypting, so if DESPlus.encrypt throws,
					// the body still ends in "||||" and only the token is missing.
					responseText = responseText + "||";
					responseText = responseText + DESPlus.encrypt(user.getUserCode().toLowerCase() + "*1900*"
							+ this.dateTimeFormat.format(new Date()));
				} catch (Exception e) {
					e.printStackTrace();

				}

				try {
					out.println(responseText);
				} catch (Exception ex) {
					log.error("error  ", ex);
					out.println("error");
					out.close();
					return null;
				} finally {
					out.close();
				}

				return null;
			} else {
				// No certificate matches the code, so the session is discarded and "1000" is
				// printed like the other rejections.
				request.getSession().invalidate();
				message = new Message("portal.login.failure.netca.no.regeist");
				try {
					out.println("1000");
				} catch (Exception ex) {
					log.error("error  ", ex);
					out.println("error");
					out.close();
					return null;
				} finally {
					out.close();
				}

				return null;
			}

		}
		return null;
	}

	/**
	 * 验证登录
	 */

	public ActionForward vailLogin(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Password check for ajax callers, which prints one code per outcome. "0" means a blank
		// code, "1" an unknown user or wrong password, "2" a disabled account, "3" no company, "4"
		// company state "0" or "4" and "6" no top-level function. Otherwise the function string
		// itself is printed.
		User userForm = new User();
		String userCode = StringHelp.trimNull(request.getParameter("userCode"));
		String userPwd = StringHelp.trimNull(request.getParameter("userPwd"));
		String systemType = StringHelp.trimNull(request.getParameter("systemType"));
		StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
		sw.start(true);
		sw.setStartTime(System.currentTimeMillis());
		// The content type, with its UTF-8 charset, is set before getWriter so the writer encodes
		// the body in UTF-8.
		response.setContentType("text/xml;charset=utf-8");
		PrintWriter out = response.getWriter();
		String responseText = "";
		String companyState = "4";

		Encrypt encrypt = new Encrypt();
		Message message = null;
		Locale locale = getLocale(request);
		// A blank code is rejected before any lookup, with body "0"; the finally block closes the
		// writer on both the normal and the catch path.
		if ("".equals(userCode)) {
			message = new Message("portal.login.error.user.no.usercode");
			request.setAttribute("msg", this.getWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));

			JSONArray jsonArray = JSONArray.fromObject(message);
			responseText = "0";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();

			}

			return null;
		}
		// The code is upper-cased before lookup, so "abc01" is searched as "ABC01"; the password
		// keeps its case after trimNull.
		userForm.setUserCode(userCode.toUpperCase());
		userForm.setUserPwd(userPwd);
		String entryPwd = encrypt.encryptPWD(userForm.getUserPwd());

		// 验证帐号存在
		User user = userManage.findUserByUserCode(String.valueOf(userForm.getUserCode()));
		if (user == null) {
			// 数据库中用户已不存在
			request.getSession().removeAttribute("userId");
			request.getSession().invalidate();
			message = new Message("portal.login.error.user.noexist");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			// The same code "1" is printed for an unknown user and for a wrong password, so
			// callers cannot tell them apart.
			responseText = "1";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}
			return null;
		}
		String password = user.getUserPwd();
		// 验证密码是否正确
		if (!entryPwd.equals(password)) {
			request.setAttribute("msg", message);
			request.getSession().invalidate();
			message = new Message("portal.login.error.user.password");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			responseText = "1";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}

			return null;
		}
		// 验证状态是否启用 1：启用 0 ：禁用
		String isUse = user.getIsUse();
		if ("0".equals(isUse)) {
			request.getSession().invalidate();
			message = new Message("portal.login.error.user.locked");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));

			JSONArray jsonArray = JSONArray.fromObject(message);
			responseText = "2";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}

			return null;
		}

		// 验证用户是否关联单位
		if (user.getCompany() == null) {

			request.getSession().invalidate();
			message = new Message("portal.login.error.user.nocompany");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));

			responseText = "3";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}

			return null;
		}

		// 验证公司状态
		companyState = StringHelp.trimNull(String.valueOf(user.getCompany().getCompanyState()));
		// 公司禁用状态
		if ("0".equals(companyState)) {
			request.getSession().invalidate();
			message = new Message("portal.login.error.company.no.use");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));

			responseText = "4";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}
			return null;
		}
		// 注销状态
		if ("4".equals(companyState)) {
			request.getSession().invalidate();
			message = new Message("portal.login.error.company.stop");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));

			responseText = "4";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}
			return null;
		}
		// Only the top-level function codes are needed here, not the full string that the form
		// handlers build through AuthorizationHelp.
		String func = StringHelp.trimNull(userManage.getUserTopFuncModelCode(String.valueOf(user.getUserId())));
		if ("".equals(func)) {
			request.getSession().invalidate();
			message = new Message("portal.login.error.user.no.right");
			request.setAttribute("msg", this.getCurrentWebApplicationContext().getMessage(message.getMessage(),
					message.getObject(), "Required", locale));
			responseText = "6";
			try {
				out.println(responseText);
			} catch (Exception ex) {
				log.error("error  ", ex);
				out.println("error");
				return null;
			} finally {
				out.close();
			}

			return null;
		}

		// The stopwatch is stopped only once every check has passed; each early return leaves it
		// running.
		sw.setEndTime(System.currentTimeMillis());
		sw.stop();
		sw = null;

		// On success the body is just the function string, with no separators or token as in
		// vailLogintt.
		responseText = func;
		try {
			out.println(responseText);
		} catch (Exception ex) {
			log.error("error  ", ex);
			out.println("error");
			return null;
		} finally {
			out.close();
		}
		return null;
	}

	public UserCertManager getUserCertManager() {
		return userCertManager;
	}

	/**
	 * Setter injection point; while it is unset, vailLogintt fails as soon as it looks up a
	 * non-blank certificate code.
	 */
	public void setUserCertManager(UserCertManager userCertManager) {
		this.userCertManager = userCertManager;
	}

	/**
	 * @return the userManage
	 */
	public UserManager getUserManage() {
		return userManage;
	}

	/**
	 * @param userManage
	 *            the userManage to set
	 */
	public void setUserManage(UserManager userManage) {
		// Setter injection point for the manager that every login handler calls.
		this.userManage = userManage;
	}

}
