/*
 * Stub server paths for exams: the signed-in user's exams, filtered by type, exam type and
 * keyword, one page at a time.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class ExamRoutes {

    static void register(StubServer s) {
        s.route("/api/mobile/GetExamList", r -> {
            JsonPrimitive account = s.user(r).getAsJsonPrimitive("UserAccount");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.array("exam", "exams")) {
                JsonObject exam = e.getAsJsonObject();
                if (exam.getAsJsonArray("Accounts").contains(account)
                        && (r.param("TypeId").isEmpty() || r.param("TypeId").equals(exam.get("TypeId").getAsString()))
                        && (r.param("ExamType").isEmpty() || r.param("ExamType").equals(exam.get("ExamType").getAsString()))
                        && exam.get("Name").getAsString().contains(r.param("Keyword"))) {
                    mine.add(exam);
                }
            }
            JsonObject data = new JsonObject();
            data.add("List", StubServer.page(mine, r.intParam("Page", 1), r.intParam("Rows", 10)));
            return StubServer.ok(data);
        });
    }
}
