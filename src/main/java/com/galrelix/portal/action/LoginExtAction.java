/*
 * Handles a login request by checking the submitted user code and password against the stored
 * user, and answers with a single plain-text line instead of a forward. onSubmit runs its checks
 * in a fixed order: empty code, unknown user, password mismatch, disabled user, missing company,
 * company state, and whether a top function exists. The first check that fails writes its numeric
 * reply code, stores localized text under the request attribute msg, closes the writer and returns
 * null. On success the line is the user code joined to the top function code by &&. The
 * UserManager must be supplied before any request.
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.util.Encrypt;
import com.galrelix.logistics.common.util.StopWatchUtils;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.struts.ActionSupport;

public class LoginExtAction extends ActionSupport {

	protected Log                          log = LogFactory.getLog(LoginExtAction.class);
	/**
	 * Used by onSubmit for the user lookup and the top function lookup; it must be set through
	 * setUserManage first, or the user lookup throws NullPointerException.
	 */
	private UserManager                    userManage;

	public ActionForward onSubmit(ActionMapping mapping, Object command,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		User userForm = new User();
		System.out.println("开始login");
		String userCode = StringHelp.trimNull(request.getParameter("userCode"));
		String userPwd = StringHelp.trimNull(request.getParameter("userPwd"));
		String systemType = StringHelp.trimNull(request
				.getParameter("systemType"));
		// The stopwatch is stopped only on the success path; every early return leaves it
		// unstopped.
		StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
		sw.start(true);
		sw.setStartTime(System.currentTimeMillis());
		response.setContentType("text/xml;charset=utf-8");
		PrintWriter out = response.getWriter();
		// Holds the reply code; each error branch overwrites it before writing, and it is later
		// reused to hold the company state string.
		String flag="4";
		Encrypt encrypt = new Encrypt();
		Message message = null;
		// 获得此请求要返回的消息所需要使用的语言版本
		Locale locale = this.getLocale(request);
		// 校验用户输入的数据
		if ("".equals(userCode)) {
			message = new Message("portal.login.error.user.no.usercode");
			// With Spring's MessageSource, the text Required is returned when the key has no entry
			// for the locale; this branch replies with code 0.
			request.setAttribute("msg", getWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));
			JSONArray jb = JSONArray.fromObject(message);
			String s = "0";
			try {
				out.println(s);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;
		}
		userForm.setUserCode(userCode);
		userForm.setUserPwd(userPwd);
		// 只对输入的密码加密用于比较，userForm中仍保留原始密码
		String entryPwd = encrypt.encryptPWD(userForm.getUserPwd());
		User user = userManage.findUserByUserCode(String.valueOf(userForm.getUserCode()));
		
		if (user == null) {
			//清掉残留的session,使得先前登录的人，如果已经登录了，必须要重新输入密码。
			request.getSession().removeAttribute("userId");
			// After invalidation, any later getSession call in this request would create a fresh
			// session.
			request.getSession().invalidate();
			
			message = new Message("portal.login.error.user.noexist");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));

			flag="1";
		
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;
		}
		// 比较密码是否正确-开始
		String password = user.getUserPwd();
		// The stored password is compared with the encrypted input, so it must be held in the same
		// encrypted form; a null stored value counts as a mismatch and gets code 1, the same code
		// as an unknown user.
		if (!entryPwd.equals(password)) {
			request.setAttribute("msg", message);
			message = new Message("portal.login.error.user.password");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));
			flag="1";
		
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;
		}
		String isUse = user.getIsUse();
		// Only the exact string 0 blocks the user with code 2; null or any other value lets the
		// login continue.
		if("0".equals(isUse)){
			message = new Message("portal.login.error.user.locked");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
					   message.getObject(),"Required",locale));
			JSONArray jb = JSONArray.fromObject(message);
			flag="2";
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;
		}

		// This check must come before the state lookup below, which dereferences the company.
		if (user.getCompany() == null) {
			message = new Message("portal.login.error.user.nocompany");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));
			flag="3";
			
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;
		}

		// 比较公司状态是否正确-开始
		// 禁用
		flag = StringHelp.trimNull(String.valueOf(user.getCompany().getCompanyState()));
		if ("0".equals(flag)) {
			message = new Message("portal.login.error.company.no.use");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));
			
			// 向用户返回错误信息
			flag = "4";
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;

		}
		// 锁定
		if ("4".equals(flag)) {
			message = new Message("portal.login.error.company.stop");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
							   message.getObject(),"Required",locale));
			// 向用户返回错误信息
			flag = "5";
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;

		}
		// 比较公司状态是否正确-结束

		// 查找该用户是否存在其权限菜单
		String function=StringHelp.trimNull(userManage.getUserTopFuncModelCode(String.valueOf(user.getUserId())));
		// An empty lookup result ends with reply 6; otherwise the value becomes the part after &&
		// in the success line.
		if("".equals(function)){
			message = new Message("portal.login.error.user.no.right");
			request.setAttribute("msg", getCurrentWebApplicationContext().getMessage(message.getMessage(),
					   message.getObject(),"Required",locale));
			// 向用户返回错误信息
			flag = "6";
			try {
				out.println(flag);
			} catch (Exception exception) {
				log.error("error  ", exception);
				out.println("error");
			} finally {
				out.close();
			}
			return null;
		}
		
		sw.setEndTime(System.currentTimeMillis());
		sw.stop();
		sw=null;
		
		// 向用户返回正常信息
		String s=userForm.getUserCode()+"&&"+function;
		try {
			out.println(s);
		} catch (Exception exception) {
			log.error("error  ", exception);
			out.println("error");
		} finally {
			out.close();
		}
		return null;
	}

	/** 得到当前的web的上下文环境 
	 * @return 当前的web上下文 */
	public WebApplicationContext getCurrentWebApplicationContext() {
		// Every branch except the empty-code one reaches the context through here; both routes
		// return the superclass context.
		return super.getWebApplicationContext();
	}

	public UserManager getUserManage() {
		return userManage;
	}

	public void setUserManage(UserManager userManage) {
		this.userManage = userManage;
	}
	
}
