/*
 * Holds one int constant for each drawable name and nothing else: no methods, no state that
 * changes, and no call order to follow. Code that needs a drawable reads a field such as
 * bdreader_menu_back_icon and passes the int on. Each value is one higher than the field listed
 * before it, from 2131230728 for the first field to 2131232620 for the last named field. That
 * makes 1893 sequential ids. The trailing field a holds 2131230727, one below the start, so no two
 * fields share a value.
 */
package com.smart.app.jijia.JJFreeNovel;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; it works purely as a namespace. Every field is static final with a constant
 * initializer, so Java inlines each value into the classes that read it. If a value here is
 * changed, callers compiled earlier keep the old number until they are rebuilt too.
 */
public final class R$drawable {
  /**
   * The run of ascending values starts here. The field at any position k, counting from 0, equals
   * 2131230728 + k. For example, the 50th field, abc_novel_ab_share_pack_mtrl_alpha at k = 49,
   * holds 2131230777.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
  
  public static final int abc_action_bar_item_background_material = 2131230729;
  
  public static final int abc_btn_borderless_material = 2131230730;
  
  public static final int abc_btn_check_material = 2131230731;
  
  public static final int abc_btn_check_material_anim = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
  
  public static final int abc_btn_colored_material = 2131230735;
  
  public static final int abc_btn_default_mtrl_shape = 2131230736;
  
  public static final int abc_btn_radio_material = 2131230737;
  
  public static final int abc_btn_radio_material_anim = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
  
  public static final int abc_cab_background_internal_bg = 2131230743;
  
  public static final int abc_cab_background_top_material = 2131230744;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
  
  public static final int abc_control_background_material = 2131230746;
  
  public static final int abc_dialog_material_background = 2131230747;
  
  public static final int abc_edit_text_material = 2131230748;
  
  public static final int abc_ic_ab_back_material = 2131230749;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
  
  public static final int abc_ic_clear_material = 2131230751;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
  
  public static final int abc_ic_go_search_api_material = 2131230753;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
  
  public static final int abc_ic_menu_overflow_material = 2131230756;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
  
  public static final int abc_ic_search_api_material = 2131230760;
  
  public static final int abc_ic_voice_search_api_material = 2131230761;
  
  public static final int abc_item_background_holo_dark = 2131230762;
  
  public static final int abc_item_background_holo_light = 2131230763;
  
  public static final int abc_list_divider_material = 2131230764;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230765;
  
  public static final int abc_list_focused_holo = 2131230766;
  
  public static final int abc_list_longpressed_holo = 2131230767;
  
  public static final int abc_list_pressed_holo_dark = 2131230768;
  
  public static final int abc_list_pressed_holo_light = 2131230769;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230771;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230772;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230773;
  
  public static final int abc_list_selector_holo_dark = 2131230774;
  
  public static final int abc_list_selector_holo_light = 2131230775;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
  
  /**
   * The abc_novel_ fields start here at 2131230777 and run to abc_novel_vector_test at 2131230875,
   * which makes 99 entries. Many repeat a suffix from the plain abc_ fields, but each pair has its
   * own id, and the gap between them varies. abc_btn_check_material is 2131230731 and
   * abc_novel_btn_check_material is 2131230781, a gap of 50. abc_vector_test is 2131230905 and
   * abc_novel_vector_test is 2131230875, a gap of 30. One id cannot be swapped for its twin.
   */
  public static final int abc_novel_ab_share_pack_mtrl_alpha = 2131230777;
  
  public static final int abc_novel_abc_control_background_material = 2131230778;
  
  public static final int abc_novel_action_bar_item_background_material = 2131230779;
  
  public static final int abc_novel_btn_borderless_material = 2131230780;
  
  public static final int abc_novel_btn_check_material = 2131230781;
  
  public static final int abc_novel_btn_check_material_anim = 2131230782;
  
  public static final int abc_novel_btn_check_to_on_mtrl_000 = 2131230783;
  
  public static final int abc_novel_btn_check_to_on_mtrl_015 = 2131230784;
  
  /**
   * These three checkbox entries exist only with the abc_novel_ prefix. The matching unprefixed
   * names appear later as btn_checkbox_checked_mtrl and its neighbours at 2131231226 to
   * 2131231229, so the two sets differ in name as well as number.
   */
  public static final int abc_novel_btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230785;
  
  public static final int abc_novel_btn_checkbox_unchecked_mtrl = 2131230786;
  
  public static final int abc_novel_btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230787;
  
  public static final int abc_novel_btn_colored_material = 2131230788;
  
  public static final int abc_novel_btn_default_mtrl_shape = 2131230789;
  
  public static final int abc_novel_btn_radio_material = 2131230790;
  
  public static final int abc_novel_btn_radio_material_anim = 2131230791;
  
  public static final int abc_novel_btn_radio_off_mtrl = 2131230792;
  
  public static final int abc_novel_btn_radio_off_to_on_mtrl_animation = 2131230793;
  
  public static final int abc_novel_btn_radio_on_mtrl = 2131230794;
  
  public static final int abc_novel_btn_radio_on_to_off_mtrl_animation = 2131230795;
  
  public static final int abc_novel_btn_radio_to_on_mtrl_000 = 2131230796;
  
  public static final int abc_novel_btn_radio_to_on_mtrl_015 = 2131230797;
  
  public static final int abc_novel_btn_switch_to_on_mtrl_00001 = 2131230798;
  
  public static final int abc_novel_btn_switch_to_on_mtrl_00012 = 2131230799;
  
  public static final int abc_novel_cab_background_internal_bg = 2131230800;
  
  public static final int abc_novel_cab_background_top_material = 2131230801;
  
  public static final int abc_novel_cab_background_top_mtrl_alpha = 2131230802;
  
  public static final int abc_novel_checkbox_checked_mtrl = 2131230803;
  
  public static final int abc_novel_dialog_material_background = 2131230804;
  
  public static final int abc_novel_edit_text_material = 2131230805;
  
  public static final int abc_novel_ic_ab_back_material = 2131230806;
  
  public static final int abc_novel_ic_arrow_drop_right_black_24dp = 2131230807;
  
  public static final int abc_novel_ic_clear_material = 2131230808;
  
  public static final int abc_novel_ic_commit_search_api_mtrl_alpha = 2131230809;
  
  public static final int abc_novel_ic_go_search_api_material = 2131230810;
  
  public static final int abc_novel_ic_menu_copy_mtrl_am_alpha = 2131230811;
  
  public static final int abc_novel_ic_menu_cut_mtrl_alpha = 2131230812;
  
  public static final int abc_novel_ic_menu_overflow_material = 2131230813;
  
  public static final int abc_novel_ic_menu_paste_mtrl_am_alpha = 2131230814;
  
  public static final int abc_novel_ic_menu_selectall_mtrl_alpha = 2131230815;
  
  public static final int abc_novel_ic_menu_share_mtrl_alpha = 2131230816;
  
  public static final int abc_novel_ic_search_api_material = 2131230817;
  
  public static final int abc_novel_ic_voice_search_api_material = 2131230818;
  
  public static final int abc_novel_item_background_holo_dark = 2131230819;
  
  public static final int abc_novel_item_background_holo_light = 2131230820;
  
  public static final int abc_novel_list_divider_material = 2131230821;
  
  public static final int abc_novel_list_divider_mtrl_alpha = 2131230822;
  
  public static final int abc_novel_list_focused_holo = 2131230823;
  
  public static final int abc_novel_list_longpressed_holo = 2131230824;
  
  public static final int abc_novel_list_pressed_holo_dark = 2131230825;
  
  public static final int abc_novel_list_pressed_holo_light = 2131230826;
  
  public static final int abc_novel_list_selector_background_transition_holo_dark = 2131230827;
  
  public static final int abc_novel_list_selector_background_transition_holo_light = 2131230828;
  
  public static final int abc_novel_list_selector_disabled_holo_dark = 2131230829;
  
  public static final int abc_novel_list_selector_disabled_holo_light = 2131230830;
  
  public static final int abc_novel_list_selector_holo_dark = 2131230831;
  
  public static final int abc_novel_list_selector_holo_light = 2131230832;
  
  public static final int abc_novel_menu_hardkey_panel_mtrl_mult = 2131230833;
  
  public static final int abc_novel_notification_action_background = 2131230834;
  
  public static final int abc_novel_notification_bg = 2131230835;
  
  public static final int abc_novel_notification_bg_low = 2131230836;
  
  public static final int abc_novel_notification_bg_low_normal = 2131230837;
  
  public static final int abc_novel_notification_bg_low_pressed = 2131230838;
  
  public static final int abc_novel_notification_bg_normal = 2131230839;
  
  public static final int abc_novel_notification_bg_normal_pressed = 2131230840;
  
  public static final int abc_novel_notification_icon_background = 2131230841;
  
  public static final int abc_novel_notification_tile_bg = 2131230842;
  
  public static final int abc_novel_notify_panel_notification_icon_bg = 2131230843;
  
  public static final int abc_novel_popup_background_mtrl_mult = 2131230844;
  
  public static final int abc_novel_ratingbar_indicator_material = 2131230845;
  
  public static final int abc_novel_ratingbar_material = 2131230846;
  
  public static final int abc_novel_ratingbar_small_material = 2131230847;
  
  public static final int abc_novel_scrubber_control_off_mtrl_alpha = 2131230848;
  
  public static final int abc_novel_scrubber_control_to_pressed_mtrl_000 = 2131230849;
  
  public static final int abc_novel_scrubber_control_to_pressed_mtrl_005 = 2131230850;
  
  public static final int abc_novel_scrubber_primary_mtrl_alpha = 2131230851;
  
  public static final int abc_novel_scrubber_track_mtrl_alpha = 2131230852;
  
  public static final int abc_novel_seekbar_thumb_material = 2131230853;
  
  public static final int abc_novel_seekbar_tick_mark_material = 2131230854;
  
  public static final int abc_novel_seekbar_track_material = 2131230855;
  
  public static final int abc_novel_spinner_mtrl_am_alpha = 2131230856;
  
  public static final int abc_novel_spinner_textfield_background_material = 2131230857;
  
  public static final int abc_novel_star_black_48dp = 2131230858;
  
  public static final int abc_novel_star_half_black_48dp = 2131230859;
  
  public static final int abc_novel_switch_thumb_material = 2131230860;
  
  public static final int abc_novel_switch_track_mtrl_alpha = 2131230861;
  
  public static final int abc_novel_tab_indicator_material = 2131230862;
  
  public static final int abc_novel_tab_indicator_mtrl_alpha = 2131230863;
  
  public static final int abc_novel_text_cursor_material = 2131230864;
  
  public static final int abc_novel_text_select_handle_left_mtrl = 2131230865;
  
  public static final int abc_novel_text_select_handle_middle_mtrl = 2131230866;
  
  public static final int abc_novel_text_select_handle_right_mtrl = 2131230867;
  
  public static final int abc_novel_textfield_activated_mtrl_alpha = 2131230868;
  
  public static final int abc_novel_textfield_default_mtrl_alpha = 2131230869;
  
  public static final int abc_novel_textfield_search_activated_mtrl_alpha = 2131230870;
  
  public static final int abc_novel_textfield_search_default_mtrl_alpha = 2131230871;
  
  public static final int abc_novel_textfield_search_material = 2131230872;
  
  public static final int abc_novel_tooltip_frame_dark = 2131230873;
  
  public static final int abc_novel_tooltip_frame_light = 2131230874;
  
  /**
   * Last abc_novel_ field, at 2131230875. The plain abc_ fields resume on the next line at
   * 2131230876, so the 49 plain entries above and the 30 below hold the ranges 2131230728 to
   * 2131230776 and 2131230876 to 2131230905.
   */
  public static final int abc_novel_vector_test = 2131230875;
  
  public static final int abc_popup_background_mtrl_mult = 2131230876;
  
  public static final int abc_ratingbar_indicator_material = 2131230877;
  
  public static final int abc_ratingbar_material = 2131230878;
  
  public static final int abc_ratingbar_small_material = 2131230879;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230880;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230881;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230882;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230883;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230884;
  
  public static final int abc_seekbar_thumb_material = 2131230885;
  
  public static final int abc_seekbar_tick_mark_material = 2131230886;
  
  public static final int abc_seekbar_track_material = 2131230887;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230888;
  
  public static final int abc_spinner_textfield_background_material = 2131230889;
  
  public static final int abc_star_black_48dp = 2131230890;
  
  public static final int abc_star_half_black_48dp = 2131230891;
  
  public static final int abc_switch_thumb_material = 2131230892;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230893;
  
  public static final int abc_tab_indicator_material = 2131230894;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230895;
  
  public static final int abc_text_cursor_material = 2131230896;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230897;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230898;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230899;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230900;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230901;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230902;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230903;
  
  public static final int abc_textfield_search_material = 2131230904;
  
  public static final int abc_vector_test = 2131230905;
  
  /**
   * The action_bar_ fields take the 15 values 2131230906 to 2131230920. Each _selector name sits
   * next to its _normal and _pressed names but has its own id. A caller that wants the
   * state-dependent drawable has to pick the _selector field, for example 2131230910 for the back
   * button rather than 2131230908 or 2131230909.
   */
  public static final int action_bar_add_bookmark_selector = 2131230906;
  
  public static final int action_bar_add_bookmarkdir_selector = 2131230907;
  
  public static final int action_bar_back_normal = 2131230908;
  
  public static final int action_bar_back_pressed = 2131230909;
  
  public static final int action_bar_back_selector = 2131230910;
  
  public static final int action_bar_bg = 2131230911;
  
  public static final int action_bar_black_menu_normal = 2131230912;
  
  public static final int action_bar_black_menu_normal_pressed = 2131230913;
  
  public static final int action_bar_black_menu_normal_selector = 2131230914;
  
  public static final int action_bar_menu_light = 2131230915;
  
  public static final int action_bar_menu_light_pressed = 2131230916;
  
  public static final int action_bar_menu_light_selector = 2131230917;
  
  public static final int action_bar_menu_normal = 2131230918;
  
  public static final int action_bar_menu_normal_pressed = 2131230919;
  
  public static final int action_bar_menu_normal_selector = 2131230920;
  
  public static final int ad_bg = 2131230921;
  
  public static final int ad_logo = 2131230922;
  
  public static final int alertdialog_button_day_bg_all_selector = 2131230923;
  
  public static final int alertdialog_button_day_bg_left_selector = 2131230924;
  
  public static final int alertdialog_button_day_bg_right_selector = 2131230925;
  
  public static final int alertdialog_button_day_bg_selector = 2131230926;
  
  public static final int audio_book = 2131230927;
  
  public static final int audiobook = 2131230928;
  
  public static final int auto_orientation_dialog_btn_bg = 2131230929;
  
  public static final int auto_orientation_dialog_btn_bg_selector = 2131230930;
  
  public static final int avd_hide_password = 2131230931;
  
  public static final int avd_show_password = 2131230932;
  
  public static final int background_bottom_immersive_content = 2131230933;
  
  public static final int background_circle = 2131230934;
  
  public static final int background_circle_blue = 2131230935;
  
  public static final int background_download = 2131230936;
  
  public static final int background_fbreader_reset_alert = 2131230937;
  
  public static final int bar = 2131230938;
  
  /**
   * The bd_ fields run from 2131230939 here to bd_rsp_small_red_heart at 2131230982, 44 entries.
   * Many names come in pairs that differ only by a trailing _n. For example, bd_dialog_bg_white_bg
   * is 2131230942 and bd_dialog_bg_white_bg_n is 2131230943, so choosing between the two variants
   * means choosing between two separate ints.
   */
  public static final int bd_bg_blur_white = 2131230939;
  
  public static final int bd_bg_square_round_corner_blue = 2131230940;
  
  public static final int bd_checkbox_private = 2131230941;
  
  public static final int bd_dialog_bg_white_bg = 2131230942;
  
  public static final int bd_dialog_bg_white_bg_n = 2131230943;
  
  public static final int bd_dialog_bottom_close_button_bg_selector = 2131230944;
  
  public static final int bd_dialog_bottom_close_button_bg_selector_n = 2131230945;
  
  public static final int bd_dialog_button_bg_bottom_selector = 2131230946;
  
  public static final int bd_dialog_button_bg_bottom_selector_n = 2131230947;
  
  public static final int bd_dialog_button_bg_bottom_shap = 2131230948;
  
  public static final int bd_dialog_button_bg_bottom_shap_n = 2131230949;
  
  /**
   * Pressed, normal and selector names for the same button do not sit next to each other in value.
   * bd_dialog_button_bg_bottom_shap_pressed is 2131230950, while
   * bd_dialog_button_bg_bottom_selector is 2131230946. Code that switches on state cannot compute
   * one id from another by adding a fixed offset.
   */
  public static final int bd_dialog_button_bg_bottom_shap_pressed = 2131230950;
  
  public static final int bd_dialog_button_bg_bottom_shap_pressed_n = 2131230951;
  
  public static final int bd_dialog_button_bg_left_selector = 2131230952;
  
  public static final int bd_dialog_button_bg_left_selector_n = 2131230953;
  
  public static final int bd_dialog_button_bg_left_shap = 2131230954;
  
  public static final int bd_dialog_button_bg_left_shap_n = 2131230955;
  
  public static final int bd_dialog_button_bg_left_shap_pressed = 2131230956;
  
  public static final int bd_dialog_button_bg_left_shap_pressed_n = 2131230957;
  
  public static final int bd_dialog_button_bg_right_selector = 2131230958;
  
  public static final int bd_dialog_button_bg_right_selector_n = 2131230959;
  
  public static final int bd_dialog_button_bg_right_shap = 2131230960;
  
  public static final int bd_dialog_button_bg_right_shap_n = 2131230961;
  
  public static final int bd_dialog_button_bg_right_shap_pressed = 2131230962;
  
  public static final int bd_dialog_button_bg_right_shap_pressed_n = 2131230963;
  
  public static final int bd_dialog_button_bg_selector = 2131230964;
  
  public static final int bd_dialog_button_bg_selector_n = 2131230965;
  
  public static final int bd_dialog_button_bg_shap = 2131230966;
  
  public static final int bd_dialog_button_bg_shap_n = 2131230967;
  
  public static final int bd_dialog_button_bg_shap_pressed = 2131230968;
  
  public static final int bd_dialog_button_bg_shap_pressed_n = 2131230969;
  
  public static final int bd_dialog_close_button_white_bg_selector = 2131230970;
  
  public static final int bd_dialog_special_stress_button_blue_bg_shap = 2131230971;
  
  public static final int bd_dialog_special_stress_button_blue_bg_shap_n = 2131230972;
  
  public static final int bd_dialog_special_stress_button_white_bg_shap = 2131230973;
  
  public static final int bd_dialog_special_stress_button_white_bg_shap_n = 2131230974;
  
  public static final int bd_error_page_loading = 2131230975;
  
  public static final int bd_error_page_loading_fail = 2131230976;
  
  public static final int bd_error_page_no_net = 2131230977;
  
  public static final int bd_logo = 2131230978;
  
  public static final int bd_progress_bar_horizontal_blue = 2131230979;
  
  public static final int bd_reader_tag_vip_selector = 2131230980;
  
  public static final int bd_rsp_big_red_heart = 2131230981;
  
  public static final int bd_rsp_small_red_heart = 2131230982;
  
  /**
   * The bdreader_ fields form the largest prefix group before the novel_ block. It covers 214
   * entries, from 2131230983 here to bdreader_wheel_val at 2131231196.
   */
  public static final int bdreader_action_bar_shelf_bg = 2131230983;
  
  public static final int bdreader_action_bar_shelf_bg_n = 2131230984;
  
  public static final int bdreader_action_button_pressed = 2131230985;
  
  public static final int bdreader_action_button_selector = 2131230986;
  
  /**
   * A day or night variant is not always one step away. bdreader_actionbar_comment_icon is
   * 2131230987, its _day form is 2131230988, its _n form is 2131230989 and its _night form is
   * 2131230990. The _n id is therefore two above the base id here, not one.
   */
  public static final int bdreader_actionbar_comment_icon = 2131230987;
  
  public static final int bdreader_actionbar_comment_icon_day = 2131230988;
  
  public static final int bdreader_actionbar_comment_icon_n = 2131230989;
  
  public static final int bdreader_actionbar_comment_icon_night = 2131230990;
  
  public static final int bdreader_actionbar_danmu_close = 2131230991;
  
  public static final int bdreader_actionbar_danmu_close_n = 2131230992;
  
  public static final int bdreader_actionbar_danmu_open = 2131230993;
  
  public static final int bdreader_actionbar_danmu_open_n = 2131230994;
  
  public static final int bdreader_actionbar_detail = 2131230995;
  
  public static final int bdreader_actionbar_detail_n = 2131230996;
  
  public static final int bdreader_actionbar_more = 2131230997;
  
  public static final int bdreader_actionbar_more_night = 2131230998;
  
  public static final int bdreader_actionbar_person_red_dot = 2131230999;
  
  public static final int bdreader_actionbar_person_red_dot_night = 2131231000;
  
  public static final int bdreader_actionbar_vip_icon = 2131231001;
  
  public static final int bdreader_actionbar_vip_icon_night = 2131231002;
  
  public static final int bdreader_actionbar_vip_not_icon = 2131231003;
  
  public static final int bdreader_actionbar_vip_not_icon_night = 2131231004;
  
  public static final int bdreader_auto_buy_guide_bg = 2131231005;
  
  public static final int bdreader_auto_reader_fast = 2131231006;
  
  public static final int bdreader_auto_reader_fast_night = 2131231007;
  
  public static final int bdreader_auto_reader_slow = 2131231008;
  
  public static final int bdreader_auto_reader_slow_night = 2131231009;
  
  public static final int bdreader_book_tail_left_quote_day = 2131231010;
  
  public static final int bdreader_book_tail_left_quote_night = 2131231011;
  
  public static final int bdreader_book_tail_right_quote_day = 2131231012;
  
  public static final int bdreader_book_tail_right_quote_night = 2131231013;
  
  public static final int bdreader_bookmark_add = 2131231014;
  
  public static final int bdreader_bookmark_add_n = 2131231015;
  
  public static final int bdreader_bookmark_add_null = 2131231016;
  
  public static final int bdreader_bookmark_add_null_n = 2131231017;
  
  public static final int bdreader_bookmark_add_pressed = 2131231018;
  
  public static final int bdreader_bookmark_add_selector = 2131231019;
  
  public static final int bdreader_bookmark_add_top = 2131231020;
  
  public static final int bdreader_bookmark_add_top_n = 2131231021;
  
  public static final int bdreader_bookmark_empty = 2131231022;
  
  public static final int bdreader_bookmark_empty_night = 2131231023;
  
  public static final int bdreader_bookmark_remove = 2131231024;
  
  public static final int bdreader_bookmark_remove_n = 2131231025;
  
  public static final int bdreader_bookmark_remove_night = 2131231026;
  
  public static final int bdreader_bookmark_remove_top = 2131231027;
  
  public static final int bdreader_bookmark_remove_top_n = 2131231028;
  
  public static final int bdreader_bubble_bg_drawable = 2131231029;
  
  public static final int bdreader_chapter_detail_skip_icon = 2131231030;
  
  public static final int bdreader_chapter_detail_skip_icon_n = 2131231031;
  
  public static final int bdreader_chapter_empty = 2131231032;
  
  public static final int bdreader_chapter_empty_night = 2131231033;
  
  public static final int bdreader_chapter_item_divider = 2131231034;
  
  public static final int bdreader_chapter_list_group_item_indicator_expand = 2131231035;
  
  public static final int bdreader_chapter_list_group_item_indicator_expand_n = 2131231036;
  
  public static final int bdreader_chapter_list_group_item_indicator_normal = 2131231037;
  
  public static final int bdreader_chapter_list_group_item_indicator_normal_n = 2131231038;
  
  public static final int bdreader_chapter_list_header_shadow = 2131231039;
  
  public static final int bdreader_chapter_list_item_selector = 2131231040;
  
  public static final int bdreader_chapter_list_scroll_bar_selector = 2131231041;
  
  public static final int bdreader_chapter_listview_bar_normal = 2131231042;
  
  public static final int bdreader_chapter_listview_bar_press = 2131231043;
  
  public static final int bdreader_chapter_menu_close = 2131231044;
  
  public static final int bdreader_chapter_menu_close_day = 2131231045;
  
  public static final int bdreader_chapter_menu_close_day_press = 2131231046;
  
  public static final int bdreader_chapter_menu_close_n = 2131231047;
  
  public static final int bdreader_chapter_menu_close_night = 2131231048;
  
  public static final int bdreader_chapter_tab_indicator_bg = 2131231049;
  
  public static final int bdreader_chapter_tab_indicator_bg_n = 2131231050;
  
  public static final int bdreader_chapter_title_bg = 2131231051;
  
  public static final int bdreader_chapter_toast_bgcolor = 2131231052;
  
  public static final int bdreader_chapter_toast_bgcolor_n = 2131231053;
  
  public static final int bdreader_checkbox_checked = 2131231054;
  
  public static final int bdreader_checkbox_checked_disable = 2131231055;
  
  public static final int bdreader_checkbox_normal = 2131231056;
  
  public static final int bdreader_checkbox_normal_disable = 2131231057;
  
  public static final int bdreader_common_right_arrow = 2131231058;
  
  public static final int bdreader_cover_night = 2131231059;
  
  public static final int bdreader_danmu_closed_guide_icon_day = 2131231060;
  
  public static final int bdreader_danmu_closed_guide_icon_night = 2131231061;
  
  public static final int bdreader_danmu_guide_arrow_down_day = 2131231062;
  
  public static final int bdreader_danmu_guide_arrow_down_night = 2131231063;
  
  public static final int bdreader_danmu_guide_arrow_up_day = 2131231064;
  
  public static final int bdreader_danmu_guide_arrow_up_night = 2131231065;
  
  public static final int bdreader_danmu_guide_background_day = 2131231066;
  
  public static final int bdreader_danmu_guide_background_night = 2131231067;
  
  public static final int bdreader_danmu_guide_close = 2131231068;
  
  public static final int bdreader_danmu_opened_guide_icon_day = 2131231069;
  
  public static final int bdreader_danmu_opened_guide_icon_night = 2131231070;
  
  public static final int bdreader_danmu_setting_guide_day = 2131231071;
  
  public static final int bdreader_danmu_setting_guide_night = 2131231072;
  
  public static final int bdreader_dialog_btn_bg_day_all = 2131231073;
  
  public static final int bdreader_dialog_btn_day_bg_all_selector = 2131231074;
  
  public static final int bdreader_error_tip_day = 2131231075;
  
  public static final int bdreader_error_tip_night = 2131231076;
  
  public static final int bdreader_failed_page_button_dark_bg_selector = 2131231077;
  
  public static final int bdreader_failed_page_button_dark_disable = 2131231078;
  
  public static final int bdreader_failed_page_button_dark_normal = 2131231079;
  
  public static final int bdreader_failed_page_button_dark_press = 2131231080;
  
  public static final int bdreader_failed_page_button_light_bg_selector = 2131231081;
  
  public static final int bdreader_failed_page_sub_region_button_light_black_normal = 2131231082;
  
  public static final int bdreader_failed_page_sub_region_button_light_normal = 2131231083;
  
  public static final int bdreader_failed_page_sub_region_button_light_press = 2131231084;
  
  public static final int bdreader_failed_site_change_button_icon = 2131231085;
  
  public static final int bdreader_footer_loading_progress_light = 2131231086;
  
  public static final int bdreader_footer_loading_progress_night = 2131231087;
  
  public static final int bdreader_hot_area_center_horizontal = 2131231088;
  
  public static final int bdreader_hot_area_center_vertical = 2131231089;
  
  public static final int bdreader_hot_area_next_horizontal = 2131231090;
  
  public static final int bdreader_hot_area_next_vertical = 2131231091;
  
  public static final int bdreader_hot_area_pre_horizontal = 2131231092;
  
  public static final int bdreader_hot_area_pre_vertical = 2131231093;
  
  public static final int bdreader_icon_not_vip_tag = 2131231094;
  
  public static final int bdreader_icon_vip_tag = 2131231095;
  
  public static final int bdreader_interface_transparent_drawable = 2131231096;
  
  public static final int bdreader_list_item_day_selector = 2131231097;
  
  public static final int bdreader_list_item_night_selector = 2131231098;
  
  public static final int bdreader_loading_bg = 2131231099;
  
  public static final int bdreader_loading_light = 2131231100;
  
  public static final int bdreader_loading_night = 2131231101;
  
  public static final int bdreader_loadingx_light = 2131231102;
  
  public static final int bdreader_loadingx_night = 2131231103;
  
  public static final int bdreader_menu_auto_paging = 2131231104;
  
  public static final int bdreader_menu_auto_paging_disable = 2131231105;
  
  public static final int bdreader_menu_auto_paging_disable_n = 2131231106;
  
  public static final int bdreader_menu_back_icon = 2131231107;
  
  public static final int bdreader_menu_back_icon_night = 2131231108;
  
  public static final int bdreader_menu_background = 2131231109;
  
  public static final int bdreader_menu_background_n = 2131231110;
  
  public static final int bdreader_menu_background_night = 2131231111;
  
  public static final int bdreader_menu_bright_decrease = 2131231112;
  
  public static final int bdreader_menu_bright_decrease_night = 2131231113;
  
  public static final int bdreader_menu_bright_increase = 2131231114;
  
  public static final int bdreader_menu_bright_increase_night = 2131231115;
  
  /**
   * These four brightness entries show suffixes stacking. _lite, _night and _night_lite each get
   * their own id, 2131231117 to 2131231119, next to the base 2131231116, so every combination a
   * caller needs has to be named in full.
   */
  public static final int bdreader_menu_brightness_system_selected = 2131231116;
  
  public static final int bdreader_menu_brightness_system_selected_lite = 2131231117;
  
  public static final int bdreader_menu_brightness_system_selected_night = 2131231118;
  
  public static final int bdreader_menu_brightness_system_selected_night_lite = 2131231119;
  
  public static final int bdreader_menu_brightness_system_unselected = 2131231120;
  
  public static final int bdreader_menu_brightness_system_unselected_night = 2131231121;
  
  public static final int bdreader_menu_button_background_press = 2131231122;
  
  public static final int bdreader_menu_button_selector = 2131231123;
  
  public static final int bdreader_menu_change_font_icon = 2131231124;
  
  public static final int bdreader_menu_change_font_icon_night = 2131231125;
  
  public static final int bdreader_menu_directory_icon = 2131231126;
  
  public static final int bdreader_menu_directory_icon_night = 2131231127;
  
  public static final int bdreader_menu_font_size_decrease = 2131231128;
  
  public static final int bdreader_menu_font_size_decrease_night = 2131231129;
  
  public static final int bdreader_menu_font_size_increase = 2131231130;
  
  public static final int bdreader_menu_font_size_increase_night = 2131231131;
  
  public static final int bdreader_menu_footer_shadow = 2131231132;
  
  public static final int bdreader_menu_gobookhome_icon = 2131231133;
  
  public static final int bdreader_menu_gobookhome_icon_night = 2131231134;
  
  public static final int bdreader_menu_header_shadow = 2131231135;
  
  /**
   * The menu item background colours come as six name pairs, brown, default, gray, green, pink and
   * yellow, each with an _n partner one value higher. Here that runs from 2131231136 to
   * 2131231147, twelve consecutive ids.
   */
  public static final int bdreader_menu_item_bgcolor_brown = 2131231136;
  
  public static final int bdreader_menu_item_bgcolor_brown_n = 2131231137;
  
  public static final int bdreader_menu_item_bgcolor_default = 2131231138;
  
  public static final int bdreader_menu_item_bgcolor_default_n = 2131231139;
  
  public static final int bdreader_menu_item_bgcolor_gray = 2131231140;
  
  public static final int bdreader_menu_item_bgcolor_gray_n = 2131231141;
  
  public static final int bdreader_menu_item_bgcolor_green = 2131231142;
  
  public static final int bdreader_menu_item_bgcolor_green_n = 2131231143;
  
  public static final int bdreader_menu_item_bgcolor_pink = 2131231144;
  
  public static final int bdreader_menu_item_bgcolor_pink_n = 2131231145;
  
  public static final int bdreader_menu_item_bgcolor_yellow = 2131231146;
  
  public static final int bdreader_menu_item_bgcolor_yellow_n = 2131231147;
  
  public static final int bdreader_menu_item_checkable_checked = 2131231148;
  
  public static final int bdreader_menu_item_checkable_checked_night = 2131231149;
  
  public static final int bdreader_menu_item_checkable_default = 2131231150;
  
  public static final int bdreader_menu_item_checkable_default_night = 2131231151;
  
  public static final int bdreader_menu_item_press_selector = 2131231152;
  
  public static final int bdreader_menu_more_settings = 2131231153;
  
  public static final int bdreader_menu_night_model_icon = 2131231154;
  
  public static final int bdreader_menu_night_model_icon_night = 2131231155;
  
  public static final int bdreader_menu_pirated_close_light = 2131231156;
  
  public static final int bdreader_menu_pirated_close_night = 2131231157;
  
  public static final int bdreader_menu_tts_icon = 2131231158;
  
  public static final int bdreader_menu_tts_icon_night = 2131231159;
  
  public static final int bdreader_no_wifi_dark = 2131231160;
  
  public static final int bdreader_no_wifi_day = 2131231161;
  
  public static final int bdreader_no_wifi_light = 2131231162;
  
  public static final int bdreader_no_wifi_night = 2131231163;
  
  public static final int bdreader_offline_day = 2131231164;
  
  public static final int bdreader_offline_day_forbid = 2131231165;
  
  public static final int bdreader_offline_night = 2131231166;
  
  public static final int bdreader_offline_night_forbid = 2131231167;
  
  public static final int bdreader_preference_item_middle = 2131231168;
  
  public static final int bdreader_preference_item_single = 2131231169;
  
  public static final int bdreader_preference_item_top = 2131231170;
  
  public static final int bdreader_preference_item_with_divider_normal = 2131231171;
  
  public static final int bdreader_preference_item_with_divider_pressed = 2131231172;
  
  public static final int bdreader_reader_catalog_slider = 2131231173;
  
  public static final int bdreader_reader_catalog_slider_night = 2131231174;
  
  public static final int bdreader_rest_remind_progress_day = 2131231175;
  
  public static final int bdreader_rest_remind_progress_night = 2131231176;
  
  public static final int bdreader_retry_button_background = 2131231177;
  
  public static final int bdreader_retry_button_background_night = 2131231178;
  
  public static final int bdreader_sdk_ad_bottom_default = 2131231179;
  
  public static final int bdreader_seekbar_progress_selector = 2131231180;
  
  public static final int bdreader_seekbar_progress_selector_night = 2131231181;
  
  public static final int bdreader_seekbar_thumb = 2131231182;
  
  public static final int bdreader_seekbar_thumb_n = 2131231183;
  
  public static final int bdreader_seekbar_thumb_night = 2131231184;
  
  public static final int bdreader_setting_checkbox_private = 2131231185;
  
  public static final int bdreader_setting_new_bg = 2131231186;
  
  public static final int bdreader_setting_new_dot = 2131231187;
  
  public static final int bdreader_switch_button_turn_off = 2131231188;
  
  public static final int bdreader_switch_button_turn_off_n = 2131231189;
  
  public static final int bdreader_switch_button_turn_on = 2131231190;
  
  public static final int bdreader_switch_button_turn_on_n = 2131231191;
  
  public static final int bdreader_timepicker_arrow = 2131231192;
  
  public static final int bdreader_timepicker_border_line = 2131231193;
  
  public static final int bdreader_txt_cover = 2131231194;
  
  public static final int bdreader_vip_toast_icon = 2131231195;
  
  public static final int bdreader_wheel_val = 2131231196;
  
  /**
   * The bg_ fields start here at 2131231197 and run to bg_textfield_search at 2131231207, eleven
   * entries.
   */
  public static final int bg_chapter_item_divider = 2131231197;
  
  public static final int bg_charge_vip = 2131231198;
  
  public static final int bg_dark_rounded_rectangle = 2131231199;
  
  public static final int bg_ib_pre = 2131231200;
  
  public static final int bg_ib_pre_round = 2131231201;
  
  public static final int bg_round_buttong = 2131231202;
  
  public static final int bg_shadow_bottom = 2131231203;
  
  public static final int bg_shadow_bottom_night = 2131231204;
  
  public static final int bg_shadow_top = 2131231205;
  
  public static final int bg_shadow_top_night = 2131231206;
  
  public static final int bg_textfield_search = 2131231207;
  
  public static final int black_background = 2131231208;
  
  public static final int black_shimmer_loading = 2131231209;
  
  public static final int bookshelf_put_in_background = 2131231210;
  
  public static final int bottom_list_menu_item_bg = 2131231211;
  
  public static final int bottom_list_menu_item_bg_n = 2131231212;
  
  public static final int browser_error = 2131231213;
  
  public static final int btn_agree = 2131231214;
  
  public static final int btn_agree_normal = 2131231215;
  
  public static final int btn_agree_pressed = 2131231216;
  
  public static final int btn_back_white = 2131231217;
  
  public static final int btn_bg_blue = 2131231218;
  
  public static final int btn_bg_creative = 2131231219;
  
  public static final int btn_bg_download_dark = 2131231220;
  
  public static final int btn_bg_download_light = 2131231221;
  
  public static final int btn_bg_gray = 2131231222;
  
  public static final int btn_bg_red = 2131231223;
  
  public static final int btn_bg_white = 2131231224;
  
  public static final int btn_bg_white_shandow = 2131231225;
  
  /**
   * These btn_ checkbox and radio entries, 2131231226 to 2131231236, repeat suffixes from the
   * abc_novel_ group, where the same suffixes sit at 2131230785 to 2131230795. They are separate
   * ids.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231226;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231227;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231228;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231229;
  
  public static final int btn_disagree = 2131231230;
  
  public static final int btn_disagree_normal = 2131231231;
  
  public static final int btn_disagree_pressed = 2131231232;
  
  public static final int btn_radio_off_mtrl = 2131231233;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231234;
  
  public static final int btn_radio_on_mtrl = 2131231235;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231236;
  
  public static final int btn_read = 2131231237;
  
  public static final int btn_refresh = 2131231238;
  
  public static final int btn_set_novel_page_bg_ok = 2131231239;
  
  public static final int btn_set_novel_page_bg_white = 2131231240;
  
  public static final int btn_video = 2131231241;
  
  public static final int bubble_bg_d20_drawable = 2131231242;
  
  public static final int bubble_bg_drawable = 2131231243;
  
  public static final int chapter_area_background_book_profile = 2131231244;
  
  public static final int checkbox_checked = 2131231245;
  
  public static final int checkbox_checked_disable = 2131231246;
  
  public static final int checkbox_checked_disable_n = 2131231247;
  
  public static final int checkbox_checked_n = 2131231248;
  
  public static final int checkbox_normal = 2131231249;
  
  public static final int checkbox_normal_disable = 2131231250;
  
  public static final int checkbox_normal_disable_n = 2131231251;
  
  public static final int checkbox_normal_n = 2131231252;
  
  public static final int clickable_toast_icon = 2131231253;
  
  public static final int clickable_toast_view_bg = 2131231254;
  
  public static final int color_cursor_black = 2131231255;
  
  public static final int comment_praise_handle = 2131231256;
  
  public static final int comment_praise_handle_anim = 2131231257;
  
  public static final int comment_praise_number = 2131231258;
  
  public static final int comment_praise_number_bg_selector = 2131231259;
  
  public static final int comment_praise_number_forbid_bg = 2131231260;
  
  public static final int comment_praise_number_pressed = 2131231261;
  
  public static final int comment_text_num_background = 2131231262;
  
  /**
   * The common_ fields run from 2131231263 here to common_toolbar_menu_new_dot at 2131231299, 37
   * entries. Both common_badge and the later novel_styles_common_badge at 2131232246 exist, with
   * different values.
   */
  public static final int common_badge = 2131231263;
  
  public static final int common_icon_closedialog = 2131231264;
  
  public static final int common_item_delete_selector = 2131231265;
  
  public static final int common_menu_content_bg = 2131231266;
  
  public static final int common_menu_content_bg_n = 2131231267;
  
  public static final int common_menu_content_bg_photos = 2131231268;
  
  public static final int common_menu_content_bg_photos_n = 2131231269;
  
  public static final int common_menu_slide_indicator_normal = 2131231270;
  
  public static final int common_menu_slide_indicator_selected = 2131231271;
  
  public static final int common_scrollbar_horizontal = 2131231272;
  
  public static final int common_scrollbar_vertical = 2131231273;
  
  public static final int common_title_background = 2131231274;
  
  public static final int common_tool_bar_bg_normal = 2131231275;
  
  public static final int common_tool_bar_bg_normal_n = 2131231276;
  
  public static final int common_tool_bar_bg_photo = 2131231277;
  
  public static final int common_tool_bar_bg_photo_n = 2131231278;
  
  public static final int common_tool_bar_item_back_normal = 2131231279;
  
  public static final int common_tool_bar_item_back_normal_n = 2131231280;
  
  public static final int common_tool_bar_item_back_normal_photos = 2131231281;
  
  public static final int common_tool_bar_item_close_btn_normal = 2131231282;
  
  public static final int common_tool_bar_item_close_btn_normal_n = 2131231283;
  
  public static final int common_tool_bar_item_comment_close = 2131231284;
  
  public static final int common_tool_bar_item_comment_close_n = 2131231285;
  
  public static final int common_tool_bar_item_comment_close_photos = 2131231286;
  
  public static final int common_tool_bar_item_comment_close_photos_n = 2131231287;
  
  public static final int common_tool_bar_item_comment_emotion = 2131231288;
  
  public static final int common_tool_bar_item_comment_emotion_n = 2131231289;
  
  public static final int common_tool_bar_item_comment_image = 2131231290;
  
  public static final int common_tool_bar_item_comment_image_n = 2131231291;
  
  public static final int common_tool_bar_item_more_normal = 2131231292;
  
  public static final int common_tool_bar_item_more_normal_n = 2131231293;
  
  public static final int common_tool_bar_item_share_arrow = 2131231294;
  
  public static final int common_tool_bar_item_share_arrow_n = 2131231295;
  
  public static final int common_tool_bar_item_share_arrow_photos = 2131231296;
  
  public static final int common_tool_bar_item_stared = 2131231297;
  
  public static final int common_tool_bar_item_stared_n = 2131231298;
  
  public static final int common_toolbar_menu_new_dot = 2131231299;
  
  public static final int context_menu_round_corner_selector = 2131231300;
  
  public static final int context_menu_top_corner_selector = 2131231301;
  
  public static final int cpu_drama_video = 2131231302;
  
  public static final int cpv_alpha = 2131231303;
  
  public static final int cpv_btn_background = 2131231304;
  
  public static final int cpv_btn_background_pressed = 2131231305;
  
  public static final int cpv_ic_arrow_right_black_24dp = 2131231306;
  
  public static final int cpv_preset_checked = 2131231307;
  
  public static final int custom_dialog_btn_corner_bg = 2131231308;
  
  public static final int custom_dialog_btn_corner_bg_selector = 2131231309;
  
  public static final int custom_dialog_btn_left_corner_bg = 2131231310;
  
  public static final int custom_dialog_btn_left_corner_bg_selector = 2131231311;
  
  public static final int custom_dialog_btn_right_corner_bg = 2131231312;
  
  public static final int custom_dialog_btn_right_corner_bg_selector = 2131231313;
  
  public static final int custom_dialog_corner_bg = 2131231314;
  
  public static final int customs_bubble_tip_btn_bg = 2131231315;
  
  public static final int custorm_header_refresh_bg = 2131231316;
  
  public static final int day_select_bg = 2131231317;
  
  public static final int day_select_blue_dark_bg = 2131231318;
  
  public static final int day_select_grap_bg = 2131231319;
  
  public static final int day_select_green_bg = 2131231320;
  
  public static final int day_select_origreen_bg = 2131231321;
  
  public static final int day_select_yellow_bg = 2131231322;
  
  public static final int day_selected = 2131231323;
  
  public static final int design_fab_background = 2131231324;
  
  public static final int design_ic_visibility = 2131231325;
  
  public static final int design_ic_visibility_off = 2131231326;
  
  public static final int design_password_eye = 2131231327;
  
  public static final int design_snackbar_background = 2131231328;
  
  public static final int detail_close_normal = 2131231329;
  
  public static final int detail_close_pressed = 2131231330;
  
  public static final int detail_ic_add_shelf = 2131231331;
  
  public static final int detail_ic_add_shelf_disable = 2131231332;
  
  public static final int detail_ic_collapse = 2131231333;
  
  public static final int detail_ic_detail = 2131231334;
  
  public static final int detail_ic_expand = 2131231335;
  
  public static final int detail_logo = 2131231336;
  
  public static final int dialog_bg_white = 2131231337;
  
  public static final int dialog_bottom_close_bg_bt = 2131231338;
  
  public static final int dialog_bottom_close_bg_bt_n = 2131231339;
  
  public static final int dialog_bottom_close_bg_bt_pressed = 2131231340;
  
  public static final int dialog_bottom_close_bg_bt_pressed_n = 2131231341;
  
  public static final int dialog_btn_bg_day_all = 2131231342;
  
  public static final int dialog_btn_bg_day_left = 2131231343;
  
  public static final int dialog_btn_bg_day_right = 2131231344;
  
  public static final int dialog_btn_bg_pressed_day = 2131231345;
  
  public static final int dialog_close_white_bg_bt = 2131231346;
  
  public static final int dialog_close_white_bg_bt_pressed = 2131231347;
  
  public static final int dingding_ic_launcher = 2131231348;
  
  public static final int dingding_splash = 2131231349;
  
  public static final int discovery_feedback_menu_bg = 2131231350;
  
  public static final int discovery_home_menu_item_selector = 2131231351;
  
  public static final int dislike_icon = 2131231352;
  
  public static final int download_finish_tip_bg = 2131231353;
  
  public static final int download_finish_tip_cancel_btn = 2131231354;
  
  public static final int download_finish_tip_cancel_btn_pressed = 2131231355;
  
  public static final int download_finish_tip_cancel_btn_selector = 2131231356;
  
  public static final int download_finish_tip_visitbtn_bg = 2131231357;
  
  public static final int download_finish_tip_visitbtn_press = 2131231358;
  
  public static final int download_finish_tip_visitbtn_selector = 2131231359;
  
  public static final int downloading_item_action_pause = 2131231360;
  
  public static final int downloading_item_action_pause_presse = 2131231361;
  
  public static final int downloading_item_action_pause_selector = 2131231362;
  
  public static final int downloading_item_action_resume = 2131231363;
  
  public static final int downloading_item_action_resume_press = 2131231364;
  
  public static final int downloading_item_action_resume_selector = 2131231365;
  
  public static final int downloading_item_action_retry = 2131231366;
  
  public static final int downloading_item_action_retry_press = 2131231367;
  
  public static final int downloading_item_action_retry_selector = 2131231368;
  
  public static final int downloading_run_progress = 2131231369;
  
  /**
   * The part of these names after dra_ is text in the name only. The values are ordinary positions
   * in the sequence: 2131231370 and 2131231371.
   */
  public static final int dra_00ffffff = 2131231370;
  
  public static final int dra_4b000000 = 2131231371;
  
  public static final int empty_icon_network = 2131231372;
  
  public static final int empty_icon_network_n = 2131231373;
  
  public static final int emptyview_btn_bg = 2131231374;
  
  public static final int emptyview_btn_bg_default = 2131231375;
  
  public static final int emptyview_btn_bg_default_n = 2131231376;
  
  public static final int emptyview_btn_bg_n = 2131231377;
  
  public static final int emptyview_btn_bg_pressed = 2131231378;
  
  public static final int emptyview_btn_bg_pressed_n = 2131231379;
  
  public static final int emptyview_btn_blue_bg = 2131231380;
  
  public static final int emptyview_btn_blue_bg_n = 2131231381;
  
  /**
   * As with the dra_ entries, these hex-looking names (f2f2f2 here and ff191919, ff242424 and
   * ffffff below) carry ids that simply continue the count, 2131231382 here and 2131231389 to
   * 2131231391 below. Nothing in the value comes from the name.
   */
  public static final int f2f2f2 = 2131231382;
  
  public static final int face_bottom = 2131231383;
  
  public static final int fastscroll_bubble = 2131231384;
  
  public static final int fastscroll_handle = 2131231385;
  
  public static final int fastscroll_track = 2131231386;
  
  public static final int feed_header_refresh_result = 2131231387;
  
  public static final int feed_refresh_indicator_bg = 2131231388;
  
  public static final int ff191919 = 2131231389;
  
  public static final int ff242424 = 2131231390;
  
  public static final int ffffff = 2131231391;
  
  public static final int fillet_eight_white = 2131231392;
  
  public static final int float_close = 2131231393;
  
  /**
   * The gdt_ fields take the 25 values 2131231394 to 2131231418.
   */
  public static final int gdt_ic_back = 2131231394;
  
  public static final int gdt_ic_browse = 2131231395;
  
  public static final int gdt_ic_download = 2131231396;
  
  public static final int gdt_ic_enter_fullscreen = 2131231397;
  
  public static final int gdt_ic_exit_fullscreen = 2131231398;
  
  public static final int gdt_ic_express_back_to_port = 2131231399;
  
  public static final int gdt_ic_express_close = 2131231400;
  
  public static final int gdt_ic_express_enter_fullscreen = 2131231401;
  
  public static final int gdt_ic_express_pause = 2131231402;
  
  public static final int gdt_ic_express_play = 2131231403;
  
  public static final int gdt_ic_express_volume_off = 2131231404;
  
  public static final int gdt_ic_express_volume_on = 2131231405;
  
  public static final int gdt_ic_native_back = 2131231406;
  
  public static final int gdt_ic_native_download = 2131231407;
  
  public static final int gdt_ic_native_volume_off = 2131231408;
  
  public static final int gdt_ic_native_volume_on = 2131231409;
  
  public static final int gdt_ic_pause = 2131231410;
  
  public static final int gdt_ic_play = 2131231411;
  
  public static final int gdt_ic_progress_thumb_normal = 2131231412;
  
  public static final int gdt_ic_replay = 2131231413;
  
  public static final int gdt_ic_seekbar_background = 2131231414;
  
  public static final int gdt_ic_seekbar_progress = 2131231415;
  
  public static final int gdt_ic_video_detail_close = 2131231416;
  
  public static final int gdt_ic_volume_off = 2131231417;
  
  public static final int gdt_ic_volume_on = 2131231418;
  
  public static final int global_tts_dialog_close = 2131231419;
  
  public static final int global_tts_dialog_close_n = 2131231420;
  
  public static final int global_tts_read_current_position_view_bg = 2131231421;
  
  public static final int gradient_fillet_botton_bg = 2131231422;
  
  public static final int gray_radius = 2131231423;
  
  public static final int hot_apps_close_btn_normal = 2131231424;
  
  public static final int hot_apps_close_btn_pressed = 2131231425;
  
  public static final int hover_close = 2131231426;
  
  public static final int hover_smallvideo = 2131231427;
  
  /**
   * The ic_ fields start here at 2131231428 and end with ic_web_service_phone at 2131231562, 135
   * entries. Both ic_setting (2131231534) and ic_settings (2131231535) exist, one value apart. A
   * one-letter slip in a caller silently selects the other drawable rather than failing to
   * compile.
   */
  public static final int ic_about = 2131231428;
  
  public static final int ic_add = 2131231429;
  
  public static final int ic_add_online = 2131231430;
  
  public static final int ic_app_launcher = 2131231431;
  
  public static final int ic_arrange = 2131231432;
  
  public static final int ic_arrow_back = 2131231433;
  
  public static final int ic_arrow_down_24dp = 2131231434;
  
  public static final int ic_arrow_drop_down = 2131231435;
  
  public static final int ic_arrow_drop_up = 2131231436;
  
  public static final int ic_author = 2131231437;
  
  public static final int ic_auto_page = 2131231438;
  
  public static final int ic_auto_page_stop = 2131231439;
  
  public static final int ic_back_last = 2131231440;
  
  public static final int ic_backup = 2131231441;
  
  public static final int ic_baseline_label = 2131231442;
  
  public static final int ic_board_collapse = 2131231443;
  
  public static final int ic_board_expand = 2131231444;
  
  public static final int ic_book_has = 2131231445;
  
  public static final int ic_book_last = 2131231446;
  
  public static final int ic_book_source_manage = 2131231447;
  
  public static final int ic_bookmark = 2131231448;
  
  public static final int ic_brightness = 2131231449;
  
  public static final int ic_bug_report_black_24dp = 2131231450;
  
  public static final int ic_cancel = 2131231451;
  
  public static final int ic_chapter_list = 2131231452;
  
  public static final int ic_check = 2131231453;
  
  public static final int ic_check_source = 2131231454;
  
  /**
   * ic_check (2131231453), ic_check_source (2131231454) and ic_checked (2131231455) are three
   * distinct ids in a row, so the names have to be matched exactly.
   */
  public static final int ic_checked = 2131231455;
  
  public static final int ic_clear = 2131231456;
  
  public static final int ic_clear_all = 2131231457;
  
  public static final int ic_clock_black_24dp = 2131231458;
  
  public static final int ic_close = 2131231459;
  
  public static final int ic_close_adremove = 2131231460;
  
  public static final int ic_copy = 2131231461;
  
  public static final int ic_cursor_left = 2131231462;
  
  public static final int ic_cursor_right = 2131231463;
  
  public static final int ic_daytime = 2131231464;
  
  public static final int ic_detail = 2131231465;
  
  public static final int ic_disclaimer = 2131231466;
  
  public static final int ic_donate = 2131231467;
  
  public static final int ic_download = 2131231468;
  
  public static final int ic_download_line = 2131231469;
  
  public static final int ic_dustbin = 2131231470;
  
  public static final int ic_edit = 2131231471;
  
  public static final int ic_edit_disable = 2131231472;
  
  public static final int ic_edit_nomal = 2131231473;
  
  public static final int ic_exchange = 2131231474;
  
  public static final int ic_expand_less_24dp = 2131231475;
  
  public static final int ic_expand_more_24dp = 2131231476;
  
  public static final int ic_faq = 2131231477;
  
  public static final int ic_fill = 2131231478;
  
  public static final int ic_find_replace = 2131231479;
  
  public static final int ic_folder = 2131231480;
  
  public static final int ic_fontsize = 2131231481;
  
  public static final int ic_format_line_spacing = 2131231482;
  
  public static final int ic_groups = 2131231483;
  
  public static final int ic_hand = 2131231484;
  
  public static final int ic_history = 2131231485;
  
  public static final int ic_history_delete = 2131231486;
  
  public static final int ic_import = 2131231487;
  
  public static final int ic_interface_setting = 2131231488;
  
  public static final int ic_keyboard_black_24dp = 2131231489;
  
  public static final int ic_last_read = 2131231490;
  
  public static final int ic_launch = 2131231491;
  
  /**
   * ic_launcher (2131231492) and ic_launcher_foreground (2131231493) are separate entries. The
   * jj_ic_launcher, jj_xiongmao_ic_launcher and dingding_ic_launcher fields elsewhere also have
   * their own ids: 2131231581, 2131231582 and 2131231348.
   */
  public static final int ic_launcher = 2131231492;
  
  public static final int ic_launcher_foreground = 2131231493;
  
  public static final int ic_list = 2131231494;
  
  public static final int ic_lock = 2131231495;
  
  public static final int ic_m3_chip_check = 2131231496;
  
  public static final int ic_m3_chip_checked_circle = 2131231497;
  
  public static final int ic_m3_chip_close = 2131231498;
  
  public static final int ic_mail = 2131231499;
  
  public static final int ic_menu_add_bookmark = 2131231500;
  
  public static final int ic_menu_add_bookmarkdir = 2131231501;
  
  public static final int ic_menu_add_bookmarkdir_pressed = 2131231502;
  
  public static final int ic_more_vert = 2131231503;
  
  public static final int ic_mtrl_checked_circle = 2131231504;
  
  public static final int ic_mtrl_chip_checked_black = 2131231505;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231506;
  
  public static final int ic_mtrl_chip_close_circle = 2131231507;
  
  public static final int ic_network_check = 2131231508;
  
  public static final int ic_news = 2131231509;
  
  public static final int ic_nofile = 2131231510;
  
  public static final int ic_novel = 2131231511;
  
  public static final int ic_pause_24dp = 2131231512;
  
  public static final int ic_pause_outline_24dp = 2131231513;
  
  public static final int ic_play_24dp = 2131231514;
  
  public static final int ic_play_outline_24dp = 2131231515;
  
  public static final int ic_pop_close = 2131231516;
  
  public static final int ic_qq_group = 2131231517;
  
  public static final int ic_read = 2131231518;
  
  public static final int ic_read_aloud = 2131231519;
  
  public static final int ic_read_book = 2131231520;
  
  public static final int ic_rec_history = 2131231521;
  
  public static final int ic_rec_ranking = 2131231522;
  
  public static final int ic_rec_search = 2131231523;
  
  public static final int ic_recent_close = 2131231524;
  
  public static final int ic_refresh_black_24dp = 2131231525;
  
  public static final int ic_refresh_white_24dp = 2131231526;
  
  public static final int ic_remove = 2131231527;
  
  public static final int ic_restore = 2131231528;
  
  public static final int ic_save = 2131231529;
  
  public static final int ic_scan = 2131231530;
  
  public static final int ic_scoring = 2131231531;
  
  public static final int ic_search = 2131231532;
  
  public static final int ic_select_all = 2131231533;
  
  public static final int ic_setting = 2131231534;
  
  public static final int ic_settings = 2131231535;
  
  public static final int ic_share = 2131231536;
  
  public static final int ic_skip_next = 2131231537;
  
  public static final int ic_skip_previous = 2131231538;
  
  public static final int ic_slider = 2131231539;
  
  public static final int ic_stat_bd_notif_download = 2131231540;
  
  public static final int ic_stop_black_24dp = 2131231541;
  
  public static final int ic_swap_outline_24dp = 2131231542;
  
  public static final int ic_tab_rec = 2131231543;
  
  public static final int ic_tab_rec_select = 2131231544;
  
  public static final int ic_theme = 2131231545;
  
  public static final int ic_time_add_24dp = 2131231546;
  
  public static final int ic_timer_black_24dp = 2131231547;
  
  public static final int ic_title_news = 2131231548;
  
  public static final int ic_title_novel = 2131231549;
  
  public static final int ic_toc = 2131231550;
  
  public static final int ic_top_source = 2131231551;
  
  public static final int ic_translate = 2131231552;
  
  public static final int ic_tune = 2131231553;
  
  public static final int ic_unchecked = 2131231554;
  
  public static final int ic_update = 2131231555;
  
  public static final int ic_version = 2131231556;
  
  public static final int ic_video = 2131231557;
  
  public static final int ic_view_quilt = 2131231558;
  
  public static final int ic_volume_up = 2131231559;
  
  public static final int ic_web_outline = 2131231560;
  
  public static final int ic_web_service_noti = 2131231561;
  
  public static final int ic_web_service_phone = 2131231562;
  
  public static final int icon_close_light = 2131231563;
  
  public static final int icon_download_gray = 2131231564;
  
  public static final int icon_image = 2131231565;
  
  public static final int icon_link = 2131231566;
  
  public static final int icon_novel = 2131231567;
  
  public static final int icon_to_link = 2131231568;
  
  public static final int image_cover_default = 2131231569;
  
  public static final int image_holder_light = 2131231570;
  
  public static final int image_welcome = 2131231571;
  
  public static final int img_adremove_bg = 2131231572;
  
  public static final int img_cafe = 2131231573;
  
  public static final int img_fengmian = 2131231574;
  
  public static final int img_gender_female = 2131231575;
  
  public static final int img_gender_male = 2131231576;
  
  public static final int img_panda = 2131231577;
  
  public static final int info_stream_no_content = 2131231578;
  
  public static final int introduction_half_screen_close = 2131231579;
  
  public static final int introduction_half_screen_close_press = 2131231580;
  
  public static final int jj_ic_launcher = 2131231581;
  
  public static final int jj_xiongmao_ic_launcher = 2131231582;
  
  public static final int loading_detail_fail = 2131231583;
  
  public static final int logo = 2131231584;
  
  /**
   * The m3_ fields take 2131231585 to 2131231592, and the material_ fields that follow take
   * 2131231593 to 2131231602.
   */
  public static final int m3_appbar_background = 2131231585;
  
  public static final int m3_popupmenu_background_overlay = 2131231586;
  
  public static final int m3_radiobutton_ripple = 2131231587;
  
  public static final int m3_selection_control_ripple = 2131231588;
  
  public static final int m3_tabs_background = 2131231589;
  
  public static final int m3_tabs_line_indicator = 2131231590;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231591;
  
  public static final int m3_tabs_transparent_background = 2131231592;
  
  public static final int material_cursor_drawable = 2131231593;
  
  public static final int material_ic_calendar_black_24dp = 2131231594;
  
  public static final int material_ic_clear_black_24dp = 2131231595;
  
  public static final int material_ic_edit_black_24dp = 2131231596;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231597;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231598;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231599;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231600;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231601;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231602;
  
  public static final int menu_close = 2131231603;
  
  public static final int menu_close_n = 2131231604;
  
  public static final int mtrl_dialog_background = 2131231605;
  
  public static final int mtrl_dropdown_arrow = 2131231606;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231607;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231608;
  
  public static final int mtrl_ic_cancel = 2131231609;
  
  public static final int mtrl_ic_error = 2131231610;
  
  public static final int mtrl_navigation_bar_item_background = 2131231611;
  
  public static final int mtrl_popupmenu_background = 2131231612;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231613;
  
  public static final int mtrl_tabs_default_indicator = 2131231614;
  
  /**
   * The na_ fields run from 2131231615 here to na_top_photo at 2131231659, 45 entries. They use
   * both _night and _day suffixes rather than _n.
   */
  public static final int na_chapter_directory_bottom_bg = 2131231615;
  
  public static final int na_chapter_directory_bottom_bg_night = 2131231616;
  
  public static final int na_error_jump_button_frame = 2131231617;
  
  public static final int na_error_jump_button_frame_night = 2131231618;
  
  public static final int na_from_sale_error = 2131231619;
  
  public static final int na_from_sale_error_night = 2131231620;
  
  public static final int na_novel_bottom_bar_return_day = 2131231621;
  
  public static final int na_novel_bottom_bar_return_day_selector = 2131231622;
  
  public static final int na_novel_bottom_bar_share_day = 2131231623;
  
  public static final int na_novel_bottom_bar_share_day_selector = 2131231624;
  
  public static final int na_novel_bottom_bar_star_day = 2131231625;
  
  public static final int na_novel_bottom_bar_star_day_selector = 2131231626;
  
  public static final int na_novel_bottom_bar_starred_day = 2131231627;
  
  public static final int na_novel_bottom_bar_starred_day_selector = 2131231628;
  
  public static final int na_novel_bottom_bar_starred_night = 2131231629;
  
  public static final int na_novel_bottom_bar_starred_night_selector = 2131231630;
  
  public static final int na_novel_close_menu_list = 2131231631;
  
  public static final int na_novel_color_select = 2131231632;
  
  public static final int na_novel_decrease_textsize_night_unable = 2131231633;
  
  public static final int na_novel_default_drawable = 2131231634;
  
  public static final int na_novel_green_drawable = 2131231635;
  
  public static final int na_novel_increase_textsize_night_unable = 2131231636;
  
  public static final int na_novel_menu_channel_night = 2131231637;
  
  public static final int na_novel_menu_list_sort_asce = 2131231638;
  
  public static final int na_novel_menu_list_sort_asce_night = 2131231639;
  
  public static final int na_novel_menu_list_sort_desc = 2131231640;
  
  public static final int na_novel_menu_list_sort_desc_night = 2131231641;
  
  public static final int na_novel_menu_source = 2131231642;
  
  public static final int na_novel_menu_source_night = 2131231643;
  
  public static final int na_novel_pink_drawable = 2131231644;
  
  public static final int na_novel_seekbar_back = 2131231645;
  
  public static final int na_novel_seekbar_back_night = 2131231646;
  
  public static final int na_novel_seekbar_bubble_background = 2131231647;
  
  public static final int na_novel_seekbar_bubble_night_background = 2131231648;
  
  public static final int na_novel_seekbar_indicator = 2131231649;
  
  public static final int na_novel_seekbar_indicator_night = 2131231650;
  
  public static final int na_novel_shelf = 2131231651;
  
  public static final int na_novel_text_size_frame = 2131231652;
  
  public static final int na_novel_text_size_frame_night = 2131231653;
  
  public static final int na_novel_text_size_frame_unable = 2131231654;
  
  public static final int na_novel_text_size_frame_unable_night = 2131231655;
  
  public static final int na_novel_yellow_drawable = 2131231656;
  
  public static final int na_search_view_frame = 2131231657;
  
  public static final int na_search_view_frame_night = 2131231658;
  
  public static final int na_top_photo = 2131231659;
  
  public static final int navigation_empty_icon = 2131231660;
  
  public static final int navigator_edit_input_focus = 2131231661;
  
  public static final int navigator_edit_input_normal = 2131231662;
  
  public static final int new_dot = 2131231663;
  
  public static final int new_order_center_loading = 2131231664;
  
  public static final int new_player_mute_close_selector = 2131231665;
  
  public static final int new_player_mute_open_selector = 2131231666;
  
  public static final int news_card_title = 2131231667;
  
  public static final int no_banner = 2131231668;
  
  public static final int normal_toast_view_bg = 2131231669;
  
  public static final int notice_lis = 2131231670;
  
  public static final int notification_action_background = 2131231671;
  
  public static final int notification_bg = 2131231672;
  
  public static final int notification_bg_low = 2131231673;
  
  public static final int notification_bg_low_normal = 2131231674;
  
  public static final int notification_bg_low_pressed = 2131231675;
  
  public static final int notification_bg_normal = 2131231676;
  
  public static final int notification_bg_normal_pressed = 2131231677;
  
  public static final int notification_icon_background = 2131231678;
  
  public static final int notification_settings_head = 2131231679;
  
  public static final int notification_template_icon_bg = 2131231680;
  
  public static final int notification_template_icon_low_bg = 2131231681;
  
  public static final int notification_tile_bg = 2131231682;
  
  public static final int notify_panel_notification_icon_bg = 2131231683;
  
  /**
   * The novel_ block starts here at 2131231684 and ends with novel_write_comment_icon at
   * 2131232450, 767 entries. It is over 40 percent of the 1893 named fields.
   */
  public static final int novel_31_day_read_privilege_btn = 2131231684;
  
  public static final int novel_31_day_read_privilege_btn_night = 2131231685;
  
  public static final int novel_31_day_read_privilege_dialog_bg = 2131231686;
  
  public static final int novel_31_day_read_privilege_dialog_bg_night = 2131231687;
  
  public static final int novel_action_bar_novel_person_selector = 2131231688;
  
  public static final int novel_actionbar_edit_d20 = 2131231689;
  
  public static final int novel_actionbar_edit_d20_n = 2131231690;
  
  public static final int novel_actionbar_person = 2131231691;
  
  public static final int novel_actionbar_person_pressed = 2131231692;
  
  public static final int novel_actionbar_search = 2131231693;
  
  public static final int novel_actionbar_search_n = 2131231694;
  
  public static final int novel_actionbar_search_pressed = 2131231695;
  
  public static final int novel_ad_banner_download_icon_bg = 2131231696;
  
  public static final int novel_ad_banner_download_icon_bg_n = 2131231697;
  
  public static final int novel_ad_banner_video_play_icon = 2131231698;
  
  public static final int novel_ad_banner_video_play_icon_n = 2131231699;
  
  public static final int novel_ad_bottom_banner_close = 2131231700;
  
  public static final int novel_ad_bottom_banner_close_night = 2131231701;
  
  public static final int novel_ad_comment_icon = 2131231702;
  
  public static final int novel_ad_decoration_line = 2131231703;
  
  public static final int novel_ad_download_view = 2131231704;
  
  public static final int novel_ad_jili_download_view = 2131231705;
  
  public static final int novel_ad_jili_download_view_day = 2131231706;
  
  public static final int novel_ad_jili_download_view_night = 2131231707;
  
  public static final int novel_ad_jili_video_close_d20 = 2131231708;
  
  public static final int novel_ad_jili_video_lottie_static_light = 2131231709;
  
  public static final int novel_ad_jili_video_mute_close_d20 = 2131231710;
  
  public static final int novel_ad_jili_video_top_bg = 2131231711;
  
  public static final int novel_ad_quotation_back = 2131231712;
  
  public static final int novel_ad_quotation_front = 2131231713;
  
  public static final int novel_add_to_desktop_icon = 2131231714;
  
  public static final int novel_add_to_shelf_light = 2131231715;
  
  public static final int novel_add_to_shelf_night = 2131231716;
  
  public static final int novel_add_to_shelf_wangmeng_light = 2131231717;
  
  public static final int novel_add_to_shelf_wangmeng_night = 2131231718;
  
  public static final int novel_assistant_content_bg = 2131231719;
  
  public static final int novel_assistant_enter_arrow_light = 2131231720;
  
  public static final int novel_assistant_enter_arrow_night = 2131231721;
  
  public static final int novel_assistant_icon = 2131231722;
  
  public static final int novel_assistant_icon_arrow_light = 2131231723;
  
  public static final int novel_assistant_icon_close_light = 2131231724;
  
  public static final int novel_assistant_icon_summary_light = 2131231725;
  
  public static final int novel_auto_buy_check_bg = 2131231726;
  
  public static final int novel_auto_buy_check_bg_n = 2131231727;
  
  public static final int novel_auto_buy_uncheck_bg = 2131231728;
  
  public static final int novel_auto_buy_uncheck_bg_n = 2131231729;
  
  public static final int novel_badge_bg_small_text = 2131231730;
  
  public static final int novel_badge_bg_small_text_n = 2131231731;
  
  public static final int novel_baidudu_vip_tip_right_bottom = 2131231732;
  
  public static final int novel_baidudu_vip_tip_right_bottom_n = 2131231733;
  
  public static final int novel_bg_ad_close_tip_dialog = 2131231734;
  
  public static final int novel_bg_book_shelf_header = 2131231735;
  
  public static final int novel_bg_book_shelf_header_button = 2131231736;
  
  public static final int novel_bg_book_shelf_header_button_n = 2131231737;
  
  public static final int novel_bg_book_shelf_header_n = 2131231738;
  
  public static final int novel_bg_buy_free_ad_auth_remind_time_text = 2131231739;
  
  public static final int novel_bg_buy_free_ad_auth_remind_time_text_night = 2131231740;
  
  public static final int novel_bg_default_download_progressbar_day = 2131231741;
  
  public static final int novel_bg_default_download_progressbar_night = 2131231742;
  
  public static final int novel_bg_end_frame_close_ad_video = 2131231743;
  
  public static final int novel_bg_end_frame_element = 2131231744;
  
  public static final int novel_bg_jili_end_frame_download_progressbar_day = 2131231745;
  
  public static final int novel_bg_jili_video_download_progressbar_day = 2131231746;
  
  public static final int novel_bg_jili_video_progressbar = 2131231747;
  
  public static final int novel_bg_reader_top_notice_800_button_day = 2131231748;
  
  public static final int novel_bg_reader_top_notice_baoyue_button = 2131231749;
  
  public static final int novel_bg_reader_top_notice_baoyue_button_day = 2131231750;
  
  public static final int novel_bg_reader_top_notice_baoyue_button_n = 2131231751;
  
  public static final int novel_bg_reader_top_notice_gift_reward_button_day = 2131231752;
  
  public static final int novel_bg_reader_top_notice_operate_a_button_night = 2131231753;
  
  public static final int novel_bg_reader_top_notice_operate_a_night = 2131231754;
  
  public static final int novel_bg_reader_top_notice_view_800_day = 2131231755;
  
  public static final int novel_bg_reader_top_notice_view_800_night = 2131231756;
  
  public static final int novel_bg_reader_top_notice_view_baoyue_day = 2131231757;
  
  public static final int novel_bg_reader_top_notice_view_baoyue_night = 2131231758;
  
  public static final int novel_bg_reader_top_notice_view_gift_reward_day = 2131231759;
  
  public static final int novel_bg_reader_top_notice_view_vip_day = 2131231760;
  
  public static final int novel_bg_reader_top_notice_vip_button_day = 2131231761;
  
  /**
   * These names spell out colours and corner sizes, but the ids are plain positions in the
   * sequence, 2131231762 to 2131231773. They do not encode the colour or radius.
   */
  public static final int novel_bg_shape_color_27000000_corners_12 = 2131231762;
  
  public static final int novel_bg_shape_color_99000000_corners_29 = 2131231763;
  
  public static final int novel_bg_shape_color_cc000000_left_corners_14 = 2131231764;
  
  public static final int novel_bg_shape_color_f2ffffff_corners_8_5 = 2131231765;
  
  public static final int novel_bg_shape_color_ff222222_corners_8_5 = 2131231766;
  
  public static final int novel_bg_shape_color_ff666666_left_corners_14 = 2131231767;
  
  public static final int novel_bg_shape_color_ff773214_corners_4 = 2131231768;
  
  public static final int novel_bg_shape_color_ffff5519_corners_4 = 2131231769;
  
  public static final int novel_bg_shape_color_ffff824a_corners_12 = 2131231770;
  
  public static final int novel_bg_shape_color_ffff824a_corners_16_5 = 2131231771;
  
  public static final int novel_bg_shape_stroke_color_7fffffff_corners_4 = 2131231772;
  
  public static final int novel_bg_shape_stroke_color_ffffffff_corners_4 = 2131231773;
  
  public static final int novel_bg_shelf_edit_menu = 2131231774;
  
  public static final int novel_bg_shelf_edit_menu_first_item = 2131231775;
  
  public static final int novel_bg_shelf_edit_menu_first_item_n = 2131231776;
  
  public static final int novel_bg_shelf_edit_menu_first_item_pressed = 2131231777;
  
  public static final int novel_bg_shelf_edit_menu_first_item_pressed_n = 2131231778;
  
  public static final int novel_bg_shelf_edit_menu_last_item = 2131231779;
  
  public static final int novel_bg_shelf_edit_menu_last_item_n = 2131231780;
  
  public static final int novel_bg_shelf_edit_menu_last_item_pressed = 2131231781;
  
  public static final int novel_bg_shelf_edit_menu_last_item_pressed_n = 2131231782;
  
  public static final int novel_bg_shelf_edit_menu_n = 2131231783;
  
  public static final int novel_bg_shelf_login_remind = 2131231784;
  
  public static final int novel_bg_shelf_login_remind_button = 2131231785;
  
  public static final int novel_bg_shelf_login_remind_button_n = 2131231786;
  
  public static final int novel_bg_shelf_recom_tab = 2131231787;
  
  public static final int novel_bg_shelf_recom_tab_n = 2131231788;
  
  public static final int novel_bg_video_progressbar = 2131231789;
  
  public static final int novel_bg_video_volume = 2131231790;
  
  public static final int novel_bg_vip_remind_time_text = 2131231791;
  
  public static final int novel_bg_vip_remind_time_text_night = 2131231792;
  
  public static final int novel_bg_vv_mask_bottom_large = 2131231793;
  
  public static final int novel_book_shelf_bookitem_placeholder_backgroud = 2131231794;
  
  public static final int novel_book_shelf_bookitem_placeholder_backgroud_n = 2131231795;
  
  public static final int novel_book_shelf_economic_dialog_button_background = 2131231796;
  
  public static final int novel_book_shelf_economic_dialog_button_background_n = 2131231797;
  
  public static final int novel_book_shelf_economic_tips_icon = 2131231798;
  
  public static final int novel_book_shelf_economic_tips_icon_n = 2131231799;
  
  public static final int novel_bookmark_empty = 2131231800;
  
  public static final int novel_bookshelf_cover = 2131231801;
  
  public static final int novel_button_radius_black_bg_shape = 2131231802;
  
  public static final int novel_button_radius_blue_bg_shape = 2131231803;
  
  public static final int novel_button_radius_red_bg_shape = 2131231804;
  
  public static final int novel_buy_free_ad_auth_dialog_bg = 2131231805;
  
  public static final int novel_buy_free_ad_auth_dialog_bg_night = 2131231806;
  
  public static final int novel_buy_free_ad_auth_dialog_gradient_bottom = 2131231807;
  
  public static final int novel_buy_free_ad_auth_dialog_gradient_bottom_night = 2131231808;
  
  public static final int novel_buy_free_ad_auth_dialog_gradient_btn = 2131231809;
  
  public static final int novel_buy_free_ad_auth_dialog_gradient_btn_night = 2131231810;
  
  public static final int novel_buy_free_ad_auth_dialog_logo = 2131231811;
  
  public static final int novel_buy_free_ad_auth_dialog_logo_night = 2131231812;
  
  public static final int novel_buy_free_ad_auth_remind_time_bg = 2131231813;
  
  public static final int novel_buy_free_ad_auth_remind_time_bg_n = 2131231814;
  
  public static final int novel_buy_free_ad_auth_remind_time_bg_night = 2131231815;
  
  public static final int novel_buy_free_ad_auth_remind_time_qa = 2131231816;
  
  public static final int novel_buy_free_ad_auth_remind_time_qa_night = 2131231817;
  
  public static final int novel_buy_free_ad_auth_tips_close_night = 2131231818;
  
  public static final int novel_c_new_player_mute_close_enable = 2131231819;
  
  public static final int novel_c_new_player_mute_open_enable = 2131231820;
  
  public static final int novel_cash_back_bg = 2131231821;
  
  public static final int novel_cash_back_bg_night = 2131231822;
  
  public static final int novel_cash_back_close = 2131231823;
  
  public static final int novel_cash_back_close_night = 2131231824;
  
  public static final int novel_chapter_empty = 2131231825;
  
  public static final int novel_chapter_end_comment_arrow_right = 2131231826;
  
  public static final int novel_chapter_end_comment_arrow_right_n = 2131231827;
  
  public static final int novel_chapter_end_comment_icon = 2131231828;
  
  public static final int novel_chapter_end_comment_icon_n = 2131231829;
  
  public static final int novel_chapter_list_item_selector = 2131231830;
  
  public static final int novel_chapter_sort_icon = 2131231831;
  
  public static final int novel_chapter_sort_icon_n = 2131231832;
  
  public static final int novel_chapter_sort_inverse = 2131231833;
  
  public static final int novel_chapter_sort_inverse_icon = 2131231834;
  
  public static final int novel_chapter_sort_inverse_icon_n = 2131231835;
  
  public static final int novel_chapter_sort_inverse_n = 2131231836;
  
  public static final int novel_chapter_sort_inverse_unselected = 2131231837;
  
  public static final int novel_chapter_sort_n = 2131231838;
  
  public static final int novel_chapter_sort_n_n = 2131231839;
  
  public static final int novel_chapter_sort_unselected = 2131231840;
  
  public static final int novel_comment_input_dialog_emotion = 2131231841;
  
  public static final int novel_comment_input_dialog_emotion_n = 2131231842;
  
  public static final int novel_comment_input_dialog_keyboard = 2131231843;
  
  public static final int novel_comment_input_dialog_keyboard_n = 2131231844;
  
  public static final int novel_comment_list_divider = 2131231845;
  
  public static final int novel_comment_reply_icon = 2131231846;
  
  public static final int novel_comment_up_icon = 2131231847;
  
  public static final int novel_comment_user_image_frame = 2131231848;
  
  public static final int novel_common_badge_default_bg = 2131231849;
  
  public static final int novel_common_empty_btn_bg = 2131231850;
  
  public static final int novel_common_empty_btn_bg_pressed = 2131231851;
  
  public static final int novel_common_empty_btn_bg_selector = 2131231852;
  
  /**
   * novel_common_ entries sit beside the earlier common_ entries with the same suffixes but
   * different ids. novel_common_menu_content_bg is 2131231856, while common_menu_content_bg is
   * 2131231266.
   */
  public static final int novel_common_icon_no_wifi = 2131231853;
  
  public static final int novel_common_item_delete_selector = 2131231854;
  
  public static final int novel_common_item_delete_selector_n = 2131231855;
  
  public static final int novel_common_menu_content_bg = 2131231856;
  
  /**
   * novel_commonmenu_common_menu_content_bg (2131231857) is a third id for the menu_content_bg
   * suffix, next to novel_common_menu_content_bg at 2131231856 and common_menu_content_bg at
   * 2131231266.
   */
  public static final int novel_commonmenu_common_menu_content_bg = 2131231857;
  
  public static final int novel_commonmenu_common_menu_content_bg_photos = 2131231858;
  
  public static final int novel_commonmenu_common_menu_new_dot = 2131231859;
  
  public static final int novel_commonmenu_common_menu_new_ing = 2131231860;
  
  public static final int novel_cover_temp_free_banner = 2131231861;
  
  public static final int novel_cus_new_player_mute_open = 2131231862;
  
  public static final int novel_customs_common_item_delete_selector = 2131231863;
  
  public static final int novel_customs_new_dot = 2131231864;
  
  public static final int novel_customs_new_player_mute_open = 2131231865;
  
  public static final int novel_danmu_input_dialog_edit_text_cursor = 2131231866;
  
  public static final int novel_danmu_input_dialog_edit_text_cursor_n = 2131231867;
  
  public static final int novel_danmu_input_dialog_inputbox_bg = 2131231868;
  
  public static final int novel_danmu_input_dialog_inputbox_bg_n = 2131231869;
  
  public static final int novel_danmu_send_icon_disabled = 2131231870;
  
  public static final int novel_danmu_send_icon_disabled_n = 2131231871;
  
  public static final int novel_danmu_send_icon_enabled = 2131231872;
  
  public static final int novel_danmu_send_icon_enabled_n = 2131231873;
  
  public static final int novel_danmu_style_gift_view_bg = 2131231874;
  
  public static final int novel_danmu_style_gift_view_bg_n = 2131231875;
  
  public static final int novel_danmu_style_operate_view_bg = 2131231876;
  
  public static final int novel_danmu_style_operate_view_bg_n = 2131231877;
  
  public static final int novel_danmu_style_self_bg = 2131231878;
  
  public static final int novel_danmu_style_self_bg_n = 2131231879;
  
  public static final int novel_danmu_style_vip_view_bg = 2131231880;
  
  public static final int novel_danmu_style_vip_view_bg_n = 2131231881;
  
  public static final int novel_default_commenter_image = 2131231882;
  
  public static final int novel_discount_detail_new_day = 2131231883;
  
  public static final int novel_discount_detail_new_night = 2131231884;
  
  public static final int novel_dot = 2131231885;
  
  public static final int novel_dot_current = 2131231886;
  
  public static final int novel_download_chapter_all_downloaded_icon = 2131231887;
  
  public static final int novel_download_chapter_all_downloaded_icon_n = 2131231888;
  
  public static final int novel_download_chapter_have_select_vip_chapter = 2131231889;
  
  public static final int novel_download_chapter_have_select_vip_chapter_n = 2131231890;
  
  public static final int novel_download_chapter_list_close = 2131231891;
  
  public static final int novel_download_chapter_list_close_n = 2131231892;
  
  public static final int novel_download_chapter_list_open = 2131231893;
  
  public static final int novel_download_chapter_list_open_n = 2131231894;
  
  public static final int novel_download_chapters_all_downloaded = 2131231895;
  
  public static final int novel_download_chapters_all_downloaded_n = 2131231896;
  
  public static final int novel_download_chapters_all_select = 2131231897;
  
  public static final int novel_download_chapters_all_select_n = 2131231898;
  
  public static final int novel_download_chapters_button_bg = 2131231899;
  
  public static final int novel_download_chapters_cant_not_select = 2131231900;
  
  public static final int novel_download_chapters_cant_not_select_n = 2131231901;
  
  public static final int novel_download_chapters_not_select = 2131231902;
  
  public static final int novel_download_chapters_not_select_n = 2131231903;
  
  public static final int novel_download_chapters_part_select = 2131231904;
  
  public static final int novel_download_chapters_part_select_n = 2131231905;
  
  public static final int novel_download_chapters_vip = 2131231906;
  
  public static final int novel_download_chapters_vip_bg = 2131231907;
  
  public static final int novel_download_chapters_vip_n = 2131231908;
  
  public static final int novel_download_finish_tip_cancel_btn_selector = 2131231909;
  
  public static final int novel_download_finish_tip_visitbtn_selector = 2131231910;
  
  public static final int novel_download_list_button_bg_day = 2131231911;
  
  public static final int novel_download_list_button_bg_day_selector = 2131231912;
  
  public static final int novel_download_list_button_bg_night = 2131231913;
  
  public static final int novel_download_list_button_default_bg_day = 2131231914;
  
  public static final int novel_download_list_button_default_bg_night = 2131231915;
  
  public static final int novel_download_list_slider = 2131231916;
  
  public static final int novel_download_list_slider_night = 2131231917;
  
  public static final int novel_download_scrollbar_line = 2131231918;
  
  public static final int novel_download_scrollbar_line_drawable = 2131231919;
  
  public static final int novel_download_scrollbar_thumb_drawable = 2131231920;
  
  public static final int novel_download_scrollbar_thumb_drawable_night = 2131231921;
  
  public static final int novel_downloading_item_action_pause_selector = 2131231922;
  
  public static final int novel_downloading_item_action_resume_selector = 2131231923;
  
  public static final int novel_downloading_item_action_retry = 2131231924;
  
  public static final int novel_downloading_item_action_retry_selector = 2131231925;
  
  public static final int novel_downloading_run_progress = 2131231926;
  
  /**
   * The novel_drawable_ad_banner_default_icon_level entry at 2131231927 is a separate id from the
   * three numbered novel_ic_ad_banner_default_icon_ entries at 2131231970 to 2131231972.
   */
  public static final int novel_drawable_ad_banner_default_icon_level = 2131231927;
  
  public static final int novel_empty_btn_bg_new = 2131231928;
  
  public static final int novel_empty_btn_bg_pressed = 2131231929;
  
  public static final int novel_empty_btn_bg_selector = 2131231930;
  
  public static final int novel_explore_back = 2131231931;
  
  public static final int novel_explore_clear = 2131231932;
  
  public static final int novel_explore_clear_disabled = 2131231933;
  
  public static final int novel_explore_clear_normal = 2131231934;
  
  public static final int novel_explore_white_button_normal = 2131231935;
  
  public static final int novel_explore_white_button_press_layers = 2131231936;
  
  public static final int novel_explore_white_button_selector = 2131231937;
  
  public static final int novel_feed_refresh_indicator_bg = 2131231938;
  
  public static final int novel_follow_button = 2131231939;
  
  public static final int novel_follow_button_press = 2131231940;
  
  public static final int novel_follow_button_selector = 2131231941;
  
  public static final int novel_follow_face_tip1 = 2131231942;
  
  public static final int novel_follow_face_tip2 = 2131231943;
  
  public static final int novel_follow_face_tip3 = 2131231944;
  
  public static final int novel_framework_new_order_center_loading = 2131231945;
  
  public static final int novel_framework_sociality_search_loading = 2131231946;
  
  public static final int novel_global_tts_read_current_position_close = 2131231947;
  
  public static final int novel_global_tts_read_current_position_close_n = 2131231948;
  
  public static final int novel_global_tts_read_current_position_icon = 2131231949;
  
  public static final int novel_global_tts_read_current_position_icon_n = 2131231950;
  
  public static final int novel_global_tts_upgrade_dialog_icon = 2131231951;
  
  public static final int novel_global_tts_upgrade_dialog_icon_n = 2131231952;
  
  public static final int novel_grid_auto_buy_check_bg = 2131231953;
  
  public static final int novel_grid_auto_buy_check_bg_n = 2131231954;
  
  public static final int novel_grid_auto_buy_uncheck_bg = 2131231955;
  
  public static final int novel_grid_auto_buy_uncheck_bg_n = 2131231956;
  
  public static final int novel_grid_bookshelf_txt_cover = 2131231957;
  
  public static final int novel_grid_shelf_no_cover = 2131231958;
  
  public static final int novel_group_info_expand_arrow = 2131231959;
  
  public static final int novel_group_name_background = 2131231960;
  
  public static final int novel_group_name_background_n = 2131231961;
  
  public static final int novel_group_tag_item_selector = 2131231962;
  
  public static final int novel_group_tag_item_selector_night = 2131231963;
  
  public static final int novel_half_screen_background = 2131231964;
  
  public static final int novel_half_screen_background_night = 2131231965;
  
  public static final int novel_highlight_toast_image_d20 = 2131231966;
  
  public static final int novel_highlight_toast_image_d20_n = 2131231967;
  
  public static final int novel_home_tab_loading = 2131231968;
  
  public static final int novel_home_tab_loading_n = 2131231969;
  
  /**
   * The trailing digits 1, 2 and 3 are part of the names, and the ids happen to rise by one with
   * them: 2131231970, 2131231971 and 2131231972. Computing one from another only works because
   * they are adjacent here.
   */
  public static final int novel_ic_ad_banner_default_icon_1 = 2131231970;
  
  public static final int novel_ic_ad_banner_default_icon_2 = 2131231971;
  
  public static final int novel_ic_ad_banner_default_icon_3 = 2131231972;
  
  public static final int novel_ic_ad_inner_detail_btn_icon_day = 2131231973;
  
  public static final int novel_ic_ad_inner_detail_btn_icon_night = 2131231974;
  
  public static final int novel_ic_ad_inner_detail_btn_icon_pre_day = 2131231975;
  
  public static final int novel_ic_ad_inner_detail_btn_icon_pre_night = 2131231976;
  
  public static final int novel_ic_ad_inner_download_btn_icon_install_day = 2131231977;
  
  public static final int novel_ic_ad_inner_download_btn_icon_install_night = 2131231978;
  
  public static final int novel_ic_ad_inner_download_btn_icon_install_pre_day = 2131231979;
  
  public static final int novel_ic_ad_inner_download_btn_icon_install_pre_night = 2131231980;
  
  public static final int novel_ic_ad_inner_download_btn_icon_none_day = 2131231981;
  
  public static final int novel_ic_ad_inner_download_btn_icon_none_night = 2131231982;
  
  public static final int novel_ic_ad_inner_download_btn_icon_none_pre_day = 2131231983;
  
  public static final int novel_ic_ad_inner_download_btn_icon_none_pre_night = 2131231984;
  
  public static final int novel_ic_ad_inner_download_btn_icon_open_day = 2131231985;
  
  public static final int novel_ic_ad_inner_download_btn_icon_open_night = 2131231986;
  
  public static final int novel_ic_ad_inner_download_btn_icon_open_pre_day = 2131231987;
  
  public static final int novel_ic_ad_inner_download_btn_icon_open_pre_night = 2131231988;
  
  public static final int novel_ic_ad_inner_download_star_color = 2131231989;
  
  public static final int novel_ic_ad_inner_download_star_color_n = 2131231990;
  
  public static final int novel_ic_ad_inner_download_star_gray = 2131231991;
  
  public static final int novel_ic_ad_inner_download_star_gray_n = 2131231992;
  
  public static final int novel_ic_ad_jili_end_frame_download_btn_finish = 2131231993;
  
  public static final int novel_ic_ad_jili_end_frame_download_btn_link = 2131231994;
  
  public static final int novel_ic_ad_jili_end_frame_download_btn_open = 2131231995;
  
  public static final int novel_ic_ad_jili_end_frame_download_btn_pause = 2131231996;
  
  public static final int novel_ic_ad_jili_end_frame_download_btn_start = 2131231997;
  
  public static final int novel_ic_ad_shelf_video_sign_day = 2131231998;
  
  public static final int novel_ic_ad_shelf_video_sign_day_n = 2131231999;
  
  public static final int novel_ic_ad_shelf_video_sign_night = 2131232000;
  
  public static final int novel_ic_book_detail_shuquan = 2131232001;
  
  /**
   * The numbers 11, 169 and 32 in these names are part of the names only. The six entries take the
   * consecutive values 2131232002 to 2131232007 in name order.
   */
  public static final int novel_ic_bottom_banner_pic_11_append_default_img_day = 2131232002;
  
  public static final int novel_ic_bottom_banner_pic_11_append_default_img_night = 2131232003;
  
  public static final int novel_ic_bottom_banner_pic_169_placeholder_img_day = 2131232004;
  
  public static final int novel_ic_bottom_banner_pic_169_placeholder_img_night = 2131232005;
  
  public static final int novel_ic_bottom_banner_pic_32_placeholder_img_day = 2131232006;
  
  public static final int novel_ic_bottom_banner_pic_32_placeholder_img_night = 2131232007;
  
  public static final int novel_ic_close_with_circle = 2131232008;
  
  public static final int novel_ic_danmu_type_guide_logo = 2131232009;
  
  public static final int novel_ic_danmu_type_operate_logo = 2131232010;
  
  public static final int novel_ic_help_circle = 2131232011;
  
  public static final int novel_ic_help_circle_night = 2131232012;
  
  public static final int novel_ic_reader_top_notice_view_800 = 2131232013;
  
  public static final int novel_ic_reader_top_notice_view_add_shelf_default = 2131232014;
  
  public static final int novel_ic_reader_top_notice_view_baoyue = 2131232015;
  
  public static final int novel_ic_reader_top_notice_view_baoyue_n = 2131232016;
  
  public static final int novel_ic_reader_top_notice_view_git_reward = 2131232017;
  
  public static final int novel_ic_reader_top_notice_view_vip = 2131232018;
  
  public static final int novel_ic_set_checkbox_checked = 2131232019;
  
  public static final int novel_ic_set_checkbox_checked_n = 2131232020;
  
  public static final int novel_ic_set_checkbox_normal = 2131232021;
  
  public static final int novel_ic_set_checkbox_normal_n = 2131232022;
  
  public static final int novel_ic_shelf_login_remind_close = 2131232023;
  
  public static final int novel_ic_video_card_close_icon_day = 2131232024;
  
  public static final int novel_ic_video_card_close_icon_night = 2131232025;
  
  public static final int novel_ic_video_detail_btn_icon_day = 2131232026;
  
  public static final int novel_ic_video_detail_btn_icon_night = 2131232027;
  
  public static final int novel_ic_video_downlod_btn_icon_day = 2131232028;
  
  public static final int novel_ic_video_downlod_btn_icon_night = 2131232029;
  
  public static final int novel_ic_video_mute_icon_day = 2131232030;
  
  public static final int novel_ic_video_mute_icon_night = 2131232031;
  
  public static final int novel_ic_video_play_icon_day = 2131232032;
  
  public static final int novel_ic_video_play_icon_night = 2131232033;
  
  public static final int novel_ic_video_voice_icon_day = 2131232034;
  
  public static final int novel_ic_video_voice_icon_night = 2131232035;
  
  public static final int novel_ic_vv_replay_btn_day = 2131232036;
  
  public static final int novel_ic_vv_replay_btn_night = 2131232037;
  
  public static final int novel_icon_clock = 2131232038;
  
  public static final int novel_icon_female = 2131232039;
  
  public static final int novel_icon_male = 2131232040;
  
  public static final int novel_icon_ranking = 2131232041;
  
  public static final int novel_icon_shelf_limit_free = 2131232042;
  
  public static final int novel_icon_shelf_limit_free_update = 2131232043;
  
  public static final int novel_icon_shelf_update = 2131232044;
  
  public static final int novel_icon_shelf_web_source = 2131232045;
  
  public static final int novel_icon_sort = 2131232046;
  
  public static final int novel_image_cover_shadow = 2131232047;
  
  public static final int novel_img_stub = 2131232048;
  
  public static final int novel_img_stub_tale = 2131232049;
  
  public static final int novel_input_edittext_bg = 2131232050;
  
  public static final int novel_input_error = 2131232051;
  
  public static final int novel_jili_bg_end_frame_element = 2131232052;
  
  public static final int novel_jili_end_frame_shape_btn_download_normal = 2131232053;
  
  public static final int novel_jili_video_rate_star_color_d20 = 2131232054;
  
  public static final int novel_jili_video_rate_star_gray_d20 = 2131232055;
  
  public static final int novel_jili_video_shape_btn_download_normal = 2131232056;
  
  public static final int novel_last_page_title_left_pic = 2131232057;
  
  public static final int novel_last_page_triangle = 2131232058;
  
  public static final int novel_lastpage_left_background = 2131232059;
  
  public static final int novel_listview_divider = 2131232060;
  
  public static final int novel_lite_reader_gray_spot = 2131232061;
  
  public static final int novel_lite_reader_gray_spot_night = 2131232062;
  
  public static final int novel_loading_bg = 2131232063;
  
  public static final int novel_loading_progress = 2131232064;
  
  public static final int novel_menu_button_background_press = 2131232065;
  
  public static final int novel_menudata_photos_menu_item_feedback = 2131232066;
  
  public static final int novel_new_act_reward_done = 2131232067;
  
  public static final int novel_new_player_mute_close_half = 2131232068;
  
  public static final int novel_new_player_mute_open = 2131232069;
  
  public static final int novel_new_player_play_button = 2131232070;
  
  public static final int novel_new_user = 2131232071;
  
  public static final int novel_new_user_night = 2131232072;
  
  public static final int novel_no_wifi_day = 2131232073;
  
  public static final int novel_nobook_icon = 2131232074;
  
  public static final int novel_notification_icon_m = 2131232075;
  
  public static final int novel_novel_voice_noti_close = 2131232076;
  
  public static final int novel_novel_voice_noti_pause = 2131232077;
  
  public static final int novel_novel_voice_noti_play = 2131232078;
  
  /**
   * The novel_pay_pop_ entries run from 2131232079 to 2131232090 and the novel_pay_preview_
   * entries from 2131232091 to 2131232126. Several come as name, _n and _night triples with three
   * separate ids, as at 2131232093 to 2131232095.
   */
  public static final int novel_pay_pop_activity_vip_background = 2131232079;
  
  public static final int novel_pay_pop_activity_vip_background_n = 2131232080;
  
  public static final int novel_pay_pop_activity_vip_button_background = 2131232081;
  
  public static final int novel_pay_pop_activity_vip_button_background_default = 2131232082;
  
  public static final int novel_pay_pop_activity_vip_button_background_default_n = 2131232083;
  
  public static final int novel_pay_pop_activity_vip_button_background_n = 2131232084;
  
  public static final int novel_pay_pop_activity_vip_button_background_pressed = 2131232085;
  
  public static final int novel_pay_pop_activity_vip_button_background_pressed_n = 2131232086;
  
  public static final int novel_pay_pop_activity_vip_icon = 2131232087;
  
  public static final int novel_pay_pop_activity_vip_icon_n = 2131232088;
  
  public static final int novel_pay_pop_vip_button_textcolor = 2131232089;
  
  public static final int novel_pay_pop_vip_button_textcolor_n = 2131232090;
  
  public static final int novel_pay_preview_account_close = 2131232091;
  
  public static final int novel_pay_preview_all_close_night = 2131232092;
  
  public static final int novel_pay_preview_auto_buy_more_icon = 2131232093;
  
  public static final int novel_pay_preview_auto_buy_more_icon_n = 2131232094;
  
  public static final int novel_pay_preview_auto_buy_more_icon_night = 2131232095;
  
  public static final int novel_pay_preview_auto_buy_selected = 2131232096;
  
  public static final int novel_pay_preview_auto_buy_selected_night = 2131232097;
  
  public static final int novel_pay_preview_auto_buy_unselected = 2131232098;
  
  public static final int novel_pay_preview_auto_buy_unselected_n = 2131232099;
  
  public static final int novel_pay_preview_auto_buy_unselected_night = 2131232100;
  
  public static final int novel_pay_preview_bonus_activities_tip = 2131232101;
  
  public static final int novel_pay_preview_bonus_activities_tip_night = 2131232102;
  
  public static final int novel_pay_preview_bottom_banner_rightarrow_day = 2131232103;
  
  public static final int novel_pay_preview_bottom_banner_rightarrow_night = 2131232104;
  
  public static final int novel_pay_preview_bottombanner_daybg = 2131232105;
  
  public static final int novel_pay_preview_bottombanner_nightbg = 2131232106;
  
  public static final int novel_pay_preview_bouns_detail_daybg = 2131232107;
  
  public static final int novel_pay_preview_bouns_detail_nightbg = 2131232108;
  
  public static final int novel_pay_preview_bouns_detail_rightarrow = 2131232109;
  
  public static final int novel_pay_preview_bouns_detail_rightarrow_day = 2131232110;
  
  public static final int novel_pay_preview_bouns_detail_rightarrow_n = 2131232111;
  
  public static final int novel_pay_preview_bouns_detail_rightarrow_night = 2131232112;
  
  public static final int novel_pay_preview_buy_more_chapters_shape = 2131232113;
  
  public static final int novel_pay_preview_buy_more_chapters_shape_night = 2131232114;
  
  public static final int novel_pay_preview_buy_muti_chapters_itembg = 2131232115;
  
  public static final int novel_pay_preview_buy_muti_chapters_itembg_night = 2131232116;
  
  public static final int novel_pay_preview_buy_muti_chapters_itembg_selected = 2131232117;
  
  public static final int novel_pay_preview_buy_muti_chapters_itembg_selected_night = 2131232118;
  
  public static final int novel_pay_preview_buy_whole_book_dialog_icon = 2131232119;
  
  public static final int novel_pay_preview_buy_whole_book_dialog_icon_night = 2131232120;
  
  public static final int novel_pay_preview_comment_icon = 2131232121;
  
  public static final int novel_pay_preview_comment_icon_n = 2131232122;
  
  public static final int novel_pay_preview_muti_buy_left_arrow = 2131232123;
  
  public static final int novel_pay_preview_muti_buy_left_arrow_night = 2131232124;
  
  public static final int novel_pay_preview_paydiscount_timer_day = 2131232125;
  
  public static final int novel_pay_preview_paydiscount_timer_night = 2131232126;
  
  public static final int novel_pirated_guide_bg = 2131232127;
  
  public static final int novel_pirated_guide_bg_night = 2131232128;
  
  /**
   * The novel_private_ entries, 2131232129 to 2131232152, repeat many suffixes from plain novel_
   * names. For example, novel_private_reward_dlg_bg is 2131232143 while novel_reward_dlg_bg is
   * 2131232181, so the two sets are separate ids.
   */
  public static final int novel_private_ad_download_view = 2131232129;
  
  public static final int novel_private_bg_ad_close_tip_dialog = 2131232130;
  
  public static final int novel_private_bg_end_frame_element = 2131232131;
  
  public static final int novel_private_bg_video_progressbar = 2131232132;
  
  public static final int novel_private_button_radius_blue_bg_shape = 2131232133;
  
  public static final int novel_private_button_radius_red_bg_shape = 2131232134;
  
  public static final int novel_private_button_radius_red_border_shape = 2131232135;
  
  public static final int novel_private_item_button_selector = 2131232136;
  
  public static final int novel_private_item_button_selector_n = 2131232137;
  
  public static final int novel_private_listview_divider = 2131232138;
  
  public static final int novel_private_prompt_update_bg = 2131232139;
  
  public static final int novel_private_recommend_button_bg = 2131232140;
  
  public static final int novel_private_recommend_item_bg = 2131232141;
  
  public static final int novel_private_recommend_popup_bg = 2131232142;
  
  public static final int novel_private_reward_dlg_bg = 2131232143;
  
  public static final int novel_private_reward_item_bg = 2131232144;
  
  public static final int novel_private_reward_list_gradient_bottom = 2131232145;
  
  public static final int novel_private_reward_list_gradient_top = 2131232146;
  
  public static final int novel_private_shelf_position_guide_bg = 2131232147;
  
  public static final int novel_private_tab_selector_new = 2131232148;
  
  public static final int novel_private_video_selector_btn_download = 2131232149;
  
  public static final int novel_private_video_shape_btn_download_normal = 2131232150;
  
  public static final int novel_private_video_shape_btn_download_press = 2131232151;
  
  public static final int novel_private_write_comment_button_selector = 2131232152;
  
  public static final int novel_progressbar_loading_progress = 2131232153;
  
  public static final int novel_progressbar_loading_progress_animation = 2131232154;
  
  public static final int novel_prompt_update_bg = 2131232155;
  
  public static final int novel_prompt_update_tip = 2131232156;
  
  public static final int novel_pullrefresh_default_ptr_rotate = 2131232157;
  
  public static final int novel_pullrefresh_pull_refresh_arrow_down = 2131232158;
  
  public static final int novel_pullrefresh_pull_refresh_loading = 2131232159;
  
  public static final int novel_pullrefresh_pull_refresh_success_tip_bg = 2131232160;
  
  public static final int novel_pullrefresh_pull_refresh_success_tip_icon = 2131232161;
  
  public static final int novel_pullrefresh_search_msg_pull_arrow_down = 2131232162;
  
  public static final int novel_reader_set_preference_checkbox_selector = 2131232163;
  
  public static final int novel_reader_set_preference_checkbox_selector_n = 2131232164;
  
  public static final int novel_reader_set_preference_font_color_selector = 2131232165;
  
  public static final int novel_reader_set_preference_font_color_selector_n = 2131232166;
  
  public static final int novel_reader_set_preference_single_item_n = 2131232167;
  
  public static final int novel_reader_set_preference_single_item_n_n = 2131232168;
  
  public static final int novel_reader_set_preference_single_item_s = 2131232169;
  
  public static final int novel_reader_set_preference_single_item_s_n = 2131232170;
  
  public static final int novel_reader_set_preference_single_item_selector_bg = 2131232171;
  
  public static final int novel_reader_set_preference_single_item_selector_bg_n = 2131232172;
  
  public static final int novel_reader_tts_jili_dialog_close_day = 2131232173;
  
  public static final int novel_reader_tts_jili_dialog_close_night = 2131232174;
  
  public static final int novel_reader_vip_toast_bg = 2131232175;
  
  public static final int novel_reader_vip_toast_bg_night = 2131232176;
  
  public static final int novel_recommend_button_bg = 2131232177;
  
  public static final int novel_recommend_item_bg = 2131232178;
  
  public static final int novel_recommend_popup_bg = 2131232179;
  
  public static final int novel_recommend_popup_close = 2131232180;
  
  public static final int novel_reward_dlg_bg = 2131232181;
  
  public static final int novel_reward_item_bg = 2131232182;
  
  public static final int novel_reward_list_gradient_bottom = 2131232183;
  
  public static final int novel_reward_list_gradient_top = 2131232184;
  
  public static final int novel_shape_book_detail_add_to_shelf_bg = 2131232185;
  
  public static final int novel_shape_book_detail_add_to_shelf_bg_n = 2131232186;
  
  public static final int novel_shape_book_detail_start_read_bg = 2131232187;
  
  public static final int novel_shape_book_detail_start_read_bg_n = 2131232188;
  
  public static final int novel_shape_reader_btn_bg_nc1 = 2131232189;
  
  public static final int novel_shape_reader_btn_bg_nc1_n = 2131232190;
  
  public static final int novel_shelf_ad_close_day = 2131232191;
  
  public static final int novel_shelf_ad_close_night = 2131232192;
  
  public static final int novel_shelf_default_cover = 2131232193;
  
  public static final int novel_shelf_edit_menu_first_item_selector = 2131232194;
  
  public static final int novel_shelf_edit_menu_first_item_selector_n = 2131232195;
  
  public static final int novel_shelf_edit_menu_item_selector = 2131232196;
  
  public static final int novel_shelf_edit_menu_item_selector_n = 2131232197;
  
  public static final int novel_shelf_edit_menu_last_item_selector = 2131232198;
  
  public static final int novel_shelf_edit_menu_last_item_selector_n = 2131232199;
  
  public static final int novel_shelf_group_guide_pic = 2131232200;
  
  public static final int novel_shelf_group_nobook_icon = 2131232201;
  
  public static final int novel_shelf_header_tag = 2131232202;
  
  public static final int novel_shelf_icon_group = 2131232203;
  
  public static final int novel_shelf_icon_group_selected = 2131232204;
  
  public static final int novel_shelf_pop_close = 2131232205;
  
  public static final int novel_shelf_pop_close_n = 2131232206;
  
  public static final int novel_shelf_pop_menu_create_group = 2131232207;
  
  public static final int novel_shelf_pop_menu_create_group_n = 2131232208;
  
  public static final int novel_shelf_pop_menu_edit = 2131232209;
  
  public static final int novel_shelf_pop_menu_edit_n = 2131232210;
  
  public static final int novel_shelf_pop_menu_grid_mode = 2131232211;
  
  public static final int novel_shelf_pop_menu_grid_mode_n = 2131232212;
  
  public static final int novel_shelf_pop_menu_list_mode = 2131232213;
  
  public static final int novel_shelf_pop_menu_list_mode_n = 2131232214;
  
  public static final int novel_shelf_pop_menu_read_history = 2131232215;
  
  public static final int novel_shelf_pop_menu_read_history_n = 2131232216;
  
  public static final int novel_shelf_pop_menu_shortcut = 2131232217;
  
  public static final int novel_shelf_pop_menu_shortcut_n = 2131232218;
  
  public static final int novel_shelf_position_guide_bg = 2131232219;
  
  public static final int novel_shelf_position_guide_bg_add_shelf = 2131232220;
  
  public static final int novel_shelf_position_guide_bg_add_shelf_bt_left_light = 2131232221;
  
  public static final int novel_shelf_position_guide_bg_add_shelf_bt_right_light = 2131232222;
  
  public static final int novel_shelf_position_guide_bg_add_shelf_night = 2131232223;
  
  public static final int novel_shelf_position_guide_bg_night = 2131232224;
  
  public static final int novel_shelf_position_guide_pic = 2131232225;
  
  public static final int novel_slider_light = 2131232226;
  
  public static final int novel_slider_night = 2131232227;
  
  public static final int novel_speech_tune_btn_red_point = 2131232228;
  
  /**
   * The novel_styles_ fields take the 48 values 2131232229 to 2131232276. Many repeat a suffix
   * already used without the prefix. For example, novel_styles_new_dot is 2131232265 and new_dot
   * is 2131231663.
   */
  public static final int novel_styles_action_bar_add_bookmarkdir_selector = 2131232229;
  
  public static final int novel_styles_action_bar_back_normal = 2131232230;
  
  public static final int novel_styles_action_bar_back_pressed = 2131232231;
  
  public static final int novel_styles_action_bar_back_selector = 2131232232;
  
  public static final int novel_styles_action_bar_black_menu_normal = 2131232233;
  
  public static final int novel_styles_alertdialog_button_day_bg_all_selector = 2131232234;
  
  public static final int novel_styles_alertdialog_button_day_bg_left_selector = 2131232235;
  
  public static final int novel_styles_alertdialog_button_day_bg_right_selector = 2131232236;
  
  public static final int novel_styles_big_pic_toast_btn_bg = 2131232237;
  
  public static final int novel_styles_big_pic_toast_close = 2131232238;
  
  public static final int novel_styles_big_pic_toast_close_clicked = 2131232239;
  
  public static final int novel_styles_big_pic_toast_close_selector = 2131232240;
  
  public static final int novel_styles_card_remind_radio_checked = 2131232241;
  
  public static final int novel_styles_card_remind_radio_unchecked = 2131232242;
  
  public static final int novel_styles_card_remind_radiobtn_selector = 2131232243;
  
  public static final int novel_styles_clickable_toast_icon = 2131232244;
  
  public static final int novel_styles_clickable_toast_view_bg = 2131232245;
  
  public static final int novel_styles_common_badge = 2131232246;
  
  public static final int novel_styles_custom_dialog_btn_corner_bg = 2131232247;
  
  public static final int novel_styles_custom_dialog_btn_corner_bg_selector = 2131232248;
  
  public static final int novel_styles_custom_dialog_btn_left_corner_bg = 2131232249;
  
  public static final int novel_styles_custom_dialog_btn_left_corner_bg_selector = 2131232250;
  
  public static final int novel_styles_custom_dialog_btn_right_corner_bg = 2131232251;
  
  public static final int novel_styles_custom_dialog_btn_right_corner_bg_selector = 2131232252;
  
  public static final int novel_styles_custom_dialog_corner_bg = 2131232253;
  
  public static final int novel_styles_default_placeholder_image = 2131232254;
  
  public static final int novel_styles_dialog_bg_white = 2131232255;
  
  public static final int novel_styles_dialog_btn_bg_day_all = 2131232256;
  
  public static final int novel_styles_dialog_btn_bg_day_left = 2131232257;
  
  public static final int novel_styles_dialog_btn_bg_day_right = 2131232258;
  
  public static final int novel_styles_download_item_checkbox_selected = 2131232259;
  
  public static final int novel_styles_download_item_checkbox_unselected = 2131232260;
  
  public static final int novel_styles_ic_menu_add_bookmarkdir = 2131232261;
  
  public static final int novel_styles_ic_menu_add_bookmarkdir_pressed = 2131232262;
  
  public static final int novel_styles_navigator_edit_input_focus = 2131232263;
  
  public static final int novel_styles_navigator_edit_input_normal = 2131232264;
  
  public static final int novel_styles_new_dot = 2131232265;
  
  public static final int novel_styles_normal_toast_view_bg = 2131232266;
  
  public static final int novel_styles_novel_loading_bg = 2131232267;
  
  public static final int novel_styles_novel_loading_progress = 2131232268;
  
  public static final int novel_styles_picture_tab_indicator = 2131232269;
  
  public static final int novel_styles_pull_refresh_loading = 2131232270;
  
  public static final int novel_styles_right_button_toast_view_bg = 2131232271;
  
  public static final int novel_styles_scroll_bar_thumb_vertical = 2131232272;
  
  public static final int novel_styles_searchbox_clear_text = 2131232273;
  
  public static final int novel_styles_searchbox_loading = 2131232274;
  
  public static final int novel_styles_tab_bar_bg = 2131232275;
  
  public static final int novel_styles_toast_button_view_bg = 2131232276;
  
  public static final int novel_tab_actionbar_search_selector = 2131232277;
  
  public static final int novel_tab_background = 2131232278;
  
  public static final int novel_tab_indicator = 2131232279;
  
  public static final int novel_tab_indicator_bg = 2131232280;
  
  public static final int novel_tab_indicator_bg_n = 2131232281;
  
  public static final int novel_tab_introduce_page1 = 2131232282;
  
  public static final int novel_tab_left_shadow_icon = 2131232283;
  
  public static final int novel_tab_left_shadow_icon_n = 2131232284;
  
  public static final int novel_tab_right_shadow_icon = 2131232285;
  
  public static final int novel_tab_right_shadow_icon_n = 2131232286;
  
  /**
   * Each tab bar icon has a separate _selected id one value higher, such as novel_tabbar_shelf at
   * 2131232296 and novel_tabbar_shelf_selected at 2131232297. The one break is novel_tabbar_recom,
   * where novel_tabbar_recom_night at 2131232294 sits between it and its _selected form at
   * 2131232295.
   */
  public static final int novel_tabbar_book_store = 2131232287;
  
  public static final int novel_tabbar_book_store_selected = 2131232288;
  
  public static final int novel_tabbar_free = 2131232289;
  
  public static final int novel_tabbar_free_selected = 2131232290;
  
  public static final int novel_tabbar_person = 2131232291;
  
  public static final int novel_tabbar_person_selected = 2131232292;
  
  public static final int novel_tabbar_recom = 2131232293;
  
  public static final int novel_tabbar_recom_night = 2131232294;
  
  public static final int novel_tabbar_recom_selected = 2131232295;
  
  public static final int novel_tabbar_shelf = 2131232296;
  
  public static final int novel_tabbar_shelf_selected = 2131232297;
  
  public static final int novel_tabbar_vip_not_selected = 2131232298;
  
  public static final int novel_tabbar_vip_not_selected_n = 2131232299;
  
  public static final int novel_tabbar_vip_selected = 2131232300;
  
  public static final int novel_template_2_btn_bg_d20 = 2131232301;
  
  public static final int novel_template_2_btn_bg_d20_n = 2131232302;
  
  public static final int novel_template_clear = 2131232303;
  
  public static final int novel_template_click_colorful_background = 2131232304;
  
  public static final int novel_template_click_white_background = 2131232305;
  
  public static final int novel_template_click_white_selector = 2131232306;
  
  public static final int novel_titile_bar_bg = 2131232307;
  
  public static final int novel_titlebar_add_comment = 2131232308;
  
  public static final int novel_titlebar_add_comment_bg_selector = 2131232309;
  
  public static final int novel_titlebar_add_comment_press = 2131232310;
  
  public static final int novel_toast_bg_d20 = 2131232311;
  
  public static final int novel_toast_bg_d20_n = 2131232312;
  
  public static final int novel_toast_loading_d20 = 2131232313;
  
  public static final int novel_toast_loading_d20_n = 2131232314;
  
  public static final int novel_toast_loading_pic_d20 = 2131232315;
  
  public static final int novel_toast_loading_pic_d20_n = 2131232316;
  
  public static final int novel_toast_right_jump_d20 = 2131232317;
  
  public static final int novel_toast_right_jump_d20_n = 2131232318;
  
  public static final int novel_toolbar_back_icon = 2131232319;
  
  public static final int novel_toolbar_back_icon_n = 2131232320;
  
  public static final int novel_toolbar_bg = 2131232321;
  
  public static final int novel_toolbar_bg_n = 2131232322;
  
  public static final int novel_transparent_drawable = 2131232323;
  
  public static final int novel_try_listen_bg = 2131232324;
  
  public static final int novel_try_listen_bg_n = 2131232325;
  
  public static final int novel_try_listen_light_bg = 2131232326;
  
  public static final int novel_try_listen_night_bg = 2131232327;
  
  /**
   * The novel_tts_ fields take the 38 values 2131232328 to 2131232365.
   */
  public static final int novel_tts_btn_red_point_light = 2131232328;
  
  public static final int novel_tts_btn_red_point_night = 2131232329;
  
  public static final int novel_tts_btn_red_point_selector = 2131232330;
  
  public static final int novel_tts_catalog_list_item_selector = 2131232331;
  
  public static final int novel_tts_catalog_list_item_selector_n = 2131232332;
  
  public static final int novel_tts_chapter_list_item_selector = 2131232333;
  
  public static final int novel_tts_chapter_list_item_selector_n = 2131232334;
  
  public static final int novel_tts_countdown_selected_icon = 2131232335;
  
  public static final int novel_tts_countdown_selected_icon_n = 2131232336;
  
  public static final int novel_tts_multi_roles_checkbox_select = 2131232337;
  
  public static final int novel_tts_multi_roles_checkbox_select_night = 2131232338;
  
  public static final int novel_tts_multi_roles_checkbox_selector = 2131232339;
  
  public static final int novel_tts_multi_roles_checkbox_selector_night = 2131232340;
  
  public static final int novel_tts_multi_roles_checkbox_unselect = 2131232341;
  
  public static final int novel_tts_multi_roles_checkbox_unselect_night = 2131232342;
  
  public static final int novel_tts_pay_back_icon = 2131232343;
  
  public static final int novel_tts_pay_back_icon_n = 2131232344;
  
  public static final int novel_tts_pay_button_bg = 2131232345;
  
  public static final int novel_tts_pay_button_bg_n = 2131232346;
  
  public static final int novel_tts_shelf_item_cover_icon = 2131232347;
  
  public static final int novel_tts_shelf_item_cover_icon_n = 2131232348;
  
  public static final int novel_tts_shelft_item_bg = 2131232349;
  
  public static final int novel_tts_shelft_item_bg_n = 2131232350;
  
  public static final int novel_tts_tone_background = 2131232351;
  
  public static final int novel_tts_tone_background_n = 2131232352;
  
  public static final int novel_tts_tone_background_night_select = 2131232353;
  
  public static final int novel_tts_tone_background_night_unselect = 2131232354;
  
  public static final int novel_tts_tone_high_female = 2131232355;
  
  public static final int novel_tts_tone_high_female_n = 2131232356;
  
  public static final int novel_tts_tone_high_male = 2131232357;
  
  public static final int novel_tts_tone_high_male_n = 2131232358;
  
  public static final int novel_tts_tone_nomal_female = 2131232359;
  
  public static final int novel_tts_tone_nomal_female_n = 2131232360;
  
  public static final int novel_tts_tone_nomal_male = 2131232361;
  
  public static final int novel_tts_tone_nomal_male_n = 2131232362;
  
  public static final int novel_tts_tone_selected = 2131232363;
  
  public static final int novel_tts_tone_selected_n = 2131232364;
  
  public static final int novel_tts_try_listen_bg_selector = 2131232365;
  
  public static final int novel_video_end_frame_color = 2131232366;
  
  public static final int novel_video_end_frame_color_n = 2131232367;
  
  public static final int novel_video_end_frame_gray = 2131232368;
  
  public static final int novel_video_end_frame_gray_n = 2131232369;
  
  public static final int novel_video_player_count_down_bg_shape = 2131232370;
  
  public static final int novel_video_player_float_menu = 2131232371;
  
  public static final int novel_video_player_float_menu_n = 2131232372;
  
  public static final int novel_video_player_force_tip_bg_shape = 2131232373;
  
  public static final int novel_video_player_gradient_bg_shape = 2131232374;
  
  public static final int novel_video_player_time_bg_shape = 2131232375;
  
  public static final int novel_video_rate_star_color = 2131232376;
  
  public static final int novel_video_rate_star_gray = 2131232377;
  
  public static final int novel_video_selector_btn_download = 2131232378;
  
  public static final int novel_video_shape_btn_download_normal = 2131232379;
  
  public static final int novel_video_shape_btn_download_outter = 2131232380;
  
  public static final int novel_video_shape_btn_download_press = 2131232381;
  
  public static final int novel_vip_bubble_bg_drawable = 2131232382;
  
  public static final int novel_vip_bubble_bg_drawable_n = 2131232383;
  
  public static final int novel_vip_charge_close = 2131232384;
  
  public static final int novel_vip_charge_close_n = 2131232385;
  
  public static final int novel_vip_remind_time_bg = 2131232386;
  
  public static final int novel_vip_remind_time_bg_night = 2131232387;
  
  /**
   * The novel_voice_ fields take the 60 values 2131232388 to 2131232447. Most come as a name and
   * its _n form one value higher, such as novel_voice_play_icon at 2131232420 and its _n form at
   * 2131232421.
   */
  public static final int novel_voice_ad_change_icon = 2131232388;
  
  public static final int novel_voice_ad_container_bg = 2131232389;
  
  public static final int novel_voice_ad_container_bg_n = 2131232390;
  
  public static final int novel_voice_ai_mrt_tag_vip_selector = 2131232391;
  
  public static final int novel_voice_ai_mrt_tag_vip_selector_night = 2131232392;
  
  public static final int novel_voice_back_icon = 2131232393;
  
  public static final int novel_voice_back_icon_n = 2131232394;
  
  public static final int novel_voice_book_city_icon = 2131232395;
  
  public static final int novel_voice_book_city_icon_n = 2131232396;
  
  public static final int novel_voice_bookshelf_icon = 2131232397;
  
  public static final int novel_voice_bookshelf_icon_n = 2131232398;
  
  public static final int novel_voice_bt_vip_bg = 2131232399;
  
  public static final int novel_voice_bt_vip_bg_n = 2131232400;
  
  public static final int novel_voice_button_bg = 2131232401;
  
  public static final int novel_voice_button_bg_n = 2131232402;
  
  public static final int novel_voice_catalog_icon = 2131232403;
  
  public static final int novel_voice_catalog_icon_n = 2131232404;
  
  public static final int novel_voice_go_bookshelf_icon = 2131232405;
  
  public static final int novel_voice_go_bookshelf_icon_n = 2131232406;
  
  public static final int novel_voice_next_disablse_icon = 2131232407;
  
  public static final int novel_voice_next_disablse_icon_n = 2131232408;
  
  public static final int novel_voice_next_icon = 2131232409;
  
  public static final int novel_voice_next_icon_n = 2131232410;
  
  public static final int novel_voice_not_vip_tag = 2131232411;
  
  public static final int novel_voice_not_vip_tag_night = 2131232412;
  
  public static final int novel_voice_noti_smaller_icon = 2131232413;
  
  public static final int novel_voice_open_vip_bg = 2131232414;
  
  public static final int novel_voice_open_vip_bg_n = 2131232415;
  
  public static final int novel_voice_pause_icon = 2131232416;
  
  public static final int novel_voice_pause_icon_n = 2131232417;
  
  public static final int novel_voice_play_entrance_guide = 2131232418;
  
  public static final int novel_voice_play_entrance_guide_n = 2131232419;
  
  public static final int novel_voice_play_icon = 2131232420;
  
  public static final int novel_voice_play_icon_n = 2131232421;
  
  public static final int novel_voice_play_loading = 2131232422;
  
  public static final int novel_voice_play_loading_n = 2131232423;
  
  public static final int novel_voice_previous_disablse_icon = 2131232424;
  
  public static final int novel_voice_previous_disablse_icon_n = 2131232425;
  
  public static final int novel_voice_previous_icon = 2131232426;
  
  public static final int novel_voice_previous_icon_n = 2131232427;
  
  public static final int novel_voice_seekbar_progress = 2131232428;
  
  public static final int novel_voice_seekbar_progress_n = 2131232429;
  
  public static final int novel_voice_seekbar_thumb = 2131232430;
  
  public static final int novel_voice_seekbar_thumb_n = 2131232431;
  
  public static final int novel_voice_seekbar_thumb_normal = 2131232432;
  
  public static final int novel_voice_seekbar_thumb_normal_n = 2131232433;
  
  public static final int novel_voice_seekbar_thumb_pressed = 2131232434;
  
  public static final int novel_voice_seekbar_thumb_pressed_n = 2131232435;
  
  public static final int novel_voice_seekbar_tip_bg = 2131232436;
  
  public static final int novel_voice_seekbar_tip_bg_n = 2131232437;
  
  public static final int novel_voice_speed_icon = 2131232438;
  
  public static final int novel_voice_speed_icon_n = 2131232439;
  
  public static final int novel_voice_timbre_icon = 2131232440;
  
  public static final int novel_voice_timbre_icon_n = 2131232441;
  
  public static final int novel_voice_timer_icon = 2131232442;
  
  public static final int novel_voice_timer_icon_n = 2131232443;
  
  public static final int novel_voice_tts_ai_play_stop = 2131232444;
  
  public static final int novel_voice_tts_ai_play_stop_n = 2131232445;
  
  public static final int novel_voice_vip_tag = 2131232446;
  
  public static final int novel_voice_vip_tag_night = 2131232447;
  
  public static final int novel_write_comment_background_press = 2131232448;
  
  public static final int novel_write_comment_button_selector = 2131232449;
  
  public static final int novel_write_comment_icon = 2131232450;
  
  /**
   * The nvoel_ spelling is part of the field name. These two entries, 2131232451 and 2131232452,
   * come after the whole novel_ block rather than inside it, so a search on the novel_ prefix will
   * not find them.
   */
  public static final int nvoel_baidudu_vip_guide = 2131232451;
  
  public static final int nvoel_baidudu_vip_guide_n = 2131232452;
  
  public static final int overscroll_edge = 2131232453;
  
  public static final int pager_sub_tabbar_bg = 2131232454;
  
  public static final int pay_button_bg_day = 2131232455;
  
  public static final int pay_button_bg_day_disable = 2131232456;
  
  public static final int pay_button_bg_day_selector = 2131232457;
  
  public static final int pay_button_bg_night = 2131232458;
  
  public static final int pay_button_bg_night_disable = 2131232459;
  
  public static final int pay_button_bg_night_selector = 2131232460;
  
  public static final int phone_numbers_selector_dialog_background = 2131232461;
  
  public static final int picture_tab_indicator = 2131232462;
  
  public static final int point_title_rec = 2131232463;
  
  public static final int pop_transparent_bg = 2131232464;
  
  public static final int popup_bg = 2131232465;
  
  public static final int preference_list_divider_material = 2131232466;
  
  public static final int progress = 2131232467;
  
  public static final int progress_bar_bg = 2131232468;
  
  public static final int progress_bg = 2131232469;
  
  public static final int progress_button_loading_icon = 2131232470;
  
  public static final int progress_circle = 2131232471;
  
  /**
   * The reader_ fields, 2131232472 to 2131232496, share many suffixes with the bdreader_ group but
   * are separate ids. For example, reader_menu_back_icon is 2131232481 and bdreader_menu_back_icon
   * is 2131231107.
   */
  public static final int reader_auto_reader_fast = 2131232472;
  
  public static final int reader_auto_reader_slow = 2131232473;
  
  public static final int reader_automatically_turn_page_background = 2131232474;
  
  public static final int reader_bookmark_add_top = 2131232475;
  
  public static final int reader_bookmark_remove_top = 2131232476;
  
  public static final int reader_brightness_system_checkbox = 2131232477;
  
  public static final int reader_chapter_menu_close = 2131232478;
  
  public static final int reader_day_background = 2131232479;
  
  public static final int reader_menu_auto_paging = 2131232480;
  
  public static final int reader_menu_back_icon = 2131232481;
  
  public static final int reader_menu_bright_decrease = 2131232482;
  
  public static final int reader_menu_bright_increase = 2131232483;
  
  public static final int reader_menu_brightness_system_selected = 2131232484;
  
  public static final int reader_menu_brightness_system_unselected = 2131232485;
  
  public static final int reader_menu_chapter = 2131232486;
  
  public static final int reader_menu_day_model = 2131232487;
  
  public static final int reader_menu_font_size_decrease = 2131232488;
  
  public static final int reader_menu_font_size_increase = 2131232489;
  
  public static final int reader_menu_more_settings = 2131232490;
  
  public static final int reader_menu_night_model = 2131232491;
  
  public static final int reader_menu_setting = 2131232492;
  
  public static final int reader_night_background = 2131232493;
  
  public static final int reader_settings_seek_bar_background = 2131232494;
  
  public static final int reader_settings_seek_bar_foreground = 2131232495;
  
  public static final int reader_settings_seek_bar_thumb = 2131232496;
  
  public static final int reading_settings_item_selected = 2131232497;
  
  public static final int reading_settings_item_unselected = 2131232498;
  
  public static final int reading_settings_switch_thumb = 2131232499;
  
  public static final int reading_settings_switch_tract = 2131232500;
  
  public static final int reading_settings_switch_tract_checked = 2131232501;
  
  public static final int reading_settings_switch_tract_unchecked = 2131232502;
  
  public static final int recent_read_bg = 2131232503;
  
  public static final int reward_video_ad_ok_view_bg = 2131232504;
  
  /**
   * The numbers and hex digits in these names describe the shapes by name only. The seven ids are
   * simply 2131232505 to 2131232511.
   */
  public static final int rounded_rectangle_corner_20_color_white = 2131232505;
  
  public static final int rounded_rectangle_corner_40_border_color_999999 = 2131232506;
  
  public static final int rounded_rectangle_corner_40_border_color_ff5454 = 2131232507;
  
  public static final int rounded_rectangle_corner_40_color_ff5454 = 2131232508;
  
  public static final int rounded_rectangle_corner_40_color_white = 2131232509;
  
  public static final int rounded_rectangle_top_corner_40_color_191919 = 2131232510;
  
  public static final int rounded_rectangle_top_corner_40_color_white = 2131232511;
  
  public static final int scale_pay_discount_left_to_right = 2131232512;
  
  public static final int scale_pay_discount_left_to_right_night = 2131232513;
  
  public static final int scroll_bar_thumb_vertical = 2131232514;
  
  public static final int search_box_bg = 2131232515;
  
  public static final int searchbox_image_search_icon_gray_blue_normal = 2131232516;
  
  public static final int searchbox_image_search_icon_gray_blue_pressed = 2131232517;
  
  public static final int searchbox_loading = 2131232518;
  
  public static final int searchview_line = 2131232519;
  
  public static final int selected_label = 2131232520;
  
  public static final int selector_common_bg = 2131232521;
  
  public static final int selector_fillet_btn_bg = 2131232522;
  
  public static final int selector_tv_black = 2131232523;
  
  public static final int setting_btn_selector = 2131232524;
  
  public static final int shadow_grid = 2131232525;
  
  public static final int shape_card_view = 2131232526;
  
  public static final int shape_fillet_btn = 2131232527;
  
  public static final int shape_fillet_btn_press = 2131232528;
  
  public static final int shape_pop_checkaddshelf_bg = 2131232529;
  
  public static final int shape_radius_1dp = 2131232530;
  
  public static final int shape_space_divider = 2131232531;
  
  public static final int shape_text_cursor = 2131232532;
  
  public static final int shujia = 2131232533;
  
  public static final int smart_info_fail = 2131232534;
  
  public static final int smart_info_loading = 2131232535;
  
  public static final int smart_info_noweb = 2131232536;
  
  public static final int sociality_search_loading = 2131232537;
  
  public static final int sp_search_box_bg = 2131232538;
  
  public static final int splash = 2131232539;
  
  public static final int splash_bottom_logo = 2131232540;
  
  public static final int splash_progress = 2131232541;
  
  public static final int sub_tab_bg = 2131232542;
  
  public static final int tab_allbook = 2131232543;
  
  public static final int tab_allbook_select = 2131232544;
  
  public static final int tab_bar_bg = 2131232545;
  
  public static final int tab_bar_home_btn_bg = 2131232546;
  
  public static final int tab_bar_home_btn_bg_pressed = 2131232547;
  
  public static final int tab_bar_home_btn_bg_selector = 2131232548;
  
  public static final int tab_divider = 2131232549;
  
  public static final int tab_shelf = 2131232550;
  
  public static final int tab_shelf_select = 2131232551;
  
  public static final int tab_sub_item_normal_background = 2131232552;
  
  public static final int tab_sub_item_selector = 2131232553;
  
  public static final int teenmode_ic_flower = 2131232554;
  
  public static final int teenmode_ic_password = 2131232555;
  
  public static final int teenmode_ic_time = 2131232556;
  
  public static final int teenmode_img_nocontent = 2131232557;
  
  public static final int teenmode_img_start = 2131232558;
  
  public static final int teenmode_title = 2131232559;
  
  /**
   * test_custom_background (2131232560) and test_level_drawable (2131232561) are ordinary entries
   * in the sequence, like any other field here.
   */
  public static final int test_custom_background = 2131232560;
  
  public static final int test_level_drawable = 2131232561;
  
  public static final int tip_soushu = 2131232562;
  
  public static final int tips_more = 2131232563;
  
  public static final int title = 2131232564;
  
  public static final int title_chengrenzhuanqu = 2131232565;
  
  public static final int title_dushi = 2131232566;
  
  public static final int title_gudaiyanqing = 2131232567;
  
  public static final int title_logo = 2131232568;
  
  public static final int title_rec = 2131232569;
  
  public static final int title_video = 2131232570;
  
  public static final int title_xiandaiyanqing = 2131232571;
  
  public static final int title_xuanhuan = 2131232572;
  
  public static final int toast_bg_d20 = 2131232573;
  
  public static final int toast_bg_d20_n = 2131232574;
  
  public static final int toast_button_view_bg = 2131232575;
  
  public static final int toast_right_jump_d20 = 2131232576;
  
  public static final int toast_right_jump_d20_n = 2131232577;
  
  public static final int toolbar_item_comment_input_bg_close_comment = 2131232578;
  
  public static final int toolbar_item_comment_input_bg_close_comment_n = 2131232579;
  
  public static final int toolbar_item_comment_input_bg_dark = 2131232580;
  
  public static final int toolbar_item_comment_input_bg_dark_n = 2131232581;
  
  public static final int toolbar_item_comment_input_bg_mini_video = 2131232582;
  
  public static final int toolbar_item_comment_input_bg_normal = 2131232583;
  
  public static final int toolbar_item_comment_input_bg_normal_n = 2131232584;
  
  public static final int tooltip_frame_dark = 2131232585;
  
  public static final int tooltip_frame_light = 2131232586;
  
  /**
   * The tt_ and ttdownloader_ entries take 2131232587 to 2131232606, twenty consecutive ids.
   */
  public static final int tt_ad_cover_btn_begin_bg = 2131232587;
  
  public static final int tt_appdownloader_action_bg = 2131232588;
  
  public static final int tt_appdownloader_action_new_bg = 2131232589;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 2131232590;
  
  public static final int tt_appdownloader_detail_download_success_bg = 2131232591;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 2131232592;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131232593;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131232594;
  
  public static final int tt_mute = 2131232595;
  
  public static final int ttdownloader_bg_appinfo_btn = 2131232596;
  
  public static final int ttdownloader_bg_appinfo_dialog = 2131232597;
  
  public static final int ttdownloader_bg_button_blue_corner = 2131232598;
  
  public static final int ttdownloader_bg_kllk_btn1 = 2131232599;
  
  public static final int ttdownloader_bg_kllk_btn2 = 2131232600;
  
  public static final int ttdownloader_bg_transparent = 2131232601;
  
  public static final int ttdownloader_bg_white_corner = 2131232602;
  
  public static final int ttdownloader_dash_line = 2131232603;
  
  public static final int ttdownloader_icon_back_arrow = 2131232604;
  
  public static final int ttdownloader_icon_download = 2131232605;
  
  public static final int ttdownloader_icon_yes = 2131232606;
  
  public static final int txt_viewer = 2131232607;
  
  public static final int umad_source = 2131232608;
  
  public static final int upgrade_btn_down = 2131232609;
  
  public static final int upgrade_btn_norml = 2131232610;
  
  public static final int upgrade_dialog_bg = 2131232611;
  
  public static final int upgrade_dialog_header_bg = 2131232612;
  
  public static final int upgrade_positive_bg = 2131232613;
  
  public static final int upgrade_progress_bg = 2131232614;
  
  public static final int wenda_bottom_bar_split_line = 2131232615;
  
  public static final int wenda_bottom_bar_split_line_n = 2131232616;
  
  public static final int white_radius = 2131232617;
  
  public static final int white_shimmer_loading = 2131232618;
  
  public static final int xiongmao_smalllogo = 2131232619;
  
  /**
   * Last named field in the rising run, at 2131232620. That is 1892 above the first value,
   * 2131230728, which confirms 1893 sequential ids.
   */
  public static final int xiongmao_splash = 2131232620;
  
  /**
   * Holds 2131230727, one below abc_ab_share_pack_mtrl_alpha, the first field. It is the only
   * value out of ascending order and does not clash with any other field.
   */
  public static final int a = 2131230727;
  
  /**
   * A private, empty constructor keeps this class from being instantiated. Together with final it
   * also rules out subclasses, so the constants are reached only through the class name.
   */
  private R$drawable() {}
}
