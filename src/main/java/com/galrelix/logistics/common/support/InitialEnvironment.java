/*
 * Gates each action request before it runs, returning true only when the action may proceed. The
 * mode comes from the production setting: production requires a logged-in user who passes the
 * action's own authenticators and, when enabled, the shared "common/ActionAuthenticator" bean,
 * while development mode only needs a logged-in user. Both modes record the mode flag, and the
 * user once found, in thread-local storage that ManagerMethodAuthenticator later reads. Oversized
 * multipart uploads are then refused with a 500. The BaseAction overload also sets response
 * buffering and caching for non-download actions.
 */
package com.galrelix.logistics.common.support;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.action.BaseDownloadAction;
import com.galrelix.logistics.common.util.ThreadLocalUtils;
import com.galrelix.portal.to.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.upload.MultipartRequestHandler;

public class InitialEnvironment {
	protected final static Log log = LogFactory.getLog(InitialEnvironment.class);
	/**
	 * Raw mode text from setProduction; only "false" in any letter case selects development mode,
	 * and null or any other value means production.
	 */
	private String production;
	
	public boolean initialize(BaseAction baseAction,HttpServletRequest request,HttpServletResponse response) throws Exception{
	    boolean isProduction = isProduction();
	    // Published before any check, so it is set for the request even when a check below fails.
	    ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonConstantsSupport.PRODUCTION_MODE", new Boolean(isProduction));
	    
	    if(isProduction){
	        // A missing or refused user gets a 403 and the action must not run.
	        if (!processAuthentication(request,baseAction)) {
	            response.sendError(HttpServletResponse.SC_FORBIDDEN);
	            return false;
	        }
	    }else {
	        // Development mode skips permission checks; a missing user returns false without
	        // writing any error to the response.
	        User user = null;
	        user = baseAction.getUserManager().getUserInfo(request);
	        if(user==null){
	            return false;
	        }
	        // Same key that processAuthentication writes and ManagerMethodAuthenticator reads.
	        ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.Current_user",user);
	    }
	    
	    // Checked after the user, so in production an anonymous oversized upload is answered 403,
	    // not 500.
	    if (isMaxLengthExceeded(request)){
	        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "maxLengthExceeded");
	        return false;
	    }

	    processCache(baseAction,response);
	    return true;
	}
	
	/**
	 * Same sequence as the BaseAction overload, but without processCache and without the
	 * download-only shortcut in processAuthentication.
	 */
	public boolean initialize(BaseDispatchAction baseAction,HttpServletRequest request,HttpServletResponse response) throws Exception{
	    boolean isProduction = isProduction();
	    ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonConstantsSupport.PRODUCTION_MODE", new Boolean(isProduction));
	    
	    if(isProduction){
	        if (!processAuthentication(request,baseAction)) {
	            response.sendError(HttpServletResponse.SC_FORBIDDEN);
	            return false;
	        }
	    }else {
	        User user = null;
	        user = baseAction.getUserManager().getUserInfo(request);
	        if(user==null){
	            return false;
	        }
	        ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.Current_user",user);
	    }
	    
	    if (isMaxLengthExceeded(request)){
	        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "maxLengthExceeded");
	        return false;
	    }
	    return true;
	}
	

	private boolean isProduction() {

		// Example: "FALSE" gives false, while null or "no" gives true.
		return !"false".equalsIgnoreCase(production);
	}

	private boolean isMaxLengthExceeded(HttpServletRequest request){
		Boolean maxLengthExceeded = (Boolean) request
				.getAttribute(MultipartRequestHandler.ATTRIBUTE_MAX_LENGTH_EXCEEDED);
		// The Struts multipart handler sets this attribute; a missing attribute counts as not
		// exceeded.
		if (maxLengthExceeded != null && maxLengthExceeded.booleanValue()) {			
			log.warn("upload file size exceeded!!,service will be stop!!");
			return true;
		}
		return false;
	}

	private void processCache(BaseAction action,HttpServletResponse response){
		// Download actions keep the default buffer and headers; other responses get a 32 KB buffer
		// and may be cached for 6 seconds.
		if(!(action instanceof BaseDownloadAction)){
			response.setBufferSize(32 * 1024);
			response.setHeader("Cache-Control", "max-age=6");
		}
	}
	
	
	private boolean processAuthentication(HttpServletRequest request,BaseDispatchAction baseAction) {
	    User user = null;
	    user = baseAction.getUserManager().getUserInfo(request);
	    // Path inside the application: context "/app" and URI "/app/x/list.do" give "/x/list.do".
	    String uri = request.getRequestURI().substring(
				request.getContextPath().length());
		
		if (user != null) {
		        // A doubled leading slash is collapsed once: "//x/list.do" becomes "/x/list.do".
		        if (uri.startsWith("//")) {
		            uri = uri.substring(1);
		        }
		        
		        // The redirect action keeps its .do suffix; other paths drop it, so "/x/list.do"
		        // is checked as "/x/list".
		        if(uri.endsWith("/common/fileNameRedirectAction.do")){
		            log.debug("user access uri="+uri+", the user id ="+String.valueOf(user.getUserId()) + ",precess action....");
		        }else{
		            if(uri.endsWith(".do")){
		                uri = uri.substring(0,uri.length()-3);
		            }
		            
		            log.debug("after process, the uri= " + uri);		            
		        }
		    
		}

		if (user == null) {
			log.warn("illegal user try acess uri " + uri + "!!!!");
			return false;
		} else {
			// Stored before the authenticators run, so the user is in place even if a check
			// refuses.
			ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.Current_user",user);
			return invokeAuthenticators(user,uri,baseAction);
		}
	}
	
	/**
	 * Custom authenticators run in array order and the first refusal returns false at once.
	 */
	private boolean invokeAuthenticators(User user, String uri, BaseDispatchAction baseAction) {
	    Authenticator[] au = baseAction.getAuthenticators();
	    log.info("au = " + au);
	    
	    // A null array skips the custom checks and leaves the decision to the shared bean below.
	    if(au != null){
	        log.info("autheri size= [" + au.length + "]");
	        for(int i=0; i<au.length; i++){
	            if(!au[i].check(user,uri)){
	                if(log.isDebugEnabled()){
	                    log.debug("authentication failed,the uri=" + uri+",userId=" + String.valueOf(user.getUserId()));
	                }
	                return false;
	            }
	        }
	    }else{
	        log.info("custom authenticator can not found!! the action uri=" + uri);
	    }
	    
	    // When enabled, the bean's answer is returned directly, so it can still refuse a user
	    // every custom check accepted; when disabled, passing the custom checks is enough.
	    if(baseAction.isAuthentication()){
	        Authenticator authenticator = (Authenticator)baseAction.getCurrentWebApplicationContext().getBean("common/ActionAuthenticator");
	        return authenticator.check(user, uri);
	    }else{
	        log.info("Permission enjoin from programmer,this is very danger!!!");
	        return true;
	    }
	}

	/**
	 * Same path normalising as the dispatch overload, plus a shortcut for download actions.
	 */
	private boolean processAuthentication(HttpServletRequest request,BaseAction baseAction) {
        
	    User user = null;
	    user = baseAction.getUserManager().getUserInfo(request);
		String uri = request.getRequestURI().substring(request.getContextPath().length());
		
		log.info("old uri" + uri);
		
		if (user != null) {
		        if (uri.startsWith("//")) {
		            uri = uri.substring(1);
		        }
		        
		        if(uri.endsWith("/common/fileNameRedirectAction.do")){
		            log.debug("user access uri="+uri+", the user id ="+String.valueOf(user.getUserId()) + ",precess action....");
		        }else{
		            if(uri.endsWith(".do")){
		                uri = uri.substring(0,uri.length()-3);
		            }
		            
		            log.debug("after process, the uri= " + uri);
		            log.info("uri[" + uri + "]");
		        }
		    
		}

		if (user == null) {
			log.warn("illegal user try acess uri " + uri + "!!!!");
			return false;
		}
		// Download actions only need a logged-in user and return before the user is stored in the
		// thread-local or any authenticator runs.
		if(baseAction instanceof BaseDownloadAction){
			log.info("user download file , only need login!!!");
			return true;
		} else {
			log.info("new uri=" + uri);
			ThreadLocalUtils.put("com.galrelix.logistics.common.support.CommonDataSupport.Current_user",user);
			return invokeAuthenticators(user,uri,baseAction);
		}
	}
	
	/**
	 * Same rules as the dispatch overload, taking its authenticators and settings from a
	 * BaseAction.
	 */
	private boolean invokeAuthenticators(User user, String uri, BaseAction baseAction) {
	    Authenticator[] au = baseAction.getAuthenticators();
	    log.info("au = " + au);
	    
	    if(au != null){
	        log.info("autheri size= [" + au.length + "]");
	        for(int i=0; i<au.length; i++){
	            if(!au[i].check(user,uri)){
	                if(log.isDebugEnabled()){
	                    log.debug("authentication failed,the uri=" + uri+",userId=" + String.valueOf(user.getUserId()));
	                }
	                return false;
	            }
	        }
	    }else{
	        log.info("custom authenticator can not found!! the action uri=" + uri);
	    }
	    
	    if(baseAction.isAuthentication()){
	        Authenticator authenticator = (Authenticator)baseAction.getCurrentWebApplicationContext().getBean("common/ActionAuthenticator");
	        return authenticator.check(user, uri);
	    }else{
	        log.info("Permission enjoin from programmer,this is very danger!!!");
	        return true;
	    }
	}

	/**
	 * Pass "false" to select development mode.
	 */
	public void setProduction(String production) {
		this.production = production;
	}
}
