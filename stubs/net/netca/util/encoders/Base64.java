/*
 * Stand-in for the NetCA SDK class net.netca.util.encoders.Base64 (vendor jar, not on any registry).
 * Only the member the portal calls; decoding handed on to BouncyCastle.
 */
package net.netca.util.encoders;

public class Base64 {

	public static byte[] decode(String data) {
		return org.bouncycastle.util.encoders.Base64.decode(data);
	}
}
