/*
 * Helpers for the account and shell tests that find and tap what the latest dialog or popup window
 * shows, plus a timed wait, double-tap reset, SMS verification and a picked picture. Lookups go
 * through ShadowDialog and the application shadow's latest popup, so they only see the window
 * opened last. Taps go through TestSupport.tap, which moves the looper clock on 600 ms after each
 * click.
 */
package com.syrovio.garden.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrovio.garden.android.util.FastClickUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the account and shell tests share: finding and tapping what a dialog or popup shows. */
public final class Screens {
    private Screens() {
    }

    /**
     * As TestSupport.await, but the main looper's clock moves on a quarter second each round, so
     * delayed messages and timers run too.
     */
    public static void awaitTimed(BooleanSupplier condition) {
        // The 15 s limit is wall-clock time; each round advances the looper 250 ms, so a message
        // delayed 1 s runs by the fourth round.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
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

    /**
     * Forgets the last tap FastClickUtil saw: every test starts its clock at the same time, so a
     * tap of the test before could make this test's first tap look like a double tap.
     */
    public static void freshClicks() {
        try {
            Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Reflection with a null target writes the static field, replacing whatever time the
            // test before left there.
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares characters without converting the CharSequence, and there is no
        // visibility check, so a hidden view can match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the item of a list or grid under root that shows this text, as the user's finger does
     * (the AdapterView's item click).
     */
    public static void tapItem(View root, String text) {
        View view = withText(root, text);
        assertNotNull("nothing shows " + text, view);
        View child = view;
        // Walks up to the direct child of the AdapterView, the view getPositionForView expects; a
        // view with no parent fails with the text in the message.
        while (!(child.getParent() instanceof AdapterView)) {
            assertNotNull(text + " is in no list", child.getParent());
            child = (View) child.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) child.getParent();
        int position = list.getPositionForView(child);
        // performItemClick fires the list's item listener rather than the row's own click, and the
        // idle lets the 600 ms double-tap guards reopen.
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * On a screen of the register layout (register, phone change): types the phone, has a code
     * sent, types the code the phone received and taps next.
     */
    public static void verifyPhone(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.reg_phone_edit)).setText(phone);
        TestSupport.tap(screen.findViewById(R.id.reg_get_code_btn));
        // StubServer records the code it would text to this phone, so waiting for it ensures the
        // send request was answered before the code is typed.
        TestSupport.await(() -> StubServer.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.reg_code_tv)).setText(StubServer.smsCode(phone));
        TestSupport.tap(screen.findViewById(R.id.reg_next_btn));
    }

    /** A 1x1 PNG picture in the app's cache folder, as a camera or gallery leaves one. */
    public static File picture(Context context) {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // Every call writes the same bytes to picked.png, replacing the file an earlier call left.
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The dialog shown last (and still showing). */
    public static Dialog dialog() {
        // Unlike dialogShows, no isShowing check is made here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is shown", dialog);
        return dialog;
    }

    /** Whether a dialog is showing this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row or button of the latest dialog that shows this text. */
    public static void tapInDialog(String text) {
        View view = withText(dialog().getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no " + text, view);
        TestSupport.tap(view);
    }

    /** The popup window shown last, if it still shows; else null. */
    public static PopupWindow popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A dismissed popup counts as none, so a test can assert that a popup closed.
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup is shown", popup);
        return popup;
    }
}
