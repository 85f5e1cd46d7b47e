// Stand-in for the external module org.iotashan.TiTouchImageView (not served by any registry): its
// app-create hook only records that it was called.
package org.iotashan.TiTouchImageView;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public final class TiTouchImageViewModule {

	private TiTouchImageViewModule() {}

	public static void onAppCreate(TiApplication app) {
		Log.i("TiTouchImageViewModule", "onAppCreate(" + app.getClass().getSimpleName() + ")");
	}
}
