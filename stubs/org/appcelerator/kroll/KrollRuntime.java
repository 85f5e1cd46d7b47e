// Stand-in for the Titanium runtime's KrollRuntime (not served by any registry): holds the app's
// one runtime and the external modules added to it. It runs no JavaScript.
package org.appcelerator.kroll;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class KrollRuntime {

	private static final String TAG = "KrollRuntime";
	private static KrollRuntime instance;

	protected final Map<String, Class<?>> externalModules = new LinkedHashMap<>();

	public static void init(Context context, KrollRuntime runtime) {
		instance = runtime;
		Log.i(TAG, "Runtime ready with " + runtime.externalModules.size() + " external modules: "
			+ runtime.externalModules.keySet());
	}

	public static KrollRuntime getInstance() {
		return instance;
	}

	public Map<String, Class<?>> getExternalModules() {
		return externalModules;
	}

	/** Takes a script to run; this stand-in only records it in the log. */
	public void runModule(String source, String filename) {
		Log.i(TAG, "Running " + filename + " (" + source.length() + " chars)");
	}
}
