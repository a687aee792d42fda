<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Function models</title></head>
<body>
<h1>Function models</h1>
<p class="msg">${msg}</p>
<form method="post" action="${ctx}/portal/removeFuncModelAction.do">
<display:table name="${splitPage.content}" id="row">
	<display:column title=""><input type="checkbox" name="chkButton" value="${row.funcId}&amp;${row.funcName}"/></display:column>
	<display:column property="funcId" title="Id"/>
	<display:column property="funcCode" title="Code"/>
	<display:column property="funcName" title="Name"/>
	<display:column property="funcSysType" title="System"/>
	<display:column property="funcIsmenu" title="Menu"/>
	<display:column property="funcUrl" title="URL"/>
	<display:column title="">
		<a href="${ctx}/portal/initEditFuncModelAction.do?funcModelId=${row.funcId}">Edit</a>
		<a href="${ctx}/portal/funcmodel/initAddFuncModelAction.do?funcId=${row.funcId}">Add a child</a>
		<a href="${ctx}/portal/removeFuncModelAction.do?funcId=${row.funcId}">Delete</a>
	</display:column>
</display:table>
<input type="submit" value="Delete the ticked"/>
</form>
<p>Page ${splitPage.currentPage} of ${splitPage.totalPage} (${splitPage.totalRecords} function models)
	<c:if test="${splitPage.currentPage > 1}"><a href="${ctx}/portal/initFuncModelListAction.do?currentPage=${splitPage.currentPage - 1}">Previous</a></c:if>
	<c:if test="${splitPage.currentPage < splitPage.totalPage}"><a href="${ctx}/portal/initFuncModelListAction.do?currentPage=${splitPage.currentPage + 1}">Next</a></c:if>
</p>
</body>
</html>
