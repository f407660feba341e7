// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. Activity and home-school endpoints: outDoorContent,
// outDoorActivities, outDoorActivityDetails, homeCollection, babyHistory (api-contract §19, §20,
// §34-§36). An activity's state is computed from its dates, places and sign-ups.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ActivityApi {

    /** status values the screens compare: 0 报名中, 1 已过期, 2 已满员. */
    static final String OPEN = "0", PAST = "1", FULL = "2";

    private ActivityApi() {
    }

    static void register(Store st, Map<String, Backend.Endpoint> m) {
        m.put("outDoorContent", p -> content(st, p));
        m.put("outDoorActivities", p -> activities(st, p));
        m.put("outDoorActivityDetails", p -> details(st, p));
        m.put("homeCollection", p -> homeCollection(st, p));
        m.put("babyHistory", p -> babyHistory(st, p));
    }

    // ------------------------------------------------------------------ computed state

    static int amountJoined(Store st, JSONObject a) throws Exception {
        int n = a.getInt("joinedBefore");
        String id = a.getString("activityId");
        for (Store.SignUp s : st.signUps) {
            if (s.activityId.equals(id)) {
                n++;
            }
        }
        return n;
    }

    /** 1 once the activity has begun, else 2 when every place is taken, else 0. */
    static String status(Store st, JSONObject a) throws Exception {
        if (!LocalDateTime.now().isBefore(st.when(a.getString("start")))) {
            return PAST;
        }
        if (amountJoined(st, a) >= a.getInt("places")) {
            return FULL;
        }
        return OPEN;
    }

    static boolean joined(Store st, Store.User u, JSONObject a) throws Exception {
        if (u == null) {
            return false;
        }
        String id = a.getString("activityId");
        for (Store.SignUp s : st.signUps) {
            if (s.activityId.equals(id) && s.userId.equals(u.id)) {
                return true;
            }
        }
        return false;
    }

    static String howLong(Store st, JSONObject a) throws Exception {
        long min = Duration.between(st.when(a.getString("start")), st.when(a.getString("end"))).toMinutes();
        if (min >= 24 * 60) {
            return (min + 24 * 60 - 1) / (24 * 60) + "天";
        }
        if (min < 60) {
            return min + "分钟";
        }
        return min % 60 == 0 ? min / 60 + "小时" : min / 60 + "小时" + min % 60 + "分钟";
    }

    static String span(Store st, JSONObject a) throws Exception {
        LocalDateTime s = st.when(a.getString("start")), e = st.when(a.getString("end"));
        return Store.fmt(s) + "-" + (s.toLocalDate().equals(e.toLocalDate()) ? e.toLocalTime().toString() : Store.fmt(e));
    }

    /** A list row (§34/§35 keys, plus the ones the My family lists read). */
    static JSONObject row(Store st, JSONObject a, Store.User u) throws Exception {
        JSONObject r = new JSONObject();
        String start = Store.fmt(st.when(a.getString("start")));
        r.put("activityId", a.getString("activityId"));
        r.put("typeId", String.valueOf(a.getInt("typeId")));
        r.put("categoryId", a.optString("categoryId", ""));
        r.put("activityName", a.getString("activityName"));
        r.put("imageURL", st.img(a.getString("image")));
        r.put("timestamp", start);
        r.put("timeStamp", start);
        r.put("activityStartTime", start);
        r.put("activityEndTime", Store.fmt(st.when(a.getString("end"))));
        r.put("zone", a.getString("zone"));
        r.put("price", a.getString("price"));
        r.put("places", String.valueOf(a.getInt("places")));
        r.put("amountJoined", String.valueOf(amountJoined(st, a)));
        r.put("status", status(st, a));
        r.put("userJoinedStatus", joined(st, u, a) ? "1" : "0");
        return r;
    }

    static JSONObject activity(Store st, String id) throws Exception {
        return st.find("activities", "activityId", id);
    }

    // ------------------------------------------------------------------ endpoints

    /** §34: the 同城亲子 activities (typeId 1) and the categories. */
    private static JSONObject content(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.userOrNull(p);
        JSONArray acts = new JSONArray();
        for (JSONObject a : st.list("activities")) {
            if (a.getInt("typeId") == 1) {
                acts.put(row(st, a, u));
            }
        }
        JSONArray cats = new JSONArray();
        for (JSONObject c : st.list("activityCategories")) {
            JSONObject r = new JSONObject();
            r.put("categoryId", c.getString("categoryId"));
            r.put("name", c.getString("name"));
            r.put("imageUrl", st.img(c.getString("image")));
            cats.put(r);
        }
        JSONObject out = new JSONObject();
        out.put("activityList", acts);
        out.put("categoryList", cats);
        return out;
    }

    /** §35: the activities of one category. */
    private static JSONObject activities(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.userOrNull(p);
        String cat = Store.need(p, "categoryId", "活动板块不存在");
        if (st.find("activityCategories", "categoryId", cat) == null) {
            throw new Backend.Fail("活动板块不存在");
        }
        JSONArray acts = new JSONArray();
        for (JSONObject a : st.list("activities")) {
            if (a.getInt("typeId") == 1 && cat.equals(a.optString("categoryId"))) {
                acts.put(row(st, a, u));
            }
        }
        JSONObject out = new JSONObject();
        out.put("activityList", acts);
        return out;
    }

    /**
     * §36+41: one activity (typeId 1) or city-interpretation session (typeId 2). For typeId 2,
     * userJoinedStatus is "1" joined, "0" open, "" when it can no longer be joined (the screen then
     * hides its button).
     */
    private static JSONObject details(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.userOrNull(p);
        JSONObject a = activity(st, Store.need(p, "activityId", "活动不存在"));
        String typeId = Store.opt(p, "typeId");
        if (a == null || (typeId != null && !typeId.equals(String.valueOf(a.getInt("typeId"))))) {
            throw new Backend.Fail("活动不存在");
        }
        JSONObject r = row(st, a, u);
        boolean joined = "1".equals(r.getString("userJoinedStatus"));
        if (a.getInt("typeId") == 2 && !joined && !OPEN.equals(r.getString("status"))) {
            r.put("userJoinedStatus", "");
        }
        r.put("isJoin", joined ? "1" : "0");
        r.put("timeStamp", span(st, a));
        r.put("type", a.optString("type", "城市报告解读"));
        r.put("howlong", howLong(st, a));
        r.put("brief", a.getString("brief"));
        r.put("position", a.getString("zone"));
        r.put("location", a.optString("location", ""));
        r.put("contentURL", st.page("activity-" + a.getString("activityId")));
        return r;
    }

    /** §19: the home-school page: growth and in-zone images and titles, the newest message as broadcast. */
    private static JSONObject homeCollection(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        JSONObject hs = st.data.getJSONObject("homeSchool");
        List<Store.Message> msgs = FamilyApi.messagesOf(st, u.id);
        JSONObject out = new JSONObject();
        out.put("babyGrewUpImageURL", st.img(hs.getString("growthImage")));
        out.put("babyGrewUpTitle", hs.getString("growthTitle"));
        out.put("babyInZoneURL", st.img(hs.getString("inZoneImage")));
        out.put("babyInZoneTitle", hs.getString("inZoneTitle"));
        out.put("broadcast", msgs.isEmpty() ? "" : msgs.get(0).title);
        return out;
    }

    /** §20: the photo posts, newest first (so rows of one date stay together); a real JSON array. */
    private static JSONObject babyHistory(Store st, Map<String, String> p) throws Exception {
        st.user(p);
        List<JSONObject> posts = new ArrayList<>();
        JSONArray src = st.data.getJSONObject("homeSchool").getJSONArray("posts");
        for (int i = 0; i < src.length(); i++) {
            posts.add(src.getJSONObject(i));
        }
        posts.sort(Comparator.comparing((JSONObject o) -> st.when(o.optString("time"))).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject o : posts) {
            JSONArray images = new JSONArray();
            JSONArray names = o.getJSONArray("images");
            for (int i = 0; i < names.length(); i++) {
                images.put(new JSONObject().put("imageUrl", st.img(names.getString(i))));
            }
            JSONObject r = new JSONObject();
            r.put("postId", o.getString("id"));
            r.put("title", o.getString("title"));
            r.put("timeStamp", Store.fmt(st.when(o.getString("time"))));
            r.put("images", images);
            rows.put(r);
        }
        JSONObject out = new JSONObject();
        out.put("dataList", rows);
        return out;
    }
}
