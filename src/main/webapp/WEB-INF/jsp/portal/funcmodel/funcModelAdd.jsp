<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="f" value="${lazyForm.map}"/>
<html>
<head><title>Add a function model</title></head>
<body>
<h1>Add a function model under ${fatherFuncId}</h1>
<form method="post" action="${pageContext.request.contextPath}/portal/addFuncModelAction.do">
	<input type="hidden" name="parentModel" value="${fatherFuncId}"/>
	<input type="hidden" name="funcSysType" value="${f.funcSysType}"/>
	Id: <input type="text" name="funcId" value="${funcId}"/><br/>
	Code: <input type="text" name="funcCode"/><br/>
	Name: <input type="text" name="funcName"/><br/>
	URL: <input type="text" name="funcUrl"/><br/>
	Description: <input type="text" name="funcResume"/><br/>
	<input type="checkbox" name="funcIsmenu"/> Menu
	<input type="checkbox" name="funcIslast"/> Last level<br/>
	Used by levels:
	<input type="checkbox" name="funcUseType0" value="1"<c:if test="${f.funcUseType0 == '1'}"> checked="checked"</c:if>/> 0
	<input type="checkbox" name="funcUseType1" value="1"<c:if test="${f.funcUseType1 == '1'}"> checked="checked"</c:if>/> 1
	<input type="checkbox" name="funcUseType2" value="1"<c:if test="${f.funcUseType2 == '1'}"> checked="checked"</c:if>/> 2
	<input type="checkbox" name="funcUseType34" value="1"<c:if test="${f.funcUseType34 == '1'}"> checked="checked"</c:if>/> 3, 4<br/>
	<input type="submit" value="Add"/>
</form>
</body>
</html>
