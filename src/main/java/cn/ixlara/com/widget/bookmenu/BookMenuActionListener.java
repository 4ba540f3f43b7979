package cn.ixlara.com.widget.bookmenu;

/**
 * What the user does in the listen menu (ListenBookMenu).
 */
public interface BookMenuActionListener {

    /** A voice was picked. */
    void onHeardpotraiter(String voice);

    /** One of the ListenBookMenu.ACTION_* strings. */
    void onControl(String action);

    /** Stop listening after this many minutes; 0 turns the timer off. */
    void onSetTimeMission(int minutes);
}
