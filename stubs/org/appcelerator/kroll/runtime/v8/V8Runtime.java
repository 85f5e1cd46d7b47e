// Stand-in for the Titanium runtime's V8Runtime (not served by any registry): records the external
// modules that the app adds. No V8 engine is behind it.
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime {

	public void addExternalModule(String libName, Class<?> bootstrapClass) {
		externalModules.put(libName, bootstrapClass);
	}
}
