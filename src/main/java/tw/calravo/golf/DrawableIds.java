/*
 * Maps drawable names to fixed int values. The names are listed in character-code order, and the
 * values rise with them, so a later name always has a larger value. Names fall into runs that
 * share a prefix, with the app's own image names in between. Every value is a compile-time
 * constant that the compiler copies into each reading class, so renaming or renumbering an entry
 * means rebuilding every user. Nothing here loads or checks an image; the class only supplies
 * distinct numbers for other code to pass on.
 */
package tw.calravo.golf;

/**
 * The class is final and has only static members, so it cannot be subclassed and is read purely by
 * class name.
 */
public final class DrawableIds {

	/**
	 * This is the first and smallest value. Later entries count upward from it, so comparing two
	 * values gives the same result as comparing their names.
	 */
	public static final int about = 0x7f020000;

	/**
	 * This starts the longest run of double-underscore names, ending at abs__toast_frame. Many
	 * entries come as dark and light pairs sorted next to each other, with dark first, because
	 * "dark" sorts before "light".
	 */
	public static final int abs__ab_bottom_solid_dark_holo = 0x7f020001;

	public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020002;

	public static final int abs__ab_bottom_solid_light_holo = 0x7f020003;

	public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020004;

	public static final int abs__ab_bottom_transparent_light_holo = 0x7f020005;

	public static final int abs__ab_share_pack_holo_dark = 0x7f020006;

	public static final int abs__ab_share_pack_holo_light = 0x7f020007;

	public static final int abs__ab_solid_dark_holo = 0x7f020008;

	public static final int abs__ab_solid_light_holo = 0x7f020009;

	public static final int abs__ab_solid_shadow_holo = 0x7f02000a;

	public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000b;

	public static final int abs__ab_stacked_solid_light_holo = 0x7f02000c;

	public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000d;

	public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000e;

	public static final int abs__ab_transparent_dark_holo = 0x7f02000f;

	public static final int abs__ab_transparent_light_holo = 0x7f020010;

	public static final int abs__activated_background_holo_dark = 0x7f020011;

	public static final int abs__activated_background_holo_light = 0x7f020012;

	public static final int abs__btn_cab_done_default_holo_dark = 0x7f020013;

	public static final int abs__btn_cab_done_default_holo_light = 0x7f020014;

	public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020015;

	public static final int abs__btn_cab_done_focused_holo_light = 0x7f020016;

	public static final int abs__btn_cab_done_holo_dark = 0x7f020017;

	public static final int abs__btn_cab_done_holo_light = 0x7f020018;

	public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020019;

	public static final int abs__btn_cab_done_pressed_holo_light = 0x7f02001a;

	public static final int abs__cab_background_bottom_holo_dark = 0x7f02001b;

	public static final int abs__cab_background_bottom_holo_light = 0x7f02001c;

	public static final int abs__cab_background_top_holo_dark = 0x7f02001d;

	public static final int abs__cab_background_top_holo_light = 0x7f02001e;

	public static final int abs__dialog_full_holo_dark = 0x7f02001f;

	public static final int abs__dialog_full_holo_light = 0x7f020020;

	/**
	 * The back, done, clear, commit, go, overflow, share, search and voice-search icons of this
	 * run sit together. Their values run consecutively from here to the voice-search entry.
	 */
	public static final int abs__ic_ab_back_holo_dark = 0x7f020021;

	public static final int abs__ic_ab_back_holo_light = 0x7f020022;

	public static final int abs__ic_cab_done_holo_dark = 0x7f020023;

	public static final int abs__ic_cab_done_holo_light = 0x7f020024;

	public static final int abs__ic_clear = 0x7f020025;

	public static final int abs__ic_clear_disabled = 0x7f020026;

	public static final int abs__ic_clear_holo_light = 0x7f020027;

	public static final int abs__ic_clear_normal = 0x7f020028;

	public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020029;

	public static final int abs__ic_clear_search_api_holo_light = 0x7f02002a;

	public static final int abs__ic_commit_search_api_holo_dark = 0x7f02002b;

	public static final int abs__ic_commit_search_api_holo_light = 0x7f02002c;

	public static final int abs__ic_go = 0x7f02002d;

	public static final int abs__ic_go_search_api_holo_light = 0x7f02002e;

	public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002f;

	public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f020030;

	public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f020031;

	public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f020032;

	public static final int abs__ic_menu_share_holo_dark = 0x7f020033;

	public static final int abs__ic_menu_share_holo_light = 0x7f020034;

	public static final int abs__ic_search = 0x7f020035;

	public static final int abs__ic_search_api_holo_light = 0x7f020036;

	public static final int abs__ic_voice_search = 0x7f020037;

	public static final int abs__ic_voice_search_api_holo_light = 0x7f020038;

	/**
	 * The list background, divider, focus, press and selector names follow. Several of them have
	 * separate disabled and transition variants.
	 */
	public static final int abs__item_background_holo_dark = 0x7f020039;

	public static final int abs__item_background_holo_light = 0x7f02003a;

	public static final int abs__list_activated_holo = 0x7f02003b;

	public static final int abs__list_divider_holo_dark = 0x7f02003c;

	public static final int abs__list_divider_holo_light = 0x7f02003d;

	public static final int abs__list_focused_holo = 0x7f02003e;

	public static final int abs__list_longpressed_holo = 0x7f02003f;

	public static final int abs__list_pressed_holo_dark = 0x7f020040;

	public static final int abs__list_pressed_holo_light = 0x7f020041;

	public static final int abs__list_selector_background_transition_holo_dark = 0x7f020042;

	public static final int abs__list_selector_background_transition_holo_light = 0x7f020043;

	public static final int abs__list_selector_disabled_holo_dark = 0x7f020044;

	public static final int abs__list_selector_disabled_holo_light = 0x7f020045;

	public static final int abs__list_selector_holo_dark = 0x7f020046;

	public static final int abs__list_selector_holo_light = 0x7f020047;

	public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020048;

	public static final int abs__menu_dropdown_panel_holo_light = 0x7f020049;

	public static final int abs__progress_bg_holo_dark = 0x7f02004a;

	public static final int abs__progress_bg_holo_light = 0x7f02004b;

	public static final int abs__progress_horizontal_holo_dark = 0x7f02004c;

	public static final int abs__progress_horizontal_holo_light = 0x7f02004d;

	public static final int abs__progress_medium_holo = 0x7f02004e;

	public static final int abs__progress_primary_holo_dark = 0x7f02004f;

	public static final int abs__progress_primary_holo_light = 0x7f020050;

	public static final int abs__progress_secondary_holo_dark = 0x7f020051;

	public static final int abs__progress_secondary_holo_light = 0x7f020052;

	public static final int abs__search_dropdown_dark = 0x7f020053;

	public static final int abs__search_dropdown_light = 0x7f020054;

	/**
	 * The spinner names begin with the two "48" entries, because digits sort before letters. The
	 * ab_ default, disabled, focused, plain and pressed variants come after them.
	 */
	public static final int abs__spinner_48_inner_holo = 0x7f020055;

	public static final int abs__spinner_48_outer_holo = 0x7f020056;

	public static final int abs__spinner_ab_default_holo_dark = 0x7f020057;

	public static final int abs__spinner_ab_default_holo_light = 0x7f020058;

	public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020059;

	public static final int abs__spinner_ab_disabled_holo_light = 0x7f02005a;

	public static final int abs__spinner_ab_focused_holo_dark = 0x7f02005b;

	public static final int abs__spinner_ab_focused_holo_light = 0x7f02005c;

	public static final int abs__spinner_ab_holo_dark = 0x7f02005d;

	public static final int abs__spinner_ab_holo_light = 0x7f02005e;

	public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005f;

	public static final int abs__spinner_ab_pressed_holo_light = 0x7f020060;

	/**
	 * The tab indicator and the three selected states are listed together, followed by a single
	 * unselected pressed state.
	 */
	public static final int abs__tab_indicator_ab_holo = 0x7f020061;

	public static final int abs__tab_selected_focused_holo = 0x7f020062;

	public static final int abs__tab_selected_holo = 0x7f020063;

	public static final int abs__tab_selected_pressed_holo = 0x7f020064;

	public static final int abs__tab_unselected_pressed_holo = 0x7f020065;

	/**
	 * The text-field names are ordered with "search_" before "searchview", because an underscore
	 * has a lower character code than a letter.
	 */
	public static final int abs__textfield_search_default_holo_dark = 0x7f020066;

	public static final int abs__textfield_search_default_holo_light = 0x7f020067;

	public static final int abs__textfield_search_right_default_holo_dark = 0x7f020068;

	public static final int abs__textfield_search_right_default_holo_light = 0x7f020069;

	public static final int abs__textfield_search_right_selected_holo_dark = 0x7f02006a;

	public static final int abs__textfield_search_right_selected_holo_light = 0x7f02006b;

	public static final int abs__textfield_search_selected_holo_dark = 0x7f02006c;

	public static final int abs__textfield_search_selected_holo_light = 0x7f02006d;

	public static final int abs__textfield_searchview_holo_dark = 0x7f02006e;

	public static final int abs__textfield_searchview_holo_light = 0x7f02006f;

	public static final int abs__textfield_searchview_right_holo_dark = 0x7f020070;

	public static final int abs__textfield_searchview_right_holo_light = 0x7f020071;

	public static final int abs__toast_frame = 0x7f020072;

	/**
	 * The run of plain app image names starts here, after the double-underscore run ends. They
	 * stay in the same overall ordering, so they interleave with other prefixed runs by spelling.
	 */
	public static final int actionbar = 0x7f020073;

	public static final int baqua = 0x7f020074;

	public static final int bbluebutton = 0x7f020075;

	public static final int bgraybutton = 0x7f020076;

	public static final int btestbutton = 0x7f020077;

	/**
	 * Every name in this group shares the btn_ prefix, and the group sorts after the single-word b
	 * names above it.
	 */
	public static final int btn_cancel = 0x7f020078;

	public static final int btn_facebook_login = 0x7f020079;

	public static final int btn_golfcourse = 0x7f02007a;

	public static final int btn_green = 0x7f02007b;

	public static final int btn_history = 0x7f02007c;

	public static final int btn_jointbtn = 0x7f02007d;

	public static final int btn_news = 0x7f02007e;

	public static final int btn_special = 0x7f02007f;

	public static final int btn_submit = 0x7f020080;

	public static final int calendar_bg_selector = 0x7f020081;

	/**
	 * This run of entries shares one long prefix and continues through the blue tooltip set. It
	 * covers button backgrounds, icons, a close image, blank profile pictures and tooltip pieces.
	 */
	public static final int com_facebook_button_background = 0x7f020082;

	public static final int com_facebook_button_icon = 0x7f020083;

	public static final int com_facebook_button_like_background = 0x7f020084;

	public static final int com_facebook_button_like_icon_selected = 0x7f020085;

	public static final int com_facebook_button_login_silver_background = 0x7f020086;

	public static final int com_facebook_button_send_background = 0x7f020087;

	public static final int com_facebook_button_send_icon = 0x7f020088;

	public static final int com_facebook_close = 0x7f020089;

	public static final int com_facebook_profile_picture_blank_portrait = 0x7f02008a;

	public static final int com_facebook_profile_picture_blank_square = 0x7f02008b;

	public static final int com_facebook_tooltip_black_background = 0x7f02008c;

	public static final int com_facebook_tooltip_black_bottomnub = 0x7f02008d;

	public static final int com_facebook_tooltip_black_topnub = 0x7f02008e;

	public static final int com_facebook_tooltip_black_xout = 0x7f02008f;

	public static final int com_facebook_tooltip_blue_background = 0x7f020090;

	public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020091;

	public static final int com_facebook_tooltip_blue_topnub = 0x7f020092;

	public static final int com_facebook_tooltip_blue_xout = 0x7f020093;

	/**
	 * The sign-in button names come in icon and text halves. Each half lists its disabled, focus,
	 * normal and pressed states in dark and light forms.
	 */
	public static final int common_signin_btn_icon_dark = 0x7f020094;

	public static final int common_signin_btn_icon_disabled_dark = 0x7f020095;

	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020096;

	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020097;

	public static final int common_signin_btn_icon_disabled_light = 0x7f020098;

	public static final int common_signin_btn_icon_focus_dark = 0x7f020099;

	public static final int common_signin_btn_icon_focus_light = 0x7f02009a;

	public static final int common_signin_btn_icon_light = 0x7f02009b;

	public static final int common_signin_btn_icon_normal_dark = 0x7f02009c;

	public static final int common_signin_btn_icon_normal_light = 0x7f02009d;

	public static final int common_signin_btn_icon_pressed_dark = 0x7f02009e;

	public static final int common_signin_btn_icon_pressed_light = 0x7f02009f;

	public static final int common_signin_btn_text_dark = 0x7f0200a0;

	public static final int common_signin_btn_text_disabled_dark = 0x7f0200a1;

	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200a2;

	public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200a3;

	public static final int common_signin_btn_text_disabled_light = 0x7f0200a4;

	public static final int common_signin_btn_text_focus_dark = 0x7f0200a5;

	public static final int common_signin_btn_text_focus_light = 0x7f0200a6;

	public static final int common_signin_btn_text_light = 0x7f0200a7;

	public static final int common_signin_btn_text_normal_dark = 0x7f0200a8;

	public static final int common_signin_btn_text_normal_light = 0x7f0200a9;

	public static final int common_signin_btn_text_pressed_dark = 0x7f0200aa;

	public static final int common_signin_btn_text_pressed_light = 0x7f0200ab;

	/**
	 * The custom tab indicator comes first, followed by its divider and its focused, selected and
	 * unselected states. The combined selected and unselected variants sort after their plain
	 * forms.
	 */
	public static final int custom_tab_indicator = 0x7f0200ac;

	public static final int custom_tab_indicator_divider = 0x7f0200ad;

	public static final int custom_tab_indicator_focused = 0x7f0200ae;

	public static final int custom_tab_indicator_selected = 0x7f0200af;

	public static final int custom_tab_indicator_selected_focused = 0x7f0200b0;

	public static final int custom_tab_indicator_selected_pressed = 0x7f0200b1;

	public static final int custom_tab_indicator_unselected = 0x7f0200b2;

	public static final int custom_tab_indicator_unselected_focused = 0x7f0200b3;

	public static final int custom_tab_indicator_unselected_pressed = 0x7f0200b4;

	/**
	 * The short app image names resume here and run up to home.
	 */
	public static final int enter = 0x7f0200b5;

	public static final int facebook = 0x7f0200b6;

	public static final int flag = 0x7f0200b7;

	public static final int frame612 = 0x7f0200b8;

	public static final int gbutton = 0x7f0200b9;

	public static final int gfacebook = 0x7f0200ba;

	public static final int gjointbtn = 0x7f0200bb;

	public static final int glogin = 0x7f0200bc;

	public static final int glogout = 0x7f0200bd;

	public static final int golf = 0x7f0200be;

	public static final int golfcourse = 0x7f0200bf;

	public static final int gpassword = 0x7f0200c0;

	public static final int gplaygolf = 0x7f0200c1;

	public static final int graybtn = 0x7f0200c2;

	public static final int graybutton = 0x7f0200c3;

	public static final int grecord = 0x7f0200c4;

	public static final int greenbox = 0x7f0200c5;

	public static final int greenbtn = 0x7f0200c6;

	public static final int greenbutton = 0x7f0200c7;

	public static final int gsalegolf = 0x7f0200c8;

	public static final int gsignup = 0x7f0200c9;

	public static final int gtestbg = 0x7f0200ca;

	public static final int gtestbutton = 0x7f0200cb;

	public static final int guser = 0x7f0200cc;

	public static final int guserdata = 0x7f0200cd;

	public static final int home = 0x7f0200ce;

	/**
	 * The ic_ names sort here, before "icon", because an underscore sorts before a letter.
	 */
	public static final int ic_cab_done_holo = 0x7f0200cf;

	public static final int ic_cab_done_holo_light = 0x7f0200d0;

	public static final int ic_menu_moreoverflow_normal_holo_dark = 0x7f0200d2;

	public static final int ic_menu_moreoverflow_normal_holo_light = 0x7f0200d3;

	public static final int ic_menu_refresh = 0x7f0200d4;

	public static final int ic_plusone_medium_off_client = 0x7f0200d5;

	public static final int ic_plusone_small_off_client = 0x7f0200d6;

	public static final int ic_plusone_standard_off_client = 0x7f0200d7;

	public static final int ic_plusone_tall_off_client = 0x7f0200d8;

	public static final int ic_popup_sync_1 = 0x7f0200d9;

	public static final int icon = 0x7f0200da;

	public static final int in = 0x7f0200db;

	public static final int like = 0x7f0200dc;

	public static final int list_textcolor = 0x7f0200dd;

	public static final int location = 0x7f0200de;

	public static final int login = 0x7f0200df;

	public static final int logout = 0x7f0200e0;

	public static final int matchapp = 0x7f0200e1;

	/**
	 * The messenger bubble and button names sit together. The bubbles come in large and small
	 * sizes, each in blue and white.
	 */
	public static final int messenger_bubble_large_blue = 0x7f0200e2;

	public static final int messenger_bubble_large_white = 0x7f0200e3;

	public static final int messenger_bubble_small_blue = 0x7f0200e4;

	public static final int messenger_bubble_small_white = 0x7f0200e5;

	public static final int messenger_button_blue_bg_round = 0x7f0200e6;

	public static final int messenger_button_blue_bg_selector = 0x7f0200e7;

	public static final int messenger_button_send_round_shadow = 0x7f0200e8;

	public static final int messenger_button_white_bg_round = 0x7f0200e9;

	public static final int messenger_button_white_bg_selector = 0x7f0200ea;

	/**
	 * More single-word image names follow. Entries with a trailing digit, such as ok2, sort
	 * directly after their base name.
	 */
	public static final int news = 0x7f0200eb;

	public static final int next = 0x7f0200ec;

	public static final int no = 0x7f0200ed;

	public static final int ok = 0x7f0200ee;

	public static final int ok2 = 0x7f0200ef;

	public static final int paper = 0x7f0200f0;

	public static final int password = 0x7f0200f1;

	public static final int phone = 0x7f0200f2;

	public static final int playgolf = 0x7f0200f3;

	public static final int record = 0x7f0200f4;

	public static final int redbox = 0x7f0200f5;

	public static final int ribbon = 0x7f0200f6;

	public static final int ribbon5 = 0x7f0200f7;

	public static final int roundborder = 0x7f0200f8;

	public static final int roundborderpressed = 0x7f0200f9;

	public static final int roundborderselector = 0x7f0200fa;

	/**
	 * The roundbox variants are ordered roundbox, roundbox2, roundbox_bottom and roundbox_top,
	 * because a digit sorts before an underscore.
	 */
	public static final int roundbox = 0x7f0200fb;

	public static final int roundbox2 = 0x7f0200fc;

	public static final int roundbox_bottom = 0x7f0200fd;

	public static final int roundbox_top = 0x7f0200fe;

	public static final int sale = 0x7f0200ff;

	public static final int salegolf = 0x7f020100;

	public static final int sidebarborder = 0x7f020101;

	public static final int signup = 0x7f020102;

	public static final int spinner = 0x7f020103;

	public static final int splash = 0x7f020104;

	public static final int star01 = 0x7f020105;

	public static final int star02 = 0x7f020106;

	public static final int testbar = 0x7f020107;

	/**
	 * Each togglebtn name has a checked image and a selector. The "2" set sorts between the plain
	 * name and its checked form.
	 */
	public static final int togglebtn = 0x7f020108;

	public static final int togglebtn2 = 0x7f020109;

	public static final int togglebtn2checked = 0x7f02010a;

	public static final int togglebtn2selector = 0x7f02010b;

	public static final int togglebtnchecked = 0x7f02010c;

	public static final int togglebtnselector = 0x7f02010d;

	public static final int user = 0x7f02010e;

	public static final int userdata = 0x7f02010f;

	/**
	 * The last prefixed run holds tab indicator states, in selected and unselected forms that are
	 * each focused, plain or pressed.
	 */
	public static final int vpi__tab_indicator = 0x7f020110;

	public static final int vpi__tab_selected_focused_holo = 0x7f020111;

	public static final int vpi__tab_selected_holo = 0x7f020112;

	public static final int vpi__tab_selected_pressed_holo = 0x7f020113;

	public static final int vpi__tab_unselected_focused_holo = 0x7f020114;

	public static final int vpi__tab_unselected_holo = 0x7f020115;

	public static final int vpi__tab_unselected_pressed_holo = 0x7f020116;

	/**
	 * This is the final and largest value, one past the last vpi__ entry.
	 */
	public static final int widget_container_title_background = 0x7f020117;
}
