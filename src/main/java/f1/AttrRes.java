/*
 * Integer constants holding resource identifiers, looked up by the names given to them here.
 */
package f1;

public final class AttrRes {
    public static final int annot_line_colors = 2130903040;
    public static final int exo_playback_speeds = 2130903041;
    public static final int exo_speed_multiplied_by_100 = 2130903042;
    public static final int playback_speed_values = 2130903044;
}
