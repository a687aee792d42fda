<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>EDI client types</title></head>
<body>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p><a href="${pageContext.request.contextPath}/edi/clientTypeAction.do">Client types</a></p>
</body>
</html>
