/*
 * Exercises company management end to end: the grid list and grid save, removal, online and Excel
 * registration, the add/view/edit forms, function-model grants and role inheritance, the admin
 * edit and the clients page. A company added by any of these paths gets an admin user, by default
 * coded like the company with login type 2, and a role named from the English name plus 'Sys' that
 * inherits role 430. The tests check each of these rows in PORTAL tables. gridSave, one and roleId
 * are shared static helpers. Every test logs in as the super user first, and each uses its own
 * company ids, COMT18 to COMT32.
 */
package com.galrelix.portal.company.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Before;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** Companies, with the admin user and admin role the code creates for each. */
public class CompanyActionTest extends WebTestCase {

	private static final String PATH = "/portal/companyAction.do";

	@Before
	public void logIn() throws Exception {
		loginSuper();
	}

	static String gridSave(String action, String id, String name, String engName) throws Exception {
		// The grid sends one JSON row; id:5 is a grid row number, and type 11, state '3' and
		// customs 5100 are fixed for every company made this way.
		return post(PATH, "action", "save", "outJSONXml", "[{action:'" + action + "',id:5,companyId:'" + id + "',companyName:'" + name
				+ "',engName:'" + engName + "',typeId:11,companyState:'3',customsCode:'5100',originateDate:'',userAdminId:'',userAdminName:'',userAdminPwd:''}]");
	}

	static Map<String, Object> one(String sql, Object... args) {
		// Takes the first row and throws IndexOutOfBoundsException when the query finds none.
		return rows(sql, args).get(0);
	}

	static Object roleId(String companyId) {
		// Relies on the company having one role; with more it returns whichever row comes first.
		return one("select ROLE_ID from PORTAL.T_BASE_ROLE where COMPANY_ID=?", companyId).get("ROLE_ID");
	}

	@Test
	public void listCompanies() throws Exception {
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, TYPE_ID, COMPANY_STATE) values ('COMT18', 'Listed co', 11, '3')");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_PWD, USER_LOGIN_TYPE, COMPANY_ID) values (9118, 'COMT18', '96E79218965EB72C92A549DD5A330112', '2', 'COMT18')");
		String answer = get(PATH);
		int all = rows("select COMPANY_ID from PORTAL.T_BASE_COMPANY").size();
		assertTrue(answer, answer.startsWith("200 {List:[") && answer.contains("\"companyId\":\"GALRELIX\""));
		// With no action, every company is listed and totalRecords equals the table's row count.
		assertTrue(answer, answer.contains(",totalRecords:" + all + "}"));
		answer = get(PATH + "?action=getCompanyList&currentPage=1");
		assertTrue(answer, answer.contains("recordsPerPage:10,currentPage:1,"));
		// (all + 9) / 10 is the page count rounded up; for example 23 companies give 3 pages. No
		// page may show the stored password of the inserted user.
		for (int page = 1; page <= (all + 9) / 10; page++) {
			answer = get(PATH + "?action=getCompanyList&currentPage=" + page);
			assertFalse(answer, answer.contains("96E79218965EB72C92A549DD5A330112"));
		}
	}

	@Test
	public void addEditInGridAndEngNameTaken() throws Exception {
		String answer = gridSave("add", "COMT19", "Grid co", "comt19");
		assertTrue(answer, answer.contains("\"success\":true") && answer.contains("comt19Sys"));
		// On add, the name is stored uppercased: "Grid co" becomes "GRID CO".
		assertEquals("GRID CO", one("select COMPANY_NAME from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT19'").get("COMPANY_NAME"));
		Map<String, Object> admin = one("select * from PORTAL.T_BASE_USER where COMPANY_ID='COMT19'");
		assertEquals("COMT19", admin.get("USER_CODE"));
		assertEquals("2", admin.get("USER_LOGIN_TYPE"));
		Map<String, Object> role = one("select * from PORTAL.T_BASE_ROLE where COMPANY_ID='COMT19'");
		assertEquals("comt19Sys", role.get("ROLE_NAME"));
		assertEquals("2", role.get("LEVEL_TYPE"));
		// The admin role is level 2 and inherits role 430 as a string.
		assertEquals("430", role.get("PARNET_ROLE_ID"));
		assertEquals(1, rows("select * from PORTAL.T_USER_ROLE where USER_ID=? and ROLE_ID=?", admin.get("USER_ID"), role.get("ROLE_ID")).size());

		answer = gridSave("edit", "COMT19", "Grid co renamed", "comt19");
		assertTrue(answer, answer.contains(message("portal.company.update.ok", "Grid co renamed")));
		// On edit, the name is stored as sent, without uppercasing.
		assertEquals("Grid co renamed", one("select COMPANY_NAME from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT19'").get("COMPANY_NAME"));

		answer = gridSave("add", "COMT19B", "Same eng", "comt19");
		// A second company with the same English name is refused, the message carrying the
		// uppercased name, and no row is written.
		assertTrue(answer, answer.contains(message("portal.company.add.is.exist", "SAME ENG")) && answer.contains("\"success\":false"));
		assertEquals(0, rows("select * from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT19B'").size());
	}

	@Test
	public void removeCompaniesAndCompanyWithUsers() throws Exception {
		gridSave("add", "COMT20A", "Remove a", "COMT20A");
		gridSave("add", "COMT20B", "Remove b", "COMT20B");
		gridSave("add", "COMT20C", "Remove c", "COMT20C");
		String answer = post(PATH, "action", "remove", "outJSONXml", "[{companyId:'COMT20A',companyName:'REMOVE A'}]");
		assertTrue(answer, answer.contains(message("portal.company.del.ok", "REMOVE A")));
		assertEquals(0, rows("select * from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT20A'").size());
		// Removing a company also removes its admin user and role.
		assertEquals(0, rows("select * from PORTAL.T_BASE_USER where COMPANY_ID='COMT20A'").size());
		assertEquals(0, rows("select * from PORTAL.T_BASE_ROLE where COMPANY_ID='COMT20A'").size());
		Object name = rows("select COMPANY_NAME from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT20B'").get(0).get("COMPANY_NAME");
		// removeCompany goes by Id and reports the stored name followed by ';'.
		assertTrue(post(PATH, "action", "removeCompany", "Id", "COMT20B").contains(message("portal.company.del.ok", name + ";")));
		assertEquals(0, rows("select * from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT20B'").size());

		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_LOGIN_TYPE, COMPANY_ID) values (9200, 'COMT20CU', '3', 'COMT20C')");
		answer = post(PATH, "action", "remove", "outJSONXml", "[{companyId:'COMT20C',companyName:'REMOVE C'}]");
		assertTrue(answer, answer.contains(message("portal.company.add.has.users", "REMOVE C")) && answer.contains("\"success\":false"));
		assertEquals(1, rows("select * from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT20C'").size());
		// The extra user blocks removal; the count 2 is the admin plus COMT20CU, and the role
		// stays too.
		assertEquals(2, rows("select * from PORTAL.T_BASE_USER where COMPANY_ID='COMT20C'").size());
		assertEquals(1, rows("select * from PORTAL.T_BASE_ROLE where COMPANY_ID='COMT20C'").size());
	}

	@Test
	public void registerOnline() throws Exception {
		// The admin password for online registration comes from this system property; it is
		// cleared in finally so other tests do not inherit it.
		System.setProperty("company.admin.password", "Init-21");
		String answer;
		try {
			answer = post(PATH, "action", "onLineSaveCompany", "companyId", "COMT21", "companyName", "Online co", "customsCode", "5100", "operRoleId", "1185");
		} finally {
			System.clearProperty("company.admin.password");
		}
		assertTrue(answer, answer.startsWith("200 {success:true,message:'") && answer.contains("COMT21Sys"));
		// The online role inherits 430 and the operRoleId sent, joined with ';'.
		assertEquals("430;1185", one("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where COMPANY_ID='COMT21'").get("PARNET_ROLE_ID"));
		Object userId = one("select USER_ID from PORTAL.T_BASE_USER where USER_CODE='COMT21' and USER_LOGIN_TYPE='2'").get("USER_ID");
		assertEquals(roleId("COMT21"), one("select ROLE_ID from PORTAL.T_USER_ROLE where USER_ID=?", userId).get("ROLE_ID"));
		answer = post(PATH, "action", "onLineSaveCompany", "companyId", "COMT21", "companyName", "Online co");
		// Registering the same id again fails with a message that starts with the company id.
		assertTrue(answer, answer.startsWith("200 {success:false,message:'COMT21"));
		assertTrue(login("COMT21", "Init-21").contains("Welcome COMT21"));
	}

	@Test
	public void importFromExcel() throws Exception {
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("companies", 0);
		// The header row comes first. The last column is expected to choose an extra parent role:
		// 3 gives 1492 and 1 gives 1493, as asserted below. The GALRELIX row names a company that
		// already exists.
		String[][] cells = { { "no", "id", "name", "grade", "customs", "broker" }, { "1", "COMT22A", "Excel a", "A", "5100", "3" },
				{ "2", "COMT22B", "Excel b", "B", "5100", "1" }, { "3", "GALRELIX", "exists", "", "", "" } };
		for (int r = 0; r < cells.length; r++)
			for (int c = 0; c < cells[r].length; c++)
				sheet.addCell(new Label(c, r, cells[r][c]));
		book.write();
		book.close();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// A hand-built multipart body with boundary B0uNd; the boundary in the content type must
		// match, or the file is not found.
		body.write("--B0uNd\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"companies.xls\"\r\nContent-Type: application/vnd.ms-excel\r\n\r\n".getBytes("UTF-8"));
		body.write(xls.toByteArray());
		body.write("\r\n--B0uNd--\r\n".getBytes("UTF-8"));
		String answer = send(PATH + "?action=batchsave", "multipart/form-data; boundary=B0uNd", body.toByteArray());
		assertTrue(answer, answer.startsWith("200 {result:[") && answer.contains("COMT22ASys") && answer.contains("COMT22BSys"));
		assertTrue(answer, !answer.contains("Required") && !answer.contains("exists"));
		assertEquals("430;1492", one("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where COMPANY_ID='COMT22A'").get("PARNET_ROLE_ID"));
		assertEquals("430;1493", one("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where COMPANY_ID='COMT22B'").get("PARNET_ROLE_ID"));
		// COMT22B's admin is expected to hold both role 1493 and its own company role.
		assertEquals(2, rows("select r.ROLE_ID from PORTAL.T_USER_ROLE r, PORTAL.T_BASE_USER u where r.USER_ID=u.USER_ID and u.USER_CODE='COMT22B'"
				+ " and r.ROLE_ID in (1493, ?)", roleId("COMT22B")).size());
		// The row for the existing GALRELIX leaves its stored name unchanged.
		assertEquals("Galrelix e-port", one("select COMPANY_NAME from PORTAL.T_BASE_COMPANY where COMPANY_ID='GALRELIX'").get("COMPANY_NAME"));
	}

	@Test
	public void addViewEditWithFormsAndCheckUserCode() throws Exception {
		String page = get(PATH + "?action=initialAddCompany");
		assertTrue(page, page.contains("<option value=\"999\">Intermediate platform</option>") && page.contains("Per message"));
		// checkUserCode answers 1 while the code is free and 0 once a user holds it, as SUPER
		// does.
		assertEquals("200 1", get(PATH + "?action=checkUserCode&userCode=comt24adm").trim());
		// Repeated field names give one contact row per group, so two groups here become two
		// attachment rows.
		page = post(PATH, "action", "addCompany", "companyId", "COMT24", "companyName", "Form co", "engName", "comt24", "companyType2", "11",
				"menType", "0", "menName", "Ann", "cardType", "ID", "cardId", "A1", "telPhone", "123", "fax", "", "mobilePhone", "", "mail", "ann@x",
				"menType", "1", "menName", "Bob", "cardType", "", "cardId", "", "telPhone", "", "fax", "", "mobilePhone", "", "mail", "",
				"userCode", "comt24adm", "userName", "Form admin", "userPwd", "", "userDpt", "", "userDuty", "", "userTel", "", "mobile", "", "EMail", "");
		assertTrue(page, page.contains("COMT24ADM") && page.contains("comt24Sys"));
		// A company added by form starts in state '1', unlike grid adds, which send '3'.
		assertEquals("1", one("select COMPANY_STATE from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT24'").get("COMPANY_STATE"));
		assertEquals(2, rows("select * from PORTAL.T_COMPANY_ATTACHME where COMPANY_ID='COMT24'").size());
		Object adminId = one("select USER_ID from PORTAL.T_BASE_USER where USER_CODE='COMT24ADM' and USER_LOGIN_TYPE='2'").get("USER_ID");
		assertEquals(roleId("COMT24"), one("select ROLE_ID from PORTAL.T_USER_ROLE where USER_ID=?", adminId).get("ROLE_ID"));
		assertEquals("200 0", get(PATH + "?action=checkUserCode&userCode=comt24adm").trim());

		page = get(PATH + "?action=initialSeeCompany&Id=COMT24");
		assertTrue(page, page.contains("Name: Form co") && page.contains("<td>Ann</td>") && page.contains("ann@x"));
		page = get(PATH + "?action=initialEditCompany&Id=COMT24");
		assertTrue(page, page.contains("name=\"companyName\" value=\"Form co\"") && page.contains("name=\"menName\" value=\"Bob\"")
				&& page.contains("COMT24ADM"));
		// companyType3 carries the type on edit; the single contact group sent here is expected as
		// the company's contact afterwards.
		page = post(PATH, "action", "editCompany", "companyId", "COMT24", "companyType3", "999", "companyName", "Form co 2", "engName", "comt24",
				"companyState", "3", "originateDate", "2020-01-02 03:04:05",
				"menType", "2", "menName", "Cy", "cardType", "", "cardId", "", "telPhone", "", "fax", "", "mobilePhone", "", "mail", "");
		assertTrue(page, page.contains(message("portal.company.update.ok", "Form co 2")));
		Map<String, Object> company = one("select * from PORTAL.T_BASE_COMPANY where COMPANY_ID='COMT24'");
		assertEquals("Form co 2", company.get("COMPANY_NAME"));
		assertEquals(999L, ((Number) company.get("TYPE_ID")).longValue());
		assertEquals("Cy", one("select MEN_NAME from PORTAL.T_COMPANY_ATTACHME where COMPANY_ID='COMT24'").get("MEN_NAME"));
		assertEquals("200 0", get(PATH + "?action=checkUserCode&userCode=SUPER").trim());
	}

	@Test
	public void grantFunctionModelsAndInheritRoles() throws Exception {
		gridSave("add", "COMT27", "Rights co", "COMT27");
		Object roleId = roleId("COMT27");
		String page = get(PATH + "?action=initCompanyAuthoraztion&Id=COMT27");
		assertTrue(page, page.contains("Role: COMT27Sys (" + roleId + ")") && page.contains("name=\"rightCheckBox\" value=\"00101\""));
		page = post(PATH, "action", "companyAuthoraztion", "roleId", "" + roleId, "rightCheckBox", "001", "rightCheckBox", "00101");
		assertTrue(page, page.contains(message("portal.company.update.right.ok")));
		// Each rightCheckBox value becomes one T_ROLE_FUNCMODEL row, so two values give two rows.
		assertEquals(2, rows("select * from PORTAL.T_ROLE_FUNCMODEL where ROLE_ID=?", roleId).size());
		assertTrue(get(PATH + "?action=initCompanyAuthoraztion&Id=COMT27").contains("value=\"00101\" checked=\"checked\""));

		page = get(PATH + "?action=initCompanyInherit&Id=COMT27");
		assertTrue(page, page.contains("name=\"selectedmodule\" value=\"430\" checked=\"checked\""));
		page = post(PATH, "action", "companyInherit", "roleId", "" + roleId, "selectedmodule", "430", "selectedmodule", "1185");
		assertTrue(page, page.contains("保存成功!") && page.contains("value=\"1185\" checked=\"checked\""));
		// The selected modules are saved as PARNET_ROLE_ID joined with ';'.
		assertEquals("430;1185", one("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_ID=?", roleId).get("PARNET_ROLE_ID"));

		// With TYPE_ID cleared, the grant page must still show the company role.
		jdbc.update("update PORTAL.T_BASE_COMPANY set TYPE_ID=null where COMPANY_ID='COMT27'");
		page = get(PATH + "?action=initCompanyAuthoraztion&Id=COMT27");
		assertTrue(page, page.contains("Role: COMT27Sys (" + roleId + ")"));
	}

	@Test
	public void platformCompanyGrantsOnlyTheCompaniesItCreated() throws Exception {
		// COMT32 has type 999 and was created by GALRELIX; COMT32A was created by COMT32.
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, TYPE_ID, COMPANY_STATE, CREATE_COMPANY)"
				+ " values ('COMT32', 'Platform co', 999, '3', 'GALRELIX'), ('COMT32A', 'Platform child', 11, '3', 'COMT32')");
		jdbc.update("insert into PORTAL.T_BASE_ROLE (ROLE_ID, COMPANY_ID, ROLE_NAME, PARNET_ROLE_ID, ROLE_ENABLE, LEVEL_TYPE)"
				+ " values (9132, 'COMT32', 'COMT32Sys', '430', '1', '2'), (9133, 'COMT32A', 'COMT32ASys', '430', '1', '2')");
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (9132, 'COMT32', 'Platform admin', '96E79218965EB72C92A549DD5A330112', '2', '1', '1', 'COMT32')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (9132, 9132)");
		assertTrue(login("COMT32", "111111").contains("Welcome"));
		// Logged in as COMT32, granting or changing inheritance on its own role 9132 is refused
		// with a reason code and changes nothing, while the same requests on its child's role 9133
		// succeed.
		String page = post(PATH, "action", "companyAuthoraztion", "roleId", "9132", "rightCheckBox", "001");
		assertTrue(page, page.contains("Reason code: 2"));
		assertEquals(0, rows("select * from PORTAL.T_ROLE_FUNCMODEL where ROLE_ID=9132").size());
		page = post(PATH, "action", "companyInherit", "roleId", "9132", "selectedmodule", "430", "selectedmodule", "1185");
		assertTrue(page, page.contains("Reason code: 5"));
		assertEquals("430", one("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_ID=9132").get("PARNET_ROLE_ID"));
		assertTrue(post(PATH, "action", "companyAuthoraztion", "roleId", "9133", "rightCheckBox", "001").contains(message("portal.company.update.right.ok")));
		assertTrue(post(PATH, "action", "companyInherit", "roleId", "9133", "selectedmodule", "430", "selectedmodule", "1185").contains("保存成功!"));
		assertEquals("430;1185", one("select PARNET_ROLE_ID from PORTAL.T_BASE_ROLE where ROLE_ID=9133").get("PARNET_ROLE_ID"));
	}

	@Test
	public void editAdministratorAndClients() throws Exception {
		gridSave("add", "COMT29", "Admin co", "COMT29");
		Map<String, Object> admin = one("select * from PORTAL.T_BASE_USER where COMPANY_ID='COMT29'");
		String page = get(PATH + "?action=initEditCompanyAdmin&Id=COMT29");
		assertTrue(page, page.contains("name=\"userCode\" value=\"COMT29\"") && page.contains("value=\"" + admin.get("USER_PWD") + "\""));
		// The stored password is sent back unchanged, and it must remain the same after the save.
		page = post("/portal/editCompanyAdminAction.do", "userId", "" + admin.get("USER_ID"), "company.companyId", "COMT29", "userLoginType", "2",
				"userCode", "COMT29", "userName", "New admin", "userPwd", "" + admin.get("USER_PWD"), "userSex", "0", "isUse", "1");
		assertTrue(page, page.contains(message("portal.user.update.ok", "(COMT29)New admin")) && page.contains("Id=COMT29"));
		Map<String, Object> saved = one("select * from PORTAL.T_BASE_USER where USER_ID=?", admin.get("USER_ID"));
		assertEquals("New admin", saved.get("USER_NAME"));
		assertEquals("0", saved.get("USER_SEX"));
		assertEquals(admin.get("USER_PWD"), saved.get("USER_PWD"));
		// GALRELIX has no admin user, so the admin edit page says so instead of showing a form.
		assertTrue(get(PATH + "?action=initEditCompanyAdmin&Id=GALRELIX").contains("has no administrator"));
		assertTrue(get(PATH + "?action=getCompanyClients&Id=COMT29").contains("EDI clients of company COMT29"));
	}
}
