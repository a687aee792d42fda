/*
 * Covers online self-registration and the password change by e-mail. A registered user gets
 * company '***', CREATE_USER 'ONLINE' and the roles sent in roleIds, and can log in at once. A
 * failed registration must leave no user row and show no user code. The password change needs a
 * matching e-mail and old password, and answers with one of three fixed replies.
 */
package com.galrelix.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.galrelix.WebTestCase;
import com.galrelix.logistics.common.util.Encrypt;

/** Register a user online; change a password with e-mail and old password. */
public class UserRegistActionTest extends WebTestCase {

	private static final String PATH = "/portal/userRegistAction.do";

	@Test
	public void registerOnline() throws Exception {
		newSession();
		assertTrue(get("/portal/regist.jsp").contains("name=\"bussieType\""));
		// bussieType 1 takes the user code from userCode and shows it uppercased.
		String page = post(PATH, "action", "useOnlieRegist", "bussieType", "1", "userCode", "regone", "userName", "Reg One", "userPwd", "reg123", "roleIds", "430");
		assertTrue(page, page.contains("User code: REGONE"));
		Map<String, Object> user = rows("select * from PORTAL.T_BASE_USER where USER_CODE='REGONE'").get(0);
		assertEquals("***", user.get("COMPANY_ID"));
		assertEquals("ONLINE", user.get("CREATE_USER"));
		assertEquals(1, rows("select * from PORTAL.T_USER_ROLE where USER_ID=? and ROLE_ID=430", user.get("USER_ID")).size());
		assertTrue(login("REGONE", "reg123").contains("Welcome Reg One"));
		newSession();
		// bussieType 0 takes the user code from orgCode instead, here ORG77.
		assertTrue(post(PATH, "action", "useOnlieRegist", "bussieType", "0", "orgCode", "org77", "userName", "Org", "userPwd", "x", "roleIds", "430").contains("User code: ORG77"));
	}

	@Test
	public void failedRegistrationShowsNoCredentials() throws Exception {
		// The check constraint makes the role insert for 7491 fail, so the registration fails
		// after its user insert; the finally block drops it so later tests can use the table.
		jdbc.execute("alter table PORTAL.T_USER_ROLE add constraint NO_ROLE_7491 check (ROLE_ID <> 7491)");
		try {
			newSession();
			String page = post(PATH, "action", "useOnlieRegist", "bussieType", "1", "userCode", "regfail", "userName", "Reg Fail", "userPwd", "reg123", "roleIds", "7491");
			assertTrue(page, page.contains("用户注册失败") && !page.contains("REGFAIL"));
		} finally {
			jdbc.execute("alter table PORTAL.T_USER_ROLE drop constraint NO_ROLE_7491");
		}
		// No REGFAIL user remains, so the earlier user insert is expected to be undone along with
		// the failed role insert.
		assertEquals(0, rows("select * from PORTAL.T_BASE_USER where USER_CODE='REGFAIL'").size());
		// The default execute method only answers with a notice and does nothing else.
		assertTrue(get(PATH + "?action=execute").contains("Do not use"));
	}

	@Test
	public void codeAlreadyRegistered() throws Exception {
		newSession();
		String page = post(PATH, "action", "useOnlieRegist", "bussieType", "1", "userCode", "super", "userPwd", "x", "roleIds", "430");
		// An existing code shows the already-registered message and the form again.
		assertTrue(page, page.contains("此账户已注册") && page.contains("name=\"bussieType\""));
		assertEquals(1, rows("select * from PORTAL.T_BASE_USER where USER_CODE='SUPER'").size());
	}

	@Test
	public void changePasswordWithEmail() throws Exception {
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, EMAIL, COMPANY_ID)"
				+ " values (7401, 'MAILUSER', 'Mail user', 'F35364BC808B079853DE5A1E343E7159', '3', '1', '0', 'mail7401@example.com', 'COMMONCODE')");
		newSession();
		// Wrong old password, unknown e-mail, then success; the success answer is user code, new
		// password and name, each followed by '#'.
		assertEquals("200 oldPasswordiswrong", post(PATH, "action", "update", "update", "1", "email", "mail7401@example.com", "oldPassword", "bad", "userPwd", "n").trim());
		assertEquals("200 norecord", post(PATH, "action", "update", "update", "1", "email", "nobody@example.com", "oldPassword", "super123", "userPwd", "n").trim());
		assertEquals("200 MAILUSER#new7401#Mail user#", post(PATH, "action", "update", "update", "1", "email", "mail7401@example.com", "oldPassword", "super123", "userPwd", "new7401").trim());
		Map<String, Object> user = rows("select * from PORTAL.T_BASE_USER where USER_ID=7401").get(0);
		// The stored password is the encryptPWD form of the new one, and IS_MODIFY_PWD becomes
		// '1'.
		assertEquals(new Encrypt().encryptPWD("new7401"), user.get("USER_PWD"));
		assertEquals("1", user.get("IS_MODIFY_PWD"));
	}
}
