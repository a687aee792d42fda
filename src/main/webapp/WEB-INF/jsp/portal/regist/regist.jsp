<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Register online</title></head>
<body>
<h1>Register online</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<form method="post" action="${pageContext.request.contextPath}/portal/userRegistAction.do">
	<input type="hidden" name="action" value="useOnlieRegist"/>
	Business type (0: the user code is the organisation code): <input type="text" name="bussieType" value="${param.bussieType}"/><br/>
	User code: <input type="text" name="userCode" value="${param.userCode}"/><br/>
	Name: <input type="text" name="userName" value="${param.userName}"/><br/>
	Password: <input type="password" name="userPwd"/><br/>
	Organisation code: <input type="text" name="orgCode" value="${param.orgCode}"/><br/>
	Organisation type: <input type="text" name="orgType" value="${param.orgType}"/><br/>
	Role ids (comma separated): <input type="text" name="roleIds" value="${param.roleIds}"/><br/>
	<input type="submit" value="Register"/>
</form>
<h2>Change password with e-mail</h2>
<form method="post" action="${pageContext.request.contextPath}/portal/userRegistAction.do">
	<input type="hidden" name="action" value="update"/>
	<input type="hidden" name="update" value="1"/>
	E-mail: <input type="text" name="email"/><br/>
	Old password: <input type="password" name="oldPassword"/><br/>
	New password: <input type="password" name="userPwd"/><br/>
	<input type="submit" value="Change"/>
</form>
<p><a href="${pageContext.request.contextPath}/">Log in</a></p>
</body>
</html>
