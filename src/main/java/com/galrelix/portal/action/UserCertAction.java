/*
 * Manages the bindings between users and certificates through one UserCertManager. It lists them
 * in pages, adds, edits and removes them, and answers AJAX calls for a company's users and for
 * duplicate bindings. Add, update and remove place a localized message in the request attribute
 * "msg". On a RuntimeException they use a failure message instead, and they forward to the same
 * view either way. checkUserNetCatInfo reads the client certificate thumbprint over a secure
 * connection and resolves its binding and user. It then renews the session, loads the full user
 * and caches login data in the session. Every outcome is reported through returnProcess, which
 * drops the session for any code other than "1".
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.authorization.AuthorizationHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SearchHelp;
import com.galrelix.portal.netca.service.UserCertManager;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserCert;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.netca.secuInter.CertInfo;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * @描述:用户与证书的对应关系的action
 */
public class UserCertAction extends BaseDispatchAction {
	/**
	 * Handles every lookup and change of a binding; it is set through its setter.
	 */
	private UserCertManager userCertManager;

	/**
	 * Clears the stored search state ("Seeksession", "searchConditions") and then shows the list.
	 */
	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.getSession(true).removeAttribute("Seeksession");
		request.getSession(true).removeAttribute("searchConditions");
		StringBuffer buffer = new StringBuffer();

		SearchHelp searchHelp = new SearchHelp();
		buffer = searchHelp.Analysis(request, buffer);
		return getUserCertList(mapping, form, request, response);

	}

	/**
	 * The form is copied into a UserCert. The manager's message is shown on success, and a failure
	 * message with the user key as its argument is shown when a RuntimeException occurs.
	 */
	public ActionForward addUserCert(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 用户证书信息
		UserCert userCert = (UserCert) this.fillBeanFromForm(form);
		Message message = null;
		Locale locale = this.getLocale(request);
		try {
			message = userCertManager.addUserCert(userCert);
			request.setAttribute("msg", this
					.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			return mapping.findForward("add.success");
		} catch (RuntimeException e) {
			String msg = "portal.userCert.add.failure";
			message = new Message(msg, new Object[] { userCert.getUserKey() });
			e.printStackTrace();
			request.setAttribute("msg", this
					.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			return mapping.findForward("add.success");
		}
	}

	/**
	 * Expects the session attribute "SYSTEM_USER" to hold a user with a company. That company
	 * decides whether every company or only the user's own company is offered.
	 */
	public ActionForward initAddUserCert(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		List companyList = null;
		List userList = null;
		// 得到当前登录用户的公司编码
		String companyId = ((User) request
				.getSession().getAttribute("SYSTEM_USER"))
				.getCompany().getCompanyId();
		// Users of company "GALRELIX" see the whole list from getInitAddCompanyList, and the user
		// list is filled for its first entry, so the list needs at least one company.
		if ("GALRELIX".equals(StringHelp.trimNull(companyId))) {
			companyList = userCertManager.getInitAddCompanyList();
			log.info("companySize==" + companyList.size());
			for (int i = 0; i < companyList.size(); i++) {
				log.info("companyId" + ((Company) companyList.get(i)).getCompanyId());
			}
			// 获取公司员工的datalist
			companyId=((Company) companyList.get(0)).getCompanyId();
			userList = userCertManager.getCompanyUser(companyId);
		} else {
			// Any other user sees only their own company and its staff.
			companyList = new ArrayList();
			companyList
					.add(((User) request
							.getSession().getAttribute(
									"SYSTEM_USER"))
							.getCompany());
			userList = userCertManager.getCompanyUser(companyId);
		}
		request.setAttribute("companyList", companyList);
		request.setAttribute("userList", userList);
		return mapping.findForward("initadd.success");
	}

	/**
	 * Same pattern as addUserCert, but it forwards to "edit.success" and uses the update failure
	 * key.
	 */
	public ActionForward updateUserCert(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		UserCert userCert = (UserCert) this.fillBeanFromForm(form);
		log.info("id="+userCert.getId()+",certThumbPrint="+userCert.getCertThumbPrint());
		Message message = null;
		Locale locale = this.getLocale(request);
		try {
			message = userCertManager.updateUserCert(userCert);
			request.setAttribute("msg", this
					.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			return mapping.findForward("edit.success");
		} catch (RuntimeException e) {
			String msg = "portal.userCert.update.failure";
			message = new Message(msg, new Object[] { userCert.getUserKey() });
			e.printStackTrace();
			request.setAttribute("msg", this
					.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			return mapping.findForward("edit.success");
		}
	}

	public ActionForward initEditUserCert(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// "Id" is parsed with new Long, so a missing or non-numeric value throws before any
		// lookup.
		String userCertId = request.getParameter("Id");
		UserCert userCert = userCertManager.getUserCertById(new Long(userCertId));
		// The loaded binding fills the action form so the edit page shows its current values.
		this.fillPropertyfromBean(this.getForm(), userCert);
		return mapping.findForward("initedit.success");
	}

	public ActionForward removeUserCert(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String userCertId = request.getParameter("Id");
		// The binding is loaded by "Id" first so its user key can go into the failure message.
		UserCert userCert = userCertManager.getUserCertById(new Long(userCertId));
		Message message = null;
		Locale locale = this.getLocale(request);
		try {
			message = userCertManager.remvoveUserCert(userCert);
			request.setAttribute("msg", this
					.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			// Both success and failure forward to "add.success".
			return mapping.findForward("add.success");
		} catch (RuntimeException e) {
			String msg = "portal.userCert.del.failure";
			message = new Message(msg, new Object[] { userCert.getUserKey() });
			e.printStackTrace();
			request.setAttribute("msg", this
					.getCurrentWebApplicationContext().getMessage(
							message.getMessage(), message.getObject(),
							"Required", locale));
			return mapping.findForward("add.success");
		}
	}

	public ActionForward getUserCertList(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// A missing "currentPage" means page 1, and "3" means page 3; at 10 records per page, page
		// 3 covers records 21 to 30.
		int currentPage = (request.getParameter("currentPage") == null) ? 1
				: new Integer(request.getParameter("currentPage")).intValue();
		PageHelpBean page = new PageHelpBean();
		page.setRecordsPerPage(10);
		page.setCurrentPage(currentPage);
		page.setNeedCacheQueryPage(false);
		StringBuffer buffer = new StringBuffer();
		// This always-true base condition goes to SearchHelp.Analysis, and the returned buffer
		// becomes the page's query string.
		buffer.append(" 2=2 ");
		// param init=1表示需要清除查询条件
		if (StringHelp.trimNull(request.getParameter("init")).equals("1")) {
			request.getSession(true).removeAttribute("Seeksession");
			request.getSession(true).removeAttribute("searchConditions");
		}

		SearchHelp searchHelp = new SearchHelp();
		buffer = searchHelp.Analysis(request, buffer);

		page.setQueryString(buffer.toString());
		PageHelpBean page2 = userCertManager.getPageUserCertList(page);
		request.setAttribute("splitPage", page2);
		return mapping.findForward("getList.success");
	}

	/**
	 * Writes a select element listing the users of "companyId" and sends it as text/plain, for the
	 * page to insert. Each option's value is the user id and its label is the escaped user name.
	 */
	public void getCompanyUserList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 要获取的公司编码
		String companyId = request.getParameter("companyId");
		// 获取公司员工的datalist
		List userList = userCertManager.getCompanyUser(StringHelp
				.trimNull(companyId));
		StringBuffer buffer = new StringBuffer();
			buffer.append("<select name=\"userKey\" class=\"textborder\" ")
					.append("style=\"width=250\" ").append(
							"size=\"6\"  ").append(
							"onchange=\"optionText()\">");

		for (int i = 0; i < userList.size(); i++) {
			buffer.append("<option value='");
			buffer.append(((User) userList.get(i)).getUserId()).append("' >")
					.append(escapeHtml(((User) userList.get(i)).getUserName()));
			buffer.append("</option>");
		}
		buffer.append("</select>");
		response.setContentType("text/plain; charset=utf-8");
		PrintWriter out = response.getWriter();
		try {
			out.println(buffer.toString());
		} catch (Exception ex) {
			log.error("error", ex);
			out.println("error");
			return;
		} finally {
			out.close();
		}
	}

	/**
	 * 转义HTML特殊字符
	 */
	private static String escapeHtml(String text) {
		// Replaces the characters &, <, >, " and ' with entities, so "A&B" becomes "A&amp;B"; a
		// null input gives null.
		if (text == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Reply codes: "2" for no secure connection or no thumbprint, "0" for no binding, "4" for no
	 * user and "5" for an empty user code. After the full user loads: "6" inactive, "7" no
	 * company, "8", "9" and "10" for company states "0", "4" and "1", "11" no function menu, and
	 * "1" success.
	 */
	public ActionForward checkUserNetCatInfo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		System.out.println("checkUserNetCatInfo");
		User userInfo=null;
		// The certificate thumbprint is read only on a secure request, and a plain request gets
		// "2".
		if (request.isSecure()) {
			CertInfo oCertInfo = new CertInfo();
			oCertInfo.setRequest(request);
			String sn = oCertInfo.getThumbprint();
			if ("".equals(StringHelp.trimNull(sn))) {
				log.info("你没插卡或卡不正确!");
				returnProcess(request, response, "2");
				return null;
			}
			// 证书信息
			UserCert userCert = userCertManager.getUserCert(sn);
			if (userCert == null) {
				returnProcess(request, response, "0");
				return null;
			}
			String userId = String.valueOf(userCert.getUserKey());
			if (userId == null && "".equals(userId)) {
				returnProcess(request, response, "3");
				return null;
			}
			userInfo = userManager.getUser(userId);
			// 用户信息不存在!
			if (userInfo == null) {
				returnProcess(request, response, "4");
				return null;
			}
			User userForm = userInfo;
			// 绑定用户信息
			System.out.println("userId===["+userForm.getUserId()+"]");
			// The session is renewed before "userId" is stored, so that attribute and those that
			// follow go into the renewed session.
			BaseAction.renewSession(request);
			request.getSession().setAttribute("userId", String.valueOf(userForm.getUserId()));
			String loginType = null;
			String userName = "";
			String ediClientType = null;
			String companyState = "4";
			// 用户编码不能为空
			if ("".equals(StringHelp.trimNull(String.valueOf(userForm.getUserCode())))) {
				returnProcess(request, response, "5");
				return null;
			}

			// The old "SYSTEM_USER" is removed before getUserInfo is called with the request,
			// whose session now holds the new "userId".
			request.getSession().removeAttribute("SYSTEM_USER");
			User user=userManager.getUserInfo(request);
			if (user!=null) {
				// The user's cached rights are dropped before the function menu string is rebuilt
				// below.
				AuthorizationHelp.removeUserRightCache(String.valueOf(user
						.getUserId()));
				loginType = user.getUserLoginType();
				ediClientType = user.getUserDpt();
				userName = user.getUserName();
				// 用户未启用
				String isUse = user.getIsUse();
				if ("0".equals(isUse)) {
					returnProcess(request, response, "6");
					return null;
				}
				if (user.getCompany() == null) {
					returnProcess(request, response, "7");
					return null;
				} else {
					companyState = StringHelp.trimNull(String.valueOf(user
							.getCompany().getCompanyState()));
					if ("0".equals(companyState)) {
						returnProcess(request, response, "8");
						return null;
					}
					if ("4".equals(companyState)) {
						returnProcess(request, response, "9");
						return null;
					}

					// Company state "1" is rejected as well, with its own code "10".
					if ("1".equals(companyState)) {
						returnProcess(request, response, "10");
						return null;
					}

				}
				/******************************************************************
				 * 初始化用户登录信息到session中方便使用
				 */
				request.getSession(true).setAttribute("userLoginType",
						loginType);
				request.getSession(true).setAttribute("ediClientType",
						ediClientType);
				request.getSession(true).setAttribute("currentUserName",
						userName);
				request.getSession(true).setAttribute("companyName",
						user.getCompany().getCompanyName());
				request.getSession(true).setAttribute(
						"template", "template-default");// 美工设计+色系
				request.getSession(true).setAttribute(
						"TemplateColor", "#E7F5FF");
				String func = AuthorizationHelp.getFuncModelCodeStr(String
						.valueOf(user.getUserId()), userManager);
				// The menu string is stored under a key built from the user id; user 42 gives
				// "42_FuncMenu_Str".
				request.getSession().setAttribute(
						String.valueOf(user.getUserId()) + "_"
								+ "FuncMenu_Str", func);
				request.getSession(true).setAttribute(
						"SYSTEM_USER", user);
				// The current user is also stored for the running thread under the
				// CommonDataSupport key.
				ThreadLocalUtils
						.put(
								"com.galrelix.logistics.common.support.CommonDataSupport.Current_user",
								user);
				// These session values are set before this check, so a "11" reply loses them when
				// returnProcess invalidates the session.
				if ("".equals(func) || func == null) {
					returnProcess(request, response, "11");
					return null;
				}

			}
		} else {
			returnProcess(request, response, "2");
			return null;
		}
		returnProcess(request, response, "1");
		
		return null;
	}


	/**
	 * 输出状态码,失败时使session失效
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	protected void returnProcess(HttpServletRequest request,
			HttpServletResponse response, String state) throws Exception {
		// Writes the state and a line break as the whole body. Any state other than "1"
		// invalidates the session first, so callers must return right after calling this.
		response.setContentType("text/plain; charset=utf-8");
		if (!"1".equals(state)) {
			request.getSession().invalidate();
		}
		String content = state;
		PrintWriter out = response.getWriter();
		try {
			out.println(content);
		} catch (Exception ex) {
			log.error("error", ex);
			out.println("error");
			return;
		} finally {
			content = null;
			out.close();
		}
	}
	
	public ActionForm seachUserCert(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		String certThumbprint=request.getParameter("certThumbprint");
		String userKey = request.getParameter("userKey");
		// The manager's answer is turned into a number: false gives 1 and true gives 0.
		boolean bool=userCertManager.seachUserCert(userKey,certThumbprint);
		int state = 0;
		if (!bool) {
			state = 1;
		} else {
			state = 0;
		}
		response.setContentType("text/plain; charset=utf-8");
		PrintWriter out = response.getWriter();
		
		try {
			out.println(state);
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

	public void setUserCertManager(UserCertManager userCertManager) {
		this.userCertManager = userCertManager;
	}
}
