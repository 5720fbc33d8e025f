/*
 * Covers the step after the profile page for a freshly made account with no organisation. `setUp`
 * saves that account's token and uid, and `afterProfile` skips the profile page to reach the
 * organisation list the way the app reaches it. One test picks two organisations and follows the
 * relation success page home. The other skips and goes home through the generic success page.
 * `tearDown` calls `requestsDone` after each test.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.AppointSupport.awaitRows;
import static com.syrovio.garden.android.AppointSupport.rows;
import static com.syrovio.garden.android.AppointSupport.texts;
import static com.syrovio.garden.android.CourseSupport.requestsDone;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.StubServer;

/** The end of a sign-up: account 13800000003 has just been made and belongs to no organisation. */
@RunWith(RobolectricTestRunner.class)
public class RelationOrganActivityTest {

    @Before
    public void setUp() {
        server();
        // Token and uid are saved before any screen is built, so every screen of the flow starts
        // out logged in as this account.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token("13800000003"));
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_USER_UID", "1003");
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included.
        requestsDone();
    }

    /**
     * Builds the profile page with the login type and phone extras and skips it, so the
     * organisation page is opened by the app rather than directly.
     */
    private static RelationOrganActivity afterProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectPersonalInfoActivity.class)
                .putExtra("loginType", "1").putExtra("phone", "13800000003");
        PerfectPersonalInfoActivity profile = Robolectric.buildActivity(PerfectPersonalInfoActivity.class, intent).setup().get();
        tap(profile.findViewById(R.id.perfect_info_skip_btn));
        return next(profile, RelationOrganActivity.class);
    }

    @Test
    public void linksTheChosenOrganisationsAndGoesHome() {
        RelationOrganActivity link = afterProfile();
        RecyclerView list = link.findViewById(R.id.swipe_target);
        // The list loads asynchronously; all four rows are awaited before their titles are read.
        awaitRows(list, 4);
        assertEquals(Arrays.asList("星海音乐艺术中心", "悦音琴行", "国韵民乐学堂", "启明少儿音乐学校"), texts(list, R.id.item_organ_list_title_tv));
        // Going on with nothing selected only shows a toast and opens nothing.
        tap(link.findViewById(R.id.relation_organ_next_btn));
        assertEquals("请选择机构!", toast());

        // Selecting the first and third rows makes two; the success text must count 2, and its
        // list must hold 2 entries.
        tap(rows(list).get(0).findViewById(R.id.item_organ_list_selected_icon));
        tap(rows(list).get(2).findViewById(R.id.item_organ_list_selected_icon));
        tap(link.findViewById(R.id.relation_organ_next_btn));
        await(link::isFinishing);
        RelationSuccessActivity done = next(link, RelationSuccessActivity.class);
        assertEquals("已申请关联2个机构，等待机构审核", ((TextView) done.findViewById(R.id.relation_success_info_tv)).getText().toString());
        assertEquals(2, ((ListView) done.findViewById(R.id.relation_success_listview)).getAdapter().getCount());

        // Leaving the success page must open home with the current instrument name saved.
        tap(done.findViewById(R.id.relation_success_btn));
        await(done::isFinishing);
        next(done, HomeActivity.class);
        assertEquals("钢琴", PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_NAME", ""));
    }

    @Test
    public void skippingStartsTheAppWithoutOrganisations() {
        RelationOrganActivity link = afterProfile();
        // Skipping opens the generic success page titled 设置成功 instead of the relation success
        // page; its finish button still leads home.
        tap(link.findViewById(R.id.relation_organ_skip_btn));
        SuccessActivity done = next(link, SuccessActivity.class);
        assertEquals("设置成功", ((TextView) done.findViewById(R.id.res_title_tv)).getText().toString());
        tap(done.findViewById(R.id.finish_btn));
        await(done::isFinishing);
        next(done, HomeActivity.class);
    }
}
