package com.ixlara.corelibrary.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number parsing that tolerates bad input, regex extraction, text cleanup and MD5.
 */
public final class IntUtil {
    private IntUtil() {
    }

    /** Returns 0 for null, empty or malformed text. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Returns 0 for null, empty or malformed text. */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Finds regex in text and returns its first group (or the whole match when firstGroup is
     * false); returns "" when nothing matches.
     */
    public static String regexGetStr(String text, String regex, boolean firstGroup) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        return firstGroup && matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
    }

    /** Drops line breaks, tabs and full-width spaces, and trims the text, for one-line display. */
    public static String filterCharacter(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\r\\n\\t\\u3000]", "").trim();
    }

    /** The 32-digit uppercase hex MD5 of the text's UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
