/*
 * Drives a whole booking flow under Robolectric and then checks what was stored. It opens the
 * booking screen for a slot next Monday, attaches a PDF score through the music upload screen and
 * a message through the message screen, and confirms. It then opens the detail screen of booking
 * 3008 to check the time, score and message. Each child screen is built for real, and its result
 * code and intent are passed back to the booking screen by hand with receiveResult, because
 * Robolectric does not deliver results between activities on its own. Every test starts after
 * loggedIn has run.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.AppointSupport.awaitRows;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class AddAppointmentActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    /**
     * Returns the current text of the view with this id as a String; a ClassCastException follows
     * if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A document picker on the phone, which hands back a score the student keeps as a PDF. */
    private static Intent pickScore(MusicUploadActivity upload) throws IOException {
        // The temp file gets a PDF header and UTF-8 text so the upload screen receives a readable
        // file with a .pdf name.
        File score = File.createTempFile("score", ".pdf");
        Files.write(score.toPath(), "%PDF-1.4 小星星".getBytes(StandardCharsets.UTF_8));
        // Takes the intent the upload screen started for a result. This needs the add button to
        // have been tapped first; otherwise nothing is queued and reading .intent fails.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Replies RESULT_OK with the file's Uri as data, as a document picker would, so the upload
        // screen's result handler receives the chosen file.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(score)));
        return picker;
    }

    @Test
    public void sendsTheBookingWithAScoreAndAMessage() throws IOException {
        ResolveInfo documents = new ResolveInfo();
        documents.activityInfo = new ActivityInfo();
        documents.activityInfo.packageName = "com.android.documentsui";
        documents.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), documents);
        // The slot is always a future Monday, because TemporalAdjusters.next moves strictly after
        // today: from a Wednesday it moves five days on, and from a Monday it moves seven.
        // toString gives the ISO yyyy-MM-dd form.
        String monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
        // The "time" extra joins the hour range and the date with one space, and the same string
        // is expected back on the time label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAppointmentActivity.class)
                .putExtra("time", "16:00-17:00 " + monday).putExtra("teacherId", "2003");
        AddAppointmentActivity add = Robolectric.buildActivity(AddAppointmentActivity.class, intent).setup().get();
        // Waits for the lesson-length label to read 30分钟, which shows the screen's load has
        // finished before anything is tapped.
        await(() -> text(add, R.id.add_appointment_kc_time_tv).equals("30分钟"));
        assertEquals("16:00-17:00 " + monday, text(add, R.id.add_appointment_time_tv));

        tap(add.findViewById(R.id.add_music_tv));
        // Uses peek rather than get, so the intent stays queued for next() to launch the upload
        // screen. The peeked intent is kept to address the upload's result back to this request.
        Intent musicRequest = shadowOf(add).peekNextStartedActivity();
        MusicUploadActivity upload = next(add, MusicUploadActivity.class);
        tap(upload.findViewById(R.id.music_upload_add_btn));
        pickScore(upload);
        // One row in the upload list shows the picked file was accepted before the upload button
        // is tapped.
        awaitRows(upload.findViewById(R.id.music_upload_recycler), 1);
        tap(upload.findViewById(R.id.upload_btn));
        // Replays the upload screen's result code and intent as the answer to musicRequest; the
        // music list becoming visible shows the booking screen took it.
        shadowOf(add).receiveResult(musicRequest, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_appointment_music_recyclerView).getVisibility());

        tap(add.findViewById(R.id.add_leaving_message_tv));
        // Peeked and kept for the same reason as musicRequest, so the message screen's result can
        // be matched to this request.
        Intent messageRequest = shadowOf(add).peekNextStartedActivity();
        UploadMessageActivity message = next(add, UploadMessageActivity.class);
        ((EditText) message.findViewById(R.id.upload_edit)).setText("想练习《小星星》");
        tap(message.findViewById(R.id.upload_btn));
        shadowOf(add).receiveResult(messageRequest, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        // The booking screen shows the returned text after the prefix 留言内容: and a space.
        assertEquals("留言内容: 想练习《小星星》", text(add, R.id.add_appointment_message_tv));

        tap(add.findViewById(R.id.confirm_appointment_finish_btn));
        // Waiting until the booking screen is finishing ensures SuccessActivity has been started
        // before next() reads it.
        await(add::isFinishing);
        SuccessActivity success = next(add, SuccessActivity.class);
        assertEquals("预约成功", text(success, R.id.res_title_tv));
        tap(success.findViewById(R.id.finish_btn));
        AppointmentHomeActivity home = next(success, AppointmentHomeActivity.class);
        // The success screen's finish button opens the appointment home with the string extra type
        // set to "1".
        assertEquals("1", home.getIntent().getStringExtra("type"));

        // The checks below rest on booking 3008 carrying the time, score and message sent above.
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), PaymentAppointmentDetailsActivity.class).putExtra("appointmentId", "3008");
        PaymentAppointmentDetailsActivity details = Robolectric.buildActivity(PaymentAppointmentDetailsActivity.class, sent).setup().get();
        // The pay button stays empty until the detail has loaded, so its text marks the end of
        // loading.
        await(() -> text(details, R.id.confirm_appointment_pay_money_btn).length() > 0);
        assertEquals("等待老师接受预约", text(details, R.id.confirm_appointment_pay_money_btn));
        // The 16:00-17:00 range sent above is shown as a 30-minute lesson from 16:00, matching the
        // 30分钟 length on the booking screen.
        assertEquals("16:00 - 16:30  (30)分钟", text(details, R.id.payment_yk_title_tv));
        RecyclerView music = details.findViewById(R.id.yk_payment_details_music_recyclerView);
        awaitRows(music, 1);
        // Uses endsWith because the message label may carry text before the message itself.
        assertTrue(text(details, R.id.yk_payment_details_message_content_tv).endsWith("想练习《小星星》"));
    }
}
