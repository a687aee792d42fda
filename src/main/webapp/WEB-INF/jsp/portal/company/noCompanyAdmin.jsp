<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>No administrator</title></head>
<body>
<h1>Company ${param.Id} has no administrator</h1>
<p class="msg">${msg}</p>
</body>
</html>
