// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. Payment and what it completes: alipayConfig, activityJoin,
// classAppointment, teacherAppointment, activityPay, homePaternityActivity,
// myEvaluationDetailItems (api-contract §15, §17, §18, §28, §29, §44, §45). The payment itself is
// the Alipay SDK's (a stand-in in stubs/), never this server's.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PayApi {

    private PayApi() {
    }

    static void register(Store st, Map<String, Backend.Endpoint> m) {
        m.put("alipayConfig", p -> config(st, p));
        m.put("activityJoin", p -> join(st, p));
        m.put("classAppointment", p -> bookClass(st, p));
        m.put("teacherAppointment", p -> bookTeacher(st, p));
        m.put("activityPay", p -> pay(st, p));
        m.put("homePaternityActivity", p -> mySignUps(st, p, "1"));
        m.put("myEvaluationDetailItems", p -> mySignUps(st, p, "2"));
    }

    /** §44: partner, seller and the PKCS#8 Base64 private key of the key pair made at start. */
    private static JSONObject config(Store st, Map<String, String> p) throws Exception {
        if (!"getconfig".equals(Store.opt(p, "action"))) {
            throw new Backend.Fail("未知操作");
        }
        JSONObject pay = st.data.getJSONObject("payment");
        JSONObject out = new JSONObject();
        out.put("partnerId", pay.getString("partnerId"));
        out.put("sellerId", pay.getString("sellerId"));
        out.put("privateKey", Backend.privateKeyBase64());
        return out;
    }

    /** §18: signs the user up for an activity (typeId 1) or a city-interpretation session (typeId 2). */
    private static JSONObject join(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        JSONObject a = ActivityApi.activity(st, Store.need(p, "activityId", "活动不存在"));
        String typeId = Store.opt(p, "typeId");
        if (a == null || (typeId != null && !typeId.equals(String.valueOf(a.getInt("typeId"))))) {
            throw new Backend.Fail("活动不存在");
        }
        String contact = Store.need(p, "contact", "请填写联系人");
        String phone = Store.need(p, "cellNumber", "请填写联系电话");
        String babyName = Store.opt(p, "babyName");
        if (a.getInt("typeId") == 2 && babyName == null) {
            throw new Backend.Fail("请填写宝宝姓名");
        }
        if (ActivityApi.joined(st, u, a)) {
            throw new Backend.Fail("您已报名该活动");
        }
        String status = ActivityApi.status(st, a);
        if (ActivityApi.PAST.equals(status)) {
            throw new Backend.Fail("活动已过期");
        }
        if (ActivityApi.FULL.equals(status)) {
            throw new Backend.Fail("活动名额已满");
        }
        Store.SignUp s = new Store.SignUp();
        s.id = st.newJoinId();
        s.userId = u.id;
        s.activityId = a.getString("activityId");
        s.typeId = String.valueOf(a.getInt("typeId"));
        s.contact = contact;
        s.cellNumber = phone;
        s.babyName = babyName;
        s.time = LocalDateTime.now();
        st.signUps.add(s);
        st.tell(u.id, "报名成功：" + a.getString("activityName"),
                contact + "您好，您已成功报名“" + a.getString("activityName") + "”。时间："
                        + ActivityApi.span(st, a) + "，地点：" + a.getString("zone") + "。");
        JSONObject out = new JSONObject();
        out.put("joinId", s.id);
        out.put("amountJoined", String.valueOf(ActivityApi.amountJoined(st, a)));
        out.put("status", ActivityApi.status(st, a));
        out.put("userJoinedStatus", "1");
        return out;
    }

    /** §17: books a course for the baby; a booking starts at classStatus 0 (未分配). */
    private static JSONObject bookClass(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        Store.Baby baby = st.babyOf(u, p);
        JSONObject c = EarlyEduApi.course(st, Store.need(p, "classId", "课程不存在"));
        if (c == null) {
            throw new Backend.Fail("课程不存在");
        }
        String period = Store.opt(p, "classPeriod");
        if (period == null) {
            period = "1";
        }
        if (!period.matches("[1-9]\\d{0,2}")) {
            throw new Backend.Fail("请输入正确的课时数");
        }
        Store.Booking b = new Store.Booking();
        b.id = st.newBookingId();
        b.userId = u.id;
        b.babyId = baby.id;
        b.courseId = c.getString("id");
        b.classPeriod = period;
        b.status = 0;
        b.paid = true;
        b.time = LocalDateTime.now();
        b.introduce = c.getString("className") + " " + period + " 课时已预约，正在为" + baby.name
                + "分配早教指导师，分配完成后会通知您上课时间。\n\n" + c.getString("classDetail");
        st.bookings.add(b);
        st.tell(u.id, "课程预约成功：" + c.getString("className"),
                baby.name + "的" + c.getString("className") + "（" + period + " 课时）已预约成功，我们将尽快为宝宝分配早教指导师。");
        JSONObject out = new JSONObject();
        out.put("classId", b.id);
        out.put("classStatus", "0");
        out.put("typeName", EarlyEduApi.STATUS_NAMES[0]);
        out.put("classPrice", EarlyEduApi.bookingPrice(st, b));
        return out;
    }

    /** §15: books an early-education teacher (typeId 4). */
    private static JSONObject bookTeacher(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        Store.Baby baby = st.babyOf(u, p);
        JSONObject t = EarlyEduApi.teacher(st, Store.need(p, "identifyId", "老师不存在"));
        if (t == null) {
            throw new Backend.Fail("老师不存在");
        }
        String contact = Store.need(p, "contact", "请填写联系人");
        String phone = Store.need(p, "cellNumber", "请填写联系电话");
        String address = Store.need(p, "address", "请填写详细地址");
        if ("1".equals(EarlyEduApi.teacherStatus(st, t))) {
            throw new Backend.Fail("当前早教指导师档期已满");
        }
        Store.TeacherBooking b = new Store.TeacherBooking();
        b.id = st.newId();
        b.userId = u.id;
        b.babyId = baby.id;
        b.identify = t.getString("identify");
        b.contact = contact;
        b.cellNumber = phone;
        b.address = address;
        b.time = LocalDateTime.now();
        st.teacherBookings.add(b);
        st.tell(u.id, "老师预约成功：" + t.getString("teacherName"),
                contact + "您好，您已预约" + t.getString("teacherName") + "老师上门，老师会在两个工作日内致电 "
                        + phone + " 确认上课时间。");
        JSONObject out = new JSONObject();
        out.put("appointmentId", b.id);
        out.put("status", EarlyEduApi.teacherStatus(st, t));
        return out;
    }

    /** §45: records the payment state of a sign-up. */
    private static JSONObject pay(Store st, Map<String, String> p) throws Exception {
        String joinId = Store.need(p, "joinId", "报名记录不存在");
        for (Store.SignUp s : st.signUps) {
            if (s.id.equals(joinId)) {
                s.paid = "1".equals(Store.opt(p, "status"));
                JSONObject out = new JSONObject();
                out.put("joinId", s.id);
                out.put("status", s.paid ? "1" : "0");
                return out;
            }
        }
        throw new Backend.Fail("报名记录不存在");
    }

    /** §29 (typeId 1) / §28 (typeId 2): the activities the user signed up for, latest first. */
    private static JSONObject mySignUps(Store st, Map<String, String> p, String typeId) throws Exception {
        Store.User u = st.user(p);
        List<JSONObject> rows = new ArrayList<>();
        for (Store.SignUp s : st.signUps) {
            if (!s.userId.equals(u.id) || !typeId.equals(s.typeId)) {
                continue;
            }
            JSONObject r = ActivityApi.row(st, ActivityApi.activity(st, s.activityId), u);
            r.put("joinId", s.id);
            r.put("contact", s.contact);
            r.put("cellNumber", s.cellNumber);
            r.put("babyName", s.babyName == null ? "" : s.babyName);
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString("activityStartTime")).reversed());
        JSONObject out = new JSONObject();
        out.put("dataList", new JSONArray(rows));
        return out;
    }
}
