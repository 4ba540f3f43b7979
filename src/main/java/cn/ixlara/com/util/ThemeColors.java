package cn.ixlara.com.util;

/**
 * The background of the cards of the sign-in and bind screens, as Color.parseColor takes it: for
 * the night theme and for the day theme.
 */
public final class ThemeColors {
    public static final String DARK_COLOR = "#FF2B2B2B";
    public static final String LIGHT_COLOR = "#FFFFFFFF";

    private ThemeColors() {
    }
}
