/*
 * Holds integer view id constants, one per name, whose values rise in step with the ASCII order of
 * the names, so uppercase names come first. Most get their value in the declaration. Ten are blank
 * finals that receive their value once in the static initializer. Fields initialized with a
 * constant are compile-time constants that other classes copy in when compiled, while the blank
 * finals are read from this class at run time and cannot serve as switch case labels.
 */
package resources;

public final class IdRes
{
    /**
     * Blank final: Java requires exactly one assignment before class initialization ends, and the
     * static block provides it. Dropping that assignment is a compile error.
     */
    public static final int CropOverlayView;

    public static final int CropProgressBar;

    public static final int ImageView_image;

    /**
     * A constant initializer makes this a constant variable, so code reading IdRes.action_bar gets
     * the value inlined. Changing the value here alone does not update callers that are already
     * compiled.
     */
    public static final int action_bar = 2131361851;

    public static final int action_bar_activity_content = 2131361852;

    public static final int action_bar_container = 2131361853;

    public static final int action_bar_root = 2131361854;

    public static final int action_bar_spinner = 2131361855;

    public static final int action_bar_subtitle = 2131361856;

    public static final int action_bar_title = 2131361857;

    public static final int action_container = 2131361858;

    public static final int action_context_bar = 2131361859;

    public static final int action_divider = 2131361860;

    /**
     * The values are not contiguous; here the sequence skips from 2131361860 to 2131361862. Code
     * should use the named fields, not arithmetic on neighbouring values.
     */
    public static final int action_image = 2131361862;

    public static final int action_menu_divider = 2131361864;

    public static final int action_menu_presenter = 2131361866;

    public static final int action_mode_bar = 2131361867;

    public static final int action_mode_bar_stub = 2131361868;

    public static final int action_mode_close_button = 2131361869;

    public static final int action_text = 2131361873;

    public static final int actions = 2131361875;

    public static final int activity_chooser_view_content = 2131361876;

    public static final int add = 2131361885;

    public static final int alertTitle = 2131361891;

    public static final int async = 2131361939;

    public static final int blocking = 2131361952;

    public static final int buttonPanel = 2131361975;

    public static final int center = 2131361983;

    public static final int centerCrop = 2131361984;

    public static final int centerInside = 2131361985;

    public static final int checkbox = 2131362003;

    public static final int chronometer = 2131362010;

    public static final int contentPanel = 2131362033;

    /**
     * The seven crop-named blank finals in lower case take the consecutive values 2131362044 to
     * 2131362050 in the static block.
     */
    public static final int cropImageView;

    public static final int crop_image_menu_crop;

    public static final int crop_image_menu_flip;

    public static final int crop_image_menu_flip_horizontally;

    public static final int crop_image_menu_flip_vertically;

    public static final int crop_image_menu_rotate_left;

    public static final int crop_image_menu_rotate_right;

    public static final int custom = 2131362054;

    public static final int customPanel = 2131362055;

    public static final int decor_content_parent = 2131362068;

    public static final int default_activity_button = 2131362070;

    public static final int edit_query = 2131362120;

    public static final int expand_activities_button = 2131362196;

    public static final int expanded_menu = 2131362198;

    public static final int fitCenter = 2131362212;

    public static final int forever = 2131362232;

    public static final int home = 2131362267;

    public static final int icon = 2131362281;

    public static final int icon_group = 2131362283;

    public static final int image = 2131362289;

    public static final int info = 2131362295;

    public static final int italic = 2131362302;

    public static final int line1 = 2131362321;

    public static final int line3 = 2131362322;

    /**
     * listMode comes before list_item because 'M' sorts before '_' in ASCII, which matches the
     * order of their values.
     */
    public static final int listMode = 2131362325;

    public static final int list_item = 2131362326;

    public static final int message = 2131362425;

    public static final int multiply = 2131362458;

    public static final int none = 2131362482;

    public static final int normal = 2131362483;

    public static final int notification_background = 2131362493;

    public static final int notification_main_column = 2131362494;

    public static final int notification_main_column_container = 2131362495;

    public static final int off = 2131362496;

    public static final int on = 2131362505;

    public static final int onTouch = 2131362507;

    public static final int oval = 2131362520;

    public static final int parentPanel = 2131362536;

    public static final int progress_circular = 2131362598;

    public static final int progress_horizontal = 2131362599;

    public static final int radio = 2131362603;

    public static final int rectangle = 2131362645;

    public static final int right_icon = 2131362674;

    public static final int right_side = 2131362675;

    public static final int screen = 2131362689;

    public static final int scrollIndicatorDown = 2131362691;

    public static final int scrollIndicatorUp = 2131362692;

    public static final int scrollView = 2131362693;

    public static final int search_badge = 2131362704;

    public static final int search_bar = 2131362705;

    public static final int search_button = 2131362706;

    public static final int search_close_btn = 2131362707;

    public static final int search_edit_frame = 2131362708;

    public static final int search_go_btn = 2131362709;

    public static final int search_mag_icon = 2131362711;

    public static final int search_plate = 2131362712;

    public static final int search_src_text = 2131362715;

    public static final int search_voice_btn = 2131362719;

    public static final int select_dialog_listview = 2131362728;

    public static final int shortcut = 2131362737;

    public static final int spacer = 2131362760;

    public static final int split_action_bar = 2131362766;

    public static final int src_atop = 2131362776;

    public static final int src_in = 2131362777;

    public static final int src_over = 2131362778;

    public static final int submenuarrow = 2131362791;

    public static final int submit_area = 2131362792;

    public static final int tabMode = 2131362801;

    public static final int tag_transition_group = 2131362819;

    public static final int text = 2131362830;

    public static final int text2 = 2131362831;

    public static final int textSpacerNoButtons = 2131362833;

    public static final int textSpacerNoTitle = 2131362834;

    public static final int time = 2131362872;

    public static final int title = 2131362874;

    public static final int titleDividerNoCustom = 2131362875;

    public static final int title_template = 2131362881;

    public static final int topPanel = 2131362886;

    public static final int uniform = 2131362906;

    public static final int up = 2131362910;

    public static final int wrap_content = 2131362950;

    /**
     * Runs once when IdRes is first initialized, before any of its blank finals can be read. The
     * assignments follow ascending value order.
     */
    static
    {
        CropOverlayView = 2131361796;
        CropProgressBar = 2131361797;
        ImageView_image = 2131361800;
        // Assigned here rather than in the declaration, so this value is not inlined into callers
        // and is fetched when used.
        cropImageView = 2131362044;
        crop_image_menu_crop = 2131362045;
        crop_image_menu_flip = 2131362046;
        crop_image_menu_flip_horizontally = 2131362047;
        crop_image_menu_flip_vertically = 2131362048;
        crop_image_menu_rotate_left = 2131362049;
        crop_image_menu_rotate_right = 2131362050;
    }
}
