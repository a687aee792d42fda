/*
 * Checks the operation log: which requests write a T_LOG_INFO row and what goes into it, the log
 * query with its filters and paging, the page view and its saved search, and the DWR call that
 * lists logged users. The class setup inserts two log rows for LOGTESTER and LOGTESTER2 under
 * company LOGTESTCO, plus the company itself. Because a row can be written after the answer
 * reaches the client, assertions on fresh rows go through logged, which polls the query.
 */
package com.galrelix.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** The operation log written around the actions; query the logs, the log-filter lists. */
public class LogActionTest extends WebTestCase {

	@BeforeClass
	public static void logRows() {
		String insert = "insert into PORTAL.T_LOG_INFO (LOG_CODE, FUNCTION_CODE, FUNCTION_NAME, LOG_NAME, LOG_TYPE, FUNCTION_RESULT, LOGIN_ID, LOGIN_NAME,"
				+ " COMPANY_ID, COMPANY_NAME, OPERATE_COMPUTER, OPERATE_DATE) values (?, '/t', 'Log test', ?, 'done', 'ok', 9, ?, 'LOGTESTCO', 'Log test company', '10.1.2.3', CURRENT_TIMESTAMP)";
		jdbc.update(insert, 9201, "测试日志", "LOGTESTER");
		jdbc.update(insert, 9202, "Other test", "LOGTESTER2");
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, TYPE_ID, COMPANY_STATE) values ('LOGTESTCO', 'Log test company', 11, '3')");
	}

	/** The rows of a request, waited for: a handler that closed its answer is logged after the client has it. */
	private static List<?> logged(String sql) throws Exception {
		List<?> rows = rows(sql);
		// Polls at most 50 more times, 100 ms apart, so about five seconds; if no row shows up,
		// the empty list is returned and the caller's size check fails.
		for (int i = 0; i < 50 && rows.isEmpty(); i++) {
			Thread.sleep(100);
			rows = rows(sql);
		}
		return rows;
	}

	@Test
	public void stateChangingRequestsAreLogged() throws Exception {
		newSession();
		// An unknown user code gets the answer 1 and a log row whose function code includes the
		// method and whose login name is '???'.
		assertEquals("200 1", post("/portal/userLoginAction.do", "action", "vailLogin", "userCode", "NOBODYLOG", "userPwd", "x").trim());
		assertEquals(1, logged("select * from PORTAL.T_LOG_INFO where FUNCTION_CODE='/portal/userLoginAction?method=vailLogin'"
				+ " and FUNCTION_ARG like '%userCode=NOBODYLOG;%' and LOGIN_NAME='???' and LOG_TYPE='" + message("portal.login.error.user.noexist") + "'").size());
		loginSuper();
		// The logged arguments of a login must not include the password field.
		assertTrue(logged("select * from PORTAL.T_LOG_INFO where FUNCTION_CODE='/portal/userLoginAction' and LOG_NAME='User login'"
				+ " and FUNCTION_NAME='Login' and LOGIN_NAME='SUPER' and FUNCTION_ARG not like '%Pwd%'").size() > 0);
		// A plain list request is read-only and is expected to add no log row.
		int before = rows("select * from PORTAL.T_LOG_INFO").size();
		get("/portal/searchList.do?action=getList");
		assertEquals(before, rows("select * from PORTAL.T_LOG_INFO").size());
	}

	@Test
	public void queryLogs() throws Exception {
		loginSuper();
		String json = get("/portal/logAction.do?action=doGetLogInfoList&logName=%E6%B5%8B%E8%AF%95%E6%97%A5%E5%BF%97&logCompanyCode=Log+test&ipAddress=10.1.2");
		// The combined filters narrow the two setup rows to one, the row of LOGTESTER.
		assertTrue(json, json.contains("totalRecords:1,success:true") && json.contains("\"loginName\":\"LOGTESTER\""));
		json = get("/portal/logAction.do?action=doGetLogInfoList&logUserCode=LOGTESTER&funcCode=ALL&operatorTime=2000-01-01");
		// Both rows match LOGTESTER; the trailing quote in "LOGTESTER\"" skips LOGTESTER2, so the
		// check expects LOGTESTER2 to come first.
		assertTrue(json, json.contains("totalRecords:2") && json.indexOf("LOGTESTER2") < json.indexOf("LOGTESTER\""));
		String page = get("/portal/initLogListAction.do?init=1");
		// Long company names are cut for the grid: "Log test company" shows as its first 10
		// characters, "Log test c", plus "...", with the full name in the title.
		assertTrue(page, page.contains("LOGTESTER2") && page.contains("<div title='Log test company'>Log test c...</div>"));
		page = post("/portal/initLogListAction.do", "searchRoot", "logInfo", "outJSONXml",
				"[{searchRoot:'logInfo',fieldName:'loginName',fieldTxt:'User',fieldType:'s',fieldValue:'logtester',condition:'like',andOR:'and'}]");
		assertTrue(page, page.contains("(2 logs)") && page.contains("测试日志"));
		// Paging without the condition still shows 2 logs, so the search from the post is expected
		// to stay in force.
		assertTrue(get("/portal/initLogListAction.do?currentPage=1").contains("(2 logs)"));
	}

	@Test
	public void failuresAreRethrown() throws Exception {
		loginSuper();
		String answer = get("/portal/logAction.do?action=doGetLogInfoList&operatorTime=2024/01/01");
		// A date with slashes cannot be parsed; the failure must reach the client as a 500 with
		// the parse message, not as a cast error.
		assertTrue(answer, answer.startsWith("500") && answer.contains("Unparseable date") && !answer.contains("ClassCastException"));
	}

	/**
	 * The timeout stops the run if a message holding '<' hangs the request.
	 */
	@Test(timeout = 30000)
	public void messageWithALessThanSign() throws Exception {
		loginSuper();
		String answer = post("/portal/roleAction.do", "action", "save", "outJSONXml",
				"[{\"action\":\"add\",\"id\":1,\"roleId\":\"\",\"companyId\":\"***\",\"roleName\":\"Imports < 10t\",\"roleEnable\":\"1\"}]");
		assertTrue(answer, answer.contains(message("portal.role.add.ok", "Imports < 10t")));
		assertEquals(1, logged("select * from PORTAL.T_LOG_INFO where LOG_TYPE='" + message("portal.role.add.ok", "Imports < 10t") + "'").size());
	}

	@Test
	public void logFilterListsOverDwr() throws Exception {
		loginSuper();
		// Waits for SUPER's login row so the DWR list below has that name to return.
		logged("select * from PORTAL.T_LOG_INFO where LOGIN_NAME='SUPER'");
		String sessionId = null;
		// The cast needs the default CookieHandler to be a CookieManager; the session cookie is
		// passed in the DWR body as httpSessionId.
		for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies())
			if (cookie.getName().equals("JSESSIONID"))
				sessionId = cookie.getValue();
		String answer = send("/dwr/call/plaincall/LogAjaxService.getLoginName.dwr", "text/plain", ("callCount=1\npage=/portal/initLogListAction.do\n"
				+ "httpSessionId=" + sessionId + "\nscriptSessionId=\nc0-scriptName=LogAjaxService\nc0-methodName=getLoginName\nc0-id=0\nbatchId=0\n").getBytes("UTF-8"));
		// The callback array is expected to start with an empty string, followed by the logged
		// login names.
		assertTrue(answer, answer.contains("_remoteHandleCallback('0','0',[\"\",") && answer.contains("\"SUPER\"") && answer.contains("\"LOGTESTER\""));
	}
}
