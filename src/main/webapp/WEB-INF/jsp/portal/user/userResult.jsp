<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Users</title></head>
<body>
<h1>Users</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<h2>Add a user</h2>
<form method="post" action="${pageContext.request.contextPath}/portal/userAction.do">
	<input type="hidden" name="action" value="addUser"/>
	Company: <input type="text" name="company.companyId" value="${currectCompany}"/><br/>
	User code: <input type="text" name="userCode"/><br/>
	Name: <input type="text" name="userName"/><br/>
	Password: <input type="password" name="userPwd"/><br/>
	Enabled: <input type="text" name="isUse" value="1"/><br/>
	<input type="submit" value="Add"/>
</form>
<h2>Delete a user</h2>
<form method="post" action="${pageContext.request.contextPath}/portal/userAction.do">
	<input type="hidden" name="action" value="removeUser"/>
	User id: <input type="text" name="Id"/> <input type="submit" value="Delete"/>
</form>
</body>
</html>
