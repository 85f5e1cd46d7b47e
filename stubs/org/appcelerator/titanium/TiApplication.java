// Stand-in for the Titanium runtime's TiApplication (not served by any registry): the host side of
// the app's Application, with the hooks that the app calls and overrides.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

import org.appcelerator.kroll.util.KrollAssetHelper;

public abstract class TiApplication extends Application {

	private static final String TAG = "TiApplication";

	protected ITiAppInfo appInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		KrollAssetHelper.setAssetManager(getAssets());
	}

	/** Records the app's metadata as the host received it. */
	public void postAppInfo() {
		Log.i(TAG, "App info: id=" + appInfo.getId() + ", name=" + appInfo.getName() + ", version="
			+ appInfo.getVersion() + ", deployType=" + appInfo.getDeployType() + ", buildType="
			+ appInfo.getBuildType() + ", publisher=" + appInfo.getPublisher() + ", url=" + appInfo.getUrl()
			+ ", copyright=" + appInfo.getCopyright() + ", description=" + appInfo.getDescription()
			+ ", icon=" + appInfo.getIcon() + ", guid=" + appInfo.getGUID() + ", fullscreen="
			+ appInfo.isFullscreen() + ", analytics=" + appInfo.isAnalyticsEnabled());
	}

	/** Host hook, run once the runtime is up. */
	public void postOnCreate() {
	}

	/** Host hook, called by the root activity before the start script runs. */
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
