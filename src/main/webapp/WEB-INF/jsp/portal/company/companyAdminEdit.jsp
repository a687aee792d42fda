<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<c:set var="u" value="${userContent}"/>
<html>
<head><title>Administrator of ${u.company.companyName}</title></head>
<body>
<h1>Administrator of ${u.company.companyName} (${u.company.companyId})</h1>
<p class="msg">${msg}</p>
<form method="post" action="${pageContext.request.contextPath}/portal/editCompanyAdminAction.do">
	<input type="hidden" name="userId" value="${u.userId}"/>
	<input type="hidden" name="company.companyId" value="${u.company.companyId}"/>
	<input type="hidden" name="createTime" value="${fn:substring(u.createTime, 0, 19)}"/>
	<c:forTokens var="f" delims="," items="userLoginType,isModifyPwd,createUser,createCompany,userPwd2">
	<input type="hidden" name="${f}" value="${u[f]}"/>
	</c:forTokens>
	<c:forTokens var="f" delims="," items="userCode,userName,userDpt,userDuty,userTel,mobile,EMail,cardType,cardId">
	${f}: <input type="text" name="${f}" value="${u[f]}"/><br/>
	</c:forTokens>
	Password: <input type="password" name="userPwd" value="${u.userPwd}"/><br/>
	Sex: <select name="userSex">
		<option value="1"<c:if test="${userSex == '1'}"> selected="selected"</c:if>>male</option>
		<option value="0"<c:if test="${userSex == '0'}"> selected="selected"</c:if>>female</option>
	</select><br/>
	Enabled: <select name="isUse">
		<option value="1"<c:if test="${isUse == '1'}"> selected="selected"</c:if>>yes</option>
		<option value="0"<c:if test="${isUse == '0'}"> selected="selected"</c:if>>no</option>
	</select><br/>
	<input type="submit" value="Save"/>
</form>
</body>
</html>
