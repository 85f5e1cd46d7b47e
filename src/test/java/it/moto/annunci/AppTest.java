/*
 * Checks that the app starts with the expected host runtime: its Application and asset crypt
 * classes, the external modules and custom module infos in insertion order, the metadata passed to
 * the host, and the launch path from the manifest's launcher intent to the start script being run.
 * Each test reads back what the host logged, through the shared log helper.
 */
package it.moto.annunci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Start-up, metadata and launch, as the manifest joins the app; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Joins, in logging order and separated by newlines, every message recorded under the given
	 * tag; gives an empty string when nothing was logged under it.
	 */
	static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	@BeforeClass
	public static void printLog() {
		// Echoes every captured log line to standard output, so failures can be read from the test
		// run.
		ShadowLog.stream = System.out;
	}

	@Test
	public void startsWithNineModulesAndInfos() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MotoItMotoUsateApplication);
		assertTrue(KrollAssetHelper.getAssetCrypt() instanceof AssetCryptImpl);
		// Compared as a list, so the order matters as well as the ids; both maps keep insertion
		// order.
		List<String> modules = Arrays.asList("ti.admob", "ti.map", "org.iotashan.TiTouchImageView", "ti.imagefactory",
			"ti.compression", "facebook", "firebase.core", "firebase.analytics", "ti.playservices");
		assertEquals(modules, new ArrayList<>(KrollRuntime.getInstance().getExternalModules().keySet()));
		assertEquals(modules, new ArrayList<>(KrollModule.getCustomModuleInfos().keySet()));
		// An exact match, not a substring, so the hook must have logged exactly once.
		assertEquals("onAppCreate(MotoItMotoUsateApplication)", log("TiTouchImageViewModule"));
	}

	@Test
	public void hostReceivesAppInfo() throws Exception {
		String info = log("TiApplication");
		for (String field : new String[] {"id=it.moto.annunci", "name=Example App - Used Listings",
			"version=0.9.83", "deployType=production", "publisher=Example Publisher"}) {
			// Passes the whole log as the failure message, so a missing field shows what was
			// actually logged.
			assertTrue(info, info.contains(field));
		}
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		// The installed package must report the same version name and code as the build.
		assertEquals(BuildConfig.VERSION_NAME, pkg.versionName);
		assertEquals(BuildConfig.VERSION_CODE, pkg.versionCode);
	}

	@Test
	public void launchesRootActivityWithStartScript() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MotoItMotoUsateActivity.class.getName(), launch.getComponent().getClassName());
		// Driving the activity through setup runs its onCreate, which reads the start script and
		// hands it to the runtime.
		Robolectric.buildActivity(MotoItMotoUsateActivity.class, launch).setup();
		// Index 1 skips the ready message that KrollRuntime.init logs first under this tag; 48 is
		// the length of the start script's text.
		assertEquals("Running Resources/app.js (48 chars)", log("KrollRuntime").split("\n")[1]);
	}
}
