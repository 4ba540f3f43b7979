/*
 * Builds a bottom dialog of listening controls and turns each tap into a call on a
 * BookMenuActionListener. Taps send either an action string through onControl or a timer length in
 * minutes through onSetTimeMission. The constructor only stores state; initMenu inflates and shows
 * the dialog, after which upTimer and setPalyPasueButton update it from outside. Closing the
 * dialog in any way other than dismiss sends ACTION_DISMISS.
 */
package cn.ixlara.com.widget.bookmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ixlara.com.R;

/**
 * The listen (TTS) menu, shown at the bottom while listening: play or pause, the voice settings,
 * stop, and a timer that stops listening after 15, 30 or 60 minutes.
 */
public class ListenBookMenu implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnDismissListener {
    /**
     * Values that the taps below pass to onControl.
     */
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_QUIT = "ACTION_QUIT";
    public static final String ACTION_DISMISS = "ACTION_DISMISS";
    public static final String ACTION_IFLY_INSTALL = "ACTION_IFLY_INSTALL";

    /**
     * Parallel to TIMER_IDS: the radio button at index i stands for TIMER_MINUTES[i] minutes,
     * where 0 means no timer.
     */
    private static final int[] TIMER_MINUTES = {0, 15, 30, 60};
    private static final int[] TIMER_IDS = {R.id.listen_timer_0, R.id.listen_timer_15, R.id.listen_timer_30,
            R.id.listen_timer_60};

    private final Context context;
    private final BookMenuActionListener listener;
    /**
     * Whether TTS is taken to be speaking. It flips on each play/pause tap and decides which
     * action that tap sends.
     */
    private boolean playing;
    private final int listenState;
    private Dialog dialog;
    private TextView playPause;
    private TextView timerText;

    /**
     * theme is the reading theme position; listening whether TTS speaks now; listenState the
     * minutes of the running timer, 0 for none.
     */
    public ListenBookMenu(Context context, int theme, boolean listening, int listenState, BookMenuActionListener listener) {
        this.context = context;
        this.playing = listening;
        this.listenState = listenState;
        this.listener = listener;
    }

    /** Builds and shows the menu. */
    public void initMenu() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_listen_menu, null);
        playPause = (TextView) view.findViewById(R.id.listen_play_pause);
        timerText = (TextView) view.findViewById(R.id.listen_timer_text);
        playPause.setOnClickListener(this);
        view.findViewById(R.id.listen_voice).setOnClickListener(this);
        view.findViewById(R.id.listen_quit).setOnClickListener(this);
        RadioGroup timer = (RadioGroup) view.findViewById(R.id.listen_timer);
        // Starts at 1 so the no-timer button keeps its layout text; the other buttons get the
        // formatted minute count.
        for (int i = 1; i < TIMER_IDS.length; i++) {
            ((RadioButton) view.findViewById(TIMER_IDS[i])).setText(
                    context.getResources().getString(R.string.listen_timer_minutes, TIMER_MINUTES[i]));
        }
        // Finds the button for the running timer. A listenState not in TIMER_MINUTES, e.g. 20,
        // leaves index 0 (no timer) checked.
        int checked = 0;
        for (int i = 0; i < TIMER_MINUTES.length; i++) {
            if (TIMER_MINUTES[i] == listenState) {
                checked = i;
            }
        }
        timer.check(TIMER_IDS[checked]);
        // Set after check, so restoring the current timer does not report it to the listener
        // again.
        timer.setOnCheckedChangeListener(this);
        setPalyPasueButton(playing);
        dialog = BookMenuDialog.bottomDialog(context, view);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    /** Closes the menu without telling the listener. */
    public void dismiss() {
        if (dialog != null) {
            // Clearing the dismiss listener first keeps onDismiss from sending ACTION_DISMISS for
            // this programmatic close.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    /** Shows the time left on the timer ("mm:ss"; empty when it ran out). */
    public void upTimer(String time) {
        if (timerText != null) {
            timerText.setText(time);
        }
    }

    /** Shows pause while TTS speaks, play otherwise. */
    public void setPalyPasueButton(boolean playing) {
        this.playing = playing;
        // playPause is null until initMenu runs; the state is still stored, so the first build
        // shows the right label.
        if (playPause != null) {
            playPause.setText(playing ? R.string.listen_pause : R.string.listen_play);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.listen_play_pause) {
            // Sends the action for the current state, then flips it: when playing is true, this
            // sends ACTION_STOP and the label becomes play.
            listener.onControl(playing ? ACTION_STOP : ACTION_START);
            setPalyPasueButton(!playing);
        } else if (id == R.id.listen_voice) {
            listener.onControl(ACTION_IFLY_INSTALL);
        } else if (id == R.id.listen_quit) {
            // dismiss removes the dismiss listener, so ACTION_DISMISS is sent explicitly here,
            // after ACTION_QUIT.
            dismiss();
            listener.onControl(ACTION_QUIT);
            listener.onControl(ACTION_DISMISS);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TIMER_IDS.length; i++) {
            if (TIMER_IDS[i] == checkedId) {
                // Checking the no-timer button sends 0.
                listener.onSetTimeMission(TIMER_MINUTES[i]);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.onControl(ACTION_DISMISS);
    }
}
