/*
 * Covers binding certificate thumbprints to users: the list page, the add form with its company
 * and user lists, the free-or-taken check, update and delete. Rows are inserted directly with ids
 * 7201 to 7203, one per test, and every check is read back from PORTAL.T_USER_CERT.
 */
package com.galrelix.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.galrelix.WebTestCase;

/** List, add, change and delete certificate-to-user bindings. */
public class UserCertActionTest extends WebTestCase {

	private static final String PATH = "/portal/userCertAction.do";

	@Test
	public void listBindings() throws Exception {
		jdbc.update("insert into PORTAL.T_USER_CERT (ID, USER_KEY, CERT_THUMB_PRINT, COMPANY) values (7201, '1', 'LISTTHUMB7201', 'GALRELIX')");
		loginSuper();
		// With no action parameter the action shows the binding list.
		assertTrue(get(PATH).contains("<td>LISTTHUMB7201</td>"));
		String page = get(PATH + "?action=getUserCertList&currentPage=1&init=1");
		assertTrue(page, page.contains("<td>LISTTHUMB7201</td>") && page.contains("Page 1 of"));
	}

	@Test
	public void bindCertificate() throws Exception {
		loginSuper();
		String page = get(PATH + "?action=initAddUserCert");
		assertTrue(page, page.contains("<option value=\"Galrelix e-port\">") && page.contains("name=\"certThumbPrint\""));
		// The user list for a company is an HTML option fragment keyed by user id.
		assertTrue(get(PATH + "?action=getCompanyUserList&companyId=GALRELIX").contains("<option value='1' >Super administrator</option>"));
		// seachUserCert answers 1 while no binding of this user and thumbprint exists, and 0 once
		// it does.
		assertEquals("200 1", get(PATH + "?action=seachUserCert&userKey=1&certThumbprint=BINDTHUMB72").trim());
		// The company is sent as the display name, not the company id.
		assertTrue(post(PATH, "action", "addUserCert", "userKey", "1", "certThumbPrint", "BINDTHUMB72", "company", "Galrelix e-port").contains("bound."));
		assertEquals("200 0", get(PATH + "?action=seachUserCert&userKey=1&certThumbprint=BINDTHUMB72").trim());
		// USER_KEY is stored as the string "1".
		assertEquals("1", rows("select USER_KEY from PORTAL.T_USER_CERT where CERT_THUMB_PRINT='BINDTHUMB72'").get(0).get("USER_KEY"));
	}

	@Test
	public void changeBinding() throws Exception {
		jdbc.update("insert into PORTAL.T_USER_CERT (ID, USER_KEY, CERT_THUMB_PRINT, COMPANY) values (7202, '1', 'EDITTHUMB7202', 'GALRELIX')");
		loginSuper();
		// The edit and delete actions read the row id from the parameter Id with a capital I,
		// while update takes id.
		assertTrue(get(PATH + "?action=initEditUserCert&Id=7202").contains("value=\"EDITTHUMB7202\""));
		assertTrue(post(PATH, "action", "updateUserCert", "id", "7202", "userKey", "1", "certThumbPrint", "EDITTHUMB7203", "company", "G").contains("saved."));
		assertEquals("EDITTHUMB7203", rows("select CERT_THUMB_PRINT from PORTAL.T_USER_CERT where ID=7202").get(0).get("CERT_THUMB_PRINT"));
	}

	@Test
	public void deleteBinding() throws Exception {
		jdbc.update("insert into PORTAL.T_USER_CERT (ID, USER_KEY, CERT_THUMB_PRINT, COMPANY) values (7203, '1', 'DELTHUMB7203', 'GALRELIX')");
		loginSuper();
		assertTrue(get(PATH + "?action=removeUserCert&Id=7203").contains("deleted."));
		assertEquals(0, rows("select ID from PORTAL.T_USER_CERT where ID=7203").size());
	}
}
