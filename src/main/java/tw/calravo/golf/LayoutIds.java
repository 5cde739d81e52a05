/*
 * Maps each layout name to a fixed int id so code can pass a layout by number. The class has no
 * methods and no mutable state, and every field is a public static final int set to a literal.
 * That makes each field a compile-time constant, so Java copies its value into each class that
 * reads it when that class is compiled. The 87 values run without a gap from 2130903040 to
 * 2130903126, and no value is used twice.
 */
package tw.calravo.golf;

/**
 * The class is final and holds only constants, so it is only read, never extended. Because the
 * compiler inlines these numbers, editing a value here reaches a caller only after the caller is
 * also recompiled; until then the caller keeps the old number.
 */
public final class LayoutIds {
	/**
	 * From here down to week the values rise by exactly one per line, from 2130903042 up to
	 * 2130903126. A new layout needs a number that is not already taken, such as 2130903127,
	 * because two names holding the same id could not be told apart by whatever looks the number
	 * up.
	 */
	public static final int abs__action_bar_home = 2130903042;
    public static final int abs__action_bar_tab = 2130903043;
    public static final int abs__action_bar_tab_bar_view = 2130903044;
    public static final int abs__action_bar_title_item = 2130903045;
    public static final int abs__action_menu_item_layout = 2130903046;
    public static final int abs__action_menu_layout = 2130903047;
    public static final int abs__action_mode_bar = 2130903048;
    public static final int abs__action_mode_close_item = 2130903049;
    public static final int abs__activity_chooser_view = 2130903050;
    public static final int abs__activity_chooser_view_list_item = 2130903051;
    public static final int abs__list_menu_item_checkbox = 2130903052;
    public static final int abs__list_menu_item_icon = 2130903053;
    public static final int abs__list_menu_item_radio = 2130903054;
    public static final int abs__popup_menu_item_layout = 2130903055;
    public static final int abs__screen_action_bar = 2130903056;
    public static final int abs__screen_action_bar_overlay = 2130903057;
    public static final int abs__screen_simple = 2130903058;
    public static final int abs__screen_simple_overlay_action_mode = 2130903059;
    public static final int abs__search_dropdown_item_icons_2line = 2130903060;
    public static final int abs__search_view = 2130903061;
    public static final int abs__simple_dropdown_hint = 2130903062;
    public static final int activate = 2130903063;
    public static final int allgolfcourse = 2130903064;
    public static final int allgolfcourse_item = 2130903065;
    public static final int aptgsubscribe = 2130903066;
    public static final int black = 2130903067;
    public static final int changepassword = 2130903068;
    /**
     * The com_facebook_ and messenger_ prefixes belong only to the field names; renaming a field
     * changes how Java code refers to it, not the number it yields.
     */
    public static final int com_facebook_activity_layout = 2130903069;
    public static final int com_facebook_login_fragment = 2130903070;
    public static final int com_facebook_tooltip_bubble = 2130903071;
    public static final int customer = 2130903072;
    public static final int datedialog = 2130903073;
    public static final int dialog = 2130903074;
    public static final int golf = 2130903075;
    public static final int golfcourse = 2130903076;
    public static final int golfcourse_header = 2130903077;
    public static final int golfcourse_item = 2130903078;
    public static final int golfcourse_item2 = 2130903079;
    /**
     * Names ending in _bk or _backup get their own distinct values like any other entry; for
     * example, golfcourse_item2 is 2130903079 and golfcourse_item2_bk is 2130903080.
     */
    public static final int golfcourse_item2_bk = 2130903080;
    public static final int golfcourse_item3 = 2130903081;
    public static final int golfcourse_item4 = 2130903082;
    public static final int golfcourseinfo = 2130903083;
    public static final int golforder = 2130903084;
    public static final int golforder2 = 2130903085;
    public static final int golforder_bk = 2130903086;
    public static final int golforder_item = 2130903087;
    public static final int golforder_item2 = 2130903088;
    public static final int golforder_item_bk = 2130903089;
    public static final int golforderinfo = 2130903090;
    public static final int golforderinfo2 = 2130903091;
    public static final int golfspecial = 2130903092;
    public static final int golfspecial_item = 2130903093;
    public static final int login = 2130903094;
    public static final int member2 = 2130903095;
    public static final int messenger_button_send_blue_large = 2130903096;
    public static final int messenger_button_send_blue_round = 2130903097;
    public static final int messenger_button_send_blue_small = 2130903098;
    public static final int messenger_button_send_white_large = 2130903099;
    public static final int messenger_button_send_white_round = 2130903100;
    public static final int messenger_button_send_white_small = 2130903101;
    public static final int month = 2130903102;
    public static final int namedialog = 2130903103;
    public static final int news = 2130903104;
    public static final int news_item = 2130903105;
    public static final int news_item_bk = 2130903106;
    public static final int newsdialog = 2130903107;
    public static final int newsinfo = 2130903108;
    public static final int newsinfo_backup = 2130903109;
    public static final int newuser = 2130903110;
    public static final int notice = 2130903111;
    public static final int order = 2130903112;
    public static final int profile = 2130903113;
    public static final int register = 2130903114;
    public static final int register2 = 2130903115;
    public static final int sherlock_spinner_dropdown_item = 2130903116;
    public static final int sherlock_spinner_item = 2130903117;
    public static final int spinner_item = 2130903118;
    public static final int splash = 2130903119;
    public static final int subscribe = 2130903120;
    public static final int time = 2130903121;
    public static final int time_item = 2130903122;
    public static final int timedialog = 2130903123;
    public static final int unsubscribe = 2130903124;
    public static final int web = 2130903125;
    public static final int week = 2130903126;
    /**
     * about and about_entry carry the two lowest values, 2130903040 and 2130903041, even though
     * they are declared last. Declaration order has no effect on any value, so lines can be
     * reordered as long as each number stays with its name.
     */
    public static final int about = 2130903040;
    public static final int about_entry = 2130903041;
}
