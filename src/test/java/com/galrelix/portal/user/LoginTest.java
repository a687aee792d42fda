/*
 * Checks the login endpoints: the vailLogin check, the session id issued at login, password change
 * with logout, and each login refusal message. No per-test login runs, so each test starts from
 * newSession or logs in itself, and the password test puts "super123" back at its end because
 * other tests log SUPER in with it.
 */
package com.galrelix.portal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.galrelix.WebTestCase;

/** Check a password, log in, log out, change my password. */
public class LoginTest extends WebTestCase {

	@Test
	public void checkUserCodeAndPassword() throws Exception {
		newSession();
		// A lowercase code is accepted; success starts "200 ," and carries ",portal,", while a bad
		// password yields just "200 1".
		String answer = post("/portal/userLoginAction.do", "action", "vailLogin", "userCode", "super", "userPwd", "super123");
		assertTrue(answer, answer.startsWith("200 ,") && answer.contains(",portal,"));
		assertEquals("200 1", post("/portal/userLoginAction.do", "action", "vailLogin", "userCode", "SUPER", "userPwd", "bad").trim());
		// a wrong password leaves no user in the session
		assertFalse(get("/portal/userAction.do?action=getUserList").contains("\"userCode\":\"SUPER\""));
		// Action execute answers with a "Do not use" page instead of logging in.
		assertTrue(get("/portal/userLoginAction.do?action=execute").contains("Do not use"));
	}

	@Test
	public void loginGivesANewSessionId() throws Exception {
		newSession();
		get("/");
		// The get above creates a session, so there is an id to compare after login.
		String before = sessionId();
		assertTrue(post("/portal/userLoginAction.do", "userCode", "SUPER", "userPwd", "super123").contains("Welcome"));
		// A successful login must replace the session id, and the new session must carry the user.
		assertTrue(before != null && !before.equals(sessionId()));
		assertTrue(get("/portal/userAction.do?action=getUserList").contains("\"userCode\":\"SUPER\""));
	}

	@Test
	public void loginChangePasswordLogout() throws Exception {
		String main = loginSuper();
		assertTrue(main, main.contains("Welcome Super administrator"));
		assertTrue(post("/portal/updateUserPasswordAction.do", "opwd", "super123", "pwd1", "other456").contains("Password changed."));
		// After a change IS_MODIFY_PWD reads '1'.
		assertEquals("1", rows("select IS_MODIFY_PWD from PORTAL.T_BASE_USER where USER_CODE='SUPER'").get(0).get("IS_MODIFY_PWD"));
		assertTrue(get("/portal/logoutUserAction.do").contains("name=\"userCode\""));
		// The change-password page still opens after logout.
		assertTrue(get("/portal/initialUpdatePasswordAction.do").contains("Change password"));
		assertTrue(login("SUPER", "super123").contains("The password is wrong."));
		assertTrue(login("SUPER", "other456").contains("Welcome"));
		assertTrue(post("/portal/updateUserPasswordAction.do", "opwd", "wrong", "pwd1", "x").contains("The old password is wrong"));
		// An empty old password gets its own not-null message instead of the wrong-password text.
		assertTrue(post("/portal/updateUserPasswordAction.do", "opwd", "", "pwd1", "x").contains(message("portal.chgpwd.update.password.notnull")));
		// Restores super123 so later logins with it keep working.
		assertTrue(post("/portal/updateUserPasswordAction.do", "opwd", "other456", "pwd1", "super123").contains("Password changed."));
	}

	@Test
	public void loginErrors() throws Exception {
		assertTrue(login("NOBODY", "x").contains("The user does not exist."));
		// User 900 has no role row, so a correct password still ends in the no-right message.
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (900, 'NOROLE', 'No role', 'F35364BC808B079853DE5A1E343E7159', '3', '1', '1', 'GALRELIX')");
		String answer = login("NOROLE", "super123");
		assertTrue(answer, answer.contains(message("portal.login.error.user.no.right")));
		// IS_USE '0' switches the refusal to the locked message.
		jdbc.update("update PORTAL.T_BASE_USER set IS_USE='0' where USER_ID=900");
		assertTrue(login("NOROLE", "super123").contains(message("portal.login.error.user.locked")));
		// a company whose fees are unpaid (state 4) can't log in
		jdbc.update("insert into PORTAL.T_BASE_COMPANY (COMPANY_ID, COMPANY_NAME, TYPE_ID, COMPANY_STATE) values ('UNPAIDCO', 'Unpaid', 11, '4')");
		jdbc.update("update PORTAL.T_BASE_USER set IS_USE='1', COMPANY_ID='UNPAIDCO' where USER_ID=900");
		assertTrue(login("NOROLE", "super123").contains(message("portal.login.error.company.stop")));
		// a user not linked to any company
		jdbc.update("update PORTAL.T_BASE_USER set COMPANY_ID=null where USER_ID=900");
		assertTrue(login("NOROLE", "super123").contains(message("portal.login.error.user.nocompany")));
		assertTrue(login("NOROLE", "bad").contains("The password is wrong."));
	}
}
