/*
 * Exercises the user management endpoint at PATH: grid listing and paging, condition search, the
 * companies offered for new users, and add, edit and remove. Those three operations are tested
 * both as grid JSON batches and as form posts. Tests insert the rows they need with fixed ids and
 * then assert on T_BASE_USER and T_USER_ROLE. user() reads a row by exact code and takes element
 * 0, so an absent code throws IndexOutOfBoundsException.
 */
package com.galrelix.portal.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** Users in the grid and with forms, and the companies users may be added to. */
public class UserActionTest extends WebTestCase {

	private static final String PATH = "/portal/userAction.do";

	/**
	 * Every test starts logged in as super; searchOnPlatformCompany then logs in again as another
	 * user.
	 */
	@Before
	public void logIn() throws Exception {
		loginSuper();
	}

	static Map<String, Object> user(String code) {
		// Save actions store codes upper-cased (usrt12 becomes USRT12), so callers pass the upper
		// form.
		return rows("select * from PORTAL.T_BASE_USER where USER_CODE=?", code).get(0);
	}

	@Test
	public void listUsers() throws Exception {
		String answer = get(PATH);
		// Expected total: users of company GALRELIX plus any user with login type '2'.
		int visible = rows("select USER_ID from PORTAL.T_BASE_USER where COMPANY_ID='GALRELIX' or USER_LOGIN_TYPE='2'").size();
		assertTrue(answer, answer.startsWith("200 {List:[") && answer.contains("\"userCode\":\"SUPER\""));
		assertTrue(answer, answer.contains(",totalRecords:" + visible + "}"));
		// Explicit paging request. The page size of 10 appears in the response, and the total is
		// the same as the unpaged call.
		answer = get(PATH + "?action=getUserList&currentPage=1");
		assertTrue(answer, answer.contains("recordsPerPage:10,currentPage:1,") && answer.contains(",totalRecords:" + visible + "}"));
	}

	@Test
	public void searchOnPlatformCompany() throws Exception {
		// Company of TYPE_ID 999 and state '3' with an admin of login type '2' holding role 430,
		// plus a login-type '3' user in it to search for.
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, ENG_NAME, TYPE_ID, COMPANY_STATE) values ('USRT66', 'Platform', 'USRT66', 999, '3')");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (9660, 'USRT66ADM', 'F35364BC808B079853DE5A1E343E7159', '2', '1', '1', 'USRT66')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (9660, 430)");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_LOGIN_TYPE, COMPANY_ID) values (9661, 'USRT66OP', '3', 'USRT66')");
		// The rest of the test runs as this admin, so a failed login stops it here.
		assertTrue(login("USRT66ADM", "super123").contains("Welcome"));
		// A condition search on the exact code must find just that one user.
		String answer = post(PATH, "outJSONXml", "[{searchRoot:'user',fieldName:'userCode',fieldTxt:'Code',fieldType:'s',fieldValue:'USRT66OP',condition:'=',andOR:'and'}]");
		assertTrue(answer, answer.contains("\"userCode\":\"USRT66OP\"") && answer.contains(",totalRecords:1}"));
	}

	@Test
	public void companiesForNewUsers() throws Exception {
		// USRT17A has no user. USRT17B gets a login-type '2' user, which must keep it out of the
		// list.
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, ENG_NAME, TYPE_ID) values ('USRT17A', 'No admin', 'USRT17A', 11)");
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, ENG_NAME, TYPE_ID) values ('USRT17B', 'Has admin', 'USRT17B', 11)");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_LOGIN_TYPE, COMPANY_ID) values (9170, 'USRT17B', '2', 'USRT17B')");
		String answer = get(PATH + "?action=getInitAddCompanyList");
		assertTrue(answer, answer.startsWith("200 {List:[") && answer.contains("\"companyId\":\"USRT17A\""));
		assertFalse(answer, answer.contains("USRT17B"));
	}

	@Test
	public void addEditInGrid() throws Exception {
		// Grid add with an empty userId and userLoginType, and the code sent in lower case.
		String answer = post(PATH, "action", "save", "outJSONXml", "[{action:'add',id:3,userId:'',userCode:'usrt12',userName:'Grid user',"
				+ "userPwd:'pw12',userLoginType:'',isUse:'1',companyId:'GALRELIX',newRoles:'430',newClients:''}]");
		assertTrue(answer, answer.contains(message("portal.user.add.ok", "(USRT12)Grid user")) && answer.contains("\"success\":true"));
		Map<String, Object> user = user("USRT12");
		// An empty login type is saved as '1', the creator is the logged-in SUPER, and the
		// password is not stored as sent.
		assertEquals("1", user.get("USER_LOGIN_TYPE"));
		assertEquals("SUPER", user.get("CREATE_USER"));
		assertFalse("pw12".equals(user.get("USER_PWD")));
		assertEquals(1, rows("select * from PORTAL.T_USER_ROLE where USER_ID=? and ROLE_ID=430", user.get("USER_ID")).size());

		// The edit sends the stored password value back as userPwd, and the checks below expect it
		// unchanged; isUse '0' disables the user.
		answer = post(PATH, "action", "save", "outJSONXml", "[{action:'edit',id:3,userId:" + user.get("USER_ID") + ",userCode:'USRT12',userName:'Renamed',"
				+ "userPwd:'" + user.get("USER_PWD") + "',userLoginType:'1',isUse:'0',companyId:'GALRELIX',newRoles:'',newClients:''}]");
		assertTrue(answer, answer.contains(message("portal.user.update.ok", "(USRT12)Renamed")));
		assertEquals("Renamed", user("USRT12").get("USER_NAME"));
		assertEquals("0", user("USRT12").get("IS_USE"));
		assertEquals(user.get("USER_PWD"), user("USRT12").get("USER_PWD"));
	}

	@Test
	public void removeInGrid() throws Exception {
		// A user and one role row are inserted directly, and removal must delete both.
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_LOGIN_TYPE, COMPANY_ID) values (9130, 'USRT13', 'Gone', '3', 'GALRELIX')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (9130, 430)");
		String answer = post(PATH, "action", "remove", "outJSONXml",
				"[{userId:9130,userCode:'USRT13',userName:'Gone',userLoginType:'3',companyId:'GALRELIX'}]");
		assertTrue(answer, answer.contains(message("portal.user.del.ok", "(USRT13)Gone")));
		assertEquals(0, rows("select * from PORTAL.T_BASE_USER where USER_ID=9130").size());
		assertEquals(0, rows("select * from PORTAL.T_USER_ROLE where USER_ID=9130").size());
	}

	@Test
	public void addEditRemoveWithForms() throws Exception {
		// A form add nests the company as company.companyId; the page repeats it in a value
		// attribute.
		String page = post(PATH, "action", "addUser", "userCode", "usrt14", "userName", "Form user", "userPwd", "pw14", "isUse", "1",
				"company.companyId", "GALRELIX");
		assertTrue(page, page.contains(message("portal.user.add.ok", "(USRT14)Form user")) && page.contains("value=\"GALRELIX\""));
		Map<String, Object> user = user("USRT14");
		assertEquals("GALRELIX", user.get("COMPANY_ID"));
		// A second add with the same code fails with add.failure naming USRT14.
		page = post(PATH, "action", "addUser", "userCode", "usrt14", "userName", "Again", "userPwd", "pw14", "company.companyId", "GALRELIX");
		assertTrue(page, page.contains(message("portal.user.add.failure", "USRT14")));

		// A new plain password on a form edit must change the stored value.
		page = post(PATH, "action", "editUser", "userId", "" + user.get("USER_ID"), "userCode", "USRT14", "userName", "Form edited",
				"userPwd", "other14", "isUse", "1", "userLoginType", "1", "company.companyId", "GALRELIX");
		assertTrue(page, page.contains(message("portal.user.update.ok", "(USRT14)Form edited")));
		assertEquals("Form edited", user("USRT14").get("USER_NAME"));
		assertFalse(user.get("USER_PWD").equals(user("USRT14").get("USER_PWD")));

		// Form removal takes the user id in the parameter Id.
		page = post(PATH, "action", "removeUser", "Id", "" + user.get("USER_ID"));
		assertTrue(page, page.contains(message("portal.user.del.ok", "(USRT14)Form edited")));
		assertEquals(0, rows("select * from PORTAL.T_BASE_USER where USER_CODE='USRT14'").size());
		// Removing the same id again still answers 200, with a could-not-be-deleted message
		// instead of an error status.
		page = post(PATH, "action", "removeUser", "Id", "" + user.get("USER_ID"));
		assertTrue(page, page.startsWith("200 ") && page.contains("could not be deleted."));
	}
}
