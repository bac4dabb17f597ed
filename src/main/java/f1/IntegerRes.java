/*
 * Holds integer resource identifiers as named constants, one per integer resource, for callers
 * that pass them to resource lookups instead of writing the raw number. The values rise in
 * declaration order but are not consecutive, so a constant cannot be worked out from its
 * neighbour. Nothing here is computed at run time: each field is a compile-time constant, so
 * callers may copy its value in at build time.
 */
package f1;

/**
 * Final and holding only static fields, so it is used as a plain namespace and never needs an
 * instance.
 */
public final class IntegerRes {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427330;
    public static final int audio_layer_img_banner_percentage_height = 2131427331;
    public static final int bottom_sheet_slide_duration = 2131427332;
    public static final int cancel_button_image_alpha = 2131427333;
    /**
     * The run skips one value here, from 2131427333 to 2131427335, so the sequence cannot be used
     * as an index.
     */
    public static final int config_tooltipAnimTime = 2131427335;
    public static final int design_snackbar_text_max_lines = 2131427336;
    public static final int design_tab_indicator_anim_duration_ms = 2131427337;
    public static final int exo_media_button_opacity_percentage_disabled = 2131427338;
    public static final int exo_media_button_opacity_percentage_enabled = 2131427339;
    public static final int hide_password_duration = 2131427341;
    public static final int m3_btn_anim_delay_ms = 2131427343;
    public static final int m3_btn_anim_duration_ms = 2131427344;
    public static final int m3_card_anim_delay_ms = 2131427345;
    public static final int m3_card_anim_duration_ms = 2131427346;
    public static final int m3_chip_anim_duration = 2131427347;
    /**
     * A wide gap follows the previous constant, from 2131427347 to 2131427364, so nothing may
     * assume values are packed.
     */
    public static final int m3_sys_motion_path = 2131427364;
    public static final int material_motion_duration_long_1 = 2131427365;
    public static final int material_motion_duration_long_2 = 2131427366;
    public static final int material_motion_duration_medium_1 = 2131427367;
    public static final int material_motion_duration_medium_2 = 2131427368;
    public static final int material_motion_duration_short_1 = 2131427369;
    public static final int material_motion_duration_short_2 = 2131427370;
    public static final int material_motion_path = 2131427371;
    public static final int mtrl_badge_max_character_count = 2131427373;
    public static final int mtrl_btn_anim_delay_ms = 2131427374;
    public static final int mtrl_btn_anim_duration_ms = 2131427375;
    public static final int mtrl_calendar_header_orientation = 2131427376;
    public static final int mtrl_calendar_selection_text_lines = 2131427377;
    public static final int mtrl_calendar_year_selector_span = 2131427378;
    public static final int mtrl_card_anim_delay_ms = 2131427379;
    public static final int mtrl_card_anim_duration_ms = 2131427380;
    public static final int mtrl_chip_anim_duration = 2131427381;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427382;
    public static final int mtrl_view_gone = 2131427383;
    public static final int mtrl_view_invisible = 2131427384;
    public static final int mtrl_view_visible = 2131427385;
    public static final int player_skip_seconds = 2131427387;
    /**
     * The gap from 2131427387 to 2131427393 is another place where the values are not contiguous.
     */
    public static final int show_password_duration = 2131427393;
    public static final int status_bar_notification_info_maxnum = 2131427394;
}
