/*
 * Tests the recommended-scores fragment inside a plain host activity. Given seven scores it shows
 * the first five; index 1 shows the remaining two; a row opens that score's details; and the more
 * button opens the full list. scores(count) builds the entities from JSON shaped like the home
 * list, so they pass through the same Gson mapping as real data. With five or fewer scores, asking
 * for the next group only toasts.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.settle;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeMusicRecEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.view.activity.HomeMusicMoreActivity;
import com.syrovio.garden.android.view.activity.MusicScoreDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home page's recommended scores: five at a time, the next five, and a score's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MusicRecommendFragmentTest {

    private FragmentActivity host;
    private MusicRecommendFragment recommend;

    @Before
    public void setUp() {
        loggedIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        recommend = new MusicRecommendFragment();
        // commitNow attaches the fragment at once, so its view exists before any test calls
        // setData.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
    }

    /** Recommended scores as the home list delivers them (musicLibraryList.resultList). */
    private static List<HomeMusicRecEntity> scores(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            // Score i gets id 300 + i, with name and author suffixed by i. For i = 7 that gives id
            // 307 and 推荐曲目7, which the details assertions expect.
            json.append(i > 1 ? "," : "").append("{\"id\":").append(300 + i).append(",\"name\":\"推荐曲目").append(i)
                    .append("\",\"author\":\"作者").append(i).append("\",\"levelName\":\"初级\",\"styleName\":\"古典\",\"price\":\"0\",")
                    .append("\"descriptionApath\":\"https://static.files.example/resources/score-30").append(i).append(".pdf\"}");
        }
        // The anonymous TypeToken subclass keeps the list's element type, so Gson builds
        // HomeMusicRecEntity objects rather than generic maps.
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<HomeMusicRecEntity>>() {
        }.getType());
    }

    @Test
    public void fiveAreShownThenTheNextOnesAndAScoreOpens() {
        recommend.setData(scores(7));
        settle();
        // Level and style are shown in one text, joined by two spaces.
        assertTrue(texts(recommend.getView()).containsAll(List.of("推荐曲目1", "推荐曲目5", "初级  古典", "作者3")));
        assertFalse(texts(recommend.getView()).contains("推荐曲目6"));

        // Index 1 is the second group of five: of seven scores that is 6 and 7, and the first five
        // are no longer shown.
        recommend.updateListForIndex(1);
        settle();
        assertTrue(texts(recommend.getView()).containsAll(List.of("推荐曲目6", "推荐曲目7")));
        assertFalse(texts(recommend.getView()).contains("推荐曲目1"));

        tapRow(recommend.getView(), "推荐曲目7");
        MusicScoreDetailsActivity details = next(host, MusicScoreDetailsActivity.class);
        // The details screen receives the score as a serializable DataBean, a different type from
        // the recommended entity, whose id is read back as a string.
        PractiseMusicEntity.DataBean score = (PractiseMusicEntity.DataBean) details.getIntent().getSerializableExtra("details");
        assertEquals("307", score.getId());
        assertTrue(texts(details).contains("推荐曲目7"));

        tap(recommend.getView().findViewById(R.id.fragment_tj_more_btn));
        next(host, HomeMusicMoreActivity.class);
    }

    @Test
    public void fiveOrFewerHaveNoNextOnes() {
        recommend.setData(scores(4));
        settle();
        // With four scores there is no second group, so index 1 only raises the toast and leaves
        // the first four showing.
        recommend.updateListForIndex(1);
        assertEquals("暂无更多!", toast());
        assertTrue(texts(recommend.getView()).containsAll(List.of("推荐曲目1", "推荐曲目4")));
    }
}
