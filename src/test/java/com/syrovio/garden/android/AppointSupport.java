/*
 * Helpers for booking-list tests that lay a RecyclerView out at a fixed width and read its rows,
 * plus a wait for a list to fill and finish refreshing.
 */
package com.syrovio.garden.android;

import static com.syrovio.garden.android.TestSupport.await;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/** What the booking area's tests share: the rows of a list as shown. */
public final class AppointSupport {
    private AppointSupport() {
    }

    /** Lays the list out and gives its rows' views, in order. */
    public static List<View> rows(RecyclerView list) {
        // Width exactly 1080 and height at most 20000 px, so a list that fits grows to hold all
        // its rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        // Only laid-out children are returned, so rows beyond the 20000 px height are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of one view of each row. */
    public static List<String> texts(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            TextView text = row.findViewById(textViewId);
            // Rows without that view are skipped, so the result can be shorter than the row count.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Waits until the list holds this many rows and a pull-to-refresh around it has ended. */
    public static void awaitRows(RecyclerView list, int count) {
        // Only a SwipeToLoadLayout that is the list's direct parent is checked; otherwise the
        // count alone decides.
        SwipeToLoadLayout swipe = list.getParent() instanceof SwipeToLoadLayout ? (SwipeToLoadLayout) list.getParent() : null;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (swipe == null || !swipe.isRefreshing() && !swipe.isLoadingMore()));
    }

}
