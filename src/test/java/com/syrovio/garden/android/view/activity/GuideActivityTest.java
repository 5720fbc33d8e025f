/*
 * Tests the first-use guide screen against the stub server. It signs in as one stub user and waits
 * until the choice lists load. It then checks that submitting is refused until an instrument, an
 * age group and a level are each picked, in that order. Finally it checks that the choices end up
 * in the local preferences and on the server's profile.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.tapItem;
import static com.syrovio.garden.android.Screens.withText;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** guide-choose: instrument, age group and level on first use. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void needsAllThreeChoicesThenSavesThemAndGoesHome() {
        server();
        Screens.freshClicks();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000003"));
        // The uid is stored along with the token, which the guide's requests rely on.
        PreferenceUtil.putString(app, "KEY_USER_UID", "1003");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View screen = guide.getWindow().getDecorView();
        // All three lists come from the server, so the test waits until one known item of each is
        // on screen before tapping.
        await(() -> withText(screen, "成人") != null && withText(screen, "启蒙") != null
                && withText(screen, "二胡") != null);

        View submit = guide.findViewById(R.id.top_right_rl);
        // The first submit has nothing picked, so the instrument check fires first.
        tap(submit);
        assertEquals("请选择乐器", toast());
        tapItem(screen, "二胡");
        tap(submit);
        // With the instrument picked, the age group is the next missing choice.
        assertEquals("请选择年龄段", toast());
        tapItem(screen, "成人");
        tap(submit);
        // The level is checked last; only after it is picked does submit leave the screen.
        assertEquals("请选择等级", toast());
        tapItem(screen, "启蒙");
        tap(submit);
        // Submitting finishes the guide once the save request returns; the next started screen
        // must be HomeActivity.
        await(guide::isFinishing);
        next(guide, HomeActivity.class);

        assertEquals("二胡", PreferenceUtil.getString(app, "KEY_CUR_INSTRUMENT_NAME", ""));
        // The codes are the ones the stub server gives these choices.
        assertEquals("4002", PreferenceUtil.getString(app, "KEY_CUR_INSTRUMENT_CODE", ""));
        assertEquals("5", PreferenceUtil.getString(app, "KEY_CUR_AGE_GROUP_CODE", ""));
        assertEquals("启蒙", PreferenceUtil.getString(app, "KEY_CUR_LEVEL_NAME", ""));
        // Reads the profile back from the stub server, showing that the choices were sent and not
        // just stored on the device.
        UserInfoEntity saved = RetrofitUtil.getApiService().getLoginStudentInfo().blockingFirst().getData();
        assertEquals("二胡", saved.getSubjectName());
        assertEquals("成人", saved.getAgeGroupName());
        // The test expects the level 启蒙 to be saved as level 1.
        assertEquals(1, saved.getStudentLevel());
    }
}
