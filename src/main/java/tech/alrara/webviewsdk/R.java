package tech.alrara.webviewsdk;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class string {
        public static int no_internet = 2131952226;
        public static int domain_not_allowed = 2131951889;
        public static int sww = 2131952292;
        public static int input_sent_invalid = 2131952102;
        public static int key_not_set = 2131952106;
        public static int loading = 2131952110;
        public static int error_in_update_order = 2131951912;
        public static int lbl_yes=2131952109;
        public static int lbl_no=2131952108;
        public static int lbl_cancel_payment=2131952107;
        private string() {
        }
    }

    public static final class id {
        public static int webview = 2131363725;
        public static int webview_dialog = 2131363726;
        public static int iv_info_prefix = 2131362657;
        public static int rv = 2131363158;
        public static int btn_ok = 2131361990;
        public static int btn_cancel = 2131361974;
        public static int btn_go_back = 2131361983;
        public static int iv_close= 2131362650;
        public static int radioOption = 2131363066;
        private id() {
        }
    }

    public static final class layout {
        public static int activity_alrara_checkout_main = 2131558474;
        public static int dialog_alrara_checkout_main = 2131558599;
        public static int custom_alert_dialog = 2131558564;
        public static int bottom_sheet_cancel_dialog = 2131558509;
        public static int list_item = 2131558716;
        public static int checkbox_selector = 2131558556;
        private layout() {
        }
    }

    public static final class color {
        public static int black = 2131099698;
        public static int color_444 = 2131099775;
        public static int color_ddd = 2131099777;
        public static int white = 2131100743;
        private color() {
        }
    }

    public static final class style {
        public static int MyDialog = 2132017521;
        public static int CustomCheckbox=2132017490;

        private style() {
        }
    }

    public static final class drawable {
        public static int bg_nibble = 2131230883;
        public static int bg_nibble_black = 2131230884;
        public static int bg_nibble_dark_blue = 2131230885;
        public static int bg_nibble_white = 2131230886;
        public static int bottom_sheet_background = 2131230893;
        public static int ic_android_black_24dp = 2131231141;
        public static int upi = 2131231509;
        public static int ic_radio_button_unchecked = 2131231252;
        public static int ic_radio_button_checked = 2131231251;
        public static int warning = 2131231521;
        private drawable() {
        }
    }
}
