package com.ixlara.corelibrary.utils;

/**
 * Text laid out for reading.
 */
public final class TextFormatUtil {
    private static final String INDENT = "\u3000\u3000";

    private TextFormatUtil() {
    }

    /**
     * A book's brief as paragraphs: each non-blank line trimmed (full-width spaces too) and
     * indented by two full-width spaces, one paragraph a line. Null gives "".
     */
    public static String formatBookBrief(String brief) {
        if (brief == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String line : brief.replace("\r", "").split("\n")) {
            String text = line.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
            if (text.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(INDENT).append(text);
        }
        return sb.toString();
    }
}
