package com.galrelix.logistics.common.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.galrelix.WebTestCase;

/** Download a stored attachment by id. */
public class BaseDownloadActionTest extends WebTestCase {

	@Test
	public void downloadAttachment() throws Exception {
		jdbc.update("insert into PORTAL.T_FILE_UPLOAD (ID, FILE_NAME, CONTENT_TYPE, CONTENT) values (8100, 'a81.txt', 'text/plain', ?)",
				new Object[] { "attachment 81".getBytes("UTF-8") });
		loginSuper();
		assertEquals("200 attachment 81", get("/common/baseDownloadAction.do?id=8100"));
	}
}
