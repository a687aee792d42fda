/*
 * Shared string keys: the Spring cache manager bean name, two cache names, and the session
 * attribute key under which BaseAction stores the logged-in User.
 */
package com.galrelix.logistics.common;

/**
 * 公用系统常量.
 * 
 */
public class CommonSysConstats {
    /**
     * spring ehchache cacheManager bean 名字， 用于spring代理缓存获取.
     * 
     */
    public final static String CATCHNAME_MANAGER_BEAN = "cacheManager";
    
    public final static String CACHE_USER_FUNC = "CACHE_USER_FUNC";
    
    public final static String CACHE_CURRENT_USER_FUNC = "CACHE_CURRENT_USER_FUNC";
    
    public final static String SYSTEM_USER = "SYSTEM_USER";

}
