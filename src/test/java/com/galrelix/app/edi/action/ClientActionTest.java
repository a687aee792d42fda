package com.galrelix.app.edi.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** List, view, add, edit and delete EDI clients. */
public class ClientActionTest extends WebTestCase {

	private static final String PATH = "/edi/clientAction.do";

	@Before
	public void setUp() throws Exception {
		loginSuper();
	}

	private void insert(String clientId, String name) {
		remove(clientId);
		jdbc.update("insert into PORTAL.CLIENT (CLIENT_ID, CN_NAME, COMPANY_ID, VALID, CREATE_DATE) values (?, ?, 'GALRELIX', 'Y', current_timestamp)", clientId, name);
	}

	private void remove(String clientId) {
		jdbc.update("delete from PORTAL.MISC_PROCESS where CLIENT_ID=?", clientId);
		jdbc.update("delete from PORTAL.T_USER_CLIENT where CLIENT_ID=?", clientId);
		jdbc.update("delete from PORTAL.CLIENT where CLIENT_ID=?", clientId);
	}

	private static String row(String clientId, String name) {
		return "[{\"clientId\":\"" + clientId + "\",\"cnName\":\"" + name + "\",\"valid\":\"Y\",\"company\":{\"companyId\":\"GALRELIX\"}}]";
	}

	@Test
	public void listClients() throws Exception {
		insert("CLLIST", "Listed client");
		insert("CLOTHER", "Other company client");
		jdbc.update("update PORTAL.CLIENT set COMPANY_ID='OTHERCO' where CLIENT_ID='CLOTHER'");
		assertTrue(get(PATH).contains("name=\"outJSONXml\""));
		String answer = get(PATH + "?action=getClientList");
		assertTrue(answer, answer.startsWith("200 {clientList:[") && answer.contains("\"cnName\":\"Listed client\""));
		// a company user sees the clients of his own company
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (5901, 'EDICOUSER', 'EDI company user', 'F35364BC808B079853DE5A1E343E7159', '2', '1', '1', 'GALRELIX')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (5901, 430)");
		assertTrue(login("EDICOUSER", "super123").contains("Welcome"));
		answer = get(PATH + "?action=getClientList");
		assertTrue(answer, answer.contains("\"cnName\":\"Listed client\"") && !answer.contains("CLOTHER"));
		jdbc.update("delete from PORTAL.T_USER_ROLE where USER_ID=5901");
		jdbc.update("delete from PORTAL.T_BASE_USER where USER_ID=5901");
		remove("CLOTHER");
	}

	@Test
	public void viewClient() throws Exception {
		insert("CLSEE", "Seen client");
		String page = get(PATH + "?action=initialSeeClient&Id=CLSEE");
		assertTrue(page, page.contains("Seen client") && page.contains("(GALRELIX)"));
	}

	@Test
	public void addClient() throws Exception {
		remove("CLADD");
		assertTrue(get(PATH + "?action=initialAddClient").contains("\"companyId\":\"GALRELIX\""));
		String answer = post(PATH, "action", "addClient", "outJSONXml", row("CLADD", "Added client"));
		assertTrue(answer, answer.contains("{result:\"portal.client.add.ok\",msg:\"Client (CLADD)Added client added.\"}"));
		assertEquals("GALRELIX", rows("select COMPANY_ID from PORTAL.CLIENT where CLIENT_ID='CLADD'").get(0).get("COMPANY_ID"));
		Map<String, Object> misc = rows("select * from PORTAL.MISC_PROCESS where CLIENT_ID='CLADD'").get(0);
		assertEquals("OP", misc.get("MISC_PROC_CODE"));
		assertEquals("Y", misc.get("STATUS"));
		answer = post(PATH, "action", "addClient", "outJSONXml", "[{\"cnName\":\"No id\",\"company\":{\"companyId\":\"GALRELIX\"}}]");
		assertTrue(answer, answer.startsWith("200 {result:\"portal.client.add.failure\""));
	}

	@Test
	public void editClient() throws Exception {
		insert("CLEDIT", "Old client");
		jdbc.update("insert into PORTAL.MISC_PROCESS (MISC_SEQ, CLIENT_ID, MISC_PROC_CODE, MISC_PROC_DATE, STATUS) values (5902, 'CLEDIT', 'XX', DATE '2000-01-01', 'Y')");
		String answer = get(PATH + "?action=initialEditClient&Id=CLEDIT");
		assertTrue(answer, answer.contains("\"cnName\":\"Old client\"") && answer.contains("companyList:[{"));
		answer = post(PATH, "action", "editClient", "outJSONXml", row("CLEDIT", "New client"));
		assertTrue(answer, answer.contains("{result:\"portal.client.update.ok\""));
		assertEquals("New client", rows("select CN_NAME from PORTAL.CLIENT where CLIENT_ID='CLEDIT'").get(0).get("CN_NAME"));
		assertEquals("OP", rows("select MISC_PROC_CODE from PORTAL.MISC_PROCESS where MISC_SEQ=5902").get(0).get("MISC_PROC_CODE"));
		answer = post(PATH, "action", "editClient", "outJSONXml", "[{\"cnName\":\"No id\",\"company\":{\"companyId\":\"GALRELIX\"}}]");
		assertTrue(answer, answer.startsWith("200 {result:\"portal.client.update.failure\""));
		answer = post(PATH, "action", "editClient", "outJSONXml", row("CLEDIT", "No valid").replace("\"valid\":\"Y\",", ""));
		assertEquals("200 {result:\"portal.client.update.ok\",msg:\"" + message("portal.client.update.ok", "(CLEDIT)No valid") + "\"}", answer);
	}

	@Test
	public void removeClient() throws Exception {
		insert("CLDEL", "Gone client");
		jdbc.update("insert into PORTAL.T_USER_CLIENT (USER_ID, CLIENT_ID) values (1, 'CLDEL')");
		String answer = post(PATH, "action", "removeClient", "Id", "CLDEL");
		assertTrue(answer, answer.contains("{result:\"portal.client.del.ok\",msg:\"Client (CLDEL)Gone client deleted.\"}"));
		assertEquals(0, rows("select * from PORTAL.CLIENT where CLIENT_ID='CLDEL'").size());
		assertEquals(0, rows("select * from PORTAL.T_USER_CLIENT where CLIENT_ID='CLDEL'").size());
		answer = post(PATH, "action", "removeClient", "Id", "CLDEL");
		assertTrue(answer, answer.contains(message("portal.client.del.failure", "(CLDEL)")));
	}
}
