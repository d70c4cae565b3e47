/*
 * Stub server paths for e-books: categories, pages of books (by category or keyword), a book's
 * chapters and one chapter's text. The app sends no session with these calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EbookRoutes {

    static void register(StubServer s) {
        s.route("/api/mobile/GetBookCategoryList", r -> StubServer.ok(s.array("ebook", "categories")));
        s.route("/api/mobile/GetBookInfoList", r -> {
            String keyword = r.param("Keyword").trim();
            int typeId = r.intParam("BookTypeId", 0);
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array("ebook", "books")) {
                JsonObject book = e.getAsJsonObject();
                if ((typeId == 0 || book.get("BookType").getAsInt() == typeId)
                        && (book.get("BookName").getAsString().contains(keyword)
                        || book.get("AutoName").getAsString().contains(keyword))) {
                    found.add(book);
                }
            }
            return StubServer.ok(list(StubServer.page(found, r.intParam("Page", 1), r.intParam("Rows", 15))));
        });
        s.route("/api/mobile/GetBookChapterInfoList", r -> {
            JsonArray toc = new JsonArray();
            for (JsonElement e : s.array("ebook", "chapters")) {
                JsonObject chapter = e.getAsJsonObject();
                if (chapter.get("BookId").getAsString().equals(r.param("BookId"))) {
                    JsonObject item = new JsonObject();
                    item.add("BookTitelId", chapter.get("BookTitelId"));
                    item.add("Title", chapter.get("Title"));
                    item.addProperty("DownloadUrl", "http://books.example/api/mobile/GetBookChapterContent?Id="
                            + chapter.get("BookTitelId").getAsString());
                    toc.add(item);
                }
            }
            if (toc.size() == 0) {
                return StubServer.fail(0, "该书暂无目录");
            }
            int rows = r.intParam("Rows", 0);
            return StubServer.ok(list(rows == 0 ? toc : StubServer.page(toc, r.intParam("Page", 1), rows)));
        });
        s.route("/api/mobile/GetBookChapterContent", r -> {
            for (JsonElement e : s.array("ebook", "chapters")) {
                JsonObject chapter = e.getAsJsonObject();
                if (chapter.get("BookTitelId").getAsString().equals(r.param("Id"))) {
                    JsonObject data = new JsonObject();
                    data.add("Content", chapter.get("Content"));
                    return StubServer.ok(data);
                }
            }
            return StubServer.fail(0, "章节不存在");
        });
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("List", items);
        return data;
    }
}
