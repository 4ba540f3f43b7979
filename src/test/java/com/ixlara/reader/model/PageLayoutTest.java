/*
 * Lays out chapter HTML on a 480 x 800 screen with PageLayout and walks every page, line and draw
 * area. It checks that each body character and each link becomes exactly one area, with global
 * indexes counting from 1 without a gap across pages, including when punctuation is pulled back
 * from a line start. It also checks that a body paragraph repeating the chapter title is not shown
 * a second time.
 */
package com.ixlara.reader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;

import com.ixlara.corelibrary.BaseApplication;
import org.robolectric.annotation.GraphicsMode;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.LinkWord;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.ReaderLayout;
import com.ixlara.reader.model.draw.TextWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Paint measure real glyph widths, so line and page breaks come from
 * the actual text widths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLayoutTest {

    /** Punctuation every 3rd to 7th character, so some of it falls at a line start and is pulled back. */
    @Test
    public void numbersEveryCharacterOnceAcrossPages() {
        // 14 characters and the link fill the indented first line, so the comma after it starts the next.
        StringBuilder html = new StringBuilder("<p>天地玄黄宇宙洪荒日月盈昃辰宿<a href=\"u\">寒来</a>，</p>");
        // 16 areas: the 14 characters, the link as one area, and the comma.
        int characters = 16;
        for (int period = 3; period <= 7; period++) {
            StringBuilder paragraph = new StringBuilder();
            // Adds (period - 1) characters and a comma until the length reaches 90. For example,
            // period 3 adds "天地，" thirty times to reach exactly 90, while period 7 stops at 91
            // after 13 repeats.
            while (paragraph.length() < 90) {
                paragraph.append("天地玄黄宇宙".substring(0, period - 1)).append("，");
            }
            html.append("<p>").append(paragraph).append("<a href=\"u\">寒来</a></p>");
            // The +1 is the trailing link, again one area.
            characters += paragraph.length() + 1;
        }
        PageLayout layout = layOut("第一章", html.toString());

        List<DrawArea> areas = new ArrayList<>();
        int links = 0;
        for (PageInfo page : layout.getPageInfoList()) {
            for (LineInfo line : page.getLineInfoList()) {
                areas.addAll(line.getDrawAreaList());
                for (DrawArea area : line.getDrawAreaList()) {
                    // One link in the first paragraph plus one for each of the five periods gives
                    // 6.
                    links += area instanceof LinkWord ? 1 : 0;
                }
            }
        }
        assertTrue(layout.getPageInfoList().size() > 2);
        // The layout holds exactly one more area than the body's characters and links.
        assertEquals(1 + characters, areas.size());
        assertEquals(6, links);
        // Indexes follow reading order across lines and pages, so a page break neither skips nor
        // repeats a number.
        for (int i = 0; i < areas.size(); i++) {
            assertEquals(i + 1, areas.get(i).getGlobalIndex());
        }
    }

    /** A chapter text that begins with its title shows the title once, as the heading. */
    @Test
    public void aTitleTheTextRepeatsShowsOnce() {
        StringBuilder text = new StringBuilder();
        // The first paragraph is identical to the title, and only one "第一章" is expected in the
        // whole text.
        for (PageInfo page : layOut("第一章", "<p>第一章</p><p>天地玄黄</p>").getPageInfoList()) {
            for (LineInfo line : page.getLineInfoList()) {
                for (DrawArea area : line.getDrawAreaList()) {
                    text.append(area instanceof TextWord ? ((TextWord) area).getText() : "");
                }
            }
        }
        assertEquals("第一章天地玄黄", text.toString());
    }

    /** The chapter laid out on a 480 x 800 screen. */
    private static PageLayout layOut(String title, String html) {
        Context context = RuntimeEnvironment.getApplication();
        ReaderLayout screen = new ReaderLayout(context);
        screen.setWidth(480);
        screen.setHeight(800);
        // Two paints of sizes 30 and 24 and the cache directory go to the constructor; the other
        // arguments are the same for both tests.
        return new PageLayout(title, html, paint(30), paint(24), screen, 0.5f, 15, "", context.getCacheDir().getPath());
    }

    private static Paint paint(float size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        return paint;
    }
}
