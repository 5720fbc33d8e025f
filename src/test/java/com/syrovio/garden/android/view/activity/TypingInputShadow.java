/*
 * Robolectric shadow of InputMethodManager that overrides only isActive, always answering true;
 * every other method stays ShadowInputMethodManager's, and it acts only in tests listing it among
 * their shadows.
 */
package com.syrovio.garden.android.view.activity;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Robolectric's input method is never active, so a search box that runs its search only while the
 * keyboard is up (as the user types and presses search) would never search: here it is active.
 */
@Implements(InputMethodManager.class)
public class TypingInputShadow extends ShadowInputMethodManager {

    @Implementation
    @Override
    protected boolean isActive() {
        return true;
    }
}
