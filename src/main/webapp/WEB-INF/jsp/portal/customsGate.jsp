<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Customs gate</title></head>
<body>
<h1>Customs gate (${sessionScope.systemId})</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p>User: ${userCode} (id ${userId})</p>
<p>Company: ${companyName} (${companyId})</p>
<p><a href="${pageContext.request.contextPath}/portal/logoutUserAction.do">Log out</a></p>
</body>
</html>
