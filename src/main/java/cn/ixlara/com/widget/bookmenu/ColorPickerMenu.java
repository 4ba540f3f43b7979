/*
 * Lets the user pick a background or text colour from fixed palettes in a bottom dialog and
 * reports each pick through a ColorChangeListener. The radio group switches the current type,
 * which repaints the same swatch views with the other palette. A swatch tap sends the colour at
 * its index for that type, and closing the dialog calls onDismiss. The constructor builds the
 * dialog, and show must be called to display it.
 */
package cn.ixlara.com.widget.bookmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.ixlara.com.R;

/**
 * The custom theme's colour picker: choose whether the background or the text colour is set, then
 * tap a colour.
 */
public class ColorPickerMenu implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnDismissListener {
    /**
     * Both palettes are indexed by swatch position and must stay the same length: the swatches are
     * created from the length of BACKGROUNDS and reused for TEXTS.
     */
    private static final int[] BACKGROUNDS = {0xFFFFFFFF, 0xFFF5E9D0, 0xFFDCEDC8, 0xFFCFE3F5, 0xFFF8D7DA, 0xFF263238};
    private static final int[] TEXTS = {0xFF212121, 0xFF4E342E, 0xFF1B5E20, 0xFF0D47A1, 0xFF880E4F, 0xFFECEFF1};

    private final Dialog dialog;
    private final ColorChangeListener listener;
    private final LinearLayout swatches;
    private int type;

    /** type: the colour set first, 0 background, 1 text. */
    public ColorPickerMenu(Context context, int type, ColorChangeListener listener) {
        this.listener = listener;
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        swatches = (LinearLayout) view.findViewById(R.id.color_picker_swatches);
        RadioGroup typeGroup = (RadioGroup) view.findViewById(R.id.color_picker_type);
        // Any type other than 1 checks the background option, in line with showSwatches and
        // onClick. The check runs before the listener is set, so it does not trigger
        // onCheckedChanged.
        typeGroup.check(type == 1 ? R.id.color_picker_text : R.id.color_picker_background);
        typeGroup.setOnCheckedChangeListener(this);
        // 36 dp in pixels, e.g. 72 px at density 2, with side margins of a sixth of that (12 px).
        // Width 0 with weight 1 splits the row evenly.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            View swatch = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(size / 6, 0, size / 6, 0);
            swatches.addView(swatch, params);
            swatch.setOnClickListener(this);
        }
        showSwatches();
        dialog = BookMenuDialog.bottomDialog(context, view);
        dialog.setOnDismissListener(this);
    }

    public void show() {
        dialog.show();
    }

    private void showSwatches() {
        int[] colors = type == 1 ? TEXTS : BACKGROUNDS;
        for (int i = 0; i < colors.length; i++) {
            swatches.getChildAt(i).setBackgroundColor(colors[i]);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        type = checkedId == R.id.color_picker_text ? 1 : 0;
        showSwatches();
    }

    @Override
    public void onClick(View view) {
        // The swatch's position in the row picks the palette entry, so the row must hold only
        // swatch views, in palette order.
        int index = swatches.indexOfChild(view);
        listener.onColorChange(type, (type == 1 ? TEXTS : BACKGROUNDS)[index]);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.onDismiss();
    }
}
