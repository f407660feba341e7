// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. This class holds its state: the operator's content read from
// stubs/backend/data.json, and what the app sends while it runs (users, codes, babies,
// evaluation tasks, sign-ups, bookings, ratings, feedback, messages), kept in memory.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static final class User {
        String id, phone, password;
        LocalDateTime created;
    }

    static final class Baby {
        String id, userId, name, gender, area;
        LocalDate birthday;
        LocalDateTime created;
    }

    static final class Code {
        String phone, codeType, code;
        LocalDateTime expires;
    }

    static final class Task {
        String id, userId, babyId, typeId, situationId;
        LocalDateTime opened, submitted;
        Map<String, String> answers = new LinkedHashMap<>();
        JSONObject report;
    }

    static final class SignUp {
        String id, userId, activityId, typeId, contact, cellNumber, babyName;
        boolean paid = true;
        LocalDateTime time;
    }

    static final class Booking {
        String id, userId, babyId, courseId, classPeriod, introduce, summary;
        int status;
        boolean paid;
        LocalDateTime time;
    }

    static final class TeacherBooking {
        String id, userId, babyId, identify, contact, cellNumber, address;
        LocalDateTime time;
    }

    static final class Rating {
        String id, courseId, bookingId, babyId, userId, userName, content;
        int grade;
        LocalDateTime time;
    }

    static final class Feedback {
        String id, userId, phone, text;
        LocalDateTime time;
    }

    static final class Message {
        String id, userId, title, content; // userId null: addressed to every user
        LocalDateTime time;
    }

    final String base;
    final JSONObject data;
    final LocalDate startDay;

    final Map<String, User> users = new LinkedHashMap<>();
    final List<Code> codes = new ArrayList<>();
    final Map<String, Baby> babies = new LinkedHashMap<>();
    final Map<String, Task> tasks = new LinkedHashMap<>();
    final List<SignUp> signUps = new ArrayList<>();
    final List<Booking> bookings = new ArrayList<>();
    final List<TeacherBooking> teacherBookings = new ArrayList<>();
    final List<Rating> ratings = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();

    private int nextUser = 10001, nextBaby = 2001, nextTask = 5001, nextJoin = 7001,
            nextBooking = 3001, nextOther = 9001;

    private Store(String base, JSONObject data) {
        this.base = base;
        this.data = data;
        this.startDay = LocalDate.now();
    }

    /** Reads stubs/backend/data.json (relative to the working directory) and seeds the demo. */
    static Store load(String base) throws Exception {
        File f = new File("stubs/backend/data.json");
        if (!f.isFile() && System.getProperty("mm.backend.data") != null) {
            f = new File(System.getProperty("mm.backend.data"));
        }
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Store s = new Store(base, new JSONObject(text));
        s.seed();
        return s;
    }

    // ------------------------------------------------------------------ ids, urls, dates

    String newUserId() { return String.valueOf(nextUser++); }
    String newBabyId() { return String.valueOf(nextBaby++); }
    String newTaskId() { return String.valueOf(nextTask++); }
    String newJoinId() { return String.valueOf(nextJoin++); }
    String newBookingId() { return String.valueOf(nextBooking++); }
    String newId() { return String.valueOf(nextOther++); }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    String page(String name) {
        return base + "page/" + name + ".html";
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    private static final Pattern RELATIVE = Pattern.compile("today(?:([+-])(\\d+))?(?:\\s+(\\d{1,2}):(\\d{2}))?");

    /** A data-file date: "yyyy-MM-dd[ HH:mm]" or "today[+-N][ HH:mm]" (relative to the start day). */
    LocalDateTime when(String text) {
        String t = text.trim();
        Matcher m = RELATIVE.matcher(t);
        if (m.matches()) {
            LocalDate d = startDay;
            if (m.group(1) != null) {
                long n = Long.parseLong(m.group(2));
                d = "+".equals(m.group(1)) ? d.plusDays(n) : d.minusDays(n);
            }
            LocalTime time = m.group(3) == null ? LocalTime.MIDNIGHT
                    : LocalTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
            return d.atTime(time);
        }
        if (t.length() <= 10) {
            return LocalDate.parse(t, DAY).atStartOfDay();
        }
        return LocalDateTime.parse(t, MINUTE);
    }

    static String fmt(LocalDateTime t) {
        return t.format(MINUTE);
    }

    /** "yyyy-MM-dd" (what the app sends) or "yyyy/M/d"; null when it is not a date. */
    static LocalDate parseDay(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.trim().split("[-/]");
        if (parts.length != 3) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Age on a day as "N天", "N个月" or "N岁M个月" (calendar months). */
    static String ageText(LocalDate birthday, LocalDate on) {
        Period p = Period.between(birthday, on);
        if (p.isNegative()) {
            return "0天";
        }
        if (p.getYears() == 0 && p.getMonths() == 0) {
            return p.getDays() + "天";
        }
        if (p.getYears() == 0) {
            return p.getMonths() + "个月";
        }
        return p.getYears() + "岁" + p.getMonths() + "个月";
    }

    static long days(LocalDate birthday, LocalDate on) {
        return ChronoUnit.DAYS.between(birthday, on);
    }

    static long months(LocalDate birthday, LocalDate on) {
        return ChronoUnit.MONTHS.between(birthday, on);
    }

    static String money(BigDecimal v) {
        BigDecimal s = v.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0).toPlainString() : s.toPlainString();
    }

    static String maskPhone(String phone) {
        return phone != null && phone.length() >= 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : String.valueOf(phone);
    }

    static String fill(String template, Map<String, String> values) {
        String out = template;
        for (Map.Entry<String, String> e : values.entrySet()) {
            out = out.replace("{" + e.getKey() + "}", e.getValue() == null ? "" : e.getValue());
        }
        return out;
    }

    // ------------------------------------------------------------------ parameters and lookups

    static String need(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Backend.Fail(msg);
        }
        return v.trim();
    }

    static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? null : v.trim();
    }

    User user(Map<String, String> p) {
        String id = opt(p, "userId");
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Backend.Fail("请先登录");
        }
        return u;
    }

    /** The user when userId names one, else null (screens that also work logged out). */
    User userOrNull(Map<String, String> p) {
        String id = opt(p, "userId");
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Baby baby(Map<String, String> p) {
        String id = opt(p, "babyId");
        Baby b = id == null ? null : babies.get(id);
        if (b == null) {
            throw new Backend.Fail("请先添加宝宝");
        }
        return b;
    }

    /** The baby named by babyId, which must be one of the user's. */
    Baby babyOf(User u, Map<String, String> p) {
        Baby b = baby(p);
        if (!b.userId.equals(u.id)) {
            throw new Backend.Fail("请先添加宝宝");
        }
        return b;
    }

    List<Baby> babiesOf(String userId) {
        List<Baby> out = new ArrayList<>();
        for (Baby b : babies.values()) {
            if (b.userId.equals(userId)) {
                out.add(b);
            }
        }
        return out;
    }

    JSONObject area(String fullPath) throws Exception {
        JSONArray areas = data.getJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            JSONObject a = areas.getJSONObject(i);
            if (a.getString("fullPath").equals(fullPath)) {
                return a;
            }
        }
        return null;
    }

    JSONObject find(String listKey, String idKey, String id) throws Exception {
        if (id == null) {
            return null;
        }
        JSONArray list = data.getJSONArray(listKey);
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (o.getString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    List<JSONObject> list(String key) throws Exception {
        JSONArray a = data.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    /** Adds a message to one user's message centre (the newest shows first). */
    void tell(String userId, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.time = LocalDateTime.now();
        messages.add(m);
    }

    // ------------------------------------------------------------------ demo seed

    private void seed() throws Exception {
        JSONArray msgs = data.getJSONArray("messages");
        for (int i = 0; i < msgs.length(); i++) {
            JSONObject o = msgs.getJSONObject(i);
            Message m = new Message();
            m.id = o.getString("id");
            m.title = o.getString("title");
            m.content = o.getString("content");
            m.time = when(o.getString("date"));
            messages.add(m);
        }
        nextOther = Math.max(nextOther, 9001);

        JSONObject demo = data.optJSONObject("demo");
        if (demo == null) {
            return;
        }
        User u = new User();
        u.id = newUserId();
        u.phone = demo.getString("userName");
        u.password = demo.getString("password");
        u.created = startDay.minusDays(365).atStartOfDay();
        users.put(u.id, u);

        List<Baby> demoBabies = new ArrayList<>();
        JSONArray bs = demo.getJSONArray("babies");
        for (int i = 0; i < bs.length(); i++) {
            JSONObject o = bs.getJSONObject(i);
            Baby b = new Baby();
            b.id = newBabyId();
            b.userId = u.id;
            b.name = o.getString("name");
            b.gender = o.getString("gender");
            b.birthday = when(o.getString("birthday")).toLocalDate();
            b.area = o.getString("area");
            b.created = b.birthday.atStartOfDay().isAfter(u.created) ? b.birthday.atTime(9, 0) : u.created;
            babies.put(b.id, b);
            demoBabies.add(b);
        }

        JSONArray bk = demo.getJSONArray("bookings");
        for (int i = 0; i < bk.length(); i++) {
            JSONObject o = bk.getJSONObject(i);
            Booking b = new Booking();
            b.id = newBookingId();
            b.userId = u.id;
            b.babyId = demoBabies.get(o.getInt("baby")).id;
            b.courseId = o.getString("courseId");
            b.classPeriod = o.getString("classPeriod");
            b.status = o.getInt("classStatus");
            b.paid = o.getBoolean("paid");
            b.introduce = o.optString("classIntroduce", "");
            b.summary = o.optString("classsummary", "");
            b.time = when(o.getString("date"));
            bookings.add(b);
        }

        JSONArray su = demo.getJSONArray("signUps");
        for (int i = 0; i < su.length(); i++) {
            JSONObject o = su.getJSONObject(i);
            JSONObject act = find("activities", "activityId", o.getString("activityId"));
            SignUp s = new SignUp();
            s.id = newJoinId();
            s.userId = u.id;
            s.activityId = act.getString("activityId");
            s.typeId = String.valueOf(act.getInt("typeId"));
            s.contact = o.getString("contact");
            s.cellNumber = o.getString("cellNumber");
            s.babyName = o.has("baby") ? demoBabies.get(o.getInt("baby")).name : null;
            s.time = when(act.getString("start")).minusDays(7);
            signUps.add(s);
        }

        JSONArray ts = demo.getJSONArray("tasks");
        for (int i = 0; i < ts.length(); i++) {
            JSONObject o = ts.getJSONObject(i);
            Task t = new Task();
            t.id = newTaskId();
            t.userId = u.id;
            t.babyId = demoBabies.get(o.getInt("baby")).id;
            t.typeId = o.getString("typeId");
            t.situationId = o.optString("situationId", null);
            t.opened = when(o.getString("time"));
            JSONObject ans = o.getJSONObject("answers");
            for (Iterator<String> it = ans.keys(); it.hasNext();) {
                String k = it.next();
                t.answers.put(k, ans.getString(k));
            }
            tasks.put(t.id, t);
            EvaluationApi.submit(this, t, t.opened);
        }
    }
}
