<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Function models</title></head>
<body>
<h1>Function models</h1>
<p class="msg">${msg}</p>
<c:if test="${refreshtree == '1'}"><p><a href="${pageContext.request.contextPath}/portal/loadFuncModelTreeAction.do?id=0">Reload the tree</a></p></c:if>
<p><a href="${pageContext.request.contextPath}/portal/initFuncModelListAction.do">Function models</a></p>
</body>
</html>
