<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Change a certificate binding</title></head>
<body>
<h1>Change certificate binding ${lazyForm.map.id}</h1>
<form method="post" action="${pageContext.request.contextPath}/portal/userCertAction.do">
	<input type="hidden" name="action" value="updateUserCert"/>
	<input type="hidden" name="id" value="${lazyForm.map.id}"/>
	User id: <input type="text" name="userKey" value="${lazyForm.map.userKey}"/><br/>
	Certificate thumbprint: <input type="text" name="certThumbPrint" value="${lazyForm.map.certThumbPrint}" size="50"/><br/>
	Company: <input type="text" name="company" value="${lazyForm.map.company}"/><br/>
	<input type="submit" value="Save"/>
</form>
<p><a href="${pageContext.request.contextPath}/portal/userCertAction.do">Certificate bindings</a></p>
</body>
</html>
