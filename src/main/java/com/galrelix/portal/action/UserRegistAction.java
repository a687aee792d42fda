/*
 * Struts dispatch action that registers portal users and changes their passwords. The registration
 * handlers copy request parameters into a User, stamp fixed creator, company and login-type
 * values, encrypt the password with Encrypt and upper-case the user code. useOnlieRegist rejects
 * codes that userManager already knows, registers the user with a list of role ids and picks a
 * named forward for the result. update finds the user by e-mail, calls changePassword and writes a
 * plain-text token to the response instead of forwarding. userManager must be injected through
 * setUserManager before useOnlieRegist or update runs.
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.util.Encrypt;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <pre>
 * 用于用户注册的Action
 * </pre>
 */
public class UserRegistAction extends BaseQueryAction {

	/**
	 * Service used for the duplicate check, registration, e-mail lookup and password change; it is
	 * set by injection through setUserManager.
	 */
	private UserManager userManager;
	
	/**
	 * Logs and returns null, so Struts takes no forward and the response is left as it is.
	 */
	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		System.out.println("进入RegistAction.default()");
		
	    return null;
	}
	//注册页面
	public ActionForward regist(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Message message = null;
		getLocale(request);
		response.setContentType("text/xml;charset=utf-8"); 
		System.out.println("99999999999");
		response.getWriter();
		// Only a regist parameter equal to 1, ignoring case, enters the block; any other request
		// returns null without writing anything.
		if (request.getParameter("regist") != null
				&& request.getParameter("regist").equalsIgnoreCase("1")) {
			User user = new User();
			if (request.getParameter("userCode") != null) {
				user.setUserCode(request.getParameter("userCode"));
			}
			if (request.getParameter("userPwd") != null) {
				user.setUserPwd(request.getParameter("userPwd"));
			}
			//参数按ISO-8859-1取回字节后以GBK重新解码
			if (request.getParameter("linkname") != null) {
				String linkname = new String(request.getParameter("linkname").getBytes("ISO-8859-1"),"GBK");
				user.setUserName(linkname);
			}
			if (request.getParameter("gender") != null) {
				user.setUserSex(request.getParameter("gender"));
			}
			if (request.getParameter("duty") != null) {
				String duty = new String(request.getParameter("duty").getBytes("ISO-8859-1"),"GBK");
				user.setUserDuty(duty);
			}
			if (request.getParameter("email") != null) {
				user.setEMail(request.getParameter("email"));
			}
			if (request.getParameter("phone") != null) {
				user.setUserTel(request.getParameter("phone"));
			}
			if (request.getParameter("mobile") != null) {
				user.setMobile(request.getParameter("mobile"));
			}
			
			// Users built here carry fixed creator company, creator user and company id values,
			// with login type 3.
			Company company = new Company();
			company.setCompanyId("COMMONCODE");
			user.setCreateCompany("COMMONCOMPANY");
			user.setCreateUser("COMMONID");
			user.setCompany(company);
			user.setUserLoginType("3");
			Encrypt encrypt = new Encrypt();
			// The password is encrypted after it has been copied from the request; if userPwd was
			// not sent, null is passed to encryptPWD.
			user.setUserPwd(encrypt.encryptPWD(user.getUserPwd()));
			// Throws NullPointerException when the userCode parameter was absent, because the code
			// is then still null.
			user.setUserCode(user.getUserCode().toUpperCase());
			//new Date返回的是当前时间
			Date createTime = new Date();
			user.setCreateTime(createTime);
			user.setIsUse("1");
		}
		return null;
	}
	
	//在线注册
	public ActionForward useOnlieRegist(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Forward name returned only when the duplicate check and registerUser both succeed.
		String successView = "success";
		Message message = null;
		getLocale(request);
		response.setContentType("text/xml;charset=utf-8"); 
		System.out.println("99999999999");
		response.getWriter();
		String orgCode = "";
		String bussieType = "";
		String roleIds = "";
		// The whole registration path requires a bussieType parameter; without it the method goes
		// straight to the failure forward at the end.
		if(request.getParameter("bussieType") != null){
			User user = new User();
			if (request.getParameter("userCode") != null) {
				user.setUserCode(StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("userCode"))));
			}
			if (request.getParameter("userName") != null) {
				user.setUserName(StringHelp.trimNull(request.getParameter("userName")));
			}
			if (request.getParameter("userPwd") != null) {
				user.setUserPwd(StringHelp.trimNull(request.getParameter("userPwd")));
			}
			if (request.getParameter("orgCode") != null) {
				orgCode = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("orgCode")));
			}
			if (request.getParameter("bussieType") != null) {
				bussieType = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("bussieType")));
			}
			String orgType = "";
			if (request.getParameter("orgType") != null) {
				orgType = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("bussieType")));
			}
			user.setBusinessType(bussieType);		// 设置申请开通的业务类型
			user.setRegRoleId(orgType);				// 设置申请开通的角色
			if (request.getParameter("roleIds") != null) {
				roleIds = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("roleIds")));
			}
			log.info("roleIds="+roleIds);
			// For business type 0 the user code is replaced by the org code. For every other type,
			// userRoleId, when present, overrides the roleIds parameter.
			if(("0").equals(bussieType)) {
				user.setUserCode(StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("orgCode"))));	// 用户名取企业代码
			} else {
				if (request.getParameter("userRoleId") != null) {
					roleIds = StringHelp.toUpperString(StringHelp.trimNull(request.getParameter("userRoleId")));
				}
			}
			
			
			// Online registrations get the upper-cased text online as creator company and creator
			// user, a fixed company id, and login type 3.
			Company company = new Company();
			company.setCompanyId("***");
			user.setCreateCompany(StringHelp.toUpperString("online"));
			user.setCreateUser(StringHelp.toUpperString("online"));
			log.info("userCode="+user.getUserCode()+",orgCode="+orgCode+",bussieType="+bussieType+",roleIds="+roleIds);
			user.setCompany(company);
			user.setUserLoginType("3");
			Encrypt encrypt = new Encrypt();
			
			//查询注册用户是否存在
			if(userManager.findUserByUserCode(user.getUserCode()) != null){
				log.info("此账户已注册");
				message = new Message("portal.user.add.is.existed", new Object[0]);
				request.setAttribute("msg", "此账户已注册,请用其他账户注册");
				return mapping.findForward("regist");
			}
			user.setUserPwd(encrypt.encryptPWD(user.getUserPwd()));
			user.setUserCode(user.getUserCode().toUpperCase());
			//new Date返回的是当前时间
			Date createTime = new Date();
			user.setCreateTime(createTime);
			user.setIsUse("1");
			
			// 拆分roleIds
			String[] ids = null;
			// A comma splits the ids. For R1,R2, ids becomes {R1, R2} and R1 replaces the role id
			// set earlier from orgType. A value without a comma becomes a one-element array and is
			// itself the registered role id.
			if (roleIds != null) {
				if (roleIds.indexOf(",") != -1) {
					ids = roleIds.split(",");
					user.setRegRoleId(ids[0]);
				} else {
					ids = new String[] {roleIds};
					
					user.setRegRoleId(roleIds);
				}
			}
			try {
				// registerUser returning null and any RuntimeException thrown from it both lead to
				// the failure forward with the same retry message.
				User registeredUser = userManager.registUser(user, ids);
				if(registeredUser == null){
					request.setAttribute("msg", "用户注册失败，请重新注册");
					return mapping.findForward("failure");
				} else {
					if (ids == null) {
						request.setAttribute("msg", "用户注册成功,但没有权限登录，请联系电子口岸");
						return mapping.findForward("failure");
					}
					
					String func = StringHelp.trimNull(userManager.getUserTopFuncModelCode(String.valueOf(registeredUser.getUserId())));
					System.out.println("func:::::::"+func);
					
				}
				
				
			} catch (RuntimeException e) {
				System.out.println("RuntimeException e");
				request.setAttribute("msg", "用户注册失败，请重新注册");
				return mapping.findForward("failure");
			}
			// The success view receives the upper-cased user code and the trimmed password as sent
			// in the request, both as request attributes.
			request.setAttribute("userCode", user.getUserCode());
			request.setAttribute("userPwd", StringHelp.trimNull(request.getParameter("userPwd")));
			return mapping.findForward(successView);
		}
		return mapping.findForward("failure");

	
	}
	
	//修改密码
	public ActionForward update(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Message message = null;
		String successView = "success";
		getLocale(request);
		response.setContentType("text/xml;charset=utf-8"); 
		// The writer is taken up front because every outcome of update is reported as text in the
		// response body, and the method always returns null.
		PrintWriter out = response.getWriter();
		String email = "";
		String userPwd = "";
		String oldPassword = "";
		//update参数是固定输入 “1”
		if(request.getParameter("update") != null && "1".equals(request.getParameter("update"))){
			User user = new User();
			if (request.getParameter("email") != null) {
				email = request.getParameter("email");
			}
			if (request.getParameter("userPwd") != null) {
				userPwd = request.getParameter("userPwd");
			}
			if (request.getParameter("oldPassword") != null) {
				oldPassword = request.getParameter("oldPassword");
			}
			
			try {
				// Only the first user found for the e-mail is used; a null or empty list prints
				// norecord.
				List list = userManager.findUserByEMail(email);
				if(list != null && list.size() >0){
					user = (User) list.get(0);
					message = userManager.changePassword(user.getUserId().toString(),userPwd,oldPassword);	
					// The result is chosen by the message key that changePassword returns. On
					// success it prints code#newPassword#name#topFunction, a wrong or empty old
					// password prints a fixed token, and any other key prints insertException.
					if("portal.chgpwd.update.password.ok".equals(message.getMessage())){
						String func = StringHelp.trimNull(userManager.getUserTopFuncModelCode(String.valueOf(user.getUserId())));
						out.print(user.getUserCode()+"#"+userPwd+"#"+user.getUserName()+"#"+func);
					}else if("portal.chgpwd.update.password.oldpwd.error".equals(message.getMessage())){
						out.print("oldPasswordiswrong");
					}else if("portal.chgpwd.update.password.oldpwd.notnull".equals(message.getMessage())){
						out.print("oldPasswordisnull");
					}else{
						out.println("insertException");
					}					
				}else{
					out.println("norecord");
				}
			
			} catch (RuntimeException e) {
				// A RuntimeException from the lookup or the password change is reported as
				// insertException.
				System.out.println("RuntimeException e");
				out.print("insertException");
				return null;
			}
		}
		return null;
	}
	public UserManager getUserManager() {
		return userManager;
	}

	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}
	
	
}
