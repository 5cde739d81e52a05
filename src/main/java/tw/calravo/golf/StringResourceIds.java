/*
 * Maps names to fixed int values, with one public static final field per name, so other code can
 * refer to a number by a readable identifier instead of a literal. Two kinds of field sit side by
 * side. Most carry their value in the declaration and are compile-time constants. The rest are
 * declared blank and get their value in the static initializer at the end of the class. No field
 * changes after class initialization and no field depends on another, so the only ordering rule is
 * that the static block assigns each blank field before any reader sees it.
 */
package tw.calravo.golf;

/**
 * The class is final and holds only static members. No constructor is declared, so the implicit
 * one still exists, but an instance would hold no state of its own; all access goes through the
 * class name.
 */
public final class StringResourceIds
{
	/**
	 * A blank final whose value is supplied at the top of the static block, not here. It has no
	 * constant initializer, so it is not a constant variable and cannot appear as a case label or
	 * annotation value. Each read from another class goes through the field at run time, and the
	 * first such read triggers initialization of this class.
	 */
	public static final int about;
	/**
	 * A constant variable: the Java compiler folds this value into every class that references it.
	 * Changing the number here therefore takes effect in those classes only once they are
	 * recompiled too. Reading it also does not force this class to initialize.
	 */
	public static final int abs__action_bar_home_description=2131034163;
	public static final int abs__action_bar_up_description=2131034164;
	public static final int abs__action_menu_overflow_description=2131034165;
	public static final int abs__action_mode_done=2131034166;
	public static final int abs__activity_chooser_view_see_all=2131034167;
	public static final int abs__activitychooserview_choose_application=2131034168;
	/**
	 * These numbers do not follow name order: clear is 2131034173, query is 2131034172, search is
	 * 2131034171 and submit is 2131034174. No code should derive one of them from a neighbour by
	 * adding or subtracting.
	 */
	public static final int abs__searchview_description_clear=2131034173;
	public static final int abs__searchview_description_query=2131034172;
	public static final int abs__searchview_description_search=2131034171;
	public static final int abs__searchview_description_submit=2131034174;
	public static final int abs__searchview_description_voice=2131034175;
	public static final int abs__shareactionprovider_share_with=2131034169;
	public static final int abs__shareactionprovider_share_with_application=2131034170;
	public static final int account=2131034309;
	public static final int activate=2131034232;
	/**
	 * activate_wait and activateerror are blank finals, set in the static block to 2131034263 and
	 * 2131034321. Neither is numerically adjacent to activate, which is 2131034232.
	 */
	public static final int activate_wait;
	public static final int activateerror;
	public static final int addevent=2131034302;
	public static final int addeventhint=2131034303;
	public static final int address2error=2131034387;
	public static final int addresserror=2131034386;
	public static final int allcategory=2131034341;
	public static final int alreadysub=2131034329;
	public static final int answerquestionserror=2131034317;
	public static final int app_name=2131034176;
	public static final int auth_client_needs_enabling_title=2131034158;
	public static final int auth_client_needs_installation_title=2131034159;
	public static final int auth_client_needs_update_title=2131034160;
	public static final int auth_client_play_services_err_notification_msg=2131034161;
	public static final int auth_client_requested_by_msg=2131034162;
	public static final int auth_client_using_bad_version_title=2131034157;
	public static final int backnewbtn=2131034244;
	public static final int birthdayerror=2131034385;
	public static final int bonus=2131034359;
	public static final int btn_add=2131034180;
	public static final int btn_agree_reg=2131034337;
	public static final int btn_browse=2131034255;
	/**
	 * btn_buy, btn_cancel and btn_close are assigned in the static block to 2131034330, 2131034179
	 * and 2131034178. Unlike btn_add beside them, they cannot be used as switch case labels.
	 */
	public static final int btn_buy;
	public static final int btn_cancel;
	public static final int btn_close;
	public static final int btn_delete=2131034182;
	public static final int btn_exit=2131034336;
	public static final int btn_forget=2131034361;
	public static final int btn_hami=2131034251;
	public static final int btn_learn=2131034351;
	public static final int btn_login=2131034360;
	public static final int btn_match=2131034249;
	public static final int btn_more=2131034304;
	public static final int btn_more_test=2131034305;
	public static final int btn_nextmonth=2131034297;
	public static final int btn_no=2131034196;
	public static final int btn_no2=2131034354;
	/**
	 * btn_ok is assigned 2131034316 in the static block, while okbtn further down is an inline
	 * constant of 2131034231. The two names hold different values.
	 */
	public static final int btn_ok;
	public static final int btn_phone=2131034252;
	public static final int btn_prevmonth=2131034296;
	public static final int btn_report=2131034184;
	public static final int btn_retest=2131034352;
	public static final int btn_save=2131034181;
	public static final int btn_send=2131034314;
	public static final int btn_signup=2131034362;
	public static final int btn_smart=2131034250;
	public static final int btn_submit;
	public static final int btn_subscribe=2131034191;
	public static final int btn_test=2131034254;
	public static final int btn_unsubscribe=2131034194;
	public static final int btn_yes=2131034197;
	public static final int btn_yes2=2131034353;
	public static final int calendarlist_wait=2131034258;
	public static final int cancelBtn=2131034243;
	/**
	 * cancelReason through cancelReason3 hold four consecutive values, 2131034268 to 2131034271.
	 * The declarations are independent, so that sequence holds only as long as each literal is
	 * kept in step.
	 */
	public static final int cancelReason=2131034268;
	public static final int cancelReason1=2131034269;
	public static final int cancelReason2=2131034270;
	public static final int cancelReason3=2131034271;
	public static final int cancelreg=2131034367;
	public static final int changelog;
	public static final int changelog_full_title=2131034298;
	public static final int changelog_ok_button=2131034300;
	public static final int changelog_show_full=2131034301;
	public static final int changelog_title=2131034299;
	public static final int changepassword;
	public static final int close;
	/**
	 * The com_facebook_ names sit at the low end of the values, from 2131034113 to 2131034128
	 * within this group. messenger_send_button_text, at 2131034112, lies below them and is the
	 * smallest value in the class.
	 */
	public static final int com_facebook_image_download_unknown_error=2131034126;
	public static final int com_facebook_internet_permission_error_message=2131034124;
	public static final int com_facebook_internet_permission_error_title=2131034123;
	public static final int com_facebook_like_button_liked=2131034114;
	public static final int com_facebook_like_button_not_liked=2131034113;
	public static final int com_facebook_loading=2131034122;
	public static final int com_facebook_loginview_cancel_action=2131034121;
	public static final int com_facebook_loginview_log_in_button=2131034116;
	public static final int com_facebook_loginview_log_in_button_long=2131034117;
	public static final int com_facebook_loginview_log_out_action=2131034120;
	public static final int com_facebook_loginview_log_out_button=2131034115;
	public static final int com_facebook_loginview_logged_in_as=2131034118;
	public static final int com_facebook_loginview_logged_in_using_facebook=2131034119;
	public static final int com_facebook_send_button_text=2131034128;
	public static final int com_facebook_share_button_text=2131034127;
	public static final int com_facebook_tooltip_default=2131034125;
	/**
	 * The common_google_play_services_ group runs from 2131034137 to 2131034154, but not in name
	 * order. install_title is 2131034137 while enable_title is 2131034141, so sorting these fields
	 * by name does not sort them by value.
	 */
	public static final int common_google_play_services_enable_button=2131034143;
	public static final int common_google_play_services_enable_text=2131034142;
	public static final int common_google_play_services_enable_title=2131034141;
	public static final int common_google_play_services_install_button=2131034140;
	public static final int common_google_play_services_install_text_phone=2131034138;
	public static final int common_google_play_services_install_text_tablet=2131034139;
	public static final int common_google_play_services_install_title=2131034137;
	public static final int common_google_play_services_invalid_account_text=2131034149;
	public static final int common_google_play_services_invalid_account_title=2131034148;
	public static final int common_google_play_services_network_error_text=2131034147;
	public static final int common_google_play_services_network_error_title=2131034146;
	public static final int common_google_play_services_unknown_issue=2131034150;
	public static final int common_google_play_services_unsupported_date_text=2131034153;
	public static final int common_google_play_services_unsupported_text=2131034152;
	public static final int common_google_play_services_unsupported_title=2131034151;
	public static final int common_google_play_services_update_button=2131034154;
	public static final int common_google_play_services_update_text=2131034145;
	public static final int common_google_play_services_update_title=2131034144;
	public static final int common_signin_button_text=2131034155;
	public static final int common_signin_button_text_long=2131034156;
	/**
	 * crittercism and customer are blank finals. Their values, 2131034274 and 2131034200, are set
	 * in the static block, like every other field here declared without an initializer.
	 */
	public static final int crittercism;
	public static final int customer;
	public static final int day=2131034382;
	public static final int day_name_format=2131034129;
	public static final int dialog_title=2131034132;
	public static final int email=2131034202;
	public static final int emailerr;
	public static final int emptystr1=2131034253;
	public static final int enddate=2131034331;
	public static final int eula;
	public static final int eulawording1=2131034224;
	public static final int eulawording2=2131034225;
	public static final int examlist_wait=2131034259;
	public static final int exitstr=2131034211;
	public static final int facebook=2131034209;
	public static final int facebook_app_id=2131034177;
	public static final int faq=2131034201;
	public static final int feedback=2131034195;
	public static final int female=2131034378;
	public static final int fillinprofile;
	public static final int free=2131034311;
	/**
	 * A blank final set to 2131034295 in the static block. Code that needs to branch on it must
	 * compare with if-else rather than a switch.
	 */
	public static final int gcmsenderid;
	public static final int gooffical=2131034282;
	public static final int grade00=2131034349;
	public static final int inapp_failure=2131034308;
	public static final int invalid_date=2131034130;
	public static final int jointmember=2131034391;
	public static final int later=2131034135;
	/**
	 * login, login_wait, loginerror, logingoogleplayfirst and logout are all set in the static
	 * block. loginsuccess, declared among them, is the only one of these six with an inline
	 * constant.
	 */
	public static final int login;
	public static final int login_wait;
	public static final int loginerror;
	public static final int logingoogleplayfirst;
	public static final int loginsuccess=2131034365;
	public static final int logout;
	public static final int mainactivity_wait=2131034368;
	public static final int mainmenu_error=2131034345;
	public static final int mainmenu_favorite=2131034346;
	public static final int mainmenu_history=2131034344;
	public static final int mainmenu_learn=2131034342;
	public static final int mainmenu_test=2131034343;
	public static final int makequestions_wait=2131034256;
	public static final int male=2131034377;
	public static final int marked=2131034185;
	public static final int marketurl;
	public static final int matchreg=2131034273;
	/**
	 * matchsubwording1 to matchsubwording4 take 2131034238 to 2131034241 in order. subscribeBtn,
	 * cancelBtn and backnewbtn follow directly at 2131034242 to 2131034244.
	 */
	public static final int matchsubwording1=2131034238;
	public static final int matchsubwording2=2131034239;
	public static final int matchsubwording3=2131034240;
	public static final int matchsubwording4=2131034241;
	public static final int member;
	public static final int membercenter;
	public static final int memberonly=2131034318;
	public static final int memberstr1=2131034189;
	public static final int memberstr2=2131034190;
	public static final int memberstr3=2131034192;
	public static final int memberstr4=2131034193;
	public static final int membertypekey;
	public static final int messenger_send_button_text=2131034112;
	public static final int mobilecloudcustomer=2131034210;
	public static final int mobilecloudemail=2131034347;
	public static final int month=2131034381;
	public static final int month_name_format=2131034131;
	public static final int msisdn=2131034218;
	public static final int msisdnHint=2131034221;
	public static final int msisdnerror;
	public static final int name=2131034356;
	public static final int nameHint=2131034357;
	public static final int nameerror;
	public static final int networkerror=2131034335;
	public static final int newslist_wait=2131034257;
	public static final int newtest=2131034340;
	public static final int newuserwording1=2131034226;
	public static final int newuserwording2=2131034227;
	public static final int newuserwording3=2131034228;
	public static final int newuserwording4=2131034229;
	public static final int newversion;
	public static final int no_thanks=2131034136;
	public static final int noconnection;
	public static final int nologinerror=2131034371;
	public static final int nonmember;
	public static final int notice;
	public static final int okbtn=2131034231;
	public static final int onlycht=2131034279;
	public static final int onlyfet=2131034281;
	public static final int onlytwm=2131034280;
	public static final int packagename=2131034275;
	public static final int passworderr;
	public static final int payment=2131034285;
	/**
	 * payment00 to payment08 are blank finals whose static-block values run from 2131034286 to
	 * 2131034294, directly after payment at 2131034285. Suffix and value step together: payment03
	 * is 2131034285 + 4 = 2131034289.
	 */
	public static final int payment00;
	public static final int payment01;
	public static final int payment02;
	public static final int payment03;
	public static final int payment04;
	public static final int payment05;
	public static final int payment06;
	public static final int payment07;
	public static final int payment08;
	public static final int periodmember;
	public static final int phone=2131034204;
	public static final int phonenumberkey=2131034247;
	public static final int pin=2131034220;
	public static final int pinHint=2131034219;
	public static final int process_wait;
	public static final int profile;
	public static final int profilefinish=2131034388;
	public static final int profilesuccess;
	public static final int query_wait=2131034260;
	public static final int questionscount=2131034199;
	public static final int range1=2131034350;
	public static final int rate=2131034134;
	public static final int rate_message=2131034133;
	public static final int rating;
	public static final int refresh=2131034339;
	public static final int regandfreetrial=2131034222;
	public static final int regerror;
	public static final int register;
	public static final int register_wait;
	public static final int regmail;
	public static final int replyto=2131034315;
	public static final int resendbtn=2131034245;
	public static final int resendpin;
	public static final int resendwording1=2131034246;
	public static final int selectdatefirst=2131034306;
	public static final int servicetime=2131034203;
	public static final int signup;
	public static final int smartinstall=2131034283;
	public static final int speech_unsupport=2131034355;
	public static final int starttest=2131034213;
	public static final int store;
	public static final int subscribeBtn=2131034242;
	public static final int subscribeerror;
	public static final int subscribesuccess;
	/**
	 * subwording1 to subwording5 step by one from 2131034233 to 2131034237, just after activate at
	 * 2131034232.
	 */
	public static final int subwording1=2131034233;
	public static final int subwording2=2131034234;
	public static final int subwording3=2131034235;
	public static final int subwording4=2131034236;
	public static final int subwording5=2131034237;
	public static final int syserror;
	public static final int testexitstr=2131034212;
	public static final int trueanswer=2131034198;
	public static final int twm_inapp_failure=2131034217;
	public static final int twm_sso_failure=2131034214;
	public static final int twm_sso_failure_with_desc=2131034215;
	public static final int twm_sso_user_invalid=2131034216;
	public static final int unsubcancelBtn=2131034267;
	public static final int unsubscribeBtn=2131034266;
	public static final int unsubscribesuccess;
	/**
	 * unsubwording1 and unsubwording2 hold 2131034264 and 2131034265. unsubscribeBtn and
	 * unsubcancelBtn follow immediately at 2131034266 and 2131034267.
	 */
	public static final int unsubwording1=2131034264;
	public static final int unsubwording2=2131034265;
	public static final int unsupport_operator=2131034272;
	public static final int updatenow;
	public static final int useraddr=2131034384;
	public static final int userbirthday=2131034379;
	public static final int userinput;
	public static final int usermail=2131034376;
	public static final int username=2131034358;
	public static final int userphone=2131034383;
	public static final int userpk=2131034338;
	public static final int usertype=2131034284;
	public static final int version=2131034205;
	public static final int versioncheck=2131034206;
	public static final int versioncompare=2131034230;
	/**
	 * This is the last declared field. Across the class the values span from 2131034112 for
	 * messenger_send_button_text to 2131034392 for fillinprofile, which is assigned in the static
	 * block.
	 */
	public static final int year=2131034380;

	/**
	 * Runs once, when the class is first initialized, and assigns every blank final declared
	 * above. The compiler rejects the class if any blank final is left unassigned here or assigned
	 * twice. The assignments read nothing else, so their order inside the block does not matter.
	 */
	static
	{
		// Assignments follow alphabetical name order, matching the declaration order above, which
		// makes a missing one easy to spot. A new blank field needs its own line here, or the
		// class will not compile.
		about=2131034348;
		activate_wait=2131034263;
		activateerror=2131034321;
		btn_buy=2131034330;
		btn_cancel=2131034179;
		btn_close=2131034178;
		btn_ok=2131034316;
		btn_submit=2131034307;
		changelog=2131034207;
		changepassword=2131034389;
		close=2131034183;
		crittercism=2131034274;
		customer=2131034200;
		emailerr=2131034363;
		eula=2131034187;
		fillinprofile=2131034392;
		gcmsenderid=2131034295;
		login=2131034373;
		login_wait=2131034364;
		loginerror=2131034372;
		logingoogleplayfirst=2131034310;
		logout=2131034374;
		marketurl=2131034276;
		member=2131034333;
		membercenter=2131034188;
		membertypekey=2131034248;
		msisdnerror=2131034326;
		nameerror=2131034327;
		newversion=2131034312;
		noconnection=2131034278;
		nonmember=2131034332;
		notice=2131034223;
		passworderr=2131034370;
		payment00=2131034286;
		payment01=2131034287;
		payment02=2131034288;
		payment03=2131034289;
		payment04=2131034290;
		payment05=2131034291;
		payment06=2131034292;
		payment07=2131034293;
		payment08=2131034294;
		periodmember=2131034334;
		process_wait=2131034261;
		profile=2131034390;
		profilesuccess=2131034366;
		rating=2131034208;
		regerror=2131034323;
		register=2131034186;
		register_wait=2131034262;
		regmail=2131034369;
		resendpin=2131034319;
		signup=2131034375;
		store=2131034277;
		subscribeerror=2131034322;
		subscribesuccess=2131034324;
		syserror=2131034320;
		unsubscribesuccess=2131034325;
		updatenow=2131034313;
		// This is the last assignment. Once the block finishes, every field in the class holds its
		// final value and can no longer change.
		userinput=2131034328;
	}
}
