/*
 * Core helpers the Robolectric tests build on. server restarts StubServer at its seed, await and
 * tap drive the main looper, next turns the intent an activity started last into a live screen,
 * and toast reads the latest toast's text. A test usually calls server first, then builds a
 * screen, taps, awaits the answer and checks next or toast.
 */
package com.syrovio.garden.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the app's Robolectric tests share: the backend stand-in, waiting for its answers, taps as a
 * user makes them, the screen an action opens and the toast it shows.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in, back at its seed data. */
    public static void server() {
        StubServer.start();
        // start comes before reset so there is a running server to reset; reset discards what
        // earlier tests changed.
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds (requests answer on it), or fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            // idle runs only messages already due and never moves the clock, so work delayed by a
            // timer needs Screens.awaitTimed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 15 s");
    }

    /** A tap; the clock then moves on past ButterKnife's and FastClickUtil's guards against double taps. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The screen the activity started last, checked for its class and started itself. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the screen
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the new screen its extras, and setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The text of the latest toast (utilcode draws its own toast view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // ShadowToast has text only for a toast built with text; for one with its own view the
        // message child is read instead.
        if (text != null || toast.getView() == null) {
            return text;
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
