/*
 * Acts as a Struts action base whose execute replaces the inherited one. It records the client IP
 * on the thread and copies the submitted form into a new commandClass bean. When the concrete
 * class is the portal login action, it looks the user up; when the session has no SYSTEM_USER, it
 * rebuilds one from the CNEPORT_USERINFO map. It then asks the initialEnvironment bean to approve
 * the request and dispatches to the method named by the action request parameter. Only execute
 * loads beanUtilsBean and userManager from the Spring context, and thread-local keys are cleared
 * in a finally block after dispatch.
 */
package com.galrelix.logistics.common.action;

import com.galrelix.logistics.common.support.Authenticator;
import com.galrelix.logistics.common.support.InitialEnvironment;
import com.galrelix.logistics.common.util.StopWatchUtils;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CompanyType;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.context.WebApplicationContext;

/**
 * 类描述： 各模块Spring Controller基类
 */

public abstract class BaseDirectAction extends BaseDispatchAction {
	/**
	 * Hides the parent's log field, so references inside this class use a logger under this
	 * class's category.
	 */
	protected Log log = LogFactory.getLog(BaseDirectAction.class);

	/**
	 * 类描述：封装EJB3.0实体对象与struts FormBean间属性赋值的工具类
	 */
	private BeanUtilsBean beanUtilsBean;
	/**
	 * 表单bean绑定业务对象的类类型
	 */
	private Class commandClass;
	/**
	 * 是否缓存页面
	 */
	private boolean cache = false;
	/**
	 * 操作是否要进行认证检查
	 */
	private Authenticator[] authenticators;
	/**
	 * 用户权限控制服务接口
	 */
	protected UserManager userManager;

	/**
	 * 页面是否要进行认证检查——默认要
	 */
	private boolean authentication = true;

	/**
	 * 表单。
	 */
	protected ActionForm form;
	/**
	 * Holds the command bean built from the last form in execute; the login branch reads it as a
	 * User and then clears it.
	 */
	private Object object = null;
	
	/**
	 * 构造方法
	 */
	public BaseDirectAction() {
	}

	/**
	 * 检查页面是否启用检查
	 * 
	 * @return 是否要进行认证检查
	 */
	public boolean isAuthentication() {
		return authentication;
	}

	/**
	 * 设置页面是否启用检查
	 * 
	 * @param authentication
	 *            是否要对页面进行认证检查
	 */
	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	/**
	 * 返回认证检查实现接口类的数组
	 * 
	 * @return 认证检查实现接口类的数组
	 */
	public Authenticator[] getAuthenticators() {
		return authenticators;
	}

	/**
	 * 设置认证检查实现接口类
	 * 
	 * @param authenticators
	 *            认证检查实现接口类的数组
	 */
	public void setAuthenticators(Authenticator[] authenticators) {
		this.authenticators = authenticators;
	}

	/**
	 * 是否对页面进行缓存操作
	 * 
	 * @return 是否要对页面进行缓存操作
	 */
	public boolean isCache() {
		return cache;
	}

	/**
	 * 设置是否对页面进行缓存操作
	 * 
	 * @param cache
	 *            是否要对页面进行缓存操作
	 */
	public void setCache(boolean cache) {
		this.cache = cache;
	}

	/**
	 * 得到UserManager接口对象实例
	 * 
	 * @return UserManager对象
	 */
	public UserManager getUserManager() {
		return userManager;
	}

	/**
	 * 设置UserManager接口对象实例
	 * 
	 * @param userManager
	 *            UserManager对象
	 */
	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}

	/**
	 * 得到BeanUtilsBean对象实例
	 * 
	 * @return BeanUtilsBean对象
	 */
	public BeanUtilsBean getBeanUtilsBean() {
		// Null until execute has run, since execute is the only place that assigns this field.
		return beanUtilsBean;
	}

	/**
	 * 设置表单FormBean
	 * 
	 * @param form
	 *            维护表单FormBean
	 */
	public void setForm(ActionForm form) {
		this.form = form;
	}

	/**
	 * 返回spring 包含该controller配置项的容器上下文根接口WebApplicationContext
	 * 
	 * @return spring 包含该controller配置项的容器上下文根接口WebApplicationContext
	 */
	@Override
	public WebApplicationContext getCurrentWebApplicationContext() {
		// Makes the parent's protected Spring context lookup public.
		return super.getWebApplicationContext();
	}

	/**
	 * 得到表单bean绑定业务对象的类类型
	 * 
	 * @return 绑定业务对象的类类型
	 */
	public Class getCommandClass() {
		return commandClass;
	}

	/**
	 * 设置表单bean绑定业务对象的类类型
	 * 
	 * @param commandClass
	 *            绑定业务对象的类类型
	 */
	public void setCommandClass(Class commandClass) {
		this.commandClass = commandClass;
	}

	/**
	 * 属性拷贝，把ActionFrom转换成Bean.
	 * 
	 * @param form
	 *            ActionForm类对象
	 * @param bean
	 *            JavaBean类对象或null
	 * @return Object 返回一个封装了form的JavaBean类
	 */
	public Object fillBeanFromForm(ActionForm form, Object bean) {
		try {
			// When either argument is null it returns null without copying; otherwise it copies
			// the form's matching properties onto bean and returns that same instance.
			if (form == null || bean == null) {
				return null;
			} else {
				beanUtilsBean.copyProperties(bean, form);
			}
			return bean;
		} catch (Exception e) {
			// Any copy failure, including a NullPointerException when execute has not yet loaded
			// beanUtilsBean, is rethrown unchecked with its cause kept.
			throw new RuntimeException("copy property to bean failure!!", e);
		}
	}

	/**
	 * 属性拷贝，把ActionFrom转换成Bean.
	 * 
	 * @param form
	 * @param bean
	 * @return Object 返回一个封装了bean的FormBean
	 */
	public ActionForm fillPropertyfromBean(ActionForm form, Object bean) {
		try {
			// Copies in the reverse direction: bean properties are written onto form, and form is
			// returned.
			if (form == null || bean == null) {
				return null;
			} else {
				beanUtilsBean.copyProperties(form, bean);
			}
			return form;
		} catch (Exception e) {
			throw new RuntimeException("copy property to bean failure!!", e);
		}
	}

	/**
	 * 属性拷贝，把ActionFrom转换成Bean.
	 * 
	 * @param form
	 *            ActionForm类对象
	 * @return Object 返回一个封装了form的Bean类
	 */
	public Object fillBeanFromForm(ActionForm form) {
		try {
			if (form == null) {
				return null;
			} else {
				// This throw happens inside the try, so callers see a missing commandClass wrapped
				// in the same RuntimeException as copy errors.
				if (commandClass == null) {
					throw new NullPointerException(" commandClass property is null");
				}
				// Each call builds a fresh bean through the no-arg constructor; for example, a
				// form with userCode set yields a new commandClass instance carrying that
				// userCode.
				return fillBeanFromForm(form, commandClass.newInstance());
			}
		} catch (Exception e) {
			throw new RuntimeException("copy property to bean failure!!", e);
		}
	}

	/**
	 * 返回当前登录用户信息
	 * 
	 * @return User 登录用户信息，由用户身份认证置入，用权限分派后续操作
	 */
	public User getCurrentUser() {
		// Returns whatever is stored on this thread under the current-user key, or null if nothing
		// is; execute removes that key once dispatch ends.
		return (User) ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
	}

	/**
	 * struts系统的execute方法，在此进行一些操作，如用户身份对页面的权限控制，操作日志存储，异常控制等
	 * 
	 * @param mapping
	 *            映射器
	 * @param form
	 *            表单
	 * @param request
	 *            请求返回
	 * @param response
	 *            请求响应
	 * @return ActionForward 进行分派的页面
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// monitor request,start
		StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
		// Times the whole request; the early returns below exit without stopping this timer.
		sw.start(true);
		sw.setStartTime(System.currentTimeMillis());
		User user = null;
		// monitor request,end

		// 记录客户端IP
		ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp", request
				.getRemoteAddr());

		// 初始化BeanUtilsBean
		beanUtilsBean = (BeanUtilsBean) getWebApplicationContext().getBean(
				"beanUtilsBean");
		// 实体vo类,bean的事物在接口层维护
		Object object = null;
		// With no form, object stays null and the existing form and object fields keep their
		// previous values.
		if (form != null) {
			// Throws a wrapped exception if commandClass is unset, because form is non-null here.
			object = fillBeanFromForm(form);
			this.form = form;
			this.setObject(object);
		}

		// 得到登陆相关的对象

		userManager = (UserManager) super.getWebApplicationContext().getBean(
				"portal.userManager");
		InitialEnvironment init = (InitialEnvironment) getWebApplicationContext()
				.getBean("initialEnvironment");

		// The login path is chosen by exact class name, so a subclass of the login action does not
		// take it.
		if ("com.galrelix.portal.user.action.LoginUserAction"
				.equals(this.getClass().getName())) {
			// The login action's command bean is cast to User, and its userCode drives the lookup
			// below.
			User userForm = (User) this.getObject();

			// 清除登陆前的会话属性
			request.getSession().removeAttribute("userId");
			request.getSession().removeAttribute("SYSTEM_USER");
			request.getSession().removeAttribute("userLoginType");
			request.getSession().removeAttribute("ediClientType");
			// Clears the stored command object once the login bean has been read.
			this.setObject(null);

			// String.valueOf turns a null user code into the text "null" before the lookup.
			user = userManager.findUserByUserCode(String
					.valueOf(userForm.getUserCode()));
			// For an unknown user code, onSubmit's result is returned at once, skipping
			// initialization and dispatch; the base onSubmit returns null.
			if (user == null) {
				ActionForward forward = null;
				forward = onSubmit(mapping, object, request, response);
				return forward;
			}

			// userId is stored as a string, while SYSTEM_USER holds the User object itself.
			request.getSession(true).setAttribute("userId",
					String.valueOf(user.getUserId()));
			request.getSession(true).setAttribute("SYSTEM_USER", user);
		}

		String current_Environment_CnEport = "CNEPORT";
		// The local constant is CNEPORT, so the condition reduces to the session lacking
		// SYSTEM_USER; a successful login above has already set it and skips this rebuild.
		if ("CNEPORT".equals(StringHelp.trimNull(current_Environment_CnEport))
				&& request.getSession().getAttribute("SYSTEM_USER") == null) {
			Map userInfoStr = (Map) request.getSession().getAttribute(
					"CNEPORT_USERINFO");
			if (userInfoStr == null) {
				// Without the user-info map, a null forward is returned and nothing is dispatched.
				return null;
			}
			// A missing userId becomes the text "null", and new Long then throws a
			// NumberFormatException that execute does not catch.
			Long userId = new Long(String.valueOf(userInfoStr.get("userId")));
			// A missing entry becomes the literal string "null", not Java null.
			String userCode = String.valueOf(userInfoStr.get("userCode"));
			String userName = String.valueOf(userInfoStr.get("userName"));

			String eportCard = String.valueOf(userInfoStr.get("eportCard"));
			String companyId = String.valueOf(userInfoStr.get("companyId"));
			String companyName = String.valueOf(userInfoStr.get("companyName"));
			String coClass = String.valueOf(userInfoStr.get("coClass"));
			String brokerType = String.valueOf(userInfoStr.get("brokerType"));
			String tradeCo = String.valueOf(userInfoStr.get("tradeCo"));
			String customsCode = String.valueOf(userInfoStr.get("customsCode"));
			String customsName = String.valueOf(userInfoStr.get("customsName"));
			String copGbCode = String.valueOf(userInfoStr.get("copGbCode"));
			Date copEndDate = (Date) userInfoStr.get("copEndDate");

			Company company = new Company();
			user = new User();

			user.setUserCode(userCode);
			user.setUserId(userId);
			user.setUserName(userName);

			company.setCompanyId(companyId);
			company.setCompanyName(companyName);
			company.setCustomsCode(customsCode);
			company.setBrokerType(brokerType);
			company.setCoClass(coClass);
			company.setCustomsName(customsName);
			company.setEportCard(eportCard);
			company.setOrgCode(copGbCode);
			CompanyType companyType = new CompanyType();
			// The company type gets a fixed id that no value from the map affects.
			companyType.setTypeId(new Long("77"));
			company.setCompanyType(companyType);
			user.setCompany(company);
			// Once the rebuilt user is stored, later requests in this session skip this branch.
			request.getSession(true).setAttribute("SYSTEM_USER", user);
		}

		try {
			// A false result from initialize ends the request with a null forward.
			if (!init
					.initialize(this, request, response)) {

				// Ajax callers, recognized by X-Requested-With equal to XMLHttpRequest ignoring
				// case, get sessionstatus=timeout when the session has no userId, and
				// systemstatus=error otherwise; other requests get no header.
				if (request.getSession(true).getAttribute("userId") == null) {

					if (request.getHeader("x-requested-with") != null
							&& request.getHeader("x-requested-with")
									.equalsIgnoreCase("XMLHttpRequest")) {
						response.setHeader("sessionstatus", "timeout");
					}
				} else {
					if (request.getHeader("x-requested-with") != null
							&& request.getHeader("x-requested-with")
									.equalsIgnoreCase("XMLHttpRequest")) {
						response.setHeader("systemstatus", "error");
					}
				}
				return null;

			}

		} catch (RuntimeException e) {
			// A RuntimeException from initialize is answered with a fixed body and a null forward,
			// so dispatch is skipped.
			response.setContentType("text/xml;charset=utf-8");
			try {
				response.getWriter().print("{init:'systemError'}");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return null;

		}
		
		
		ActionForward forward = null;
		try {
			String parameter = mapping.getParameter();
			String method = request.getParameter("action");
			// With no parameter configured on the mapping, the dispatch.handler message is logged
			// and a 500 is sent.
			if (parameter == null) {
				String message = messages.getMessage("dispatch.handler",
						mapping.getPath());
				log.error(message);
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
						message);
				return null;

			} else if (parameter == null) {
				return dispatchMethod(mapping, form, request, response,
						"doDefault");
			} else if (method == null) {
				// An absent action parameter falls back to doDefault, which every subclass must
				// implement.
				return dispatchMethod(mapping, form, request, response,
						"doDefault");
			} else {
				// Otherwise the value of the action parameter names the method that the inherited
				// dispatchMethod invokes.
				forward = dispatchMethod(mapping, form, request, response,
						method);
			}
		} finally {
			// Runs on every exit from dispatch, including returns and exceptions, so these
			// thread-local values are not left on the thread for its next request.
			ThreadLocalUtils.remove("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp");
			ThreadLocalUtils.remove("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
			ThreadLocalUtils
					.remove("IS_MULTI_OPERATION_THIS_METHOD.BaseManager.com.galrelix.logistics.common.support.CommonConstantsSupport");
		}
		// monitor request.start
		sw.stop();
		// monitor request.end

		// monitor page render time
		if (forward != null && forward.getPath().endsWith("jsp")) {
			// For a JSP forward, a second timer is created and left on the thread under TIMER for
			// the render phase.
			sw = new StopWatchUtils("monitor render jsp "
					+ forward.getPath());
			sw.setStartTime(System.currentTimeMillis());
			
			ThreadLocalUtils.put("TIMER", sw);
			sw.start(false);
		}
		// Sets the end time on whichever timer sw refers to: the request timer, or the render
		// timer if a JSP forward was found.
		sw.setEndTime(System.currentTimeMillis());
		sw = null;
		// monitor page render time
		return forward;

	}

	/**
	 * 系统的分派方法，覆写该方法，在操作提交时进行处理
	 * 
	 * @param mapping
	 *            映射器
	 * @param bean
	 *            表单绑定的业务对象
	 * @param request
	 *            请求返回
	 * @param response
	 *            请求响应
	 * @return ActionForward 进行分派的页面
	 */
	public ActionForward onSubmit(ActionMapping mapping, Object bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Default returns null; the login path returns this value directly when the user code is
		// unknown.
		return null;
	}

	/**
	 * 用户身份认证过期的处理，覆写,于自身操作统一
	 * 
	 * @param request
	 *            请求返回
	 * @return 处理结果
	 */
	public String processSessionTimeOut(HttpServletRequest request)
			throws IOException {
		return null;
	}

	/**
	 * 功能：操作系统中未定义的系统缺省方法，该方法需要子类实现
	 * 
	 * @param mapping
	 *            映射器
	 * @param form
	 *            表单
	 * @param request
	 *            请求返回
	 * @param response
	 *            请求响应
	 * @return forward 返回操作调用后对应的页面
	 * @throws Exception
	 */
	public abstract ActionForward doDefault(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception;

	public ActionForm getForm() {
		return form;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * Reads the IP that execute stored; outside execute it is null, because the finally block
	 * removes the key.
	 */
	@Override
	protected String getRemoteIpAddr() {
		return (String) ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp");
	}
}
