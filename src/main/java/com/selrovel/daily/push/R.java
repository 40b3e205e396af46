package com.selrovel.daily.push;

public final class R {
    public static final class drawable {
        public static final int mz_push_notification_small_icon = 2130837940;
        public static final int push = 2130837966;
        public static final int push_small = 2130837967;
    }

    public static final class id {
        public static final int getui_big_bigtext_defaultView = 2131755376;
        public static final int getui_big_bigview_defaultView = 2131755375;
        public static final int getui_big_defaultView = 2131755367;
        public static final int getui_big_default_Content = 2131755366;
        public static final int getui_big_imageView_headsup = 2131755364;
        public static final int getui_big_imageView_headsup2 = 2131755359;
        public static final int getui_big_notification = 2131755371;
        public static final int getui_big_notification_content = 2131755374;
        public static final int getui_big_notification_date = 2131755369;
        public static final int getui_big_notification_icon = 2131755368;
        public static final int getui_big_notification_icon2 = 2131755370;
        public static final int getui_big_notification_title = 2131755372;
        public static final int getui_big_notification_title_center = 2131755373;
        public static final int getui_big_text_headsup = 2131755365;
        public static final int getui_bigview_banner = 2131755356;
        public static final int getui_bigview_expanded = 2131755355;
        public static final int getui_headsup_banner = 2131755358;
        public static final int getui_icon_headsup = 2131755360;
        public static final int getui_message_headsup = 2131755363;
        public static final int getui_notification_L = 2131755385;
        public static final int getui_notification_L_context = 2131755390;
        public static final int getui_notification_L_icon = 2131755378;
        public static final int getui_notification_L_line1 = 2131755382;
        public static final int getui_notification_L_line2 = 2131755386;
        public static final int getui_notification_L_line3 = 2131755389;
        public static final int getui_notification_L_right_icon = 2131755391;
        public static final int getui_notification_L_time = 2131755388;
        public static final int getui_notification__style2_title = 2131755349;
        public static final int getui_notification_bg = 2131755341;
        public static final int getui_notification_date = 2131755343;
        public static final int getui_notification_download_L = 2131755379;
        public static final int getui_notification_download_content = 2131755353;
        public static final int getui_notification_download_content_L = 2131755383;
        public static final int getui_notification_download_info_L = 2131755384;
        public static final int getui_notification_download_progressBar_L = 2131755381;
        public static final int getui_notification_download_progressbar = 2131755354;
        public static final int getui_notification_download_title_L = 2131755380;
        public static final int getui_notification_headsup = 2131755357;
        public static final int getui_notification_icon = 2131755342;
        public static final int getui_notification_icon2 = 2131755344;
        public static final int getui_notification_l_layout = 2131755377;
        public static final int getui_notification_style1 = 2131755345;
        public static final int getui_notification_style1_content = 2131755347;
        public static final int getui_notification_style1_title = 2131755346;
        public static final int getui_notification_style2 = 2131755348;
        public static final int getui_notification_style3 = 2131755350;
        public static final int getui_notification_style3_content = 2131755351;
        public static final int getui_notification_style4 = 2131755352;
        public static final int getui_notification_title_L = 2131755387;
        public static final int getui_root_view = 2131755340;
        public static final int getui_time_headsup = 2131755362;
        public static final int getui_title_headsup = 2131755361;
        public static final int push_big_bigtext_defaultView = 2131755916;
        public static final int push_big_bigview_defaultView = 2131755917;
        public static final int push_big_defaultView = 2131755908;
        public static final int push_big_notification = 2131755911;
        public static final int push_big_notification_content = 2131755914;
        public static final int push_big_notification_date = 2131755912;
        public static final int push_big_notification_icon = 2131755909;
        public static final int push_big_notification_icon2 = 2131755910;
        public static final int push_big_notification_title = 2131755913;
        public static final int push_big_pic_default_Content = 2131755907;
        public static final int push_big_text_notification_area = 2131755915;
        public static final int push_pure_bigview_banner = 2131755919;
        public static final int push_pure_bigview_expanded = 2131755918;
    }

    public static final class layout {
        public static final int getui_notification = 2130968645;
        public static final int push_expandable_big_image_notification = 2130968933;
        public static final int push_expandable_big_text_notification = 2130968934;
        public static final int push_pure_pic_notification = 2130968935;
    }

    public static final class raw {
        public static final int keep = 2131230721;
    }

    public static final class string {
        public static final int intent_action_push_receiver = 2131296354;
    }
}
