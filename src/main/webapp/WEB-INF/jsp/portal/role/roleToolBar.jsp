<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Roles</title></head>
<body>
<a href="${ctx}/portal/initialRoleListAction.do?init=1">List</a>
<a href="${ctx}/portal/initialAddRoleAction.do">Add</a>
<c:if test="${companyList != null}">
<p>Companies:</p>
<ul>
	<c:forEach var="co" items="${companyList}"><li>${co.companyName} (${co.companyId})</li></c:forEach>
</ul>
</c:if>
</body>
</html>
