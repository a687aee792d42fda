<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Roles</title></head>
<body>
<h1>Roles</h1>
<p class="msg">${msg}</p>
<display:table name="${splitPage.content}" id="row" decorator="com.galrelix.portal.role.displaytag.RoleListDecorator">
	<display:column property="roleId" title="Id"/>
	<display:column property="roleName" title="Name"/>
	<display:column property="company.companyName" title="Company"/>
	<display:column property="levelType" title="Inherits"/>
	<display:column property="parentRoleId" title="Parent roles"/>
	<display:column property="roleEnable" title="Enabled"/>
	<display:column title="">
		<a href="${ctx}/portal/initialSeeRoleAction.do?Id=${row.roleId}">View</a>
		<a href="${ctx}/portal/initialEditRoleAction.do?Id=${row.roleId}">Edit</a>
		<a href="${ctx}/portal/initialInheritRoleAction.do?Id=${row.roleId}">Inherit</a>
		<a href="${ctx}/portal/removeRoleAction.do?Id=${row.roleId}">Delete</a>
	</display:column>
</display:table>
<p>Page ${splitPage.currentPage} of ${splitPage.totalPage} (${splitPage.totalRecords} roles)
	<c:if test="${splitPage.currentPage > 1}"><a href="${ctx}/portal/initialRoleListAction.do?currentPage=${splitPage.currentPage - 1}">Previous</a></c:if>
	<c:if test="${splitPage.currentPage < splitPage.totalPage}"><a href="${ctx}/portal/initialRoleListAction.do?currentPage=${splitPage.currentPage + 1}">Next</a></c:if>
</p>
<p><a href="${ctx}/portal/initialAddRoleAction.do">Add a role</a> <a href="${ctx}/portal/initRoleToolBarJSPAction.do">Toolbar</a></p>
</body>
</html>
