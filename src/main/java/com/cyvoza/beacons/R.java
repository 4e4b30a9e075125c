package com.cyvoza.beacons;

public final class R {
    private R() {}

    public static final class array {
        public static final int com_cyvoza_txPowerNames = 2130903040;

        private array() {}
    }

    public static final class attr {
        public static final int font = 2130968891;
        public static final int fontProviderAuthority = 2130968893;
        public static final int fontProviderCerts = 2130968894;
        public static final int fontProviderFetchStrategy = 2130968895;
        public static final int fontProviderFetchTimeout = 2130968896;
        public static final int fontProviderPackage = 2130968897;
        public static final int fontProviderQuery = 2130968898;
        public static final int fontStyle = 2130968899;
        public static final int fontWeight = 2130968901;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099836;
        public static final int notification_icon_bg_color = 2131099837;
        public static final int ripple_material_light = 2131099856;
        public static final int secondary_text_default_material_light = 2131099864;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165267;
        public static final int compat_button_inset_vertical_material = 2131165268;
        public static final int compat_button_padding_horizontal_material = 2131165269;
        public static final int compat_button_padding_vertical_material = 2131165270;
        public static final int compat_control_corner_material = 2131165271;
        public static final int notification_action_icon_size = 2131165505;
        public static final int notification_action_text_size = 2131165506;
        public static final int notification_big_circle_margin = 2131165507;
        public static final int notification_content_margin_start = 2131165508;
        public static final int notification_large_icon_height = 2131165509;
        public static final int notification_large_icon_width = 2131165510;
        public static final int notification_main_column_padding_top = 2131165511;
        public static final int notification_media_narrow_margin = 2131165512;
        public static final int notification_right_icon_size = 2131165513;
        public static final int notification_right_side_padding_top = 2131165514;
        public static final int notification_small_icon_background_padding = 2131165515;
        public static final int notification_small_icon_size_as_large = 2131165516;
        public static final int notification_subtext_size = 2131165517;
        public static final int notification_top_pad = 2131165518;
        public static final int notification_top_pad_large_text = 2131165519;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230890;
        public static final int notification_bg = 2131230891;
        public static final int notification_bg_low = 2131230892;
        public static final int notification_bg_low_normal = 2131230893;
        public static final int notification_bg_low_pressed = 2131230894;
        public static final int notification_bg_normal = 2131230895;
        public static final int notification_bg_normal_pressed = 2131230896;
        public static final int notification_icon_background = 2131230897;
        public static final int notification_template_icon_bg = 2131230898;
        public static final int notification_template_icon_low_bg = 2131230899;
        public static final int notification_tile_bg = 2131230900;
        public static final int notify_panel_notification_icon_bg = 2131230901;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296307;
        public static final int action_divider = 2131296309;
        public static final int action_image = 2131296310;
        public static final int action_text = 2131296316;
        public static final int actions = 2131296317;
        public static final int async = 2131296326;
        public static final int blocking = 2131296332;
        public static final int chronometer = 2131296349;
        public static final int forever = 2131296399;
        public static final int icon = 2131296414;
        public static final int icon_group = 2131296416;
        public static final int info = 2131296421;
        public static final int italic = 2131296422;
        public static final int line1 = 2131296429;
        public static final int line3 = 2131296430;
        public static final int normal = 2131296473;
        public static final int notification_background = 2131296474;
        public static final int notification_main_column = 2131296475;
        public static final int notification_main_column_container = 2131296476;
        public static final int right_icon = 2131296501;
        public static final int right_side = 2131296502;
        public static final int tag_transition_group = 2131296569;
        public static final int text = 2131296577;
        public static final int text2 = 2131296578;
        public static final int time = 2131296591;
        public static final int title = 2131296624;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361813;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131492946;
        public static final int notification_action_tombstone = 2131492947;
        public static final int notification_template_custom_big = 2131492954;
        public static final int notification_template_icon_group = 2131492955;
        public static final int notification_template_part_chronometer = 2131492959;
        public static final int notification_template_part_time = 2131492960;

        private layout() {}
    }

    public static final class string {
        public static final int com_cyvoza_notification_channel_description = 2131689582;
        public static final int com_cyvoza_notification_channel_name = 2131689583;
        public static final int com_cyvoza_notification_title = 2131689584;
        public static final int status_bar_notification_info_overflow = 2131690154;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755392;
        public static final int TextAppearance_Compat_Notification_Info = 2131755393;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755395;
        public static final int TextAppearance_Compat_Notification_Time = 2131755398;
        public static final int TextAppearance_Compat_Notification_Title = 2131755400;
        public static final int Widget_Compat_NotificationActionContainer = 2131755644;
        public static final int Widget_Compat_NotificationActionText = 2131755645;

        private style() {}
    }

    public static final class styleable {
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968891,
                2130968899, 2130968900, 2130968901, 2130969296};

        private styleable() {}
    }
}
