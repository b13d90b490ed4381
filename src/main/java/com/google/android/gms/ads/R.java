package com.google.android.gms.ads;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130968610, 2130968611, 2130968612};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130968657, 2130968750, 2130968751};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        private styleable() {
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131755296;

        private style() {
        }
    }

    public static final class string {
        public static final int accept = 2131689501;
        public static final int common_android_wear_notification_needs_update_text = 2131689509;
        public static final int common_android_wear_update_text = 2131689510;
        public static final int common_android_wear_update_title = 2131689511;
        public static final int common_google_play_services_enable_button = 2131689512;
        public static final int common_google_play_services_enable_text = 2131689513;
        public static final int common_google_play_services_enable_title = 2131689514;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131689515;
        public static final int common_google_play_services_install_button = 2131689516;
        public static final int common_google_play_services_install_text_phone = 2131689517;
        public static final int common_google_play_services_install_text_tablet = 2131689518;
        public static final int common_google_play_services_install_title = 2131689519;
        public static final int common_google_play_services_invalid_account_text = 2131689520;
        public static final int common_google_play_services_invalid_account_title = 2131689521;
        public static final int common_google_play_services_needs_enabling_title = 2131689522;
        public static final int common_google_play_services_network_error_text = 2131689523;
        public static final int common_google_play_services_network_error_title = 2131689524;
        public static final int common_google_play_services_notification_needs_installation_title = 2131689525;
        public static final int common_google_play_services_notification_needs_update_title = 2131689526;
        public static final int common_google_play_services_notification_ticker = 2131689527;
        public static final int common_google_play_services_sign_in_failed_text = 2131689528;
        public static final int common_google_play_services_sign_in_failed_title = 2131689529;
        public static final int common_google_play_services_unknown_issue = 2131689530;
        public static final int common_google_play_services_unsupported_text = 2131689531;
        public static final int common_google_play_services_unsupported_title = 2131689532;
        public static final int common_google_play_services_update_button = 2131689533;
        public static final int common_google_play_services_update_text = 2131689534;
        public static final int common_google_play_services_update_title = 2131689535;
        public static final int common_open_on_phone = 2131689536;
        public static final int common_signin_button_text = 2131689537;
        public static final int common_signin_button_text_long = 2131689538;
        public static final int commono_google_play_services_api_unavailable_text = 2131689539;
        public static final int create_calendar_message = 2131689540;
        public static final int create_calendar_title = 2131689541;
        public static final int decline = 2131689542;
        public static final int store_picture_message = 2131689609;
        public static final int store_picture_title = 2131689610;

        private string() {
        }
    }

    public static final class raw {
        public static final int gtm_analytics = 2131623936;

        private raw() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361799;

        private integer() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296287;
        public static final int adjust_width = 2131296288;
        public static final int none = 2131296367;
        public static final int normal = 2131296368;
        public static final int wrap_content = 2131296476;

        private id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230811;
        public static final int common_ic_googleplayservices = 2131230812;
        public static final int common_signin_btn_icon_dark = 2131230813;
        public static final int common_signin_btn_icon_disabled_dark = 2131230814;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2131230815;
        public static final int common_signin_btn_icon_disabled_focus_light = 2131230816;
        public static final int common_signin_btn_icon_disabled_light = 2131230817;
        public static final int common_signin_btn_icon_focus_dark = 2131230818;
        public static final int common_signin_btn_icon_focus_light = 2131230819;
        public static final int common_signin_btn_icon_light = 2131230820;
        public static final int common_signin_btn_icon_normal_dark = 2131230821;
        public static final int common_signin_btn_icon_normal_light = 2131230822;
        public static final int common_signin_btn_icon_pressed_dark = 2131230823;
        public static final int common_signin_btn_icon_pressed_light = 2131230824;
        public static final int common_signin_btn_text_dark = 2131230825;
        public static final int common_signin_btn_text_disabled_dark = 2131230826;
        public static final int common_signin_btn_text_disabled_focus_dark = 2131230827;
        public static final int common_signin_btn_text_disabled_focus_light = 2131230828;
        public static final int common_signin_btn_text_disabled_light = 2131230829;
        public static final int common_signin_btn_text_focus_dark = 2131230830;
        public static final int common_signin_btn_text_focus_light = 2131230831;
        public static final int common_signin_btn_text_light = 2131230832;
        public static final int common_signin_btn_text_normal_dark = 2131230833;
        public static final int common_signin_btn_text_normal_light = 2131230834;
        public static final int common_signin_btn_text_pressed_dark = 2131230835;
        public static final int common_signin_btn_text_pressed_light = 2131230836;
        public static final int ic_plusone_medium_off_client = 2131230848;
        public static final int ic_plusone_small_off_client = 2131230849;
        public static final int ic_plusone_standard_off_client = 2131230850;
        public static final int ic_plusone_tall_off_client = 2131230851;

        private drawable() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099834;
        public static final int common_signin_btn_dark_text_default = 2131099835;
        public static final int common_signin_btn_dark_text_disabled = 2131099836;
        public static final int common_signin_btn_dark_text_focused = 2131099837;
        public static final int common_signin_btn_dark_text_pressed = 2131099838;
        public static final int common_signin_btn_default_background = 2131099839;
        public static final int common_signin_btn_light_text_default = 2131099840;
        public static final int common_signin_btn_light_text_disabled = 2131099841;
        public static final int common_signin_btn_light_text_focused = 2131099842;
        public static final int common_signin_btn_light_text_pressed = 2131099843;
        public static final int common_signin_btn_text_dark = 2131099844;
        public static final int common_signin_btn_text_light = 2131099845;

        private color() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int circleCrop = 2130968657;
        public static final int imageAspectRatio = 2130968750;
        public static final int imageAspectRatioAdjust = 2130968751;

        private attr() {
        }
    }
}
