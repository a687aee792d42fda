/*
 * An abstract Struts action base that wraps every request. execute starts a stopwatch, stores the
 * client IP in a thread-local slot, and looks up the BeanUtilsBean, UserManager and
 * InitialEnvironment beans from Spring. It then copies the ActionForm into a new commandClass
 * instance and passes that to onSubmit. Two login action classes, matched by exact class name,
 * first have their login session attributes cleared and the session id renewed. On the normal path
 * the session user is put in a thread-local before onSubmit, and the thread-local slots are
 * removed in a finally block. getCurrentUser and getRemoteIpAddr read those slots, so they are
 * meant to be called during onSubmit.
 */
package com.galrelix.logistics.common.action;

import com.galrelix.logistics.common.CommonSysConstats;
import com.galrelix.logistics.common.support.Authenticator;
import com.galrelix.logistics.common.support.InitialEnvironment;
import com.galrelix.logistics.common.util.StopWatchUtils;
import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.context.WebApplicationContext;

/**
 * Action基类.
 * 
 */
public abstract class BaseAction extends BaseActionSupport {
    /**
     * 日志对象.
     * 
     */
    protected Log log = LogFactory.getLog(BaseAction.class);

    /**
     * Assigned from the Spring bean "beanUtilsBean" at the start of each execute. The copy helpers
     * dereference it, so calling them before execute has run ends in a RuntimeException wrapping a
     * NullPointerException.
     */
    private BeanUtilsBean beanUtilsBean;

    /**
     * form 对应的command.
     */
    private Class commandClass;

    /**
     * Only stored and returned by its accessors; no method in this class reads it.
     */
    private boolean cache = false;

    /**
     * 安全验证组件.
     */
    private Authenticator[] authenticators;

    protected UserManager userManager;

    /**
     * Defaults to true but is not consulted by execute or any other method in this class.
     */
    private boolean authentication = true;

    protected ActionForm form;
    
    /**
     * Holds the command bean built from the form. The login branch reads it and then resets it to
     * null.
     */
    private Object object = null;

    public BaseAction() {
    }

    /**
     * @return the authentication
     */
    public boolean isAuthentication() {
        return authentication;
    }

    /**
     * @param authentication
     *            the authentication to set
     */
    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    /**
     * @return the authenticators
     */
    public Authenticator[] getAuthenticators() {
        return authenticators;
    }

    /**
     * @param authenticators
     *            the authenticators to set
     */
    public void setAuthenticators(Authenticator[] authenticators) {
        this.authenticators = authenticators;
    }

    /**
     * @return the cache
     */
    public boolean isCache() {
        return cache;
    }

    /**
     * @param cache
     *            the cache to set
     */
    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * @return the userManager
     */
    public UserManager getUserManager() {
        return userManager;
    }

    /**
     * @param userManager
     *            the userManager to set
     */
    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    public BeanUtilsBean getBeanUtilsBean() {
        return beanUtilsBean;
    }

    /**
     * @param form
     *            the form to set
     */
    public void setForm(ActionForm form) {
        this.form = form;
    }

    /**
     * 取得spring容器.
     * 
     * @return
     */
    public WebApplicationContext getCurrentWebApplicationContext() {
        return super.getWebApplicationContext();
    }

    /**
     * @return the commandClass
     */
    public Class getCommandClass() {
        return commandClass;
    }

    /**
     * @param commandClass
     *            the commandClass to set
     */
    public void setCommandClass(Class commandClass) {
        this.commandClass = commandClass;
    }

    /**
     * form to bean.
     * 
     * @param form
     * @return
     */
    public Object fillBeanFromForm(ActionForm form, Object bean) {
        try {
            // A null form or bean returns null instead of throwing, so callers must check the
            // result.
            if (form == null || bean == null) {
                return null;
            }

            // BeanUtils copyProperties takes the destination first, so this copies the form's
            // properties into the bean, converting types where needed.
            beanUtilsBean.copyProperties(bean, form);

            return bean;
        }
        catch (Exception e) {

            /* 如果copy form 属性失败，抛出系统异常 */
            throw new RuntimeException("copy property to bean failure!!", e);

        }
    }

    /**
     * Bean to form.
     * 
     * @param bean
     * @param form
     * @return
     */
    public ActionForm fillPropertyfromBean(ActionForm form, Object bean) {
        try {
            if (form == null || bean == null) {
                return null;
            }

            // The argument order is reversed from fillBeanFromForm, so here the bean's properties
            // are copied onto the form.
            beanUtilsBean.copyProperties(form, bean);

            return form;
        }
        catch (Exception e) {

            /* 如果copy form 属性失败，抛出系统异常 */
            throw new RuntimeException("copy property to bean failure!!", e);

        }
    }

    public Object fillBeanFromForm(ActionForm form) {
        try {
            if (form == null) {
                return null;
            }
            if (commandClass == null) {
                // This exception is caught by the catch below and rethrown wrapped as a
                // RuntimeException. Callers therefore only ever see RuntimeException, which is
                // also what they get when newInstance fails, for example when there is no
                // accessible no-arg constructor.
                throw new NullPointerException(" commandClass property is null");
            }
            return fillBeanFromForm(form, commandClass.newInstance());
        }
        catch (Exception e) {

            /* 如果copy form 属性失败，抛出系统异常 */
            throw new RuntimeException("copy property to bean failure!!", e);

        }
    }

    /**
     * 获取用户对象.
     * 
     * @return
     */
    public User getCurrentUser() {
        // Returns the user that execute stored just before onSubmit. It returns null outside that
        // call, and also when the session has no SYSTEM_USER attribute.
        return (User) ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
    }

    /**
     * 登录时换新的会话(新的会话标识), 会话中已有的属性带到新会话.
     */
    public static void renewSession(HttpServletRequest request) {
        HttpSession old = request.getSession();
        Map attributes = new HashMap();
        // The attributes are copied out first because an invalidated session can no longer be
        // read; getAttribute then throws IllegalStateException.
        for (Enumeration names = old.getAttributeNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            attributes.put(name, old.getAttribute(name));
        }
        old.invalidate();
        // After invalidation this creates a fresh session with a new id. The same attribute object
        // references are then put back into it.
        HttpSession session = request.getSession(true);
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            session.setAttribute((String) entry.getKey(), entry.getValue());
        }
    }

    /**
     * struts 适配方法.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        StopWatchUtils sw = new StopWatchUtils(this.getClass().getName());
        sw.start(true);
        sw.setStartTime(System.currentTimeMillis());
        ///添加登录客户端ip.
        ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp", request
                .getRemoteAddr());
        // Looked up on every request, before fillBeanFromForm runs, because the copy helpers need
        // it.
        beanUtilsBean = (BeanUtilsBean) getWebApplicationContext().getBean(
                "beanUtilsBean");
        Object object = null;
        if (form != null) {
             // If commandClass is null while a form is present, this throws a RuntimeException and
             // the request goes no further.
             object = fillBeanFromForm(form);
             
             this.form = form;
             this.setObject(object);
        }
        userManager = (UserManager) super.getWebApplicationContext().getBean(
                "portal.userManager");
        InitialEnvironment init = (InitialEnvironment) getWebApplicationContext()
                .getBean("initialEnvironment");
       
        User user = null;
        // An exact class-name match, so subclasses of the login action do not enter this branch.
        if ("com.galrelix.portal.user.action.LoginUserAction".equals(this.getClass().getName())) {         	
        	// Reads the converted form as a User. A commandClass that is not assignable to User
        	// makes this cast throw ClassCastException.
        	User userThis = (User) getObject();        	        	
      	  	// Login-related attributes are removed before the lookup, so a failed login does not
      	  	// keep a previous user in the session.
      	  	request.getSession().removeAttribute("userId");
    	  	request.getSession().removeAttribute(CommonSysConstats.SYSTEM_USER);
    	  	request.getSession().removeAttribute("userLoginType");
    	  	request.getSession().removeAttribute("ediClientType");  
    	  	setObject(null);
    	  	
        	if (userThis != null) {
        		user =	userManager.findUserByUserCode(String.valueOf(userThis.getUserCode()));
        	}
        	// 未找到用户时直接交给子类处理
        	if (user == null) {
        		ActionForward forward = null;
        		// Called before the thread-local user is stored and outside the try/finally, so
        		// getCurrentUser returns null here.
        		forward = onSubmit(mapping, object, request, response);
        		return forward;
        	}
        	// The session id is renewed before the user is stored, so the authenticated user is
        	// held only under the new session id.
        	renewSession(request);
        	request.getSession(true).setAttribute("userId", String.valueOf(user.getUserId()));
        	request.getSession(true).setAttribute(CommonSysConstats.SYSTEM_USER, user);
        }
        
        // The certificate login path always clears the login attributes and renews the session,
        // then delegates immediately. It skips the thread-local user and the stopwatch stop below.
        if ("com.galrelix.portal.action.LoginCertSupportAction".equals(this.getClass().getName())) {
        
      	  	request.getSession().removeAttribute("userId");
    	  	request.getSession().removeAttribute(CommonSysConstats.SYSTEM_USER);
    	  	request.getSession().removeAttribute("userLoginType");
    	  	request.getSession().removeAttribute("ediClientType");  			    
    	  	renewSession(request);
    	  	ActionForward forward = null;
    	  	forward = onSubmit(mapping, object, request, response);
    	  	return forward;
        }
        
        ActionForward forward = null;
        
        try {            
            // getSession() creates a session if none exists; in that case the stored user is null.
            ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.Current_user", request.getSession().getAttribute(CommonSysConstats.SYSTEM_USER));  
            forward = onSubmit(mapping, object, request, response);
	    }
	    finally {
	    
	        // These removals run even when onSubmit throws. Request threads are reused, and
	        // without this cleanup the values would carry over to the next request on the same
	        // thread.
	        ThreadLocalUtils.remove("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp");
	        ThreadLocalUtils.remove("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
	        ThreadLocalUtils
	                .remove("IS_MULTI_OPERATION_THIS_METHOD.BaseManager.com.galrelix.logistics.common.support.CommonConstantsSupport");
	
	    }
	    sw.setEndTime(System.currentTimeMillis());
	    sw.stop();

        // For a forward path ending in "jsp", a second stopwatch is started and left under "TIMER"
        // to time the page rendering. This method never stops it.
        if (forward != null&&forward.getPath().endsWith("jsp")) {
            sw=new StopWatchUtils("monitor render jsp "+ forward.getPath());
            ThreadLocalUtils.put("TIMER", sw);
            sw.start(false);
           
        }
        sw=null;
        return forward;
    }

    /**
     * 子类实现.
     * 
     * @param form
     * @return
     */
    public ActionForward onSubmit(ActionMapping mapping, Object form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // The default returns null, meaning no forward; subclasses override this method to handle
        // the request.
        return null;

    }

	public ActionForm getForm() {
		return form;
	}

	/**
	 * @return the object
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * @param object the object to set
	 */
	public void setObject(Object object) {
		this.object = object;
	}
	
    protected String getRemoteIpAddr() {
        // Returns the client address that execute stored at the start of the request.
        return (String) ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.ClientIp");
    }

}
