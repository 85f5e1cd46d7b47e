// Stand-in for the native ti.cloak key derivation (not served by any registry): this stand-in's own
// AES key, the SHA-256 digest of the salt.
package ti.cloak;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Binding {

	private Binding() {}

	public static byte[] getKey(byte[] salt) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(salt);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
