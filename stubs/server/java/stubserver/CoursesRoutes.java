/*
 * Stub server paths for courses: the channel tabs, the course list (paged, newest id first,
 * filtered by keyword, teacher, channel and play type) and the special topics with their course
 * counts. A channel id below 1 (the "全部" tab) lists every channel.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CoursesRoutes {

    static void register(StubServer s) {
        s.route("/api/mobile/GetChannelInfoList", r -> {
            s.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("courses", "channels")) {
                if (e.getAsJsonObject().get("ParentId").getAsInt() == r.intParam("ParentId", 0)) {
                    list.add(e);
                }
            }
            return StubServer.ok(wrap("List", list));
        });
        s.route("/api/mobile/GetCourseInfoList", r -> {
            s.user(r);
            int channel = r.intParam("ChannelId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.array("courses", "courses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("CourseName").getAsString().contains(r.param("Keyword"))
                        && c.get("TeacherName").getAsString().contains(r.param("TeacherName"))
                        && (channel < 1 || c.get("ChannelId").getAsInt() == channel)
                        && (r.param("Type").isEmpty() || r.param("Type").equals(c.get("CourseType").getAsString()))) {
                    found.add(c);
                }
            }
            found.sort((a, b) -> b.get("CourseId").getAsInt() - a.get("CourseId").getAsInt());
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            return StubServer.ok(wrap("List", StubServer.page(all, r.intParam("Page", 1), r.intParam("Rows", 10))));
        });
        s.route("/api/mobile/courseinfo/GetSpecialCourseChannelList", r -> {
            s.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("courses", "specials")) {
                JsonObject special = e.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement c : s.array("courses", "courses")) {
                    if (c.getAsJsonObject().get("ChannelId").getAsInt() == special.get("Id").getAsInt()) {
                        count++;
                    }
                }
                special.addProperty("CourseCount", count);
                list.add(special);
            }
            return StubServer.ok(wrap("CourseCategoryResult", StubServer.page(list, r.intParam("Page", 1), r.intParam("Rows", 10))));
        });
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        return data;
    }
}
