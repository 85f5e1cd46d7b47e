/*
 * Supplies fixed application metadata to the Titanium runtime; every getter returns a literal, so
 * instances hold no state and results never vary between calls.
 */
package it.moto.annunci;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class MotoItMotoUsateAppInfo implements ITiAppInfo {

  private static final String LCAT = "AppInfo";

  public MotoItMotoUsateAppInfo(final TiApplication app) {

  }

  @Override
  public boolean isFullscreen() {
    // Fixed at false, so this class never requests fullscreen mode.
    return false;
  }

  @Override
  public String getId() {
    // Matches BuildConfig.APPLICATION_ID; the two are separate literals and must be changed
    // together.
    return "it.moto.annunci";
  }

  @Override
  public String getDeployType() {
    return "production";
  }

  @Override
  public String getVersion() {
    // Must stay equal to BuildConfig.VERSION_NAME, which is a separate literal.
    return "0.9.83";
  }

  @Override
  public String getBuildType() {
    return "";
  }

  @Override
  public boolean isAnalyticsEnabled() {
    return false;
  }

  @Override
  public String getIcon() {
    return "@mipmap/ic_launcher.png";
  }

  @Override
  public String getCopyright() {
    return "2020 by Example Company";
  }

  @Override
  public String getPublisher() {
    return "Example Publisher";
  }

  @Override
  public String getUrl() {
    return "http://www.publisher.example/";
  }

  @Override
  public String getName() {
    return "Example App - Used Listings";
  }

  @Override
  public String getDescription() {
    return "undefined";
  }

  @Override
  public String getGUID() {
    return "00000000-0000-0000-0000-000000000000";
  }
}
