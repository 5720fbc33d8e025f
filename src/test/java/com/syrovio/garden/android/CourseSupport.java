/*
 * Test helpers for the course screens. signIn and the SignedIn rule give each test a logged-in
 * home screen, and requestsDone waits for both HTTP stacks to go quiet between tests. pull, tapRow
 * and rows drive lists as a finger would and read their rows as "|"-joined texts. pagesOfTen
 * combines them to check paging.
 */
package com.syrovio.garden.android;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.LoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the course screens' tests share: a login as the app does it, pulls, rows and their texts. */
public final class CourseSupport {
    private CourseSupport() {
    }

    /** Logs the piano student 13800000001 in on the login screen; returns the home screen it opens. */
    public static HomeActivity signIn() {
        // what a test before left in the app's static state: a remembered tap, a popup showing
        PracticeViews.freshScreens();
        // Logs in through the real screen: request a code, wait until the stub server has issued
        // one, type it, submit.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("13800000001");
        tap(login.findViewById(R.id.get_code_btn));
        await(() -> StubServer.smsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.code_et)).setText(StubServer.smsCode("13800000001"));
        tap(login.findViewById(R.id.login_btn));
        // A one-element array lets the lambda passed to await store the intent it found.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        // Runs the tasks the home screen posted during setup before it is handed to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The course tests' frame: before each test the stand-in at its seed and the piano student
     * signed in (home is the screen the login opens); after it, no request of the app on its way.
     */
    public static final class SignedIn extends ExternalResource {
        /**
         * Set in before(), so each test sees a home screen freshly signed in.
         */
        public HomeActivity home;

        @Override
        protected void before() {
            TestSupport.server();
            home = signIn();
        }

        @Override
        protected void after() {
            requestsDone();
        }
    }

    /**
     * Waits until no request of the app is on its way and its answer has run: an answer that came
     * after the test would land in the next one, whose stand-in no longer knows this test's token.
     */
    public static void requestsDone() {
        try {
            // The API service is a dynamic proxy, and its handler is an inner-class object whose
            // this$0 field holds the Retrofit that made the service. Its call factory is the
            // OkHttpClient that Retrofit calls use.
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(
                    com.syrovio.garden.android.model.net.RetrofitUtil.getApiService());
            java.lang.reflect.Field outer = handler.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            okhttp3.OkHttpClient retrofit = (okhttp3.OkHttpClient) ((retrofit2.Retrofit) outer.get(handler)).callFactory();
            // OkGo requests go through the static CLIENT field of BaseRequest, a second
            // OkHttpClient that must also be idle.
            java.lang.reflect.Field client = Class.forName("com.lzy.okgo.request.BaseRequest").getDeclaredField("CLIENT");
            client.setAccessible(true);
            okhttp3.OkHttpClient okGo = (okhttp3.OkHttpClient) client.get(null);
            int[] quiet = {0};
            // Counts consecutive checks with no running call on either client and resets to 0 when
            // one is running; it passes on the sixth quiet check in a row. A single quiet reading
            // could fall between one call ending and another that its answer starts.
            await(() -> (quiet[0] = retrofit.dispatcher().runningCallsCount() + okGo.dispatcher().runningCallsCount() == 0
                    ? quiet[0] + 1 : 0) > 5);
        } catch (ReflectiveOperationException e) {
            // Turns a failed reflective lookup into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The screen started last from anywhere in the app (fragments start screens through their host). */
    public static Intent started() {
        // Reads the application's record, which also takes in starts made through fragments'
        // hosts; the intent is removed once returned.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls the view down (refresh) or up (load more) with a finger. */
    public static void pull(View view, boolean down) {
        // a finger first scrolls the list to its start (pull down) or end (pull up)
        scrollTo(view, !down);
        // Lets the scroll settle before the finger goes down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = 10;
        // The finger moves 880 px between y 20 and y 900, in 10 equal steps 10 ms apart; for a
        // pull down, step 5 is at 20 + 880 × 5 / 10 = 460.
        float from = down ? 20 : 900;
        float to = down ? 900 : 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        // The finger lifts 20 ms after the last move, and 600 ms of looper time then let the
        // refresh or load start.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void scrollTo(View view, boolean end) {
        // Recurses through view groups until it finds a list, so a wrapper such as a refresh
        // layout can be passed in.
        if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(end ? ((AbsListView) view).getCount() - 1 : 0);
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(end ? ((RecyclerView) view).getAdapter().getItemCount() - 1 : 0);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollTo(((android.view.ViewGroup) view).getChildAt(i), end);
            }
        }
    }

    /** Taps row i of a list or grid. */
    public static void tapRow(AdapterView<?> list, int i) {
        // The row view is built fresh from the adapter and the click goes straight to the item
        // listener, without any layout.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The texts of a list's or grid's rows, one string per row (its TextViews joined by "|"). */
    public static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        if (list.getAdapter() == null) {
            return rows;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row, not just visible ones.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The texts of a RecyclerView's rows, each row bound afresh from its adapter. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each row gets its own holder created and bound outside the list, so rows off screen
            // are read too and the list's own children are untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** Taps row i of a RecyclerView, scrolled into view as a finger would. */
    public static void tapRow(RecyclerView list, int i) {
        // The list needs a size before scrolling, and a second layout so the scrolled-to row
        // exists as a child with a view holder.
        layOut(list);
        list.scrollToPosition(i);
        layOut(list);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void layOut(View view) {
        // A fixed 1080 × 1920 px screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first text of each row. */
    public static List<String> firsts(List<String> rows) {
        List<String> firsts = new ArrayList<>();
        for (String row : rows) {
            // split takes a regex, so the bar is escaped; "A|B" gives "A" and an empty row gives
            // "".
            firsts.add(row.split("\\|")[0]);
        }
        return firsts;
    }

    /**
     * Paging as the list screens do it: page 1 holds 10 rows; a pull up adds the next page (at most
     * 10, none seen before); another pull up past the total adds nothing; a pull down shows page 1
     * again. Answers all rows.
     */
    public static List<String> pagesOfTen(View refresh, java.util.function.Supplier<List<String>> rows) {
        // Page 1 must show exactly 10 rows before paging starts.
        await(() -> rows.get().size() == 10);
        List<String> first = rows.get();
        pull(refresh, false);
        await(() -> rows.get().size() > 10);
        List<String> all = rows.get();
        org.junit.Assert.assertTrue("one more page of at most 10", all.size() <= 20);
        // The first page must stay at the front unchanged, and the HashSet check below proves no
        // row repeats.
        org.junit.Assert.assertEquals(first, all.subList(0, 10));
        org.junit.Assert.assertEquals("each course once", all.size(), new java.util.HashSet<>(all).size());
        pull(refresh, false);
        // the answer to the last pull must have run: until then the list takes no pull down
        requestsDone();
        // After requestsDone any late answer has already run, so an unchanged list means the extra
        // pull added nothing.
        org.junit.Assert.assertEquals("no page after the total is asked for", all, rows.get());
        pull(refresh, true);
        // A pull down must bring back exactly page 1, in the same order.
        await(() -> rows.get().equals(first));
        return all;
    }

    /** The texts of a view's visible TextViews that show something, joined by "|". */
    public static String texts(View view) {
        List<String> shown = new ArrayList<>(PracticeViews.texts(view));
        // Empty texts are dropped before joining, so ["A", "", "B"] gives "A|B".
        shown.removeIf(String::isEmpty);
        return String.join("|", shown);
    }

    /** The activity of an intent, started as the app starts it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume with the given intent as its
        // launch intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
