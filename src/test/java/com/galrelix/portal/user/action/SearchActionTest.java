/*
 * Drives the portal's advanced-search endpoints over HTTP as the super user, then checks both the
 * responses and the PORTAL tables behind them. A class-level setup inserts one search root,
 * srchTest, with two child fields that differ in sort order and level type. The listing, detail,
 * field and duplicate-check tests all read those rows. Saved conditions land in T_BASE_SEARCH_LOG
 * and are queried by USER_ID=1 and search root, so each test saves under its own root to keep row
 * counts exact.
 */
package com.galrelix.portal.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** Advanced search, and the definitions it is built from. */
public class SearchActionTest extends WebTestCase {

	/**
	 * Page text expected when getSearchList gets no root, or initSearchListAction lacks a root or
	 * a level. It is matched as a substring, so it must equal the portal's message exactly.
	 */
	private static final String NO_RIGHT = "你没有访问高级查询模块的权限!";

	/**
	 * Runs once for the whole class, so the three rows are shared by every test;
	 * addAndEditDefinitions and errors build on srchTest rather than their own root.
	 */
	@BeforeClass
	public static void definitions() {
		// FIELD_TYPE is fixed to 's' in the SQL, so only six values vary per row. The parent has
		// ROOT '0' and FIELD_NAME srchTest; its children name srchTest as ROOT.
		String insert = "insert into PORTAL.T_BASE_SEARCH (S_ID, ROOT, LEVELTYPE, SORTBY, FIELD_NAME, FIELD_TXT, FIELD_TYPE) values (?, ?, ?, ?, ?, ?, 's')";
		jdbc.update(insert, 9100, "0", "01234", 1, "srchTest", "Search test");
		// userCode has SORTBY 1 and LEVELTYPE '0', userName SORTBY 2 and '12'. listDefinitions
		// relies on the order and searchableFields on the level split.
		jdbc.update(insert, 9101, "srchTest", "0", 1, "userCode", "User code");
		jdbc.update(insert, 9102, "srchTest", "12", 2, "userName", "User name");
	}

	/** One condition row as the search page sends it. */
	static String condition(String root, String field, String value) {
		// Builds a one-element array with unquoted keys and single-quoted values, using field as
		// both fieldName and fieldTxt, with operator '=' and join 'and'. The value is inserted as
		// given, so callers escape quotes themselves.
		return "[{searchRoot:'" + root + "',fieldName:'" + field + "',fieldTxt:'" + field + "',fieldType:'s',fieldValue:'" + value + "',condition:'=',andOR:'and'}]";
	}

	@Test
	public void applyConditions() throws Exception {
		loginSuper();
		// get and post return the HTTP status followed by the body, hence the leading "200 ".
		assertEquals("200 {'Result':'OK'}", post("/portal/searchList.do", "action", "doSearchExt2", "searchRoot", "srchApply",
				"outJSONXml", condition("srchApply", "fieldName", "userName")));
		// The condition's fieldValue, userName, is what is stored as FIELD_VALUE in the search
		// log.
		assertEquals("userName", rows("select FIELD_VALUE from PORTAL.T_BASE_SEARCH_LOG where USER_ID=1 and SEARCH_ROOT='srchApply'").get(0).get("FIELD_VALUE"));
		// The saved condition fieldName = userName narrows the srchTest detail list to one row,
		// whereas listDefinitions sees both fields.
		String detail = get("/portal/searchList.do?action=getDetailSeekList&root=srchTest");
		assertTrue(detail, detail.contains("totalRecords:1") && detail.contains("userName") && !detail.contains("userCode"));
	}

	@Test
	public void searchableFields() throws Exception {
		loginSuper();
		// With ext=1 the field list comes back as JSON and holds only userCode, not userName.
		String json = get("/portal/searchList.do?action=getSearchList&ext=1&root=srchTest");
		assertTrue(json, json.startsWith("200 {List:[") && json.contains("\"fieldName\":\"userCode\"") && !json.contains("userName"));
		String page = get("/portal/searchList.do?action=getSearchList&root=srchTest");
		assertTrue(page, page.contains("Searchable fields srchTest") && page.contains("<td>userCode</td>"));
		// With level=2 only userName (LEVELTYPE '12') is shown, and userCode (LEVELTYPE '0') is
		// dropped.
		page = get("/portal/initSearchListAction.do?root=srchTest&level=2");
		assertTrue(page, page.contains("<td>userName</td>") && !page.contains("<td>userCode</td>"));
	}

	@Test
	public void conditionsOnTheLogList() throws Exception {
		loginSuper();
		// Log list filtered on loginName = super with fieldType '0'; the result must not be the
		// empty "(0 logs)" page.
		String page = post("/portal/initLogListAction.do", "searchRoot", "logInfo", "outJSONXml",
				"[{searchRoot:'logInfo',fieldName:'loginName',fieldTxt:'User',fieldType:'0',fieldValue:'super',condition:'=',andOR:'and'}]");
		assertTrue(page, page.startsWith("200") && !page.contains("(0 logs)"));
		// The Java literal sends O\'Brien & Co. Nothing matches it, and it must be echoed
		// HTML-escaped, &#39; for the apostrophe and &amp; for the ampersand, inside a blue font
		// tag.
		page = post("/portal/initLogListAction.do", "searchRoot", "logInfo", "outJSONXml", condition("logInfo", "loginName", "O\\'Brien & Co"));
		assertTrue(page, page.contains("<font color=#0000FF>O&#39;Brien &amp; Co</font>") && page.contains("(0 logs)"));
	}

	@Test
	public void mySavedConditions() throws Exception {
		loginSuper();
		post("/portal/searchList.do", "action", "doSearchExt2", "searchRoot", "srchMine", "outJSONXml", condition("srchMine", "userCode", "SUPER"));
		// getSearchLogList returns the conditions saved for this root as JSON, and exactly one log
		// row must exist for user 1 and srchMine.
		String json = get("/portal/searchList.do?action=getSearchLogList&searchRoot=srchMine");
		assertTrue(json, json.contains("\"fieldValue\":\"SUPER\"") && json.contains("\"searchRoot\":\"srchMine\""));
		assertEquals(1, rows("select * from PORTAL.T_BASE_SEARCH_LOG where USER_ID=1 and SEARCH_ROOT='srchMine'").size());
	}

	@Test
	public void listDefinitions() throws Exception {
		loginSuper();
		assertTrue(get("/portal/searchList.do?action=init").contains("Search configuration"));
		String main = get("/portal/searchList.do?action=getList");
		assertTrue(main, main.startsWith("200 {mainSeekList:[") && main.contains("\"fieldName\":\"srchTest\""));
		// logInfo must already be a root definition, since the log list test searches under it.
		assertTrue(get("/portal/searchList.do?action=getMainSeekList").contains("\"fieldName\":\"logInfo\""));
		String detail = get("/portal/searchList.do?action=getDetailSeekList&root=srchTest");
		// Children are expected in SORTBY order: userCode (1) before userName (2).
		assertTrue(detail, detail.contains("userCode") && detail.indexOf("userCode") < detail.indexOf("userName"));
	}

	@Test
	public void addAndEditDefinitions() throws Exception {
		loginSuper();
		// An add sends an empty SId. A non-empty ajaxMethod is expected to store AJAX_ACTIVE '*',
		// which the next query filters on.
		String answer = post("/portal/searchList.do", "action", "saveSeek", "outJSONXml", "[{action:'add',id:1,SId:'',root:'srchTest',fieldName:'companyId',"
				+ "fieldTxt:'Company',fieldType:'s',sortby:3,leveltype:'0',ajaxMethod:'getCompanys'}]");
		Object id = rows("select S_ID from PORTAL.T_BASE_SEARCH where ROOT='srchTest' and FIELD_NAME='companyId' and AJAX_ACTIVE='*'").get(0).get("S_ID");
		// The success message embeds "(S_ID)root", so the generated S_ID is read back before
		// checking it.
		assertTrue(answer, answer.contains(message("portal.search.save.success", "(" + id + ")srchTest")) && answer.contains("\"success\":true"));
		// The edit passes the generated SId, renames the label to Unit and clears ajaxMethod.
		answer = post("/portal/searchList.do", "action", "saveSeek", "outJSONXml", "[{action:'edit',id:1,SId:" + id + ",root:'srchTest',fieldName:'companyId',"
				+ "fieldTxt:'Unit',fieldType:'s',sortby:3,leveltype:'0',ajaxMethod:''}]");
		assertTrue(answer, answer.contains("\"success\":true"));
		assertEquals("Unit", rows("select FIELD_TXT from PORTAL.T_BASE_SEARCH where S_ID=?", id).get(0).get("FIELD_TXT"));
		// Saving also writes an operation log row with this function code and name.
		assertFalse(rows("select * from PORTAL.T_LOG_INFO where FUNCTION_CODE='/portal/searchList?method=saveSeek' and LOG_NAME='Save search fields'").isEmpty());
	}

	@Test
	public void deleteDefinition() throws Exception {
		loginSuper();
		// Inserts a bare definition directly, so removal does not depend on saveSeek.
		jdbc.update("insert into PORTAL.T_BASE_SEARCH (S_ID, ROOT, LEVELTYPE, SORTBY, FIELD_NAME) values (9105, 'srchDel', '0', 1, 'x')");
		String answer = post("/portal/searchList.do", "action", "removeSeek", "outJSONXml", "[{SId:9105}]");
		assertTrue(answer, answer.contains(message("portal.search.del.ok", "(9105)srchDel")));
		assertTrue(rows("select * from PORTAL.T_BASE_SEARCH where S_ID=9105").isEmpty());
	}

	@Test
	public void errors() throws Exception {
		loginSuper();
		assertTrue(get("/portal/searchList.do?action=getSearchList").contains(NO_RIGHT));
		assertTrue(get("/portal/initSearchListAction.do").contains(NO_RIGHT));
		assertTrue(get("/portal/initSearchListAction.do?root=srchTest").contains(NO_RIGHT));
		// Adding userCode again under srchTest is refused as existing, and the row count stays at
		// one.
		String answer = post("/portal/searchList.do", "action", "saveSeek", "outJSONXml", "[{action:'add',id:1,SId:'',root:'srchTest',fieldName:'userCode',fieldType:'s'}]");
		assertTrue(answer, answer.contains(message("portal.search.save.is.exist", "")) && answer.contains("\"success\":false"));
		assertEquals(1, rows("select * from PORTAL.T_BASE_SEARCH where ROOT='srchTest' and FIELD_NAME='userCode'").size());
	}
}
