package com.syrovio.garden.android;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The soft keyboard is up (Robolectric's input method is never active): screens that act on the
 * keyboard's search key only while the input method is active then do so.
 */
@Implements(InputMethodManager.class)
public class KeyboardUp extends ShadowInputMethodManager {
    @Implementation
    @Override
    protected boolean isActive() {
        return true;
    }
}
