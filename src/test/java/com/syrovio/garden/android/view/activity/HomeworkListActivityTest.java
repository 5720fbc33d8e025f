/*
 * Tests the homework list of one chapter and the knowledge-point list of one homework. The chapter
 * is built in memory and passed as an Intent extra, so no server is involved. Tapping a homework
 * starts the point list with that homework, and a homework with no points shows the empty view.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.model.entity.HomeworkEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    /**
     * Builds a homework whose knowledge points are items that have only a keynote name; with no
     * names given, the list is empty but not null.
     */
    private static HomeworkEntity homework(String name, String... points) {
        HomeworkEntity homework = new HomeworkEntity();
        homework.setTaskName(name);
        List<PractiseItemEntity> list = new ArrayList<>();
        for (String point : points) {
            PractiseItemEntity item = new PractiseItemEntity();
            item.setKeynoteName(point);
            list.add(item);
        }
        homework.setTaskKnowledgePointMappingList(list);
        return homework;
    }

    private static String row(ListView list, int i) {
        // Asks the adapter for a fresh row view, with no view to reuse, and reads its name text.
        // The list does not need to be laid out for this.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_name_text)).getText().toString();
    }

    @Test
    public void aChaptersHomeworkListsItsKnowledgePoints() {
        ChaptersEntity chapter = new ChaptersEntity();
        chapter.setChapterName("第1节 音阶与指法");
        List<HomeworkEntity> tasks = new ArrayList<>();
        tasks.add(homework("C大调音阶练习", "音阶指法", "转指"));
        tasks.add(homework("听音练习"));
        chapter.setCourseTaskList(tasks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class)
                .putExtra("INTENT_COMMAN_DATA_KEY", chapter);
        HomeworkListActivity homework = Robolectric.buildActivity(HomeworkListActivity.class, intent).setup().get();
        // The chapter name becomes the screen's title.
        assertEquals("第1节 音阶与指法", ((TextView) homework.findViewById(R.id.top_back_text)).getText().toString());
        ListView list = homework.findViewById(R.id.fresh_list_view);
        // One row per homework, including the one without points.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("C大调音阶练习", row(list, 0));

        shadowOf(list).performItemClick(0);
        TaskDetailListActivity points = next(homework, TaskDetailListActivity.class);
        // The point list is titled with the homework's name and lists its points in order.
        assertEquals("C大调音阶练习", ((TextView) points.findViewById(R.id.top_back_text)).getText().toString());
        ListView pointList = points.findViewById(R.id.fresh_list_view);
        assertEquals(2, pointList.getAdapter().getCount());
        assertEquals("转指", row(pointList, 1));

        // a homework without knowledge points shows the empty view
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(list).performItemClick(1);
        TaskDetailListActivity none = next(homework, TaskDetailListActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_date_view).getVisibility());
        // With no points, the empty view replaces the list rather than showing an empty list.
        assertEquals(View.GONE, none.findViewById(R.id.fresh_list_view).getVisibility());
    }
}
