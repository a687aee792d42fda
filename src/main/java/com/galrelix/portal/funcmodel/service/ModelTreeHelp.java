/*
 * Builds the portal's function-module menu data for the front end. Most public methods take the
 * Spring ApplicationContext stored in CommonDataSupport, look up the "portal.funcModelManager" or
 * "portal.userManager" bean and hand the query to it. Several then post-process the FuncModel list
 * that comes back. They split it into menu entries (funcIsmenu "1") and buttons ("0"), or render
 * it as a string of d.add(...) JavaScript calls whose parent code comes from
 * SystemConstats.FUNCMODEL_CODERULE or from the parent module. creatTreeListNode links an ordered
 * TreeNode list into nested trees and prints them as JSON. The only shared state is the static
 * logger.
 */
package com.galrelix.portal.funcmodel.service;

import com.galrelix.logistics.common.support.CommonDataSupport;
import com.galrelix.logistics.common.support.DatabaseTableSupport;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.authorization.AuthorizationHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.to.FuncModel;
import com.galrelix.portal.to.TreeNode;
import com.galrelix.portal.user.service.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * <p>
 * 功能模块帮助类
 * </p>
 * <p>1 创建基于权限的功能树</p>
 */
public class ModelTreeHelp {

    /**
     * Shared logger; the caching getFuncModelMapList overload, outTreeNodeInfo and
     * creatTreeListNode write through it.
     */
    protected static Log log = LogFactory.getLog(ModelTreeHelp.class);

    /**
     * <p>
     * 通过功能模块管理器生成功能模块树的脚本
     * </p>
     * 
     * @param id String
     * @param funcModelId String
     * @param funcModelName String
     * @param tableName String
     * @param name String
     * @param url String
     * @param target String
     * @return String
     */
    public static final String getFuncModelsTreeScripts(String id,
            String funcModelId, String funcModelName, String tableName,
            String name, String url, String target) {
        // The context is looked up on every call rather than held in a field, so this works once
        // the web layer has registered it under WEB_APPLICATION_CONTEXT_NAME.
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        // Stays null when no context is registered, so callers then get null instead of an
        // exception.
        String treeScripts = null;
        if (context != null) {
            FuncModelManager funcModelManager = (FuncModelManager) context
                    .getBean("portal.funcModelManager");
            // All query and script building is done by the manager bean; this method only forwards
            // its seven arguments unchanged.
            treeScripts = funcModelManager.getFuncModelsTreeScripts(id,
                    funcModelId, funcModelName, tableName, name, url, target);
            //释放内存
            funcModelManager = null;
            context = null;
        }
        return treeScripts;
    }

    /**
     * <p>
     * 自动根据字段信息生成前段Tree树结构代码
     * </p>
     * <p>根据TO找出其对应的表名</p>
     * <p>根据ID找出其对应的字段名并组合成 主键、父节点、名称、链接地址、目标、图片、当前节点的格式数据</p>
     * 
     * @return String
     */
    public static final String generateModelsTreeScripts(String id,
            HttpServletRequest request, String target,String url) {
        // Qualified with the portal schema and starting with a space; it is passed to the manager
        // exactly as built here.
        String tableName = " portal."
                +DatabaseTableSupport.getTableName(FuncModel.class);
        // Resolves the column mapped to FuncModel's identifier property through
        // DatabaseTableSupport's mapping metadata rather than hard-coding a column name.
        String funcModelId = DatabaseTableSupport
                .getUniqueColumnNameByPropertyName(FuncModel.class,
                        DatabaseTableSupport
                                .getIdentifierPropertyName(FuncModel.class),
                        true);
        // Column backing the funcName property, used as the node label column.
        String funcModelName = DatabaseTableSupport
                .getColumnNameByPropertyName(FuncModel.class, "funcName");
        String name = "功能模块";
        // Default link built from the request's context path; it is used unless the caller passes
        // a url.
        String actionUrl=request.getContextPath()+"/portal/initEditFuncModelAction.do?funcModelId";
        // Any url that StringHelp.trimNull reduces to a non-empty string replaces the default link
        // entirely, in trimmed form.
        if(!"".equals(StringHelp.trimNull(url))){
        	actionUrl=StringHelp.trimNull(url);
        }
        return getFuncModelsTreeScripts(id, funcModelId, funcModelName,
                tableName, name, actionUrl, target);
    }

    /**
     * 获取功能模块列表List
     * 
     * @return List
     */
    public static final List getFuncModelsList(String funcSystemType,
            HttpServletRequest request) {
    	// The system type defaults to "0" and is replaced only by a non-empty trimmed
    	// funcSystemType; the same defaulting opens most methods below.
    	String systemType="0";
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        // There is no null check here, so this needs the application context to be registered;
        // getBean is called on it directly.
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	// The manager receives the defaulted systemType together with the request.
       	List userFuncList = userManager.getFuncModelsList(systemType,request);
        //释放内存
        userManager = null;
        context = null;
        return userFuncList;
    }
    
    /**
     * 获取功能模块列表List
     * 
     * @return List
     */
    public static final List getFuncModelsList(String funcSystemType,
             String userId) {
    	// Same "0" default as the request-based overload; the manager is called with the user id
    	// instead of the request.
    	String systemType="0";
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	List userFuncList = userManager.getFuncModelsList(funcSystemType,userId);
        //释放内存
        userManager = null;
        context = null;
        return userFuncList;
    }
    
    /**
     * 获取功能模块列表Map List Map(keyName)=List
     * 
     * @return Map
     */
    public static final Map getFuncModelMapList(String funcSystemType,
            HttpServletRequest request) {
    	String systemType="0";
    	// The result always holds the keys menuList and buttonList, even when both lists are
    	// empty.
    	Map map =new HashMap();
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	// Uses the manager's menu-list query, not getFuncModelsList, as the source for the split.
       	List userFuncList = userManager.getFuncModelsMenuList(systemType,request);
       	List menuList=new ArrayList();
        List buttonList=new ArrayList();
        // A null or empty result from the manager leaves both lists empty rather than failing.
        if(userFuncList!=null&&userFuncList.size()!=0) {
        	for(int i=0;i<userFuncList.size();i++) {
        		// Null entries are skipped. A funcIsmenu of "1" goes to menuList and "0" to
        		// buttonList, and any other value, including null, lands in neither.
        		FuncModel funcModel=(FuncModel)userFuncList.get(i);
        		if(funcModel!=null){
	        		if("1".equals(StringHelp.trimNull(funcModel.getFuncIsmenu()))){
	        			menuList.add(funcModel);
	        		}
	        		if("0".equals(StringHelp.trimNull(funcModel.getFuncIsmenu()))){
	        			buttonList.add(funcModel);
	        		}
        		}
        	}
        }
        //释放内存
        userManager = null;
        context = null;
        map.put("menuList", menuList);
        map.put("buttonList", buttonList);
        return map;
    }
    

    /**
     * 获取功能模块列表Map List Map(keyName)=List，并缓存用户的菜单和按钮
     * 
     * @return Map
     */
    public static final Map getFuncModelMapList(String funcSystemType,
            HttpServletRequest request,String userId,String funcId) {
    	// Same split as the two-argument overload. It also stores every returned FuncModel for the
    	// user in the authorization cache.
    	String systemType="0";
    	Map map =new HashMap();
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        FuncModelManager funcModelManager = (FuncModelManager) context
               .getBean("portal.funcModelManager");
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	List userFuncList = userManager.getFuncModelsMenuList(systemType,request);
       	List menuList=new ArrayList();
        List buttonList=new ArrayList();
        List jsonList=new ArrayList();
        StringBuffer text=new StringBuffer();
        
        
        // Insertion-ordered cache map keyed by funcId. A repeated funcId overwrites the earlier
        // model but keeps its original position.
        Map<String,FuncModel> mapMenuButton = new LinkedHashMap<String,FuncModel>();
        if(userFuncList!=null&&userFuncList.size()!=0) {
        	for(int i=0;i<userFuncList.size();i++) {
        		FuncModel funcModel=(FuncModel)userFuncList.get(i);
        		// Every entry goes into the cache map whatever its funcIsmenu value, so the cache
        		// holds menus, buttons and any other kind.
        		mapMenuButton.put(funcModel.getFuncId(),funcModel);
        		if(funcModel!=null){
	        		if("1".equals(StringHelp.trimNull(funcModel.getFuncIsmenu()))){
	        			text.setLength(0);
	        			menuList.add(funcModel);
	        			// Each menu entry is wrapped in a TreeNode as it is added to menuList.
	        			TreeNode treeNode=new TreeNode(funcModel);
	        			jsonList.add(treeNode);
	        		}
	        		if("0".equals(StringHelp.trimNull(funcModel.getFuncIsmenu()))){
	        			buttonList.add(funcModel);
	        		}
        		}
        	}
        }
        
        //释放内存
        userManager = null;
        context = null;
        map.put("menuList", menuList);
        map.put("buttonList", buttonList);
        log.info("开始缓存菜单");
        // The cache is keyed by userId and the defaulted systemType, not the raw funcSystemType.
        AuthorizationHelp.putUserFuncCache(userId, systemType, mapMenuButton); 
        log.info("缓存菜单结束");
        Map<String,FuncModel> resultMsg=AuthorizationHelp.getUserFuncModelInfo(systemType, userId);
        // The returned map carries only the two lists; the cached map is not part of it.
        return map;
    }
    
    /**
     * Logs a node and then, recursively, each of its children in list order, giving a depth-first
     * pre-order dump. A null node or a null or empty child list ends that branch, and pid is
     * logged empty for nodes without a parent.
     */
    private static void outTreeNodeInfo(TreeNode oNode){
    	if(oNode!=null){
    	    log.info("id="+oNode.getId()+",pid="+(oNode.getpNode()!=null?oNode.getpNode().getId():"")+",text="+oNode.getText()+",url+"+oNode.getHref());
    		List cList=oNode.getChildren();
    		if(cList!=null&&cList.size()!=0){
    			for(int n=0;n<cList.size();n++){
		    		TreeNode treeNode=(TreeNode)cList.get(n);
		    		outTreeNodeInfo(treeNode);
		    	}
    		}
    	}
    }
    
    
    
    /**
     * 获取功能模块列表Map List Map(keyName)=List
     * 
     * @return Map
     */
    public static final Map getFuncModelMapList(String funcSystemType,
            HttpServletRequest request,String userId) {
    	// Splits the manager's user-specific menu list like the other overloads. It also builds
    	// the menu-entry tree and prints it as JSON.
    	String systemType="0";
    	Map map =new HashMap();
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        FuncModelManager funcModelManager = (FuncModelManager) context
               .getBean("portal.funcModelManager");
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	// This manager overload takes the user id as well as the request.
       	List userFuncList = userManager.getFuncModelsMenuList(systemType,request,userId);
       	List menuList=new ArrayList();
        List buttonList=new ArrayList();
        List jsonList=new ArrayList();
        int k=0;
        if(userFuncList!=null&&userFuncList.size()!=0) {
        	for(int i=0;i<userFuncList.size();i++) {
        		FuncModel funcModel=(FuncModel)userFuncList.get(i);
        		if(funcModel!=null){
	        		if("1".equals(StringHelp.trimNull(funcModel.getFuncIsmenu()))){
	        			k++;
	        			menuList.add(funcModel);
	        			// Menu TreeNodes keep the manager's order, which creatTreeListNode depends
	        			// on to attach each node under the right parent.
	        			TreeNode treeNode=new TreeNode(funcModel);
	        			jsonList.add(treeNode);
	        			String tfId=funcModel.getFuncmodel().getFuncId();
	        		}
	        		if("0".equals(StringHelp.trimNull(funcModel.getFuncIsmenu()))){
	        			buttonList.add(funcModel);
	        		}
        		}
        	}
        }
        //释放内存
        userManager = null;
        context = null;
        map.put("menuList", menuList);
        map.put("buttonList", buttonList);
        // Prints the nested menu tree as a side effect; nothing from it is put into the returned
        // map.
        creatTreeListNode(jsonList);
        return map;
    }
    /**
     * 获取工具栏按钮列表List
     * 
     * @return List
     */
    public static final List getFuncModelToolBarList(String funcSystemType,
            HttpServletRequest request, List list) {
        // Returns the supplied list unchanged; the system type and request are ignored.
        return list;
    }
    
    /**
     * 获取工具栏按钮列表List
     * 
     * @return List
     */
    public static final List getFuncModelToolBarList(String funcSystemType,
            HttpServletRequest request) {
    	// Same "0" default; the toolbar list comes straight from the manager with no filtering
    	// here.
    	String systemType="0";
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	List userFuncList = userManager.getFuncModelToolBarList(systemType,request);
        //释放内存
        userManager = null;
        context = null;
        return userFuncList;
    }
    
    
    /**
     * 获取按钮工具栏列表List
     * 
     * @return List
     */
    public static final List getFuncModelToolBarList(String funcSystemType,
            HttpServletRequest request,String userId) {
    	// Same as the request-only overload, except the manager also receives userId.
    	String systemType="0";
    	if(!"".equals(StringHelp.trimNull(funcSystemType))) {
    		systemType = StringHelp.trimNull(funcSystemType);
    	}
        ApplicationContext context = (ApplicationContext) CommonDataSupport
                .getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
        UserManager userManager = (UserManager) context
  	      .getBean("portal.userManager");
       	List userFuncList = userManager.getFuncModelToolBarList(systemType,request,userId);
        //释放内存
        userManager = null;
        context = null;
        return userFuncList;
    }
    /**
     * <p>
     * 获取前段Tree树结构代码 根据当前用户访问的系统记录 根据FuncId找出其
     * </p>
     * <p>
     * 根据字段名并组合成 主键、父节点、
     * </p>
     * <p>
     * 名称、链接地址、目标、图片、当前节点的格式数据
     * </p>
     * <p>
     * 格式为：d.add(0,-1, '测试节点A','javascript:alert(1)','','projectMainFrame',
     * '/img/ico2.png');
     * </p>
     * <p>&nbsp;</p>
     * 
     * @param funcSystemType
     *            根据channel，执行渠道，系统参数，用户系统访问的系统代码
     * @return String
     */
    public static final String getFuncMenuScripts(String funcSystemType,
            HttpServletRequest request,List funcModelsList,String userId) {
        //1 根据系统编号获取当前用户授权的功能信息列表
        List list=funcModelsList;
        // A null or empty caller list makes the method load the current user's list through
        // getFuncModelsList(funcSystemType, request).
        if(list==null||list.size()==0)
        list = getFuncModelsList(funcSystemType, request);
        /**
         * 声明需要用到的变量
         */
        // 节点的图片地址，生成的脚本
        String imageUrl = "";
        // Collects one d.add(...) statement per function model, separated by spaces.
        StringBuffer treeScript=new StringBuffer();
        /**
         * 获取必要变量的值
         */
        // 当前项目地址
        String root = request.getContextPath();
        //目录图片
        String imageUrlFather=new StringBuilder(root).append("/images/folder_closed.gif").toString();
        //节点连接图片
        String imageUrlLast=new StringBuilder(root).append("/images/ico2.gif").toString();
        //子窗体的目标
        String target="project_properties_container";
        /**
         * 声明其他的变量
         */
        String strCode="";
        String strFuncCode="";
        String strName="";
        String fatherCode="0";
        String hrefUrl="";
        int length1=0;
        int length2=0;
        //需要创建的节点是否符合条件的判断变量
        boolean ok=true;
        int codeLength=0;
        // Segment lengths that make up a funcId code. The running totals below find which level an
        // id sits at and where its parent prefix ends.
        int[] codeRule=SystemConstats.FUNCMODEL_CODERULE;
        FuncModel funcModel=null;
        // Each element must be a non-null FuncModel, since it is cast and dereferenced without a
        // check.
        Iterator it=list.iterator();
        /**
         * 开始执行操作
         */
        while(it.hasNext()) {
        	funcModel=(FuncModel)it.next();
        	// A null funcId sets codeLength to 0. With positive segment lengths that matches no
        	// running total, so the parent stays "0".
        	if(funcModel.getFuncId()!=null) {
        		codeLength=funcModel.getFuncId().length();
        		strCode=funcModel.getFuncId();
        	}else {
        		codeLength=0;
        	}
        	strName=funcModel.getFuncName();
        	strFuncCode=funcModel.getFuncCode();
        	// The link is context path plus funcUrl, then "?" or "&" depending on whether a query
        	// already exists, then funcId. Example with context /ctx and id 001: "/a.do" becomes
        	// "/ctx/a.do?funcId=001" and "/a.do?x=1" becomes "/ctx/a.do?x=1&funcId=001". A blank
        	// funcUrl gives an empty link.
        	if(!"".equals(StringHelp.trimNull(funcModel.getFuncUrl()))){
        		hrefUrl=new StringBuilder(root).append(funcModel.getFuncUrl()).toString();
        		if(hrefUrl.indexOf("?")==-1) {
        			hrefUrl=new StringBuilder(hrefUrl).append("?").toString();
        		}else {
        			hrefUrl=new StringBuilder(hrefUrl).append("&").toString();
        		}
        		hrefUrl=new StringBuilder(hrefUrl).append("funcId=").append(funcModel.getFuncId()).toString();
        	}else {
        		hrefUrl="";
        	}
        	// A funcIslast of "1", in any case, gets the leaf icon; every other value, including
        	// null, gets the folder icon.
        	if("1".equalsIgnoreCase(StringHelp.trimNull(funcModel.getFuncIslast()))) {
        		imageUrl=imageUrlLast;
        	}else {
        		imageUrl=imageUrlFather;
        	}
        	// 按编码规则截取父节点编码
        	for(int i=0;i<codeRule.length;i++) {
        		// length1 is the total length up to segment i, and length2 the total up to segment
        		// i-1. Example with a rule of {3,2,2} and id 0010101 (length 7): i=0 gives 3/0, no
        		// match; i=1 gives 5/3, no match; i=2 gives 7/5, match, so the parent is 00101. A
        		// 3-character id can only match at i=0, where length2 is 0, so it keeps parent
        		// "0".
        		length1+=codeRule[i];
        		if(i>0) {
        			length2+=codeRule[i-1];
        		}
        		if(codeLength==length1&&length2!=0){
        			fatherCode=strCode.substring(0,length2);
        			break;
        		}
        	}
        	ok=true;//每行的初始化为可以创建的节点
        	if(ok) {
        		// Emits d.add(code,parent,'name','href','','target','image'); plus a space. Code
        		// and parent are written unquoted, name and href are escaped with escapeJavaScript
        		// inside single quotes, and the fifth argument is always empty.
        		treeScript.append(new StringBuilder("d.add(").append(strCode).append(",").append(fatherCode)
        		.append(",'").append(StringEscapeUtils.escapeJavaScript(strName)).append("','").append(StringEscapeUtils.escapeJavaScript(hrefUrl)).append("','").append("','").append(target).append("','").append(imageUrl).append("');").toString()).append(" ");
        	}
        	//重新设置参数
        	length1=0;
        	// Together with length1 above, these resets make each item's parent computed from
        	// scratch rather than from the previous item's running totals.
        	length2=0;
        	fatherCode="0";
        }

        // An empty list yields an empty string.
        return treeScript.toString();
    }
    
    
    /**
     * <p>
     * 获取前段Tree树结构代码 根据当前用户访问的系统记录 根据FuncId找出其
     * </p>
     * <p>
     * 根据字段名并组合成 主键、父节点、
     * </p>
     * <p>
     * 名称、链接地址、目标、图片、当前节点的格式数据
     * </p>
     * <p>
     * 格式为：d.add(0,-1, '测试节点A','javascript:alert(1)','','projectMainFrame',
     * '/img/ico2.png');
     * </p>
     * <p>&nbsp;</p>
     * 
     * @param funcSystemType
     *            根据channel，执行渠道，系统参数，用户系统访问的系统代码
     * @return String
     */
    public static final String getFuncMenuScripts(String funcSystemType,
            HttpServletRequest request,List funcModelsList) {
        //1 根据系统编号获取当前用户授权的功能信息列表
        List list=funcModelsList;
        // Same fallback as the four-argument overload when the supplied list is null or empty.
        if(list==null||list.size()==0)
        list = getFuncModelsList(funcSystemType, request);
        /**
         * 声明需要用到的变量
         */
        // 节点的图片地址，生成的脚本
        String imageUrl = "";
        // Renders exactly like the four-argument overload except for how the parent code is
        // chosen.
        StringBuffer treeScript=new StringBuffer();
        /**
         * 获取必要变量的值
         */
        // 当前项目地址
        String root = request.getContextPath();
        //目录图片
        String imageUrlFather=new StringBuilder(root).append("/images/folder_closed.gif").toString();
        //节点连接图片
        String imageUrlLast=new StringBuilder(root).append("/images/ico2.gif").toString();
        //子窗体的目标
        String target="project_properties_container";
        /**
         * 声明其他的变量
         */
        String strCode="";
        String strFuncCode="";
        String strName="";
        String fatherCode="0";
        String hrefUrl="";
        int length1=0;
        int length2=0;
        //需要创建的节点是否符合条件的判断变量
        boolean ok=true;
        int codeLength=0;
        int[] codeRule=SystemConstats.FUNCMODEL_CODERULE;
        FuncModel funcModel=null;
        Iterator it=list.iterator();
        /**
         * 开始执行操作
         */
        while(it.hasNext()) {
        	funcModel=(FuncModel)it.next();
        	// A null funcId leaves codeLength at 0, and strCode keeps the value set by the
        	// previous item.
        	if(funcModel.getFuncId()!=null) {
        		codeLength=funcModel.getFuncId().length();
        		strCode=funcModel.getFuncId();
        	}else {
        		codeLength=0;
        	}
        	strName=funcModel.getFuncName();
        	strFuncCode=funcModel.getFuncCode();
        	// Link built the same way: context path, funcUrl, "?" or "&", then funcId.
        	if(!"".equals(StringHelp.trimNull(funcModel.getFuncUrl()))){
        		hrefUrl=new StringBuilder(root).append(funcModel.getFuncUrl()).toString();
        		if(hrefUrl.indexOf("?")==-1) {
        			hrefUrl=new StringBuilder(hrefUrl).append("?").toString();
        		}else {
        			hrefUrl=new StringBuilder(hrefUrl).append("&").toString();
        		}
        		hrefUrl=new StringBuilder(hrefUrl).append("funcId=").append(funcModel.getFuncId()).toString();
        	}else {
        		hrefUrl="";
        	}
        	if("1".equalsIgnoreCase(StringHelp.trimNull(funcModel.getFuncIslast()))) {
        		imageUrl=imageUrlLast;
        	}else {
        		imageUrl=imageUrlFather;
        	}
        	// 按编码规则截取父节点编码
        	for(int i=0;i<codeRule.length;i++) {
        		// The code-rule parent prefix is still computed here, as in the other overloads.
        		length1+=codeRule[i];
        		if(i>0) {
        			length2+=codeRule[i-1];
        		}
        		if(codeLength==length1&&length2!=0){
        			fatherCode=strCode.substring(0,length2);
        			break;
        		}
        	}
        	// 父节点编码取自上级功能模块
        	String fatherCode2=StringHelp.trimNull(funcModel.getFuncmodel().getFuncId(),"0");
        	ok=true;//每行的初始化为可以创建的节点
        	if(ok) {
        		// Writes fatherCode2, the stored parent module's funcId or "0", instead of the
        		// code-rule prefix. The tree therefore follows the saved parent link, and
        		// getFuncmodel() must be non-null for every item.
        		treeScript.append(new StringBuilder("d.add(").append(strCode).append(",").append(fatherCode2)
        		.append(",'").append(StringEscapeUtils.escapeJavaScript(strName)).append("','").append(StringEscapeUtils.escapeJavaScript(hrefUrl)).append("','").append("','").append(target).append("','").append(imageUrl).append("');").toString()).append(" ");
        	}
        	//重新设置参数
        	length1=0;
        	length2=0;
        	// Resets the running totals so the next item's rule lookup starts from zero.
        	fatherCode="0";
        }

        return treeScript.toString();
    }    
    
    /**
     * <p>
     * 获取前段Tree树结构代码 根据当前用户访问的系统记录 根据FuncId找出其
     * </p>
     * <p>
     * 根据字段名并组合成 主键、父节点、
     * </p>
     * <p>
     * 名称、链接地址、目标、图片、当前节点的格式数据
     * </p>
     * <p>
     * 格式为：d.add(0,-1, '测试节点A','javascript:alert(1)','','projectMainFrame',
     * '/img/ico2.png');
     * </p>
     * <p>&nbsp;</p>
     * 
     * @param funcSystemType
     *            根据channel，执行渠道，系统参数，用户系统访问的系统代码
     * @return String
     */
    public static final String getFuncMenuScripts(String funcSystemType,
            HttpServletRequest request) {
        //1 根据系统编号获取当前用户授权的功能信息列表
        List list = getFuncModelsList(funcSystemType, request);
        /**
         * 声明需要用到的变量
         */
        // 节点的图片地址，生成的脚本
        String imageUrl = "";
        // Always loads the list through getFuncModelsList(funcSystemType, request) and renders it
        // with the same code-rule parent logic as the four-argument overload.
        StringBuffer treeScript=new StringBuffer();
        /**
         * 获取必要变量的值
         */
        // 当前项目地址
        String root = request.getContextPath();
        //目录图片
        String imageUrlFather=new StringBuilder(root).append("/images/folder_closed.gif").toString();
        //节点连接图片
        String imageUrlLast=new StringBuilder(root).append("/images/ico2.gif").toString();
        //子窗体的目标
        String target="project_properties_container";
        /**
         * 声明其他的变量
         */
        String strCode="";
        String strFuncCode="";
        String strName="";
        String fatherCode="0";
        String hrefUrl="";
        int length1=0;
        int length2=0;
        //需要创建的节点是否符合条件的判断变量
        boolean ok=true;
        int codeLength=0;
        int[] codeRule=SystemConstats.FUNCMODEL_CODERULE;
        FuncModel funcModel=null;
        // The loaded list must be non-null, since iterator() is called on it directly.
        Iterator it=list.iterator();
        /**
         * 开始执行操作
         */
        while(it.hasNext()) {
        	funcModel=(FuncModel)it.next();
        	// Per-item steps match the four-argument overload: id length, link with appended
        	// funcId, icon choice, then the parent prefix.
        	if(funcModel.getFuncId()!=null) {
        		codeLength=funcModel.getFuncId().length();
        		strCode=funcModel.getFuncId();
        	}else {
        		codeLength=0;
        	}
        	strName=funcModel.getFuncName();
        	strFuncCode=funcModel.getFuncCode();
        	if(!"".equals(StringHelp.trimNull(funcModel.getFuncUrl()))){
        		hrefUrl=new StringBuilder(root).append(funcModel.getFuncUrl()).toString();
        		if(hrefUrl.indexOf("?")==-1) {
        			hrefUrl=new StringBuilder(hrefUrl).append("?").toString();
        		}else {
        			hrefUrl=new StringBuilder(hrefUrl).append("&").toString();
        		}
        		hrefUrl=new StringBuilder(hrefUrl).append("funcId=").append(funcModel.getFuncId()).toString();
        	}else {
        		hrefUrl="";
        	}
        	if("1".equalsIgnoreCase(StringHelp.trimNull(funcModel.getFuncIslast()))) {
        		imageUrl=imageUrlLast;
        	}else {
        		imageUrl=imageUrlFather;
        	}
        	// 按编码规则截取父节点编码
        	for(int i=0;i<codeRule.length;i++) {
        		// Running segment totals; the parent prefix is found where the id length equals
        		// length1 and length2 is non-zero.
        		length1+=codeRule[i];
        		if(i>0) {
        			length2+=codeRule[i-1];
        		}
        		if(codeLength==length1&&length2!=0){
        			fatherCode=strCode.substring(0,length2);
        			break;
        		}
        	}
        	ok=true;//每行的初始化为可以创建的节点
        	if(ok) {
        		// Same d.add(...) format, with the rule-derived fatherCode as the parent argument.
        		treeScript.append(new StringBuilder("d.add(").append(strCode).append(",").append(fatherCode)
        		.append(",'").append(StringEscapeUtils.escapeJavaScript(strName)).append("','").append(StringEscapeUtils.escapeJavaScript(hrefUrl)).append("','").append("','").append(target).append("','").append(imageUrl).append("');").toString()).append(" ");
        	}
        	//重新设置参数
        	length1=0;
        	// The per-item resets keep one item's totals and parent from leaking into the next.
        	length2=0;
        	fatherCode="0";
        }

        return treeScript.toString();
    }
    
    
    /**
     * Builds a sample menu and prints its tree through creatTreeListNode. The ids nest by prefix
     * (001, 00101, 0010101...), and every entry comes after the entry whose id is its prefix,
     * which is the order the linker expects.
     */
    public static void main(String[] args) {
    	List menuList=new ArrayList();
		TreeNode t=new TreeNode("001","用户管理系统","","","0","");
		menuList.add(t);
		TreeNode t2=new TreeNode("00101","基本信息","","","0","001");
		menuList.add(t2);
		TreeNode t3=new TreeNode("0010101","单位管理","","/scripts/portal/company/companyExt.js","1","00101");
		menuList.add(t3);
		TreeNode t4=new TreeNode("0010102","角色管理","","/scripts/portal/role/roleExt.js","1","00101");
		menuList.add(t4);
		TreeNode t5=new TreeNode("0010103","用户管理","","/scripts/portal/user/user.js","1","00101");
		menuList.add(t5);
		
		TreeNode t6=new TreeNode("00102","系统管理","","","0","001");
		menuList.add(t6);
		TreeNode t7=new TreeNode("0010201","模块管理","","/common/fileNameRedirectAction.do?toPage=portal/funcmodel/properties_container","1","00102");
		menuList.add(t7);

		TreeNode t8=new TreeNode("0010204","帮助管理","","/common/fileNameRedirectAction.do?toPage=portal/testapplet/properties_container","1","00102");
		menuList.add(t8);
		TreeNode t9=new TreeNode("0010205","日志管理","","/scripts/portal/log/logView.js","1","00102");
		menuList.add(t9);
		TreeNode t10=new TreeNode("0010206","查询管理","","/portal/searchList.do?action=init","1","00102");
		menuList.add(t10);
		
		// A nine-character id placed right after its seven-character prefix entry exercises a
		// third nesting level.
		TreeNode t11=new TreeNode("001020602","文件接受发送查询","","","1","0010206");
		menuList.add(t11);		
		TreeNode t12=new TreeNode("0010207","工作流测试模块","","/common/fileNameRedirectAction.do?toPage=portal/sample/jbpm/properties_container","1","00102");
		menuList.add(t12);
		TreeNode t13=new TreeNode("0010208","IcKey注册","","/common/fileNameRedirectAction.do?toPage=portal/netca/properties_container","1","00102");
		menuList.add(t13);
		TreeNode t14=new TreeNode("0010209","报文监控","","","0","00102");
		menuList.add(t14);

		TreeNode t15=new TreeNode("001020901","新版报文监控","","/scripts/portal/edi/docTransfer.js","1","0010209");
		menuList.add(t15);
		TreeNode t16=new TreeNode("001020902","文件接收发送查询","","/scripts/portal/edi/querySendReceiveDoc.js","1","0010209");
		menuList.add(t16);
		
		TreeNode t17=new TreeNode("00103","系统设置","","","0","001");
		menuList.add(t17);
		TreeNode t18=new TreeNode("0010302","测试Ext","","/common/fileNameRedirectAction.do?toPage=portal/test/exttest","1","00103");
		menuList.add(t18);
		// Prints the resulting JSON array to standard output.
		creatTreeListNode(menuList);
	}
	
    //创建一个TreeNode结构的方法
    public static void creatTreeListNode(List menuList) {
    	// Reads the list in order, makes the first node a root and keeps a cursor on a recently
    	// attached node. Each later node is attached to the cursor or to an ancestor reached by
    	// climbing pNode links, and a node whose id has the root's id length starts a new
    	// top-level tree.
    	log.info("进入执行");
		// Holds the finished top-level trees in the order they are closed.
		List jsonList=new ArrayList();
		TreeNode rootTreeNode=new TreeNode();
		boolean backtracked=false;//向上回溯过父节点后，当前指针改指向新加入的节点
		// Cursor node; the climb that places each new node starts from here.
		TreeNode aNode=new TreeNode();
		// Lookup from node id to node, used to follow pNode ids back to the linked instances
		// during the climb.
		Map nodeMap=new HashMap();
    	if(menuList != null){
    		for(int k=0;k<menuList.size();k++){
    			TreeNode tTreeNode=(TreeNode)menuList.get(k);
    			//放入Map中
    			nodeMap.put(tTreeNode.getId(),tTreeNode);
    			backtracked=false;
	    		if(k==0){
	    			rootTreeNode = tTreeNode;
	    			// Clearing the root's pNode gives the climb below a stopping point at the
	    			// root.
	    			rootTreeNode.setpNode(null);
	    			aNode = tTreeNode;
	    		}else{
	    			String sfuncId=tTreeNode.getId();
	    			String pfuncId="";
	    			if(tTreeNode.getpNode() != null){
	    				pfuncId = StringHelp.trimNull(tTreeNode.getpNode().getId());
	    			}
	    			String aId=aNode.getId();
	    			// While the cursor is still the root, the node goes straight under the root
	    			// whatever its parent id, and becomes the cursor.
	    			if(StringHelp.trimNull(aNode.getId()).equals(StringHelp.trimNull(rootTreeNode.getId()))){
	    				aNode = tTreeNode;
	    				rootTreeNode.addTreeNode(tTreeNode);
	    				continue;
	    			}
	    			// An id as long as the root's id closes the current tree into jsonList and
	    			// starts a new root.
	    			if(sfuncId.length()==rootTreeNode.getId().length()){
	    				//判断该节点是否属于rootTreeNode
	    				jsonList.add(rootTreeNode);
	    				rootTreeNode = tTreeNode;
	    				rootTreeNode.setpNode(null);
	    				aNode = tTreeNode;
	    				continue;
	    			}
	    			
	    			// Climbs until the cursor's id equals the node's parent id or the cursor has
	    			// no pNode; each step re-resolves the parent through nodeMap by id. Example,
	    			// assuming each pNode carries the prefix id: with cursor 00101 and new node
	    			// 00102 (parent 001), one step reaches 001 and the node is attached there.
	    			while(!pfuncId.equals(aId) && aNode.getpNode() != null){
	    				aNode = (TreeNode) nodeMap.get(aNode.getpNode().getId());
	    				aId = aNode.getId();
	    				backtracked = true;
	    			}
	    			
	    			// Without a climb the cursor stays put, so consecutive children of the same
	    			// parent all attach to it.
	    			aNode.addTreeNode(tTreeNode);
	    			if(backtracked){
	    				// After a climb the new node becomes the cursor, so nodes that follow
	    				// search from it.
	    				aNode = tTreeNode;
	    			}
	    		}
    		}
    	}
    	// The last open root is added after the loop. A null or empty list adds the empty TreeNode
    	// created above.
    	jsonList.add(rootTreeNode);
    	// json-lib serializes the collected trees. The result is only printed to standard output,
    	// never returned.
    	JSONArray jsonArray = JSONArray.fromObject(jsonList);
    	System.out.println(jsonArray);
    }
}
