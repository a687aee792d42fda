<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Register online</title></head>
<body>
<h1>Register online</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p>User code: ${userCode}, password: ${userPwd}</p>
<p><a href="${pageContext.request.contextPath}/">Log in</a></p>
</body>
</html>
