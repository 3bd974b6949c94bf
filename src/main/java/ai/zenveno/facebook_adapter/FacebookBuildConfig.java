package ai.zenveno.facebook_adapter;

public final class FacebookBuildConfig {

  /**
   * true：Debug 模式
   * false：Release 模式
   */
  public static final boolean DEBUG = false;

  /**
   * 源码中的 applicationId， 即 packagename。
   */
  public static final String APPLICATION_ID = "ai.zenveno.facebook_adapter";

  /**
   * 编译类型， 包含 release 和 debug。
   */
  public static final String BUILD_TYPE = "release";

  /**
   * 源码中的 Flavor， 如无， 为空。
   */
  public static final String FLAVOR = "";

  /**
   * app 的版本号。
   */
  public static final int VERSION_CODE = 17;

  /**
   * app 的版本名称。
   */
  public static final String VERSION_NAME = "1.1.6";

  /**
   * Same value as VERSION_CODE and as the version Zenveno logs and passes to ContextUtils.init.
   */
  public static final int SDK_VERSION_CODE = 17;
}
