/*
 * Implements AuthorizationManager, with the permission checking done in isPass(String, String) and
 * the string loading in funcCodeStr. funcCodeStr gets a user's function-code string from the
 * portal.userManager bean and stores it in the com.galrelix.portal.user.funcFunc.rightstr cache
 * under the same key that AuthorizationHelp uses. isPass tests a single code against such a
 * comma-delimited string.
 */
package com.galrelix.portal.authorization;

import com.galrelix.logistics.common.support.CommonDataSupport;
import com.galrelix.portal.user.service.UserManager;

import javax.servlet.http.HttpServletRequest;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * <pre>
 * 用户级功能操作权限控制
 * </pre>
 */
public class AuthorizationManagerImpl implements AuthorizationManager {
	private static final Log logger = LogFactory.getLog(AuthorizationManagerImpl.class);

	/**
	 * 判断指定的用户是否拥有该操作权限
	 * 
	 * @param functionCode
	 * @param userId
	 * @return boolean
	 */
	public boolean isPermission(String functionCode,String userId){
		return false;
	}

	

	/**
	 * 按指定字符串判断是否有权限
	 * @param 			functionCode
	 * @param 			functionStr
	 * @return 			boolean
	 */
	public boolean isPass(String functionCode,String functionStr){
		boolean control = false;
		try{
			//若在字符串中，有该操作码，否则，返回false
			if(functionStr.indexOf(","+functionCode+",")>=0){
				control = true;
			}
		}catch(Exception ex){
			logger.error("error occured while execute isPass() method ", ex);
		}
		return control;
	}
	
	/**
	 * 判断是否有进入操作的权限
	 * @param 			functionCode		操作码
	 * @param 			functionStr			可以操作的码串
	 * @return 			boolean
	 */
	public boolean isPass2(String functionCode,String functionStr){
		return false;
	}
	

	/**
	 * 判断有无权限
	 * @param functionCode
	 * @param request
	 * @return boolean
	 */
	public boolean isPass(String functionCode, HttpServletRequest request){
		return false;
	}
	
	/**
	 * 取得某用户/组的有权限的操作列表
	 * @param userId
	 * @return String
	 */
	public String getFuncCode(String userId){
		return null;
	}
	
	
	/**
	 * 获取用户的功能权限代码
	 * @return String
	 */
	public String funcCodeStr(String userId) {
		Object catchValObj = null;
		Element element = null;
		String userFuncStr = null;
		// Same key format that AuthorizationHelp.getFuncModelCodeStr and removeUserRightCache use,
		// so those helpers see and clear this entry.
		String catchKey = "user_funcmodel_right_" + userId;	
		
		//获取缓存
		Cache cache = CommonDataSupport.getCache("com.galrelix.portal.user.funcFunc.rightstr");
		logger.info("Catch - " + " " + cache);
		try {
			//判断缓存是否存在
			if(cache == null){
				throw new RuntimeException("cache  is not exists ,please config cache [com.galrelix.portal.user.funcFunc.rightstr]");
			}
			element = cache.get(catchKey);
			logger.info(" element " + "[" + element + "]");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (CacheException e) {
			e.printStackTrace();
		}
			
		//如果找到,取得缓存的用户权限数据
		if(element != null){
			logger.info("element is not null");
			catchValObj = element.getValue();
			if(catchValObj != null){
				userFuncStr = (String)catchValObj;
				logger.info("get userRight from cache !");
			}
		}
		//从数据库中查找对应数据		
		ApplicationContext context = (ApplicationContext) CommonDataSupport.getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
		UserManager userManager = (UserManager) context.getBean("portal.userManager");
		userFuncStr = userManager.getUserFuncModelCode(userId);
				
		//缓存
		if (cache != null) {
			element = new Element(catchKey, userFuncStr);
			// 缓存写入
			cache.put(element);
		}
		
		if(logger.isInfoEnabled()){
			logger.info("userFuncStr=  " + userFuncStr);
		}
		
		return userFuncStr;
	}
	

	/**
	 * 此字符串用以激活左侧菜单列表
	 * @param 			userId
	 * @return 			String		(是","相隔的操作码字符串,通常用于在request中记录权限)
	 */
	public String funcCodeStrForMenu(String userId){
		return null;
	}

	/**
	 * 计算在一组操作代码中，有多少个有权操作
	 * @param 			functionCode
	 * @param 			request
	 * @return 			int
	 */
	public int countPass(String[] functionCode,HttpServletRequest request){
		return 0;
	}
	
	/**
	 * 计算在一组操作代码中，有多少个有权操作
	 * @param 			functionStr
	 * @param 			request
	 * @return 			int
	 */
	public int countPass(String functionStr,HttpServletRequest request){
		return 0;
	}

	
}
