/*
 * Stands in for the practice and score part of the app's REST backend: the practice catalogue (roots,
 * sub-catalogues, their practices), the practices of a day and the days of a month that have some,
 * the score library and its filters, the AI practice pieces, the teaching materials and their
 * details, and the score and material files the app downloads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Data (seed.json): "practiceCatalog" (catalogues; catalogParentId "0" for a root, subSize is worked
 * out from the children), "practiceTests" (the practices of a leaf catalogue, testCatalogCode),
 * "dayPractices" (practices set for a student on a day: studentId, testId, practiceDay written as
 * "today", "today-2"..., time, studyStatus 0 not done / 1 practising / 2 done, comment), "scores"
 * (nickOrg 1 platform, 2 exclusive to the organisation orgId), "aiMusic", "teachingMaterials" (same
 * nickOrg/orgId rule), items.Practicetitle and "musicInfoAbout". isCollection comes from the
 * "collections" table ({studentId, collectionId, collectionType}).
 */
final class PracticeApi implements Router.Api {

    static final String NOT_FOUND = "20004";
    /** What a file of the seed that the stand-in holds no copy of is served as: a PDF, a picture. */
    static final String SAMPLE_PDF = "score.pdf";
    static final String SAMPLE_PNG = "page.png";


    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        String s = "/ancient/courseForAppWithStudent/";
        r.get(s + "getTestRootList", this::roots).user();
        r.post(s + "getTestNodeList", this::nodes).user().plain();
        r.post(s + "getTestList", this::tests).user();
        r.post(s + "getTodayPractice", this::dayPractices).user().plain();
        r.post(s + "getMonthPracticeCount", this::monthPracticeDays).user();
        r.post(s + "updateMyCourseKnowledgePoint", this::startPractice).user();

        r.get("/ancient/music_library/getMusiclibraryInfoAbout", c -> Reply.ok(store.object("musicInfoAbout"))).user();
        r.post(s + "getlistMusicLibraryStudent", this::scores).user().plain();
        r.post(s + "getMusicListForStudentApp", this::aiMusic).user().plain();
        r.post(s + "getListDataByStudent", this::materials).user().plain();
        r.get(s + "getListDataDetailByStudent/{dataId}", this::material).user();

        r.get("/resources/{name}", this::file);
    }

    // ---- practice catalogue ------------------------------------------------------------------

    private Reply roots(Call c) {
        JsonArray roots = new JsonArray();
        for (JsonObject o : children("0")) {
            roots.add(catalogue(c, o));
        }
        return Reply.ok(roots);
    }

    /** The sub-catalogues of parentCatalogCode whose label or description holds testName, paged. */
    private Reply nodes(Call c) {
        String parent = c.param("parentCatalogCode");
        if (parent == null || store.find("practiceCatalog", "catalogCode", parent) == null) {
            return Reply.refuse(NOT_FOUND, "练习分类不存在");
        }
        String name = c.param("testName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : children(parent)) {
            if (contains(o, name, "catalogLabel", "testDescribe")) {
                rows.add(catalogue(c, o));
            }
        }
        return Reply.ok(Store.page(rows, c.pageNum(), c.pageSize()));
    }

    /** The practices of one catalogue, paged, with the student's state of each. */
    private Reply tests(Call c) {
        String code = c.param("testCatalogCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("practiceTests", t -> code != null && code.equals(Store.text(t, "testCatalogCode")))) {
            JsonObject row = o.deepCopy();
            row.addProperty("studyStatus", testStatus(me(c), Store.text(o, "id")));
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, c.pageNum(), c.pageSize()));
    }

    private List<JsonObject> children(String parent) {
        List<JsonObject> list = store.where("practiceCatalog", o -> parent.equals(Store.text(o, "catalogParentId")));
        list.sort(Comparator.comparingInt(o -> Call.toInt(Store.text(o, "orderId"), 0)));
        return list;
    }

    /** A catalogue as the app reads it: how many sub-catalogues it has and whether it is collected. */
    private JsonObject catalogue(Call c, JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("subSize", children(Store.text(o, "catalogCode")).size());
        row.addProperty("isCollection", collected(c, "4", Store.text(o, "catalogCode")) ? 1 : 0);
        return row;
    }

    // ---- practices of a day ------------------------------------------------------------------

    /** The student's practices of one day (yyyy-MM-dd), in time order. */
    private Reply dayPractices(Call c) {
        String date = c.param("date");
        JsonArray rows = new JsonArray();
        for (JsonObject o : myDayPractices(c)) {
            if (day(Store.text(o, "practiceDay")).equals(date)) {
                rows.add(dayPractice(o));
            }
        }
        return Reply.ok(rows);
    }

    /** The days (yyyy-MM-dd) of one month (yyyy-MM) on which the student has practices. */
    private Reply monthPracticeDays(Call c) {
        String month = c.param("date");
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            return Reply.refuse(NOT_FOUND, "月份格式不正确");
        }
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject o : myDayPractices(c)) {
            String day = day(Store.text(o, "practiceDay"));
            if (day.startsWith(month + "-")) {
                days.add(day);
            }
        }
        JsonArray list = new JsonArray();
        days.forEach(list::add);
        return Reply.ok(list);
    }

    /** The student begins a practice of the day: one not done becomes one being practised. */
    private Reply startPractice(Call c) {
        JsonObject practice = null;
        for (JsonObject o : myDayPractices(c)) {
            if (Store.text(o, "id").equals(c.param("id"))) {
                practice = o;
            }
        }
        if (practice == null) {
            return Reply.refuse(NOT_FOUND, "练习不存在");
        }
        if (Call.toInt(Store.text(practice, "studyStatus"), 0) == 0) {
            practice.addProperty("studyStatus", 1);
        }
        return Reply.ok(Store.text(practice, "studyStatus"));
    }

    private List<JsonObject> myDayPractices(Call c) {
        String me = me(c);
        List<JsonObject> list = store.where("dayPractices", o -> me.equals(Store.text(o, "studentId")));
        list.sort(Comparator.comparing(o -> String.valueOf(Store.text(o, "time"))));
        return list;
    }

    /** PractiseItemEntity: the set practice joined with its knowledge point. */
    private JsonObject dayPractice(JsonObject o) {
        JsonObject test = store.find("practiceTests", "id", Store.text(o, "testId"));
        JsonObject row = test == null ? new JsonObject() : test.deepCopy();
        row.remove("testCatalogCode");
        for (String field : new String[]{"id", "studyStatus", "comment", "courseId", "taskId"}) {
            if (o.has(field)) {
                row.add(field, o.get(field).deepCopy());
            }
        }
        row.addProperty("createTime", day(Store.text(o, "practiceDay")) + " " + Store.text(o, "time"));
        return row;
    }

    /** The state of a practice of the catalogue for the student: that of its latest set practice. */
    private int testStatus(String studentId, String testId) {
        int status = 0;
        for (JsonObject o : store.where("dayPractices", p -> studentId.equals(Store.text(p, "studentId"))
                && testId.equals(Store.text(p, "testId")))) {
            status = Call.toInt(Store.text(o, "studyStatus"), 0);
        }
        return status;
    }

    // ---- scores, AI pieces, teaching materials -----------------------------------------------

    /**
     * The score library: searchText (name or author), catalogType, musicLevel, musicStyle, nickOrg
     * (1 platform, 2 the student's organisation's own; else both), isMusic (1 with accompaniment,
     * 2 without). The app sends the page number as "limit" and the page size as "page".
     */
    private Reply scores(Call c) {
        String org = DictApi.selectedOrganisation(c.user());
        String nickOrg = c.param("nickOrg");
        String isMusic = c.param("isMusic");
        Predicate<JsonObject> test = visible(org, nickOrg)
                .and(equal(c, "catalogType")).and(equal(c, "musicLevel")).and(equal(c, "musicStyle"))
                .and(o -> contains(o, c.param("searchText"), "name", "author"));
        if ("1".equals(isMusic) || "2".equals(isMusic)) {
            test = test.and(o -> isMusic.equals("1") == !empty(Store.text(o, "accompanyMusicApath")));
        }
        List<JsonObject> rows = withCollection(c, "2", "id", store.where("scores", test));
        return Reply.ok(Store.page(rows, Call.toInt(c.param("limit"), 1), Call.toInt(c.param("page"), 10)));
    }

    /** The AI practice pieces: instrumentCode, musicName (part of the name), musicLevel, musicStyle, paged. */
    private Reply aiMusic(Call c) {
        String instrument = c.param("instrumentCode");
        Predicate<JsonObject> test = equal(c, "musicLevel").and(equal(c, "musicStyle"))
                .and(o -> (empty(instrument) || instrument.equals(Store.text(o, "catalogType")))
                        && contains(o, c.param("musicName"), "musicName"));
        List<JsonObject> rows = withCollection(c, "5", "id", store.where("aiMusic", test));
        return Reply.ok(Store.page(rows, c.pageNum(), c.pageSize()));
    }

    /**
     * The teaching materials: searchText (name or author), catalogType, dataType, dataStyle, check
     * (1 platform, 2 the student's organisation's own; else both), paged; without their file lists.
     */
    private Reply materials(Call c) {
        String org = DictApi.selectedOrganisation(c.user());
        Predicate<JsonObject> test = visible(org, c.param("check"))
                .and(equal(c, "catalogType")).and(equal(c, "dataType")).and(equal(c, "dataStyle"))
                .and(o -> contains(o, c.param("searchText"), "name", "author"));
        List<JsonObject> rows = withCollection(c, "3", "id", store.where("teachingMaterials", test));
        rows.forEach(o -> o.remove("fileList"));
        return Reply.ok(Store.page(rows, c.pageNum(), c.pageSize()));
    }

    /** One teaching material with its files (TeachMaterialCatalogueEntity). */
    private Reply material(Call c) {
        JsonObject o = store.find("teachingMaterials", "id", c.pathParam("dataId"));
        if (o == null || !visible(DictApi.selectedOrganisation(c.user()), null).test(o)) {
            return Reply.refuse(NOT_FOUND, "教材不存在");
        }
        return Reply.ok(withCollection(c, "3", "id", List.of(o)).get(0));
    }

    /** Platform records, and those exclusive to the organisation; narrowed by 1 / 2. */
    private static Predicate<JsonObject> visible(String org, String which) {
        return o -> {
            boolean own = "2".equals(Store.text(o, "nickOrg"));
            if (own && (org == null || !org.equals(Store.text(o, "orgId")))) {
                return false;
            }
            if ("1".equals(which)) {
                return !own;
            }
            return !"2".equals(which) || own;
        };
    }

    /** Records whose field equals the request's value of the same name (no value: all). */
    private static Predicate<JsonObject> equal(Call c, String field) {
        String value = c.param(field);
        return o -> empty(value) || value.equals(Store.text(o, field));
    }

    private List<JsonObject> withCollection(Call c, String type, String idField, List<JsonObject> list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject row = o.deepCopy();
            row.remove("orgId");
            row.addProperty("isCollection", collected(c, type, Store.text(o, idField)) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    // ---- files -------------------------------------------------------------------------------

    /**
     * A score or material file that a record of the seed names (descriptionApath, a material's
     * absolutePath): its copy under data/files, else, for a PDF, the sample score, for a PNG the
     * sample page.
     */
    private Reply file(Call c) throws IOException {
        String name = c.pathParam("name");
        String url = "/resources/" + name;
        boolean named = !store.where("scores", o -> endsWith(o, "descriptionApath", url)).isEmpty();
        for (JsonObject m : store.where("teachingMaterials", o -> true)) {
            for (JsonElement f : m.getAsJsonArray("fileList")) {
                named |= endsWith(f.getAsJsonObject(), "absolutePath", url);
            }
        }
        Path dir = Paths.get(System.getProperty("stubserver.seed", "stubs/server/data/seed.json")).getParent();
        Path copy = dir.resolve("files").resolve(name);
        if (named && !Files.isRegularFile(copy) && name.endsWith(".pdf")) {
            copy = dir.resolve(SAMPLE_PDF);
        } else if (named && !Files.isRegularFile(copy) && name.endsWith(".png")) {
            copy = dir.resolve(SAMPLE_PNG);
        }
        if (!named || !Files.isRegularFile(copy)) {
            return Reply.status(404, "404", "文件不存在");
        }
        return Reply.bytes(name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : "application/octet-stream", Files.readAllBytes(copy));
    }

    private static boolean endsWith(JsonObject o, String field, String path) {
        String value = Store.text(o, field);
        return value != null && value.endsWith(path);
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String me(Call c) {
        return Store.text(c.user(), "id");
    }

    private boolean collected(Call c, String type, String id) {
        String me = me(c);
        return !store.where("collections", o -> me.equals(Store.text(o, "studentId"))
                && type.equals(Store.text(o, "collectionType")) && String.valueOf(id).equals(Store.text(o, "collectionId"))).isEmpty();
    }

    /** Whether one of the fields holds the text (no text: true). */
    private static boolean contains(JsonObject o, String text, String... fields) {
        if (empty(text)) {
            return true;
        }
        for (String field : fields) {
            String value = Store.text(o, field);
            if (value != null && value.contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A day written relative to the day the stand-in runs ("today", "today-2"), as yyyy-MM-dd. */
    static String day(String spec) {
        return Store.relativeDay(spec);
    }
}
