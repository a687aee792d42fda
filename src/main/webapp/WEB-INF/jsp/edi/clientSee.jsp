<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>EDI client</title></head>
<body>
<h1>EDI client ${clientContect.clientId}</h1>
<p>Name: ${clientContect.cnName}</p>
<p>Company: ${clientContect.company.companyName} (${clientContect.company.companyId})</p>
<p>Valid: ${clientContect.valid}</p>
<p>Created: ${clientContect.createDate}</p>
<p><a href="${pageContext.request.contextPath}/edi/clientAction.do">EDI clients</a></p>
</body>
</html>
