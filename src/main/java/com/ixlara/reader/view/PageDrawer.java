/*
 * Draws one reader page onto the canvas given at construction: content lines, a background fill,
 * and header and footer items such as battery, clock, page number, title, publisher icon and
 * bookmark. drawContent walks every line's draw areas, first tagging text words with bookmark and
 * highlight state from the lists passed in, then drawing headings, body text, link underlines and
 * local-file images. It also sets the shared adMode flag, which every public drawing method except
 * clearCanvas and drawBookMark checks, returning early so a full-page ad hides the page chrome.
 * Those methods read the flag as left by the most recent drawContent call. Colours come from
 * per-word values or the ReaderStyle, positions from the ReaderLayout.
 */
package com.ixlara.reader.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.reader.core.DensityUtil;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.HeadingWord;
import com.ixlara.reader.model.draw.ImageArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.LinkWord;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.ReaderLayout;
import com.ixlara.reader.model.draw.ReaderStyle;
import com.ixlara.reader.model.draw.TextWord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 此类主要负责Page实际绘制工作。 个性化定制请使用style对象。
 *
 */
public final class PageDrawer {

    /**
     * 主题背景画笔
     */
    private Paint backgroundPaint;
    /**
     * 清除效果的画笔
     */
    private Paint clearPaint;
    /**
     * 绘图所用画布
     */
    private Canvas canvas;

    /**
     * ReaderStyle属性对象
     */
    private ReaderStyle style;
    /**
     * 全局布局属性对象
     */
    private ReaderLayout readerLayout;
    /**
     * 整页广告模式，开启后不再绘制背景、页眉页脚等信息
     */
    private boolean adMode;

    /**
     * 页面绘制
     *
     * @param canvas
     * @param style
     * @param readerLayout
     */
    public PageDrawer(Canvas canvas, ReaderStyle style,
                      ReaderLayout readerLayout, Paint backgroundPaint) {
        this.canvas = canvas;
        this.readerLayout = readerLayout;
        this.backgroundPaint = backgroundPaint;
        clearPaint = new Paint();
        // The CLEAR transfer mode makes drawPaint reset every pixel to fully transparent rather
        // than paint a colour over the old content.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.style = style;
    }

    /**
     * 书签匹配
     *
     * @param curPage
     * @param marks
     */
    private void markBookmarks(PageInfo curPage, ArrayList<BookMark> marks, TextWord word) {
        // Words that come after a full-page ad area on the page are not checked against bookmarks.
        if (adMode) return;
        // Once the page is marked, later words skip the scan. A page is marked when any bookmark's
        // chapter offset exactly equals this word's global index.
        if (marks == null || marks.size() == 0 || curPage.isMark()) {
            return;
        }
        Iterator<BookMark> itr = marks.iterator();
        while (itr.hasNext()) {
            BookMark mark = itr.next();
            if (mark.getChapter_offset() == word.getGlobalIndex()) {
                curPage.setMark(true);
            }
        }
    }

    private void highlightText(ArrayList<HighLightTextEntity> highLightTexts, TextWord word) {
        if (adMode) return;
        if (highLightTexts == null || highLightTexts.size() == 0) {
            return;
        }
        Iterator<HighLightTextEntity> itr = highLightTexts.iterator();
        while (itr.hasNext()) {
            HighLightTextEntity highLightText = itr.next();
            // Both ends of the range count: with start 10 and end 12, the words at 10, 11 and 12
            // are flagged. When several entries cover the word, the last one in the list sets the
            // colour.
            if (word.getGlobalIndex() >= highLightText.getStart_index() && word.getGlobalIndex() <= highLightText.getEnd_index()) {
                word.setHighLightColor(highLightText.getColor());
                word.setHighLight(true);
            }
        }
    }

    /**
     * 透明化画布，这样能够有效的清除之前的内容，而不是利用白色填充
     */
    public final void clearCanvas() {
        canvas.drawPaint(clearPaint);
    }

    /**
     * 绘制背景，背景色或背景图片，尽量少用图片
     */
    public final void drawBackground() {
        if (adMode) return;
        // 绘制背景
        RectF rectBg = new RectF(0, 0, readerLayout.getWidth(),
                readerLayout.getHeight());
        canvas.drawRect(rectBg, backgroundPaint);
    }

    /**
     * 绘制电池
     */
    public final void drawBattery(Drawable processDrawable) {
        if (adMode) return;
        // 绘制电池
        int batteryX = readerLayout.getInfoMarginLeft();
        // The battery's bottom edge sits infoMarginBottom above the view bottom, which is the same
        // line that drawTime and drawPageInfo use as their text baseline.
        int batteryY = readerLayout.getHeight() - readerLayout.getInfoMarginBottom()
                - readerLayout.getBatteryHeight();
        if (processDrawable != null) {
            processDrawable.setBounds(batteryX, batteryY, batteryX
                    + readerLayout.getBatteryWidth(), batteryY
                    + readerLayout.getBatteryHeight());
            processDrawable.draw(canvas);
        }
    }

    /**
     * 绘制书签，右上角固定位置
     *
     * @param drawable
     */
    public final void drawBookMark(Drawable drawable) {
        // Not gated by adMode. The square is markSize wide and tall, flush with the top edge and
        // right-aligned to marginRight rather than infoMarginRight.
        if (drawable != null) {
            drawable.setBounds(readerLayout.getWidth()
                            - readerLayout.getMarginRight() - readerLayout.getMarkSize(), 0,
                    readerLayout.getWidth() - readerLayout.getMarginRight(),
                    readerLayout.getMarkSize());
            drawable.draw(canvas);
        }
    }

    /**
     * 绘制页面内容
     *
     * @param info
     */
    public final void drawContent(PageInfo info, TextPaint titleTextPaint, TextPaint textPaint, ArrayList<HighLightTextEntity> highLightTexts, ArrayList<BookMark> marks) {
        List<LineInfo> lines = info.getLineInfoList();
        // adMode resets for every page, a page without lines too, and is set only by an image
        // area with style 4.
        adMode = false;
        // With no lines nothing is drawn and adMode stays false, so the header and footer methods
        // draw normally for this page.
        if (lines == null || lines.size() == 0) {
            return;
        }

        // 链接画笔
        Paint linkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 高亮画笔
        Paint highLightPaint = new Paint();

        // Underlines take the body text colour as it is on entry, before the per-word colours
        // below change textPaint.
        linkPaint.setColor(textPaint.getColor());
        linkPaint.setStrokeWidth(1.5f);

        for (LineInfo line : lines) {
            List<DrawArea> wordList = line.getDrawAreaList();
            if (wordList != null && wordList.size() != 0) {
                for (DrawArea word : wordList) {
                    // Tagging runs before drawing, so a word's highlight flag is already set when
                    // the text branch below reads it.
                    if (word instanceof TextWord) {
                        markBookmarks(info, marks, (TextWord) word);
                        highlightText(highLightTexts, (TextWord) word);
                    }

                    // Because of the else-if, a heading never takes the body text branch. A text
                    // colour of 0 means none was set, so the style's colour is used.
                    if (word instanceof HeadingWord) {
                        HeadingWord wordbig = (HeadingWord) word;
                        if (wordbig.getTextColor() != 0) {
                            titleTextPaint.setColor(wordbig.getTextColor());
                        } else {
                            titleTextPaint.setColor(style.getTextColor());
                        }
                        String textStr = wordbig.getText();

                        // Headings are drawn 56 dp below their stored startY, with the dp value
                        // converted to pixels for the screen density.
                        int margin = DensityUtil.dip2px(BaseApplication.getInstance().getContext(), 56);
                        float width = readerLayout.getWidth() - readerLayout.getInfoMarginLeft() - readerLayout.getInfoMarginRight();
                        float charWidth = titleTextPaint
                                .measureText("\u4e2d");
                        Paint.FontMetrics fontMetrics = titleTextPaint
                                .getFontMetrics();
                        float height = (float) Math.ceil(fontMetrics.descent
                                - fontMetrics.ascent);

                        // Headings wrap by character count rather than by measured widths. maxChar
                        // is how many copies of the character measured above fit between the info
                        // margins, and plateCount is the ceiling of len / maxChar. For example,
                        // width 300 and charWidth 40 give maxChar 7, so a 15-character title gives
                        // 15/7+1 = 3 lines: 0-7, 7-14 and 14-15.
                        int maxChar = (int) (width / charWidth);
                        int len = textStr.length();
                        int plateCount = len / maxChar + 1;
                        if (len % maxChar == 0) plateCount--;

                        // A title shorter than one line is drawn once. A title of exactly maxChar
                        // characters goes through the loop as a single line.
                        if (len < maxChar) {
                            canvas.drawText(textStr, wordbig.getStartX(),
                                    wordbig.getStartY() + margin, titleTextPaint);
                        } else {
                            for (int i = 0; i < plateCount; i++) {
                                int start = maxChar * i;
                                int end = maxChar * (i + 1);
                                if (end >= len) {
                                    end = len;
                                }
                                // Each further line moves down by the ceiled font height scaled by
                                // (1 + spacing).
                                canvas.drawText(textStr.substring(start, end),
                                        wordbig.getStartX(), wordbig.getStartY() + margin
                                                + i * (1 + style.getSpacing()) * height, titleTextPaint);
                            }
                        }
                    } else if (word instanceof TextWord) {
                        TextWord textWord = (TextWord) word;
                        String textStr = textWord.getText();
                        if (textWord.getTextColor() != 0) {
                            textPaint.setColor(textWord.getTextColor());
                        } else {
                            textPaint.setColor(style.getTextColor());
                        }
                        // The box is drawn before the text so the glyphs stay on top of it. It is
                        // shifted up by the word height and back down by spacing/(1+spacing) of
                        // it. With spacing 0.5 and height 30, heightDelta is 10, so both edges end
                        // up 20 px higher.
                        if (((TextWord) word).isHighLight()) {
                            float heightDelta = style.getSpacing() / (1 + style.getSpacing()) * textWord.getHeight();
                            float startY = textWord.getStartY() - textWord.getHeight()
                                    + heightDelta;
                            float endY = textWord.getEndY() - textWord.getHeight()
                                    + heightDelta;
                            float startX = textWord.getStartX();
                            float endX = textWord.getEndX();

                            RectF maskRect = new RectF(startX, startY, endX, endY);
                            highLightPaint.setColor(textWord.getHighLightColor());
                            canvas.drawRect(maskRect, highLightPaint);
                        }
                        canvas.drawText(textStr, textWord.getStartX(),
                                textWord.getStartY(), textPaint);
                    }

                    // The underline sits height*spacing below the word's startY. For example,
                    // height 30 and spacing 0.5 put it 15 px lower.
                    if (word instanceof LinkWord) {
                        LinkWord wordLink = (LinkWord) word;
                        canvas.drawLine(wordLink.getStartX(), wordLink.getStartY()
                                + wordLink.getHeight() * style.getSpacing(), wordLink.getEndX(),
                                wordLink.getStartY() + wordLink.getHeight()
                                        * style.getSpacing(), linkPaint);
                    }

                    if (word instanceof ImageArea) {
                        ImageArea wordImg = (ImageArea) word;
                        // adMode is set before the URL check, so a full-page ad area hides the
                        // header and footer even when its image is not a local file or does not
                        // load.
                        if (wordImg.getStyle() == 4) {
                            // 整页广告
                            adMode = true;
                        }
                        String url = wordImg.getImgUrl();
                        Logger.w("ImageArea url:%s", url);
                        if (url.startsWith("file")) {
                            Bitmap bmp = BitmapUtil
                                    .getDiskBitmap(url.replace("file://",
                                            ""));
                            if (bmp != null) {
                                // In ad mode the bitmap is stretched over the whole view instead
                                // of the area's own bounds.
                                if (adMode) {
                                    // 覆盖整个屏幕
                                    Bitmap resizeBmp = BitmapUtil.resizeBitmap(bmp, readerLayout.getWidth(), readerLayout.getHeight());
                                    if (resizeBmp != null) {
                                        canvas.drawBitmap(resizeBmp, 0, 0, null);
                                        bmp.recycle();
                                        resizeBmp.recycle();
                                        Paint paint = new Paint();
                                        paint.setColor(Color.BLACK);
                                        // Alpha 76 out of 255 makes the bottom band, tipHeight
                                        // tall, a translucent black strip over the ad.
                                        paint.setAlpha(76);
                                        RectF rect = new RectF(0, readerLayout.getHeight() - readerLayout.getTipHeight(), readerLayout.getWidth(), readerLayout.getHeight());
                                        canvas.drawRect(rect, paint);
                                        Paint textPainet = new Paint();
                                        textPainet.setColor(Color.WHITE);
                                        textPainet.setTextSize(readerLayout.getAdTextSize());
                                        float textwidth1 = textPainet.measureText("\u70b9\u51fb\u56fe\u7247\u67e5\u770b\u66f4\u591a\uff0c\u6ed1\u52a8\u7ffb\u9875\u7ee7\u7eed\u9605\u8bfb");
                                        float textsize1 = readerLayout.getAdTextSize();
                                        float x1 = rect.centerX() - textwidth1 / 2;
                                        // Centres the tip text horizontally and puts its baseline
                                        // just below the band's middle. With height 1920,
                                        // tipHeight 120 and text size 44, y1 = 1920 - 60 + 20 =
                                        // 1880.
                                        float y1 = readerLayout.getHeight() - readerLayout.getTipHeight() / 2 + textsize1 / (float) 2.2;
                                        canvas.drawText("\u70b9\u51fb\u56fe\u7247\u67e5\u770b\u66f4\u591a\uff0c\u6ed1\u52a8\u7ffb\u9875\u7ee7\u7eed\u9605\u8bfb", x1, y1, textPainet);
                                    }
                                } else {
                                    int bmpWidth = bmp.getWidth();
                                    int bmpHeight = bmp.getHeight();
                                    // The whole source bitmap is scaled into the area's own width
                                    // and height.
                                    Rect rectS = new Rect(0, 0, bmpWidth, bmpHeight);
                                    RectF rectD = new RectF(wordImg.getStartX(), wordImg
                                            .getStartY(), wordImg.getStartX()
                                            + wordImg.getWidth(), wordImg
                                            .getStartY() + wordImg.getHeight());
                                    canvas.drawBitmap(bmp, rectS, rectD, null);
                                    bmp.recycle();
                                }

                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 绘制页面页码信息
     *
     * @param currentPageNo
     */
    public final void drawPageInfo(int sumPageNum, int currentPageNo,
                                   TextPaint infoPaint) {
        if (adMode) return;
        // 绘制页码
        String info = currentPageNo + "/" + sumPageNum;
        float measureText = infoPaint.measureText(info);
        // 底部基线
        float bottom = readerLayout.getHeight() - readerLayout.getInfoMarginBottom();
        // 靠右对齐
        float left = readerLayout.getWidth() - readerLayout.getInfoMarginRight() - measureText;
        canvas.drawText(info, left, bottom, infoPaint);
    }

    /**
     * 绘制白天黑夜模式进度条
     */
    public final void drawProgressBar(float progress, Paint proPaint) {
        if (adMode) return;
    }

    /**
     * 绘制出版社ICON，采用的图片贴图。
     *
     * @param publisherIcon
     */
    public final void drawPublisherIcon(int publisherIcon) {
        if (adMode) return;
        // A resource id of 0 or less means there is no icon, and nothing is decoded.
        if (publisherIcon > 0) {
            Bitmap publisherBmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getContext().getResources(),
                    publisherIcon);
            // The bitmap's own width gives the right alignment, and its top edge sits at
            // infoMarginTop.
            int width = publisherBmp.getWidth();

            // 靠右对齐，顶部留出信息边距
            canvas.drawBitmap(publisherBmp,
                    readerLayout.getWidth() - readerLayout.getInfoMarginRight() - width,
                    readerLayout.getInfoMarginTop(),
                    null);
        }
    }

    /**
     * 绘制时间
     *
     * @param timePaint
     */
    public final void drawTime(TextPaint timePaint) {
        if (adMode) return;
        // The clock starts half an info margin to the right of the battery. With infoMarginLeft 20
        // and batteryWidth 40, left is 20 + 40 + 10 = 70.
        int left = readerLayout.getInfoMarginLeft() + readerLayout.getBatteryWidth()
                + readerLayout.getInfoMarginLeft() / 2;
        int bottom = readerLayout.getHeight() - readerLayout.getInfoMarginBottom();

        // 获取当前时间
        Date date = new Date();
        // HH:mm gives a 24-hour time such as 09:05. It is read at each call, so the shown time
        // only changes when the page is redrawn.
        SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
        String currentTime = formater.format(date);

        canvas.drawText(currentTime, left, bottom, timePaint);
    }

    /**
     * 绘制标题
     */
    public final void drawTitleInfo(String title, TextPaint infoPaint) {
        if (adMode) return;
        // The width of the one measured character stands in for the text height, putting the
        // baseline that far below infoMarginTop.
        int width = (int) infoPaint.measureText("\u4e2d");
        // 距左边，上边距，距离Y轴。上边距左对齐
        float left = readerLayout.getInfoMarginLeft();
        float top = width + readerLayout.getInfoMarginTop();
        // 超长截断
        String name = title;
        // Titles over 19 characters keep their first 18 plus an ellipsis, so a 25-character title
        // is drawn as 21 characters. A title of exactly 19 characters is drawn whole.
        if (name.length() > 19) {
            name = name.substring(0, 18) + "...";
        }
        canvas.drawText(name, left, top, infoPaint);
    }

}
