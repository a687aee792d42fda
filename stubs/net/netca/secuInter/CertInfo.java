/*
 * Stand-in for the NetCA SDK class net.netca.secuInter.CertInfo (vendor jar, not on any registry).
 * Only the members the portal calls; the thumbprint is the SHA-1 of the certificate's DER encoding,
 * upper-case hex without separators (40 characters).
 */
package net.netca.secuInter;

import java.security.MessageDigest;
import java.security.cert.X509Certificate;

import javax.servlet.http.HttpServletRequest;

public class CertInfo {

	private X509Certificate cert;

	public void setCert(X509Certificate cert) {
		this.cert = cert;
	}

	/**
	 * Takes the TLS client certificate of the request (none when the client sent none).
	 */
	public void setRequest(HttpServletRequest request) {
		X509Certificate[] certs = (X509Certificate[]) request.getAttribute("javax.servlet.request.X509Certificate");
		cert = certs == null || certs.length == 0 ? null : certs[0];
	}

	/**
	 * SHA-1 thumbprint as upper-case hex; "" when there is no certificate.
	 */
	public String getThumbprint() {
		if (cert == null) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString().toUpperCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
