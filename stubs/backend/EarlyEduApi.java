// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. Early-education endpoints: preschoolEducationInfo, getTeachers,
// getAllClasses, teachstatus, classdetail, classsummary, waitforpay, readEvaluation,
// classsuggest (api-contract §13, §14, §16, §27, §37-§40, §43).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class EarlyEduApi {

    /** classStatus 0..3 as the screens name them. */
    static final String[] STATUS_NAMES = {"未分配", "等待上课", "上课中", "已结束"};

    private EarlyEduApi() {
    }

    static void register(Store st, Map<String, Backend.Endpoint> m) {
        m.put("preschoolEducationInfo", p -> info(st, p));
        m.put("getTeachers", p -> teachers(st, p));
        m.put("getAllClasses", p -> classes(st, p));
        m.put("teachstatus", p -> teachStatus(st, p));
        m.put("classdetail", p -> classDetail(st, p));
        m.put("classsummary", p -> classSummary(st, p));
        m.put("waitforpay", p -> waitForPay(st, p));
        m.put("readEvaluation", p -> readRatings(st, p));
        m.put("classsuggest", p -> rate(st, p));
    }

    // ------------------------------------------------------------------ teachers and courses

    static JSONObject teacher(Store st, String identify) throws Exception {
        return st.find("teachers", "identify", identify);
    }

    /** "1" (无名额) once bookings fill the teacher's slots, else "0". */
    static String teacherStatus(Store st, JSONObject t) throws Exception {
        int booked = t.getInt("bookedBefore");
        for (Store.TeacherBooking b : st.teacherBookings) {
            if (b.identify.equals(t.getString("identify"))) {
                booked++;
            }
        }
        return booked >= t.getInt("slots") ? "1" : "0";
    }

    private static JSONObject teacherRow(Store st, JSONObject t) throws Exception {
        JSONObject r = new JSONObject();
        r.put("identify", t.getString("identify"));
        r.put("type", String.valueOf(t.getInt("type")));
        r.put("teacherName", t.getString("teacherName"));
        r.put("imageUrl", st.img(t.getString("image")));
        r.put("breif", t.getString("breif"));
        r.put("price", t.getString("price"));
        r.put("status", teacherStatus(st, t));
        return r;
    }

    static JSONObject course(Store st, String id) throws Exception {
        return st.find("courses", "id", id);
    }

    static String period(Store.Booking b) {
        return b.classPeriod == null || b.classPeriod.isEmpty() ? "1" : b.classPeriod;
    }

    static String bookingPrice(Store st, Store.Booking b) throws Exception {
        JSONObject c = course(st, b.courseId);
        return Store.money(new BigDecimal(c.getString("classNewPrice")).multiply(new BigDecimal(period(b))));
    }

    private static Store.Booking booking(Store st, String id) {
        for (Store.Booking b : st.bookings) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ endpoints

    /** §14: ealyType 1 the tab's four tiles, 2 the 了解上门早教 page, 4 a teacher's introduction. */
    private static JSONObject info(Store st, Map<String, String> p) throws Exception {
        String type = Store.need(p, "ealyType", "内容不存在");
        JSONObject ee = st.data.getJSONObject("earlyEdu");
        JSONObject out = new JSONObject();
        if ("1".equals(type)) {
            JSONArray list = new JSONArray();
            JSONArray tiles = ee.getJSONArray("tiles");
            for (int i = 0; i < tiles.length(); i++) {
                JSONObject t = tiles.getJSONObject(i);
                JSONObject r = new JSONObject();
                r.put("title", t.getString("title"));
                r.put("ImageUrl", st.img(t.getString("image")));
                r.put("imageUrl", st.img(t.getString("image")));
                list.put(r);
            }
            out.put("dataList", list);
        } else if ("2".equals(type)) {
            JSONObject u = ee.getJSONObject("understand");
            out.put("title", u.getString("title"));
            out.put("imageUrl", st.img(u.getString("image")));
            out.put("content", u.getString("content"));
            out.put("contentURL", st.page("earlyedu"));
        } else if ("4".equals(type)) {
            JSONObject t = teacher(st, Store.opt(p, "identify"));
            if (t == null) {
                throw new Backend.Fail("老师不存在");
            }
            out = teacherRow(st, t);
            out.put("brief", t.getString("brief"));
        } else {
            throw new Backend.Fail("内容不存在");
        }
        return out;
    }

    /**
     * §13: 名师介绍 (sends contentId) lists every teacher; 预约老师 (no contentId) lists the
     * bookable ones, the early-education teachers (type 1), with their free/full status.
     */
    private static JSONObject teachers(Store st, Map<String, String> p) throws Exception {
        boolean all = Store.opt(p, "contentId") != null;
        JSONArray list = new JSONArray();
        for (JSONObject t : st.list("teachers")) {
            if (all || t.getInt("type") == 1) {
                list.put(teacherRow(st, t));
            }
        }
        JSONObject out = new JSONObject();
        out.put("dataList", list);
        return out;
    }

    /** §16: the course catalogue. */
    private static JSONObject classes(Store st, Map<String, String> p) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : st.list("courses")) {
            JSONObject r = new JSONObject();
            r.put("id", c.getString("id"));
            r.put("className", c.getString("className"));
            r.put("classDetail", c.getString("classDetail"));
            r.put("classOldPrice", c.getString("classOldPrice"));
            r.put("classNewPrice", c.getString("classNewPrice"));
            list.put(r);
        }
        JSONObject out = new JSONObject();
        out.put("dataList", list);
        return out;
    }

    private static JSONObject bookingRow(Store st, Store.Booking b) throws Exception {
        JSONObject c = course(st, b.courseId);
        JSONObject r = new JSONObject();
        r.put("classId", b.id);
        r.put("courseId", b.courseId);
        r.put("className", c.getString("className"));
        r.put("classStatus", String.valueOf(b.status));
        r.put("typeName", STATUS_NAMES[b.status]);
        r.put("classPeriod", period(b));
        r.put("classPrice", bookingPrice(st, b));
        r.put("timeStamp", Store.fmt(b.time));
        return r;
    }

    /** The baby's bookings, paid or not, with classStatus (absent or "4" = all), newest first. */
    private static List<Store.Booking> bookingsOf(Store st, Store.Baby baby, String status, boolean paid) {
        List<Store.Booking> out = new ArrayList<>();
        for (Store.Booking b : st.bookings) {
            if (b.babyId.equals(baby.id) && b.paid == paid
                    && (status == null || "4".equals(status) || status.equals(String.valueOf(b.status)))) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparing((Store.Booking b) -> b.time).reversed());
        return out;
    }

    /** §27: the baby's paid course bookings, narrowed by classStatus. */
    private static JSONObject teachStatus(Store st, Map<String, String> p) throws Exception {
        Store.Baby baby = st.baby(p);
        JSONArray list = new JSONArray();
        for (Store.Booking b : bookingsOf(st, baby, Store.opt(p, "classStatus"), true)) {
            list.put(bookingRow(st, b));
        }
        JSONObject out = new JSONObject();
        out.put("dataList", list);
        return out;
    }

    /** §43: a booking's introduction (a catalogue id gives the course's description). */
    private static JSONObject classDetail(Store st, Map<String, String> p) throws Exception {
        String id = Store.need(p, "classId", "课程不存在");
        Store.Booking b = booking(st, id);
        JSONObject out;
        if (b != null) {
            out = bookingRow(st, b);
            out.put("classIntroduce", b.introduce);
        } else {
            JSONObject c = course(st, id);
            if (c == null) {
                throw new Backend.Fail("课程不存在");
            }
            out = new JSONObject();
            out.put("classId", id);
            out.put("className", c.getString("className"));
            out.put("classIntroduce", c.getString("classDetail"));
        }
        return out;
    }

    private static boolean rated(Store st, Store.Booking b) {
        for (Store.Rating r : st.ratings) {
            if (b.id.equals(r.bookingId)) {
                return true;
            }
        }
        return false;
    }

    /** §39: a booking's summary and whether it has been rated. */
    private static JSONObject classSummary(Store st, Map<String, String> p) throws Exception {
        Store.Booking b = booking(st, Store.need(p, "classId", "课程不存在"));
        Store.User u = st.userOrNull(p);
        if (b == null || (u != null && !u.id.equals(b.userId))) {
            throw new Backend.Fail("课程不存在");
        }
        JSONObject out = bookingRow(st, b);
        String summary = b.summary == null || b.summary.isEmpty()
                ? (b.status == 3 ? "老师正在整理课程总结，请稍后查看。" : "课程尚未结束，结课后老师会在这里写下课程总结。")
                : b.summary;
        out.put("classsummary", summary);
        out.put("ifsendSug", rated(st, b) ? "1" : "0");
        return out;
    }

    /** §40: the baby's bookings not yet paid, their lessons and total. */
    private static JSONObject waitForPay(Store st, Map<String, String> p) throws Exception {
        Store.Baby baby = st.baby(p);
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        int lessons = 0;
        for (Store.Booking b : bookingsOf(st, baby, Store.opt(p, "classstatus"), false)) {
            list.put(bookingRow(st, b));
            lessons += Integer.parseInt(period(b));
            total = total.add(new BigDecimal(bookingPrice(st, b)));
        }
        JSONObject out = new JSONObject();
        out.put("dataList", list);
        out.put("classCount", String.valueOf(lessons));
        out.put("totalPrice", Store.money(total));
        return out;
    }

    /** The course a classId names: a booking's course, or a catalogue id. */
    private static String courseIdOf(Store st, String classId) throws Exception {
        Store.Booking b = booking(st, classId);
        if (b != null) {
            return b.courseId;
        }
        if (course(st, classId) != null) {
            return classId;
        }
        throw new Backend.Fail("课程不存在");
    }

    /** §37: the ratings of the class's course, newest first (the data file's and the app's). */
    private static JSONObject readRatings(Store st, Map<String, String> p) throws Exception {
        String courseId = courseIdOf(st, Store.need(p, "classId", "课程不存在"));
        List<JSONObject> rows = new ArrayList<>();
        int n = 0;
        for (JSONObject o : st.list("courseRatings")) {
            n++;
            if (!o.getString("courseId").equals(courseId)) {
                continue;
            }
            JSONObject r = new JSONObject();
            r.put("userName", o.getString("userName"));
            r.put("sugTime", Store.fmt(st.when(o.getString("time"))));
            r.put("sugContent", o.getString("content"));
            r.put("sugGrade", String.valueOf(o.getInt("grade")));
            r.put("userImg", st.img("avatar-seed-" + n));
            rows.add(r);
        }
        for (Store.Rating o : st.ratings) {
            if (!o.courseId.equals(courseId)) {
                continue;
            }
            JSONObject r = new JSONObject();
            r.put("userName", o.userName);
            r.put("sugTime", Store.fmt(o.time));
            r.put("sugContent", o.content);
            r.put("sugGrade", String.valueOf(o.grade));
            r.put("userImg", st.img("avatar-" + o.userId));
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString("sugTime")).reversed());
        JSONObject out = new JSONObject();
        out.put("dataList", new JSONArray(rows));
        return out;
    }

    /** §38: keeps a rating (grade 0-3, the app's three stars, and text) of a booked class; one per booking. */
    private static JSONObject rate(Store st, Map<String, String> p) throws Exception {
        Store.Baby baby = st.baby(p);
        String classId = Store.need(p, "classId", "课程不存在");
        String text = Store.need(p, "suggtion", "请输入评论内容");
        int grade;
        try {
            grade = Math.max(0, Math.min(3, (int) Float.parseFloat(Store.need(p, "grade", "请为课程打分"))));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("请为课程打分");
        }
        Store.Booking b = booking(st, classId);
        if (b != null && !b.babyId.equals(baby.id)) {
            throw new Backend.Fail("课程不存在");
        }
        if (b != null && rated(st, b)) {
            throw new Backend.Fail("您已经评价过该课程");
        }
        Store.User u = st.users.get(baby.userId);
        Store.Rating r = new Store.Rating();
        r.id = st.newId();
        r.courseId = courseIdOf(st, classId);
        r.bookingId = b == null ? null : b.id;
        r.babyId = baby.id;
        r.userId = baby.userId;
        r.userName = baby.name + "家长（" + Store.maskPhone(u == null ? "" : u.phone) + "）";
        r.grade = grade;
        r.content = text;
        r.time = LocalDateTime.now();
        st.ratings.add(r);
        JSONObject out = new JSONObject();
        out.put("ifsendSug", "1");
        return out;
    }
}
