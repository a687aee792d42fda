<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Edit a client type</title></head>
<body>
<h1>Edit client type ${clientTypeContect.cliType}</h1>
<form method="post" action="${pageContext.request.contextPath}/edi/clientTypeAction.do">
	<input type="hidden" name="action" value="editClientType"/>
	<input type="hidden" name="cliType" value="${clientTypeContect.cliType}"/>
	Name: <input type="text" name="cliTypeName" value="${clientTypeContect.cliTypeName}"/><br/>
	<input type="submit" value="Save"/>
</form>
<p><a href="${pageContext.request.contextPath}/edi/clientTypeAction.do">Client types</a></p>
</body>
</html>
