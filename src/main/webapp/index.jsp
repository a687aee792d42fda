<jsp:forward page="/WEB-INF/jsp/portal/login.jsp"/>
