/*
 * Robolectric shadow making InputMethodManager report itself active in tests that register it.
 */
package com.syrovio.garden.android;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Robolectric's input method manager as on a device whose keyboard is up: active. The search boxes
 * of the app run their search only then.
 */
@Implements(InputMethodManager.class)
public class ActiveInputMethod extends ShadowInputMethodManager {

    /**
     * Answers true for every call, so code that checks the keyboard always proceeds.
     */
    @Implementation
    @Override
    protected boolean isActive() {
        return true;
    }
}
