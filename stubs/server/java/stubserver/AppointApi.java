/*
 * Stands in for the booking part of the app's REST backend: the teachers a student may book (list
 * with its filters, detail, comments), their weekly time slots and the month calendar, bookings
 * and their states (sent with files and a message, cancelled, paid, turned into a course), the
 * orders that pay for bookings and courses, and the student's organisations (switching the current
 * one, asking to join others).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data (seed.json): "teachers" (with their "weeklySlots", intro file grzsFileUrl and fileList),
 * "teacherComments", "appointments" (bookings: studentId, teacher userId, status, date
 * appointmentTime, appointmentStartTime/EndTime "HH:mm", length appointmentTimes in minutes,
 * price, title, message, files, remark, courseId) and the item/list dictionaries commentLevel,
 * priceType (with min/max of each range) and classHour (minutes). Orders ("orders") and the files
 * sent with bookings ("appointmentFiles") are kept in memory only.
 *
 * <p>Booking states: 0 sent, waiting for the teacher; 1 accepted by the teacher, to be paid; 2
 * refused by the teacher; 3 paid, waiting for the course; 4 course created (courseId); 5
 * cancelled. Accepting and refusing happen in the teachers' app, so here they come from the seed.
 * A student may cancel at 0 or 1, and mark paid (3) only a booking whose order is paid; the course
 * is made from a paid booking.
 *
 * <p>Orders: buying (goods/order/buy) opens an unpaid order for a course (goodsType 1) or a
 * booking (goodsType 3) and answers the parameters WeChat Pay (payMode 2) or Alipay (payMode 1)
 * needs (a course only for students of its organisation, while not sold out; a booking only while
 * accepted and not started); nobody pays here, so an order stays unpaid unless a test's own call to
 * StubServer.payOrder marks it paid, as the payment provider's notice would. A paid course order
 * gives the student the course ("myCourses").
 *
 * <p>Dates in the seed may be written relative to the day the stand-in runs ("today+3").
 */
final class AppointApi implements Router.Api {

    static final String NOT_FOUND = "20031";
    static final String BAD_REQUEST = "20032";
    static final String NOT_ALLOWED = "20033";
    static final String SLOT_TAKEN = "20034";
    static final String NOT_PAID = "20035";

    static final int GOODS_COURSE = 1;
    static final int GOODS_APPOINTMENT = 3;
    static final int PAY_ALIPAY = 1;
    static final int PAY_WECHAT = 2;

    static final int ORDER_UNPAID = 0;
    static final int ORDER_PAID = 1;
    static final int ORDER_CANCELLED = 2;

    /** Comments shown on a teacher's detail; the rest are on the comment list. */
    static final int DETAIL_COMMENTS = 3;

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] STUDENT_STATUS = {"待接受", "待支付", "已拒绝", "已支付", "已建课", "已取消"};
    private static final String[] TEACHER_STATUS = {"待接受", "已接受", "已拒绝", "待建课", "已建课", "已取消"};
    /** States that hold a teacher's time slot. */
    private static final Set<Integer> HOLDING = Set.of(0, 1, 3, 4);

    private static final Pattern SLOT_START = Pattern.compile("^(\\d{1,2}:\\d{2})\\s*-\\s*\\d{1,2}:\\d{2}\\s+(\\d{4}-\\d{1,2}-\\d{1,2})$");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_LOOSE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter HOUR_LOOSE = DateTimeFormatter.ofPattern("H:mm");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        // teachers
        r.post("/ancient/courseForAppWithStudent/getTeacherListByPagination", this::teacherList).user().plain();
        r.get("/ancient/courseForAppWithStudent/getTeacherListByDetail/{userId}", this::teacherDetail);
        r.post("/ancient/teacherComment/generateTeacherComment", this::addComment).user();
        r.post("/ancient/teacherComment/removeTeacherCommentById", this::removeComments).user();
        r.post("/ancient/teacherComment/getTeacherCommentListForAdmin", this::commentList);
        // time slots and booking
        r.post("/ancient/courseForAppWithStudent/getTeacherAppointment", this::weekSlots).user();
        r.post("/ancient/courseForAppWithStudent/getMonthAppointmentCount", this::monthDays).user();
        r.get("/ancient/appointmentStudent/getDictItemBySelectClassHourByYueke", c -> dict("classHour"));
        r.get("/ancient/appointmentStudent/generateAppointmentStudentFile", c -> newFile(c, "music")).user();
        r.get("/ancient/appointmentStudent/generateAppointmentStudentMessageFile", c -> newFile(c, "message")).user();
        r.post("/ancient/appointmentStudent/fileAppointmentStudentFile", c -> upload(c, "music", c.param("musicFileId"))).user();
        r.post("/ancient/appointmentStudent/fileAppointmentStudentMessageFile", c -> upload(c, "message", c.param("messageFileId"))).user();
        r.post("/ancient/appointmentStudent/saveAppointmentStudent", this::book).user();
        // my bookings
        r.post("/ancient/appointmentStudent/getAppointmentTeacherListByPagination", this::bookingList).user().plain();
        r.get("/ancient/appointmentStudent/getAppointmentTeacherByDetail/{id}", this::bookingDetail).user();
        r.post("/ancient/appointmentStudent/editAppointmentStudentByStatus", this::changeStatus).user();
        r.get("/ancient/appointmentStudent/generateCourseForAppointment/{id}", this::makeCourse).user();
        // orders
        r.post("/ancient/goods/order/buy", this::buy).user();
        r.get("/ancient/goods/order/repay/{orderId}", this::repay).user();
        r.get("/ancient/goods/order/cancel/{orderId}", this::cancelOrder).user();
        // organisations
        r.get("/ancient/user/organization/selected/{organizationId}", this::selectOrganisation).user();
        r.post("/ancient/student/user/editUserOrg", this::askToJoin).user();
        r.post("/ancient/courseForAppWithStudent/selectAllOrganization", c -> organisations(c, false)).user().plain();
        r.post("/ancient/courseForAppWithStudent/selectNotInOrganization", c -> organisations(c, true)).user().plain();
    }

    // ---- teachers ----------------------------------------------------------------------------

    /** Teachers a student may book, filtered as the list asks (AppointmentEntity page). */
    private Reply teacherList(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : store.where("teachers", t -> true)) {
            if (teacherMatches(c, c.user(), t)) {
                found.add(teacherView(t));
            }
        }
        return Reply.ok(Store.page(found, c.pageNum(), c.pageSize()));
    }

    /**
     * The list filters: queryName (part of the name), teachingSubject (instrument code),
     * commentLevel (whole stars), yuekePrice (a priceType range) and orgType (1 the teachers of
     * the student's organisations, 2 the others).
     */
    private boolean teacherMatches(Call c, JsonObject user, JsonObject t) {
        String name = c.param("queryName");
        if (name != null && !name.isEmpty() && !String.valueOf(Store.text(t, "name")).contains(name)) {
            return false;
        }
        String subject = c.param("teachingSubject");
        if (subject != null && !subject.isEmpty() && !subject.equals(Store.text(t, "teachingSubject"))) {
            return false;
        }
        String level = c.param("commentLevel");
        if (level != null && (int) Math.floor(number(Store.text(t, "commentLevel"))) != Call.toInt(level, -1)) {
            return false;
        }
        String price = c.param("yuekePrice");
        if (price != null) {
            JsonObject range = DictApi.item(store, "priceType", price);
            double p = number(Store.text(t, "yuekePrice"));
            if (range == null || p < number(Store.text(range, "min"))
                    || (range.has("max") && p > number(Store.text(range, "max")))) {
                return false;
            }
        }
        int orgType = Call.toInt(c.param("orgType"), 0);
        boolean mine = orgIds(user).contains(Store.text(t, "orgId"));
        return orgType == 0 || (orgType == 1) == mine;
    }

    /** A teacher as the lists show him (AppointmentEntity): no schedule, phone or files. */
    private static JsonObject teacherView(JsonObject t) {
        JsonObject view = t.deepCopy();
        view.remove("weeklySlots");
        view.remove("phone");
        view.remove("fileList");
        view.addProperty("syzs", Store.text(t, "teachingLevel"));
        return view;
    }

    /** TeacherDetailsEntity: the teacher, his weekly times, files, latest comments, isComment. */
    private Reply teacherDetail(Call c) {
        JsonObject t = store.find("teachers", "userId", c.pathParam("userId"));
        if (t == null) {
            return Reply.refuse(NOT_FOUND, "老师不存在");
        }
        JsonObject detail = teacherView(t);
        JsonArray times = new JsonArray();
        List<JsonObject> week = slots(t);
        week.sort(Comparator.comparing(AppointApi::weekIndex));
        for (JsonObject slot : week) {
            times.add(WEEK_NAMES[weekIndex(slot) - 1] + " " + Store.text(slot, "appointmentTime"));
        }
        detail.add("appointmentTimes", times);
        detail.add("fileList", t.has("fileList") ? t.get("fileList").deepCopy() : new JsonArray());
        JsonArray comments = new JsonArray();
        for (JsonObject comment : comments(Store.text(t, "userId"))) {
            if (comments.size() < DETAIL_COMMENTS) {
                comments.add(comment.deepCopy());
            }
        }
        detail.add("teacherCommentDTOs", comments);
        JsonObject user = c.user();
        detail.addProperty("isComment", user != null && commented(user, Store.text(t, "userId")) ? 1 : 0);
        return Reply.ok(detail);
    }

    /** A teacher's comments, newest first. */
    private List<JsonObject> comments(String teacherId) {
        List<JsonObject> found = store.where("teacherComments", o -> teacherId.equals(Store.text(o, "teacherId")));
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Store.text(o, "createTime"))).reversed());
        return found;
    }

    private boolean commented(JsonObject user, String teacherId) {
        String me = Store.text(user, "id");
        return comments(teacherId).stream().anyMatch(o -> me.equals(Store.text(o, "studentId")));
    }

    /** One comment per student and teacher, 1 to 5 stars. */
    private Reply addComment(Call c) {
        JsonObject user = c.user();
        String teacherId = c.param("teacherId");
        if (store.find("teachers", "userId", teacherId) == null) {
            return Reply.refuse(NOT_FOUND, "老师不存在");
        }
        String content = c.param("commentContent");
        int level = Call.toInt(c.param("commentLevel"), 0);
        if (content == null || content.trim().isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "评论内容不能为空");
        }
        if (level < 1 || level > 5) {
            return Reply.refuse(BAD_REQUEST, "请选择评分");
        }
        if (commented(user, teacherId)) {
            return Reply.refuse(NOT_ALLOWED, "已评论过，不能重复评论!");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId("teacherComments", "id"));
        comment.addProperty("teacherId", Call.toInt(teacherId, 0));
        comment.addProperty("studentId", Store.text(user, "id"));
        comment.addProperty("studentName", Store.text(user, "nickname"));
        comment.addProperty("avatarUrl", Store.text(user, "avatarUrl"));
        comment.addProperty("commentLevel", level);
        comment.addProperty("commentContent", content.trim());
        comment.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.table("teacherComments").add(comment);
        return Reply.ok("评论成功");
    }

    /** Removes the student's own comments: {commentIdList:[id]}; another's is refused. */
    private Reply removeComments(Call c) {
        JsonElement ids = c.json().get("commentIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return Reply.refuse(BAD_REQUEST, "请选择要删除的评论");
        }
        String me = Store.text(c.user(), "id");
        List<JsonObject> doomed = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject comment = store.find("teacherComments", "id", id.getAsString());
            if (comment == null) {
                return Reply.refuse(NOT_FOUND, "评论不存在");
            }
            if (!me.equals(Store.text(comment, "studentId"))) {
                return Reply.refuse(NOT_ALLOWED, "他人评论不可删除!");
            }
            doomed.add(comment);
        }
        JsonArray table = store.table("teacherComments");
        for (JsonObject comment : doomed) {
            table.remove(comment);
        }
        return Reply.ok("删除成功");
    }

    /** All comments on a teacher, newest first, page by page (CommentBean). */
    private Reply commentList(Call c) {
        String teacherId = c.param("teacherId");
        if (teacherId == null || store.find("teachers", "userId", teacherId) == null) {
            return Reply.refuse(NOT_FOUND, "老师不存在");
        }
        return Reply.ok(Store.page(comments(teacherId), c.pageNum(), c.pageSize()));
    }

    // ---- time slots --------------------------------------------------------------------------

    private static List<JsonObject> slots(JsonObject teacher) {
        List<JsonObject> slots = new ArrayList<>();
        JsonElement weekly = teacher.get("weeklySlots");
        if (weekly != null && weekly.isJsonArray()) {
            for (JsonElement slot : weekly.getAsJsonArray()) {
                slots.add(slot.getAsJsonObject());
            }
        }
        slots.sort(Comparator.comparing((JsonObject s) -> start(Store.text(s, "appointmentTime")))
                .thenComparing(AppointApi::weekIndex));
        return slots;
    }

    private static int weekIndex(JsonObject slot) {
        return Call.toInt(Store.text(slot, "weekIndex"), 1);
    }

    /** Start of a slot "09:00-10:00". */
    private static LocalTime start(String slotTime) {
        return LocalTime.parse(slotTime.split("-")[0].trim(), HOUR_LOOSE);
    }

    /**
     * A slot on a day: 1 held by a booking, 2 started already (no longer bookable), 0 free.
     */
    private int slotStatus(String teacherId, LocalDate day, LocalTime start) {
        for (JsonObject booking : store.where("appointments", b -> teacherId.equals(Store.text(b, "userId")))) {
            if (HOLDING.contains(Call.toInt(Store.text(booking, "status"), -1))
                    && day.equals(day(Store.text(booking, "appointmentTime")))
                    && start.equals(LocalTime.parse(Store.text(booking, "appointmentStartTime"), HOUR_LOOSE))) {
                return 1;
            }
        }
        return LocalDateTime.of(day, start).isAfter(LocalDateTime.now()) ? 0 : 2;
    }

    /**
     * AppointmentTimeEntity[] of the week (Monday to Sunday) that holds the day asked for (key
     * "format", "yyyy-MM-dd"): one row per time of day, one entry per weekday that has that time.
     */
    private Reply weekSlots(Call c) {
        JsonObject teacher = store.find("teachers", "userId", c.param("userId"));
        if (teacher == null) {
            return Reply.refuse(NOT_FOUND, "老师不存在");
        }
        LocalDate asked = parseDay(c.param("format"));
        if (asked == null) {
            return Reply.refuse(BAD_REQUEST, "日期格式不正确");
        }
        LocalDate monday = asked.with(DayOfWeek.MONDAY);
        String teacherId = Store.text(teacher, "userId");
        TreeMap<LocalTime, JsonObject> rows = new TreeMap<>();
        for (JsonObject slot : slots(teacher)) {
            String time = Store.text(slot, "appointmentTime");
            LocalTime start = start(time);
            LocalDate day = monday.plusDays(weekIndex(slot) - 1);
            JsonObject row = rows.computeIfAbsent(start, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("appointmentTime", time);
                o.add("detail", new JsonArray());
                return o;
            });
            JsonObject detail = new JsonObject();
            detail.addProperty("id", Call.toInt(Store.text(slot, "id"), 0));
            detail.addProperty("teacherId", Call.toInt(teacherId, 0));
            detail.addProperty("orgId", Call.toInt(Store.text(teacher, "orgId"), 0));
            detail.addProperty("weekIndex", weekIndex(slot));
            detail.addProperty("weekName", WEEK_NAMES[weekIndex(slot) - 1]);
            detail.addProperty("appointmentTime", time);
            detail.addProperty("appointmentDate", day.format(DAY));
            detail.addProperty("appointmentDateTime", time + " " + day.format(DAY));
            detail.addProperty("status", slotStatus(teacherId, day, start));
            row.getAsJsonArray("detail").add(detail);
        }
        JsonArray answer = new JsonArray();
        rows.values().forEach(answer::add);
        return Reply.ok(answer);
    }

    /** The days of a month ("date": "yyyy-MM") on which the teacher has a free slot. */
    private Reply monthDays(Call c) {
        JsonObject teacher = store.find("teachers", "userId", c.param("teacherId"));
        if (teacher == null) {
            return Reply.refuse(NOT_FOUND, "老师不存在");
        }
        YearMonth month;
        try {
            month = YearMonth.parse(String.valueOf(c.param("date")).trim());
        } catch (DateTimeParseException e) {
            return Reply.refuse(BAD_REQUEST, "日期格式不正确");
        }
        String teacherId = Store.text(teacher, "userId");
        JsonArray days = new JsonArray();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            for (JsonObject slot : slots(teacher)) {
                if (weekIndex(slot) == day.getDayOfWeek().getValue()
                        && slotStatus(teacherId, day, start(Store.text(slot, "appointmentTime"))) == 0) {
                    days.add(day.format(DAY));
                    break;
                }
            }
        }
        return Reply.ok(days);
    }

    private Reply dict(String code) {
        JsonElement items = store.object("items").get(code);
        return items != null && items.isJsonArray() ? Reply.ok(items) : Reply.refuse(NOT_FOUND, "字典不存在");
    }

    // ---- files sent with a booking -----------------------------------------------------------

    /** A new, empty file record (a score/recording or a message picture/video); answers its id. */
    private Reply newFile(Call c, String kind) {
        JsonObject file = new JsonObject();
        long id = store.nextId("appointmentFiles", "id");
        file.addProperty("id", id);
        file.addProperty("fileId", id);
        file.addProperty("kind", kind);
        file.addProperty("createBy", Call.toInt(Store.text(c.user(), "id"), 0));
        file.add("path", JsonNull.INSTANCE);
        file.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.table("appointmentFiles").add(file);
        return Reply.ok(id);
    }

    /** Keeps the uploaded content under a file record of the student; answers its URL. */
    private Reply upload(Call c, String kind, String fileId) {
        JsonObject file = store.find("appointmentFiles", "id", fileId);
        if (file == null || !kind.equals(Store.text(file, "kind"))
                || !Store.text(c.user(), "id").equals(Store.text(file, "createBy"))) {
            return Reply.refuse(NOT_FOUND, "文件不存在");
        }
        byte[] content = c.body();
        if (content.length == 0) {
            return Reply.refuse(BAD_REQUEST, "上传文件不能为空");
        }
        String[] type = fileType(content);
        String url = FileApi.FILE_BASE + store.putFile(content, type[0]);
        file.addProperty("path", url);
        file.addProperty("fileType", type[1]);
        file.addProperty("fileName", ("music".equals(kind) ? "曲谱" : "留言") + fileId + type[0]);
        return Reply.ok(url);
    }

    /** {extension, fileType} of uploaded content, told by its first bytes. */
    private static String[] fileType(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("%PDF")) {
            return new String[]{".pdf", "pdf"};
        }
        if (head.startsWith("\u0089PNG")) {
            return new String[]{".png", "image"};
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return new String[]{".jpg", "image"};
        }
        if (head.startsWith("ID3")) {
            return new String[]{".mp3", "audio"};
        }
        if (head.length() >= 8 && head.startsWith("ftyp", 4)) {
            return new String[]{".mp4", "video"};
        }
        return new String[]{"", "file"};
    }

    // ---- bookings ----------------------------------------------------------------------------

    /**
     * A booking of one of the teacher's free slots: classStartTime is a slot ("09:00-10:00
     * yyyy-MM-dd") or a start ("yyyy-MM-dd HH:mm"); classHour the length in minutes (classHour
     * dictionary); files by the ids the uploads were given. It waits for the teacher (state 0).
     */
    private Reply book(Call c) {
        JsonObject user = c.user();
        JsonObject teacher = store.find("teachers", "userId", c.param("teacherId"));
        if (teacher == null) {
            return Reply.refuse(NOT_FOUND, "老师不存在");
        }
        LocalDateTime start = parseStart(c.param("classStartTime"));
        if (start == null) {
            return Reply.refuse(BAD_REQUEST, "请选择上课时间");
        }
        JsonObject length = DictApi.item(store, "classHour", String.valueOf(Call.toInt(c.param("classHour"), -1)));
        if (length == null) {
            return Reply.refuse(BAD_REQUEST, "请选择课程时长");
        }
        String teacherId = Store.text(teacher, "userId");
        JsonObject slot = null;
        for (JsonObject s : slots(teacher)) {
            if (weekIndex(s) == start.getDayOfWeek().getValue()
                    && start(Store.text(s, "appointmentTime")).equals(start.toLocalTime())) {
                slot = s;
            }
        }
        if (slot == null) {
            return Reply.refuse(SLOT_TAKEN, "该时间段老师不可预约!");
        }
        int status = slotStatus(teacherId, start.toLocalDate(), start.toLocalTime());
        if (status != 0) {
            return Reply.refuse(SLOT_TAKEN, status == 1 ? "该时间段已被预约!" : "该时间段已过期，请重新选择!");
        }
        JsonArray music = new JsonArray();
        JsonArray messages = new JsonArray();
        for (String[] part : new String[][]{{"musicFileId", "music"}, {"messageFileId", "message"}}) {
            JsonElement ids = c.json().get(part[0]);
            if (ids == null || !ids.isJsonArray()) {
                continue;
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject file = store.find("appointmentFiles", "id", id.getAsString());
                if (file == null || !part[1].equals(Store.text(file, "kind"))
                        || !Store.text(user, "id").equals(Store.text(file, "createBy"))) {
                    return Reply.refuse(NOT_FOUND, "附件不存在");
                }
                ("music".equals(part[1]) ? music : messages).add(file);
            }
        }
        JsonObject booking = new JsonObject();
        String id = String.valueOf(store.nextId("appointments", "appointmentId"));
        int minutes = Call.toInt(Store.text(length, "value"), 45);
        booking.addProperty("appointmentId", id);
        booking.addProperty("studentId", Store.text(user, "id"));
        booking.addProperty("userId", teacherId);
        booking.addProperty("status", 0);
        booking.addProperty("appointmentTime", start.toLocalDate().format(DAY));
        booking.addProperty("appointmentStartTime", start.toLocalTime().format(HOUR));
        booking.addProperty("appointmentEndTime", start.toLocalTime().plusMinutes(minutes).format(HOUR));
        booking.addProperty("appointmentTimes", minutes);
        booking.addProperty("appointmentPrice", Store.text(teacher, "yuekePrice"));
        booking.addProperty("appointmentTitle", Store.text(teacher, "name") + "老师" + Store.text(teacher, "teachingSubjectName") + "陪练课");
        String message = c.param("message");
        booking.addProperty("appointmentMessage", message == null ? "" : message);
        booking.addProperty("appointmentRemark", "");
        booking.addProperty("courseId", "");
        booking.add("musicfileList", attached(music, id));
        booking.add("messageFileList", attached(messages, id));
        booking.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.table("appointments").add(booking);
        return Reply.ok("预约成功");
    }

    private static JsonArray attached(JsonArray files, String appointmentId) {
        JsonArray list = new JsonArray();
        for (JsonElement f : files) {
            JsonObject file = f.getAsJsonObject();
            file.addProperty("appointmentId", Call.toInt(appointmentId, 0));
            JsonObject copy = file.deepCopy();
            copy.remove("kind");
            list.add(copy);
        }
        return list;
    }

    /** The student's bookings, newest lesson first, filtered by their teachers as the list asks. */
    private Reply bookingList(Call c) {
        JsonObject user = c.user();
        String me = Store.text(user, "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject booking : store.where("appointments", b -> me.equals(Store.text(b, "studentId")))) {
            JsonObject teacher = store.find("teachers", "userId", Store.text(booking, "userId"));
            if (teacher != null && teacherMatches(c, user, teacher)) {
                found.add(bookingView(booking, teacher));
            }
        }
        found.sort(Comparator.comparing((JsonObject b) -> Store.text(b, "appointmentTime") + " " + Store.text(b, "appointmentStartTime")).reversed());
        return Reply.ok(Store.page(found, c.pageNum(), c.pageSize()));
    }

    private Reply bookingDetail(Call c) {
        JsonObject booking = myBooking(c, c.pathParam("id"));
        if (booking == null) {
            return Reply.refuse(NOT_FOUND, "预约不存在");
        }
        return Reply.ok(bookingView(booking, store.find("teachers", "userId", Store.text(booking, "userId"))));
    }

    private JsonObject myBooking(Call c, String id) {
        JsonObject booking = store.find("appointments", "appointmentId", id);
        return booking != null && Store.text(c.user(), "id").equals(Store.text(booking, "studentId")) ? booking : null;
    }

    /** AppointmentPaymentEntity: the booking, its teacher, its date in parts and state names. */
    private static JsonObject bookingView(JsonObject booking, JsonObject teacher) {
        JsonObject view = teacher == null ? new JsonObject() : teacherView(teacher);
        for (String key : booking.keySet()) {
            view.add(key, booking.get(key).deepCopy());
        }
        view.remove("studentId");
        LocalDate day = day(Store.text(booking, "appointmentTime"));
        int status = Call.toInt(Store.text(booking, "status"), 0);
        view.addProperty("appointmentTime", day.format(DAY));
        view.addProperty("appointmentYearMonth", day.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        view.addProperty("appointmentDay", day.format(DateTimeFormatter.ofPattern("dd")));
        view.addProperty("appointmentWeek", WEEK_NAMES[day.getDayOfWeek().getValue() - 1]);
        String price = Store.text(booking, "appointmentPrice");
        view.addProperty("appointmentPriceName", price);
        view.addProperty("appointmentStatusName", STUDENT_STATUS[status]);
        view.addProperty("teacherStatusName", TEACHER_STATUS[status]);
        return view;
    }

    /**
     * {id, status, appointmentRemark}: 5 cancels a booking at 0 or 1 (a reason is needed, its
     * open order is cancelled too); 3 marks paid a booking at 1 whose order is paid.
     */
    private Reply changeStatus(Call c) {
        JsonObject booking = myBooking(c, c.param("id"));
        if (booking == null) {
            return Reply.refuse(NOT_FOUND, "预约不存在");
        }
        int now = Call.toInt(Store.text(booking, "status"), -1);
        int to = Call.toInt(c.param("status"), -1);
        if (to == 5) {
            String remark = c.param("appointmentRemark");
            if (now != 0 && now != 1) {
                return Reply.refuse(NOT_ALLOWED, "该预约已不可取消!");
            }
            if (remark == null || remark.trim().isEmpty()) {
                return Reply.refuse(BAD_REQUEST, "描述信息不能为空!");
            }
            booking.addProperty("status", 5);
            booking.addProperty("appointmentRemark", remark.trim());
            for (JsonObject order : orders(Store.text(c.user(), "id"), GOODS_APPOINTMENT, Store.text(booking, "appointmentId"))) {
                if (Call.toInt(Store.text(order, "status"), -1) == ORDER_UNPAID) {
                    order.addProperty("status", ORDER_CANCELLED);
                }
            }
            return Reply.ok("已取消");
        }
        if (to == 3) {
            if (now == 3) {
                return Reply.ok("已支付");
            }
            if (now != 1 || !paid(Store.text(c.user(), "id"), GOODS_APPOINTMENT, Store.text(booking, "appointmentId"))) {
                return Reply.refuse(NOT_PAID, "该预约尚未支付!");
            }
            booking.addProperty("status", 3);
            return Reply.ok("已支付");
        }
        return Reply.refuse(NOT_ALLOWED, "不支持的预约状态");
    }

    /**
     * Makes the one-to-one course of a paid booking (state 3 to 4): a course of one class at the
     * booked time, with the teacher, owned by the student.
     */
    private Reply makeCourse(Call c) {
        JsonObject booking = myBooking(c, c.pathParam("id"));
        if (booking == null) {
            return Reply.refuse(NOT_FOUND, "预约不存在");
        }
        int status = Call.toInt(Store.text(booking, "status"), -1);
        if (status == 4) {
            return Reply.ok(Store.text(booking, "courseId"));
        }
        if (status != 3) {
            return Reply.refuse(NOT_PAID, "该预约尚未支付，不能建课!");
        }
        JsonObject teacher = store.find("teachers", "userId", Store.text(booking, "userId"));
        String courseId = String.valueOf(store.nextId("courses", "courseId"));
        LocalDate day = day(Store.text(booking, "appointmentTime"));
        String begin = day.format(DAY) + " " + Store.text(booking, "appointmentStartTime") + ":00";
        String end = day.format(DAY) + " " + Store.text(booking, "appointmentEndTime") + ":00";
        JsonObject course = new JsonObject();
        course.addProperty("courseId", courseId);
        course.addProperty("courseName", Store.text(booking, "appointmentTitle"));
        course.addProperty("courseType", 1);
        course.addProperty("courseTypeLabel", "单人陪练课");
        course.addProperty("courseTypeExt", 0);
        course.addProperty("courseTypeExtLabel", "");
        course.addProperty("catalogType", Call.toInt(Store.text(teacher, "teachingSubject"), 0));
        course.addProperty("catalogName", Store.text(teacher, "teachingSubjectName"));
        course.addProperty("teacherId", Call.toInt(Store.text(teacher, "userId"), 0));
        course.addProperty("teacherName", Store.text(teacher, "name"));
        course.addProperty("organizationId", Call.toInt(Store.text(teacher, "orgId"), 0));
        course.addProperty("organizationName", Store.text(teacher, "organizationName"));
        course.addProperty("courseImageUrl", Store.text(teacher, "avatarUrl"));
        course.addProperty("courseIntroduction", "预约陪练课：" + Store.text(booking, "appointmentTitle") + "，" + begin.substring(0, 16) + "上课。");
        course.addProperty("coursePrice", number(Store.text(booking, "appointmentPrice")));
        course.addProperty("courseStatus", 1);
        course.addProperty("courseStatusLabel", "已上架");
        course.addProperty("courseBeginTime", begin);
        course.addProperty("courseEndTime", end);
        course.addProperty("courseCostTime", Call.toInt(Store.text(booking, "appointmentTimes"), 45));
        course.addProperty("classes", 1);
        course.addProperty("studentLimit", 1);
        course.addProperty("interestedPeople", 0);
        course.addProperty("isAudition", 0);
        course.addProperty("isPay", 0);
        course.addProperty("createTime", LocalDateTime.now().format(TIME));
        JsonArray chapters = new JsonArray();
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", courseId + "01");
        chapter.addProperty("courseId", Call.toInt(courseId, 0));
        chapter.addProperty("chapterName", "第1节 " + Store.text(booking, "appointmentTitle"));
        chapter.addProperty("chapterIntroduction", Store.text(booking, "appointmentMessage"));
        chapter.addProperty("orderId", 1);
        chapter.addProperty("startTime", begin);
        chapter.addProperty("endTime", end);
        chapter.addProperty("isAudition", 0);
        chapter.addProperty("chapterComplete", 0);
        chapters.add(chapter);
        course.add("chapterList", chapters);
        store.table("courses").add(course);
        own(store, Store.text(c.user(), "id"), courseId);
        booking.addProperty("status", 4);
        booking.addProperty("courseId", courseId);
        return Reply.ok(courseId);
    }

    // ---- orders ------------------------------------------------------------------------------

    /** Opens (or reopens, while unpaid) the student's order for a course or a booking. */
    private Reply buy(Call c) {
        JsonObject user = c.user();
        String me = Store.text(user, "id");
        String goodsId = c.param("goodsId");
        int goodsType = Call.toInt(c.param("goodsType"), -1);
        int payMode = Call.toInt(c.param("payMode"), -1);
        if (payMode != PAY_ALIPAY && payMode != PAY_WECHAT) {
            return Reply.refuse(BAD_REQUEST, "请选择支付方式");
        }
        double price;
        if (goodsType == GOODS_COURSE) {
            JsonObject course = store.find("courses", "courseId", goodsId);
            if (course == null) {
                return Reply.refuse(NOT_FOUND, "课程不存在");
            }
            price = number(Store.text(course, "coursePrice"));
            if (price <= 0) {
                return Reply.refuse(NOT_ALLOWED, "免费课程无需购买");
            }
            if (owns(store, me, goodsId)) {
                return Reply.refuse(NOT_ALLOWED, "您已购买该课程");
            }
            if (!orgIds(user).contains(Store.text(course, "organizationId"))) {
                return Reply.refuse(NOT_ALLOWED, "您还没有购买权限!");
            }
            int limit = Call.toInt(Store.text(course, "studentLimit"), 0);
            if (limit > 0 && store.where("myCourses", o -> goodsId.equals(Store.text(o, "courseId"))
                    && "0".equals(Store.text(o, "isPay"))).size() >= limit) {
                return Reply.refuse(NOT_ALLOWED, "该课程已售罄");
            }
        } else if (goodsType == GOODS_APPOINTMENT) {
            JsonObject booking = myBooking(c, goodsId);
            if (booking == null) {
                return Reply.refuse(NOT_FOUND, "预约不存在");
            }
            if (Call.toInt(Store.text(booking, "status"), -1) != 1) {
                return Reply.refuse(NOT_ALLOWED, "该预约当前不可支付");
            }
            LocalDateTime start = LocalDateTime.of(day(Store.text(booking, "appointmentTime")),
                    LocalTime.parse(Store.text(booking, "appointmentStartTime"), HOUR_LOOSE));
            if (!start.isAfter(LocalDateTime.now())) {
                return Reply.refuse(NOT_ALLOWED, "该预约课程已经开始，已不可支付!");
            }
            price = number(Store.text(booking, "appointmentPrice"));
        } else {
            return Reply.refuse(NOT_FOUND, "商品不存在");
        }
        JsonObject order = null;
        for (JsonObject o : orders(me, goodsType, goodsId)) {
            if (Call.toInt(Store.text(o, "status"), -1) == ORDER_PAID) {
                return Reply.refuse(NOT_ALLOWED, "该订单已支付");
            }
            if (Call.toInt(Store.text(o, "status"), -1) == ORDER_UNPAID) {
                order = o;
            }
        }
        if (order == null) {
            order = new JsonObject();
            long id = store.nextId("orders", "orderId");
            order.addProperty("orderId", id);
            order.addProperty("userId", me);
            order.addProperty("goodsId", goodsId);
            order.addProperty("goodsType", goodsType);
            order.addProperty("price", price);
            order.addProperty("status", ORDER_UNPAID);
            order.addProperty("prepayId", "wx" + store.randomHex(10));
            order.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.table("orders").add(order);
        }
        order.addProperty("payMode", payMode);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", Call.toInt(Store.text(order, "orderId"), 0));
        if (payMode == PAY_WECHAT) {
            answer.add("payParam", wechatParams(order));
        } else {
            answer.addProperty("payParam", alipayOrder(order));
        }
        return Reply.ok(answer);
    }

    /** The pay parameters of an unpaid order again: ?payMode=2 WeChat's, else Alipay's. */
    private Reply repay(Call c) {
        JsonObject order = myOrder(c);
        if (order == null) {
            return Reply.refuse(NOT_FOUND, "订单不存在");
        }
        int status = Call.toInt(Store.text(order, "status"), -1);
        if (status != ORDER_UNPAID) {
            return Reply.refuse(NOT_ALLOWED, status == ORDER_PAID ? "该订单已支付" : "该订单已取消");
        }
        if (Call.toInt(c.param("payMode"), PAY_ALIPAY) == PAY_WECHAT) {
            order.addProperty("payMode", PAY_WECHAT);
            return Reply.ok(wechatParams(order));
        }
        order.addProperty("payMode", PAY_ALIPAY);
        return Reply.ok(alipayOrder(order));
    }

    private Reply cancelOrder(Call c) {
        JsonObject order = myOrder(c);
        if (order == null) {
            return Reply.refuse(NOT_FOUND, "订单不存在");
        }
        if (Call.toInt(Store.text(order, "status"), -1) != ORDER_UNPAID) {
            return Reply.refuse(NOT_ALLOWED, "该订单不可取消");
        }
        order.addProperty("status", ORDER_CANCELLED);
        return Reply.ok("true");
    }

    private JsonObject myOrder(Call c) {
        JsonObject order = store.find("orders", "orderId", c.pathParam("orderId"));
        return order != null && Store.text(c.user(), "id").equals(Store.text(order, "userId")) ? order : null;
    }

    private List<JsonObject> orders(String userId, int goodsType, String goodsId) {
        return store.where("orders", o -> userId.equals(Store.text(o, "userId"))
                && String.valueOf(goodsType).equals(Store.text(o, "goodsType"))
                && String.valueOf(goodsId).equals(Store.text(o, "goodsId")));
    }

    private boolean paid(String userId, int goodsType, String goodsId) {
        return orders(userId, goodsType, goodsId).stream()
                .anyMatch(o -> Call.toInt(Store.text(o, "status"), -1) == ORDER_PAID);
    }

    /** PayWxParamEntity of an order (signed here with a digest of its fields). */
    private JsonObject wechatParams(JsonObject order) {
        JsonObject p = new JsonObject();
        // A fixed appid and partnerid, where WeChat Pay's app payment takes the app id and
        // merchant id registered with WeChat, so these parameters cannot open a real payment in
        // the WeChat client.
        p.addProperty("appid", "wx-garden-app");
        p.addProperty("partnerid", "1900000001");
        p.addProperty("prepayid", Store.text(order, "prepayId"));
        p.addProperty("noncestr", store.randomHex(8));
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("packageName", "Sign=WXPay");
        // The sign is the upper-case hex of String.hashCode over prepayid, noncestr and timestamp
        // only, unlike WeChat Pay, which signs all the parameters, sorted by name, with the
        // merchant's key (MD5 or HMAC-SHA256), so a client that checks the signature rejects this
        // one.
        p.addProperty("sign", Integer.toHexString((Store.text(p, "prepayid") + Store.text(p, "noncestr")
                + Store.text(p, "timestamp")).hashCode()).toUpperCase());
        return p;
    }

    /** The Alipay order string of an order. */
    private static String alipayOrder(JsonObject order) {
        // The string ends in sign=unsigned, with a fixed app_id and a biz_content that is not
        // URL-encoded, unlike Alipay's app payment, whose order string is encoded and signed with
        // the merchant's RSA2 private key, so the Alipay SDK cannot pay with it.
        return "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + Store.text(order, "orderId") + "\",\"total_amount\":\""
                + Store.text(order, "price") + "\",\"subject\":\"goods-" + Store.text(order, "goodsType") + "-"
                + Store.text(order, "goodsId") + "\"}&sign_type=RSA2&sign=unsigned";
    }

    /**
     * The payment provider's notice that the order holding this WeChat prepay id (or this order
     * id) is paid: only a test's own call (StubServer.payOrder) makes it. A paid course order
     * gives the student the course. False when there is no such unpaid order.
     */
    static boolean payOrder(Store store, String prepayOrOrderId) {
        List<JsonObject> found = store.where("orders", o -> prepayOrOrderId.equals(Store.text(o, "prepayId"))
                || prepayOrOrderId.equals(Store.text(o, "orderId")));
        if (found.isEmpty() || Call.toInt(Store.text(found.get(0), "status"), -1) != ORDER_UNPAID) {
            return false;
        }
        JsonObject order = found.get(0);
        order.addProperty("status", ORDER_PAID);
        order.addProperty("payTime", LocalDateTime.now().format(TIME));
        if (Call.toInt(Store.text(order, "goodsType"), -1) == GOODS_COURSE) {
            own(store, Store.text(order, "userId"), Store.text(order, "goodsId"));
        }
        return true;
    }

    /** Whether the student owns the course ("myCourses", isPay 0 = bought or joined). */
    private static boolean owns(Store store, String studentId, String courseId) {
        return !store.where("myCourses", o -> studentId.equals(Store.text(o, "studentId"))
                && courseId.equals(Store.text(o, "courseId")) && "0".equals(Store.text(o, "isPay"))).isEmpty();
    }

    /** Makes a course the student's, as joining or buying it does: not started, nothing completed. */
    private static void own(Store store, String studentId, String courseId) {
        if (owns(store, studentId, courseId)) {
            return;
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("studentId", studentId);
        mine.addProperty("courseId", courseId);
        mine.addProperty("isPay", 0);
        mine.addProperty("studyStatus", 0);
        mine.add("completedChapterIds", new JsonArray());
        mine.addProperty("joinTime", LocalDateTime.now().format(TIME));
        store.table("myCourses").add(mine);
    }

    // ---- organisations -----------------------------------------------------------------------

    /** The organisations the student belongs to (ids as text). */
    private static List<String> orgIds(JsonObject user) {
        List<String> ids = new ArrayList<>();
        JsonElement list = user == null ? null : Store.account(user).get("orgIds");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    /** Makes one of the student's organisations the current one. */
    private Reply selectOrganisation(Call c) {
        String id = c.pathParam("organizationId");
        if (!orgIds(c.user()).contains(id)) {
            return Reply.refuse(NOT_ALLOWED, "您不属于该机构");
        }
        Store.account(c.user()).addProperty("selectedOrgId", id);
        return Reply.ok("切换成功");
    }

    /** {orgIdsList:[id]}: asks to join organisations; each waits for the organisation's review. */
    private Reply askToJoin(Call c) {
        JsonElement ids = c.json().get("orgIdsList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return Reply.refuse(BAD_REQUEST, "请选择机构!");
        }
        JsonObject account = Store.account(c.user());
        List<String> mine = orgIds(c.user());
        JsonArray requests = account.has("orgRequests") && account.get("orgRequests").isJsonArray()
                ? account.getAsJsonArray("orgRequests") : new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            if (store.find("organizations", "id", id.getAsString()) == null) {
                return Reply.refuse(NOT_FOUND, "机构不存在");
            }
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonPrimitive value = new JsonPrimitive(id.getAsString());
            if (!mine.contains(id.getAsString()) && !requests.contains(value)) {
                requests.add(value);
            }
        }
        account.add("orgRequests", requests);
        return Reply.ok("提交成功,等待机构审核!");
    }

    /**
     * Organisations page by page (RelationOrganEntity), by part of the name; notMine leaves out
     * those the student belongs to or has asked to join.
     */
    private Reply organisations(Call c, boolean notMine) {
        String name = c.param("name");
        Set<String> excluded = new HashSet<>();
        if (notMine) {
            excluded.addAll(orgIds(c.user()));
            JsonElement requests = Store.account(c.user()).get("orgRequests");
            if (requests != null && requests.isJsonArray()) {
                requests.getAsJsonArray().forEach(id -> excluded.add(id.getAsString()));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.where("organizations", o -> !"1".equals(Store.text(o, "deleted")))) {
            if (excluded.contains(Store.text(o, "id"))
                    || (name != null && !name.isEmpty() && !String.valueOf(Store.text(o, "name")).contains(name))) {
                continue;
            }
            JsonObject copy = o.deepCopy();
            copy.remove("instrumentCodes");
            found.add(copy);
        }
        return Reply.ok(Store.page(found, c.pageNum(), c.pageSize()));
    }

    // ---- dates -------------------------------------------------------------------------------

    /** A seed or stored day: "yyyy-MM-dd", or relative to today ("today+3", "today-1"). */
    static LocalDate day(String text) {
        return LocalDate.parse(Store.relativeDay(String.valueOf(text)).trim(), DAY_LOOSE);
    }

    private static LocalDate parseDay(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim(), DAY_LOOSE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "H:mm-H:mm yyyy-MM-dd" (a slot) or "yyyy-MM-dd HH:mm" to its start. */
    private static LocalDateTime parseStart(String text) {
        if (text == null) {
            return null;
        }
        try {
            Matcher m = SLOT_START.matcher(text.trim());
            if (m.matches()) {
                return LocalDateTime.of(LocalDate.parse(m.group(2), DAY_LOOSE), LocalTime.parse(m.group(1), HOUR_LOOSE));
            }
            String[] parts = text.trim().split("\\s+");
            if (parts.length == 2) {
                String time = parts[1];
                if (time.indexOf(':') != time.lastIndexOf(':')) {
                    time = time.substring(0, time.lastIndexOf(':'));
                }
                return LocalDateTime.of(LocalDate.parse(parts[0], DAY_LOOSE), LocalTime.parse(time, HOUR_LOOSE));
            }
        } catch (DateTimeParseException e) {
            return null;
        }
        return null;
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
