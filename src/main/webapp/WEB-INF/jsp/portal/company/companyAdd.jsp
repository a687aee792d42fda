<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Add a company</title></head>
<body>
<h1>Add a company</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<form method="post" action="${ctx}/portal/companyAction.do">
	<input type="hidden" name="action" value="addCompany"/>
	Company id: <input type="text" name="companyId"/><br/>
	Name: <input type="text" name="companyName"/><br/>
	English name: <input type="text" name="engName"/><br/>
	Customs code: <input type="text" name="customsCode"/><br/>
	Type: <select name="companyType2">
		<c:forEach var="t" items="${companyTypeList}">
		<option value="${t.typeId}"<c:if test="${t.typeId == companyTypeId}"> selected="selected"</c:if>>${t.typeName}</option>
		</c:forEach>
	</select><br/>
	Pay types: <c:forEach var="p" items="${payTypeList}">${p.typeName}; </c:forEach>
	<h2>Contacts</h2>
	<c:forEach begin="0" end="2" varStatus="s">
	<c:set var="ca" value="${s.index == 0 ? ca1 : (s.index == 1 ? ca2 : ca3)}"/>
	<p><input type="hidden" name="menType" value="${s.index}"/>
	Contact ${s.index}: name <input type="text" name="menName" value="${ca.menName}"/>
	card type <input type="text" name="cardType" value="${ca.cardType}"/>
	card id <input type="text" name="cardId" value="${ca.cardId}"/>
	telephone <input type="text" name="telPhone" value="${ca.telPhone}"/>
	fax <input type="text" name="fax" value="${ca.fax}"/>
	mobile <input type="text" name="mobilePhone" value="${ca.mobilePhone}"/>
	mail <input type="text" name="mail" value="${ca.mail}"/></p>
	</c:forEach>
	<h2>Administrator</h2>
	User code: <input type="text" name="userCode" value="${user.userCode}"/><br/>
	Name: <input type="text" name="userName" value="${user.userName}"/><br/>
	Password: <input type="password" name="userPwd"/><br/>
	Department: <input type="text" name="userDpt" value="${user.userDpt}"/><br/>
	Duty: <input type="text" name="userDuty" value="${user.userDuty}"/><br/>
	Telephone: <input type="text" name="userTel" value="${user.userTel}"/><br/>
	Mobile: <input type="text" name="mobile" value="${user.mobile}"/><br/>
	E-mail: <input type="text" name="EMail" value="${user.EMail}"/><br/>
	<input type="submit" value="Add"/>
</form>
<h2>Import companies from an Excel file (.xls)</h2>
<form method="post" enctype="multipart/form-data" action="${ctx}/portal/companyAction.do?action=batchsave">
	<input type="file" name="attachment"/> <input type="submit" value="Import"/>
</form>
<h2>Register a company online</h2>
<form method="post" action="${ctx}/portal/companyAction.do">
	<input type="hidden" name="action" value="onLineSaveCompany"/>
	Company id: <input type="text" name="companyId"/><br/>
	Name: <input type="text" name="companyName"/><br/>
	Customs code: <input type="text" name="customsCode"/><br/>
	Operator role id: <input type="text" name="operRoleId"/><br/>
	Enterprise type: <input type="text" name="enterpriseType"/><br/>
	<input type="submit" value="Register"/>
</form>
</body>
</html>
