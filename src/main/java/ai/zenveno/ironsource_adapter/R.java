package ai.zenveno.ironsource_adapter;

/**
 * 自动生成的 {@code R} 类中包含了结构化的 app 资源索引。
 */
public final class R {
  private R() {}


  public static final class drawable {
    /**
     * value: 2131099842
     */
    public static final int ir_adsdk_ad_icon = 0x7f0600c2;

    private drawable() {}
  }

  public static final class string {
    /**
     * 默认的 app 名称。<br/>
     * value: 2131492892
     */
    public static final int app_name = 0x7f0c001c;

    private string() {}
  }

}
