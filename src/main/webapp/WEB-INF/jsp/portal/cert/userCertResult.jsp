<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Certificate bindings</title></head>
<body>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p><a href="${pageContext.request.contextPath}/portal/userCertAction.do">Certificate bindings</a></p>
</body>
</html>
