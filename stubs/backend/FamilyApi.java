// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. My family endpoints: myHome, addBaby, deletebaby, getAreas,
// messageCenter, messageDetails, appsuggestion (api-contract §23-§26, §32, §33, §42).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FamilyApi {

    private FamilyApi() {
    }

    static void register(Store st, Map<String, Backend.Endpoint> m) {
        m.put("myHome", p -> myHome(st, p));
        m.put("addBaby", p -> addBaby(st, p));
        m.put("deletebaby", p -> deleteBaby(st, p));
        m.put("getAreas", p -> areas(st, p));
        m.put("messageCenter", p -> messageCenter(st, p));
        m.put("messageDetails", p -> messageDetails(st, p));
        m.put("appsuggestion", p -> suggestion(st, p));
    }

    /** One baby as the app's baby lists read it; babyDay/babyAge/height/weight computed for today. */
    static JSONObject babyRow(Store st, Store.Baby b) throws Exception {
        LocalDate today = Store.today();
        long day = Math.max(0, Store.days(b.birthday, today));
        long months = Math.max(0, Store.months(b.birthday, today));
        JSONObject r = new JSONObject();
        r.put("ID", b.id);
        r.put("babyId", b.id);
        r.put("babyName", b.name);
        r.put("gender", b.gender);
        r.put("birthday", b.birthday.format(Store.DAY));
        r.put("babyBirthDay", b.birthday.getYear() + "/" + b.birthday.getMonthValue() + "/" + b.birthday.getDayOfMonth());
        r.put("babyDay", String.valueOf(day));
        r.put("babyAge", String.valueOf(day / 365));
        r.put("babyMonth", Store.ageText(b.birthday, today));
        JSONObject band = null;
        for (JSONObject g : st.list("growthStandards")) {
            band = g;
            if (months < g.getInt("maxMonths")) {
                break;
            }
        }
        JSONObject std = band.getJSONObject("0".equals(b.gender) ? "girl" : "boy");
        r.put("babyHeight", std.getString("height"));
        r.put("babyWeight", std.getString("weight"));
        r.put("area", b.area == null ? "" : b.area);
        JSONObject a = b.area == null ? null : st.area(b.area);
        r.put("areaName", a == null ? "" : a.getString("areaName"));
        return r;
    }

    static JSONArray babyRows(Store st, String userId) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.Baby b : st.babiesOf(userId)) {
            list.put(babyRow(st, b));
        }
        return list;
    }

    /** §23: the user's babies and the three counts, all from the user's own data. */
    private static JSONObject myHome(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        int preSchool = 0, sameCity = 0, outDoor = 0;
        for (Store.Booking b : st.bookings) {
            if (b.userId.equals(u.id) && b.paid) {
                preSchool++;
            }
        }
        for (Store.TeacherBooking t : st.teacherBookings) {
            if (t.userId.equals(u.id)) {
                preSchool++;
            }
        }
        for (Store.SignUp s : st.signUps) {
            if (s.userId.equals(u.id)) {
                if ("2".equals(s.typeId)) {
                    sameCity++;
                } else {
                    outDoor++;
                }
            }
        }
        JSONObject out = new JSONObject();
        out.put("amountPreSchool", String.valueOf(preSchool));
        out.put("amountSameCity", String.valueOf(sameCity));
        out.put("amountOutDoor", String.valueOf(outDoor));
        out.put("dataList", babyRows(st, u.id));
        return out;
    }

    /** §32: babyId "0" or absent adds a baby, another id changes that baby. */
    private static JSONObject addBaby(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        String babyId = Store.opt(p, "babyId");
        Store.Baby b;
        if (babyId == null || "0".equals(babyId)) {
            b = null;
        } else {
            b = st.babies.get(babyId);
            if (b == null || !b.userId.equals(u.id)) {
                throw new Backend.Fail("宝宝不存在");
            }
        }
        String name = Store.need(p, "name", "请输入宝宝姓名");
        LocalDate birthday = Store.parseDay(Store.opt(p, "birthday"));
        if (birthday == null) {
            if (b == null) {
                throw new Backend.Fail("请选择宝宝生日");
            }
            birthday = b.birthday;
        }
        if (birthday.isAfter(Store.today())) {
            throw new Backend.Fail("宝宝生日不能晚于今天");
        }
        if (Period.between(birthday, Store.today()).getYears() >= 6) {
            throw new Backend.Fail("宝宝年龄需小于6岁");
        }
        String area = Store.opt(p, "area");
        if (area == null) {
            if (b == null) {
                throw new Backend.Fail("请选择地区");
            }
            area = b.area;
        } else if (st.area(area) == null) {
            throw new Backend.Fail("请选择地区");
        }
        String gender = "0".equals(Store.opt(p, "gender")) ? "0" : "1";
        if (b == null) {
            b = new Store.Baby();
            b.id = st.newBabyId();
            b.userId = u.id;
            b.created = LocalDateTime.now();
            st.babies.put(b.id, b);
        }
        b.name = name;
        b.gender = gender;
        b.birthday = birthday;
        b.area = area;
        JSONObject out = new JSONObject();
        out.put("babyId", b.id);
        out.put("dataList", new JSONArray().put(babyRow(st, b)));
        return out;
    }

    /** §42: removes one of the user's babies. */
    private static JSONObject deleteBaby(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        String id = Store.need(p, "babyId", "请选择宝宝");
        Store.Baby b = st.babies.get(id);
        if (b == null || !b.userId.equals(u.id)) {
            throw new Backend.Fail("宝宝不存在");
        }
        st.babies.remove(id);
        JSONObject out = new JSONObject();
        out.put("babyId", id);
        return out;
    }

    /** §26: the children of parentId ("0" = provinces); an empty list ends the picker. */
    private static JSONObject areas(Store st, Map<String, String> p) throws Exception {
        String parent = Store.opt(p, "parentId");
        if (parent == null) {
            parent = "0";
        }
        JSONArray list = new JSONArray();
        for (JSONObject a : st.list("areas")) {
            if (a.getString("parentId").equals(parent)) {
                JSONObject r = new JSONObject();
                r.put("areaId", a.getString("areaId"));
                r.put("parentId", a.getString("parentId"));
                r.put("areaName", a.getString("areaName"));
                r.put("fullPath", a.getString("fullPath"));
                list.put(r);
            }
        }
        JSONObject out = new JSONObject();
        out.put("dataList", list);
        return out;
    }

    static List<Store.Message> messagesOf(Store st, String userId) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : st.messages) {
            if (m.userId == null || m.userId.equals(userId)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Store.Message m) -> m.time).reversed());
        return out;
    }

    /** §24: the messages addressed to every user plus the user's own, newest first. */
    private static JSONObject messageCenter(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        JSONArray list = new JSONArray();
        for (Store.Message m : messagesOf(st, u.id)) {
            JSONObject r = new JSONObject();
            r.put("messageId", m.id);
            r.put("title", m.title);
            r.put("timeStamp", Store.fmt(m.time));
            list.put(r);
        }
        JSONObject out = new JSONObject();
        out.put("dataList", list);
        return out;
    }

    /** §25: one message's text. */
    private static JSONObject messageDetails(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        String id = Store.need(p, "messageId", "消息不存在");
        for (Store.Message m : messagesOf(st, u.id)) {
            if (m.id.equals(id)) {
                JSONObject out = new JSONObject();
                out.put("messageId", m.id);
                out.put("title", m.title);
                out.put("timeStamp", Store.fmt(m.time));
                out.put("messageContent", m.content);
                return out;
            }
        }
        throw new Backend.Fail("消息不存在");
    }

    /** §33: keeps the feedback. */
    private static JSONObject suggestion(Store st, Map<String, String> p) throws Exception {
        String phone = Store.need(p, "phoneNum", "请输入联系方式");
        String text = Store.need(p, "suggestion", "请输入您的意见");
        Store.Feedback f = new Store.Feedback();
        f.id = st.newId();
        Store.User u = st.userOrNull(p);
        f.userId = u == null ? null : u.id;
        f.phone = phone;
        f.text = text;
        f.time = LocalDateTime.now();
        st.feedback.add(f);
        JSONObject out = new JSONObject();
        out.put("feedbackId", f.id);
        return out;
    }
}
