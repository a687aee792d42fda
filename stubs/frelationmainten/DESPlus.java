/*
 * Stand-in for frelationmainten.DESPlus, a partner system's DES helper (not public).
 * Only the member the portal calls: DES (ECB, PKCS5 padding) through javax.crypto, result as lower-case hex.
 * The key is the system property "desplus.key" (default "galrelix"; DES uses its first 8 bytes).
 */
package frelationmainten;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESPlus {

	public static String encrypt(String s) throws Exception {
		String key = System.getProperty("desplus.key", "galrelix");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		byte[] data = cipher.doFinal(s.getBytes("UTF-8"));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			sb.append(Integer.toHexString((data[i] & 0xff) | 0x100).substring(1));
		}
		return sb.toString();
	}
}
