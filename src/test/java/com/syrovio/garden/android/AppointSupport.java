package com.syrovio.garden.android;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the booking area's tests share: a logged-in student, list rows as shown, picks in drop-down lists. */
public final class AppointSupport {
    private AppointSupport() {
    }

    /** The backend stand-in at its seed, and student 13800000001 (id 1001, piano) logged in as the app keeps it. */
    public static void student() {
        TestSupport.server();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_USER_UID", "1001");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_NAME", "钢琴");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    /** Lays the list out and gives its rows' views, in order. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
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
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Waits until the list shows this many rows. */
    public static void awaitRows(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Taps a row of the drop-down list that is open (DownListPopup). */
    public static void pick(int position) {
        RecyclerView list = DownListPopup.popupWindow.getContentView().findViewById(R.id.pop_recyclerview);
        tap(rows(list).get(position).findViewById(R.id.item_down_pop));
    }
}
