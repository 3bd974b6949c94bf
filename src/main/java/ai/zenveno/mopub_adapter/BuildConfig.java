package ai.zenveno.mopub_adapter;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "ai.zenveno.mopub_adapter";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 17;
  public static final String versionName = "1.1.6";
  public static final int minSdkVersion = 17;
}
