// Stand-in for the Titanium runtime's KrollAssetHelper (not served by any registry): the app's
// AssetManager and the AssetCrypt through which the host reads the app's scripts.
package org.appcelerator.kroll.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public final class KrollAssetHelper {

	public interface AssetCrypt {
		InputStream openAsset(String path);

		String readAsset(String path);

		Collection<String> getAssetPaths();
	}

	private static AssetCrypt assetCrypt;
	private static AssetManager assetManager;

	private KrollAssetHelper() {}

	public static void setAssetCrypt(AssetCrypt crypt) {
		assetCrypt = crypt;
	}

	public static AssetCrypt getAssetCrypt() {
		return assetCrypt;
	}

	public static void setAssetManager(AssetManager manager) {
		assetManager = manager;
	}

	public static AssetManager getAssetManager() {
		return assetManager;
	}

	/** Reads a script through the installed AssetCrypt; null when none is installed or it gives none. */
	public static String readAsset(String path) {
		return assetCrypt != null ? assetCrypt.readAsset(path) : null;
	}

	/** Reads the stream to its end and closes it. */
	public static ByteArrayOutputStream readInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream stream = in) {
			stream.transferTo(out);
		}
		return out;
	}
}
