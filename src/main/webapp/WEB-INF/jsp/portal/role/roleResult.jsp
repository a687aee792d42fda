<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Roles</title></head>
<body>
<h1>Roles</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p>${addCompanyId}</p>
<p><a href="${pageContext.request.contextPath}/portal/initialRoleListAction.do">Roles</a></p>
</body>
</html>
