/*
 * Static helpers that keep per-user permission data in two Ehcache caches reached through
 * CommonDataSupport: a map of function models in CACHE_CURRENT_USER_FUNC and a function-code
 * string in com.galrelix.portal.user.funcFunc.rightstr. getUserFuncModelInfo reads the map from
 * the cache and, on a miss, loads it from the portal.userManager bean in the Spring context, then
 * stores it through putUserFuncCache. Each cache key is a fixed prefix plus the user id,
 * optionally followed by the subsystem id. The put and remove methods swallow every exception.
 * getFuncModelCodeStr takes its UserManager as an argument rather than looking it up.
 */
package com.galrelix.portal.authorization;

import com.galrelix.logistics.common.support.CommonDataSupport;
import com.galrelix.portal.to.FuncModel;
import com.galrelix.portal.user.service.UserManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * <pre>
 * 功能模块级权限帮助类
 * </pre>
 */
public class AuthorizationHelp {
		
	private static final Log logger = LogFactory.getLog(AuthorizationHelp.class);
	
	/**
	 * 获取用户指定子系统的功能模块信息
	 * @param sysId
	 * @param userId
	 * @return
	 */
	public static Map<String, FuncModel> getUserFuncModelInfo(String sysId,String userId){
		Object catchValObj = null;
		Element element = null;
		String userFuncStr = null;
		// The LinkedHashMap keeps function models in the order the service returns them, keyed by
		// function id. A repeated id replaces the earlier value but keeps the first position.
		Map<String,FuncModel> mapMenuButton = new LinkedHashMap<String, FuncModel>();
		// For user 42 and subsystem 001, the key is CACHE_CURRENT_USER_FUNC_42_001.
		String catchKey = "CACHE_CURRENT_USER_FUNC_"+userId+"_"+sysId;
		Cache cache = CommonDataSupport.getCache("CACHE_CURRENT_USER_FUNC");
		
		// A missing cache raises a RuntimeException that neither handler below catches, so it
		// reaches the caller. Cache access errors are only printed and treated as a miss.
		try {
			//判断缓存是否存在
			if(cache == null){
				throw new RuntimeException("cache  is not exists ,please config cache [CACHE_CURRENT_USER_FUNC]");
			}
			element = cache.get(catchKey);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (CacheException e) {
			e.printStackTrace();
		}
		
		//如果缓存存在,取得缓存数据
		if(element != null){
			// The cast is unchecked, so the cached value must be the Map stored by one of the put
			// methods.
			mapMenuButton = (Map<String, FuncModel>)element.getValue();
			logger.debug("缓存有功能数据");
		}else{				
			//从数据库中查找对应数据
			logger.info("没有用户缓存菜单,进行查找数据库");
				
			// On a miss, the service is fetched by bean name from the Spring context stored in
			// CommonDataSupport, so that context must be registered before this runs.
			ApplicationContext context = (ApplicationContext) CommonDataSupport
			.getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
			
			UserManager userManager = (UserManager) context
					.getBean("portal.userManager");			
			List userFuncList = userManager. getFuncModelsMenuListByUser(sysId,userId);
			
			// A null or empty result leaves the map empty, and the empty map is still handed to
			// the cache.
			if(userFuncList == null || userFuncList.size() == 0){
				logger.debug("未发功能数据");
			}else{
				FuncModel funcModel = null;
				for (int i = 0; i < userFuncList.size(); i++) {
					funcModel = (FuncModel)userFuncList.get(i);
					mapMenuButton.put(funcModel.getFuncId(),funcModel);
				}
			}		
			// 将查询到的用户级权限放入缓存
			putUserFuncCache(userId,mapMenuButton);
		}
		
		if(mapMenuButton != null){
			String keyIt = "";
			Set set = mapMenuButton.keySet();
			for(Iterator it = set.iterator();it.hasNext();){
				keyIt = String.valueOf(it.next());
				
				FuncModel model = (FuncModel) mapMenuButton.get(keyIt);
			}
		}	
		
		logger.isInfoEnabled();
		return mapMenuButton;
	}

	/**
	 * 功能模块权限集合-根据用户,默认从电子口岸系统读取可访问权限
	 * @param userId
	 * @return Map<String, FuncModel> mapMenuButton
	 */
	public static Map<String, FuncModel> getUserFuncModelInfo(String userId){
		// The one-argument form fixes the subsystem id at 001.
		return getUserFuncModelInfo("001",userId);
	}

	
	
	/**
	 * 缓存入方法
	 * 将用户有权操作的功能模块信息按用户和子系统放入缓存
	 * @param userId
	 * @param sysId
	 * @param map
	 */
	public static final void putUserFuncCache(String userId,String sysId, Map map){
		boolean result = false;
		try{
			Cache cache = CommonDataSupport.getCache("CACHE_CURRENT_USER_FUNC");
			String cacheUserFuncKey = "CACHE_CURRENT_USER_FUNC_"+userId+"_"+sysId;
			Element element;
			Object catchValObj = null;
			element = cache.get(cacheUserFuncKey);
			if (element != null) {
			    catchValObj = element.getValue();
			}
			// Any existing entry is removed before the new one is put; a null map therefore just
			// leaves the key removed.
			result = cache.remove(cacheUserFuncKey); 
			
			if(map != null){
				logger.info("已放入缓存中");
				cache.put(new Element(cacheUserFuncKey, map));
			}
			
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * 缓存入方法
	 * 将用户有权操作的功能模块信息按用户放入缓存
	 * @param userId
	 * @param map
	 */
	public static final void putUserFuncCache(String userId, Map map){
		boolean result = false;
		try{
			Cache cache = CommonDataSupport.getCache("CACHE_CURRENT_USER_FUNC");
			// This key has no subsystem suffix; for user 42 it is CACHE_CURRENT_USER_FUNC_42.
			String cacheUserFuncKey = "CACHE_CURRENT_USER_FUNC_"+userId;
			Element element;
			Object catchValObj = null;
			element = cache.get(cacheUserFuncKey);
			if (element != null) {
			    catchValObj = element.getValue();
			}
			result = cache.remove(cacheUserFuncKey); 
			
			if(map != null){
				logger.info("已放入缓存中");
				cache.put(new Element(cacheUserFuncKey, map));
			}
			
		}catch(Exception ex){
			
		}
	}
	
	
	/**
	 * Removes only the entry keyed by the user id alone, so entries with a subsystem suffix stay
	 * cached. Any exception, including a null cache, is ignored.
	 */
	public static final void removeUserFuncCache(String userId){
		boolean result = false;
		try{
			Cache cache = CommonDataSupport.getCache("CACHE_CURRENT_USER_FUNC");
			String cacheUserFuncKey = "CACHE_CURRENT_USER_FUNC_"+userId;
			Element element;
			Object catchValObj = null;
			element = cache.get(cacheUserFuncKey);
			if (element != null) {
			    catchValObj = element.getValue();
			}
			result = cache.remove(cacheUserFuncKey); 
		}catch(Exception ex){
			
		}
	}
	/**
	 * 功能点字符串
	 * 
	 * @param 			userId
	 * @param 			userManager
	 * @return 			String
	 */
	public static String getFuncModelCodeStr(String userId, UserManager userManager) {
		Object catchValObj = null;
		Element element = null;
		String userFuncStr = null;
		String catchKey = "user_funcmodel_right_" + userId;	
		Cache cache = CommonDataSupport.getCache("com.galrelix.portal.user.funcFunc.rightstr");
	
			try {
				//判断缓存是否存在
				if(cache == null){
					// This RuntimeException is not caught below, so a missing cache makes the
					// whole method throw.
					throw new RuntimeException("cache  is not exists ,please config cache [com.galrelix.portal.user.funcFunc.rightstr]");
				}
				element = cache.get(catchKey);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (CacheException e) {
				e.printStackTrace();
			}
			
		//如果找到,取得缓存的用户权限数据
		if(element != null){
			catchValObj = element.getValue();
			if(catchValObj != null){
				userFuncStr = (String)catchValObj;
			}
		}
		
		// The value returned always comes from userManager. It is then written back under
		// user_funcmodel_right_<userId>, replacing any earlier entry.
		userFuncStr = userManager.getUserFuncModelCode(userId);
		
		
		//缓存入
		if(cache !=null ){
			element = new Element(catchKey, userFuncStr);
			// 缓存写入
			cache.put(element);
		}
		
		logger.isInfoEnabled();
		
		return userFuncStr;
	}
	
	/**
	 * 功能模块级权限缓存清除
	 * @param userId
	 */
	public  static final void removeUserRightCache(String userId){
		// Clears the same user_funcmodel_right_ key that getFuncModelCodeStr and
		// AuthorizationManagerImpl.funcCodeStr write; any exception, including a null cache, is
		// swallowed.
		boolean result = false;
		try{
			Cache cache = CommonDataSupport.getCache("com.galrelix.portal.user.funcFunc.rightstr");
			String catchUserRightKey = "user_funcmodel_right_" + userId;
			Element element;
			Object catchValObj = null;
			element = cache.get(catchUserRightKey);
			if (element != null) {
			    catchValObj = element.getValue();
			}
			result = cache.remove(catchUserRightKey); 
		}catch(Exception ex){
			
		}
	}
}
