// Stand-in for the Titanium runtime's Log (not served by any registry): hands on to android.util.Log.
package org.appcelerator.kroll.common;

public final class Log {

	private Log() {}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, msg);
	}
}
