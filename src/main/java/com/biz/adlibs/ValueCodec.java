package com.biz.adlibs;

/**
 * The encoding of stored values: each character is shifted by a fixed step, so "0" is stored as
 * "(".
 */
public class ValueCodec {
    private static final int SHIFT = 8;

    public static String encode(String value) {
        return shift(value, -SHIFT);
    }

    public static String decode(String value) {
        return shift(value, SHIFT);
    }

    private static String shift(String value, int step) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] + step);
        }
        return new String(chars);
    }
}
