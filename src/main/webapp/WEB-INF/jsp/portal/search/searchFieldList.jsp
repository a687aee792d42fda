<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Searchable fields</title></head>
<body>
<h1>Searchable fields ${searchRoot}</h1>
<p class="msg">${msg}</p>
<form method="get" action="${ctx}/portal/searchList.do">
	<input type="hidden" name="action" value="getSearchList"/>
	Module: <input type="text" name="root" value="${searchRoot}"/> <input type="submit" value="Show fields"/>
</form>
<table>
	<tr><th>Field</th><th>Name</th><th>Type</th><th>Order</th></tr>
	<c:forEach items="${fieldList}" var="field">
		<tr><td>${field.fieldTxt}</td><td>${field.fieldName}</td><td>${field.fieldType}</td><td>${field.sortby}</td></tr>
	</c:forEach>
</table>
<c:if test="${not empty searchRoot}">
<form method="post" action="${ctx}${empty direct ? '/portal/searchList.do' : direct}">
	<input type="hidden" name="action" value="doSearchExt2"/>
	<input type="hidden" name="searchRoot" value="${searchRoot}"/>
	<input type="hidden" name="Counter" value="${Counter}"/>
	Conditions (JSON: fieldName, fieldTxt, fieldType, fieldValue, condition, andOR):<br/>
	<textarea name="outJSONXml" rows="3" cols="80"></textarea><br/>
	Save as my conditions: <input type="text" name="logSave" value="true"/>
	<input type="submit" value="Search"/>
</form>
<p><a href="${ctx}/portal/searchList.do?action=getSearchLogList&amp;searchRoot=${searchRoot}">My saved conditions</a></p>
</c:if>
</body>
</html>
