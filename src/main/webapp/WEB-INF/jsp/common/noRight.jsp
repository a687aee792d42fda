<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>No right</title></head>
<body>
<h1>You have no right to do this</h1>
<p class="msg">${msg}</p>
<p class="message">Reason code: ${message}</p>
</body>
</html>
