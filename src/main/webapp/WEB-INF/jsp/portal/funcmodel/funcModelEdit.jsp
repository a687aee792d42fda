<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<c:set var="f" value="${lazyForm.map}"/>
<html>
<head><title>Edit a function model</title></head>
<body>
<h1>Edit function model ${funcModelId}</h1>
<form method="post" action="${pageContext.request.contextPath}/portal/updateFuncModelAction.do">
	<input type="hidden" name="funcId" value="${f.funcId}"/>
	<input type="hidden" name="parentModel" value="${fatherFuncId}"/>
	System: <input type="text" name="funcSysType" value="${f.funcSysType}"/><br/>
	Code: <input type="text" name="funcCode" value="${fn:escapeXml(f.funcCode)}"/><br/>
	Name: <input type="text" name="funcName" value="${fn:escapeXml(f.funcName)}"/><br/>
	URL: <input type="text" name="funcUrl" value="${fn:escapeXml(f.funcUrl)}"/><br/>
	Description: <input type="text" name="funcResume" value="${fn:escapeXml(f.funcResume)}"/><br/>
	<input type="checkbox" name="funcIsmenu"<c:if test="${f.funcIsmenu == 'on'}"> checked="checked"</c:if>/> Menu
	<input type="checkbox" name="funcIslast"<c:if test="${f.funcIslast == 'on'}"> checked="checked"</c:if>/> Last level<br/>
	Used by levels:
	<input type="checkbox" name="funcUseType0" value="1"<c:if test="${f.funcUseType0 == '1'}"> checked="checked"</c:if>/> 0
	<input type="checkbox" name="funcUseType1" value="1"<c:if test="${f.funcUseType1 == '1'}"> checked="checked"</c:if>/> 1
	<input type="checkbox" name="funcUseType2" value="1"<c:if test="${f.funcUseType2 == '1'}"> checked="checked"</c:if>/> 2
	<input type="checkbox" name="funcUseType34" value="1"<c:if test="${f.funcUseType34 == '1'}"> checked="checked"</c:if>/> 3, 4<br/>
	<input type="submit" value="Save"/>
</form>
</body>
</html>
