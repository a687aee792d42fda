/*
 * Stand-in for the NetCA SDK class net.netca.jce.SimplePKCS7SignedData (vendor jar, not on any registry).
 * Only the members the portal calls; PKCS#7 (CMS) SignedData parsing and verification handed on to BouncyCastle.
 */
package net.netca.jce;

import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

public class SimplePKCS7SignedData {

	private CMSSignedData signedData;

	public SimplePKCS7SignedData(InputStream in) throws Exception {
		signedData = new CMSSignedData(in);
	}

	/**
	 * true when every signer's signature verifies with its certificate in the message.
	 */
	public boolean verify() throws Exception {
		Collection signers = signedData.getSignerInfos().getSigners();
		if (signers.isEmpty()) {
			return false;
		}
		for (Iterator it = signers.iterator(); it.hasNext();) {
			SignerInformation signer = (SignerInformation) it.next();
			Collection certs = signedData.getCertificates().getMatches(signer.getSID());
			if (certs.isEmpty()) {
				return false;
			}
			X509CertificateHolder cert = (X509CertificateHolder) certs.iterator().next();
			if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) {
				return false;
			}
		}
		return true;
	}

	public byte[] getContent() {
		return signedData.getSignedContent() == null ? null : (byte[]) signedData.getSignedContent().getContent();
	}

	/**
	 * The signers' certificates, in signer order.
	 */
	public X509Certificate[] getSignCertificates() throws Exception {
		JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
		List<X509Certificate> result = new ArrayList<X509Certificate>();
		for (Iterator it = signedData.getSignerInfos().getSigners().iterator(); it.hasNext();) {
			SignerInformation signer = (SignerInformation) it.next();
			Collection certs = signedData.getCertificates().getMatches(signer.getSID());
			if (!certs.isEmpty()) {
				result.add(converter.getCertificate((X509CertificateHolder) certs.iterator().next()));
			}
		}
		return result.toArray(new X509Certificate[result.size()]);
	}
}
