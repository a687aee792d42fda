<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Operation logs</title></head>
<body>
<h1>Operation logs</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p>User: ${loginNameSave} From: ${beginDateSave} To: ${endDateSave}</p>
<display:table name="${splitPage.content}" id="row" decorator="com.galrelix.portal.user.displaytag.logListDecorator">
	<display:column property="logCode" title="No."/>
	<display:column property="loginName" title="User"/>
	<display:column property="companyName" title="Company"/>
	<display:column property="logName" title="Operation"/>
	<display:column property="functionName" title="Function"/>
	<display:column property="functionCode" title="Request"/>
	<display:column property="logType" title="Message"/>
	<display:column property="functionResult" title="Result"/>
	<display:column property="operateComputer" title="Address"/>
	<display:column property="operateDate" title="Time"/>
</display:table>
<p>Page ${splitPage.currentPage} of ${splitPage.totalPage} (${splitPage.totalRecords} logs)
	<c:if test="${splitPage.currentPage > 1}"><a href="${ctx}/portal/initLogListAction.do?currentPage=${splitPage.currentPage - 1}">Previous</a></c:if>
	<c:if test="${splitPage.currentPage < splitPage.totalPage}"><a href="${ctx}/portal/initLogListAction.do?currentPage=${splitPage.currentPage + 1}">Next</a></c:if>
</p>
<h2>Advanced search</h2>
<p><a href="${ctx}/portal/initSearchListAction.do?root=logInfo&amp;level=${sessionScope.userLoginType}&amp;direct=/portal/initLogListAction.do">Searchable fields</a>
	<a href="${ctx}/portal/initLogListAction.do?init=1">Clear the conditions</a></p>
<form method="post" action="${ctx}/portal/initLogListAction.do">
	<input type="hidden" name="searchRoot" value="logInfo"/>
	Conditions (JSON, e.g. [{fieldName:'loginName',fieldTxt:'User code',fieldType:'s',fieldValue:'SUPER',condition:'like',andOR:'and'}]):<br/>
	<textarea name="outJSONXml" rows="3" cols="80"></textarea><br/>
	Save as my conditions: <input type="text" name="logSave" value="true"/>
	<input type="submit" value="Search"/>
</form>
</body>
</html>
