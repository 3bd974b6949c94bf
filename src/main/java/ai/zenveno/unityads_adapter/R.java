package ai.zenveno.unityads_adapter;

public final class R {
    private R() {}
    public static final class string {
        private string() {}
        public static final int app_name=0x7f0c001c;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ua_adsdk_ad_icon=0x7f0600e0;
    }
}
