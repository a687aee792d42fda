package com.galrelix.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import net.netca.secuInter.CertInfo;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.encoders.Base64;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import com.galrelix.WebTestCase;

import frelationmainten.DESPlus;

/**
 * Certificate login (netCat signature, CNGZEPORT thumbprint), certificate pre-checks, customs-gate entry,
 * HTTPS client-certificate check. Each "card" is a key pair and self-signed certificate made here.
 */
public class CertLoginTest extends WebTestCase {

	private static final String HASH = "F35364BC808B079853DE5A1E343E7159";

	private static final char[] PWD = "changeit".toCharArray();

	private static Card ok, locked, free, tls;

	private static int httpsPort;

	static class Card {
		PrivateKey key;
		X509Certificate cert;
		String thumb;

		Card(String cn) throws Exception {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
			generator.initialize(256);
			KeyPair pair = generator.generateKeyPair();
			X500Name name = new X500Name("CN=" + cn);
			Date now = new Date();
			key = pair.getPrivate();
			cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
					BigInteger.valueOf(System.nanoTime()), new Date(now.getTime() - 60000), new Date(now.getTime() + 86400000),
					name, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withECDSA").build(key)));
			CertInfo info = new CertInfo();
			info.setCert(cert);
			thumb = info.getThumbprint();
		}

		/** Base64 PKCS#7 signature of the text as UTF-16LE, as the NetCA client makes it. */
		String sign(String text) throws Exception {
			CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
			generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
					.build(new JcaContentSignerBuilder("SHA256withECDSA").build(key), cert));
			generator.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
			return Base64.toBase64String(generator.generate(new CMSProcessableByteArray(text.getBytes("UTF-16LE")), true).getEncoded());
		}

		KeyStore store() throws Exception {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(null, null);
			store.setKeyEntry("card", key, PWD, new Certificate[] { cert });
			return store;
		}
	}

	@BeforeClass
	public static void cards() throws Exception {
		ok = new Card("Cert user");
		locked = new Card("Locked cert user");
		free = new Card("Unbound");
		tls = new Card("localhost");
		String insert = "insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (?, ?, ?, '" + HASH + "', '2', ?, '1', 'GALRELIX')";
		jdbc.update(insert, 7101, "CERTOK", "Cert user", "1");
		jdbc.update(insert, 7102, "CERTLOCK", "Locked cert user", "0");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (7101, 430)");
		jdbc.update("insert into PORTAL.T_USER_CERT (ID, USER_KEY, CERT_THUMB_PRINT, COMPANY) values (7101, '7101', ?, 'GALRELIX')", ok.thumb);
		jdbc.update("insert into PORTAL.T_USER_CERT (ID, USER_KEY, CERT_THUMB_PRINT, COMPANY) values (7102, '7102', ?, 'GALRELIX')", locked.thumb);
	}

	private static String netCat(String path, Card card, String random, String signed) throws Exception {
		newSession();
		return post(path, "loginModel", "netCat", "randomStr", random, "procContent", card.sign(signed));
	}

	/** GET over HTTPS (a second connector of the test server) showing the card's certificate, or none. */
	private static String httpsGet(String path, Card card) throws Exception {
		if (httpsPort == 0) {
			SslContextFactory.Server ssl = new SslContextFactory.Server();
			ssl.setKeyStore(tls.store());
			ssl.setKeyStorePassword("changeit");
			ssl.setWantClientAuth(true);
			KeyStore cards = KeyStore.getInstance("PKCS12");
			cards.load(null, null);
			for (Card card2 : new Card[] { ok, locked, free })
				cards.setCertificateEntry(card2.thumb, card2.cert);
			ssl.setTrustStore(cards);
			HttpConfiguration config = new HttpConfiguration();
			config.addCustomizer(new SecureRequestCustomizer(false));
			ServerConnector connector = new ServerConnector(server, ssl, new HttpConnectionFactory(config));
			server.addConnector(connector);
			connector.start();
			httpsPort = connector.getLocalPort();
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(tls.store());
		SSLContext context = SSLContext.getInstance("TLS");
		if (card != null)
			keys.init(card.store(), PWD);
		context.init(card == null ? null : keys.getKeyManagers(), trust.getTrustManagers(), null);
		HttpsURLConnection con = (HttpsURLConnection) new URL("https://localhost:" + httpsPort + path).openConnection();
		con.setSSLSocketFactory(context.getSocketFactory());
		return con.getResponseCode() + " " + new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim();
	}

	@Test
	public void loginWithCertificate() throws Exception {
		assertTrue(netCat("/portal/loginCertSupportAction.do", ok, "R4nd0m", "R4nd0m").contains("Welcome Cert user"));
		assertTrue(get("/portal/userCertAction.do?action=initAddUserCert").contains("Bind a certificate"));
		newSession();
		get("/");
		String before = sessionId();
		assertTrue(post("/portal/loginCertSupportAction.do", "certThumbPrint", "a||b||c||d||e||" + ok.thumb).contains("Welcome Cert user"));
		assertTrue(before != null && !before.equals(sessionId()));
		assertTrue(get("/portal/userCertAction.do?action=initAddUserCert").contains("Bind a certificate"));
		// a company out of use: refused, and no user left in the session
		jdbc.update("update PORTAL.T_BASE_COMPANY set COMPANY_STATE='0' where COMPANY_ID='GALRELIX'");
		try {
			assertTrue(netCat("/portal/loginCertSupportAction.do", ok, "R4nd0m", "R4nd0m").contains(message("portal.login.error.company.no.use")));
		} finally {
			jdbc.update("update PORTAL.T_BASE_COMPANY set COMPANY_STATE='3' where COMPANY_ID='GALRELIX'");
		}
		assertFalse(post("/portal/updateUserPasswordAction.do", "opwd", "wrong", "pwd1", "x").contains("The old password is wrong"));
	}

	@Test
	public void certificatePreChecks() throws Exception {
		String ticket = DESPlus.encrypt("certok*1900*" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		assertEquals("200 ,portal,||CERTOK||||" + ticket,
				post("/portal/userLoginAction.do", "action", "vailLogintt", "userInfo", ok.thumb).trim());
		assertEquals("200 ,portal,||CERTOK||", post("/portal/portalCertLogin.do", "userInfo", "a||b||c||d||e||" + ok.thumb).trim());
	}

	@Test
	public void customsGateEntry() throws Exception {
		newSession();
		get("/");
		String before = sessionId();
		String page = post("/portal/loginCertAction.do", "certThumbPrint", "0||Cert user||12||3||4||" + ok.thumb + "||Galrelix e-port||7||7101||9||10||GALRELIX");
		assertTrue(page, page.contains("Customs gate (customsGate)") && page.contains("User: CERTOK (id 7101)") && page.contains("Galrelix e-port (GALRELIX)"));
		assertTrue(before != null && !before.equals(sessionId()));
		assertTrue(netCat("/portal/loginCertAction.do", ok, "R4nd0m", "R4nd0m").contains("User: CERTOK"));
		// a bound user of no company
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD) values (7103, 'CERTNOCO', 'No company', '', '2', '1', '1')");
		jdbc.update("insert into PORTAL.T_USER_CERT (ID, USER_KEY, CERT_THUMB_PRINT, COMPANY) values (7103, '7103', 'NOCOTHUMB', '')");
		assertTrue(post("/portal/loginCertAction.do", "certThumbPrint", "0||No company||12||3||4||NOCOTHUMB||x||7||7103||9||10||x").contains(message("portal.login.error.user.nocompany")));
	}

	@Test
	public void httpsClientCertificateCheck() throws Exception {
		newSession();
		get("/");
		String before = sessionId();
		assertEquals("200 1", httpsGet("/portal/userCertAction.do?action=checkUserNetCatInfo", ok));
		assertTrue(before != null && !before.equals(sessionId()));
		assertTrue(httpsGet("/portal/userCertAction.do?action=initAddUserCert", ok).contains("Bind a certificate"));
		assertEquals("200 6", httpsGet("/portal/userCertAction.do?action=checkUserNetCatInfo", locked));
		assertEquals("200 2", httpsGet("/portal/userCertAction.do?action=checkUserNetCatInfo", null));
		assertEquals("200 2", get("/portal/userCertAction.do?action=checkUserNetCatInfo").trim());
	}

	@Test
	public void otherTextUnboundCertificateOrLockedUser() throws Exception {
		String unbound = message("portal.login.failure.netca.no.regeist");
		assertTrue(netCat("/portal/loginCertSupportAction.do", ok, "R4nd0m", "other").contains(message("portal.login.error.user.no.usercode")));
		assertTrue(netCat("/portal/loginCertSupportAction.do", free, "R4nd0m", "R4nd0m").contains(unbound));
		assertTrue(post("/portal/loginCertSupportAction.do", "certThumbPrint", "a||b||c||d||e||" + free.thumb).contains(unbound));
		assertTrue(netCat("/portal/loginCertAction.do", free, "R4nd0m", "R4nd0m").contains(unbound));
		assertTrue(netCat("/portal/loginCertAction.do", ok, "R4nd0m", "other").contains(message("portal.login.error.user.no.usercode")));
		assertTrue(post("/portal/loginCertAction.do", "certThumbPrint", "0||Gate user||12||3||4||CA9||Gate company||7||GATEUSER||9||10||GATECO").contains(unbound));
		assertTrue(netCat("/portal/loginCertSupportAction.do", locked, "R4nd0m", "R4nd0m").contains(message("portal.login.error.user.locked")));
		assertEquals("500", get("/portal/userCertAction.do?action=initAddUserCert").substring(0, 3));
		assertEquals("200 1000", post("/portal/userLoginAction.do", "action", "vailLogintt", "userInfo", free.thumb).trim());
		assertEquals("200 1000", post("/portal/userLoginAction.do", "action", "vailLogintt", "userInfo", locked.thumb).trim());
		assertEquals("200 1000", post("/portal/portalCertLogin.do", "userInfo", "a||b||c||d||e||" + free.thumb).trim());
		assertEquals("200 2", post("/portal/portalCertLogin.do", "userInfo", "a||b||c||d||e||" + locked.thumb).trim());
		assertEquals("200 0", httpsGet("/portal/userCertAction.do?action=checkUserNetCatInfo", free));
		assertEquals("200 6", httpsGet("/portal/userCertAction.do?action=checkUserNetCatInfo", locked));
	}
}
