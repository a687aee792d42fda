<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<c:set var="role" value="${companyForm.map}"/>
<html>
<head><title>Edit a role</title></head>
<body>
<h1>Edit role ${role.roleId}</h1>
<form method="post" action="${pageContext.request.contextPath}/portal/editRoleAction.do">
	<input type="hidden" name="roleId" value="${role.roleId}"/>
	<input type="hidden" name="levelType" value="${levelType}"/>
	<input type="hidden" name="parentRoleId" value="${role.parentRoleId}"/>
	<input type="hidden" name="sysType" value="${role.sysType}"/>
	<input type="hidden" name="roleType" value="${role.roleType}"/>
	<input type="hidden" name="createUser" value="${role.createUser}"/>
	<input type="hidden" name="createCompany" value="${role.createCompany}"/>
	<input type="hidden" name="createDate" value="<fmt:formatDate value="${role.createDate}" pattern="yyyy-MM-dd HH:mm:ss"/>"/>
	Company: <select name="company.companyId">
	<c:forEach var="co" items="${companyList}"><option value="${co.companyId}"<c:if test="${co.companyId == thecompanyId}"> selected="selected"</c:if>>${co.companyName}</option></c:forEach>
	</select><br/>
	Name: <input type="text" name="roleName" value="${role.roleName}"/><br/>
	Enabled: <select name="roleEnable"><option value="1">Yes</option><option value="0"<c:if test="${role.roleEnable == '0'}"> selected="selected"</c:if>>No</option></select><br/>
	Description: <input type="text" name="roleResume" value="${role.roleResume}"/><br/>
	<input type="submit" value="Save"/>
</form>
</body>
</html>
