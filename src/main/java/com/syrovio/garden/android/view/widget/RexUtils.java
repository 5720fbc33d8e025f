/*
 * Keeps one precompiled password pattern; isPassword returns false for null rather than throwing.
 */
package com.syrovio.garden.android.view.widget;

import java.util.regex.Pattern;

/**
 * Input rules checked with regular expressions.
 */
public class RexUtils {

    /** 8–16 characters, letters and digits only, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");

    private RexUtils() {
    }

    public static boolean isPassword(String password) {
        // The lookaheads reject strings of only digits or only letters before the length check:
        // "abc12345" passes, "12345678" fails.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
