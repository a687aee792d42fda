<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Companies</title></head>
<body>
<h1>Companies</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p><a href="${pageContext.request.contextPath}/portal/companyAction.do?action=initialAddCompany">Add a company</a>
<c:if test="${not empty Id}"> | <a href="${pageContext.request.contextPath}/portal/companyAction.do?action=initialSeeCompany&amp;Id=${Id}">Company ${Id}</a></c:if></p>
</body>
</html>
