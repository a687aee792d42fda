<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>EDI clients</title></head>
<body>
<h1>EDI clients of company ${param.Id}</h1>
<p class="msg">${msg}</p>
</body>
</html>
