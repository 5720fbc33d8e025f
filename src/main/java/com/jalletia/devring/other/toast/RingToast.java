/*
 * Shows a short toast from any thread: when called off the main thread, it posts a call to itself
 * onto the main looper.
 */
package com.jalletia.devring.other.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalletia.devring.DevRing;

/**
 * Shows short toasts with the application's context, from any thread.
 */
public class RingToast {

    public static void show(String message) {
        // A thread with no looper has a null myLooper, so it takes the posting branch too; the
        // posted call then takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(DevRing.application(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(message));
        }
    }
}
