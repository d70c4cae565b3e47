/*
 * Stub server paths for the resource library: teachers (list by star, details with their
 * courses), the course list, case categories, and cases and bases (casebase/list by type).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class TeacherRoutes {

    static void register(StubServer s) {
        s.route("/api/mobile/teacher/list", r -> {
            s.user(r);
            List<JsonElement> teachers = new ArrayList<>();
            for (JsonElement e : s.array("teacher", "teachers")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("IncludedCourse", coursesOf(s, t).size());
                teachers.add(t);
            }
            Comparator<JsonElement> order = Comparator.comparingInt(e -> e.getAsJsonObject().get("Star").getAsInt());
            if ("star".equalsIgnoreCase(r.param("order"))) {
                teachers.sort("desc".equalsIgnoreCase(r.param("sort")) ? order.reversed() : order);
            }
            JsonObject data = new JsonObject();
            data.add("listData", StubServer.page(toArray(teachers), r.intParam("page", 1), r.intParam("rows", 10)));
            return StubServer.ok(data);
        });
        s.route("/api/mobile/teacher/getDetails", r -> {
            s.user(r);
            for (JsonElement e : s.array("teacher", "teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("Id").getAsInt() == r.intParam("id", 0)) {
                    JsonObject details = t.deepCopy();
                    details.add("TeacherCourseList", coursesOf(s, t));
                    return StubServer.ok(details);
                }
            }
            return StubServer.fail(0, "讲师不存在");
        });
        s.route("/api/mobile/casecategory/list", r -> {
            s.user(r);
            return StubServer.ok(s.array("teacher", "categories"));
        });
        s.route("/api/mobile/casebase/list", r -> {
            s.user(r);
            List<JsonElement> cases = filter(s.array("teacher", "cases"), c ->
                    matches(c, "Type", r.param("type"))
                            && matches(c, "CategoryId", r.param("categoryId"))
                            && c.get("Title").getAsString().contains(r.param("keyword")));
            JsonObject data = new JsonObject();
            data.add("dataList", StubServer.page(toArray(cases), r.intParam("page", 1), r.intParam("rows", 10)));
            return StubServer.ok(data);
        });
    }

    private static JsonArray coursesOf(StubServer s, JsonObject teacher) {
        return toArray(filter(s.array("courses", "courses"),
                c -> c.get("TeacherName").equals(teacher.get("TeacherName"))));
    }

    /** An empty filter value matches every item. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value.isEmpty() || item.has(field) && item.get(field).getAsString().equals(value);
    }

    private static List<JsonElement> filter(JsonArray all, Predicate<JsonObject> keep) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray toArray(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }
}
