<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Function models</title></head>
<body>
<h1>Function models</h1>
<p class="msg">${msg}</p>
<p><a href="${pageContext.request.contextPath}/portal/initFuncModelListAction.do">Function models</a></p>
</body>
</html>
