/*
 * Gives each view a fixed int id, kept apart from the layout numbers in LayoutIds. All 256 values
 * lie between 2131427328 (abs__home) and 2131427583 (unsubscribeBtn), which is above LayoutIds'
 * highest value of 2130903126, so no number appears in both classes. The class keeps no state and
 * has no methods, and callers read its public static final fields directly. Each field is a
 * compile-time constant, so its number is copied into the reading class when that class is
 * compiled, and changing a value here means rebuilding those classes.
 */
package tw.calravo.golf;

/**ID與程式內掛鉤(findViewById)的變數的對照表
 * 
 */
public final class ViewIds {
	/**
	 * Line order does not follow value order. abs__action_bar is 2131427384, while
	 * abs__action_bar_container on the next line is 2131427383, so finding a free or clashing
	 * number means comparing values, not positions.
	 */
	public static final int abs__action_bar = 2131427384;
    public static final int abs__action_bar_container = 2131427383;
    public static final int abs__action_bar_subtitle = 2131427369;
    public static final int abs__action_bar_title = 2131427368;
    public static final int abs__action_context_bar = 2131427385;
    public static final int abs__action_menu_divider = 2131427330;
    public static final int abs__action_menu_presenter = 2131427331;
    /**
     * ViewIds.abs__action_mode_bar (2131427389) and LayoutIds.abs__action_mode_bar (2130903048)
     * share a name but not a number. Both are plain int, so taking the constant from the wrong
     * class still compiles, and the wrong id is passed on without any warning.
     */
    public static final int abs__action_mode_bar = 2131427389;
    public static final int abs__action_mode_bar_stub = 2131427388;
    public static final int abs__action_mode_close_button = 2131427372;
    public static final int abs__activity_chooser_view_content = 2131427373;
    public static final int abs__checkbox = 2131427380;
    public static final int abs__content = 2131427386;
    public static final int abs__default_activity_button = 2131427376;
    public static final int abs__expand_activities_button = 2131427374;
    public static final int abs__home = 2131427328;
    public static final int abs__icon = 2131427378;
    public static final int abs__image = 2131427375;
    public static final int abs__imageButton = 2131427370;
    public static final int abs__list_item = 2131427377;
    public static final int abs__progress_circular = 2131427332;
    public static final int abs__progress_horizontal = 2131427333;
    public static final int abs__radio = 2131427381;
    public static final int abs__search_badge = 2131427392;
    public static final int abs__search_bar = 2131427391;
    public static final int abs__search_button = 2131427393;
    public static final int abs__search_close_btn = 2131427398;
    public static final int abs__search_edit_frame = 2131427394;
    public static final int abs__search_go_btn = 2131427400;
    public static final int abs__search_mag_icon = 2131427395;
    public static final int abs__search_plate = 2131427396;
    public static final int abs__search_src_text = 2131427397;
    public static final int abs__search_voice_btn = 2131427401;
    public static final int abs__shortcut = 2131427382;
    public static final int abs__split_action_bar = 2131427387;
    public static final int abs__submit_area = 2131427399;
    public static final int abs__textButton = 2131427371;
    public static final int abs__title = 2131427379;
    public static final int abs__up = 2131427329;
    /**
     * automatic, display_always and never_display hold 2131427334 to 2131427336, and large, normal
     * and small continue at 2131427337 to 2131427339, so these six names fill one unbroken run of
     * values.
     */
    public static final int automatic = 2131427334;
    public static final int bottom = 2131427346;
    public static final int box_count = 2131427343;
    public static final int button = 2131427344;
    public static final int button1 = 2131427457;
    public static final int calendar_view = 2131427449;
    public static final int center = 2131427349;
    /**
     * The seven com_facebook_ entries together hold 2131427437 to 2131427443, but in a different
     * order from the one listed; for example, com_facebook_body_frame is 2131427439 and
     * com_facebook_fragment_container is 2131427437.
     */
    public static final int com_facebook_body_frame = 2131427439;
    public static final int com_facebook_button_xout = 2131427441;
    public static final int com_facebook_fragment_container = 2131427437;
    public static final int com_facebook_login_activity_progress_bar = 2131427438;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427443;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131427442;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427440;
    public static final int disableHome = 2131427361;
    public static final int display_always = 2131427335;
    public static final int edit_query = 2131427390;
    public static final int eula = 2131427576;
    public static final int eulawording1 = 2131427532;
    public static final int hybrid = 2131427355;
    public static final int imageView1 = 2131427574;
    public static final int imageView4 = 2131427402;
    public static final int inline = 2131427347;
    public static final int large = 2131427337;
    public static final int left = 2131427350;
    public static final int linearLayout1 = 2131427498;
    public static final int listMode = 2131427359;
    public static final int messenger_send_button = 2131427519;
    public static final int msisdnenter = 2131427529;
    public static final int never_display = 2131427336;
    public static final int none = 2131427352;
    public static final int normal = 2131427338;
    public static final int open_graph = 2131427340;
    public static final int page = 2131427341;
    public static final int photo = 2131427460;
    public static final int right = 2131427351;
    public static final int row1 = 2131427459;
    public static final int rdogroup = 2131427414;
    public static final int satellite = 2131427356;
    public static final int scrollView1 = 2131427464;
    public static final int small = 2131427339;
    public static final int standard = 2131427345;
    public static final int tabMode = 2131427360;
    public static final int terrain = 2131427357;
    public static final int textView1 = 2131427403;
    public static final int textView2 = 2131427406;
    public static final int textView3 = 2131427421;
    public static final int textView4 = 2131427422;
    public static final int textView5 = 2131427446;
    public static final int textView6 = 2131427535;
    public static final int top = 2131427348;
    public static final int triangle = 2131427353;
    public static final int underline = 2131427354;
    public static final int unknown = 2131427342;
    public static final int useLogo = 2131427366;
    public static final int wrap_content = 2131427358;
    public static final int View01 = 2131427423;
    public static final int cancelBtn = 2131427424;
    public static final int subBtn = 2131427425;
    public static final int LinearLayout01 = 2131427430;
    public static final int LinearLayout02 = 2131427427;
    /**
     * Java names are case-sensitive, so LinearLayout1 (2131427426) and linearLayout1 (2131427498)
     * are two separate constants with different values. Picking the wrong spelling compiles
     * without error and refers to another view.
     */
    public static final int LinearLayout1 = 2131427426;
    public static final int TextView09 = 2131427581;
    public static final int TextView11 = 2131427580;
    public static final int TextView12 = 2131427579;
    public static final int TextView13 = 2131427578;
    public static final int TextView14 = 2131427577;
    /**
     * TextView01 (2131427462) is a different field from textView1 (2131427403), kept apart only by
     * the capital letter and the leading zero. The same holds for TextView02 (2131427431) and
     * textView2 (2131427406).
     */
    public static final int TextView01 = 2131427462;
    public static final int TextView02 = 2131427431;
    public static final int TextView03 = 2131427428;
    public static final int TextView05 = 2131427434;
    public static final int TextView07 = 2131427486;
    public static final int TextView08 = 2131427480;
    public static final int TextView10 = 2131427481;
    public static final int edt_coupon = 2131427429;
    public static final int edt_password2 = 2131427432;
    public static final int edt_password3 = 2131427435;
    public static final int RelativeLayout1 = 2131427491;
    public static final int TextView06 = 2131427478;
    public static final int account = 2131427502;
    public static final int appemail = 2131427444;
    public static final int appphone = 2131427445;
    public static final int block = 2131427458;
    public static final int bonus = 2131427508;
    public static final int bonuspoints = 2131427476;
    /**
     * btn_minus (2131427546) is one below btn_add (2131427547), even though it is declared after
     * it.
     */
    public static final int btn_add = 2131427547;
    public static final int btn_minus = 2131427546;
    public static final int btn_reg = 2131427575;
    public static final int btn_activate = 2131427405;
    public static final int btn_back = 2131427407;
    public static final int btn_cancel = 2131427485;
    public static final int btn_close = 2131427527;
    public static final int btn_date = 2131427539;
    public static final int btn_direction = 2131427468;
    public static final int btn_facebook = 2131427497;
    public static final int btn_finish = 2131427436;
    public static final int btn_forget = 2131427495;
    public static final int btn_login = 2131427494;
    public static final int btn_order = 2131427465;
    public static final int btn_register = 2131427572;
    public static final int btn_resend = 2131427408;
    public static final int btn_signup = 2131427496;
    public static final int btn_submit = 2131427448;
    public static final int btn_subscribe = 2131427517;
    public static final int btn_time = 2131427540;
    public static final int btn_tologin = 2131427573;
    public static final int btn_unsubscribe = 2131427518;
    public static final int calendar = 2131427447;
    /**
     * cb_zone1 to cb_zone4 hold the consecutive values 2131427563 to 2131427566 in name order,
     * directly after zoneblock (2131427562), so cb_zone1 + 3 equals cb_zone4. Nothing here
     * enforces that spacing, so any arithmetic that relies on it breaks as soon as one value
     * changes.
     */
    public static final int cb_zone1 = 2131427563;
    public static final int cb_zone2 = 2131427564;
    public static final int cb_zone3 = 2131427565;
    public static final int cb_zone4 = 2131427566;
    public static final int chk_eula = 2131427484;
    public static final int chk_notice = 2131427538;
    public static final int date = 2131427523;
    public static final int edt_email = 2131427492;
    public static final int edt_msisdn = 2131427530;
    public static final int edt_name = 2131427522;
    public static final int edt_password = 2131427493;
    public static final int edt_useraddr = 2131427571;
    public static final int edt_username = 2131427554;
    public static final int edt_userphone = 2131427553;
    public static final int emailblock = 2131427501;
    public static final int empty = 2131427419;
    public static final int enddate = 2131427513;
    public static final int enddateblock = 2131427512;
    public static final int eulawording2 = 2131427533;
    public static final int feedbackblock = 2131427489;
    public static final int feteula = 2131427420;
    public static final int help = 2131427514;
    public static final int img_photo = 2131427466;
    public static final int indicator = 2131427451;
    public static final int list = 2131427582;
    public static final int listContainer = 2131427409;
    public static final int msisdn = 2131427505;
    public static final int msisdnblock = 2131427504;
    /**
     * name (2131427367) sits directly below abs__action_bar_title (2131427368) in value, though
     * the two are declared far apart.
     */
    public static final int name = 2131427367;
    public static final int newuserwording4 = 2131427536;
    public static final int pager = 2131427450;
    public static final int pay = 2131427511;
    public static final int payblock = 2131427510;
    public static final int progressContainer = 2131427410;
    public static final int rb_female = 2131427557;
    public static final int rb_male = 2131427556;
    /**
     * rdogroup (2131427414), declared much higher up, is directly followed in value by rdo_all,
     * rdo_north, rdo_middle and rdo_south. These hold 2131427415 to 2131427418 in that order, not
     * in the alphabetical order used in this listing.
     */
    public static final int rdo_all = 2131427415;
    public static final int rdo_middle = 2131427417;
    public static final int rdo_north = 2131427416;
    /**
     * rdo_people is 2131427541, and rdo_people1 to rdo_people4 follow it as 2131427542 to
     * 2131427545. The unnumbered name is a field of its own, not another name for rdo_people1.
     */
    public static final int rdo_people = 2131427541;
    public static final int rdo_people1 = 2131427542;
    public static final int rdo_people2 = 2131427543;
    public static final int rdo_people3 = 2131427544;
    public static final int rdo_people4 = 2131427545;
    public static final int rdo_south = 2131427418;
    /**
     * rdo_status1, rdo_status2 and rdo_status34 take 2131427473, 2131427474 and 2131427475.
     * rdo_status34 is one field with one value, and no rdo_status3 or rdo_status4 is declared.
     */
    public static final int rdo_status1 = 2131427473;
    public static final int rdo_status2 = 2131427474;
    public static final int rdo_status34 = 2131427475;
    public static final int regBtn = 2131427531;
    public static final int smsText = 2131427534;
    /**
     * The sp_ fields are listed alphabetically, but by value sp_year (2131427559), sp_month
     * (2131427560) and sp_day (2131427561) come first. They are followed by sp_county (2131427568)
     * and sp_district (2131427569), with txt_zip (2131427570) right after.
     */
    public static final int sp_county = 2131427568;
    public static final int sp_day = 2131427561;
    public static final int sp_district = 2131427569;
    public static final int sp_month = 2131427560;
    public static final int sp_year = 2131427559;
    public static final int status = 2131427507;
    public static final int statusblock = 2131427506;
    public static final int title = 2131427520;
    public static final int txt_address = 2131427467;
    public static final int txt_appoint = 2131427487;
    public static final int txt_date = 2131427470;
    public static final int txt_desp = 2131427469;
    public static final int txt_eula = 2131427550;
    public static final int txt_feedback = 2131427490;
    public static final int txt_golfcoursename = 2131427411;
    public static final int txt_holes = 2131427413;
    public static final int txt_mail = 2131427551;
    public static final int txt_msisdn = 2131427479;
    public static final int txt_name = 2131427477;
    public static final int txt_people = 2131427483;
    public static final int txt_phone = 2131427412;
    public static final int txt_point = 2131427463;
    public static final int txt_points = 2131427509;
    public static final int txt_price = 2131427482;
    /**
     * txt_price1 to txt_price4 hold 2131427453 to 2131427456 in name order. They come right after
     * txt_zone (2131427452), which is declared at the very end of the class.
     */
    public static final int txt_price1 = 2131427453;
    public static final int txt_price2 = 2131427454;
    public static final int txt_price3 = 2131427455;
    public static final int txt_price4 = 2131427456;
    public static final int txt_reserved = 2131427488;
    public static final int txt_status = 2131427472;
    public static final int txt_time = 2131427471;
    public static final int txt_total = 2131427461;
    public static final int txt_username = 2131427503;
    public static final int txt_zip = 2131427570;
    public static final int type = 2131427524;
    /**
     * unsubscribeBtn (2131427583) and btn_unsubscribe (2131427518) are two separate constants. The
     * same split applies to regBtn (2131427531) and btn_reg (2131427575).
     */
    public static final int unsubscribeBtn = 2131427583;
    public static final int usernameblock = 2131427433;
    public static final int userphone = 2131427552;
    public static final int userpk = 2131427500;
    public static final int userpkblock = 2131427499;
    public static final int version = 2131427515;
    public static final int versionnum = 2131427516;
    public static final int webview = 2131427526;
    public static final int wv_eula = 2131427549;
    public static final int wveula = 2131427537;
    public static final int zoneblock = 2131427562;
    public static final int pin = 2131427404;
    public static final int txt_content = 2131427528;
    public static final int txt_pricetype = 2131427548;
    /**
     * homeAsUp to showTitle hold 2131427362 to 2131427365. Together with disableHome (2131427361)
     * and useLogo (2131427366), which are declared far above, they form one run of six consecutive
     * numbers spread over two places in the file.
     */
    public static final int homeAsUp = 2131427362;
    public static final int showCustom = 2131427363;
    public static final int showHome = 2131427364;
    public static final int showTitle = 2131427365;
    public static final int calendar_grid = 2131427521;
    public static final int category = 2131427525;
    public static final int txt_sn = 2131427555;
    public static final int userbirthday = 2131427558;
    public static final int useraddr = 2131427567;
    /**
     * The final declaration does not hold the largest value; unsubscribeBtn at 2131427583 does. A
     * new id therefore has to be checked against every line rather than taken as one more than the
     * last entry.
     */
    public static final int txt_zone = 2131427452;
}
