package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903283, 2130903291, 2130903292, 2130903293, 2130903645};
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

        public static final int TextAppearance_Compat_Notification = 2131755325;
        public static final int TextAppearance_Compat_Notification_Info = 2131755326;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755328;
        public static final int TextAppearance_Compat_Notification_Time = 2131755331;
        public static final int TextAppearance_Compat_Notification_Title = 2131755333;
        public static final int Widget_Compat_NotificationActionContainer = 2131755501;
        public static final int Widget_Compat_NotificationActionText = 2131755502;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131689687;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131427882;
        public static final int notification_action_tombstone = 2131427883;
        public static final int notification_template_custom_big = 2131427890;
        public static final int notification_template_icon_group = 2131427891;
        public static final int notification_template_part_chronometer = 2131427895;
        public static final int notification_template_part_time = 2131427896;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131296271;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131230741;
        public static final int action_divider = 2131230743;
        public static final int action_image = 2131230744;
        public static final int action_text = 2131230750;
        public static final int actions = 2131230752;
        public static final int async = 2131230777;
        public static final int blocking = 2131230795;
        public static final int chronometer = 2131230966;
        public static final int dataBinding;
        public static final int forever = 2131231233;
        public static final int icon = 2131231265;
        public static final int icon_group = 2131231266;
        public static final int info = 2131231334;
        public static final int italic = 2131231346;
        public static final int line1 = 2131231554;
        public static final int line3 = 2131231555;
        public static final int normal = 2131231985;
        public static final int notification_background = 2131231986;
        public static final int notification_main_column = 2131231987;
        public static final int notification_main_column_container = 2131231988;
        public static final int right_icon = 2131232220;
        public static final int right_side = 2131232222;
        public static final int text = 2131232373;
        public static final int text2 = 2131232374;
        public static final int time = 2131232394;
        public static final int title = 2131232397;

        // Assigned at class initialization, so the value is not a compile-time constant.
        static {
            dataBinding = 2131231012;
        }
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131165673;
        public static final int notification_bg = 2131165674;
        public static final int notification_bg_low = 2131165675;
        public static final int notification_bg_low_normal = 2131165676;
        public static final int notification_bg_low_pressed = 2131165677;
        public static final int notification_bg_normal = 2131165678;
        public static final int notification_bg_normal_pressed = 2131165679;
        public static final int notification_icon_background = 2131165680;
        public static final int notification_template_icon_bg = 2131165681;
        public static final int notification_template_icon_low_bg = 2131165682;
        public static final int notification_tile_bg = 2131165683;
        public static final int notify_panel_notification_icon_bg = 2131165684;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131099749;
        public static final int compat_button_inset_vertical_material = 2131099750;
        public static final int compat_button_padding_horizontal_material = 2131099751;
        public static final int compat_button_padding_vertical_material = 2131099752;
        public static final int compat_control_corner_material = 2131099753;
        public static final int notification_action_icon_size = 2131099869;
        public static final int notification_action_text_size = 2131099870;
        public static final int notification_big_circle_margin = 2131099871;
        public static final int notification_content_margin_start = 2131099872;
        public static final int notification_large_icon_height = 2131099873;
        public static final int notification_large_icon_width = 2131099874;
        public static final int notification_main_column_padding_top = 2131099875;
        public static final int notification_media_narrow_margin = 2131099876;
        public static final int notification_right_icon_size = 2131099877;
        public static final int notification_right_side_padding_top = 2131099878;
        public static final int notification_small_icon_background_padding = 2131099879;
        public static final int notification_small_icon_size_as_large = 2131099880;
        public static final int notification_subtext_size = 2131099881;
        public static final int notification_top_pad = 2131099882;
        public static final int notification_top_pad_large_text = 2131099883;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131034284;
        public static final int notification_icon_bg_color = 2131034285;
        public static final int ripple_material_light = 2131034329;
        public static final int secondary_text_default_material_light = 2131034331;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130903283;
        public static final int fontProviderAuthority = 2130903285;
        public static final int fontProviderCerts = 2130903286;
        public static final int fontProviderFetchStrategy = 2130903287;
        public static final int fontProviderFetchTimeout = 2130903288;
        public static final int fontProviderPackage = 2130903289;
        public static final int fontProviderQuery = 2130903290;
        public static final int fontStyle = 2130903291;
        public static final int fontWeight = 2130903293;
    }
}
