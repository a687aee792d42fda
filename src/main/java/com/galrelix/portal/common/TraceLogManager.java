/*
 * Records an audit entry for Struts actions by wrapping their execution as AOP around-advice.
 * invoke first lets the wrapped call run. Then, only for a method named execute, it uses the
 * request's action parameter and the configured beanDesc list to decide whether the call is worth
 * logging. logSave turns the invocation arguments (the ActionConfig, any DynaActionForm and the
 * HttpServletRequest) into a LogInfo, filling in user, client address, parameters and a
 * description from the helpers below, and stores it through baseManager. A failing execute is
 * logged as well and then rethrown to the caller.
 */
package com.galrelix.portal.common;

import com.galrelix.logistics.common.action.BaseAction;
import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.to.LogInfo;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.LogManager;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.config.ActionConfig;

/**
 * 系统跟踪日志
 * 门户系统跟踪
 */

public class TraceLogManager extends BaseAction implements org.aopalliance.intercept.MethodInterceptor{
    private LogManager logManager;
    private Manager baseManager;
    boolean bool=false;
    /**
     * Descriptor entries, each read through its string form. An entry containing "[Parameter]" is
     * matched against path?method=action, any other against the action path alone; the text after
     * its first colon supplies the log name and function name (see processBeanDesc).
     */
    private List beanDesc;

    public List getBeanDesc() {
        return beanDesc;
    }

    public void setBeanDesc(List beanDesc) {
        this.beanDesc = beanDesc;
    }

    public LogManager getLogManager() {
        return logManager;
    }

    public void setLogManager(LogManager logManager) {
        this.logManager = logManager;
    }



    /**
     * Proceeds first, so logging happens only after the action has returned, and the value from
     * proceed is returned unchanged whether or not an entry is written. A null invocation yields
     * null without proceeding.
     */
    public Object invoke(MethodInvocation methodInvocation) throws Throwable {

        //日志操作
        Object returnValue=null;
        try{
            if(methodInvocation==null){
                return null;
            }
            //将控制权传递给execute方法
            returnValue = methodInvocation.proceed();
            // Argument positions 0 and 2 are cast to ActionConfig and HttpServletRequest, matching
            // the Struts execute signature; any other intercepted method skips logging entirely.
            if("execute".equals(StringHelp.trimNull(methodInvocation.getMethod().getName()))){
                ActionConfig actionConfig=(ActionConfig) methodInvocation.getArguments()[0];
                HttpServletRequest request=(HttpServletRequest)methodInvocation.getArguments()[2];
                String action= StringHelp.trimNull(request.getParameter( "action" ));

                log.info( "urlPathAndMethod="+ actionConfig.getPath()+"?method="+action );
                // Paths accepted by isSaveFunctionOperation have their action replaced by
                // doDefault so they pass the read-only filter below, e.g.
                // /portal/addFuncModelAction with action=initForm would otherwise be dropped for
                // containing init.
                boolean isFunc=isSaveFunctionOperation( StringHelp.trimNull( actionConfig.getPath() ) );
                if(isFunc){
                    action="doDefault";
                }
                boolean boolWrite=true;
                boolean loginLog=true;
                // Actions treated as reads are not logged: an empty action, one ending in get,
                // load or check, or one containing init or List (case-sensitive), such as userList
                // or initPage.
                if("".equals(StringHelp.trimNull( action ))||action.endsWith( "get" )||action.endsWith( "load" )||
                        action.endsWith("check")||action.indexOf( "init" )!=-1
                        ||action.indexOf( "List" )!=-1
                        ){
                    boolWrite=false;
                }
                // loginLog is fixed to true here, so any action containing userLogin is logged
                // even when it also hit the read filter, such as userLoginList.
                if(loginLog){//是否登录日志记录

                    if(action.indexOf( "userLogin" )!=-1){
                        boolWrite=true;
                    }
                }
                if(boolWrite&&getBeanDesc()!=null){//所有操作日志
                    String temp="";
                    boolean bool=false;
                    String operatorURlAction="";
                    int k=0;
                    // Scans beanDesc in order and stops at the first match, leaving that entry in
                    // temp. If nothing matches, no log is written and temp is discarded.
                    for(int i=0;i<getBeanDesc().size();i++){
                        temp= StringHelp.trimNull( String.valueOf( getBeanDesc().get( i ) ) );
                        k=i;
                        if(temp.indexOf( "[Parameter]" )!=-1){//action中带有参数方法
                            operatorURlAction= StringHelp.trimNull( actionConfig.getPath() )+"?method="+ StringHelp.trimNull( action );
                            if(temp.indexOf(operatorURlAction)!=-1){
                                bool=true;
                            }
                        }else{
                            operatorURlAction= StringHelp.trimNull( actionConfig.getPath());

                            if(temp.indexOf(operatorURlAction)!=-1){
                                bool=true;
                            }
                        }

                        if(bool){
                            break;
                        }
                    }
                    if(bool){
                        logSave(methodInvocation, "操作完成", "操作成功", temp);
                    }
                    // Returns here once beanDesc has been consulted; the final return below covers
                    // non-execute methods, filtered-out actions and a null beanDesc.
                    return returnValue;
                }

            }
        }catch(Exception e){
            // Only failures of execute are logged, and a null message also skips logging; the
            // exception is printed and rethrown in every case.
            if("execute".equals(StringHelp.trimNull( methodInvocation.getMethod().getName() ))){
                String err=e.getMessage();
                if(err!=null){
                    // Long messages are cut: a 250-character message becomes the 失败: prefix plus
                    // its first 180 characters, while messages of 200 characters or fewer are kept
                    // whole.
                    if(err.length()>200){
                        err="失败:"+err.substring( 0, 180 );
                    }
                    ActionConfig actionConfig=(ActionConfig) methodInvocation.getArguments()[0];
                    HttpServletRequest request=(HttpServletRequest)methodInvocation.getArguments()[2];

                    String action= StringHelp.trimNull( request.getParameter( "action" ));
                    String temp="";
                    int beanDescLocation=-1;
                    // The failure lookup takes the first entry containing the path, whether or not
                    // it carries [Parameter], and casts each entry to String. temp ends as that
                    // entry, the last entry when none matches, or an empty string when beanDesc is
                    // null or empty; processBeanDesc only uses it if it contains the function
                    // code.
                    if(getBeanDesc()!=null){
                        for(int i=0;i<getBeanDesc().size();i++){
                            temp=(String)getBeanDesc().get(i);
                            if(temp.indexOf( actionConfig.getPath())>-1){
                                beanDescLocation=i;
                                break;
                            }
                        }
                    }
                    logSave(methodInvocation, "操作失败", err, temp);
                }
            }
            e.printStackTrace();
           throw e;
        }


          return returnValue;

    }

    /**
     * Builds and stores one LogInfo, and the placeholders set first survive only where no argument
     * or descriptor overrides them. Arguments are handled in array order, which matters: the
     * ActionConfig at position 0 sets the function code before the request at position 2 appends
     * ?method=action to it, and processBeanDesc then runs against that combined code.
     */
    public void logSave(MethodInvocation methodInvocation,String logType,String exString,String beanDescEntry){
        LogInfo logInfo=new LogInfo();
        String ArgString="";
        String requestparm="";

        logInfo.setFunctionCode( "[未定义]" );
        logInfo.setFunctionResult( exString );

        //用户名称
        logInfo.setLogName( "[未定义]" );
        logInfo.setLoginName( "???" );
        logInfo.setOperateComputer( "" );//终端地址
        logInfo.setLogType( logType );

        if( methodInvocation.getArguments()!=null){
            for(int i=0;i<methodInvocation.getArguments().length;i++){

                if(methodInvocation.getArguments()[i] instanceof  ActionConfig){
                    ActionConfig actionConfig=(ActionConfig) methodInvocation.getArguments()[i];
                    processActionUrlAndName(actionConfig,logInfo);
                }
                if(methodInvocation.getArguments()[i] instanceof  DynaActionForm){
                    // A form string over 2000 characters is cut and given a closing bracket, so
                    // getArgsOfDynaActionForm still finds a ] after the [ it slices from.
                    if(methodInvocation.getArguments()[i].toString().length()>2000){
                        ArgString="FormBean: "+methodInvocation.getArguments()[i].toString().substring(0,2000)+"]";
                    }else{
                        ArgString="FormBean: "+methodInvocation.getArguments()[i];
                    }
                    ArgString=getArgsOfDynaActionForm(ArgString);
                }
                if(methodInvocation.getArguments()[i] instanceof  HttpServletRequest){
                    HttpServletRequest request=(HttpServletRequest)methodInvocation.getArguments()[i];
                    processUserNameAndRemoteIp(request,logInfo);
                    requestparm=getRequestArgs(request);
                }
            }
            // Request parameters follow the form text, e.g. "FormBean: ...]request: id=5;name=x;".
            ArgString+="request: "+requestparm;
        }

        processBeanDesc(logInfo,beanDescEntry);

       //截断参数
        String arg=ArgString;
        // Argument text stored in the log is capped at 500 characters.
        if(ArgString.length()>500){
            arg=ArgString.substring( 0, 500 );
        }
        if(arg.length()>500){
             logInfo.setFunctionArg( arg.substring( 0, 500 ) );
        }else{
             logInfo.setFunctionArg( arg );
        }
        // The result text, possibly taken from msg_ex, is also capped at 500 characters.
        if(logInfo.getFunctionResult().length()>500){
            logInfo.setFunctionResult( logInfo.getFunctionResult().substring( 0, 500 ) );
        }
        logInfo.setOperateDate( new Date());
        // The log type decides the final result text: a type containing 失败 yields 操作失败 and one
        // containing 成功 yields 操作成功, overriding exString and msg_ex. A type such as 操作完成 contains
        // neither and keeps the result as passed in. processUserNameAndRemoteIp may replace the
        // type with the request's msg attribute, so that message steers this choice.
        if(logInfo.getLogType()!=null&&logInfo.getLogType().indexOf( "失败" )!=-1){
            logInfo.setFunctionResult( "操作失败" );
        }
        if(logInfo.getLogType()!=null&&logInfo.getLogType().indexOf( "成功" )!=-1){
            logInfo.setFunctionResult( "操作成功" );
        }

        // Without baseManager the entry is only announced on standard output and is not stored.
        if(baseManager!=null){

             baseManager.addObject(logInfo);
        }else{
            System.out.println("plaese   set    properties  baseManager   of TraceLogManager bean   in applicationContext-portal-common-service.xml ");
        }      
    }

    /**
     * Same assembly as the String overload, but the descriptor is fetched by its index in
     * beanDesc, with -1 meaning none. Only the 失败 rule rewrites the result here; a type containing
     * 成功 keeps exString.
     */
    public void logSave(MethodInvocation methodInvocation,String logType,String exString,int beanDescIndex){
        LogInfo logInfo=new LogInfo();
        String ArgString="";
        String requestparm="";

        logInfo.setFunctionCode( "[未定义]" );
        logInfo.setFunctionResult( exString );

        //用户名称
        logInfo.setLogName( "[未定义]" );
        logInfo.setLoginName( "???" );
        logInfo.setOperateComputer( "" );//终端地址
        logInfo.setLogType( logType );

        if( methodInvocation.getArguments()!=null){
            for(int i=0;i<methodInvocation.getArguments().length;i++){

                if(methodInvocation.getArguments()[i] instanceof  ActionConfig){
                    ActionConfig actionConfig=(ActionConfig) methodInvocation.getArguments()[i];
                    processActionUrlAndName(actionConfig,logInfo);
                }
                if(methodInvocation.getArguments()[i] instanceof  DynaActionForm){
                    if(methodInvocation.getArguments()[i].toString().length()>2000){
                        ArgString="FormBean: "+methodInvocation.getArguments()[i].toString().substring(0,2000)+"]";
                    }else{
                        ArgString="FormBean: "+methodInvocation.getArguments()[i];
                    }
                    ArgString=getArgsOfDynaActionForm(ArgString);
                }
                if(methodInvocation.getArguments()[i] instanceof  HttpServletRequest){
                    HttpServletRequest request=(HttpServletRequest)methodInvocation.getArguments()[i];
                    processUserNameAndRemoteIp(request,logInfo);
                    requestparm=getRequestArgs(request);
                }
            }
            ArgString+="request: "+requestparm;
        }

        processBeanDesc(logInfo,beanDescIndex);

       //截断参数
        String arg=ArgString;
        if(ArgString.length()>500){
            arg=ArgString.substring( 0, 500 );
        }
        if(arg.length()>500){
            logInfo.setFunctionArg( arg.substring( 0, 500 ) );
        }else{
            logInfo.setFunctionArg( arg );
        }
        if(logInfo.getFunctionResult().length()>500){
            logInfo.setFunctionResult( logInfo.getFunctionResult().substring( 0, 500 ) );
        }

        if(logInfo.getLogType()!=null&&logInfo.getLogType().indexOf( "失败" )!=-1){
            logInfo.setFunctionResult( "操作失败" );
        }
        logInfo.setOperateDate( new Date());

        if(baseManager!=null){

             baseManager.addObject(logInfo);
        }else{
            System.out.println("plaese   set    properties  baseManager   of TraceLogManager bean   in applicationContext-portal-common-service.xml ");
        }      
    }

    /**
     * The function code becomes the full path and the function name its last segment, e.g.
     * /portal/addFuncModelAction gives addFuncModelAction; both may be replaced later by the
     * request and descriptor steps.
     */
    private void processActionUrlAndName(ActionConfig actionConfig,LogInfo logInfo){
         //Action Url and function
         logInfo.setFunctionCode( actionConfig.getPath() );
         String[] strFun=actionConfig.getPath().split("/");
         String strUrl=strFun[strFun.length-1];
         logInfo.setFunctionName( strUrl );
    }

    /**
     * Removes every comma-separated item containing PWD, in any case, between the first [ and the
     * first ], keeping the text before and after. Example: "F[name=a,userPwd=x]" slices
     * "[name=a,userPwd=x", keeps "[name=a," and returns "F[name=a,]". The input must have a [
     * before its first ], and because the [ belongs to the first item, it is dropped along with
     * that item if the item contains PWD.
     */
    private String getArgsOfDynaActionForm(String strFromArgs){
        String temp=strFromArgs.substring( strFromArgs.indexOf("["), strFromArgs.indexOf("]") );
         String[] temps=temp.split(",");
         String tempall="";
         for(int j=0;j<temps.length;j++){
             if(temps[j].toUpperCase().indexOf( "PWD" )<0){
                tempall+=temps[j]+",";
             }
         }
         return  strFromArgs.substring( 0,strFromArgs.indexOf("[") )+tempall+
                strFromArgs.substring( strFromArgs.indexOf("]") ,strFromArgs.length() );

    }

    /**
     * Takes the login identity from the session's SYSTEM_USER when a session already exists,
     * without creating one. Otherwise it reads request attributes, defaulting to -1 and ???, and
     * the userId attribute must then parse as a long.
     */
    private void processUserNameAndRemoteIp(HttpServletRequest request, LogInfo logInfo){
        User user = request.getSession(false)==null ? null : (User)request.getSession().getAttribute( "SYSTEM_USER" );
        if ( user != null ){//登陆的用户信息
            logInfo.setLoginId( user.getUserId() );
            logInfo.setLoginName( user.getUserCode());
           logInfo.setCompanyId(user.getCompany().getCompanyId());
            logInfo.setCompanyName( user.getCompany().getCompanyName() );
        } else {//未登录的信息
            logInfo.setLoginId( new Long(StringHelp.trimNull( (String)request.getAttribute( "userId" ), "-1" )) );
            logInfo.setLoginName( StringHelp.trimNull( (String)request.getAttribute( "userCode" ), "???" ) );
            logInfo.setCompanyId( StringHelp.trimNull( (String)request.getAttribute( "companyId" ), "-1" ) );
            logInfo.setCompanyName( StringHelp.trimNull( (String)request.getAttribute( "companyName" ), "???" ) );
        }

        // A non-empty msg attribute becomes the log type after its markup is removed. Each pass
        // deletes the first <...> span, so "<b>Saved</b> ok" becomes "Saved ok"; a < with no later
        // > ends the loop and stays in the text.
        if(!"".equals(StringHelp.trimNull( (String)request.getAttribute( "msg" ) ))){
            String temp=StringHelp.trimNull( (String)request.getAttribute( "msg" ) );
            String temp2;
            while(temp.indexOf( "<" )>-1&&temp.indexOf( ">", temp.indexOf( "<" ) )>-1){
                    temp2=temp.substring( 0, temp.indexOf( "<" ) );
                    temp=temp2+ temp.substring( temp.indexOf( ">", temp.indexOf( "<" ) )+1, temp.length() );
            }
            logInfo.setLogType(temp);

            //处理运行错误信息

            if(request.getAttribute( "msg_ex" )!=null){

               // msg_ex, read only when msg is set, replaces the result text, capped at 2000
               // characters; logSave later cuts it to 500 and may override it by log type.
               if(request.getAttribute( "msg_ex" ).toString().length()>2000){
                    logInfo.setFunctionResult( request.getAttribute( "msg_ex" ).toString().substring( 0, 2000 ) );
               }else{
                    logInfo.setFunctionResult(request.getAttribute( "msg_ex" ).toString());
               }
            }
           
        }
        logInfo.setOperateComputer( request.getRemoteAddr() );

        //Action Url and function 起始操作方法名称
        if(request.getParameter( "action" )!=null){
            // Appends the raw action parameter, not the doDefault substitute chosen in invoke, so
            // the descriptor lookup compares against text such as
            // /portal/addFuncModelAction?method=save.
            logInfo.setFunctionCode( logInfo.getFunctionCode()+ "?method=" +request.getParameter( "action" ));
        }
    }
     /**
      * Joins parameters as key=value; pairs, taking only the first value of each key and skipping
      * any key whose name contains PWD in any case. Their order follows the parameter map's key
      * iteration.
      */
     private String getRequestArgs(HttpServletRequest request){
         //处理系统中操作的相关传递参数
        Map params = request.getParameterMap();
		String requestparm="";
		if (params != null) {
			Iterator it = params.keySet().iterator();

			while (it.hasNext()) {
				String key = (String) it.next();
                if(key.toUpperCase().indexOf( "PWD" )<0){
				    requestparm+=key +"="+
						 request.getParameter(key) +
						 ";"       ;
                }
			}
        }
        return requestparm;
     }
     /**
      * Reads the descriptor at beanDescIndex and uses it only if it contains the current function
      * code. The text after the first colon is split at the next comma: "/a/x?method=save:Save
      * item,Items" gives log name "Save item" and function name "Items". An entry with no comma
      * after its colon cannot be parsed.
      */
     private void processBeanDesc(LogInfo logInfo,int beanDescIndex){
       //功能描述：beanDesc中以FunctionCode为键
          String map="";
          if(beanDescIndex!=-1){
              map=(String)getBeanDesc().get( beanDescIndex );
              if(map.indexOf( logInfo.getFunctionCode() )>-1){
                 map=map.substring( map.indexOf( ":" )+1, map.length() );
                 logInfo.setLogName( map.substring( 0, map.indexOf( "," ) ) );//功能描述
                 map=map.substring( map.indexOf( "," )+1, map.length() );

                 logInfo.setFunctionName( map );//功能名称
             }
          }
     }

       /**
        * Applies the same parsing to an entry passed in directly, and a null entry or one lacking
        * the function code leaves the placeholders. A plain entry such as "/a/x:Desc,Name" matches
        * only when the request had no action parameter, because the function code otherwise
        * carries ?method=....
        */
       private void processBeanDesc(LogInfo logInfo, String beanDescEntry ){
       //功能描述：beanDesc中以FunctionCode为键
          String map="";
          if(beanDescEntry!=null){
              map=beanDescEntry;
              if(map.indexOf( logInfo.getFunctionCode() )>-1){
                 map=map.substring( map.indexOf( ":" )+1, map.length() );
                 logInfo.setLogName( map.substring( 0, map.indexOf( "," ) ) );//功能描述
                 map=map.substring( map.indexOf( "," )+1, map.length() );

                 logInfo.setFunctionName( map );//功能名称
             }
          }
     }
    /**
     * True only for an exact match with one of eight fixed paths, which invoke exempts from the
     * read-only action filter.
     */
    public boolean isSaveFunctionOperation(String actionPath){
        boolean bool=false;
        if("/portal/addFuncModelAction".equals(actionPath)){
              bool=true;
        }
         if("/portal/updateFuncModelAction".equals(actionPath)){
              bool=true;
        }

        if("/portal/removeFuncModelAction".equals(actionPath)){
              bool=true;
        }
        if("/portal/authorizationRoleAction".equals(actionPath)){
              bool=true;
        }
        if("/portal/inheritRoleAction".equals(actionPath)){
              bool=true;
        }
        if("/declaration/UploadAction".equals(actionPath)){
              bool=true;
        }
        if("/portal/userLoginAction".equals(actionPath)){
              bool=true;
        }
        if("/declaration/UploadOldAction".equals(actionPath)){
              bool=true;
        }
        return bool;
    }
    /**
     * @return baseManager
     */
    public Manager getBaseManager() {
        return baseManager;
    }
    /**
     * @param baseManager 要设置的 baseManager
     */
    public void setBaseManager(Manager baseManager) {
        this.baseManager = baseManager;
    }
}
