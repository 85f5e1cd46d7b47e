// Stand-in for the Titanium runtime's KrollModule (not served by any registry): records the custom
// module infos that the app gives, by module id.
package org.appcelerator.kroll;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class KrollModule {

	private static final Map<String, KrollModuleInfo> customModuleInfos = new LinkedHashMap<>();

	public static void addCustomModuleInfo(KrollModuleInfo info) {
		customModuleInfos.put(info.id, info);
		Log.i("KrollModule", "Module info: " + info.id + " " + info.version + " (" + info.name + ")");
	}

	public static Map<String, KrollModuleInfo> getCustomModuleInfos() {
		return customModuleInfos;
	}
}
