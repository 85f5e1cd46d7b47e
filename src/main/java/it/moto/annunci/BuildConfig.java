package it.moto.annunci;

public final class BuildConfig {

  public static final String APPLICATION_ID = "it.moto.annunci";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 983;

  public static final String VERSION_NAME = "0.9.83";
}
