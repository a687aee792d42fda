/*
 * Logs a portal user in by certificate and sets up the session for the customs-gate view. In
 * "netCat" mode the user comes from a NETCA PKCS#7 signature over a random string. In the default
 * "CNGZEPORT" mode it comes from a "||"-delimited certificate string posted as certThumbPrint.
 * Either way the certificate record is fetched through userCertManager and its user key is passed
 * to userManage. On success the session is renewed and filled with a comma-joined userInfo string,
 * the ids and a fixed menu string, then the request forwards to systemView or "successCustomGate".
 * Rejections put a localized "msg" on the request and forward to "failure".
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.netca.service.UserCertManager;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserCert;
import com.galrelix.portal.user.service.UserManager;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.netca.jce.SimplePKCS7SignedData;
import net.netca.secuInter.CertInfo;
import net.netca.util.encoders.Base64;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginCertAction extends BaseAction{
	
	/**
	 * Looks certificate records up by key: the signer thumbprint in netCat mode, the CA code in
	 * CNGZEPORT mode.
	 */
	private UserCertManager userCertManager;
	
	/**
	 * Loads the User whose id is the user key stored on the certificate record.
	 */
	private UserManager userManage;
	
	public ActionForward onSubmit(ActionMapping mapping, Object bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Message message = null;
		String sucessView = "successCustomGate";
		
		// The fallback makes CNGZEPORT the default mode. A loginModel matching neither mode skips
		// both lookups, so userForm stays null and the check below sends the request to "failure".
		String loginModel 		 = StringHelp.trimNull(request.getParameter("loginModel"), "CNGZEPORT");
		if(!"".equals(StringHelp.trimNull(request.getParameter("systemView")))){
			sucessView = StringHelp.trimNull(request.getParameter("systemView"));
		}
		User userForm = null;
		Locale locale = getLocale(request);
		/**** netcat 验签 *******/
		if("netCat".equals(StringHelp.trimNull(loginModel))){			
			// Drops any thumbprint left from an earlier login before verification starts.
			request.getSession().removeAttribute("certThumb");
		
			String argStr = request.getParameter("randomStr");
			String argSign = request.getParameter("procContent");
			// procContent carries Base64-encoded PKCS#7 signed data. Decoding happens before the
			// try, so an exception here leaves onSubmit instead of being logged.
			SimplePKCS7SignedData sd = 
					new SimplePKCS7SignedData(new ByteArrayInputStream(Base64.decode(new String(argSign))));		
			X509Certificate[] certs = null;	
			String sn = null;
			try {
				if (sd.verify()) { 
					byte[] b = sd.getContent();
					// The signed content is read as UTF-16LE text and must equal randomStr
					// exactly. On a mismatch the code only logs, userForm stays null, and the
					// request ends at "failure".
					String signData = new String(b,"UTF-16LE");
					if(!signData.equals(argStr)){
						log.info("verify is false!");
					}else{
						certs = sd.getSignCertificates();
						CertInfo certInfo = new CertInfo();
						// Only the first signer certificate is used, and its thumbprint is the
						// lookup key.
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
				 // Any failure in verification or lookup is only logged. userForm is assigned last
				 // in the try, so it stays null here and the user check turns that into a failure
				 // forward.
				 log.error("NOT OK!" + e.getMessage());
			}
		}
		/**** netcat 验签 *******/		
		/*******************************CNGZEPORT*****************************/		
		String userName = "";
		SimpleDateFormat  fileDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date fileDate = new Date();
		String currentTimeStr = fileDateFormat.format(fileDate) + "000";
		Random random = new Random();		
		String sessionId = String.valueOf(random.nextInt(100000000));		
		if("CNGZEPORT".equals(StringHelp.trimNull(loginModel))){ 
			String sn = StringHelp.trimNull(request.getParameter("certThumbPrint"));
			// Fields are read by position: 1 user name, 2 numeric sequence, 5 CA code, 6 company
			// name, 8 user id, 11 company id. For "a||NAME||42||d||e||CA9||...", userName is
			// "NAME", userCertSeq is 42 and caCode is "CA9". A non-numeric third field makes
			// parseLong throw out of onSubmit.
			List userInf = StringHelp.getAllStringBySplit(new StringBuffer(sn), "||");
			String caCode = "";
			String userId = "";
			String companyName = "";
			String companyId = "";
			long userCertSeq = 0;
			if (userInf != null && userInf.size() != 0) {
				userName = String.valueOf(userInf.get(1));
				userCertSeq = Long.parseLong(String.valueOf(userInf.get(2)));
				caCode = String.valueOf(userInf.get(5));
				companyName = String.valueOf(userInf.get(6));
				userId = String.valueOf(userInf.get(8));
				companyId = String.valueOf(userInf.get(11));
			}
			// caCode stays empty when the split yields nothing, or when field 5 is itself empty.
			if ("".equals(caCode)) {
				request.getSession().invalidate();
				message = new Message("portal.login.failure.netca.no.regeist");
				request.setAttribute("msg", getCurrentWebApplicationContext()
						.getMessage(message.getMessage(), message.getObject(),
								"Required", locale));
				return mapping.findForward("failure");
			}
			UserCert userCert = userCertManager.getUserCert(caCode);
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
			// The posted user id is overwritten here, so the user is always taken from the
			// certificate record found by caCode.
			userId = String.valueOf(userCert.getUserKey());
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
		String ediClientType = null;
		String companyState = "4";
		// Both modes meet here. A null user and a user without a company get different message
		// keys, and neither path invalidates the session.
		if(userForm == null || userForm.getCompany() == null){
			message = new Message(userForm == null ? "portal.login.error.user.no.usercode" : "portal.login.error.user.nocompany");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(
					message.getMessage(), message.getObject(), "Required", locale));
			return mapping.findForward("failure");
		}
				System.out.println("userCode==="+String.valueOf(userForm.getUserCode()));
				//用户信息
				String userInfo =  userForm.getUserId()+","+userForm.getUserCode()+","+userName+","+userForm.getCompany().getCompanyId()+","+userForm.getCompany().getCompanyName()+","+
						   userForm.getCompany().getCompanyState()+","+1+","+loginType+","+userForm.getCompany().getAreaCode();
				// userInfo, built just above, joins nine fields with commas. The seventh is the
				// literal 1 and the eighth is loginType, which is never set in this action and so
				// appears as the text null. userName is filled only in CNGZEPORT mode. Every
				// attribute is written after renewSession, and getSession(true) creates a session
				// if none exists.
				renewSession(request);
				request.getSession(true).setAttribute("userInfo", userInfo);
				request.getSession().setAttribute("userId",
						String.valueOf(userForm.getUserId()));
				request.getSession().setAttribute("companyId",
						String.valueOf(userForm.getCompany().getCompanyId()));
				request.setAttribute("userId",
						String.valueOf(userForm.getUserId()));
				request.setAttribute("userCode", userForm.getUserCode());
				request.getSession(true).setAttribute("systemId", "customsGate");
				request.setAttribute("companyId", String.valueOf(userForm
						.getCompany().getCompanyId()));
				request.setAttribute("companyName", userForm.getCompany()
						.getCompanyName());
				// The menu string is fixed rather than looked up. It is stored under the user id
				// plus "_FuncMenu_Str"; for example, user 15 gets the key "15_FuncMenu_Str".
				String func = "bb,customsGate,";
				System.out.println("userId==="+String.valueOf(userForm.getUserId()));
				request.getSession().setAttribute(
						String.valueOf(userForm.getUserId())
								+ "_" + "FuncMenu_Str",
						func);
				return mapping.findForward(sucessView);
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
