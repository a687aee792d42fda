<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>EDI clients</title></head>
<body>
<h1>EDI clients</h1>
<p class="msg">${msg}</p>
<p><a href="${ctx}/edi/clientAction.do?action=getClientList">Client list (JSON)</a>
	<a href="${ctx}/edi/clientAction.do?action=initialAddClient">Companies (JSON)</a></p>
<form method="get" action="${ctx}/edi/clientAction.do">
	Client id: <input type="text" name="Id"/>
	<select name="action">
		<option value="initialSeeClient">View</option>
		<option value="initialEditClient">Edit data (JSON)</option>
		<option value="removeClient">Delete</option>
	</select>
	<input type="submit" value="Go"/>
</form>
<form method="post" action="${ctx}/edi/clientAction.do">
	<select name="action">
		<option value="addClient">Add</option>
		<option value="editClient">Save</option>
	</select><br/>
	<textarea name="outJSONXml" rows="4" cols="80">[{"clientId":"","cnName":"","valid":"Y","company":{"companyId":""}}]</textarea><br/>
	<input type="submit" value="Send"/>
</form>
</body>
</html>
