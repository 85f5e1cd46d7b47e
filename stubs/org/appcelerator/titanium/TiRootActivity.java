// Stand-in for the Titanium runtime's TiRootActivity (not served by any registry): the root
// activity that hands the app's start script to the runtime.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity {

	private static final String START_SCRIPT = "Resources/app.js";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).verifyCustomModules(this);
		String source = KrollAssetHelper.readAsset(START_SCRIPT);
		if (source == null) {
			Log.w("TiRootActivity", "Start script " + START_SCRIPT + " is missing");
		} else {
			KrollRuntime.getInstance().runModule(source, START_SCRIPT);
		}
	}
}
