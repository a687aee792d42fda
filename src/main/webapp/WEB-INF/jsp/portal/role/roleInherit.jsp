<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Inherited roles of ${roleName}</title></head>
<body>
<h1>Roles inherited by ${roleName} (${roleId})</h1>
<p class="msg">${msg}</p>
<form method="post" action="${pageContext.request.contextPath}/portal/inheritRoleAction.do">
	<input type="hidden" name="roleId" value="${roleId}"/>
	<c:forEach var="r" items="${parentRoles}">
	<input type="checkbox" name="selectedmodule" value="${r.roleId}" checked="checked"/> ${r.roleName} (${r.roleId})<br/>
	</c:forEach>
	<c:forEach var="r" items="${permitList}">
	<input type="checkbox" name="selectedmodule" value="${r.roleId}"/> ${r.roleName} (${r.roleId})<br/>
	</c:forEach>
	<input type="submit" value="Save"/>
</form>
<p><a href="${pageContext.request.contextPath}/portal/initialRoleListAction.do">Roles</a></p>
</body>
</html>
