/*
 * Resolves a user by certificate in the same two ways as the gate login, "netCat" signature
 * checking and the default "CNGZEPORT" split string, then runs full account checks before granting
 * a session. After storing userId in the session, it reloads the user through
 * userManage.getUserInfo(request) and rejects users who are disabled, lack a company, or whose
 * company state is "0", "4" or "1". Accepted users get their cached rights cleared, a menu string
 * built by AuthorizationHelp, and session and thread-local copies of the User. They forward to
 * systemView or "success" only when that menu string is non-empty. Each rejection sets a localized
 * "msg" and forwards to "failure".
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.authorization.AuthorizationHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.netca.service.UserCertManager;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserCert;
import com.galrelix.portal.user.service.UserManager;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.netca.jce.SimplePKCS7SignedData;
import net.netca.secuInter.CertInfo;
import net.netca.util.encoders.Base64;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginCertSupportAction extends BaseAction{
	
	private UserCertManager userCertManager;
	
	private UserManager userManage;
	
	public ActionForward onSubmit(ActionMapping mapping, Object bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Message message = null;
		// Used unless a non-blank systemView parameter overrides it.
		String sucessView = "success";
		
		String loginModel 		 = StringHelp.trimNull(request.getParameter("loginModel"), "CNGZEPORT");
		if(!"".equals(StringHelp.trimNull(request.getParameter("systemView")))){
			sucessView = StringHelp.trimNull(request.getParameter("systemView"));
		}
		User userForm = null;
		Locale locale = getLocale(request);
		/**** netcat 验签 *******/
		if("netCat".equals(StringHelp.trimNull(loginModel))){			
			// Clears a stale thumbprint; it is set again only after a certificate record is found.
			request.getSession().removeAttribute("certThumb");
		
			String argStr = request.getParameter("randomStr");
			String argSign = request.getParameter("procContent");
			// Base64 decoding and PKCS#7 parsing sit outside the try, so errors here escape
			// onSubmit rather than being logged.
			SimplePKCS7SignedData sd = 
					new SimplePKCS7SignedData(new ByteArrayInputStream(Base64.decode(new String(argSign))));		
			X509Certificate[] certs = null;	
			String sn = null;
			try {
				if (sd.verify()) { 
					byte[] b = sd.getContent();
					// Verification also requires the signed content, read as UTF-16LE, to equal
					// the posted randomStr. A mismatch is only logged and leaves userForm null.
					String signData = new String(b,"UTF-16LE");
					if(!signData.equals(argStr)){
						log.info("verify is false!");
					}else{
						certs = sd.getSignCertificates();
						CertInfo certInfo = new CertInfo();
						// Only the first signer certificate is used; its thumbprint is looked up
						// as the certificate key.
						certInfo.setCert(certs[0]);
						sn = certInfo.getThumbprint();
						UserCert userCert = userCertManager.getUserCert(sn);
						if(userCert == null){
							request.getSession().invalidate();
							message = new Message("portal.login.failure.netca.no.regeist");
							request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message.getObject(), "Required", locale));
							return mapping.findForward("failure");
						}
						request.getSession().setAttribute("certThumb", userCert.getCertThumbPrint());
						String userId = String.valueOf(userCert.getUserKey());
						if(userId == null ||  "".equals(userId)){
							request.getSession().invalidate();
							message = new Message("portal.login.failure.netca.no.regeist");
							request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message.getObject(), "Required", locale));
							return mapping.findForward("failure");
						}
						userForm = userManage.getUser(userId);
					}	
				}
			} catch (Exception e) {
				 // Errors here are only logged. userForm is still null, so the request ends at the
				 // no.usercode failure.
				 log.error("NOT OK!" + e.getMessage());
			}
		}
		/**** netcat 验签 *******/
		

		/*******************************CNGZEPORT*****************************/		
		if("CNGZEPORT".equals(StringHelp.trimNull(loginModel))){
			String sn = StringHelp.trimNull(request.getParameter("certThumbPrint")); 
			List userInf = StringHelp.getAllStringBySplit(new StringBuffer(sn), "||"); 
			String caCode = "";
			// Only index 5 is taken. A list with fewer than six entries leaves caCode empty and
			// gives a failure forward, not an index error.
			for(int i=0;i<userInf.size();i++){
				if(5 ==i){ //第5位是CA信息
					caCode = String.valueOf(userInf.get(i));
				}
			}
			if ("".equals(caCode)) {
				request.getSession().invalidate();
				message = new Message("portal.login.failure.netca.no.regeist");
				request.setAttribute("msg", getCurrentWebApplicationContext()
						.getMessage(message.getMessage(), message.getObject(),
								"Required", locale));
				return mapping.findForward("failure");
			}
			// The CA code is trimmed before lookup, so " CA9 " and "CA9" find the same record.
			UserCert userCert = userCertManager.getUserCert(StringHelp.trimNull(caCode));
			if (userCert == null) {
				request.getSession().invalidate();
				message = new Message("portal.login.failure.netca.no.regeist");
				request.setAttribute("msg", getCurrentWebApplicationContext()
						.getMessage(message.getMessage(), message.getObject(),
								"Required", locale));
				return mapping.findForward("failure");
			}
			request.getSession().setAttribute("certThumb",
					userCert.getCertThumbPrint());
			// The user id always comes from the certificate record, never from the posted string.
			String userId = String.valueOf(userCert.getUserKey());
			if (userId == null || "".equals(userId)) {
				request.getSession().invalidate();
				message = new Message("portal.login.failure.netca.no.regeist");
				request.setAttribute("msg", getCurrentWebApplicationContext()
						.getMessage(message.getMessage(), message.getObject(),
								"Required", locale));
				return mapping.findForward("failure");
			}
			userForm = userManage.getUser(userId);
		}
		/*******************************CNGZEPORT*****************************/		
		String loginType = null;
		String userName = "";
		String ediClientType = null;
		String companyState = "4";
		// Only a missing user is rejected here; the company checks run after the user is reloaded
		// below.
		if(userForm == null){
			message = new Message("portal.login.error.user.no.usercode");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(
					message.getMessage(), message.getObject(), "Required", locale));
			return mapping.findForward("failure");
		}
		// userId is written to the session before getUserInfo(request) is called. It is removed
		// again on the no-right and no-user failures.
		request.getSession().setAttribute("userId",
				String.valueOf(userForm.getUserId()));
		if (!"".equals(StringHelp.trimNull(String.valueOf(userForm.getUserCode())))) {
			// From here on, the User returned by getUserInfo is used, not userForm.
			User user = userManage.getUserInfo(request);
			if (user != null) {
				// Drops cached rights for this id before getFuncModelCodeStr rebuilds the menu
				// string below.
				AuthorizationHelp.removeUserRightCache(String.valueOf(user.getUserId()));
				loginType = user.getUserLoginType();
				ediClientType = user.getUserDpt();
				userName = user.getUserName();
				String isUse = user.getIsUse();//是否使用 1正常 0禁用
				// isUse "0" marks a disabled account. The identity attributes are request-scoped,
				// so the failure page can still show them after the session is invalidated.
				if ("0".equals(isUse)) {
					request.getSession().invalidate();
					request.setAttribute("userId", String.valueOf(user
							.getUserId()));
					request.setAttribute("userCode", user.getUserCode());
					request.setAttribute("companyId", String.valueOf(user
							.getCompany().getCompanyId()));
					request.setAttribute("companyName", user.getCompany()
							.getCompanyName());
					message = new Message("portal.login.error.user.locked");
					request.setAttribute("msg",
							getCurrentWebApplicationContext().getMessage(
									message.getMessage(),
									message.getObject(), "Required", locale));
					return mapping.findForward("failure");
				}
				if (user.getCompany() == null) {
					request.getSession().invalidate();
					message = new Message("portal.login.error.user.nocompany");
					request.setAttribute("msg",
							getCurrentWebApplicationContext().getMessage(
									message.getMessage(), 
									message.getObject(), "Required", locale));
					return mapping.findForward("failure");
				}
				// The state replaces the initial "4". The values "0", "4" and "1" each fail with
				// their own message key; any other value, such as "2", continues to login.
				companyState = StringHelp.trimNull(String.valueOf(user
						.getCompany().getCompanyState()));
				if ("0".equals(companyState)) {// 企业暂停
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.no.use");
					request.setAttribute("msg",
							getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message
											.getObject(), "Required", locale));
					return mapping.findForward("failure");
				}
				if ("4".equals(companyState)) {// 企业暂停
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.stop");
					request.setAttribute("msg",
							getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message
											.getObject(), "Required", locale));
					return mapping.findForward("failure");
				}
				if ("1".equals(companyState)) {// 企业注册未审核
					request.getSession().invalidate();
					message = new Message("portal.login.error.company.before");
					request.setAttribute("msg",
							getCurrentWebApplicationContext().getMessage(
									message.getMessage(), message
											.getObject(), "Required", locale));
					return mapping.findForward("failure");
				}
				// No invalidation has happened on this path, so getSession(true) returns the
				// existing session.
				request.getSession(true).setAttribute("userLoginType",
						loginType);
				request.getSession(true).setAttribute("ediClientType",
						ediClientType);
				request.getSession(true).setAttribute("currentUserName",
						userName);
				request.getSession(true).setAttribute("companyId",
						user.getCompany().getCompanyId());
				request.getSession(true).setAttribute("companyName",
						user.getCompany().getCompanyName());
				request.getSession(true).setAttribute("template",
						"template-default");
				request.getSession(true)
						.setAttribute("TemplateColor", "#E7F5FF");
				// The menu string is stored under the user id plus "_FuncMenu_Str"; for example,
				// user 15 gets the key "15_FuncMenu_Str".
				String func = AuthorizationHelp.getFuncModelCodeStr(String
						.valueOf(user.getUserId()), userManage);
				request.getSession().setAttribute(
						String.valueOf(user.getUserId())
								+ "_" + "FuncMenu_Str",
						func);
				request.getSession(true).setAttribute("SYSTEM_USER", user);
				// Puts the User on the current thread under that fixed key, so later code on the
				// same thread can read the current user.
				ThreadLocalUtils.put(
						"com.galrelix.logistics.common.support.CommonDataSupport.Current_user", user);
				// A non-empty menu string is required for success. An unchanged password
				// (isModifyPwd "0") only adds a "msgalert" warning and still forwards to the
				// success view.
				if (!"".equals(func) && func != null) {
					if ("0".equals(user.getIsModifyPwd())) {//是否修改密码 0未修改 1修改过/已修改	
						message = new Message("portal.login.error.user.no.modify.pwd");
						request.setAttribute("msgalert", getCurrentWebApplicationContext()
								.getMessage(message.getMessage(), message
										.getObject(), "Required", locale));
					}
					return mapping.findForward(sucessView);
				}
				// The user exists but has no function rights, so the session is torn down and the
				// login is refused.
				request.getSession().removeAttribute("userId");
				request.getSession().invalidate();
				message = new Message("portal.login.error.user.no.right");
				request.setAttribute("msg", getCurrentWebApplicationContext()
						.getMessage(message.getMessage(), message.getObject(),
								"Required", locale));
				return mapping.findForward("failure");
			}
			// Reached when getUserInfo returns null.
			request.getSession().removeAttribute("userId");
			request.getSession().invalidate();
			message = new Message("portal.login.error.user.noexist");
			request.setAttribute("msg", getCurrentWebApplicationContext()
					.getMessage(message.getMessage(), message.getObject(),
							"Required", locale));
			return mapping.findForward("failure");

		}

		// Reached only when the user code trims to empty.
		message = new Message("portal.login.error.user.no.usercode");
		request.setAttribute("msg", getCurrentWebApplicationContext()
				.getMessage(message.getMessage(), message.getObject(),
						"Required", locale));
		return mapping.findForward("failure");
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
