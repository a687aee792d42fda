<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Add a client type</title></head>
<body>
<h1>Add a client type</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<form method="post" action="${pageContext.request.contextPath}/edi/clientTypeAction.do">
	<input type="hidden" name="action" value="addClientType"/>
	Type: <input type="text" name="cliType" value="${param.cliType}"/><br/>
	Name: <input type="text" name="cliTypeName" value="${param.cliTypeName}"/><br/>
	<input type="submit" value="Add"/>
</form>
<p><a href="${pageContext.request.contextPath}/edi/clientTypeAction.do">Client types</a></p>
</body>
</html>
