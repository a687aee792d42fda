<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Add a role</title></head>
<body>
<h1>Add a role</h1>
<p class="msg">${msg}</p>
<form method="post" action="${pageContext.request.contextPath}/portal/addRoleAction.do">
	Company: <select name="company.companyId">
	<c:forEach var="co" items="${companyList}"><option value="${co.companyId}">${co.companyName}</option></c:forEach>
	</select><br/>
	Name: <input type="text" name="roleName"/><br/>
	Enabled: <select name="roleEnable"><option value="1">Yes</option><option value="0">No</option></select><br/>
	Description: <input type="text" name="roleResume"/><br/>
	<input type="submit" value="Add"/>
</form>
</body>
</html>
