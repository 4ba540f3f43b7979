package cn.ixlara.com.widget.bookmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import cn.ixlara.com.R;

/**
 * The auto-read menu, shown at the bottom while auto-reading: the speed bar (1 to 20), scroll or
 * page mode and "stop". In scroll mode the bar is the scroll speed; in page mode a page stays
 * 60 / speed seconds (speed 6, ten seconds).
 */
public class BookMenuDialog implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, DialogInterface.OnDismissListener {

    private final Dialog dialog;
    private final AutoReadMenuListener listener;
    private final SeekBar speedBar;
    private int type;

    /**
     * theme is the reading theme position; speed the current speed and type 0 scroll, 1 page.
     */
    public BookMenuDialog(Context context, int theme, int speed, int type, AutoReadMenuListener listener) {
        this.listener = listener;
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_auto_read_menu, null);
        speedBar = (SeekBar) view.findViewById(R.id.auto_read_speed);
        speedBar.setProgress(Math.max(1, Math.min(20, speed)) - 1);
        RadioGroup typeGroup = (RadioGroup) view.findViewById(R.id.auto_read_type);
        typeGroup.check(type == 1 ? R.id.auto_read_page : R.id.auto_read_scroll);
        speedBar.setOnSeekBarChangeListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.auto_read_quit).setOnClickListener(this);
        dialog = bottomDialog(context, view);
        dialog.setOnDismissListener(this);
    }

    /** A dialog at the bottom of the screen, as wide as the screen. */
    static Dialog bottomDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    /** Closes the menu without telling the listener (the screen closes it itself). */
    public void dismiss() {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }

    private void changed() {
        int speed = speedBar.getProgress() + 1;
        listener.onValueChange(speed, 60 / speed, type);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            changed();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        type = checkedId == R.id.auto_read_page ? 1 : 0;
        changed();
    }

    @Override
    public void onClick(View view) {
        dismiss();
        listener.onQuitAuto();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.onDismiss();
    }
}
