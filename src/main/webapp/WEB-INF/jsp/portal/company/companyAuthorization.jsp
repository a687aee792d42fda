<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Function models of ${companyName}</title></head>
<body>
<h1>Function models of ${companyName} (${companyId})</h1>
<p class="msg">${msg}</p>
<p>Role: ${roleName} (${roleId})</p>
<form method="post" action="${pageContext.request.contextPath}/portal/companyAction.do">
	<input type="hidden" name="action" value="companyAuthoraztion"/>
	<input type="hidden" name="roleId" value="${roleId}"/>
	<c:forEach var="m" items="${funcModelList}">
	<input type="checkbox" name="rightCheckBox" value="${m.id}"<c:if test="${m.count == '1'}"> checked="checked"</c:if>/> ${m.id} ${m.funcName}<br/>
	</c:forEach>
	<input type="submit" value="Save"/>
</form>
</body>
</html>
