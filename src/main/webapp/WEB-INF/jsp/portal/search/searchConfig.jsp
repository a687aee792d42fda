<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Search configuration</title></head>
<body>
<h1>Search configuration</h1>
<p class="msg">${msg}</p>
<p class="msg_ex">${msg_ex}</p>
<p><a href="${ctx}/portal/searchList.do?action=getList">Modules</a></p>
<form method="get" action="${ctx}/portal/searchList.do">
	<input type="hidden" name="action" value="getDetailSeekList"/>
	Fields of module: <input type="text" name="root"/> Page: <input type="text" name="currentPage" value="1"/>
	<input type="submit" value="List"/>
</form>
<h2>Add or edit definitions</h2>
<form method="post" action="${ctx}/portal/searchList.do">
	<input type="hidden" name="action" value="saveSeek"/>
	Rows (JSON, e.g. [{action:'add',id:1,root:'logInfo',fieldName:'operateComputer',fieldTxt:'Address',fieldType:'s',sortby:5,leveltype:'01234',ajaxMethod:''}];
	for an edit give action 'edit' and SId):<br/>
	<textarea name="outJSONXml" rows="3" cols="80"></textarea><br/>
	<input type="submit" value="Save"/>
</form>
<h2>Delete a definition</h2>
<form method="post" action="${ctx}/portal/searchList.do">
	<input type="hidden" name="action" value="removeSeek"/>
	Row (JSON, e.g. [{SId:10000}]): <input type="text" name="outJSONXml" size="40"/>
	<input type="submit" value="Delete"/>
</form>
</body>
</html>
