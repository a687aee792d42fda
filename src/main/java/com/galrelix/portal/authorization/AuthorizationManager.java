package com.galrelix.portal.authorization;

import javax.servlet.http.HttpServletRequest;

/**
 * <pre>
 * 提供权限判断方法
 * 1. 以字符串形式返回用户/组的有权限的操作列表
 * 2. 判断是否有对某操作的权限 (通常调用上面的方法的权限字符串)
 * </pre>
 */
public interface AuthorizationManager {

	/**
	 * 判断某用户有无对某操作的权限
	 * @param functionCode
	 * @param userId
	 * @return boolean (true:有权限, false:没有权限)
	 */
	public boolean isPermission(String functionCode, String userId);
	
	/**
	 * 按指定字符串判断是否有权限
	 * @param 			functionCode
	 * @param 			functionStr
	 * @return 			boolean
	 */
	public boolean isPass(String functionCode,String functionStr);
	
	/**
	 * 判断是否有进入操作的权限
	 * @param 			functionCode		操作码
	 * @param 			functionStr			可以操作的码串
	 * @return 			boolean
	 */
	public boolean isPass2(String functionCode,String functionStr);
	
	/**
	 * 判断有无权限
	 * @param functionCode
	 * @param request
	 * @return boolean
	 */
	public boolean isPass(String functionCode, HttpServletRequest request);
	
	/**
	 * 取得某用户/组的有权限的操作列表
	 * @param userId
	 * @return String
	 */
	public String getFuncCode(String userId);
	
	/**
	 * 取得某用户/组的有权限的操作列表(字符串型)
	 * @param userId
	 * @return String (是","相隔的操作码字符串,通常用于在request中记录权限)
	 */
	public String funcCodeStr(String userId);

	/**
	 * 取得某用户/组的有权限的操作列表(字符串型)
	 * 此字符串用以激活左侧菜单列表
	 * @param 			userId
	 * @return 			String		(是","相隔的操作码字符串,通常用于在request中记录权限)
	 */
	public String funcCodeStrForMenu(String userId);	

	/**
	 * 计算在一组操作代码中，有多少个有权操作
	 * @param 			functionCode
	 * @param 			request
	 * @return 			int
	 */
	public int countPass(String[] functionCode,HttpServletRequest request);
	
	/**
	 * 计算在一组操作代码中，有多少个有权操作
	 * @param 			functionStr
	 * @param 			request
	 * @return 			int
	 */
	public int countPass(String functionStr,HttpServletRequest request);
	
}
