/*
 * Tests the profile editing screens as the first account. setUp writes that account's token and
 * uid 1001 straight into preferences instead of logging in. PersonalInformationActivity is edited
 * row by row. Text rows go through NicknameActivity, which editText runs by hand before feeding
 * its result back. List rows use dialogs, the avatar comes from the gallery, and the instrument
 * has its own screen. Every change is confirmed by polling the server's profile through saved().
 * The second test covers MinePersonalActicity, which saves to preferences and the server and then
 * finishes with a result code.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.tapInDialog;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** profile-edit: PersonalInformationActivity with its edit screens, and MinePersonalActicity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
        Screens.freshClicks();
        // The session is seeded directly, with no login call: a token for the first account and
        // uid 1001, which the screen shows as its id.
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fetches the profile from the server and blocks until it arrives. Each call makes a new
     * request, so it can be polled inside await.
     */
    private static UserInfoEntity saved() {
        return RetrofitUtil.getApiService().getLoginStudentInfo().blockingFirst().getData();
    }

    /** Edits one text on NicknameActivity, as opened by the row, and hands the result back. */
    private static void editText(PersonalInformationActivity info, int row, String typed) {
        tap(info.findViewById(row));
        // Robolectric records the started NicknameActivity without launching it. The test
        // therefore builds it from the captured intent, types and saves, then delivers its result
        // code and intent back to info by hand.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class, edit.intent).setup().get();
        ((EditText) nickname.findViewById(R.id.nickname_edit)).setText(typed);
        tap(nickname.findViewById(R.id.head_save_tv));
        ShadowActivity result = shadowOf(nickname);
        shadowOf(info).receiveResult(edit.intent, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void showsTheProfileAndSavesEachEdit() {
        ActivityController<PersonalInformationActivity> controller =
                Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        PersonalInformationActivity info = controller.get();
        // The id field filling in with 1001 marks the profile as loaded. Every other row is read
        // after it.
        await(() -> "1001".equals(text(info, R.id.personal_info_id_tv)));
        assertEquals("张小明", text(info, R.id.personal_info_nickname_tv));
        assertEquals("每天进步一点点", text(info, R.id.personal_info_sign_tv));
        assertEquals("钢琴", text(info, R.id.personal_info_instruments_tv));
        assertEquals("男", text(info, R.id.personal_info_gender_tv));
        assertEquals("5-6天", text(info, R.id.personal_info_practice_time_tv));
        assertEquals("初级（1-3级）", text(info, R.id.personal_info_grade_tv));

        tap(info.findViewById(R.id.personal_info_nickname_rel));
        NicknameActivity empty = Robolectric.buildActivity(NicknameActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("张小明", text(empty, R.id.nickname_edit));
        ((EditText) empty.findViewById(R.id.nickname_edit)).setText(" ");
        // A single space counts as an empty nickname and is refused with a toast.
        tap(empty.findViewById(R.id.head_save_tv));
        assertEquals("昵称不能为空", toast());

        // The refused editor is left as is, and the edit is redone on a new one.
        editText(info, R.id.personal_info_nickname_rel, "明明");
        await(() -> "明明".equals(saved().getNickname()));
        editText(info, R.id.personal_info_sign_rel, "坚持练琴");
        await(() -> "坚持练琴".equals(saved().getAutograph()));
        // a profile reload still on its way would put the old gender back before the next save
        com.syrovio.garden.android.CourseSupport.requestsDone();

        tap(info.findViewById(R.id.personal_info_gender_rel));
        tapInDialog("女");
        // The second gender option is saved as 2.
        await(() -> saved().getGender() == 2);
        tap(info.findViewById(R.id.personal_info_grade_rel));
        tapInDialog("中级（4-6级）");
        await(() -> "中级（4-6级）".equals(saved().getStudentLevelName()));

        tap(info.findViewById(R.id.personal_info_study_objective_rel));
        // Unlike the gender and grade dialogs, the objective dialog is awaited before its option
        // is tapped.
        await(() -> Screens.dialogShows("兴趣爱好"));
        tapInDialog("兴趣爱好");
        await(() -> "兴趣爱好".equals(saved().getPianoPurposeName()));

        // Storage is reported mounted just before the avatar step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(info.findViewById(R.id.personal_info_head_rel));
        tap(Screens.popup().getContentView().findViewById(R.id.btn__localalbum));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Screens.picture(app))));
        // The picked picture is uploaded, and the profile's avatar URL becomes an https address.
        await(() -> saved().getAvatarUrl().startsWith("https://"));

        tap(info.findViewById(R.id.personal_info_instruments_rel));
        MusicalInstrumentsActivity instruments = next(info, MusicalInstrumentsActivity.class);
        await(() -> Screens.withText(instruments.getWindow().getDecorView(), "吉他") != null);
        Screens.tapItem(instruments.getWindow().getDecorView(), "吉他");
        tap(instruments.findViewById(R.id.instrument_save_btn));
        await(instruments::isFinishing);
        // The picker screen stores the chosen instrument name under KEY_CUR_INSTRUMENT_NAME before
        // this screen resumes.
        assertEquals("吉他", PreferenceUtil.getString(app, "KEY_CUR_INSTRUMENT_NAME", ""));
        // After the reload, the nickname and gender checks confirm that the earlier edits were
        // kept.
        controller.pause().resume();
        await(() -> "吉他".equals(text(info, R.id.personal_info_instruments_tv)));
        assertEquals("明明", text(info, R.id.personal_info_nickname_tv));
        assertEquals("女", text(info, R.id.personal_info_gender_tv));
    }

    /** The old profile screen edits nickname, signature and gender from the saved profile. */
    @Test
    public void oldProfileScreenSavesAndCloses() {
        // MinePersonalActicity fills its nickname field from KEY_NICKNAME, so that key is set
        // before the screen is built.
        PreferenceUtil.putString(app, "KEY_NICKNAME", "张小明");
        MinePersonalActicity mine = Robolectric.buildActivity(MinePersonalActicity.class).setup().get();
        assertEquals("张小明", text(mine, R.id.nickname_et));
        ((EditText) mine.findViewById(R.id.nickname_et)).setText("");
        tap(mine.findViewById(R.id.save_btn));
        assertEquals("昵称不能为空", toast());

        ((EditText) mine.findViewById(R.id.nickname_et)).setText("小明同学");
        // Tapping the woman row selects gender 2, which is later stored under KEY_GENDER.
        tap(mine.findViewById(R.id.gernder_woman_ll));
        tap(mine.findViewById(R.id.save_btn));
        await(mine::isFinishing);
        // A successful save finishes with result code 10011 and writes the nickname both to
        // preferences and to the server.
        assertEquals(10011, shadowOf(mine).getResultCode());
        assertEquals("小明同学", PreferenceUtil.getString(app, "KEY_NICKNAME", ""));
        assertEquals(2, PreferenceUtil.getInt(app, "KEY_GENDER", 0));
        assertEquals("小明同学", saved().getNickname());
    }
}
