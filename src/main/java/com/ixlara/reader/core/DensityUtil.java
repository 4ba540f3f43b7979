package com.ixlara.reader.core;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * dp conversion, the punctuation test of the layout, and the HTML-to-paragraph cleaning that
 * PageLayout lays out.
 */
public final class DensityUtil {

    /** Marks laid out in a full cell, and pulled back to the line before rather than starting one. */
    private static final String PUNCTUATION = "，。、；：？！…—～·“”‘’（）《》〈〉【】「」『』,.;:?!\"'()";

    private static final Pattern HEADING = Pattern.compile("(?is)<h([1-6])[^>]*>(.*?)</h\\1\\s*>");
    private static final Pattern IMAGE = Pattern.compile("(?is)<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)[^>]*>");
    private static final Pattern LINK = Pattern.compile("(?is)<a\\b[^>]*?\\bhref\\s*=\\s*[\"']?([^\"'\\s>]*)[^>]*>(.*?)</a\\s*>");

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isInterpunctionis(String word) {
        return word != null && word.length() == 1 && PUNCTUATION.contains(word);
    }

    /**
     * Turns chapter HTML into the layout's markup: paragraphs end with §, and the only tags left
     * are [hN]title[/hN] (a paragraph of its own), [a href="url"]text[/a] and
     * [img src="url" /] ([img src="url" fullscreen /] when the tag says fullscreen). Line breaks,
     * br, p and div end paragraphs, and the (full-width) spaces that open a paragraph go; every
     * other tag is dropped and common entities are decoded.
     * Example: {@code <h1>T</h1><p>a<a href="u">b</a></p>} gives {@code [h1]T[/h1]§a[a href="u"]b[/a]§}.
     */
    public static String cleanContent(String html) {
        if (html == null) {
            return null;
        }
        String text = html.replaceAll("\r\n|\r|\n", "§");
        text = HEADING.matcher(text).replaceAll("§[h$1]$2[/h$1]§");
        Matcher image = IMAGE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (image.find()) {
            String marker = image.group(0).contains("fullscreen") ? " fullscreen" : "";
            image.appendReplacement(sb, Matcher.quoteReplacement("[img src=\"" + image.group(1) + "\"" + marker + " /]"));
        }
        image.appendTail(sb);
        text = LINK.matcher(sb.toString()).replaceAll("[a href=\"$1\"]$2[/a]");
        text = text.replaceAll("(?i)<br\\s*/?>|</?p\\b[^>]*>|</?div\\b[^>]*>", "§");
        text = text.replaceAll("<[^>]*>", "");
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        // A paragraph starts at its first visible character: the layout indents that one itself.
        text = text.replaceAll("[ \\t\u3000]*§[\\s§\u3000]*", "§");
        return text.replaceFirst("^[\\s§\u3000]+", "");
    }
}
