<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="co" value="${companyContect}"/>
<html>
<head><title>Company ${co.companyId}</title></head>
<body>
<h1>Company ${co.companyId}</h1>
<p class="msg">${msg}</p>
<p>Name: ${co.companyName}<br/>
English name: ${co.engName}<br/>
Type: ${co.companyType.typeName}<br/>
State: ${co.companyState}<br/>
Customs code: ${co.customsCode}<br/>
Organisation code: ${co.orgCode}<br/>
Address: ${co.companyAddress}<br/>
Telephone: ${co.telephone}<br/>
Created by: ${co.createUser} (${co.createCompany})</p>
<h2>Contacts</h2>
<table border="1">
	<tr><th>Type</th><th>Name</th><th>Card</th><th>Telephone</th><th>Fax</th><th>Mobile</th><th>Mail</th></tr>
	<c:forEach var="ca" items="${co.companyAttachmes}">
	<tr><td>${ca.menType}</td><td>${ca.menName}</td><td>${ca.cardType} ${ca.cardId}</td><td>${ca.telPhone}</td><td>${ca.fax}</td><td>${ca.mobilePhone}</td><td>${ca.mail}</td></tr>
	</c:forEach>
</table>
<ul>
	<li><a href="${ctx}/portal/companyAction.do?action=initialEditCompany&amp;Id=${co.companyId}">Edit</a></li>
	<li><a href="${ctx}/portal/companyAction.do?action=initEditCompanyAdmin&amp;Id=${co.companyId}">Edit the administrator</a></li>
	<li><a href="${ctx}/portal/companyAction.do?action=initCompanyAuthoraztion&amp;Id=${co.companyId}">Grant function models</a></li>
	<li><a href="${ctx}/portal/companyAction.do?action=initCompanyInherit&amp;Id=${co.companyId}">Inherited roles</a></li>
	<li><a href="${ctx}/portal/companyAction.do?action=getCompanyClients&amp;Id=${co.companyId}">EDI clients</a></li>
</ul>
<form method="post" action="${ctx}/portal/companyAction.do">
	<input type="hidden" name="action" value="removeCompany"/>
	<input type="hidden" name="Id" value="${co.companyId}"/>
	<input type="submit" value="Delete"/>
</form>
</body>
</html>
