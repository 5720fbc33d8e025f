/*
 * Walks PerfectPersonalInfoActivity, the profile form for a new account, from its login through
 * every row to the save. The screen logs in with the phone and password from its extras. The test
 * first shows a refused login, then a good one, and waits for the user id to be stored before
 * touching any row. Each row opens a picker dialog or, for the instrument and the avatar, another
 * screen whose result comes back here. The final save is checked by reading the profile back from
 * the server.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.dialogShows;
import static com.syrovio.garden.android.Screens.tapInDialog;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RadioButton;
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

/** perfect-profile: the new account's profile, filled row by row and saved. */
@RunWith(RobolectricTestRunner.class)
public class PerfectPersonalInfoActivityTest {
    /**
     * Application context, used both to build intents and to read stored preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
        // Set before any activity starts, so a storage check at any point in the test sees mounted
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void fillsEveryRowAndSavesTheProfile() {
        // loginType 1 with a phone and password makes the screen log in by itself when it starts.
        Intent intent = new Intent(app, PerfectPersonalInfoActivity.class)
                .putExtra("loginType", "1").putExtra("phone", "13800000003").putExtra("pwd", "");
        // 13800000003 has no password yet: the login is refused with the server's message
        PerfectPersonalInfoActivity refused = Robolectric.buildActivity(PerfectPersonalInfoActivity.class, intent).setup().get();
        // The refused screen is not used again; only its toast is checked.
        await(() -> "该账号未设置密码，请使用验证码登录".equals(toast()));

        // The same intent is reused with the second account's password, which does log in.
        intent.putExtra("phone", "13800000002").putExtra("pwd", "hong2024");
        ActivityController<PerfectPersonalInfoActivity> controller =
                Robolectric.buildActivity(PerfectPersonalInfoActivity.class, intent).setup();
        PerfectPersonalInfoActivity perfect = controller.get();
        // Storing uid 1002 marks a finished login, and rows are tapped only after it.
        await(() -> "1002".equals(PreferenceUtil.getString(app, "KEY_USER_UID", "")));

        tap(perfect.findViewById(R.id.perfect_info_study_objective_rel));
        // The objective and practice-time options are awaited before tapping. The grade, birthday,
        // study-time and city dialogs are tapped at once.
        await(() -> dialogShows("升学特长"));
        tapInDialog("升学特长");
        tap(perfect.findViewById(R.id.perfect_info_practice_time_rel));
        await(() -> dialogShows("每天"));
        tapInDialog("每天");
        tap(perfect.findViewById(R.id.perfect_info_grade_rel));
        tapInDialog("高级（7-10级）");
        tap(perfect.findViewById(R.id.perfect_info_birthday_rel));
        // The date, time and city pickers are confirmed with their preset values. For the city
        // this gives the joined province, city and district text asserted below.
        tapInDialog("确定");
        tap(perfect.findViewById(R.id.perfect_info_study_time_rel));
        tapInDialog("确定");
        tap(perfect.findViewById(R.id.perfect_info_city_rel));
        tapInDialog("确定");
        ((RadioButton) perfect.findViewById(R.id.perfect_woman_radio)).setChecked(true);
        assertEquals("升学特长", text(perfect, R.id.perfect_info_study_objective_tv));
        assertEquals("北京市北京市东城区", text(perfect, R.id.perfect_info_city_tv));
        // Only the birthday's yyyy-MM-dd shape is checked, not a particular date.
        assertTrue(text(perfect, R.id.perfect_info_birthday_tv).matches("\\d{4}-\\d{2}-\\d{2}"));

        // the instrument is picked on its own screen and shown when this one comes back
        tap(perfect.findViewById(R.id.perfect_info_instruments_rel));
        MusicalInstrumentsActivity instruments = next(perfect, MusicalInstrumentsActivity.class);
        await(() -> Screens.withText(instruments.getWindow().getDecorView(), "古筝") != null);
        Screens.tapItem(instruments.getWindow().getDecorView(), "古筝");
        tap(instruments.findViewById(R.id.instrument_save_btn));
        await(instruments::isFinishing);
        // Pause and resume replay the return to this screen, and the instrument row is read only
        // after them.
        controller.pause().resume();
        assertEquals("古筝", text(perfect, R.id.perfect_info_instruments_tv));

        // the avatar comes from the gallery
        tap(perfect.findViewById(R.id.perfect_info_head_rel));
        tap(Screens.popup().getContentView().findViewById(R.id.btn__localalbum));
        // The album button starts a pick intent for a result. The test answers it with a local
        // picture file, as if it had been chosen in the gallery.
        ShadowActivity.IntentForResult pick = shadowOf(perfect).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(perfect).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Screens.picture(app))));
        // The picture is uploaded and its https URL is stored under KEY_AVATER. The saved profile
        // must match that URL at the end.
        await(() -> PreferenceUtil.getString(app, "KEY_AVATER", "").startsWith("https://"));

        // Saving finishes this screen and starts RelationOrganActivity, and only then is the
        // profile fetched.
        tap(perfect.findViewById(R.id.perfect_info_next_btn));
        await(perfect::isFinishing);
        next(perfect, RelationOrganActivity.class);
        UserInfoEntity saved = RetrofitUtil.getApiService().getLoginStudentInfo().blockingFirst().getData();
        assertEquals("升学特长", saved.getPianoPurposeName());
        assertEquals("每天", saved.getMzlqjtName());
        assertEquals("高级（7-10级）", saved.getStudentLevelName());
        assertEquals("古筝", saved.getSubjectName());
        assertEquals("北京市北京市东城区", saved.getCity());
        // The checked woman radio button is saved as gender 2.
        assertEquals(2, saved.getGender());
        assertEquals(PreferenceUtil.getString(app, "KEY_AVATER", ""), saved.getAvatarUrl());
    }
}
