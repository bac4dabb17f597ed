/*
 * Integer constants holding resource identifiers for boolean values, each under its own name.
 */
package f1;

public final class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int isTablet = 2131034115;
    public static final int mtrl_btn_textappearance_all_caps = 2131034116;
}
