/*
 * Boots the Titanium application in a fixed order. It sets app info and asset handling, runs base
 * startup, builds a V8 runtime, registers nine external module bootstraps on it by reflection, and
 * hands it to KrollRuntime. It then records descriptive info for each module and calls one
 * module's static onAppCreate hook. Any failure is logged and rethrown unchecked, so startup stops
 * at the first missing or broken module.
 */
package it.moto.annunci;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetCache;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class MotoItMotoUsateApplication extends TiApplication {

	private static final String TAG = "MotoItMotoUsateApplication";

	@Override
	public void onCreate() {
		// appInfo is assigned first, so it is already set when super.onCreate and postAppInfo run
		// below.
		appInfo = new MotoItMotoUsateAppInfo(this);
		// The asset crypt is installed before KrollAssetCache.init and super.onCreate, so both run
		// with it already in place.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		KrollAssetCache.init(this);
		
		// Base startup runs only after the app info, crypt and asset cache are set, and before the
		// runtime is built.
		super.onCreate();
		postAppInfo();

		// One runtime instance collects all bootstraps, and it is handed to KrollRuntime.init only
		// after the last one is added.
		V8Runtime runtime = new V8Runtime();

		// Each block loads a bootstrap class by name and registers it under its module id; a class
		// missing from the build makes forName throw here.
		try {
			runtime.addExternalModule("ti.admob", (Class) Class.forName("ti.admob.TiModuleBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.admob.TiModuleBootstrap");
			// Checked exceptions and Errors are wrapped, so a ClassNotFoundException becomes new
			// RuntimeException(e), while a RuntimeException is rethrown as is; startup aborts
			// either way.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("ti.map", (Class) Class.forName("ti.map.TiModuleBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.map.TiModuleBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("org.iotashan.TiTouchImageView", (Class) Class.forName("org.iotashan.TiTouchImageView.TiTouchImageViewBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "org.iotashan.TiTouchImageView.TiTouchImageViewBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("ti.imagefactory", (Class) Class.forName("ti.imagefactory.ImageFactoryBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.imagefactory.ImageFactoryBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		// Same load, register or abort pattern as the first block.
		try {
			runtime.addExternalModule("ti.compression", (Class) Class.forName("ti.compression.CompressionBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.compression.CompressionBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("facebook", (Class) Class.forName("facebook.TiModuleBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "facebook.TiModuleBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("firebase.core", (Class) Class.forName("firebase.core.TiModuleBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "firebase.core.TiModuleBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("firebase.analytics", (Class) Class.forName("firebase.analytics.TiModuleBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "firebase.analytics.TiModuleBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		try {
			runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.TiModuleBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.playservices.TiModuleBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		// Comes after every addExternalModule call, so the runtime passed in already holds each
		// bootstrap added above.
		KrollRuntime.init(this, runtime);

		// postOnCreate runs after the runtime is initialized and before the module info and hook
		// below.
		postOnCreate();

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("admob", "ti.admob", "0d005e93-9980-4739-9e41-fd1129c8ff32", "5.0.1", "Titanium Admob module for Android", "Author One", "Apache License, Version 2.0", "Copyright (c) 2011 by Studio Classics, 2017-present by Axway Appcelerator"));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "5.0.1", "External version of Map module using native Google Maps library", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
		
		try {
			// Looks up a public static onAppCreate(TiApplication) on the module class and calls it
			// with this app; the null receiver works only because the method is static.
			Class.forName("org.iotashan.TiTouchImageView.TiTouchImageViewModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable e) {
			Log.e(TAG, "Error invoking: " + "org.iotashan.TiTouchImageView.TiTouchImageViewModule" + "." + "onAppCreate" + "()");
			// If the hook throws IllegalStateException, invoke reports an
			// InvocationTargetException, and its cause is taken and rethrown as is; a
			// NoSuchMethodException is not unwrapped and ends up wrapped in a RuntimeException.
			e = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titouchimageview", "org.iotashan.TiTouchImageView", "773f5121-35cb-47cc-9081-6d0f84bf1606", "2.0.2", "TiTouchImageView", "Author Two", "MIT", "Copyright (c) 2014 by Author Two"));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "4.0.0", "Image Factory", "Author Three", "Apache License, Version 2.0", "Copyright (c) 2013-2017 by Appcelerator,  Inc."));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("compression", "ti.compression", "c129f5f7-ace8-4cca-be47-b226f8b29f78", "4.0.0", "Lets you zip and unzip files.", "Author Four", "Apache License, Version 2.0", "Copyright (c) 2010-2016 by Appcelerator, Inc."));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "11.0.2", "facebook", "Author Five and Author Six (Appcelerator)", "Apache License Version 2.0", "Copyright (c) 2014 by Author Five, Copyright (c) 2009-present by Axway Inc."));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-core", "firebase.core", "ab3474fc-9923-4cda-a651-0dfc2ba3ad4c", "6.0.0", "titanium-firebase-core", "Author Seven", "Apache 2", "Copyright (c) 2017-present by Author Seven"));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-analytics", "firebase.analytics", "a1f48874-bd3a-4378-b623-79012aad1d20", "4.0.0", "titanium-firebase-analytics", "Author Seven", "Apache 2", "Copyright (c) 2017-present by Author Seven"));
		
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "17.5.0", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2020 by Axway Appcelerator"));
	}

	/**
	 * The empty body replaces the base method, so nothing is checked here for the root activity.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
