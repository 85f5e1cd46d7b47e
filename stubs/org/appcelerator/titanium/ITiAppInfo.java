// Stand-in for the Titanium runtime's ITiAppInfo (not served by any registry): the app metadata
// that the host reads.
package org.appcelerator.titanium;

public interface ITiAppInfo {
	String getId();

	String getName();

	String getVersion();

	String getDeployType();

	String getBuildType();

	String getPublisher();

	String getUrl();

	String getCopyright();

	String getDescription();

	String getIcon();

	String getGUID();

	boolean isFullscreen();

	boolean isAnalyticsEnabled();
}
