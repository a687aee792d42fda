package com.galrelix.app.edi.action;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.galrelix.WebTestCase;
import com.galrelix.app.edi.to.DocTransfer;

/** Search sent EDI messages and received receipts. */
public class EdiQueryActionTest extends WebTestCase {

	private static final String PATH = "/edi/ediQueryAction.do";

	@Before
	public void setUp() throws Exception {
		loginSuper();
	}

	@Test
	public void searchSentMessages() throws Exception {
		String insert = "insert into PORTAL.DOC_TRANSFER (FILE_TRANS_ID, SENDER_CODE, MESSAGE_TYPE, SEND_STATUS, SGN_TYPE, SEND_TIME, TRANS_FILE_NAME) values (?, 'EDIQSEND', ?, ?, 'S1', ?, ?)";
		jdbc.update(insert, 5911, "MT1101", "OK", java.sql.Timestamp.valueOf("2020-03-01 10:00:00"), "early.xml");
		jdbc.update(insert, 5912, "MT2101", "OK", java.sql.Timestamp.valueOf("2020-03-05 10:00:00"), "late.xml");
		jdbc.update(insert, 5913, "MT1101", "FAIL", java.sql.Timestamp.valueOf("2020-03-01 10:00:00"), "failed.xml");
		String answer = post(PATH, "action", "doGetEdiDocTransferList", "ediQueryForm",
				"[{\"senderCode\":\"DIQSEN\",\"messageType\":\"ALL\",\"sendTime\":\"2020-03-01\",\"sendStatus\":\"ALL\",\"sgnType\":\"S1\"}]");
		assertTrue(answer, answer.startsWith("200 {List:[") && answer.contains("early.xml") && answer.contains("failed.xml")
				&& !answer.contains("late.xml") && answer.contains("recordsPerPage:12,currentPage:1,totalPage:1,totalRecords:2}"));
		answer = post(PATH, "action", "doGetEdiDocTransferList", "ediQueryForm",
				"[{\"senderCode\":\"EDIQSEND\",\"messageType\":\"MT2101\",\"sendTime\":\"\",\"sendStatus\":\"OK\",\"sgnType\":\"\"}]");
		assertTrue(answer, answer.contains("late.xml") && answer.contains("totalRecords:1}"));
		answer = post(PATH, "action", "doGetEdiDocTransferList", "ediQueryForm", "[{\"senderCode\":\"EDIQSEND\"}]");
		assertTrue(answer, answer.contains("totalRecords:3}"));
	}

	@Test
	public void docTransferConstructors() {
		DocTransfer doc = new DocTransfer(1L, 2L, "SEND", "RECV");
		assertTrue(doc.getFileTransId() == 1L && doc.getBusinessId() == 2L && "SEND".equals(doc.getSenderCode()) && "RECV".equals(doc.getReceiverCode()));
		doc = new DocTransfer(1L, 2L, "M", "F", "T", "P", "SEND", "RECV", "N", "C", "S", "U", null, "O", "G", "Y", "D", null, "V");
		assertTrue("T".equals(doc.getMessageType()) && "SEND".equals(doc.getSenderCode()) && "C".equals(doc.getTransFileContent())
				&& "G".equals(doc.getSgnType()) && "D".equals(doc.getSgnData()) && "V".equals(doc.getDigestValue()));
	}

	@Test
	public void searchReceipts() throws Exception {
		String insert = "insert into PORTAL.DOC_ACK (ACK_SEQ, RECEIVER_CODE, ACK_STATUS, ACK_DOC_TYPE, ACK_DATE, ACK_FILE_NAME) values (?, 'EDIQRECV', ?, ?, ?, ?)";
		jdbc.update(insert, 5921, "ACC", "MT1101", java.sql.Timestamp.valueOf("2020-04-01 10:00:00"), "ack1.xml");
		jdbc.update(insert, 5922, "ACC", "MT2101", java.sql.Timestamp.valueOf("2020-04-01 10:00:00"), "ack2.xml");
		jdbc.update(insert, 5923, "REJ", "MT1101", java.sql.Timestamp.valueOf("2020-04-09 10:00:00"), "ack3.xml");
		String answer = post(PATH, "action", "doGetEdiDocAckgPageList", "ediAckForm",
				"[{\"receiverCode\":\"EDIQRECV\",\"ackStatus\":\"\",\"ackDocType\":\"MT1101\",\"ackDate\":\"2020-04-02\"}]");
		assertTrue(answer, answer.startsWith("200 {List:[") && answer.contains("ack1.xml") && answer.contains("totalRecords:1}"));
		answer = post(PATH, "action", "doGetEdiDocAckgPageList", "ediAckForm",
				"[{\"receiverCode\":\"EDIQRECV\",\"ackStatus\":\"AC\",\"ackDocType\":\"ALL\",\"ackDate\":\"\"}]");
		assertTrue(answer, answer.contains("ack1.xml") && answer.contains("ack2.xml") && answer.contains("totalRecords:2}"));
		answer = post(PATH, "action", "doGetEdiDocAckgPageList", "ediAckForm", "[{\"receiverCode\":\"EDIQRECV\",\"ackStatus\":\"ALL\"}]");
		assertTrue(answer, answer.contains("totalRecords:3}"));
	}
}
