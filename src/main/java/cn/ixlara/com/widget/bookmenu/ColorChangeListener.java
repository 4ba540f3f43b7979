package cn.ixlara.com.widget.bookmenu;

/**
 * The colour picker's choices: type 0 the background colour, 1 the text colour.
 */
public interface ColorChangeListener {
    void onColorChange(int type, int color);

    void onDismiss();
}
