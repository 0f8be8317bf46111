package cn.solmelio.dmggpt;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.solmelio.dmggpt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "DEV";
  public static final int VERSION_CODE = 20004;
  public static final String VERSION_NAME = "4.0.0.4";
  public static final String BASE_HOST = "https://api-app.portal.example/";
  public static final String BB_HOST = "https://api-m.portal.example/";
  public static final String H5_HOST = "https://www.portal.example/";
  public static final String HOST = "https://api-app.portal.example/amc/client/";
  public static final String LIVE_HOST = "https://zhibo.portal.example/amc/client/";
  public static final String MP_HOST = "https://mp-app.portal.example/";
  public static final String NODE_CODE = "65cdfe60-7f23-44b2-9ef3-e044e9cd028e";
}
