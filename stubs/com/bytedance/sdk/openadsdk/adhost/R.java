/*
 * Stand-in for the resource ids of the Pangolin ad SDK's host resources (the SDK is not part of this
 * project): the ids com/ss/android/socialbase/appdownloader/R.java refers to, numbered as aapt would.
 */
package com.bytedance.sdk.openadsdk.adhost;

public final class R {
    public static final class style {
        public static final int appdownloader_style_detail_download_progress_bar = 0x7f300000;
        public static final int appdownloader_style_notification_text = 0x7f300001;
        public static final int appdownloader_style_notification_title = 0x7f300002;
        public static final int appdownloader_style_progress_bar = 0x7f300003;
        public static final int appdownloader_style_progress_bar_new = 0x7f300004;
    }

    public static final class string {
        public static final int appdownloader_button_cancel_download = 0x7f310000;
        public static final int appdownloader_button_queue_for_wifi = 0x7f310001;
        public static final int appdownloader_button_start_now = 0x7f310002;
        public static final int appdownloader_download_percent = 0x7f310003;
        public static final int appdownloader_download_remaining = 0x7f310004;
        public static final int appdownloader_download_unknown_title = 0x7f310005;
        public static final int appdownloader_duration_hours = 0x7f310006;
        public static final int appdownloader_duration_minutes = 0x7f310007;
        public static final int appdownloader_duration_seconds = 0x7f310008;
        public static final int appdownloader_jump_unknown_source = 0x7f310009;
        public static final int appdownloader_label_cancel = 0x7f31000a;
        public static final int appdownloader_label_ok = 0x7f31000b;
        public static final int appdownloader_notification_download = 0x7f31000c;
        public static final int appdownloader_notification_download_complete_open = 0x7f31000d;
        public static final int appdownloader_notification_download_complete_with_install = 0x7f31000e;
        public static final int appdownloader_notification_download_complete_without_install = 0x7f31000f;
        public static final int appdownloader_notification_download_delete = 0x7f310010;
        public static final int appdownloader_notification_download_failed = 0x7f310011;
        public static final int appdownloader_notification_download_install = 0x7f310012;
        public static final int appdownloader_notification_download_open = 0x7f310013;
        public static final int appdownloader_notification_download_pause = 0x7f310014;
        public static final int appdownloader_notification_download_restart = 0x7f310015;
        public static final int appdownloader_notification_download_resume = 0x7f310016;
        public static final int appdownloader_notification_download_space_failed = 0x7f310017;
        public static final int appdownloader_notification_download_waiting_net = 0x7f310018;
        public static final int appdownloader_notification_download_waiting_wifi = 0x7f310019;
        public static final int appdownloader_notification_downloading = 0x7f31001a;
        public static final int appdownloader_notification_install_finished_open = 0x7f31001b;
        public static final int appdownloader_notification_need_wifi_for_size = 0x7f31001c;
        public static final int appdownloader_notification_paused_in_background = 0x7f31001d;
        public static final int appdownloader_notification_pausing = 0x7f31001e;
        public static final int appdownloader_notification_prepare = 0x7f31001f;
        public static final int appdownloader_notification_request_btn_no = 0x7f310020;
        public static final int appdownloader_notification_request_btn_yes = 0x7f310021;
        public static final int appdownloader_notification_request_message = 0x7f310022;
        public static final int appdownloader_notification_request_title = 0x7f310023;
        public static final int appdownloader_notification_waiting_download_complete_handler = 0x7f310024;
        public static final int appdownloader_tip = 0x7f310025;
        public static final int appdownloader_wifi_recommended_body = 0x7f310026;
        public static final int appdownloader_wifi_recommended_title = 0x7f310027;
        public static final int appdownloader_wifi_required_body = 0x7f310028;
        public static final int appdownloader_wifi_required_title = 0x7f310029;
    }

    public static final class layout {
        public static final int appdownloader_notification_layout = 0x7f320000;
    }

    public static final class id {
        public static final int appdownloader_action = 0x7f330000;
        public static final int appdownloader_desc = 0x7f330001;
        public static final int appdownloader_download_progress = 0x7f330002;
        public static final int appdownloader_download_progress_new = 0x7f330003;
        public static final int appdownloader_download_size = 0x7f330004;
        public static final int appdownloader_download_status = 0x7f330005;
        public static final int appdownloader_download_success = 0x7f330006;
        public static final int appdownloader_download_success_size = 0x7f330007;
        public static final int appdownloader_download_success_status = 0x7f330008;
        public static final int appdownloader_download_text = 0x7f330009;
        public static final int appdownloader_icon = 0x7f33000a;
        public static final int appdownloader_root = 0x7f33000b;
    }

    public static final class drawable {
        public static final int appdownloader_action_bg = 0x7f340000;
        public static final int appdownloader_action_new_bg = 0x7f340001;
        public static final int appdownloader_ad_detail_download_progress = 0x7f340002;
        public static final int appdownloader_detail_download_success_bg = 0x7f340003;
        public static final int appdownloader_download_progress_bar_horizontal = 0x7f340004;
        public static final int appdownloader_download_progress_bar_horizontal_new = 0x7f340005;
        public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f340006;
    }

    public static final class color {
        public static final int appdownloader_notification_material_background_color = 0x7f350000;
        public static final int appdownloader_notification_title_color = 0x7f350001;
        public static final int appdownloader_s1 = 0x7f350002;
        public static final int appdownloader_s13 = 0x7f350003;
        public static final int appdownloader_s18 = 0x7f350004;
        public static final int appdownloader_s4 = 0x7f350005;
        public static final int appdownloader_s8 = 0x7f350006;
    }
}
