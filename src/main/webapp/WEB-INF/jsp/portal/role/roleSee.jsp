<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Role ${role.roleName}</title></head>
<body>
<h1>Role ${role.roleName}</h1>
<p>Id: ${role.roleId}</p>
<p>Company: ${role.company.companyName} (${role.company.companyId})</p>
<p>Level: ${role.levelType}</p>
<p>Parent roles: ${role.parentRoleId}</p>
<p>Enabled: ${role.roleEnable}</p>
<p>Description: ${role.roleResume}</p>
<p>Created by ${role.createUser} (${role.createCompany}) on ${role.createDate}</p>
<p><a href="${pageContext.request.contextPath}/portal/initialRoleListAction.do">Roles</a></p>
</body>
</html>
