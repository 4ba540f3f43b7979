package cn.ixlara.com.widget.bookmenu;

/**
 * What the user does in the auto-read menu (BookMenuDialog).
 */
public interface AutoReadMenuListener {

    /**
     * The speed, the seconds a page stays (page mode) and the type (0 scroll, 1 page) were
     * changed.
     */
    void onValueChange(int speed, int time, int type);

    void onQuitAuto();

    /** The menu was closed by the user. */
    void onDismiss();
}
