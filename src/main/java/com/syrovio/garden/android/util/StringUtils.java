/*
 * Static helpers for blank checks, mobile-number validation, int parsing with a fallback, and
 * random alphanumeric strings. The pattern, the alphabet and the random source are created once
 * and shared by every call.
 */
package com.syrovio.garden.android.util;

import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * String checks and conversions.
 */
public class StringUtils {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9. */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The 62 characters getRandomStr picks from: lower case, upper case and digits.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * A single SecureRandom shared by all calls to getRandomStr.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        // trim() drops every leading and trailing character up to the space, so tabs and newlines
        // also count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobilePhone(String phone) {
        // The number is trimmed before matching, so surrounding blanks are accepted; null gives
        // false instead of throwing.
        return phone != null && MOBILE_PHONE.matcher(phone.trim()).matches();
    }

    /**
     * Parses a decimal int; text that is empty or no int gives defValue.
     */
    public static int toInt(String str, int defValue) {
        // Blank text returns early, so parseInt never sees an empty string.
        if (isEmpty(str)) {
            return defValue;
        }
        try {
            // A sign such as "-7" parses; a value outside the int range throws
            // NumberFormatException and so yields defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Random letters and digits of the given length.
     */
    public static String getRandomStr(int length) {
        // Math.max keeps the capacity from going negative, which would throw; a length of zero or
        // less gives "".
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
