/*
 * Exercises the file-exchange action against a real tree under target/eport.data and an embedded
 * FTP server. The class setup writes fixture files for the plain, arrival and manifest areas, adds
 * one port row to the database, and starts the server with two accounts whose home folders sit
 * under the ftp subfolder. Each test logs in as the super user first. The upload tests then read
 * what arrived in those FTP homes, and check the dated backup folders the action moves sent files
 * into. Answers are compared as the status code, a space, then the body.
 */
package com.galrelix.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import net.sf.json.JSONArray;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.util.FileSystemUtils;

import com.galrelix.WebTestCase;
import com.galrelix.logistics.common.util.FileProcessUtil;

/** Exchange folders, file lists, downloads, sending by FTP to a local MINA FtpServer. */
public class FileConfigActionTest extends WebTestCase {

	private static final String ACTION = "/portal/fileConfigAction.do?action=";

	/**
	 * EPORT is the root every fixture path is resolved against; FTP nests inside it, so one
	 * recursive delete clears both the exchange tree and the FTP homes.
	 */
	private static final File EPORT = new File("target/eport.data"), FTP = new File(EPORT, "ftp");

	private static FtpServer ftp;

	@BeforeClass
	public static void startFtp() throws Exception {
		// Starting from an empty tree matters because the upload tests move files away; leftovers
		// from an earlier run would change the counts and backup names.
		FileSystemUtils.deleteRecursively(EPORT);
		write("file/root.txt", "root");
		write("file/sub/a.xml", "<a/>");
		write("file/upload/s1.xml", "<s1/>");
		write("file/down/r1.xml", "<r1/>");
		write("arrival/upload/dl/d78.xml", "<d78/>");
		// The folder name joins client id and customs code with '#', matching the A_PORT row
		// inserted below; NOPORT#0000 has no such row.
		write("arrival/upload/P79#5100/a79.xml", "<a79/>");
		write("arrival/upload/NOPORT#0000/keep.xml", "<keep/>");
		write("manifest/in/m78.xml", "<m78/>");
		write("manifest/upload/m80.xml", "<m80/>");
		// This row ties client P79 and customs 5100 to FTP account port79, so files under P79#5100
		// are expected in port79's home folder.
		jdbc.update("insert into ARRIVAL.A_PORT (CLIENT_ID, CUSTOM_CODE, FTP_USER, FTP_PWD) values ('P79', '5100', 'port79', 'pw79')");
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		// Integer.getInteger reads a system property; if ftp.port is unset it returns null and
		// unboxing it for setPort throws before the server is built.
		listener.setPort(Integer.getInteger("ftp.port"));
		factory.addListener("default", listener.createListener());
		for (String[] account : new String[][] { { "eport", "eport" }, { "port79", "pw79" } }) {
			BaseUser user = new BaseUser();
			user.setName(account[0]);
			user.setPassword(account[1]);
			// The home folder must exist before the user is saved, so it is created first and its
			// absolute path is given to the server.
			new File(FTP, account[0]).mkdirs();
			user.setHomeDirectory(new File(FTP, account[0]).getAbsolutePath());
			// WritePermission lets each account store the uploaded files.
			user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
			factory.getUserManager().save(user);
		}
		ftp = factory.createServer();
		ftp.start();
	}

	@AfterClass
	public static void stopFtp() {
		ftp.stop();
	}

	@Before
	public void logIn() throws Exception {
		loginSuper();
	}

	private static void write(String path, String text) throws Exception {
		File file = new File(EPORT, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	private static String read(File root, String path) throws Exception {
		return new String(FileProcessUtil.getByte(new File(root, path)), "UTF-8");
	}

	@Test
	public void browseFolders() throws Exception {
		String dirs = get(ACTION + "getDirectoriesList&node=*");
		// node=* asks for the root: subfolders come back as tree nodes whose id is the path from
		// the area root, and plain files such as root.txt are left out.
		assertTrue(dirs, dirs.startsWith("200 [") && dirs.contains("\"id\":\"/sub\"") && dirs.contains("\"text\":\"upload\""));
		assertFalse(dirs, dirs.contains("root.txt"));
		assertTrue(get(ACTION + "getArrivalDirectoriesList&node=/upload").contains("\"text\":\"P79#5100\""));
		assertTrue(get(ACTION + "getMamifestDirectoriesList&node=*").contains("\"text\":\"in\""));
	}

	@Test
	public void listFiles() throws Exception {
		String files = get(ACTION + "getFileList&node=/sub");
		// "<a/>" is 4 bytes in UTF-8, which gives the expected "4 bytes"; files are leaves,
		// folders are not.
		assertTrue(files, files.contains("\"id\":\"/sub/a.xml\"") && files.contains("\"fileSize\":\"4 bytes\"") && files.contains("\"leaf\":true"));
		assertTrue(get(ACTION + "getArrivalFileList&node=/upload/dl").contains("\"fileName\":\"d78.xml\""));
		assertTrue(get(ACTION + "getManifestFileList&node=/in").contains("\"fileName\":\"m78.xml\""));
		assertTrue(get(ACTION + "getFileOnly&node=*").contains("\"fileName\":\"s1.xml\""));
	}

	@Test
	public void listSentAndReceived() throws Exception {
		String answer = get(ACTION + "getSendReceiveFileList&node=*");
		// substring(4) drops the "200 " prefix, leaving the JSON array of two lists: sent first,
		// received second.
		JSONArray lists = JSONArray.fromObject(answer.substring(4));
		JSONArray sent = lists.getJSONArray(0), received = lists.getJSONArray(1);
		// file/upload holds only s1.xml, yet two sent rows are expected; the first is s1.xml and
		// the two carry different receiveCode labels.
		assertEquals(2, sent.size());
		assertEquals("s1.xml", sent.getJSONObject(0).getString("fileName"));
		assertEquals("海关", sent.getJSONObject(0).getString("receiveCode"));
		assertEquals("检验检疫", sent.getJSONObject(1).getString("receiveCode"));
		assertEquals(1, received.size());
		assertEquals("r1.xml", received.getJSONObject(0).getString("fileName"));
		assertEquals("接收成功", received.getJSONObject(0).getString("stateType"));
	}

	@Test
	public void downloadFiles() throws Exception {
		assertEquals("200 <a/>", get(ACTION + "downLoadFile&fileName=/sub/a.xml"));
		assertEquals("200 <d78/>", get(ACTION + "downArrivalLoadFileFromIn&fileName=/dl/d78.xml"));
		assertEquals("200 <m78/>", get(ACTION + "manifestDownLoadFile&fileName=/in/m78.xml"));
	}

	@Test
	public void downloadsStayInTheirFolder() throws Exception {
		// Names that climb out of the area with .. give an empty body, here from the plain area
		// into the arrival area.
		assertEquals("200 ", get(ACTION + "downLoadFile&fileName=/../arrival/upload/dl/d78.xml"));
		assertEquals("200 ", get(ACTION + "downArrivalLoadFileFromIn&fileName=/../../file/root.txt"));
		assertEquals("200 ", get(ACTION + "manifestDownLoadFile&fileName=/../file/root.txt"));
		// A .. that stays inside the area still resolves to the file.
		assertEquals("200 <a/>", get(ACTION + "downLoadFile&fileName=/sub/../sub/a.xml"));
	}

	@Test
	public void sendArrivalReports() throws Exception {
		assertEquals("200 ", get(ACTION + "upLoadFiles"));
		assertEquals("<a79/>", read(FTP, "port79/a79.xml"));
		// After sending, the file is gone from the port folder and kept under a subfolder named by
		// getCurrTime(3) for today.
		assertFalse(new File(EPORT, "arrival/upload/P79#5100/a79.xml").exists());
		assertEquals("<a79/>", read(EPORT, "arrival/upload/P79#5100/" + FileProcessUtil.getCurrTime(3) + "/a79.xml"));
	}

	@Test
	public void sendManifestFiles() throws Exception {
		assertEquals("200 ", get(ACTION + "manifestUploadFiles"));
		assertEquals("<m80/>", read(FTP, "eport/m80.xml"));
		assertFalse(new File(EPORT, "manifest/upload/m80.xml").exists());
		assertEquals("<m80/>", read(EPORT, "manifest/upload/" + FileProcessUtil.getCurrTime(3) + "/m80.xml"));
		// the same name again on the same day: moved into the backup folder under a new name, not sent again and again
		write("manifest/upload/m80.xml", "<m80b/>");
		get(ACTION + "manifestUploadFiles");
		assertFalse(new File(EPORT, "manifest/upload/m80.xml").exists());
		// The second copy keeps its content but gets the (1) suffix, because today's backup folder
		// already holds m80.xml.
		assertEquals("<m80b/>", read(EPORT, "manifest/upload/" + FileProcessUtil.getCurrTime(3) + "/m80(1).xml"));
	}

	@Test
	public void folderWithoutPortAndDownloadWithoutLogin() throws Exception {
		get(ACTION + "upLoadFiles");
		// With no matching port row the file stays where it was, and neither FTP home receives it.
		assertEquals("<keep/>", read(EPORT, "arrival/upload/NOPORT#0000/keep.xml"));
		assertFalse(new File(FTP, "eport/keep.xml").exists() || new File(FTP, "port79/keep.xml").exists());
		// A new session drops the login, so each download below is expected to return an empty
		// body.
		newSession();
		assertEquals("200 ", get(ACTION + "downLoadFile&fileName=/sub/a.xml"));
		assertEquals("200 ", get(ACTION + "downArrivalLoadFileFromIn&fileName=/dl/d78.xml"));
		assertEquals("200 ", get(ACTION + "manifestDownLoadFile&fileName=/in/m78.xml"));
	}
}
