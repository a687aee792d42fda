<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Bind a certificate</title></head>
<body>
<h1>Bind a certificate</h1>
<form method="post" action="${ctx}/portal/userCertAction.do">
	<input type="hidden" name="action" value="addUserCert"/>
	Company: <select name="company">
		<c:forEach var="co" items="${companyList}"><option value="${co.companyName}">${co.companyName}</option></c:forEach>
	</select><br/>
	User: <select name="userKey">
		<c:forEach var="u" items="${userList}"><option value="${u.userId}">${u.userName} (${u.userCode})</option></c:forEach>
	</select><br/>
	Certificate thumbprint: <input type="text" name="certThumbPrint" size="50"/><br/>
	<input type="submit" value="Bind"/>
</form>
<p><a href="${ctx}/portal/userCertAction.do">Certificate bindings</a></p>
</body>
</html>
