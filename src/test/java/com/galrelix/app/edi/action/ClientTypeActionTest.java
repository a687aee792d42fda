package com.galrelix.app.edi.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.galrelix.WebTestCase;

/** List, add, edit and delete EDI client types. */
public class ClientTypeActionTest extends WebTestCase {

	private static final String PATH = "/edi/clientTypeAction.do";

	@Before
	public void setUp() throws Exception {
		loginSuper();
	}

	private void insert(String type, String name) {
		jdbc.update("delete from PORTAL.T_CLIENT_TYPE where CLI_TYPE=?", type);
		jdbc.update("insert into PORTAL.T_CLIENT_TYPE (CLI_TYPE, CLI_TYPE_NAME, UPDATE_DATE) values (?, ?, current_timestamp)", type, name);
	}

	private Object name(String type) {
		return rows("select CLI_TYPE_NAME from PORTAL.T_CLIENT_TYPE where CLI_TYPE=?", type).get(0).get("CLI_TYPE_NAME");
	}

	@Test
	public void listClientTypes() throws Exception {
		insert("CTLIST", "Listed type");
		String page = get(PATH);
		assertTrue(page, page.startsWith("200") && page.contains("Listed type") && page.contains("action=initialEditClientType&amp;Id=CTLIST"));
		assertTrue(get(PATH + "?action=getClientTypeList&currentPage=1").contains("Listed type"));
	}

	@Test
	public void addClientType() throws Exception {
		jdbc.update("delete from PORTAL.T_CLIENT_TYPE where CLI_TYPE='CTADD'");
		assertTrue(get(PATH + "?action=initialAddClientType").contains("name=\"cliTypeName\""));
		String answer = post(PATH, "action", "addClientType", "cliType", "CTADD", "cliTypeName", "Added type");
		assertTrue(answer, answer.contains("Client type CTADD added."));
		assertEquals("Added type", name("CTADD"));
	}

	@Test
	public void editClientType() throws Exception {
		insert("CTEDIT", "Old name");
		assertTrue(get(PATH + "?action=initialEditClientType&Id=CTEDIT").contains("value=\"Old name\""));
		String answer = post(PATH, "action", "editClientType", "cliType", "CTEDIT", "cliTypeName", "New name");
		assertTrue(answer, answer.contains("Client type CTEDIT saved."));
		assertEquals("New name", name("CTEDIT"));
	}

	@Test
	public void removeClientType() throws Exception {
		insert("CTDEL", "Gone type");
		String answer = post(PATH, "action", "removeClientType", "Id", "CTDEL");
		assertTrue(answer, answer.contains("Client type CTDEL deleted."));
		assertEquals(0, rows("select * from PORTAL.T_CLIENT_TYPE where CLI_TYPE='CTDEL'").size());
	}
}
