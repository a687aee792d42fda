/*
 * Exercises role management as the super user: the JSON grid (list, add, edit, remove), the add,
 * edit, view, delete and inherit forms, the role toolbar, and customs district records handled
 * through the same grid action. Roles are seeded with role, which writes PARNET_ROLE_ID as a
 * semicolon-separated list of parent ids and LEVEL_TYPE as a one-character string. Grid posts send
 * an action name and a JSON array in outJSONXml, and results are checked both in the response text
 * and in the PORTAL tables. Setup adds the company ROLETEST and a user ROLEADMIN1 holding role
 * 430, whose toolbar is checked later.
 */
package com.galrelix.portal.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** Roles (grid, forms, inheritance, toolbar) and customs districts. */
public class RoleTest extends WebTestCase {

	@BeforeClass
	public static void rows() {
		// ROLETEST is the company every role seeded by role belongs to and the one the toolbar
		// must show to ROLEADMIN1.
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, ENG_NAME, TYPE_ID, COMPANY_STATE) values ('ROLETEST', 'Role test company', 'ROLETEST', 11, '3')");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (9381, 'ROLEADMIN1', 'E-port system admin', 'F35364BC808B079853DE5A1E343E7159', '1', '1', '1', 'GALRELIX')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (9381, 430)");
	}

	@Before
	public void login() throws Exception {
		loginSuper();
	}

	/**
	 * Inserts an enabled role created by SUPER; parents is stored as given, so "" means none and
	 * "a;b" names two parents.
	 */
	private static void role(long id, String name, String level, String parents) {
		jdbc.update("insert into PORTAL.T_BASE_ROLE (ROLE_ID, COMPANY_ID, ROLE_NAME, PARNET_ROLE_ID, ROLE_ENABLE, LEVEL_TYPE, CREATE_USER, CREATE_COMPANY, CREATE_DATE)"
				+ " values (?, 'ROLETEST', ?, ?, '1', ?, 'SUPER', 'GALRELIX', CURRENT_TIMESTAMP)", id, name, parents, level);
	}

	private static int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void listRoles() throws Exception {
		role(9310, "Listed role", "1", "");
		// LEVEL_TYPE is compared as text, so levels '0', '1' and '2' are counted; the grid and the
		// page must both report this total, and role 9310 at level '1' is among them.
		int visible = count("select count(*) from PORTAL.T_BASE_ROLE where LEVEL_TYPE between '0' and '2'");
		String json = get("/portal/roleAction.do?action=getList");
		// A grid reply is expected to start with "200 " and a List array and to end with the
		// total.
		assertTrue(json, json.startsWith("200 {List:[") && json.contains("\"roleName\":\"Listed role\"") && json.contains("totalRecords:" + visible + "}"));
		assertTrue(get("/portal/roleAction.do").contains("totalRecords:" + visible));
		String page = get("/portal/initialRoleListAction.do?init=1");
		// The page shows this level-1 role's name in bold blue and links to it by Id.
		assertTrue(page, page.contains("<font color='#0000FF'><b>Listed role</b></font>") && page.contains("Id=9310"));
		assertTrue(page, page.contains("(" + visible + " roles)"));
	}

	@Test
	public void listRolesAfterOwnRoleDisabled() throws Exception {
		// A user whose only role is disabled after login must still get a grid list back, not an
		// error.
		role(9390, "Disabled later", "1", "430");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (9390, 'ROLEUSER67', 'F35364BC808B079853DE5A1E343E7159', '1', '1', '1', 'GALRELIX')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (9390, 9390)");
		assertTrue(login("ROLEUSER67", "super123").contains("Welcome"));
		// Done after login, so the session was built while the role was still enabled.
		jdbc.update("update PORTAL.T_BASE_ROLE set ROLE_ENABLE='0' where ROLE_ID=9390");
		String json = get("/portal/roleAction.do?action=getList");
		assertTrue(json, json.startsWith("200 {List:["));
	}

	@Test
	public void addAndEditRolesInTheGrid() throws Exception {
		// An empty roleId with action "add" creates a role; it is stored with LEVEL_TYPE '1' and
		// found afterwards by name to get its generated id.
		String answer = post("/portal/roleAction.do", "action", "save", "outJSONXml",
				"[{\"action\":\"add\",\"id\":1,\"roleId\":\"\",\"companyId\":\"***\",\"roleName\":\"Grid role\",\"roleEnable\":\"1\"}]");
		assertTrue(answer, answer.contains(message("portal.role.add.ok", "Grid role")));
		long id = jdbc.queryForObject("select ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_NAME='Grid role'", Long.class);
		assertEquals("1", rows("select LEVEL_TYPE from PORTAL.T_BASE_ROLE where ROLE_ID=?", id).get(0).get("LEVEL_TYPE"));
		// Action "edit" with that id updates the row; roleEnable "0" is then checked in the table.
		answer = post("/portal/roleAction.do", "action", "save", "outJSONXml", "[{\"action\":\"edit\",\"id\":1,\"roleId\":" + id
				+ ",\"companyId\":\"***\",\"roleName\":\"Grid role 2\",\"roleEnable\":\"0\",\"levelType\":\"1\"}]");
		assertTrue(answer, answer.contains("Role Grid role 2 saved."));
		assertEquals("0", rows("select ROLE_ENABLE from PORTAL.T_BASE_ROLE where ROLE_NAME='Grid role 2'").get(0).get("ROLE_ENABLE"));
	}

	@Test
	public void addRoleWithTheForm() throws Exception {
		String page = get("/portal/initialAddRoleAction.do");
		// ROLETEST is offered as an option on the add form before the add.
		assertTrue(page, page.contains("<option value=\"ROLETEST\">Role test company</option>"));
		String answer = post("/portal/addRoleAction.do", "company.companyId", "ROLETEST", "roleName", "Form role", "roleEnable", "1", "roleResume", "r");
		assertTrue(answer, answer.contains("Role Form role added."));
		assertEquals(1, count("select count(*) from PORTAL.T_BASE_ROLE where ROLE_NAME='Form role' and COMPANY_ID='ROLETEST' and ROLE_RESUME='r'"));
		// Once a role has been added through the form for ROLETEST, the form no longer offers that
		// company.
		assertFalse(get("/portal/initialAddRoleAction.do").contains("value=\"ROLETEST\""));
	}

	@Test
	public void editViewAndDeleteRoleWithTheForms() throws Exception {
		// Parent 1185 must come back in the edit form's parentRoleId field.
		role(9340, "Edited role", "4", "1185");
		String page = get("/portal/initialEditRoleAction.do?Id=9340");
		assertTrue(page, page.contains("value=\"Edited role\"") && page.contains("name=\"parentRoleId\" value=\"1185\""));
		String answer = post("/portal/editRoleAction.do", "roleId", "9340", "company.companyId", "ROLETEST", "roleName", "Edited role 2",
				"roleEnable", "1", "levelType", "4", "parentRoleId", "1185", "createDate", "2020-01-02 03:04:05");
		assertTrue(answer, answer.contains("Role Edited role 2 saved."));
		assertEquals("Edited role 2", rows("select ROLE_NAME from PORTAL.T_BASE_ROLE where ROLE_ID=9340").get(0).get("ROLE_NAME"));
		assertTrue(get("/portal/initialSeeRoleAction.do?Id=9340").contains("<h1>Role Edited role 2</h1>"));
		assertTrue(get("/portal/removeRoleAction.do?Id=9340").contains("Role Edited role 2 deleted."));
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_ROLE where ROLE_ID=9340"));
		role(9341, "Grid deleted", "4", "");
		// The grid delete takes a JSON array of roleId and roleName pairs.
		answer = post("/portal/roleAction.do", "action", "remove", "outJSONXml", "[{\"roleId\":9341,\"roleName\":\"Grid deleted\"}]");
		assertTrue(answer, answer.contains("Role Grid deleted deleted."));
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_ROLE where ROLE_ID=9341"));

		// A level-2 role with no users is deleted through the form link.
		role(9342, "Unused admin role", "2", "");
		assertTrue(get("/portal/removeRoleAction.do?Id=9342").contains("Role Unused admin role deleted."));

		// Deleting 9344 must strip it from each heir's parent list: 9345 goes from "93441;9344" to
		// "93441" and 9346 keeps "1185;93441"; since 93441 begins with 9344, this also shows only
		// the whole id is removed.
		role(9344, "Deleted parent", "3", "");
		role(93441, "Other parent", "3", "");
		role(9345, "Heir of both", "4", "93441;9344");
		role(9346, "Heir of the other", "4", "1185;93441");
		assertTrue(get("/portal/removeRoleAction.do?Id=9344").contains("Role Deleted parent deleted."));
		assertEquals("93441", rows("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_ID=9345").get(0).get("PARNET_ROLE_ID"));
		assertEquals("1185;93441", rows("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_ID=9346").get(0).get("PARNET_ROLE_ID"));
	}

	@Test
	public void inheritRoles() throws Exception {
		role(9370, "Heir", "4", "");
		role(9371, "Business role", "3", "");
		// A level-4 role is offered the level-3 role 9371 as a checkbox to inherit from.
		String page = get("/portal/initialInheritRoleAction.do?Id=9370");
		assertTrue(page, page.contains("name=\"selectedmodule\" value=\"9371\"/> Business role"));
		// Submitting the checkbox stores "9371" as the parent list and redraws the page with it
		// checked.
		page = post("/portal/inheritRoleAction.do", "roleId", "9370", "selectedmodule", "9371");
		assertTrue(page, page.contains("value=\"9371\" checked=\"checked\"/> Business role"));
		assertEquals("9371", rows("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_ID=9370").get(0).get("PARNET_ROLE_ID"));
		role(9372, "Not an heir", "3", "");
		// A level-3 role is refused here with the inherit failure message naming it.
		page = get("/portal/initialInheritRoleAction.do?Id=9372");
		assertTrue(page, page.contains(message("portal.role.inherit.failure", "Not an heir")));
	}

	@Test
	public void roleToolbar() throws Exception {
		// The super user's toolbar shows no company list.
		assertFalse(get("/portal/initRoleToolBarJSPAction.do").contains("Companies:"));
		assertTrue(login("ROLEADMIN1", "super123").contains("Welcome"));
		String page = get("/portal/initRoleToolBarJSPAction.do");
		// ROLEADMIN1 sees ROLETEST listed but not GALRELIX, the company of its own user row.
		assertTrue(page, page.contains("<li>Role test company (ROLETEST)</li>") && !page.contains("(GALRELIX)"));
	}

	@Test
	public void customsDistricts() throws Exception {
		// Customs districts use the role grid action with their own action names; the creating
		// user is recorded as SUPER, the logged-in code.
		String answer = post("/portal/roleAction.do", "action", "saveCustomsArea", "outJSONXml",
				"[{\"action\":\"add\",\"id\":1,\"customsCode\":\"9401\",\"customsName\":\"Test district\",\"customsSName\":\"TD\"}]");
		assertTrue(answer, answer.contains("Customs district 9401 saved."));
		assertEquals("SUPER", rows("select CREATE_USER from PORTAL.T_BASE_CUSTOMS_CODE where CUSTOMS_CODE='9401'").get(0).get("CREATE_USER"));
		// Both customs list actions must report the full table count; 5100 is a code already
		// present in the data.
		int all = count("select count(*) from PORTAL.T_BASE_CUSTOMS_CODE");
		String json = get("/portal/roleAction.do?action=getCustomsAreaListAction");
		assertTrue(json, json.contains("\"customsName\":\"Test district\"") && json.contains("totalRecords:" + all + "}"));
		json = get("/portal/roleAction.do?action=getCustomsCodeListAction");
		assertTrue(json, json.contains("\"customsCode\":\"5100\"") && json.contains("totalRecords:" + all + "}"));
		answer = post("/portal/roleAction.do", "action", "saveCustomsArea", "outJSONXml",
				"[{\"action\":\"edit\",\"id\":1,\"customsCode\":\"9401\",\"customsName\":\"Renamed district\"}]");
		assertTrue(answer, answer.contains("Customs district 9401 saved."));
		assertEquals("Renamed district", rows("select CUSTOMS_NAME from PORTAL.T_BASE_CUSTOMS_CODE where CUSTOMS_CODE='9401'").get(0).get("CUSTOMS_NAME"));
		// Removal takes a JSON array of customsCode objects.
		answer = post("/portal/roleAction.do", "action", "removeCustomsCode", "outJSONXml", "[{\"customsCode\":\"9401\"}]");
		assertTrue(answer, answer.contains("Customs district 9401 deleted."));
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_CUSTOMS_CODE where CUSTOMS_CODE='9401'"));
	}
}
