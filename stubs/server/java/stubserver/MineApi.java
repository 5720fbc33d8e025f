/*
 * Stands in for the student's own part of the app's REST backend: homework of the day and its hand-in
 * (attachment ids, file uploads, public or private submissions, other students' public work), files of
 * an appointment message, collections, watch history, course and teacher comments, the "mine" page's
 * figures and the notices with their read state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Data (seed.json): "homework" (tasks set for students on a day; taskDate and deadline may be written
 * relative to the day the stand-in runs, "today", "today-2", "today+3 20:00"), "homeworkFiles" (the
 * attachments createTask hands out, path null until their upload arrives), "homeworkSubmissions"
 * (one per student and task: remark, files, isOpen, teachers' comments), "collections" ({studentId,
 * collectionId, collectionType 1 course / 2 score / 3 teaching material / 4 practice catalogue /
 * 5 AI piece}), "browseHistory", "courseComments", "mineInfo" (per student: class hours left) and
 * "notices".
 */
final class MineApi implements Router.Api {

    static final String NOT_FOUND = "20004";
    static final String BAD_REQUEST = "20001";

    /** Homework states as the app labels them. */
    static final int NOT_SUBMITTED = 0;
    static final int UPLOADING = 1;
    static final int SUBMITTED = 2;
    static final int UPLOAD_FAILED = 3;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        String s = "/ancient/courseForAppWithStudent/";
        r.post(s + "getTodayTask", this::todayTasks).user().plain();
        r.post(s + "getMonthTaskCount", this::monthTaskDays).user();
        r.post(s + "getTodayTaskDetail", this::taskDetail).user();
        r.get("/ancient/myCourseTaskVideo/generateCourseTask", c -> newFile(c, "homeworkFiles")).user();
        r.post("/ancient/upload/fileTask", c -> upload(c, "homeworkFiles", "taskVideoId")).user();
        r.post(s + "saveMyCourseTask", this::submitTask).user();
        r.post(s + "getOthersCourseChapterTask", this::othersWork).user().plain();

        r.post(s + "getMyCollection", this::collections).user().plain();
        r.post("/ancient/studentCollection/saveStudentCollection", this::collect).user();
        r.post("/ancient/studentCollection/deleteStudentCollection", this::uncollect).user();
        r.post(s + "updateInterestedPeople", this::interested).user();

        r.post("/ancient/browseHistory/saveAddData", this::addHistory).user();
        r.post("/ancient/browseHistory/historypage", this::history).user().plain();
        r.post("/ancient/browseHistory/deleteBrowseHistory", this::deleteHistory).user();

        r.post("/ancient/courseComment/generateCourseComment", c -> comment(c, "courseComments", "courseId")).user();

        r.get(s + "getMyMessage", this::mineInfo).user();
        r.get("/ancient/noticeSendedRecord/page", this::notices).user();
        r.get("/ancient/noticeSendedRecord/mark_read/{noticeRecordId}", this::markRead).user();
    }

    // ---- homework ----------------------------------------------------------------------------

    /** The tasks set for the student on one day ({date: yyyy-MM-dd}), in the shape of MineTaskEntity. */
    private Reply todayTasks(Call c) {
        String date = c.param("date");
        JsonArray tasks = new JsonArray();
        for (JsonObject task : tasksOf(c.user())) {
            if (day(Store.text(task, "taskDate")).equals(date)) {
                tasks.add(taskView(task, c.user()));
            }
        }
        return Reply.ok(tasks);
    }

    /** The days of a month ({date: yyyy-MM}) that have homework for the student. */
    private Reply monthTaskDays(Call c) {
        String month = c.param("date");
        List<String> days = new ArrayList<>();
        for (JsonObject task : tasksOf(c.user())) {
            String d = day(Store.text(task, "taskDate"));
            if (month != null && d.startsWith(month + "-") && !days.contains(d)) {
                days.add(d);
            }
        }
        days.sort(Comparator.naturalOrder());
        return Reply.ok(days);
    }

    private Reply taskDetail(Call c) {
        JsonObject task = taskFor(c.user(), c.param("taskId"));
        return task == null ? Reply.refuse(NOT_FOUND, "作业不存在") : Reply.ok(taskView(task, c.user()));
    }

    /** A new attachment record of the student (homework or message file); answers its id. */
    private Reply newFile(Call c, String table) {
        JsonObject file = new JsonObject();
        long id = store.nextId(table, "id");
        file.addProperty("id", id);
        file.addProperty("studentId", Store.text(c.user(), "id"));
        file.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.table(table).add(file);
        return Reply.ok(id);
    }

    /**
     * The content of an attachment (the whole body), under the id that newFile gave; kept and served
     * back by FileApi's /files/ route. An empty body marks the attachment as failed.
     */
    private Reply upload(Call c, String table, String idParam) {
        JsonObject file = store.find(table, "id", c.param(idParam));
        if (file == null || !Store.text(c.user(), "id").equals(Store.text(file, "studentId"))) {
            return Reply.refuse(NOT_FOUND, "附件不存在");
        }
        byte[] content = c.body();
        if (content.length == 0) {
            file.addProperty("failed", 1);
            return Reply.refuse(BAD_REQUEST, "上传文件不能为空");
        }
        String url = FileApi.FILE_BASE + store.putFile(content, extension(content));
        file.addProperty("path", url);
        file.remove("failed");
        return Reply.ok(url);
    }

    /** Hands in (or hands in again) the student's work on a task: remark, attachment ids, public or not. */
    private Reply submitTask(Call c) {
        JsonObject user = c.user();
        String taskId = c.param("taskId");
        if (taskFor(user, taskId) == null) {
            return Reply.refuse(NOT_FOUND, "作业不存在");
        }
        String remark = c.param("taskRemark");
        if (remark == null || remark.trim().isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "请输入作业描述");
        }
        JsonArray ids = new JsonArray();
        JsonElement list = c.json().get("idsList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                JsonObject file = store.find("homeworkFiles", "id", id.getAsString());
                if (file == null || !Store.text(user, "id").equals(Store.text(file, "studentId"))) {
                    return Reply.refuse(NOT_FOUND, "附件不存在");
                }
                ids.add(id.getAsLong());
            }
        }
        JsonObject submission = submission(user, taskId);
        if (submission == null) {
            submission = new JsonObject();
            submission.addProperty("taskId", taskId);
            submission.addProperty("studentId", Store.text(user, "id"));
            submission.add("teacherComments", new JsonArray());
            store.table("homeworkSubmissions").add(submission);
        }
        submission.addProperty("taskRemark", remark);
        submission.addProperty("taskTime", LocalDateTime.now().format(TIME));
        submission.addProperty("isOpen", Call.toInt(c.param("isOpen"), 1));
        submission.add("fileIds", ids);
        return Reply.ok("提交成功");
    }

    /** The public work of the other students on a task, as ChapterDetailsEntity[]. */
    private Reply othersWork(Call c) {
        String taskId = c.param("taskId");
        String me = Store.text(c.user(), "id");
        JsonObject task = store.find("homework", "id", taskId);
        JsonArray result = new JsonArray();
        for (JsonObject s : store.where("homeworkSubmissions", s -> taskId != null && taskId.equals(Store.text(s, "taskId")))) {
            if (me.equals(Store.text(s, "studentId")) || Call.toInt(Store.text(s, "isOpen"), 0) != 1) {
                continue;
            }
            JsonObject student = store.userById(Store.text(s, "studentId"));
            JsonObject courseTask = new JsonObject();
            courseTask.addProperty("id", taskId);
            courseTask.addProperty("taskName", Store.text(task, "taskName"));
            courseTask.addProperty("taskRemark", Store.text(s, "taskRemark"));
            courseTask.addProperty("taskTime", Store.text(s, "taskTime"));
            courseTask.addProperty("studentName", student == null ? "" : Store.text(student, "name"));
            courseTask.addProperty("studyStatus", status(s));
            JsonArray files = files(s);
            courseTask.add("taskFileList", files);
            JsonObject row = new JsonObject();
            row.add("courseTask", courseTask);
            row.add("myCourseTaskList", files.deepCopy());
            row.add("myCourseTaskTeacherList", comments(s));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** The tasks set for a student. */
    private List<JsonObject> tasksOf(JsonObject user) {
        String id = Store.text(user, "id");
        return store.where("homework", t -> {
            JsonElement students = t.get("students");
            return students != null && students.isJsonArray() && students.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(id));
        });
    }

    private JsonObject taskFor(JsonObject user, String taskId) {
        for (JsonObject task : tasksOf(user)) {
            if (Store.text(task, "id").equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    private JsonObject submission(JsonObject user, String taskId) {
        String id = Store.text(user, "id");
        List<JsonObject> found = store.where("homeworkSubmissions",
                s -> id.equals(Store.text(s, "studentId")) && String.valueOf(taskId).equals(Store.text(s, "taskId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A task as MineTaskEntity.DataDTO, with this student's state, files and the teachers' comments. */
    private JsonObject taskView(JsonObject task, JsonObject user) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "pictureUrl", "taskName", "represent", "teacherName"}) {
            view.addProperty(field, Store.text(task, field));
        }
        view.addProperty("deadline", day(Store.text(task, "deadline")));
        JsonObject s = submission(user, Store.text(task, "id"));
        view.addProperty("studyStatus", s == null ? NOT_SUBMITTED : status(s));
        view.add("data", s == null ? new JsonArray() : files(s));
        view.add("teacher", s == null ? new JsonArray() : comments(s));
        return view;
    }

    /** Handed in: all files arrived; uploading: some still missing; failed: an upload failed. */
    private int status(JsonObject submission) {
        int state = SUBMITTED;
        for (JsonElement id : array(submission, "fileIds")) {
            JsonObject file = store.find("homeworkFiles", "id", id.getAsString());
            if (file == null || file.has("failed")) {
                return UPLOAD_FAILED;
            }
            if (Store.text(file, "path") == null) {
                state = UPLOADING;
            }
        }
        return state;
    }

    /** The submission's files as [{path, createTime}] (path null while its upload is on its way). */
    private JsonArray files(JsonObject submission) {
        JsonArray files = new JsonArray();
        for (JsonElement id : array(submission, "fileIds")) {
            JsonObject file = store.find("homeworkFiles", "id", id.getAsString());
            if (file != null) {
                JsonObject f = new JsonObject();
                f.addProperty("path", Store.text(file, "path"));
                f.addProperty("createTime", Store.text(file, "createTime"));
                files.add(f);
            }
        }
        return files;
    }

    private static JsonArray comments(JsonObject submission) {
        return array(submission, "teacherComments").deepCopy();
    }

    // ---- collections -------------------------------------------------------------------------

    /**
     * The student's collections, newest first, each the collected record (course, score, material,
     * practice catalogue or AI piece) with its collectionType; filtered by collectionType, instrument
     * (catalogType) and name (queryName), paged.
     */
    private Reply collections(Call c) {
        String me = Store.text(c.user(), "id");
        String type = c.param("collectionType");
        String instrument = c.param("catalogType");
        String query = c.param("queryName");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = store.where("collections", o -> me.equals(Store.text(o, "studentId")));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            String t = Store.text(o, "collectionType");
            if (type != null && !type.equals(t)) {
                continue;
            }
            JsonObject item = collected(t, Store.text(o, "collectionId"));
            if (item == null) {
                continue;
            }
            if (instrument != null && !instrument.equals(Store.text(item, "catalogType"))) {
                continue;
            }
            if (query != null && !name(item).contains(query)) {
                continue;
            }
            JsonObject row = item.deepCopy();
            row.remove("chapterList");
            row.remove("fileList");
            row.addProperty("collectionType", Integer.parseInt(t));
            row.addProperty("isCollection", 1);
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, c.pageNum(), c.pageSize()));
    }

    private Reply collect(Call c) {
        String type = c.param("collectionType");
        String id = c.param("collectionId");
        if (collected(type, id) == null) {
            return Reply.refuse(NOT_FOUND, "收藏的内容不存在");
        }
        if (!isCollected(store, Store.text(c.user(), "id"), type, id)) {
            JsonObject o = new JsonObject();
            o.addProperty("studentId", Store.text(c.user(), "id"));
            o.addProperty("collectionId", id);
            o.addProperty("collectionType", Integer.parseInt(type));
            o.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.table("collections").add(o);
        }
        return Reply.ok("收藏成功");
    }

    private Reply uncollect(Call c) {
        String me = Store.text(c.user(), "id");
        String type = c.param("collectionType");
        String id = c.param("collectionId");
        JsonArray table = store.table("collections");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject o = table.get(i).getAsJsonObject();
            if (me.equals(Store.text(o, "studentId")) && String.valueOf(type).equals(Store.text(o, "collectionType"))
                    && String.valueOf(id).equals(Store.text(o, "collectionId"))) {
                table.remove(i);
            }
        }
        return Reply.ok("已取消收藏");
    }

    /** One more person interested in a record (interestedType as collectionType). */
    private Reply interested(Call c) {
        JsonObject item = collected(c.param("interestedType"), c.param("interestedId"));
        if (item == null) {
            return Reply.refuse(NOT_FOUND, "内容不存在");
        }
        item.addProperty("interestedPeople", Call.toInt(Store.text(item, "interestedPeople"), 0) + 1);
        return Reply.ok(Store.text(item, "interestedPeople"));
    }

    /** Whether the student collected the record (for other areas' lists and details). */
    static boolean isCollected(Store store, String studentId, String type, String id) {
        return !store.where("collections", o -> String.valueOf(studentId).equals(Store.text(o, "studentId"))
                && String.valueOf(type).equals(Store.text(o, "collectionType"))
                && String.valueOf(id).equals(Store.text(o, "collectionId"))).isEmpty();
    }

    /** The record a collection names. */
    private JsonObject collected(String type, String id) {
        switch (String.valueOf(type)) {
            case "1":
                return store.find("courses", "courseId", id);
            case "2":
                return store.find("scores", "id", id);
            case "3":
                return store.find("teachingMaterials", "id", id);
            case "4":
                return store.find("practiceCatalog", "catalogCode", id);
            case "5":
                return store.find("aiMusic", "id", id);
            default:
                return null;
        }
    }

    private static String name(JsonObject item) {
        for (String field : new String[]{"courseName", "name", "catalogLabel", "musicName"}) {
            if (Store.text(item, field) != null) {
                return Store.text(item, field);
            }
        }
        return "";
    }

    // ---- watch history -----------------------------------------------------------------------

    /** A course opened ({courseId, type}); the course moves to the top of the history. */
    private Reply addHistory(Call c) {
        String me = Store.text(c.user(), "id");
        String courseId = c.param("courseId");
        if (store.find("courses", "courseId", courseId) == null) {
            return Reply.refuse(NOT_FOUND, "课程不存在");
        }
        JsonArray table = store.table("browseHistory");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject o = table.get(i).getAsJsonObject();
            if (me.equals(Store.text(o, "studentId")) && courseId.equals(Store.text(o, "courseId"))) {
                table.remove(i);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("browseId", store.nextId("browseHistory", "browseId"));
        o.addProperty("studentId", me);
        o.addProperty("courseId", Long.parseLong(courseId));
        o.addProperty("type", c.param("type") == null ? "0" : c.param("type"));
        o.addProperty("isDeleted", 0);
        o.addProperty("createTime", LocalDateTime.now().format(TIME));
        table.add(o);
        return Reply.ok("添加成功");
    }

    /** The student's history, newest first, as BaseCourseEntity rows with their browseId; by courseName. */
    private Reply history(Call c) {
        String me = Store.text(c.user(), "id");
        String search = c.param("courseName");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = store.where("browseHistory", o -> me.equals(Store.text(o, "studentId"))
                && "0".equals(Store.text(o, "isDeleted")));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject course = store.find("courses", "courseId", Store.text(mine.get(i), "courseId"));
            if (course == null || (search != null && !Store.text(course, "courseName").contains(search))) {
                continue;
            }
            JsonObject row = course.deepCopy();
            row.remove("chapterList");
            row.addProperty("browseId", Call.toInt(Store.text(mine.get(i), "browseId"), 0));
            row.addProperty("createTime", Store.text(mine.get(i), "createTime"));
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, c.pageNum(), c.pageSize()));
    }

    /** Deletes the student's history records named in intList. */
    private Reply deleteHistory(Call c) {
        String me = Store.text(c.user(), "id");
        JsonArray ids = array(c.json(), "intList");
        if (ids.size() == 0) {
            return Reply.refuse(BAD_REQUEST, "请选择要删除的记录");
        }
        int deleted = 0;
        for (JsonElement id : ids) {
            JsonObject o = store.find("browseHistory", "browseId", id.getAsString());
            if (o != null && me.equals(Store.text(o, "studentId"))) {
                o.addProperty("isDeleted", 1);
                deleted++;
            }
        }
        return deleted == 0 ? Reply.refuse(NOT_FOUND, "记录不存在") : Reply.ok("删除成功");
    }

    // ---- comments ----------------------------------------------------------------------------

    /** A comment on a course (courseId) or teacher (teacherId): 1-5 stars and a text. */
    private Reply comment(Call c, String table, String idField) {
        String id = c.param(idField);
        boolean known = "courseId".equals(idField) ? store.find("courses", "courseId", id) != null
                : store.find("teachers", "userId", id) != null;
        if (!known) {
            return Reply.refuse(NOT_FOUND, "courseId".equals(idField) ? "课程不存在" : "老师不存在");
        }
        int level = Call.toInt(c.param("commentLevel"), 0);
        String content = c.param("commentContent");
        if (level < 1 || level > 5) {
            return Reply.refuse(BAD_REQUEST, "评分应为1到5颗星");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "评论内容不能为空");
        }
        JsonObject user = c.user();
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId(table, "id"));
        o.addProperty(idField, id);
        o.addProperty("studentId", Store.text(user, "id"));
        o.addProperty("studentName", Store.text(user, "nickname"));
        o.addProperty("avatarUrl", Store.text(user, "avatarUrl"));
        o.addProperty("commentLevel", level);
        o.addProperty("commentContent", content);
        o.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.table(table).add(o);
        return Reply.ok("评论成功");
    }

    // ---- the mine page and notices ------------------------------------------------------------

    /**
     * MineInfoEntity: customer service and name of the student's organisation, class hours left, the
     * student's courses (all of her myCourses rows, orders waiting for payment included) by study
     * state (0 not begun, 1 running, 2 over), those owned (isPay 0) and not yet commented, and unread
     * notices, as the lists that these counts open show them.
     */
    private Reply mineInfo(Call c) {
        JsonObject user = c.user();
        String me = Store.text(user, "id");
        JsonObject info = new JsonObject();
        JsonObject org = store.find("organizations", "id", Store.text(Store.account(user), "selectedOrgId"));
        info.addProperty("customerService", org == null ? "" : "客服电话：" + Store.text(org, "phone"));
        info.addProperty("organizationName", org == null ? "" : Store.text(org, "name"));
        JsonObject mine = store.find("mineInfo", "studentId", me);
        info.addProperty("myClassHour", mine == null ? 0 : Call.toInt(Store.text(mine, "myClassHour"), 0));
        int all = 0, notStart = 0, underWay = 0, completed = 0, toComment = 0;
        for (JsonObject enrolment : store.where("myCourses", o -> me.equals(Store.text(o, "studentId")))) {
            all++;
            String status = Store.text(enrolment, "studyStatus");
            if ("0".equals(status)) {
                notStart++;
            } else if ("2".equals(status)) {
                completed++;
            } else {
                underWay++;
            }
            if ("0".equals(Store.text(enrolment, "isPay")) && !CourseApi.commented(store, enrolment)) {
                toComment++;
            }
        }
        info.addProperty("myCourseAll", all);
        info.addProperty("myCourseNotStart", notStart);
        info.addProperty("myCourseUnderWay", underWay);
        info.addProperty("myCourseCompleted", completed);
        info.addProperty("myCourseComment", toComment);
        info.addProperty("myNotice", store.where("notices", n -> me.equals(Store.text(n, "userId"))
                && "0".equals(Store.text(n, "isRead"))).size());
        return Reply.ok(info);
    }

    /** The logged-in student's notices, newest first, paged. */
    private Reply notices(Call c) {
        String me = Store.text(c.user(), "id");
        List<JsonObject> mine = store.where("notices", n -> me.equals(Store.text(n, "userId")));
        mine.sort(Comparator.comparing((JsonObject n) -> String.valueOf(Store.text(n, "createTime"))).reversed());
        return Reply.ok(Store.page(mine, c.pageNum(), c.pageSize()));
    }

    private Reply markRead(Call c) {
        JsonObject notice = store.find("notices", "noticeRecordId", c.pathParam("noticeRecordId"));
        if (notice == null || !Store.text(c.user(), "id").equals(Store.text(notice, "userId"))) {
            return Reply.refuse(NOT_FOUND, "消息不存在");
        }
        notice.addProperty("isRead", 1);
        return Reply.ok("已读");
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A date written relative to the day the stand-in runs ("today+2 20:00"), or the text as is. */
    static String day(String spec) {
        return spec == null ? "" : Store.relativeDay(spec);
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The file name ending of an upload, from its first bytes (jpg, png, mp4, m4a, mp3). */
    private static String extension(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N') {
            return ".png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (b.length > 11 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return b[8] == 'M' && b[9] == '4' && b[10] == 'A' ? ".m4a" : ".mp4";
        }
        if (b.length > 2 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            return ".mp3";
        }
        return "";
    }
}
