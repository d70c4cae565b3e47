/*
 * Stub server paths for the home tab and the live part: the banner links, the message centre,
 * a course's detail (from the course data), the user's watch history, comments, and the live
 * sessions with the check on who may watch one.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class HomeRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.route("/api/mobile/GetLink", r -> StubServer.ok(
                StubServer.page(s.array("home", "links"), r.intParam("Page", 1), r.intParam("Rows", 5))));
        s.route("/api/mobile/GetMessageCenter", r -> {
            String account = s.user(r).get("UserAccount").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.array("home", "messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.getAsJsonArray("Accounts").toString().contains("\"" + account + "\"")
                        && m.get("Title").getAsString().contains(r.param("Keyword"))) {
                    mine.add(m);
                }
            }
            return StubServer.ok(list(StubServer.page(mine, r.intParam("Page", 1), r.intParam("Rows", 20))));
        });
        s.route("/api/mobile/GetCourseDetail", r -> {
            s.user(r);
            JsonObject course = course(s, r.param("Id"));
            return course == null ? StubServer.fail(0, "课程不存在") : StubServer.ok(course);
        });
        s.route("/api/mobile/GetHistoryCourse", r -> {
            String account = s.user(r).get("UserAccount").getAsString();
            List<JsonObject> seen = new ArrayList<>();
            for (JsonElement e : s.array("home", "history")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject course = course(s, h.get("CourseId").getAsString());
                if (account.equals(h.get("Account").getAsString()) && course != null) {
                    course = course.deepCopy();
                    course.addProperty("ActiveDate", LocalDateTime.now().minusDays(h.get("DaysAgo").getAsInt()).format(TIME));
                    course.add("BrowseScore", h.get("BrowseScore"));
                    course.add("Remainder", h.get("Remainder"));
                    seen.add(course);
                }
            }
            seen.sort((a, b) -> b.get("ActiveDate").getAsString().compareTo(a.get("ActiveDate").getAsString()));
            JsonArray all = new JsonArray();
            seen.forEach(all::add);
            return StubServer.ok(list(StubServer.page(all, r.intParam("Page", 1), r.intParam("Rows", 20))));
        });
        s.route("/api/mobile/AddDiscuss", r -> {
            String account = s.user(r).get("UserAccount").getAsString();
            if (r.param("Content").trim().isEmpty()) {
                return StubServer.fail(0, "请输入内容");
            }
            JsonArray discuss = s.array("home", "discuss");
            JsonObject comment = new JsonObject();
            comment.addProperty("Id", discuss.size() + 1);
            comment.addProperty("Account", account);
            comment.addProperty("Content", r.param("Content"));
            comment.addProperty("ParentId", r.param("ParentId"));
            comment.addProperty("MainId", r.param("mainId"));
            comment.addProperty("CreateDate", LocalDateTime.now().format(TIME));
            discuss.add(comment);
            return StubServer.envelope(1, "留言成功", null);
        });
        s.route("/api/AppLiveTelecast/GetWebInarList", r -> {
            s.user(r);
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array("home", "webinars")) {
                if (r.param("status").isEmpty() || r.param("status").equals(e.getAsJsonObject().get("status").getAsString())) {
                    found.add(e);
                }
            }
            JsonObject lists = new JsonObject();
            lists.add("lists", StubServer.page(found, r.intParam("page", 1), r.intParam("rows", 10)));
            JsonObject data = new JsonObject();
            data.addProperty("code", 200);
            data.add("data", lists);
            return StubServer.ok(data);
        });
        s.route("/api/AppLiveTelecast/CheckCanWatchByLiveId", r -> {
            String account = s.user(r).get("UserAccount").getAsString();
            for (JsonElement e : s.array("home", "webinars")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("webinar_id").getAsString().equals(r.param("liveid"))) {
                    boolean allowed = account.equals(r.param("userid"))
                            && (!w.has("Accounts") || w.getAsJsonArray("Accounts").toString().contains("\"" + account + "\""));
                    return StubServer.ok(allowed ? 1 : 0);
                }
            }
            return StubServer.fail(0, "直播不存在");
        });
    }

    private static JsonObject course(StubServer s, String id) {
        for (JsonElement e : s.array("courses", "courses")) {
            if (e.getAsJsonObject().get("CourseId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("List", items);
        return data;
    }
}
