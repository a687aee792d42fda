<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Certificate bindings</title></head>
<body>
<h1>Certificate bindings</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<table border="1">
	<tr><th>Id</th><th>User id</th><th>Thumbprint</th><th>Company</th><th></th></tr>
	<c:forEach var="b" items="${splitPage.content}">
	<tr>
		<td>${b.id}</td><td>${b.userKey}</td><td>${b.certThumbPrint}</td><td>${b.company}</td>
		<td><a href="${ctx}/portal/userCertAction.do?action=initEditUserCert&amp;Id=${b.id}">Edit</a>
			<a href="${ctx}/portal/userCertAction.do?action=removeUserCert&amp;Id=${b.id}">Delete</a></td>
	</tr>
	</c:forEach>
</table>
<p>Page ${splitPage.currentPage} of ${splitPage.totalPage} (${splitPage.totalRecords} bindings)
	<c:if test="${splitPage.currentPage > 1}"><a href="${ctx}/portal/userCertAction.do?action=getUserCertList&amp;currentPage=${splitPage.currentPage - 1}">Previous</a></c:if>
	<c:if test="${splitPage.currentPage < splitPage.totalPage}"><a href="${ctx}/portal/userCertAction.do?action=getUserCertList&amp;currentPage=${splitPage.currentPage + 1}">Next</a></c:if>
</p>
<p><a href="${ctx}/portal/userCertAction.do?action=initAddUserCert">Bind a certificate</a></p>
</body>
</html>
