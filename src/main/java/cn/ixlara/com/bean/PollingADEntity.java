package cn.ixlara.com.bean;

import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.Prefs;

/**
 * The ad that AdService's polling brings and the top popup (BaseTopADUtils) shows: a content item
 * with its popup style and colours. The last one is kept in Prefs with the time it was shown.
 */
public class PollingADEntity extends ContentEntity {
    private static final String KEY_AD = "POLLING_AD";
    private static final String KEY_STYLE = "POLLING_AD_STYLE";
    private static final String KEY_SHOW_TIME = "POLLING_AD_SHOW_TIME";

    /** the popup's background image */
    String background_url;
    /** the colour of the name, "#rrggbb" or "rrggbb" */
    String font_color;
    /** 25: text only; 26: with the image */
    int style;
    /** when the popup last showed it, in ms; 0: not yet */
    long showtime;

    /**
     * The saved ad with its style and show time; null when none is saved.
     */
    public static PollingADEntity getLocal() {
        String json = Prefs.getString(KEY_AD, null);
        if (json == null) {
            return null;
        }
        PollingADEntity entity = JsonUtils.getInstance().paserObjcet(json, PollingADEntity.class);
        if (entity != null) {
            entity.style = Prefs.getInt(KEY_STYLE, entity.style);
            entity.showtime = Long.parseLong(Prefs.getString(KEY_SHOW_TIME, "0"));
        }
        return entity;
    }

    /**
     * Saves a new ad (its JSON) with the popup style; it has not been shown yet.
     */
    public static void saveLocal(String json, int style) {
        Prefs.putString(KEY_AD, json);
        Prefs.putInt(KEY_STYLE, style);
        Prefs.putString(KEY_SHOW_TIME, "0");
    }

    /**
     * Records when the saved ad was shown.
     */
    public static void saveShowTime(long time) {
        Prefs.putString(KEY_SHOW_TIME, String.valueOf(time));
    }

    public String getBackground_url() {
        return background_url;
    }

    public String getFont_color() {
        return font_color;
    }

    public int getStyle() {
        return style;
    }

    public long getShowtime() {
        return showtime;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }
}
