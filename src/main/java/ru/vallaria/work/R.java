package ru.vallaria.work;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;

        public static int dark_gray = 0x7f05003b;

        public static int gray = 0x7f05006a;

        public static int main_button_color = 0x7f05021d;

        public static int purple_200 = 0x7f050303;

        public static int purple_500 = 0x7f050304;

        public static int purple_700 = 0x7f050305;

        public static int ripple = 0x7f050306;

        public static int teal_200 = 0x7f050313;

        public static int teal_700 = 0x7f050314;

        public static int warn_button_color = 0x7f050317;

        public static int white = 0x7f050318;
    }

    public static final class drawable {
        private drawable() {}

        public static int exit = 0x7f070099;

        public static int ic_close = 0x7f0700a5;

        public static int ic_launcher_background = 0x7f0700a7;

        public static int ic_launcher_foreground = 0x7f0700a8;

        public static int ic_logout = 0x7f0700a9;

        public static int ic_no_img = 0x7f0700b1;

        public static int ic_qr_code = 0x7f0700b2;

        public static int ic_refresh = 0x7f0700b3;

        public static int inactive_button = 0x7f0700b5;

        public static int input_field = 0x7f0700b6;

        public static int main_button = 0x7f0700c2;

        public static int main_button_outline = 0x7f0700c3;

        public static int no_wifi_pic = 0x7f0700f4;

        public static int splash_1 = 0x7f070102;

        public static int splash_2 = 0x7f070103;

        public static int splash_3 = 0x7f070104;

        public static int warn_button = 0x7f070108;

        public static int warn_button_outline = 0x7f070109;
    }

    public static final class font {
        private font() {}

        public static int manrope_bold = 0x7f080000;

        public static int manrope_light = 0x7f080001;
    }

    public static final class id {
        private id() {}

        public static int action_adminFragment_to_viewUserAsAdminFragment = 0x7f090033;

        public static int action_loginFragment_to_userFragment = 0x7f09003f;

        public static int action_qrResultFragment_to_userFragment = 0x7f090045;

        public static int action_qrScanFragment_to_userFragment = 0x7f090046;

        public static int action_splashFragment_to_loginFragment = 0x7f090047;

        public static int action_splashFragment_to_userFragment = 0x7f090048;

        public static int action_userFragment_to_adminFragment = 0x7f09004a;

        public static int action_userFragment_to_loginFragment = 0x7f09004b;

        public static int action_userFragment_to_qrResultFragment = 0x7f09004c;

        public static int action_userFragment_to_qrScanFragment = 0x7f09004d;

        public static int adminFragment = 0x7f090053;

        public static int block = 0x7f09006a;

        public static int close = 0x7f090086;

        public static int content = 0x7f09008e;

        public static int drag_handle = 0x7f0900b7;

        public static int error = 0x7f0900c6;

        public static int find = 0x7f0900d2;

        public static int find_user = 0x7f0900d3;

        public static int fullname = 0x7f0900df;

        public static int lastEntry = 0x7f090102;

        public static int loading = 0x7f09010d;

        public static int login = 0x7f09010f;

        public static int loginFragment = 0x7f090110;

        public static int logout = 0x7f090111;

        public static int name = 0x7f09014f;

        public static int nav_graph = 0x7f090151;

        public static int passes = 0x7f09017f;

        public static int password = 0x7f090180;

        public static int photo = 0x7f090187;

        public static int position = 0x7f090189;

        public static int qrResultFragment = 0x7f09018e;

        public static int qrScanFragment = 0x7f09018f;

        public static int refresh = 0x7f090193;

        public static int result = 0x7f090195;

        public static int root = 0x7f09019b;

        public static int rootContainer = 0x7f09019c;

        public static int scan = 0x7f0901a4;

        public static int splashFragment = 0x7f0901cb;

        public static int time = 0x7f0901ff;

        public static int title = 0x7f090200;

        public static int type = 0x7f09020f;

        public static int unblock = 0x7f090210;

        public static int userFragment = 0x7f090216;

        public static int username = 0x7f090217;

        public static int viewFinder = 0x7f090219;

        public static int viewUserAsAdminFragment = 0x7f09021a;
    }

    public static final class layout {
        private layout() {}

        public static int activity_root = 0x7f0c001c;

        public static int fragment_find_employee = 0x7f0c002d;

        public static int fragment_login = 0x7f0c002e;

        public static int fragment_no_internet_notification = 0x7f0c002f;

        public static int fragment_qr_result = 0x7f0c0030;

        public static int fragment_qr_scan = 0x7f0c0031;

        public static int fragment_splash = 0x7f0c0032;

        public static int fragment_user = 0x7f0c0033;

        public static int pass_item = 0x7f0c006f;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0000;

        public static int ic_launcher_round = 0x7f0e0001;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph = 0x7f0f0000;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f11001c;

        public static int block_card_button_text = 0x7f11001e;

        public static int card_using_header = 0x7f11002c;

        public static int close_button = 0x7f110031;

        public static int door_closed = 0x7f110045;

        public static int door_opened = 0x7f110046;

        public static int error = 0x7f110047;

        public static int find_button_text = 0x7f11004d;

        public static int find_employee_button_text = 0x7f11004e;

        public static int last_visit = 0x7f110052;

        public static int login = 0x7f110053;

        public static int login_hint = 0x7f110054;

        public static int logout_text = 0x7f110055;

        public static int no_internet_instructions = 0x7f1100bc;

        public static int offline_error = 0x7f1100bd;

        public static int password_input_hint = 0x7f1100be;

        public static int refresh_data = 0x7f1100c4;

        public static int reload_text = 0x7f1100c5;

        public static int scan_qr_text = 0x7f1100c6;

        public static int to_main_menu = 0x7f1100ce;

        public static int unblock_card_button_text = 0x7f1100cf;

        public static int welcome_text = 0x7f1100d0;
    }

    public static final class style {
        private style() {}

        public static int Theme_Default = 0x7f120222;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f140000;

        public static int data_extraction_rules = 0x7f140001;

        public static int network_security_config = 0x7f140002;
    }
}
