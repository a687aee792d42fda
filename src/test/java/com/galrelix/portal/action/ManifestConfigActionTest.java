/*
 * Drives the EDI configuration action through list, add, quick-add by copy, save-over, edit,
 * servicer check, delete and the SMS call, then checks PORTAL.T_CONFIG_INFO directly. Rows made by
 * insert use PARAME_TYPE '0' and FTP delivery, and SEND_CODE is 'S-' plus the id, so answers can
 * be matched to rows. Each test uses its own servicer ids, so tests do not see each other's rows.
 */
package com.galrelix.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** List, add, copy, edit, check and delete EDI interface configurations; the SMS handler. */
public class ManifestConfigActionTest extends WebTestCase {

	private static final String PATH = "/portal/manifestConfigAction.do";

	@Before
	public void setUp() throws Exception {
		loginSuper();
	}

	private void insert(long id, String servicerId, String mailId) {
		jdbc.update("insert into PORTAL.T_CONFIG_INFO (CONFIG_ID, SERVICER_ID, PARAME_TYPE, COMPANY_MAIL_ID, SEND_CODE, DOC_SEND_TYPE) values (?, ?, '0', ?, 'S-" + id + "', 'FTP')",
				id, servicerId, mailId);
	}

	private Map<String, Object> config(String servicerId) {
		// Throws IndexOutOfBoundsException when the servicer has no row; callers use it only where
		// a row must exist.
		return rows("select * from PORTAL.T_CONFIG_INFO where SERVICER_ID=?", servicerId).get(0);
	}

	private int count(String servicerId) {
		return rows("select * from PORTAL.T_CONFIG_INFO where SERVICER_ID=?", servicerId).size();
	}

	@Test
	public void listConfigs() throws Exception {
		insert(5931, "CFGLIST1", "one@cfglist");
		insert(5932, "CFGLIST2", "two@cfglist");
		String answer = post(PATH, "action", "doGetConfigList", "queryServiceId", "CFGLIST");
		// Filtering on the prefix CFGLIST matches both rows; CFGLIST2 is expected before CFGLIST1,
		// in one page of 10 with 2 records.
		assertTrue(answer, answer.startsWith("200 {List:[") && answer.indexOf("CFGLIST2") < answer.indexOf("CFGLIST1")
				&& answer.endsWith("recordsPerPage:10,currentPage:1,totalPage:1,totalRecords:2}"));
		answer = post(PATH, "action", "doGetConfigList", "queryServiceId", "CFGLIST", "queryManilId", "two@");
		// A second filter on the mail id leaves only the S-5932 row.
		assertTrue(answer, answer.contains("\"sendCode\":\"S-5932\"") && answer.endsWith("totalRecords:1}"));
	}

	@Test
	public void addCopyAndEditConfigs() throws Exception {
		// configId -1 marks a new row; the lowercase servicer id is stored and reported uppercased
		// as CFGADD.
		String answer = post(PATH, "action", "doSaveConfig", "configId", "-1", "servicerId", "cfgadd", "parameType", "0",
				"companyMailId", "add@cfg", "sendCode", "SEND1", "receiveCode", "RECV1", "docSendType", "FTP");
		assertTrue(answer, answer.contains(message("portal.config.add.ok", "CFGADD")));
		Map<String, Object> added = config("CFGADD");
		assertEquals("add@cfg", added.get("COMPANY_MAIL_ID"));
		assertEquals("FTP", added.get("DOC_SEND_TYPE"));
		// quick add: copy CFGADD's configuration for CFGCOPY
		post(PATH, "action", "doSaveConfig", "configId", "-1", "quickAdd", "0", "servicerId1", "cfgcopy", "servicerId2", "cfgadd");
		assertEquals("SEND1", config("CFGCOPY").get("SEND_CODE"));
		assertEquals("RECV1", config("CFGCOPY").get("RECEIVE_CODE"));
		// save an existing one, then edit it
		String id = String.valueOf(added.get("CONFIG_ID"));
		// Saving with an existing configId updates that row in place rather than adding one.
		post(PATH, "action", "doSaveConfig", "configId", id, "servicerId", "cfgadd", "parameType", "0", "sendCode", "SEND2", "docSendType", "MAIL");
		assertEquals("SEND2", config("CFGADD").get("SEND_CODE"));
		assertEquals("MAIL", config("CFGADD").get("DOC_SEND_TYPE"));
		post(PATH, "action", "doEditConfig", "configId", id, "servicerId", "CFGADD", "parameType", "0", "sendCode", "SEND3", "ediReceiver", "EDIR");
		assertEquals("SEND3", config("CFGADD").get("SEND_CODE"));
		assertEquals("EDIR", config("CFGADD").get("EDI_RECEIVER"));
		// After the add, the save-over and the edit, CFGADD still has exactly one row.
		assertEquals(1, count("CFGADD"));
	}

	@Test
	public void addErrors() throws Exception {
		insert(5933, "CFGHAS", "has@cfg");
		// portal.config.add.is.exist: the servicer already has a configuration of that type
		String answer = post(PATH, "action", "doSaveConfig", "configId", "-1", "servicerId", "cfghas", "parameType", "0", "sendCode", "OTHER");
		assertTrue(answer, answer.contains(message("portal.config.add.is.exist", "CFGHAS")));
		assertEquals(1, count("CFGHAS"));
		// The refused add leaves the existing row's send code as it was.
		assertEquals("S-5933", config("CFGHAS").get("SEND_CODE"));
		// portal.config.add.no.exist: the template servicer has no configuration
		answer = post(PATH, "action", "doSaveConfig", "configId", "-1", "quickAdd", "0", "servicerId1", "cfgnew", "servicerId2", "cfgnone");
		assertTrue(answer, answer.contains(message("portal.config.add.no.exist", "CFGNONE")));
		// No row appears for CFGNEW when the template servicer has none to copy.
		assertEquals(0, count("CFGNEW"));
	}

	@Test
	public void checkServicer() throws Exception {
		insert(5934, "CFGCHK", "chk@cfg");
		String answer = post(PATH, "action", "doCheckServiceId", "servicerId2", "CFGCHK", "checkSave", "1");
		// checkSave=1 with a servicer that has a configuration gives success true; the message
		// names the servicer in parentheses.
		assertTrue(answer, answer.startsWith("200 {message:[") && answer.contains("\"success\":true") && answer.contains("(CFGCHK)已存在"));
		answer = post(PATH, "action", "doCheckServiceId", "servicerId2", "CFGNOBODY", "checkSave", "1");
		// An unknown servicer gives success false, again naming it in parentheses.
		assertTrue(answer, answer.contains("\"success\":false") && answer.contains("(CFGNOBODY)不存在"));
	}

	@Test
	public void removeConfig() throws Exception {
		insert(5935, "CFGDEL", "del@cfg");
		// The delete goes by configId; servicerId is only echoed in the message.
		String answer = post(PATH, "action", "doRemoveConfig", "configId", "5935", "servicerId", "CFGDEL");
		assertTrue(answer, answer.startsWith("200 {result:[") && answer.contains(message("portal.config.del.ok", "CFGDEL")));
		assertEquals(0, count("CFGDEL"));
	}

	@Test
	public void sendSms() throws Exception {
		// The SMS action takes no parameters here and answers with a fixed JSON object.
		assertEquals("200 {senResult:ok}", get(PATH + "?action=senSMSService"));
	}
}
