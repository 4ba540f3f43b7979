package com.ixlara.reader.core;

import android.content.Context;
import android.media.AudioManager;

import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.ImageArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.PageText;
import com.ixlara.reader.model.draw.TextWord;
import com.ixlara.reader.widget.ReaderWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Listen (read aloud). The chapter's pages are kept as PageText; each page's text is handed to
 * {@link TTSUtils} in turn, the view following page by page (ReaderHandler: 0 reads the page at
 * pageIndex, 1 reads it again from the chosen line, 2 turns the view forward and reads on).
 * Drags while listening change the volume or speed, or move the line reading starts from.
 */
public final class ListenController {

    /** The page whose text was last handed to the engine. */
    private static PageText readingPage;

    final ReaderWidget readerView;
    final List<PageText> pages = new ArrayList<>();
    int pageIndex;
    private final ReaderView contentView;
    private final ReaderHandler handler;
    private final Runnable pageSpoken = new Runnable() {
        @Override
        public void run() {
            pageRead();
        }
    };
    private boolean listen;
    private boolean listening;
    private boolean turning;
    private String chapterId;
    private int startX;
    private int startY;
    private int touchType;
    private int readLine;
    private int lineAtPress;
    private int voiceProgress;
    private int speedProgress;
    private float speechRate = 1f;

    public ListenController(ReaderWidget widget, ReaderView view) {
        readerView = widget;
        contentView = view;
        handler = new ReaderHandler(this);
    }

    public boolean IsListen() {
        return listen;
    }

    public boolean IsListening() {
        return listen && listening;
    }

    public List<PageText> getLines() {
        return pages;
    }

    /**
     * Keeps the text of every page of the chapter; an ad page (full-screen image) is marked so.
     */
    public void setLines(String chapterId, ArrayList<PageInfo> pageInfos) {
        this.chapterId = chapterId;
        pages.clear();
        if (pageInfos == null) {
            return;
        }
        for (int i = 0; i < pageInfos.size(); i++) {
            PageText text = new PageText();
            text.setPage(i + 1);
            for (LineInfo line : pageInfos.get(i).getLineInfoList()) {
                for (DrawArea area : line.getDrawAreaList()) {
                    text.addWord(area);
                    if (area instanceof ImageArea && ((ImageArea) area).getStyle() == 4) {
                        text.setAD(true);
                    }
                }
            }
            pages.add(text);
        }
    }

    /**
     * Starts reading at the given page (1-based).
     */
    public void start(int page) {
        listen = true;
        listening = true;
        readLine = 0;
        pageIndex = Math.max(0, Math.min(pages.size() - 1, page - 1));
        handler.sendEmptyMessage(0);
    }

    public void stop() {
        listening = false;
        TTSUtils.getInstance().stop();
    }

    /**
     * Reads on from the page shown now.
     */
    public void continued() {
        if (listen) {
            listening = true;
            handler.sendEmptyMessage(1);
        }
    }

    public void exit() {
        stop();
        listen = false;
        readLine = 0;
        touchType = 0;
    }

    public void destroy() {
        exit();
        handler.removeCallbacksAndMessages(null);
        TTSUtils.getInstance().setOnSpokenListener(null);
    }

    public int getStart_x() {
        return startX;
    }

    public int getStart_y() {
        return startY;
    }

    public void setStart_x(int x) {
        startX = x;
    }

    public void setStart_y(int y) {
        startY = y;
        lineAtPress = readLine;
    }

    /**
     * 0 until a drag chooses: 1 volume, 2 speed, 3 line.
     */
    public int getTouchType() {
        return touchType;
    }

    public void releaseTouchType() {
        touchType = 0;
    }

    public void setVoice_progress(int progress) {
        touchType = 1;
        voiceProgress = progress;
    }

    public void setSpeed_progress(int progress) {
        touchType = 2;
        speedProgress = progress;
    }

    /**
     * Moves the line reading starts from by the drag's height, counted in the page's lines.
     */
    public void setReadLine(int yOffset) {
        touchType = 3;
        if (pageIndex >= pages.size()) {
            return;
        }
        List<Float> lines = lineTops(pages.get(pageIndex));
        if (lines.isEmpty()) {
            return;
        }
        float target = lines.get(Math.min(lineAtPress, lines.size() - 1)) + yOffset;
        int line = 0;
        while (line + 1 < lines.size() && lines.get(line + 1) <= target) {
            line++;
        }
        readLine = line;
    }

    /**
     * Applies the volume drag: each progress step is one hundredth of the music stream's range.
     */
    public void setVoice() {
        AudioManager audio = (AudioManager) readerView.getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + Math.round(voiceProgress * max / 100f);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        voiceProgress = 0;
    }

    /**
     * Applies the speed drag: each progress step changes the rate by 1 %, kept within 0.5..2.
     */
    public void setSpeed() {
        speechRate = Math.max(0.5f, Math.min(2f, speechRate + speedProgress / 100f));
        speedProgress = 0;
        TTSUtils.getInstance().setSpeechRate(speechRate);
    }

    /**
     * Reads the page aloud from the chosen line, or, for an ad page, leaves listening.
     */
    void showPage(PageText page) {
        if (!IsListening()) {
            return;
        }
        if (page.isAD()) {
            contentView.hasAd();
            return;
        }
        if (readerView.getPage() != page.getPage()) {
            readerView.setPage(page.getPage());
            readerView.repaint();
        }
        speak(textFrom(page, readLine));
        readLine = 0;
    }

    static void preparePage(PageText page) {
        readingPage = page;
    }

    /**
     * After the view turned (or to read the page again): reads the page the view shows now. When a
     * turn was asked for and the view stayed, the book has ended there, and listening stops.
     */
    static void refreshPage(ListenController controller) {
        controller.refresh();
    }

    private void refresh() {
        ReaderWidget widget = readerView;
        widget.repaint();
        if (chapterId != null && !chapterId.equals(widget.getCurrentChapterId())) {
            contentView.setContent();
        }
        int index = widget.getPage() - 1;
        boolean stayed = turning && readingPage != null && pageIndex < pages.size()
                && readingPage == pages.get(pageIndex) && index == pageIndex;
        turning = false;
        if (stayed) {
            stop();
        } else if (IsListening() && index >= 0 && index < pages.size()) {
            pageIndex = index;
            handler.sendEmptyMessage(0);
        }
    }

    private void pageRead() {
        if (IsListening()) {
            turning = true;
            handler.sendEmptyMessage(2);
        }
    }

    private void speak(String text) {
        TTSUtils tts = TTSUtils.getInstance();
        tts.setOnSpokenListener(pageSpoken);
        tts.speak(text);
    }

    private static String textFrom(PageText page, int line) {
        List<Float> tops = lineTops(page);
        float from = line < tops.size() ? tops.get(line) : 0;
        StringBuilder text = new StringBuilder();
        for (DrawArea area : page.getWordAreas()) {
            if (area.getStartY() >= from) {
                text.append(((TextWord) area).getText());
            }
        }
        return text.toString();
    }

    private static List<Float> lineTops(PageText page) {
        List<Float> tops = new ArrayList<>();
        for (DrawArea area : page.getWordAreas()) {
            if (tops.isEmpty() || tops.get(tops.size() - 1) < area.getStartY()) {
                tops.add(area.getStartY());
            }
        }
        return tops;
    }
}
