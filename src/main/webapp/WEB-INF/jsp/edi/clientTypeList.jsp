<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>EDI client types</title></head>
<body>
<h1>EDI client types</h1>
<p class="msg">${msg}</p>
<table border="1">
	<tr><th>Type</th><th>Name</th><th>Updated</th><th></th></tr>
	<c:forEach var="t" items="${splitPage.content}">
	<tr>
		<td>${t.cliType}</td><td>${t.cliTypeName}</td><td>${t.updateDate}</td>
		<td><a href="${ctx}/edi/clientTypeAction.do?action=initialEditClientType&amp;Id=${t.cliType}">Edit</a>
			<a href="${ctx}/edi/clientTypeAction.do?action=removeClientType&amp;Id=${t.cliType}">Delete</a></td>
	</tr>
	</c:forEach>
</table>
<p>Page ${splitPage.currentPage} of ${splitPage.totalPage} (${splitPage.totalRecords} types)
	<c:if test="${splitPage.currentPage > 1}"><a href="${ctx}/edi/clientTypeAction.do?action=getClientTypeList&amp;currentPage=${splitPage.currentPage - 1}">Previous</a></c:if>
	<c:if test="${splitPage.currentPage < splitPage.totalPage}"><a href="${ctx}/edi/clientTypeAction.do?action=getClientTypeList&amp;currentPage=${splitPage.currentPage + 1}">Next</a></c:if>
</p>
<p><a href="${ctx}/edi/clientTypeAction.do?action=initialAddClientType">Add a client type</a></p>
</body>
</html>
