/*
 * Static helpers for the practice-screen tests. loggedIn resets StubServer, clears static UI state
 * a previous test left through freshScreens, and writes the login preferences the app reads, so
 * call it before any screen is built. settle advances the main looper while background threads get
 * real time. texts and withText search a view tree for TextViews, and tapRow, tapPopupRow and
 * pullUp drive rows and gestures through TestSupport.tap or direct touch dispatch. Every search
 * skips a view that is not VISIBLE, along with its whole subtree.
 */
package com.syrovio.garden.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.util.popwindow.ExtensionPopwindow;
import com.syrovio.garden.android.util.popwindow.JpqPopwindow;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the practice tests share: a logged-in student and the texts a screen shows. */
public final class PracticeViews {
    private PracticeViews() {
    }

    /**
     * The stand-in at its seed, and the student 13800000001 (a pianist) logged in as the app keeps
     * a login: token, id and current instrument.
     */
    public static void loggedIn() {
        // The reset comes first, so the token fetched below is one the freshly seeded server
        // issues.
        TestSupport.server();
        freshScreens();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_NAME", "钢琴");
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    /**
     * What a test before may have left in the app's static state, as a fresh app start has it: no
     * tap remembered (FastClickUtil; ButterKnife's guard, which a tap the test ended on left shut),
     * no drop-down, calendar, practice or organisation popup showing.
     */
    public static void freshScreens() {
        Screens.freshClicks();
        try {
            // Writing true through reflection reopens the debounce flag; a null target works
            // because the field is static.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once, instead of letting later taps be
            // swallowed without a sign.
            throw new AssertionError(e);
        }
        // Each popup class holds its window in a static field, and only a non-null window that is
        // still showing is dismissed.
        for (PopupWindow popup : new PopupWindow[]{DownListPopup.popupWindow, CalendarPopup.popupWindow, JpqPopwindow.popupWindow,
                ExtensionPopwindow.popupWindow}) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /** Lets the screen's background work (file loads, requests) and animations end: one second. */
    public static void settle() {
        // Twenty rounds of 50 ms move the looper clock on 20 × 50 = 1000 ms, and each real sleep
        // gives worker threads time to post results that the next round runs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final sleep let background threads post, without moving
        // the clock again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /**
     * Starting at the decor view also reads toolbars and anything else the window holds beside the
     * content view.
     */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        // A hidden or gone view ends the search of its whole subtree, unlike Screens.withText,
        // which can match hidden views.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The search is depth-first in child order, so the first match in layout order wins when
        // two views show the same text.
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

    /** Taps the row of a list (RecyclerView or AdapterView) that shows this text. */
    public static void tapRow(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text + ": " + texts(root));
        }
        // Climbs from the label to the nearest view with its own click listener, or to the view a
        // RecyclerView or AdapterView holds directly, so a label inside a clickable row taps the
        // row.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // An AdapterView row without its own listener is clicked the way the list does it, with
        // its position and item id, and then the same 600 ms idle as TestSupport.tap follows.
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        } else {
            TestSupport.tap(view);
        }
    }

    /** Taps the row of a shown drop-down or dialog list (a popup window) that shows this text. */
    public static void tapPopupRow(android.widget.PopupWindow popup, String text) {
        View content = popup.getContentView();
        // A width of 0 means the content was never laid out, and a RecyclerView adds row views
        // only during layout, so without this there would be no row to find; the content may take
        // at most 1080 by 2000 pixels.
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        tapRow(content, text);
    }

    /** A finger drawn up over the view from near its bottom to near its top, as to load more. */
    public static void pullUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        // For example, a 1200 px tall view gets a down at y 1195, ten moves up to 195 spaced 10 ms
        // apart, and an up at 195, all sharing the down time t.
        int bottom = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, bottom - i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, bottom - 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A Button or EditText is a TextView too, so its text is collected as well.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
