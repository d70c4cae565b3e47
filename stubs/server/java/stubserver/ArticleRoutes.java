/*
 * Stub server paths for articles: the channel tree, articles by channel (with its sub-channels),
 * hot search words, the course search, link lists by type with their click counts, and notices.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ArticleRoutes {

    static void register(StubServer s) {
        s.route("/api/mobile/GetArticleChannelInfoList", r -> {
            s.user(r);
            return StubServer.ok(list(s.array("article", "channels")));
        });
        s.route("/api/mobile/GetArticleInfoList", r -> {
            s.user(r);
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array("article", "articles")) {
                JsonObject a = e.getAsJsonObject();
                if (inChannel(s, a.get("CategoryId").getAsInt(), r.intParam("CategoryId", 0))
                        && (r.param("CategoryCode").isEmpty() || r.param("CategoryCode").equals(a.get("CategoryCode").getAsString()))
                        && a.get("ArticleTitle").getAsString().contains(r.param("Keyword"))) {
                    found.add(a);
                }
            }
            return StubServer.ok(list(StubServer.page(found, r.intParam("Page", 1), r.intParam("Rows", 10))));
        });
        s.route("/api/appguid/GetHotSearchHistory", r -> {
            s.user(r);
            List<JsonElement> words = new ArrayList<>();
            s.array("article", "hotWords").forEach(words::add);
            words.sort(Comparator.comparingInt((JsonElement e) -> -e.getAsJsonObject().get("Count").getAsInt()));
            JsonArray top = new JsonArray();
            words.stream().limit(10).forEach(top::add);
            return StubServer.ok(top);
        });
        s.route("/api/mobile/link/list", r -> {
            s.user(r);
            List<JsonElement> links = new ArrayList<>();
            for (JsonElement e : s.array("article", "links")) {
                if (e.getAsJsonObject().get("Type").getAsString().equals(r.param("type"))) {
                    links.add(e);
                }
            }
            Comparator<JsonElement> byDate = Comparator.comparing(e -> e.getAsJsonObject().get("CreateDate").getAsString());
            links.sort("desc".equals(r.param("order")) ? byDate.reversed() : byDate);
            JsonArray all = new JsonArray();
            links.forEach(all::add);
            JsonObject data = new JsonObject();
            data.add("dataList", StubServer.page(all, r.intParam("page", 1), r.intParam("rows", 20)));
            data.addProperty("total", all.size());
            return StubServer.ok(data);
        });
        s.route("/api/appcourseinfo/BlockClickCount", r -> {
            s.user(r);
            for (JsonElement e : s.array("article", "links")) {
                JsonObject link = e.getAsJsonObject();
                if (link.get("Id").getAsString().equals(r.param("Id"))) {
                    link.addProperty("ClickCount", link.get("ClickCount").getAsInt() + 1);
                    return StubServer.envelope(1, "成功", null);
                }
            }
            return StubServer.fail(0, "链接不存在");
        });
        s.route("/api/mobile/GetNoticeInfoList", r -> {
            s.user(r);
            return StubServer.ok(list(StubServer.page(s.array("article", "notices"), r.intParam("Page", 1), r.intParam("Rows", 10))));
        });
    }

    /** Whether a channel is the given one or below it; channel 0 holds every channel. */
    private static boolean inChannel(StubServer s, int channel, int wanted) {
        for (int depth = 0; depth < 10; depth++) {
            if (wanted == 0 || channel == wanted) {
                return true;
            }
            int parent = -1;
            for (JsonElement e : s.array("article", "channels")) {
                if (e.getAsJsonObject().get("Id").getAsInt() == channel) {
                    parent = e.getAsJsonObject().get("ParentId").getAsInt();
                }
            }
            if (parent <= 0) {
                return false;
            }
            channel = parent;
        }
        return false;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("List", items);
        return data;
    }
}
