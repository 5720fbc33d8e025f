/*
 * Stands in for the course-list endpoints of the app's REST backend: the home page's sections and
 * banners, the unread-notice count, the course lists by type, category, hot live and recommendation
 * (paged), search and its hot keywords, the student's own courses (by instrument, type, study,
 * payment and comment status, grouped by kind, by day and by month), today's counts, and the
 * recommended pieces and teachers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The course lists (paths as in UrlConstants and the literal URLs of the list screens).
 *
 * <p>Data: "courses" (shared with the detail endpoints), "banners", "hotSearchKeywords" and
 * "myCourses", the student's enrolments: {studentId, courseId, isPay (0 paid, 1 order waiting for
 * payment), studyStatus (0 not started, 1 studying, 2 finished), commentStatus (0 may comment,
 * 1 commented; 0 when absent; a comment of the student in "courseComments" counts too), source
 * ("buy", "free" or "appointment"), createTime (or joinTime), weeklyLessons [{weekIndex 1..7 =
 * Monday..Sunday, startTime "HH:mm", endTime}]}. A student's lessons on a day are the
 * weekly lessons of that weekday and the chapters dated that day of the paid courses.
 */
final class CourseApi implements Router.Api {

    private static final String COURSE = "/ancient/courseForAppWithStudent/";
    /** Courses per home-page section. */
    private static final int SECTION_SIZE = 4;

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.post(COURSE + "getPortalCourseList", this::portal).user();
        r.get("/ancient/noticeSendedRecord/unread_count", this::unreadNotices).user();
        r.post(COURSE + "getStudentCourseListByCombine", this::combine).user();
        r.post(COURSE + "getTopLiveCourseListByPagination", this::hotLive).user();
        r.post(COURSE + "getRecommendCourseListByPagination", this::recommended).user();
        r.post(COURSE + "getCourseListForPagination", this::byKind).user();
        r.post(COURSE + "getPeiLianCourseListForPagination", this::partnerCourses).user();
        r.post(COURSE + "search", this::search).user();
        r.get("/ancient/searchKeyword/list", c -> Reply.ok(store.table("hotSearchKeywords"))).user();
        r.post(COURSE + "getMyMessageCourseList", this::myCourses).user();
        r.post(COURSE + "getMyCourseList", this::myCoursesByKind).user();
        r.post(COURSE + "getMyCourseListForPaginationForTimes", this::myLessonsOn).user();
        r.post(COURSE + "getMonthCourseCount", this::monthLessonDays).user();
        r.get(COURSE + "getTodayCount", this::todayCount).user();
        r.post(COURSE + "getRecommendMusicListByPagination", this::recommendedMusic).user();
        r.post(COURSE + "getRecommendTeacherListByPagination", this::recommendedTeachers).user();
    }

    // ---- home --------------------------------------------------------------------------------

    /** HomeTotalEntity: the home page's sections for one instrument (all when none is named). */
    private Reply portal(Call c) {
        String code = c.param("catalogType");
        Predicate<JsonObject> instrument = instrument(code);
        JsonObject home = new JsonObject();
        home.add("oneByOneCourseList", section(c, instrument.and(type(1))));
        home.add("oneByMultiCourseList", section(c, instrument.and(type(2))));
        home.add("topLiveCourseList", section(c, hottest(courses(instrument.and(type(3))))));
        home.add("masteringCourseList", section(c, instrument.and(ext(masterExtType()))));
        home.add("recommendCourseList", section(c, instrument.and(flag("isRecommend"))));
        JsonArray banners = new JsonArray();
        for (JsonObject banner : store.where("banners",
                b -> blank(code) || "0".equals(Store.text(b, "catalogType")) || code.equals(Store.text(b, "catalogType")))) {
            banners.add(banner.deepCopy());
        }
        home.add("bannerList", banners);
        return Reply.ok(home);
    }

    private JsonObject section(Call c, Predicate<JsonObject> test) {
        return section(c, courses(test));
    }

    private JsonObject section(Call c, List<JsonObject> found) {
        return rows(c, Store.page(found, 1, SECTION_SIZE));
    }

    /** The count of the student's notices not read yet, as text. */
    private Reply unreadNotices(Call c) {
        String me = Store.text(c.user(), "id");
        int unread = store.where("notices",
                n -> me.equals(Store.text(n, "userId")) && "0".equals(Store.text(n, "isRead"))).size();
        return Reply.ok(String.valueOf(unread));
    }

    // ---- course lists ------------------------------------------------------------------------

    /** By instrument (catalogType), type and ext type (each left out when absent). */
    private Reply combine(Call c) {
        Predicate<JsonObject> test = instrument(c.param("catalogType"));
        if (c.param("courseType") != null) {
            test = test.and(type(Call.toInt(c.param("courseType"), 0)));
        }
        if (c.param("courseTypeExt") != null) {
            test = test.and(ext(Call.toInt(c.param("courseTypeExt"), 0)));
        }
        return page(c, courses(test));
    }

    /** The live courses of an instrument, most wanted first. */
    private Reply hotLive(Call c) {
        return page(c, hottest(courses(instrument(c.param("catalogCode")).and(type(3)))));
    }

    /** The recommended courses of an instrument, narrowed by name (queryName). */
    private Reply recommended(Call c) {
        return page(c, courses(instrument(c.param("catalogCode")).and(flag("isRecommend")).and(named(c.param("queryName")))));
    }

    /** Courses of an instrument that offer a free trial (isAudition) or are of one ext type. */
    private Reply byKind(Call c) {
        Predicate<JsonObject> test = instrument(c.param("catalogCode")).and(named(c.param("queryName")));
        if (c.param("isAudition") != null) {
            test = test.and(field("isAudition", c.param("isAudition")));
        }
        if (c.param("courseTypeExt") != null) {
            test = test.and(ext(Call.toInt(c.param("courseTypeExt"), 0)));
        }
        return page(c, courses(test));
    }

    /** The one-to-one and group partner (陪练) courses of an instrument. */
    private Reply partnerCourses(Call c) {
        return page(c, courses(instrument(c.param("catalogCode")).and(type(1).or(type(2))).and(named(c.param("queryName")))));
    }

    /** Courses of an instrument whose name, introduction, teacher or organisation holds the text. */
    private Reply search(Call c) {
        String text = c.param("searchText");
        Predicate<JsonObject> matches = course -> text == null || text.trim().isEmpty()
                || contains(course, "courseName", text) || contains(course, "courseIntroduction", text)
                || contains(course, "teacherName", text) || contains(course, "organizationName", text)
                || contains(course, "courseTypeExtLabel", text);
        return page(c, courses(instrument(c.param("catalogCode")).and(matches)));
    }

    // ---- my courses --------------------------------------------------------------------------

    /**
     * The student's courses, newest first, narrowed by instrument, name, study status, type,
     * and comment status (which lists only the paid ones).
     */
    private Reply myCourses(Call c) {
        String studyStatus = c.param("studyStatus");
        String commentStatus = c.param("commentStatus");
        String courseName = c.param("courseName");
        int courseType = Call.toInt(c.param("courseType"), 0);
        Predicate<JsonObject> courseTest = instrument(c.param("catalogType")).and(named(courseName));
        if (courseType > 0) {
            courseTest = courseTest.and(type(courseType));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject mine : enrolments(c.user())) {
            JsonObject course = course(Store.text(mine, "courseId"));
            if (course == null || !courseTest.test(course)
                    || studyStatus != null && !studyStatus.equals(Store.text(mine, "studyStatus"))
                    || commentStatus != null && (!"0".equals(Store.text(mine, "isPay"))
                    || !commentStatus.equals(commented(store, mine) ? "1" : "0"))) {
                continue;
            }
            found.add(mine(course, mine));
        }
        return Reply.ok(Store.page(found, c.pageNum(), c.pageSize()));
    }

    /** Whether the student has commented the course: commentStatus 1, or a comment in "courseComments". */
    static boolean commented(Store store, JsonObject mine) {
        String student = Store.text(mine, "studentId");
        String course = Store.text(mine, "courseId");
        return "1".equals(Store.text(mine, "commentStatus")) || !store.where("courseComments",
                o -> String.valueOf(student).equals(Store.text(o, "studentId")) && String.valueOf(course).equals(Store.text(o, "courseId"))).isEmpty();
    }

    /** CourseHomeEntity's data: the student's courses by kind, narrowed by name. */
    private Reply myCoursesByKind(Call c) {
        Predicate<JsonObject> name = named(c.param("courseName"));
        JsonArray booked = new JsonArray();
        JsonArray partner = new JsonArray();
        JsonArray replay = new JsonArray();
        JsonArray live = new JsonArray();
        JsonArray video = new JsonArray();
        for (JsonObject mine : enrolments(c.user())) {
            JsonObject course = course(Store.text(mine, "courseId"));
            if (course == null || !name.test(course)) {
                continue;
            }
            int type = Call.toInt(Store.text(course, "courseType"), 0);
            JsonObject row = mine(course, mine);
            if ("appointment".equals(Store.text(mine, "source"))) {
                booked.add(row);
            } else if (type == 1 || type == 2) {
                partner.add(row);
            } else if (type == 3) {
                live.add(row);
            } else if (type == 4 && "1".equals(Store.text(course, "jgkcxzhf"))) {
                replay.add(row);
            } else {
                video.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("yuyueCourseList", booked);
        data.add("peiLianCourseList", partner);
        data.add("xzhfCourseList", replay);
        data.add("liveCourseList", live);
        data.add("videoCourseList", video);
        return Reply.ok(data);
    }

    /** BaseCourseEntity[]: the student's lessons on a day (date "yyyy-MM-dd"), earliest first. */
    private Reply myLessonsOn(Call c) {
        LocalDate day = day(c.param("date"));
        if (day == null) {
            return Reply.refuse(AccountApi.BAD_REQUEST, "日期格式不正确");
        }
        return Reply.ok(lessonsOn(c.user(), day));
    }

    /** The days ("yyyy-MM-dd") of a month (date "yyyy-MM") on which the student has a lesson. */
    private Reply monthLessonDays(Call c) {
        YearMonth month;
        try {
            month = YearMonth.parse(String.valueOf(c.param("date")).trim());
        } catch (DateTimeParseException e) {
            return Reply.refuse(AccountApi.BAD_REQUEST, "月份格式不正确");
        }
        JsonArray days = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            if (lessonsOn(c.user(), month.atDay(d)).size() > 0) {
                days.add(month.atDay(d).toString());
            }
        }
        return Reply.ok(days);
    }

    /**
     * CourseTaskNumEntity for today: the student's lessons, the homework set for the student today
     * ("homework": students, taskDate) and the practices of the day ("dayPractices": studentId,
     * practiceDay); those tables write days as "yyyy-MM-dd" or relative to today ("today-2").
     */
    private Reply todayCount(Call c) {
        LocalDate today = LocalDate.now();
        String me = Store.text(c.user(), "id");
        JsonObject count = new JsonObject();
        count.addProperty("courseCount", lessonsOn(c.user(), today).size());
        count.addProperty("taskCount", store.where("homework",
                t -> today.equals(day(Store.text(t, "taskDate"))) && listed(t.get("students"), me)).size());
        count.addProperty("practiceCount", store.where("dayPractices",
                p -> me.equals(Store.text(p, "studentId")) && today.equals(day(Store.text(p, "practiceDay")))).size());
        count.addProperty("date", today.toString());
        count.addProperty("studentId", me);
        return Reply.ok(count);
    }

    private static boolean listed(JsonElement list, String value) {
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonPrimitive() && value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonArray lessonsOn(JsonObject user, LocalDate day) {
        List<JsonObject> lessons = new ArrayList<>();
        String date = day.toString();
        int weekIndex = day.getDayOfWeek().getValue();
        for (JsonObject mine : enrolments(user)) {
            JsonObject course = course(Store.text(mine, "courseId"));
            if (course == null || !"0".equals(Store.text(mine, "isPay"))) {
                continue;
            }
            JsonElement weekly = mine.get("weeklyLessons");
            if (weekly != null && weekly.isJsonArray()) {
                for (JsonElement e : weekly.getAsJsonArray()) {
                    JsonObject lesson = e.getAsJsonObject();
                    if (Call.toInt(Store.text(lesson, "weekIndex"), 0) == weekIndex) {
                        lessons.add(lesson(course, mine, date + " " + Store.text(lesson, "startTime") + ":00",
                                date + " " + Store.text(lesson, "endTime") + ":00"));
                    }
                }
            }
            int type = Call.toInt(Store.text(course, "courseType"), 0);
            JsonElement chapters = course.get("chapterList");
            if (type >= 1 && type <= 3 && chapters != null && chapters.isJsonArray()) {
                for (JsonElement e : chapters.getAsJsonArray()) {
                    JsonObject chapter = e.getAsJsonObject();
                    if (day.equals(day(Store.text(chapter, "startTime")))) {
                        lessons.add(lesson(course, mine, Store.relativeDay(Store.text(chapter, "startTime")),
                                Store.relativeDay(Store.text(chapter, "endTime"))));
                    }
                }
            }
        }
        lessons.sort(Comparator.comparing(l -> Store.text(l, "chapterStartTime")));
        JsonArray result = new JsonArray();
        lessons.forEach(result::add);
        return result;
    }

    private static JsonObject lesson(JsonObject course, JsonObject mine, String start, String end) {
        JsonObject row = mine(course, mine);
        row.addProperty("chapterStartTime", start);
        row.addProperty("chapterEndTime", end);
        return row;
    }

    // ---- recommended pieces and teachers -----------------------------------------------------

    /** BaseMusicPageEntity: the pieces (scores) of an instrument, narrowed by name. */
    private Reply recommendedMusic(Call c) {
        String code = c.param("catalogCode");
        String name = c.param("queryName");
        return Reply.ok(Store.page(store.where("scores",
                s -> (code == null || code.equals(Store.text(s, "catalogType"))) && (blank(name) || contains(s, "name", name))),
                c.pageNum(), c.pageSize()));
    }

    /** BaseTeacherPageEntity: the teachers of an instrument, narrowed by name. */
    private Reply recommendedTeachers(Call c) {
        String code = c.param("catalogCode");
        String name = c.param("queryName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : store.where("teachers",
                t -> (code == null || code.equals(Store.text(t, "teachingSubject"))) && (blank(name) || contains(t, "name", name)))) {
            JsonObject row = t.deepCopy();
            row.remove("weeklySlots");
            found.add(row);
        }
        return Reply.ok(Store.page(found, c.pageNum(), c.pageSize()));
    }

    // ---- shared ------------------------------------------------------------------------------

    /** The student's enrolments, newest first. */
    private List<JsonObject> enrolments(JsonObject user) {
        String me = Store.text(user, "id");
        List<JsonObject> mine = store.where("myCourses", m -> me.equals(Store.text(m, "studentId")));
        mine.sort(Comparator.comparing((JsonObject m) -> or(Store.text(m, "createTime"), or(Store.text(m, "joinTime"), ""))).reversed());
        return mine;
    }

    /** The student's enrolment in a course, or null. */
    static JsonObject enrolment(Store store, JsonObject user, String courseId) {
        String me = Store.text(user, "id");
        List<JsonObject> found = store.where("myCourses",
                m -> me.equals(Store.text(m, "studentId")) && String.valueOf(courseId).equals(Store.text(m, "courseId")));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject course(String id) {
        return store.find("courses", "courseId", id);
    }

    private List<JsonObject> courses(Predicate<JsonObject> test) {
        return store.where("courses", test);
    }

    /** A page of course rows as the student sees them. */
    private Reply page(Call c, List<JsonObject> found) {
        return Reply.ok(rows(c, Store.page(found, c.pageNum(), c.pageSize())));
    }

    /** Turns a page of courses into list rows: no chapters, the student's own pay and study state. */
    private JsonObject rows(Call c, JsonObject page) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("resultList")) {
            JsonObject course = e.getAsJsonObject();
            rows.add(mine(course, enrolment(store, c.user(), Store.text(course, "courseId"))));
        }
        page.add("resultList", rows);
        return page;
    }

    /** A course row with the student's state: isPay 0 once paid (1 otherwise), studyStatus. */
    static JsonObject mine(JsonObject course, JsonObject mine) {
        JsonObject row = course.deepCopy();
        row.remove("chapterList");
        for (String field : new ArrayList<>(row.keySet())) {
            String value = Store.text(row, field);
            if (value != null && value.startsWith("today")) {
                row.addProperty(field, Store.relativeDay(value));
            }
        }
        row.addProperty("isPay", mine != null && "0".equals(Store.text(mine, "isPay")) ? 0 : 1);
        row.addProperty("studyStatus", mine == null ? 0 : Call.toInt(Store.text(mine, "studyStatus"), 0));
        return row;
    }

    private List<JsonObject> hottest(List<JsonObject> found) {
        found.sort(Comparator.comparingInt((JsonObject o) -> Call.toInt(Store.text(o, "interestedPeople"), 0)).reversed());
        return found;
    }

    /** The value of the ext course type named 名师大咖 (the home page's master section). */
    private int masterExtType() {
        for (JsonObject ext : store.where("courseTypeExts", e -> String.valueOf(Store.text(e, "name")).contains("名师大咖"))) {
            return Call.toInt(Store.text(ext, "value"), -1);
        }
        return -1;
    }

    private static Predicate<JsonObject> instrument(String code) {
        return course -> blank(code) || code.equals(Store.text(course, "catalogType"));
    }

    private static Predicate<JsonObject> type(int type) {
        return course -> Call.toInt(Store.text(course, "courseType"), 0) == type;
    }

    private static Predicate<JsonObject> ext(int ext) {
        return course -> Call.toInt(Store.text(course, "courseTypeExt"), 0) == ext;
    }

    private static Predicate<JsonObject> flag(String field) {
        return course -> "1".equals(Store.text(course, field));
    }

    private static Predicate<JsonObject> field(String field, String value) {
        return course -> value.equals(Store.text(course, field));
    }

    private static Predicate<JsonObject> named(String name) {
        return course -> blank(name) || contains(course, "courseName", name);
    }

    private static boolean contains(JsonObject o, String field, String text) {
        String value = Store.text(o, field);
        return value != null && value.contains(text.trim());
    }

    private static String or(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A day "yyyy-MM-dd[ ...]" or "today", "today-2", "today+3[ ...]"; null when unreadable. */
    private static LocalDate day(String text) {
        String date = Store.relativeDay(text);
        try {
            return date == null ? null : LocalDate.parse(date.trim().length() > 10 ? date.trim().substring(0, 10) : date.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
