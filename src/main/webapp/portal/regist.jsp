<jsp:forward page="/WEB-INF/jsp/portal/regist/regist.jsp"/>
