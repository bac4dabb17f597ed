/*
 * Holds integer string resource id constants whose values rise with the ASCII order of their
 * names. Three are blank finals set in the static initializer. Unlike the others, those three are
 * not compile-time constants and are read from this class at run time.
 */
package resources;

public final class StringRes
{
    public static final int abc_action_bar_home_description = 2131951621;

    public static final int abc_action_bar_up_description = 2131951622;

    public static final int abc_action_menu_overflow_description = 2131951623;

    public static final int abc_action_mode_done = 2131951624;

    public static final int abc_activity_chooser_view_see_all = 2131951625;

    public static final int abc_activitychooserview_choose_application = 2131951626;

    public static final int abc_capital_off = 2131951627;

    public static final int abc_capital_on = 2131951628;

    public static final int abc_search_hint = 2131951639;

    public static final int abc_searchview_description_clear = 2131951640;

    public static final int abc_searchview_description_query = 2131951641;

    public static final int abc_searchview_description_search = 2131951642;

    public static final int abc_searchview_description_submit = 2131951643;

    public static final int abc_searchview_description_voice = 2131951644;

    public static final int abc_shareactionprovider_share_with = 2131951645;

    public static final int abc_shareactionprovider_share_with_application = 2131951646;

    public static final int abc_toolbar_collapse_description = 2131951647;

    /**
     * Blank final assigned in the static block together with crop_image_activity_title. Their two
     * values sit just below crop_image_menu_crop.
     */
    public static final int crop_image_activity_no_permissions;

    public static final int crop_image_activity_title;

    /**
     * The six crop_image_menu strings take the consecutive values 2131951728 to 2131951733.
     */
    public static final int crop_image_menu_crop = 2131951728;

    public static final int crop_image_menu_flip = 2131951729;

    public static final int crop_image_menu_flip_horizontally = 2131951730;

    public static final int crop_image_menu_flip_vertically = 2131951731;

    public static final int crop_image_menu_rotate_left = 2131951732;

    public static final int crop_image_menu_rotate_right = 2131951733;

    public static final int pick_image_intent_chooser_title;

    public static final int search_menu_title = 2131952234;

    public static final int status_bar_notification_info_overflow = 2131952258;

    /**
     * Runs once at class initialization. Each of the three blank finals must be assigned exactly
     * once here, or the class does not compile.
     */
    static
    {
        crop_image_activity_no_permissions = 2131951726;
        crop_image_activity_title = 2131951727;
        pick_image_intent_chooser_title = 2131952114;
    }
}
