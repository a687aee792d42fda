/*
 * Performs a login from digital certificate data posted in the "userInfo" parameter and answers
 * with a plain-text code instead of a forward. The parameter is re-decoded from ISO-8859-1 bytes
 * as GBK and split on "||", and its sixth field is the certificate code. That code leads to a
 * certificate binding through userCertManager, and the binding's user key leads to a user through
 * userManage. The user's active flag, company, company state and top function module are then
 * checked in that order. Each failure writes its own code. Success writes "func||userCode||", and
 * every path returns null.
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.netca.service.UserCertManager;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserCert;
import com.galrelix.portal.user.service.UserManager;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PortalCertLogin extends BaseAction {
	/**
	 * Resolves a certificate code to its user binding; it must be set through its setter before
	 * onSubmit runs.
	 */
	private UserCertManager userCertManager;

	/**
	 * Loads users and their top function module code; it must be set through its setter before
	 * onSubmit runs.
	 */
	private UserManager userManage;

	public ActionForward onSubmit(ActionMapping mapping, Object bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Message message = null;
		String sucessView = "success";
		String responseText = "";
		
		// The writer is taken before any check, and each branch that replies closes it in its
		// finally block.
		PrintWriter out = response.getWriter();
		
		// This default is always overwritten from the user's company before it is compared.
		String companyState = "4";
		System.out.println("555555555555555555555555");
		User user = null;
		Locale locale = this.getLocale(request);
		/**
		 * 获取数字证书信息
		 */
		if (!"".equals(StringHelp.trimNull(new String(StringHelp.trimNull(request.getParameter(
				"userInfo")).getBytes("ISO-8859-1"), "GBK")))) {
			/*
			 * 获取用户证书信息
			 */
			String sn = StringHelp.trimNull(new String(request.getParameter(
					"userInfo").getBytes("ISO-8859-1"), "GBK"));
			System.out.println("sn==" + sn);
			// Splits on the literal "||", so "a||b||c||d||e||X1" yields six items with "X1" at
			// index 5.
			List userInf = StringHelp.getAllStringBySplit(new StringBuffer(sn),
					"||");
			String caCode = "";
			for (int i = 0; i < userInf.size(); i++) {
				System.out.println("userinfo==" + userInf.get(i));
				// Only the item at index 5 is kept; with fewer than six items caCode stays empty.
				if (i == 5) {
					caCode = String.valueOf(userInf.get(i));
				}
			}
			System.out.println("caCode===" + caCode);
			// With no certificate code the session is dropped and the message goes only into the
			// request, and nothing is written to the response.
			if ("".equals(caCode)) {
				request.getSession().invalidate();
				message = new Message("portal.login.failure.netca.no.regeist", new Object[0]);
				request.setAttribute("msg", this
						.getCurrentWebApplicationContext().getMessage(
								message.getMessage(), message.getObject(),
								"Required", locale));
				return null;
			} else {
				// 证书信息
				UserCert userCert = userCertManager.getUserCert(StringHelp
						.trimNull(caCode));
				System.out.println("userCert_action="+userCert);
				// An unknown certificate code invalidates the session and replies "1000".
				if (userCert == null) {
					request.getSession().invalidate();
					message = new Message(
							"portal.login.failure.netca.no.regeist", new Object[0]);
					out.println("1000");
					return null;
				}
				//在session中设置当前的证书指纹
				request.getSession().setAttribute("certThumb", userCert.getCertThumbPrint());
				String userId = String.valueOf(userCert.getUserKey());
				if (userId == null && "".equals(userId)) {
					request.getSession().invalidate();
					message = new Message(
							"portal.login.failure.netca.no.regeist", new Object[0]);
					out.println("1000");
					return null;
				}
				// The user key from the binding, as text, is the lookup key for the user record.
				user = userManage.getUser(userId);

				// 用户信息不存在!
				
				if (user == null) {
					// A binding whose user no longer exists also replies "1000", after the session
					// is cleared.
					request.getSession().removeAttribute("userId");
					request.getSession().invalidate();
					message = new Message("portal.login.error.user.noexist", new Object[0]);
					request.setAttribute("msg", this
							.getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message.getObject(),
									"Required", locale));
					try {
						out.println("1000");
					} catch (Exception ex) {
						log.error("error  ", ex);
						out.println("error");
						return null;
					} finally {
						out.close();
					}
					return null;
				}

				//用户被锁定
				String isUse = user.getIsUse();
				// An isUse of "0" replies "2"; unlike the cases above, the session is kept.
				if ("0".equals(isUse)) {
					message = new Message("portal.login.error.user.locked", new Object[0]);
					request.setAttribute("msg", this
							.getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message.getObject(),
									"Required", locale));
					JSONArray.fromObject(message);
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
				//没有所属公司
				if (user.getCompany() == null) {
					// A user without a company replies "3".
					message = new Message("portal.login.error.user.nocompany", new Object[0]);
					request.setAttribute("msg", this
							.getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message.getObject(),
									"Required", locale));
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
				} else {
					companyState = StringHelp.trimNull(String.valueOf(user
							.getCompany().getCompanyState()));
					//公司被禁用
					if ("0".equals(companyState)) {
						// Company states "0" and "4" both reply "4", and any other state passes
						// through.
						message = new Message("portal.login.error.company.no.use", new Object[0]);
						request.setAttribute("msg", this
								.getCurrentWebApplicationContext().getMessage(
										message.getMessage(),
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
					//公司已停用
					if ("4".equals(companyState)) {
						message = new Message("portal.login.error.company.stop", new Object[0]);
						request.setAttribute("msg", this
								.getCurrentWebApplicationContext().getMessage(
										message.getMessage(),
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
				}

				// An empty top function module code means the user holds no rights, and the reply
				// is "6".
				String func = StringHelp.trimNull(userManage
						.getUserTopFuncModelCode(String.valueOf(user
								.getUserId())));
				
				if ("".equals(func)) {
					message = new Message("portal.login.error.user.no.right", new Object[0]);
					request.setAttribute("msg", this
							.getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message.getObject(),
									"Required", locale));
					responseText="6";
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
				
				// For func "M01" and user code "u1" the body is "M01||u1||".
				responseText = func;
				responseText += "||";
				responseText += user.getUserCode();
				responseText += "||";
				// 密码不写入日志
				System.out.println("responseText="+func+"||"+user.getUserCode());
				try {
					out.println(responseText);
				} catch (Exception ex) {
					log.error("error  ", ex);
					out.println("error");
					return null;
				} finally {
					out.close();
				}
			}

		}

		// Also reached when "userInfo" is blank, in which case nothing has been written.
		return null;
	}

	public UserManager getUserManage() {
		return userManage;
	}

	public void setUserManage(UserManager userManage) {
		this.userManage = userManage;
	}

	public UserCertManager getUserCertManager() {
		return userCertManager;
	}

	public void setUserCertManager(UserCertManager userCertManager) {
		this.userCertManager = userCertManager;
	}

}
