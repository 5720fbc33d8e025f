/*
 * Drives the score detail screen through Robolectric for one library score, passed as the
 * "details" extra. setUp waits until the PDF view holds a file and no live thread named
 * PDFView-load remains, so both PDF loads have ended before any test taps. The main test then
 * walks the screen in order: header texts, the cached PDF, the expand button, a collect and
 * uncollect round trip, sharing, keeping a copy through two dialogs, and opening practice mode.
 * Finally it destroys the activity and checks the kept file is still there. A second test opens a
 * score whose PDF request the server answers with 404.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.settle;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.util.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** One score: its PDF downloaded and shown, collected, shared, kept, and practised. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MusicScoreDetailsActivityTest {

    /**
     * Kept as a field so the main test can drive pause, stop and destroy itself at the end.
     */
    private ActivityController<MusicScoreDetailsActivity> controller;
    private MusicScoreDetailsActivity details;

    @Before
    public void setUp() {
        loggedIn();
        // setup() runs the activity through create, start and resume, so the download starts
        // before the waits below.
        controller = Robolectric.buildActivity(MusicScoreDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicScoreDetailsActivity.class).putExtra("details", score()))
                .setup();
        details = controller.get();
        // the page loads the downloaded score; its first load's end starts the second one, at the preview height
        PDFView pdf = details.findViewById(R.id.qp_details_pdf_view);
        // A non-null pdfFile only shows a file reached the view; the thread check on the next line
        // is what waits for both loads to end.
        await(() -> pdf.pdfFile != null);
        // The condition holds only once no live thread carries that exact name, which is how the
        // wait covers the second load that the first one starts.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("PDFView-load")));
        settle();
    }

    /** The score 302 as the library lists it. */
    static PractiseMusicEntity.DataBean score() {
        // Only the fields the screen reads are set; no description is given, and the main test
        // expects the screen's empty-description text for that.
        PractiseMusicEntity.DataBean score = new PractiseMusicEntity.DataBean();
        score.setId("302");
        score.setName("致爱丽丝");
        score.setAuthor("贝多芬");
        score.setCatalogName("钢琴");
        score.setLevelName("中级");
        score.setStyleName("古典");
        // The main test expects the platform-library owner label for this value of 1.
        score.setNickOrg(1);
        // The other test changes only this URL and the name, so every other field stays the same
        // in both tests.
        score.setDescriptionApath("https://static.files.example/resources/score-302.pdf");
        score.setOriginalMusicApath("https://static.media.example/resources/score-302-original.mp3");
        score.setAccompanyMusicApath("https://static.media.example/resources/score-302-accompany.mp3");
        return score;
    }

    @Test
    public void theScoreIsDownloadedShownCollectedSharedKeptAndPractised() {
        assertTrue(texts(details).containsAll(java.util.List.of("致爱丽丝", "作者: 贝多芬", "所属：平台曲库", "暂无简介")));
        // The download is stored in the external cache directory under the score's name, not its
        // id; a non-zero length shows bytes were written.
        File pdf = new File(details.getExternalCacheDir(), "致爱丽丝");
        assertTrue(pdf.length() > 0);
        tap(details.findViewById(R.id.qp_details_more_btn));
        // After the tap the button shows its collapse label, which carries the count 3.
        assertEquals("共3张曲谱,收起", text(R.id.qp_details_more_btn));

        tap(details.findViewById(R.id.qp_details_collect_stu_tv));
        // The label changes only after the collect request is answered, so the test waits for it
        // before reading the toast.
        await(() -> "已收藏".equals(text(R.id.qp_details_collect_stu_tv)));
        assertEquals("收藏该曲库成功!", toast());
        // A second tap on the same view undoes the collect, and the label goes back to its plain
        // form.
        tap(details.findViewById(R.id.qp_details_collect_stu_tv));
        await(() -> "收藏".equals(text(R.id.qp_details_collect_stu_tv)));
        assertEquals("已取消收藏该曲库!", toast());

        tap(details.findViewById(R.id.share_wechat_line));
        // Sharing to WeChat is expected to end in the failure toast here.
        assertEquals("分享失败!", toast());

        tap(details.findViewById(R.id.qp_details_down_btn));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否确定下载到本地?"));
        // The button with the negative id is the one that confirms keeping the file; a second
        // dialog then reports the path.
        tap(ask.findViewById(R.id.base_dialog_negative));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("已下载到本地，路径为：" + pdf.getPath()));

        tap(details.findViewById(R.id.qp_details_online_look_btn));
        PianoPracticeModeActivity practice = next(details, PianoPracticeModeActivity.class);
        // Practice mode opens with the original-audio play label.
        assertEquals("播放原音", ((TextView) practice.findViewById(R.id.y_music_tv)).getText().toString());

        // the score the user kept stays when the page closes
        controller.pause().stop().destroy();
        assertTrue(pdf.exists());
    }

    @Test
    public void aScoreWhoseFileIsMissingSaysSo() {
        PractiseMusicEntity.DataBean score = score();
        score.setName("未上传的曲谱");
        score.setDescriptionApath("https://static.files.example/resources/score-999.pdf");
        Robolectric.buildActivity(MusicScoreDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicScoreDetailsActivity.class).putExtra("details", score)).setup();
        // The error toast carries the HTTP status, so the test can tell a missing file apart from
        // any other download failure.
        await(() -> "下载失败，服务器返回 404".equals(toast()));
    }

    /**
     * Reads the current text of a view on the details screen; it assumes the id is a TextView in
     * that layout.
     */
    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }
}
