/*
 * One shared instance wraps a single TextToSpeech engine that engine() creates lazily and keeps in
 * tts. Text from speak() or speakPayChapter() goes through say(), which parks it in pending until
 * onInit reports the engine ready. onEngineReady() then applies the rate and the saved voice (or
 * Simplified Chinese), and replays the parked text and voice picker. Each chunk gets a fresh
 * utterance id, and finished() treats only the newest id as the end: it clears speaking and posts
 * the spoken listener. Status changes reach StatusCallBack through the main-thread handler.
 */
package com.ixlara.corelibrary.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Reads text aloud through the system's TextToSpeech engine, in Chinese unless the user picked a
 * voice. The engine starts on first use; text given before it is ready is read once it is.
 */
public final class TTSUtils {
    /** Told on the main thread when reading starts or stops. */
    public interface StatusCallBack {
        void onStatusChange(boolean playing);
    }

    private static final String KEY_VOICE = "TTS_VOICE";
    /**
     * Created by getInstance and never reset, so every caller shares one engine and its state.
     */
    private static TTSUtils instance;

    /**
     * Engine callbacks may arrive off the main thread, so listeners and dialogs are posted through
     * this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    /**
     * Set only by a successful onEngineReady; until then say() and showPresonSelect park their
     * request instead of using tts.
     */
    private boolean ready;
    /**
     * Holds at most one text; a second say() before the engine is ready replaces the first.
     */
    private String pending;
    private Activity pendingSelect;
    private String tempRead;
    /**
     * Id of the final chunk of the current text. stop() nulls it, so late callbacks from stopped
     * chunks change nothing.
     */
    private String lastUtterance;
    /**
     * Only grows, so ids such as imread_1 and imread_2 never repeat.
     */
    private int utterances;
    /**
     * Volatile because isSpeaking() reads it without the lock.
     */
    private volatile boolean speaking;
    private StatusCallBack statusCallBack;
    private Runnable onSpoken;
    /**
     * True only while text from speak() plays, so the pay-chapter notice and stopped text never
     * fire onSpoken. finished() clears it, so the listener runs at most once per text.
     */
    private boolean notifySpoken;
    /**
     * Kept so that a rate set before the engine exists is applied in onEngineReady.
     */
    private float speechRate = 1f;

    private TTSUtils() {
    }

    public static synchronized TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    public void setStatusCallBack(StatusCallBack callBack) {
        statusCallBack = callBack;
    }

    /** Told on the main thread each time a text given to {@link #speak} has been read to its end. */
    public void setOnSpokenListener(Runnable listener) {
        onSpoken = listener;
    }

    public synchronized void setSpeechRate(float rate) {
        speechRate = rate;
        if (tts != null) {
            tts.setSpeechRate(rate);
        }
    }

    /**
     * True when a speech engine is installed (and starts it). Otherwise offers to fetch the
     * speech app and returns false.
     */
    public boolean checkSupport(final Activity activity) {
        Intent intent = new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        // Any installed service for the TTS intent counts as support; the engine is started early,
        // so it may already be ready at the first speak.
        if (!activity.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            engine();
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.corelib_tts_no_engine)
                .setPositiveButton(R.string.corelib_tts_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.gotoTtsActivity(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return false;
    }

    /** Reads text aloud, in place of whatever is being read; it is kept for {@link #getTempRead}. */
    public synchronized void speak(String text) {
        tempRead = text;
        // Unlike speakPayChapter, reaching the end of this text notifies the onSpoken listener.
        notifySpoken = true;
        say(text);
    }

    /** Says that the next chapter must be bought before listening goes on. */
    public synchronized void speakPayChapter() {
        notifySpoken = false;
        say(BaseApplication.getInstance().getContext().getString(R.string.corelib_tts_pay_chapter));
    }

    /** The text last given to {@link #speak}, to read again after an interruption. */
    public String getTempRead() {
        return tempRead;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public synchronized void stop() {
        // Clearing pending keeps a later onEngineReady from starting text that was stopped before
        // the engine came up.
        pending = null;
        notifySpoken = false;
        lastUtterance = null;
        if (tts != null) {
            tts.stop();
        }
        setSpeaking(false);
    }

    /** Lets the user pick one of the engine's voices for this language; the pick is kept. */
    public synchronized void showPresonSelect(Activity activity) {
        engine();
        // The picker waits for the engine; onEngineReady posts it back to the main thread unless
        // the activity is finishing.
        if (!ready) {
            pendingSelect = activity;
            return;
        }
        final List<Voice> voices = voices();
        if (voices.isEmpty()) {
            ToastUtil.showToast(R.string.corelib_tts_no_voice);
            return;
        }
        String current = Prefs.getString(KEY_VOICE, "");
        String[] names = new String[voices.size()];
        // Stays -1, so no row is preselected, when the saved name matches none of the listed
        // voices.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            Voice voice = voices.get(i);
            names[i] = voice.getName() + " (" + voice.getLocale().getDisplayName() + ")";
            if (voice.getName().equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.corelib_tts_voice_title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same sorted list that built names, so row and voice
                        // always correspond.
                        Voice voice = voices.get(which);
                        Prefs.putString(KEY_VOICE, voice.getName());
                        // The click runs after this method has returned and released the lock, so
                        // it takes the lock again before touching tts.
                        synchronized (TTSUtils.this) {
                            if (tts != null) {
                                tts.setVoice(voice);
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private synchronized void say(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        engine();
        if (!ready) {
            pending = text;
            return;
        }
        // The engine takes at most getMaxSpeechInputLength() characters an utterance.
        int max = TextToSpeech.getMaxSpeechInputLength();
        int mode = TextToSpeech.QUEUE_FLUSH;
        // With a limit of max, a text of 2*max+1 characters becomes three chunks. The first
        // flushes whatever was playing, the rest queue behind it, and lastUtterance ends as the
        // third chunk's id.
        for (int start = 0; start < text.length(); start += max) {
            lastUtterance = "imread_" + (++utterances);
            tts.speak(text.substring(start, Math.min(text.length(), start + max)), mode, null, lastUtterance);
            mode = TextToSpeech.QUEUE_ADD;
        }
        setSpeaking(true);
    }

    private synchronized void engine() {
        if (tts != null) {
            return;
        }
        Context context = BaseApplication.getInstance().getContext();
        // The constructor returns at once and onInit comes later, so ready stays false until then.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineReady(status == TextToSpeech.SUCCESS);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // onDone, onError and onStop all go to finished, so speaking ends even when
                // reading fails or is interrupted.
                finished(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                finished(utteranceId);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                finished(utteranceId);
            }
        });
    }

    private synchronized void onEngineReady(boolean success) {
        if (!success) {
            Logger.e("TextToSpeech failed to start");
            // Nulling tts lets the next engine() call try a new engine; parked text and the parked
            // picker are dropped.
            tts = null;
            pending = null;
            pendingSelect = null;
            return;
        }
        ready = true;
        tts.setSpeechRate(speechRate);
        Voice saved = null;
        String name = Prefs.getString(KEY_VOICE, "");
        for (Voice voice : voices()) {
            if (voice.getName().equals(name)) {
                saved = voice;
            }
        }
        if (saved != null) {
            tts.setVoice(saved);
        } else if (tts.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE) >= TextToSpeech.LANG_AVAILABLE) {
            tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
        }
        if (pending != null) {
            String text = pending;
            pending = null;
            // say() runs again under the same lock, and now that ready is true it speaks.
            say(text);
        }
        if (pendingSelect != null) {
            final Activity activity = pendingSelect;
            pendingSelect = null;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        showPresonSelect(activity);
                    }
                }
            });
        }
    }

    /** The engine's voices in the language it speaks now (all of them if none), by name. */
    private List<Voice> voices() {
        List<Voice> all = new ArrayList<>();
        List<Voice> same = new ArrayList<>();
        // A null voice set leaves both lists empty, so callers get an empty list.
        if (tts.getVoices() != null) {
            Voice currentVoice = tts.getVoice();
            // Without a current voice, the language to match falls back to Chinese.
            String language = currentVoice == null ? Locale.CHINESE.getLanguage() : currentVoice.getLocale().getLanguage();
            for (Voice voice : tts.getVoices()) {
                all.add(voice);
                if (voice.getLocale().getLanguage().equals(language)) {
                    same.add(voice);
                }
            }
        }
        // Sorting by name keeps the picker's order the same from one opening to the next.
        List<Voice> list = same.isEmpty() ? all : same;
        Collections.sort(list, new Comparator<Voice>() {
            @Override
            public int compare(Voice a, Voice b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return list;
    }

    private synchronized void finished(String utteranceId) {
        // Only the newest id ends reading. For a text sent as imread_5 to imread_7, the ends of
        // imread_5 and imread_6 are ignored.
        if (utteranceId != null && utteranceId.equals(lastUtterance)) {
            lastUtterance = null;
            setSpeaking(false);
            final Runnable listener = onSpoken;
            if (notifySpoken && listener != null) {
                notifySpoken = false;
                main.post(listener);
            }
        }
    }

    private void setSpeaking(final boolean playing) {
        // Only real changes are posted, so the callback sees alternating values and no repeats.
        if (speaking == playing) {
            return;
        }
        speaking = playing;
        main.post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs, so the callback set most recently is told.
                if (statusCallBack != null) {
                    statusCallBack.onStatusChange(playing);
                }
            }
        });
    }
}
