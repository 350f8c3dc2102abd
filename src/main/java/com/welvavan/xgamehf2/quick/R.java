package com.welvavan.xgamehf2.quick;

public final class R {
    public static final class id {
        public static final int qk_img_loading = 2130968576;
        public static final int u8_splash_img = 2130968577;
        public static final int u8_splash_layout = 2130968578;
        public static final int user_agreement_agree_btn = 2130968579;
        public static final int user_agreement_content = 2130968580;
        public static final int user_agreement_refuse_btn = 2130968581;
        public static final int user_agreement_title = 2130968582;
    }

    public static final class drawable {
        public static final int button_blue_background = 2130903040;
        public static final int ic_launcher = 2130903041;
        public static final int qk_game_load01 = 2130903042;
        public static final int qk_game_load02 = 2130903043;
        public static final int qk_game_load03 = 2130903044;
        public static final int qk_game_load04 = 2130903045;
        public static final int qk_game_load05 = 2130903046;
        public static final int qk_game_load06 = 2130903047;
        public static final int qk_game_load07 = 2130903048;
        public static final int qk_game_load08 = 2130903049;
        public static final int qk_game_loadbg = 2130903050;
        public static final int qk_game_loading = 2130903051;
        public static final int u8_splash = 2130903052;
    }

    public static final class string {
        public static final int PrivaceUrl = 2130837505;
        public static final int UserUrl = 2130837506;
        public static final int app_name = 2130837504;
        public static final int not_use_android_id = 2130837507;
        public static final int not_use_mac_address = 2130837508;
        public static final int not_use_read_phone_state = 2130837509;
        public static final int user_agreement_agree = 2130837510;
        public static final int user_agreement_content = 2130837511;
        public static final int user_agreement_refuse = 2130837512;
        public static final int user_agreement_title = 2130837513;
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131099648;
    }

    public static final class layout {
        public static final int dialog_higame_user_agreement = 2131034112;
        public static final int qk_game_view_loading = 2131034113;
        public static final int u8_splash = 2131034114;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130771968;
    }
}
