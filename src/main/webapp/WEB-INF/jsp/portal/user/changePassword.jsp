<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Change password</title></head>
<body>
<h1>Change password</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<form method="post" action="${pageContext.request.contextPath}/portal/updateUserPasswordAction.do">
	Old password: <input type="password" name="opwd"/><br/>
	New password: <input type="password" name="pwd1"/><br/>
	<input type="submit" value="Change"/>
</form>
<p><a href="${pageContext.request.contextPath}/portal/logoutUserAction.do">Log out</a></p>
</body>
</html>
