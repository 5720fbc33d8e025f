/*
 * Opens the details screen for one teaching material, chosen by the Intent extra "dataId", in a
 * logged-in session. It checks the card texts, the expandable introduction, the file list and
 * where each file opens, collecting and uncollecting, and sharing. setUp builds the screen for
 * "405" and waits for its title before any test runs. The second test builds its own screen for an
 * id the server must refuse, and checks only the toast.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** One teaching material: its card, its introduction and files, collecting and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TeachMaterialDetailsActivityTest {

    /**
     * The screen that setUp builds for material 405; the text helper always reads from it.
     */
    private TeachMaterialDetailsActivity details;

    @Before
    public void setUp() {
        loggedIn();
        details = Robolectric.buildActivity(TeachMaterialDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachMaterialDetailsActivity.class).putExtra("dataId", "405"))
                .setup().get();
        // The data arrives after setup returns, so tests start only once the title text is on
        // screen.
        await(() -> texts(details).contains("星海钢琴入门讲义"));
    }

    @Test
    public void theMaterialShowsItsFilesOpensThemAndIsCollectedAndShared() {
        assertTrue(texts(details).containsAll(List.of("格式： PDF文档", "作者： 星海音乐艺术中心", "乐器： 钢琴", "35人感兴趣",
                "星海钢琴入门讲义，星海音乐艺术中心内部教材。")));
        // The more button toggles the introduction; after one tap, the button's own label must
        // read "收起".
        tap(details.findViewById(R.id.jc_details_introduce_content_more_btn));
        assertEquals("收起", text(R.id.jc_details_introduce_content_more_btn));

        // Tapping the catalogue title reveals the file rows with their type and size.
        tap(details.findViewById(R.id.jc_details_catalogue_title_line));
        assertTrue(texts(details).containsAll(List.of("星海钢琴入门讲义-第一讲", "pdf | 0.8MB | ", "星海钢琴入门讲义-指法图")));
        tapRow(details.findViewById(R.id.jc_details_catalogue_listView), "星海钢琴入门讲义-第一讲");
        // getNextStartedActivity removes the intent from Robolectric's queue, so the later next
        // call finds the image screen and not this PDF one.
        Intent pdf = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(LookPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://static.files.example/resources/material-405-1.pdf", pdf.getStringExtra("url"));
        assertEquals("星海钢琴入门讲义-第一讲.pdf", pdf.getStringExtra("name"));
        // A picture file opens ImageListActivity instead of the PDF viewer, with its address
        // passed as "url".
        tapRow(details.findViewById(R.id.jc_details_catalogue_listView), "星海钢琴入门讲义-指法图");
        ImageListActivity image = next(details, ImageListActivity.class);
        assertEquals("https://static.files.example/resources/material-405-2.png", image.getIntent().getStringExtra("url"));
        ImageView page = image.findViewById(R.id.item_image_list_iv);
        // the served page (upright), not the placeholder (wide)
        await(() -> page.getDrawable() != null && page.getDrawable().getIntrinsicHeight() > page.getDrawable().getIntrinsicWidth());

        // Collect is a toggle: the first tap collects and the second uncollects. Each change is
        // awaited because the label changes asynchronously, and each shows its own toast.
        tap(details.findViewById(R.id.jc_details_collect_stu_tv));
        await(() -> "已收藏".equals(text(R.id.jc_details_collect_stu_tv)));
        assertEquals("收藏该教材成功!", toast());
        tap(details.findViewById(R.id.jc_details_collect_stu_tv));
        await(() -> "收藏".equals(text(R.id.jc_details_collect_stu_tv)));
        assertEquals("已取消收藏该教材!", toast());

        // The test expects sharing to this target to end in the failure toast.
        tap(details.findViewById(R.id.share_qq_line));
        assertEquals("分享失败!", toast());
    }

    @Test
    public void aMaterialOfAnotherOrganisationIsNotShown() {
        TeachMaterialDetailsActivity other = Robolectric.buildActivity(TeachMaterialDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachMaterialDetailsActivity.class).putExtra("dataId", "999"))
                .setup().get();
        // An id outside this account's materials must end in the not-found toast.
        await(() -> "教材不存在".equals(toast()));
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }
}
