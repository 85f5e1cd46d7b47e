// Stand-in for the Titanium runtime's KrollAssetCache (not served by any registry): this host keeps
// no asset cache, so init has nothing to do.
package org.appcelerator.kroll.util;

import android.content.Context;

public final class KrollAssetCache {

	private KrollAssetCache() {}

	public static void init(Context context) {
	}
}
