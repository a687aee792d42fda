<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Add a role</title></head>
<body>
<h1>Every company already has its administrator role</h1>
<p><a href="${pageContext.request.contextPath}/portal/initialRoleListAction.do">Roles</a></p>
</body>
</html>
