<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>E-port portal</title></head>
<body>
<h1>Welcome ${sessionScope.currentUserName}</h1>
<p class="msg">${msg}</p>
<p>Company: ${sessionScope.companyName} (${sessionScope.companyId})</p>
<ul>
	<li><a href="${ctx}/portal/companyAction.do?action=initialAddCompany">Add a company</a></li>
	<li><a href="${ctx}/portal/initialRoleListAction.do">Roles</a></li>
	<li><a href="${ctx}/portal/initFuncModelListAction.do">Function models</a></li>
	<li><a href="${ctx}/portal/initLogListAction.do">Operation logs</a></li>
	<li><a href="${ctx}/portal/initSearchListAction.do">Advanced search</a></li>
	<li><a href="${ctx}/edi/clientTypeAction.do">EDI client types</a></li>
	<li><a href="${ctx}/edi/clientAction.do">EDI clients</a></li>
	<li><a href="${ctx}/portal/initialUpdatePasswordAction.do">Change my password</a></li>
	<li><a href="${ctx}/portal/logoutUserAction.do">Log out</a></li>
</ul>
</body>
</html>
