/*
 * Reads bundled scripts through the installed asset crypt, both as text and as a stream, and
 * checks that each failure case gives null. A failed decrypt also logs a message under
 * AssetCryptImpl.
 */
package it.moto.annunci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Serving the bundled scripts from the test assets (src/test/assets, made as the README says), through the installed crypt. */
@RunWith(RobolectricTestRunner.class)
public class AssetCryptTest {

	@Test
	public void listedScriptDecryptsAsTextAndStream() throws Exception {
		String plain = "exports.delay = function (ms, fn) { return setTimeout(fn, ms); };\n";
		assertEquals(plain, KrollAssetHelper.readAsset("Resources/Delayer.js"));
		// Opens the raw stream directly from the crypt; readInputStream reads it to the end and
		// closes it.
		byte[] streamed = KrollAssetHelper.readInputStream(
			KrollAssetHelper.getAssetCrypt().openAsset("Resources/Delayer.js")).toByteArray();
		assertEquals(plain, new String(streamed, StandardCharsets.UTF_8));
	}

	@Test
	public void failuresGiveNull() {
		assertNull(KrollAssetHelper.readAsset("Resources/unlisted.js"));
		// An unlisted path must give null without logging anything.
		assertEquals("", AppTest.log("AssetCryptImpl"));

		assertNull(KrollAssetHelper.readAsset("Resources/Picker.js"));
		assertTrue(AppTest.log("AssetCryptImpl").startsWith("Could not decrypt 'Resources/Picker.js.bin'"));
		// Clears the log so the next prefix check sees only the Encoder failure.
		ShadowLog.clear();

		assertNull(KrollAssetHelper.readAsset("Resources/Encoder.js"));
		assertTrue(AppTest.log("AssetCryptImpl").startsWith("Could not decrypt 'Resources/Encoder.js'"));
	}
}
