/*
 * Drives the practice catalogue page in Robolectric. The first test loads a catalogue's practices
 * and pages on to the next ten. It then opens one practice's web page, checks the key its URL
 * carries, and collects the catalogue. The second test collects one item from each of four detail
 * pages, then reads the four matching lists straight over HTTP and compares the collected ids with
 * a snapshot taken before. `collect` opens a page and taps its button, `collected` posts a list
 * request with the saved token and gathers the ids marked collected, and `added` builds each
 * expected set.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AIPracticeListEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A practice catalogue's page: its practices ten a page, a practice opened, and collecting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PracticeDetailsActivityTest {

    /**
     * Application context set in `setUp` for each test; the intents and the token lookup in
     * `collected` use it.
     */
    private Context app;

    @Before
    public void setUp() {
        // Both tests need a logged-in user before anything else runs, because `collected` sends
        // the saved TOKEN preference with its requests.
        loggedIn();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the catalogue the page receives as its "details" extra; only code, label and parent
     * name are set, and the code is the id the catalogue list later reports as collected.
     */
    private static PracticeListsEntity.DataBean catalogue(String code, String label) {
        PracticeListsEntity.DataBean catalogue = new PracticeListsEntity.DataBean();
        catalogue.setCatalogCode(code);
        catalogue.setCatalogLabel(label);
        catalogue.setCatalogParentName("钢琴考级");
        return catalogue;
    }

    @Test
    public void practicesComeTenAPageOneOpensItsPageAndTheCatalogueIsCollected() {
        // `setup()` runs the activity through create, start and resume, so its first page request
        // is already under way when the test starts waiting.
        PracticeDetailsActivity details = Robolectric.buildActivity(PracticeDetailsActivity.class,
                new Intent(app, PracticeDetailsActivity.class).putExtra("details", catalogue("311", "钢琴一级")).putExtra("type", "qt"))
                .setup().get();
        View more = details.findViewById(R.id.practice_details_more_btn);
        // Waits for the first page, then shows that a practice from the next page is not listed
        // yet, so the split into pages of ten is in force.
        await(() -> texts(details).contains("布格缪勒 天真烂漫"));
        assertFalse(texts(details).contains("拜厄 第65首"));
        // Tapping more loads the next page; the button must then be GONE, so this catalogue has to
        // end with that second page.
        tap(more);
        await(() -> texts(details).contains("考级视奏"));
        assertEquals(View.GONE, more.getVisibility());

        tapRow(details.findViewById(R.id.practice_details_listView), "小步舞曲");
        // `next` returns the activity the details page started, here the practice's web page.
        PracticeWebActivity practice = next(details, PracticeWebActivity.class);
        String url = practice.getIntent().getStringExtra("WEBVIEW_URL_KEY");
        assertTrue(url.startsWith("https://uat.artapp.example/ms/knowledge/517.html?testkey="));
        // The key is the query value after the first '=': it is URL-decoded, Base64-decoded, read
        // as UTF-8 and parsed as a JSON object, so a change to any of these layers on the app side
        // fails this line.
        JsonObject key = JsonParser.parseString(new String(Base64.decode(Uri.decode(url.substring(url.indexOf('=') + 1)), Base64.DEFAULT),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("517", key.get("testId").getAsString());
        // The key must carry the chosen practice's id and the logged-in user's id, 1001 here.
        assertEquals(1001, key.get("userId").getAsInt());

        TextView collect = details.findViewById(R.id.practice_details_collect_tv);
        // Collecting is confirmed in two ways: the label turns to 已收藏 and a success toast is
        // shown.
        tap(collect);
        await(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals("收藏该练习成功!", toast());
    }

    /** Each page collects under its own type, so each list marks exactly what was collected. */
    @Test
    public void eachPageCollectsUnderItsOwnType() throws Exception {
        // The four list endpoints, one per kind of page; each page must collect under its own
        // list.
        String catalogues = "getTestNodeList", scores = "getlistMusicLibraryStudent", materials = "getListDataByStudent",
                pieces = "getMusicListForStudentApp";
        // Snapshot taken before collecting, so the checks hold even if the server data already
        // marks some items collected.
        List<Set<String>> before = List.of(collected(catalogues), collected(scores), collected(materials), collected(pieces));

        // Each `collect` call names the page's title view and its collect button; the title is
        // awaited first so the button is tapped only once the page knows its item.
        collect(PracticeDetailsActivity.class, new Intent().putExtra("details", catalogue("12", "调号与音阶")).putExtra("type", "qt"),
                R.id.practice_details_name_tv, R.id.practice_details_collect_tv);
        // `score()` supplies a ready score from the other test; only id and name are changed here.
        PractiseMusicEntity.DataBean score = MusicScoreDetailsActivityTest.score();
        score.setId("303");
        score.setName("卡农");
        collect(MusicScoreDetailsActivity.class, new Intent().putExtra("details", score), R.id.qp_details_title_tv,
                R.id.qp_details_collect_stu_tv);
        collect(TeachMaterialDetailsActivity.class, new Intent().putExtra("dataId", "404"), R.id.jc_details_title_tv,
                R.id.jc_details_collect_stu_tv);
        AIPracticeListEntity.DataBean piece = new AIPracticeListEntity.DataBean();
        piece.setId("703");
        piece.setMusicName("粉刷匠");
        collect(AIPracticeDetailsActivity.class, new Intent().putExtra("details", piece).putExtra("type", "qt"),
                R.id.ai_practice_details_name_tv, R.id.ai_practice_details_collect_tv);

        // Each list must equal its snapshot plus exactly its own id, so an item collected under
        // the wrong type would add an extra id to some list and fail the equality.
        assertEquals(added(before.get(0), "12"), collected(catalogues));
        assertEquals(added(before.get(1), "303"), collected(scores));
        assertEquals(added(before.get(2), "404"), collected(materials));
        assertEquals(added(before.get(3), "703"), collected(pieces));
    }

    /**
     * Returns a sorted copy with the id added and leaves the snapshot untouched; if the id was
     * already present the set is unchanged, and the check then only shows it is still collected.
     */
    private static Set<String> added(Set<String> ids, String id) {
        Set<String> set = new TreeSet<>(ids);
        set.add(id);
        return set;
    }

    /** Opens the page, waits until it shows its item's name, and collects the item. */
    private void collect(Class<? extends Activity> page, Intent intent, int name, int button) {
        // `setClass` fills in the component on the passed intent, since the intents above are
        // built without a target class.
        Activity activity = Robolectric.buildActivity(page, intent.setClass(app, page)).setup().get();
        TextView collect = activity.findViewById(button);
        // A non-empty title shows the item has loaded; tapping earlier could collect before the
        // page has its item.
        await(() -> ((TextView) activity.findViewById(name)).getText().length() > 0);
        // The button must start as 收藏, so the later 已收藏 can only come from this tap.
        assertEquals("收藏", collect.getText().toString());
        tap(collect);
        await(() -> "已收藏".equals(collect.getText().toString()));
    }

    /** The ids of a stand-in list's rows marked collected, as the app's lists read them. */
    private Set<String> collected(String list) throws Exception {
        // Each list is posted its own body shape: the catalogue list asks by parent code "1", the
        // score list uses limit and page keys, and the other two use pageNum and pageSize; only
        // rows on the page asked for are seen.
        String body = list.equals("getTestNodeList") ? "{\"parentCatalogCode\":\"1\"}"
                : list.equals("getlistMusicLibraryStudent") ? "{\"limit\":\"1\",\"page\":20}" : "{\"pageNum\":\"1\",\"pageSize\":20}";
        // The request carries the saved TOKEN, or an empty string if none is saved, so the
        // collected marks read are the logged-in user's.
        Request request = new Request.Builder()
                .url("https://api.example/ancient/courseForAppWithStudent/" + list)
                .header("token", PreferenceUtil.getString(app, "TOKEN", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Set<String> ids = new TreeSet<>();
            for (JsonElement row : JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("resultList")) {
                JsonObject o = row.getAsJsonObject();
                // An isCollection of 1 marks a collected row; catalogue rows are identified by
                // catalogCode, all other rows by id.
                if (o.get("isCollection").getAsInt() == 1) {
                    ids.add(o.get(o.has("catalogCode") ? "catalogCode" : "id").getAsString());
                }
            }
            return ids;
        }
    }
}
