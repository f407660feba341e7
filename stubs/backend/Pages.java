// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. Builds the small UTF-8 HTML pages the app's WebViews load
// (page/activity-<id>.html, page/banner-<id>.html, page/earlyedu.html) from the data file.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class Pages {

    private Pages() {
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333;line-height:1.6}"
                + "h1{font-size:18px}img{max-width:100%}</style></head><body><h1>" + esc(title) + "</h1>"
                + body + "</body></html>";
    }

    private static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String p : text.split("\n+")) {
            if (!p.trim().isEmpty()) {
                sb.append("<p>").append(esc(p.trim())).append("</p>");
            }
        }
        return sb.toString();
    }

    private static String paragraphs(JSONArray lines) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            sb.append("<p>").append(esc(lines.getString(i))).append("</p>");
        }
        return sb.toString();
    }

    /** The page for a path below page/, or null when there is none. */
    static String page(Store st, String name) throws Exception {
        if (!name.endsWith(".html")) {
            return null;
        }
        String key = name.substring(0, name.length() - 5);
        if (key.startsWith("activity-")) {
            JSONObject a = ActivityApi.activity(st, key.substring(9));
            if (a == null) {
                return null;
            }
            int left = Math.max(0, a.getInt("places") - ActivityApi.amountJoined(st, a));
            String state = ActivityApi.status(st, a);
            String label = ActivityApi.OPEN.equals(state) ? "报名中，剩余名额 " + left
                    : ActivityApi.PAST.equals(state) ? "已过期" : "已满员";
            String body = "<p><img src=\"" + esc(st.img(a.getString("image"))) + "\"></p>"
                    + "<p>时间：" + esc(ActivityApi.span(st, a)) + "</p>"
                    + "<p>地点：" + esc(a.getString("zone")) + "</p>"
                    + "<p>费用：" + esc(a.getString("price")) + " 元</p>"
                    + "<p>状态：" + esc(label) + "</p>"
                    + "<p>" + esc(a.getString("brief")) + "</p>"
                    + paragraphs(a.getJSONArray("content"));
            return html(a.getString("activityName"), body);
        }
        if (key.startsWith("banner-")) {
            JSONObject b = st.find("banners", "id", key.substring(7));
            if (b == null) {
                return null;
            }
            return html(b.getString("title"), "<p><img src=\"" + esc(st.img(b.getString("image"))) + "\"></p>"
                    + paragraphs(b.getJSONArray("text")));
        }
        if (key.equals("earlyedu")) {
            JSONObject u = st.data.getJSONObject("earlyEdu").getJSONObject("understand");
            return html(u.getString("title"), "<p><img src=\"" + esc(st.img(u.getString("image"))) + "\"></p>"
                    + paragraphs(u.getString("content")));
        }
        return null;
    }
}
