/*
 * Serves as an abstract Struts dispatch action that times each request, puts the client IP in a
 * thread-local, converts the form into a command bean and dispatches to the handler named by the
 * action parameter, or to doDefault. Before dispatching, it asks the InitialEnvironment bean to
 * initialize the request. If that returns false or throws, a short status text, sessionTimeOut or
 * systemError, is written to the response instead of a forward. The portal login action gets a
 * branch that resets session login attributes first. Thread-local values are cleared in a finally
 * block around dispatch.
 */
package com.galrelix.logistics.common.action;

import com.galrelix.logistics.common.support.Authenticator;
import com.galrelix.logistics.common.support.InitialEnvironment;
import com.galrelix.logistics.common.util.StopWatchUtils;
import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.io.IOException;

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
 * 统一过滤器
 */
public abstract class BaseExtDispatchAction extends BaseDispatchAction {
	
	protected Log log = LogFactory.getLog(BaseExtDispatchAction.class);
	private BeanUtilsBean beanUtilsBean;
	/**
	 * Class instantiated by fillBeanFromForm(ActionForm); it must be set before a request carrying
	 * a form is handled, or conversion fails.
	 */
	private Class commandClass;
	private boolean cache = false;

	private Authenticator[] authenticators;

	protected UserManager userManager;

	private boolean authentication = true;
	protected ActionForm form;
	/**
	 * Per-request bean built from the form; execute sets it, and the login branch clears it before
	 * the user lookup.
	 */
	private Object object = null;
	
	public BaseExtDispatchAction() {
		super();
	}
	
	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}
	
	public Authenticator[] getAuthenticators() {
		return authenticators;
	}

	public void setAuthenticators(Authenticator[] authenticators) {
		this.authenticators = authenticators;
	}
	
	public boolean isCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}
	
	public UserManager getUserManager() {
		return userManager;
	}

	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}

	public BeanUtilsBean getBeanUtilsBean() {
		return beanUtilsBean;
	}

	public void setForm(ActionForm form) {
		this.form = form;
	}
	
	public WebApplicationContext getCurrentWebApplicationContext() {
		return super.getWebApplicationContext();
	}
	
	public Class getCommandClass() {
		return commandClass;
	}

	public void setCommandClass(Class commandClass) {
		this.commandClass = commandClass;
	}
	
	public Object fillBeanFromForm(ActionForm form,Object bean) {
		try {
			// Null input returns null; otherwise properties flow from form to bean, which needs
			// the beanUtilsBean that execute fetches first.
			if(form==null||bean==null)return null;
			beanUtilsBean.copyProperties(bean,form);
			return bean;
		} catch (Exception e) {
			throw new RuntimeException("copy property to bean failure!!",e);	
		}
	}
	public ActionForm fillPropertyfromBean(ActionForm form,Object bean) {
		try {
			if(form==null||bean==null)return null;
			// Copies in the other direction, filling the form from the bean.
			beanUtilsBean.copyProperties(form,bean);
			return form;
		} catch (Exception e) {
			throw new RuntimeException("copy property to bean failure!!",e);	
		}
	}
	public Object fillBeanFromForm(ActionForm form) {
		try {
			if(form==null)return null;
			// Caught below and rethrown wrapped in a RuntimeException, as is any instantiation
			// failure.
			if(commandClass==null)throw new NullPointerException(" commandClass property is null");
			return fillBeanFromForm(form,commandClass.newInstance());
		} catch (Exception e) {
			throw new RuntimeException("copy property to bean failure!!",e);	
		}
	}

	public User getCurrentUser(){
		// The key is removed when execute finishes dispatching, so this reads only what was placed
		// on the thread during the current request.
		return (User)ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
		sw.start(true);
		sw.setStartTime(System.currentTimeMillis());
		// Put first so code running during dispatch can fetch it via getRemoteIpAddr.
		ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp", request.getRemoteAddr());
		// Fetched on every request and needed before fillBeanFromForm, which copies through it.
		beanUtilsBean = (BeanUtilsBean)getWebApplicationContext().getBean("beanUtilsBean");
		Object object = null;
		if(form != null){
			object = fillBeanFromForm(form);
			this.form = form;
			setObject(object);
		}

		userManager = (UserManager)super.getWebApplicationContext().getBean("portal.userManager");
		// Used below to check the request before any handler method runs.
		InitialEnvironment init = (InitialEnvironment)getWebApplicationContext().getBean("initialEnvironment");
		// Only the login action class takes this branch: stale session login attributes are
		// removed, then the submitted user code is looked up.
		if("com.galrelix.portal.user.action.LoginUserAction".equals(this.getClass().getName())){
			User userForm = (User)getObject();
			request.getSession().removeAttribute("userId");
			request.getSession().removeAttribute("SYSTEM_USER");
			request.getSession().removeAttribute("userLoginType");
			request.getSession().removeAttribute("ediClientType");
			setObject(null);
			User user = userManager.findUserByUserCode(String.valueOf(userForm.getUserCode()));
			// Unknown user code: onSubmit gets the converted bean still held in the local
			// variable, and its forward is returned at once.
			if(user==null){
				ActionForward forward = null;
				forward = onSubmit(mapping, object, request, response);
				return forward;
			}
			
			request.getSession(true).setAttribute("userId", String.valueOf(user.getUserId()));
			request.getSession(true).setAttribute("SYSTEM_USER", user);
		}
		try{
			//----------------验证是否已经登陆过-------------
			if (init.initialize(this, request, response) != true) {
				response.setContentType("text/xml;charset=utf-8");
				try {
					response.getWriter().print("{init:'sessionTimeOut'}");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// Returning null tells Struts the response is already complete, so the printed
				// body is the only reply.
				return null;
			}
		}
		catch(RuntimeException e){
			// A RuntimeException from initialize is answered with the systemError body and its
			// stack trace printed, so it does not propagate to Struts.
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
		try{
			String parameter = mapping.getParameter();
			String method = request.getParameter("action");
			// Without a mapping parameter no dispatch is possible; the client gets status 500 with
			// the dispatch.handler message for this path.
			if (parameter == null) {
				String message = messages.getMessage("dispatch.handler", mapping.getPath());
				log.error(message);
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, message);
				return null;
			}
			if (parameter == null) {
				return(dispatchMethod(mapping, form, request, response, "doDefault"));
			}
			// No action parameter means doDefault handles the request; the timing code below is
			// skipped, but the finally block still clears the thread-locals.
			if (method == null) {
				return(dispatchMethod(mapping, form, request, response, "doDefault"));
			}

			// Invokes the method whose name the action parameter gives, using the (mapping, form,
			// request, response) signature.
			forward = dispatchMethod(mapping, form, request, response, method);
		}finally{
			// Cleared whether dispatch returns or throws, so nothing carries over to the thread's
			// next request.
			ThreadLocalUtils.remove("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp");
			ThreadLocalUtils.remove("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
			ThreadLocalUtils.remove("IS_MULTI_OPERATION_THIS_METHOD.BaseManager.com.galrelix.logistics.common.support.CommonConstantsSupport");
		}
		sw.stop();
		// For a JSP forward, a render stopwatch is started and left under the TIMER thread-local
		// so rendering time can be measured after this method returns.
		if (forward != null && forward.getPath().endsWith("jsp")) {
			sw = new StopWatchUtils("monitor render jsp " + forward.getPath());
			sw.setStartTime(System.currentTimeMillis());
			ThreadLocalUtils.put("TIMER", sw);
			sw.start(false);
		}
		// Only the end time is recorded here; unlike BaseDispatchAction2, no timing line is
		// logged.
		sw.setEndTime(System.currentTimeMillis());
		sw = null;
		return forward;
	}

	/**
	 * Default hook called by the login branch when no user matches; it returns null unless
	 * overridden.
	 */
	public ActionForward onSubmit(ActionMapping mapping, Object bean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		return null;
	}
	public ActionForm getForm() {
		return form;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
	
    protected String getRemoteIpAddr(){
    	// Valid only while execute runs, since the key is removed in its finally block.
    	return (String)ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp");
   }

	public abstract ActionForward doDefault(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception;
}
