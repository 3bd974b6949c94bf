package ai.zenveno.vungle_adapter;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int vungle_backup_rule = 0x7f0f0001;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {
                0x7f0200b0, 0x7f0200b1, 0x7f0200b2, 0x7f0200b3,
                0x7f0200b4, 0x7f0200b5
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f0200ae, 0x7f0200b6, 0x7f0200b7,
                0x7f0200b8, 0x7f020191
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f0d0107;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0108;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d010a;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d010d;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d010f;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d017f;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0180;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0c001c;
        public static final int status_bar_notification_info_overflow = 0x7f0c007c;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 0x7f0a0036;
        public static final int notification_action_tombstone = 0x7f0a0037;
        public static final int notification_template_custom_big = 0x7f0a003e;
        public static final int notification_template_icon_group = 0x7f0a003f;
        public static final int notification_template_part_chronometer = 0x7f0a0043;
        public static final int notification_template_part_time = 0x7f0a0044;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 0x7f080005;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 0x7f07002f;
        public static final int action_divider = 0x7f070031;
        public static final int action_image = 0x7f070032;
        public static final int action_text = 0x7f070038;
        public static final int actions = 0x7f070039;
        public static final int async = 0x7f070041;
        public static final int blocking = 0x7f07004a;
        public static final int chronometer = 0x7f070064;
        public static final int forever = 0x7f0700a7;
        public static final int icon = 0x7f0700af;
        public static final int icon_group = 0x7f0700b2;
        public static final int info = 0x7f0700b6;
        public static final int italic = 0x7f0700b9;
        public static final int line1 = 0x7f0700bf;
        public static final int line3 = 0x7f0700c0;
        public static final int normal = 0x7f0700cf;
        public static final int notification_background = 0x7f0700d0;
        public static final int notification_main_column = 0x7f0700d1;
        public static final int notification_main_column_container = 0x7f0700d2;
        public static final int right_icon = 0x7f0700e8;
        public static final int right_side = 0x7f0700e9;
        public static final int tag_transition_group = 0x7f070114;
        public static final int text = 0x7f070117;
        public static final int text2 = 0x7f070118;
        public static final int time = 0x7f07011c;
        public static final int title = 0x7f07011f;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 0x7f0600ce;
        public static final int notification_bg = 0x7f0600cf;
        public static final int notification_bg_low = 0x7f0600d0;
        public static final int notification_bg_low_normal = 0x7f0600d1;
        public static final int notification_bg_low_pressed = 0x7f0600d2;
        public static final int notification_bg_normal = 0x7f0600d3;
        public static final int notification_bg_normal_pressed = 0x7f0600d4;
        public static final int notification_icon_background = 0x7f0600d5;
        public static final int notification_template_icon_bg = 0x7f0600d6;
        public static final int notification_template_icon_low_bg = 0x7f0600d7;
        public static final int notification_tile_bg = 0x7f0600d8;
        public static final int notify_panel_notification_icon_bg = 0x7f0600d9;
        public static final int vg_adsdk_ad_icon = 0x7f0600e1;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f050063;
        public static final int compat_button_inset_vertical_material = 0x7f050064;
        public static final int compat_button_padding_horizontal_material = 0x7f050065;
        public static final int compat_button_padding_vertical_material = 0x7f050066;
        public static final int compat_control_corner_material = 0x7f050067;
        public static final int notification_action_icon_size = 0x7f05007b;
        public static final int notification_action_text_size = 0x7f05007c;
        public static final int notification_big_circle_margin = 0x7f05007d;
        public static final int notification_content_margin_start = 0x7f05007e;
        public static final int notification_large_icon_height = 0x7f05007f;
        public static final int notification_large_icon_width = 0x7f050080;
        public static final int notification_main_column_padding_top = 0x7f050081;
        public static final int notification_media_narrow_margin = 0x7f050082;
        public static final int notification_right_icon_size = 0x7f050083;
        public static final int notification_right_side_padding_top = 0x7f050084;
        public static final int notification_small_icon_background_padding = 0x7f050085;
        public static final int notification_small_icon_size_as_large = 0x7f050086;
        public static final int notification_subtext_size = 0x7f050087;
        public static final int notification_top_pad = 0x7f050088;
        public static final int notification_top_pad_large_text = 0x7f050089;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 0x7f040064;
        public static final int notification_icon_bg_color = 0x7f040065;
        public static final int ripple_material_light = 0x7f040070;
        public static final int secondary_text_default_material_light = 0x7f040072;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 0x7f0200ae;
        public static final int fontProviderAuthority = 0x7f0200b0;
        public static final int fontProviderCerts = 0x7f0200b1;
        public static final int fontProviderFetchStrategy = 0x7f0200b2;
        public static final int fontProviderFetchTimeout = 0x7f0200b3;
        public static final int fontProviderPackage = 0x7f0200b4;
        public static final int fontProviderQuery = 0x7f0200b5;
        public static final int fontStyle = 0x7f0200b6;
        public static final int fontWeight = 0x7f0200b8;
    }
}
