package city.run.popular.group.resources;

/** Application resources (String, Style) provides a link between Java and XML. */
public final class R
{
    private R() {}

    public static final class string
    {
        private string() {}

        public static final int app_name                    = 0x7f0c001c;

        public static final int app_id                      = 0x7f0c001b;

        public static final int facebook_app_id             = 0x7f0c0068;
        public static final int fb_login_protocol_scheme    = 0x7f0c006a;
    }

    public static final class style
    {
        private style() {}

        public static final int BaseUnityTheme              = 0x7f0d00a2;
        public static final int UnityThemeSelector          = 0x7f0d0134;
        public static final int UnityThemeSelector_Translucent  = 0x7f0d0135;
    }
}
