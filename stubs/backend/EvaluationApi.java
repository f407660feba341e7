// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. Evaluation and report endpoints: startEvaluation,
// evaluationResultsSubmit, ParentReport, evaluationResultsDetails, babyGrewUpReport,
// babyReportDetails, evaluationDetailItems (api-contract §6-§10, §21, §30, §31).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EvaluationApi {

    private EvaluationApi() {
    }

    static void register(Store st, Map<String, Backend.Endpoint> m) {
        m.put("startEvaluation", p -> start(st, p));
        m.put("evaluationResultsSubmit", p -> submit(st, p));
        m.put("ParentReport", p -> parentReport(st, p));
        m.put("evaluationResultsDetails", p -> details(st, p));
        m.put("babyGrewUpReport", p -> growthReports(st, p));
        m.put("babyReportDetails", p -> growthReport(st, p));
        m.put("evaluationDetailItems", p -> cityItems(st, p));
    }

    // ------------------------------------------------------------------ catalogue

    private static JSONObject set(Store st, String typeId) throws Exception {
        JSONObject sets = st.data.getJSONObject("evaluations");
        if (typeId == null || !sets.has(typeId)) {
            throw new Backend.Fail("测评类型不存在");
        }
        return sets.getJSONObject(typeId);
    }

    private static JSONObject situation(Store st, String situationId) throws Exception {
        JSONArray sits = set(st, "1").getJSONArray("situations");
        for (int i = 0; i < sits.length(); i++) {
            if (sits.getJSONObject(i).getString("situationId").equals(situationId)) {
                return sits.getJSONObject(i);
            }
        }
        throw new Backend.Fail("测评情境不存在");
    }

    /** The question set of a task (typeId 1: the situation's questions). */
    private static JSONArray questions(Store st, String typeId, String situationId) throws Exception {
        if ("1".equals(typeId)) {
            return situation(st, situationId).getJSONArray("questions");
        }
        return set(st, typeId).getJSONArray("questions");
    }

    /** Title and image of a task's set. */
    private static String[] title(Store st, Store.Task t) throws Exception {
        JSONObject s = set(st, t.typeId);
        if ("1".equals(t.typeId) && t.situationId != null) {
            JSONObject sit = situation(st, t.situationId);
            return new String[] {s.getString("name") + "·" + sit.getString("situationName"), sit.getString("image")};
        }
        return new String[] {s.getString("name"), s.getString("image")};
    }

    private static JSONObject band(Store st, int score) throws Exception {
        JSONObject last = null;
        for (JSONObject b : st.list("scoreBands")) {
            last = b;
            if (score >= b.getInt("min")) {
                return b;
            }
        }
        return last;
    }

    // ------------------------------------------------------------------ startEvaluation

    /** §6+30: typeId 1 without situationId lists the situations; otherwise opens a task and lists its questions. */
    private static JSONObject start(Store st, Map<String, String> p) throws Exception {
        String typeId = Store.need(p, "typeId", "测评类型不存在");
        JSONObject set = set(st, typeId);
        String situationId = Store.opt(p, "situationId");
        JSONObject out = new JSONObject();
        if ("1".equals(typeId) && situationId == null) {
            JSONArray list = new JSONArray();
            JSONArray sits = set.getJSONArray("situations");
            for (int i = 0; i < sits.length(); i++) {
                JSONObject s = sits.getJSONObject(i);
                JSONObject r = new JSONObject();
                r.put("situationId", s.getString("situationId"));
                r.put("situationName", s.getString("situationName"));
                r.put("imageUrl", st.img(s.getString("image")));
                r.put("imageURL", st.img(s.getString("image")));
                r.put("amount", String.valueOf(s.getJSONArray("questions").length()));
                list.put(r);
            }
            out.put("dataList", list);
            return out;
        }
        Store.User u = st.user(p);
        Store.Baby b = st.babyOf(u, p);
        JSONArray qs = questions(st, typeId, situationId);
        Store.Task t = new Store.Task();
        t.id = st.newTaskId();
        t.userId = u.id;
        t.babyId = b.id;
        t.typeId = typeId;
        t.situationId = "1".equals(typeId) ? situationId : null;
        t.opened = LocalDateTime.now();
        st.tasks.put(t.id, t);
        JSONArray list = new JSONArray();
        for (int i = 0; i < qs.length(); i++) {
            JSONObject q = qs.getJSONObject(i);
            JSONObject r = new JSONObject();
            r.put("id", q.getString("id"));
            r.put("question", q.getString("question"));
            r.put("area", q.getString("area"));
            list.put(r);
        }
        out.put("taskId", t.id);
        out.put("dataList", list);
        return out;
    }

    // ------------------------------------------------------------------ submit and the computed report

    /**
     * Computes a task's report from its answers: per area of the question set the share of 能够
     * ("0") answers as a 0-100 score, its band's suggestion; the overall brief from the total.
     */
    static JSONObject submit(Store st, Store.Task t, LocalDateTime when) throws Exception {
        JSONArray qs = questions(st, t.typeId, t.situationId);
        Map<String, int[]> areas = new LinkedHashMap<>();
        int yes = 0, total = 0;
        for (int i = 0; i < qs.length(); i++) {
            JSONObject q = qs.getJSONObject(i);
            String a = t.answers.get(q.getString("id"));
            if (a == null) {
                continue;
            }
            int[] c = areas.computeIfAbsent(q.getString("area"), k -> new int[2]);
            c[1]++;
            total++;
            if ("0".equals(a)) {
                c[0]++;
                yes++;
            }
        }
        if (total == 0) {
            throw new Backend.Fail("没有有效的答题结果");
        }
        Store.Baby baby = st.babies.get(t.babyId);
        String babyName = baby == null ? "宝宝" : baby.name;
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("babyName", babyName);
        vars.put("ta", baby != null && "0".equals(baby.gender) ? "她" : "他");
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, int[]> e : areas.entrySet()) {
            int score = Math.round(100f * e.getValue()[0] / e.getValue()[1]);
            JSONObject b = band(st, score);
            vars.put("area", e.getKey());
            JSONObject r = new JSONObject();
            r.put("name", e.getKey());
            r.put("point", score);
            r.put("level", b.getString("level"));
            r.put("sugesstion", Store.fill(b.getString("suggestion"), vars));
            rows.put(r);
        }
        int overall = Math.round(100f * yes / total);
        JSONObject ob = band(st, overall);
        String[] title = title(st, t);
        JSONObject report = new JSONObject();
        report.put("taskId", t.id);
        report.put("typeId", t.typeId);
        report.put("title", title[0]);
        report.put("babyName", babyName);
        report.put("babyMonth", baby == null ? "" : Store.ageText(baby.birthday, when.toLocalDate()));
        report.put("timeStamp", Store.fmt(when));
        report.put("score", overall);
        report.put("level", ob.getString("level"));
        report.put("resultBrief", ob.getString("level") + "（综合得分" + overall + "分）" + ob.getString("summary"));
        report.put("dataList", rows);
        t.submitted = when;
        t.report = report;
        return report;
    }

    /** §31: keeps the answers ({"id":"0"|"1",…}) and answers the computed report object. */
    private static JSONObject submit(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        String text = Store.need(p, "results", "请先完成答题");
        JSONObject results;
        try {
            results = new JSONObject(text);
        } catch (Exception e) {
            throw new Backend.Fail("答题结果格式错误");
        }
        Store.Task t = st.tasks.get(Store.opt(p, "taskId"));
        if (t == null || !t.userId.equals(u.id)) {
            throw new Backend.Fail("测评任务不存在");
        }
        JSONArray qs = questions(st, t.typeId, t.situationId);
        Map<String, String> answers = new LinkedHashMap<>();
        for (int i = 0; i < qs.length(); i++) {
            String id = qs.getJSONObject(i).getString("id");
            String a = results.optString(id, null);
            if ("0".equals(a) || "1".equals(a)) {
                answers.put(id, a);
            }
        }
        if (answers.isEmpty()) {
            throw new Backend.Fail("没有有效的答题结果");
        }
        t.answers = answers;
        return new JSONObject(submit(st, t, LocalDateTime.now()).toString());
    }

    // ------------------------------------------------------------------ reports

    /** §7: the user's submitted tasks of a typeId, newest first, within the timeType window if sent. */
    private static JSONObject parentReport(Store st, Map<String, String> p) throws Exception {
        Store.User u = st.user(p);
        String typeId = Store.need(p, "typeId", "测评类型不存在");
        set(st, typeId);
        String timeType = Store.opt(p, "timeType");
        LocalDateTime now = LocalDateTime.now();
        List<Store.Task> list = new ArrayList<>();
        for (Store.Task t : st.tasks.values()) {
            if (!t.userId.equals(u.id) || !typeId.equals(t.typeId) || t.report == null) {
                continue;
            }
            boolean in;
            if ("0".equals(timeType)) {
                in = !t.submitted.isBefore(now.minusDays(7));
            } else if ("1".equals(timeType)) {
                in = !t.submitted.isBefore(now.minusMonths(1));
            } else if ("2".equals(timeType)) {
                in = !t.submitted.isBefore(now.minusMonths(3));
            } else if ("3".equals(timeType)) {
                in = t.submitted.isBefore(now.minusMonths(3));
            } else {
                in = true;
            }
            if (in) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparing((Store.Task t) -> t.submitted).reversed());
        JSONArray rows = new JSONArray();
        for (Store.Task t : list) {
            String[] title = title(st, t);
            JSONObject r = new JSONObject();
            r.put("taskId", t.id);
            r.put("taskTime", Store.fmt(t.submitted));
            r.put("taskResult", t.report.getString("level") + "（" + t.report.getInt("score") + "分）");
            r.put("babyName", t.report.getString("babyName"));
            r.put("situationName", title[0]);
            r.put("imageURL", st.img(title[1]));
            rows.put(r);
        }
        JSONObject out = new JSONObject();
        out.put("dataList", rows);
        return out;
    }

    /** §9: a stored task's report object. */
    private static JSONObject details(Store st, Map<String, String> p) throws Exception {
        Store.Task t = st.tasks.get(Store.need(p, "taskId", "测评报告不存在"));
        if (t == null) {
            throw new Backend.Fail("测评报告不存在");
        }
        if (t.report == null) {
            throw new Backend.Fail("该测评尚未完成答题");
        }
        return new JSONObject(t.report.toString());
    }

    /** One growth report: {reportId, report, timeStamp, contents}. */
    private static JSONObject growthRow(Store st, String reportId, String title, LocalDateTime time, String contents)
            throws Exception {
        JSONObject r = new JSONObject();
        r.put("reportId", reportId);
        r.put("report", title);
        r.put("timeStamp", Store.fmt(time));
        r.put("contents", contents);
        return r;
    }

    /** A baby's growth reports: the data file's templates the baby's age has reached, and its finished evaluations. */
    private static List<JSONObject> growthOf(Store st, Store.Baby b) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        LocalDate today = Store.today();
        long months = Store.months(b.birthday, today);
        LocalDate created = b.created.toLocalDate();
        // Milestones reached before the baby was added: only the first (the record's opening)
        // and the latest (the stage the baby was in) are written, dated the day it was added.
        int latestBefore = -1;
        for (JSONObject g : st.list("growthReports")) {
            int min = g.getInt("minMonths");
            if (months >= min && b.birthday.plusMonths(min).isBefore(created)) {
                latestBefore = Math.max(latestBefore, min);
            }
        }
        for (JSONObject g : st.list("growthReports")) {
            int min = g.getInt("minMonths");
            if (months < min) {
                continue;
            }
            LocalDate on = b.birthday.plusMonths(min);
            if (on.isBefore(created)) {
                if (min != 0 && min != latestBefore) {
                    continue;
                }
                on = created;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            vars.put("babyName", b.name);
            vars.put("age", Store.ageText(b.birthday, on));
            vars.put("ta", "0".equals(b.gender) ? "她" : "他");
            out.add(growthRow(st, "g" + b.id + "_" + g.getString("id"), Store.fill(g.getString("title"), vars),
                    on.atTime(9, 0), Store.fill(g.getString("contents"), vars)));
        }
        for (Store.Task t : st.tasks.values()) {
            if (!b.id.equals(t.babyId) || t.report == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(t.report.getString("babyName")).append("（").append(t.report.getString("babyMonth"))
                    .append("）评定结果：").append(t.report.getString("resultBrief"));
            JSONArray rows = t.report.getJSONArray("dataList");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                sb.append("\n\n").append(r.getString("name")).append("：").append(r.getString("level"))
                        .append("（").append(r.getInt("point")).append("分）").append(r.getString("sugesstion"));
            }
            out.add(growthRow(st, "t" + t.id, title(st, t)[0] + "报告", t.submitted, sb.toString()));
        }
        out.sort(Comparator.comparing((JSONObject r) -> r.optString("timeStamp")).reversed());
        return out;
    }

    /** §21: the baby's growth reports. */
    private static JSONObject growthReports(Store st, Map<String, String> p) throws Exception {
        Store.Baby b = st.baby(p);
        JSONArray rows = new JSONArray();
        for (JSONObject r : growthOf(st, b)) {
            JSONObject row = new JSONObject(r.toString());
            row.remove("contents");
            rows.put(row);
        }
        JSONObject out = new JSONObject();
        out.put("babyName", b.name);
        out.put("dataList", rows);
        return out;
    }

    /** §8: one growth report's date and text. */
    private static JSONObject growthReport(Store st, Map<String, String> p) throws Exception {
        String id = Store.need(p, "reportId", "报告不存在");
        String babyId = null;
        if (id.startsWith("g") && id.indexOf('_') > 1) {
            babyId = id.substring(1, id.indexOf('_'));
        } else if (id.startsWith("t")) {
            Store.Task t = st.tasks.get(id.substring(1));
            babyId = t == null ? null : t.babyId;
        }
        Store.Baby b = babyId == null ? null : st.babies.get(babyId);
        if (b != null) {
            for (JSONObject r : growthOf(st, b)) {
                if (r.getString("reportId").equals(id)) {
                    return r;
                }
            }
        }
        throw new Backend.Fail("报告不存在");
    }

    // ------------------------------------------------------------------ city interpretations

    /** Whether two area paths ("省/市/区") lie one within the other. */
    static boolean near(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        String x = a + "/", y = b + "/";
        return x.startsWith(y) || y.startsWith(x);
    }

    /** §10: the city-interpretation sessions not yet over, near the location sent (all when none is sent). */
    private static JSONObject cityItems(Store st, Map<String, String> p) throws Exception {
        String location = Store.opt(p, "location");
        Store.User u = st.userOrNull(p);
        LocalDateTime now = LocalDateTime.now();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : st.list("activities")) {
            if (a.getInt("typeId") != 2 || !st.when(a.getString("end")).isAfter(now)) {
                continue;
            }
            if (location != null && !near(location, a.getString("location"))) {
                continue;
            }
            found.add(a);
        }
        found.sort(Comparator.comparing((JSONObject a) -> st.when(a.optString("start"))));
        JSONArray rows = new JSONArray();
        for (JSONObject a : found) {
            JSONObject r = ActivityApi.row(st, a, u);
            r.put("position", a.getString("zone"));
            r.put("location", a.getString("location"));
            rows.put(r);
        }
        JSONObject out = new JSONObject();
        out.put("dataList", rows);
        return out;
    }
}
