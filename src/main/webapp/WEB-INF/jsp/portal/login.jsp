<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>E-port portal - login</title></head>
<body>
<h1>E-port portal</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<form method="post" action="${pageContext.request.contextPath}/portal/userLoginAction.do">
	User code: <input type="text" name="userCode"/><br/>
	Password: <input type="password" name="userPwd"/><br/>
	<input type="submit" value="Log in"/>
</form>
<p><a href="${pageContext.request.contextPath}/portal/regist.jsp">Register online</a></p>
</body>
</html>
