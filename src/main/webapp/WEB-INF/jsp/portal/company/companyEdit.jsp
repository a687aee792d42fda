<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="co" value="${lazyForm.map}"/>
<html>
<head><title>Edit company ${co.companyId}</title></head>
<body>
<h1>Edit company ${co.companyId}</h1>
<p class="msg">${msg}</p>
<form method="post" action="${ctx}/portal/companyAction.do">
	<input type="hidden" name="action" value="editCompany"/>
	<input type="hidden" name="companyId" value="${co.companyId}"/>
	<input type="hidden" name="originateDate" value="${fn:substring(co.originateDate, 0, 19)}"/>
	Type: <select name="companyType3">
		<c:forEach var="t" items="${companyTypeList}">
		<option value="${t.typeId}"<c:if test="${t.typeId == companyTypeId}"> selected="selected"</c:if>>${t.typeName}</option>
		</c:forEach>
	</select><br/>
	<c:forTokens var="f" delims="," items="companyName,engName,english,companyState,customsCode,orgCode,eportCard,companyAddress,postCode,telephone,homePage,comapnyBank,bankCount,bussinessCode,bussinessScope,approvalCode,countryExaminesCode,taxRegistrationCode,maritimeAffairCode,forntierInspectionCode,foreignTradeCode,portOfficeEntryCode,outSideEnterCode,trafficCode">
	${f}: <input type="text" name="${f}" value="${co[f]}"/><br/>
	</c:forTokens>
	<h2>Contacts</h2>
	<c:forEach begin="0" end="2" varStatus="s">
	<c:set var="ca" value="${s.index == 0 ? companyAttachme0 : (s.index == 1 ? companyAttachme1 : companyAttachme2)}"/>
	<p><input type="hidden" name="menType" value="${s.index}"/>
	Contact ${s.index}: name <input type="text" name="menName" value="${ca.menName}"/>
	card type <input type="text" name="cardType" value="${ca.cardType}"/>
	card id <input type="text" name="cardId" value="${ca.cardId}"/>
	telephone <input type="text" name="telPhone" value="${ca.telPhone}"/>
	fax <input type="text" name="fax" value="${ca.fax}"/>
	mobile <input type="text" name="mobilePhone" value="${ca.mobilePhone}"/>
	mail <input type="text" name="mail" value="${ca.mail}"/></p>
	</c:forEach>
	<input type="submit" value="Save"/>
</form>
<p>Administrator: ${userContent.userCode} ${userContent.userName}
	(<a href="${ctx}/portal/companyAction.do?action=initEditCompanyAdmin&amp;Id=${co.companyId}">edit</a>)</p>
<p>Contacts on record: <c:forEach var="a" items="${attachmeList}">${a.menName}; </c:forEach></p>
</body>
</html>
