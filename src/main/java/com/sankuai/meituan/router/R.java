package com.sankuai.meituan.router;

import com.meituan.robust.ChangeQuickRedirect;

public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class attr {

        public static final int font = 2130969093;

        public static final int fontProviderAuthority = 2130969095;

        public static final int fontProviderCerts = 2130969096;

        public static final int fontProviderFetchStrategy = 2130969097;

        public static final int fontProviderFetchTimeout = 2130969098;

        public static final int fontProviderPackage = 2130969099;

        public static final int fontProviderQuery = 2130969100;

        public static final int fontStyle = 2130969102;

        public static final int fontWeight = 2130969104;

        private attr() {
        }
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131100602;

        public static final int notification_icon_bg_color = 2131100603;

        public static final int notification_material_background_media_default_color = 2131100604;

        public static final int primary_text_default_material_dark = 2131100717;

        public static final int ripple_material_light = 2131100727;

        public static final int secondary_text_default_material_dark = 2131100732;

        public static final int secondary_text_default_material_light = 2131100733;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165355;

        public static final int compat_button_inset_vertical_material = 2131165356;

        public static final int compat_button_padding_horizontal_material = 2131165357;

        public static final int compat_button_padding_vertical_material = 2131165358;

        public static final int compat_control_corner_material = 2131165359;

        public static final int notification_action_icon_size = 2131165738;

        public static final int notification_action_text_size = 2131165739;

        public static final int notification_big_circle_margin = 2131165740;

        public static final int notification_content_margin_start = 2131165741;

        public static final int notification_large_icon_height = 2131165742;

        public static final int notification_large_icon_width = 2131165743;

        public static final int notification_main_column_padding_top = 2131165744;

        public static final int notification_media_narrow_margin = 2131165745;

        public static final int notification_right_icon_size = 2131165746;

        public static final int notification_right_side_padding_top = 2131165747;

        public static final int notification_small_icon_background_padding = 2131165748;

        public static final int notification_small_icon_size_as_large = 2131165749;

        public static final int notification_subtext_size = 2131165750;

        public static final int notification_top_pad = 2131165751;

        public static final int notification_top_pad_large_text = 2131165752;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int commonutil_default_text_color = 2131231159;

        public static final int commonutil_dialog_body = 2131231160;

        public static final int commonutil_ic_progress = 2131231161;

        public static final int commonutil_progress_bar = 2131231162;

        public static final int notification_action_background = 2131233021;

        public static final int notification_bg = 2131233022;

        public static final int notification_bg_low = 2131233023;

        public static final int notification_bg_low_normal = 2131233024;

        public static final int notification_bg_low_pressed = 2131233025;

        public static final int notification_bg_normal = 2131233026;

        public static final int notification_bg_normal_pressed = 2131233027;

        public static final int notification_icon_background = 2131233028;

        public static final int notification_template_icon_bg = 2131233029;

        public static final int notification_template_icon_low_bg = 2131233030;

        public static final int notification_tile_bg = 2131233031;

        public static final int notify_panel_notification_icon_bg = 2131233032;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action0 = 2131296340;

        public static final int action_container = 2131296360;

        public static final int action_divider = 2131296362;

        public static final int action_image = 2131296364;

        public static final int action_text = 2131296374;

        public static final int actions = 2131296384;

        public static final int async = 2131296509;

        public static final int blocking = 2131296583;

        public static final int cancel_action = 2131296709;

        public static final int chronometer = 2131296799;

        public static final int end_padder = 2131297336;

        public static final int forever = 2131297540;

        public static final int icon = 2131297694;

        public static final int icon_group = 2131297700;

        public static final int info = 2131297771;

        public static final int italic = 2131297800;

        public static final int line1 = 2131298167;

        public static final int line3 = 2131298168;

        public static final int media_actions = 2131298539;

        public static final int normal = 2131299000;

        public static final int notification_background = 2131299006;

        public static final int notification_main_column = 2131299007;

        public static final int notification_main_column_container = 2131299008;

        public static final int right_icon = 2131299627;

        public static final int right_side = 2131299630;

        public static final int status_bar_latest_event_content = 2131300052;

        public static final int text = 2131300168;

        public static final int text2 = 2131300169;

        public static final int time = 2131300222;

        public static final int title = 2131300258;

        private id() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131361797;

        public static final int status_bar_notification_info_maxnum = 2131361833;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 2131494031;

        public static final int notification_action_tombstone = 2131494032;

        public static final int notification_media_action = 2131494034;

        public static final int notification_media_cancel_action = 2131494035;

        public static final int notification_template_big_media = 2131494036;

        public static final int notification_template_big_media_custom = 2131494037;

        public static final int notification_template_big_media_narrow = 2131494038;

        public static final int notification_template_big_media_narrow_custom = 2131494039;

        public static final int notification_template_custom_big = 2131494040;

        public static final int notification_template_icon_group = 2131494041;

        public static final int notification_template_lines_media = 2131494042;

        public static final int notification_template_media = 2131494043;

        public static final int notification_template_media_custom = 2131494044;

        public static final int notification_template_part_chronometer = 2131494045;

        public static final int notification_template_part_time = 2131494046;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820636;

        public static final int commonutil_aftertomorrow = 2131820790;

        public static final int commonutil_complete = 2131820791;

        public static final int commonutil_confirm = 2131820792;

        public static final int commonutil_data_loading = 2131820793;

        public static final int commonutil_day = 2131820794;

        public static final int commonutil_friday = 2131820795;

        public static final int commonutil_hour = 2131820796;

        public static final int commonutil_hr = 2131820797;

        public static final int commonutil_min = 2131820798;

        public static final int commonutil_minute = 2131820799;

        public static final int commonutil_monday = 2131820800;

        public static final int commonutil_month = 2131820801;

        public static final int commonutil_noupdatelasttime = 2131820802;

        public static final int commonutil_saturday = 2131820803;

        public static final int commonutil_second = 2131820804;

        public static final int commonutil_sunday = 2131820805;

        public static final int commonutil_thursday = 2131820806;

        public static final int commonutil_today = 2131820807;

        public static final int commonutil_tomorrow = 2131820808;

        public static final int commonutil_tuesday = 2131820809;

        public static final int commonutil_wednesday = 2131820810;

        public static final int commonutil_week = 2131820811;

        public static final int commonutil_year = 2131820812;

        public static final int commonutil_yesterday = 2131820813;

        public static final int commonutil_zhou = 2131820814;

        public static final int status_bar_notification_info_overflow = 2131822591;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131886570;

        public static final int TextAppearance_Compat_Notification_Info = 2131886571;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886572;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131886573;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886574;

        public static final int TextAppearance_Compat_Notification_Media = 2131886575;

        public static final int TextAppearance_Compat_Notification_Time = 2131886576;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886577;

        public static final int TextAppearance_Compat_Notification_Title = 2131886578;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886579;

        public static final int Widget_Compat_NotificationActionContainer = 2131886824;

        public static final int Widget_Compat_NotificationActionText = 2131886825;

        public static final int commonutil_giftcardDialog = 2131886993;

        public static final int commonutil_progress_bar_style_small = 2131886994;

        public static final int commonutil_text_black = 2131886995;

        public static final int commonutil_text_black_large = 2131886996;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] FontFamily = {2130969095, 2130969096, 2130969097,
                2130969098, 2130969099, 2130969100,
                2130969101};

        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095,
                16844143, 16844144, 2130969093,
                2130969102, 2130969103, 2130969104,
                2130970388};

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

        public static final int FontFamily_fontProviderSystemFontFamily = 6;

        private styleable() {
        }
    }
}
