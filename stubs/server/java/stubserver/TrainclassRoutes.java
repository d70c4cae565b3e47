/*
 * Stub server paths for training classes: categories, the class list (by category, join status
 * and name), class detail, enrolment and its cancelling, sign-in with location, sign-in records
 * and a class's courses. A user's join status per class lives in "enrolments" (none: UnJoin).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TrainclassRoutes {
    private static final String API = "/api/mobile/";
    /** how far (in degrees, about 1 km) a sign-in may be from the class's place */
    private static final double NEAR = 0.01;

    static void register(StubServer s) {
        s.route(API + "GetTrainingTypeList", r -> {
            s.user(r);
            JsonObject data = new JsonObject();
            data.add("TrainClassList", s.array("trainclass", "types"));
            return StubServer.ok(data);
        });
        s.route(API + "GetTrainingClass", r -> {
            String account = account(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("trainclass", "classes")) {
                JsonObject c = withStatus(s, e.getAsJsonObject(), account);
                if ((r.param("TypeId").isEmpty() || c.get("TypeId").getAsString().equals(r.param("TypeId")))
                        && (r.param("JoinStatus").isEmpty() || c.get("Status").getAsString().equals(r.param("JoinStatus")))
                        && c.get("Name").getAsString().contains(r.param("TrainName"))) {
                    list.add(c);
                }
            }
            return list(StubServer.page(list, r.intParam("Page", 1), r.intParam("Rows", 10)));
        });
        s.route(API + "GetTrainingDetail", r -> {
            String account = account(s, r);
            JsonObject c = find(s, r.intParam("id", 0));
            return c == null ? StubServer.fail(0, "培训班不存在") : StubServer.ok(withStatus(s, c, account));
        });
        s.route(API + "UpdateTrainingStudentup", r -> enrol(s, r, true));
        s.route(API + "UpdateTrainingStudentdown", r -> enrol(s, r, false));
        s.route(API + "TrainingSignIn", r -> sign(s, r));
        s.route(API + "GetClassUserSignList", r -> {
            String account = account(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("trainclass", "signs")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("Account").getAsString().equals(account) && d.get("ClassId").getAsInt() == r.intParam("id", 0)) {
                    list.add(d);
                }
            }
            return list(StubServer.page(list, r.intParam("page", 1), r.intParam("rows", 10)));
        });
        s.route(API + "GetClassCourseInfoList", r -> {
            s.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("trainclass", "courses")) {
                if (e.getAsJsonObject().get("ClassId").getAsInt() == r.intParam("classId", 0)) {
                    list.add(e);
                }
            }
            return list(StubServer.page(list, r.intParam("page", 1), r.intParam("rows", 10)));
        });
    }

    private static String account(StubServer s, StubServer.Request r) throws StubServer.Unauthorized {
        return s.user(r).get("UserAccount").getAsString();
    }

    private static StubServer.Reply list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("List", list);
        return StubServer.ok(data);
    }

    private static JsonObject find(StubServer s, int id) {
        for (JsonElement e : s.array("trainclass", "classes")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject enrolments(StubServer s, String account) {
        JsonObject all = s.data("trainclass").getAsJsonObject().getAsJsonObject("enrolments");
        if (!all.has(account)) {
            all.add(account, new JsonObject());
        }
        return all.getAsJsonObject(account);
    }

    private static String status(StubServer s, int id, String account) {
        JsonObject mine = enrolments(s, account);
        return mine.has(String.valueOf(id)) ? mine.get(String.valueOf(id)).getAsString() : "UnJoin";
    }

    /** The class as this user sees it: join status, credit done, and the list's date fields. */
    static JsonObject withStatus(StubServer s, JsonObject c, String account) {
        JsonObject out = c.deepCopy();
        out.addProperty("Status", status(s, c.get("Id").getAsInt(), account));
        JsonObject credits = s.data("trainclass").getAsJsonObject().getAsJsonObject("credits");
        JsonObject mine = credits.has(account) ? credits.getAsJsonObject(account) : new JsonObject();
        out.addProperty("FinishRequiredCredit", mine.has(c.get("Id").getAsString()) ? mine.get(c.get("Id").getAsString()).getAsString() : "0");
        out.add("StartDateStr", c.get("StartDate"));
        out.add("EndDateStr", c.get("EndDate"));
        int count = 0;
        for (java.util.Map.Entry<String, JsonElement> e : s.data("trainclass").getAsJsonObject().getAsJsonObject("enrolments").entrySet()) {
            count += e.getValue().getAsJsonObject().has(c.get("Id").getAsString()) ? 1 : 0;
        }
        out.addProperty("UserCount", count);
        return out;
    }

    private static StubServer.Reply enrol(StubServer s, StubServer.Request r, boolean up) throws StubServer.Unauthorized {
        String account = account(s, r);
        int id = r.intParam("id", 0);
        if (find(s, id) == null) {
            return StubServer.fail(0, "培训班不存在");
        }
        String status = status(s, id, account);
        if (up && !"UnJoin".equals(status)) {
            return StubServer.fail(0, "已报名该培训班");
        }
        if (!up && "UnJoin".equals(status)) {
            return StubServer.fail(0, "尚未报名该培训班");
        }
        if (up) {
            enrolments(s, account).addProperty(String.valueOf(id), "UnAudit");
        } else {
            enrolments(s, account).remove(String.valueOf(id));
        }
        return StubServer.envelope(1, up ? "报名成功" : "取消成功", null);
    }

    /** Signs the half-day now under way: its sign-in first, then its sign-out. */
    private static StubServer.Reply sign(StubServer s, StubServer.Request r) throws StubServer.Unauthorized {
        String account = account(s, r);
        JsonObject c = find(s, r.intParam("id", 0));
        if (c == null || !"Join".equals(status(s, c.get("Id").getAsInt(), account))) {
            return StubServer.fail(0, "未报名该培训班，不能签到");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.param("Latitude"));
            lng = Double.parseDouble(r.param("Longitude"));
        } catch (NumberFormatException e) {
            return StubServer.fail(0, "缺少定位信息");
        }
        if (Math.abs(lat - c.get("Latitude").getAsDouble()) > NEAR || Math.abs(lng - c.get("Longitude").getAsDouble()) > NEAR) {
            return StubServer.fail(0, "不在培训地点，不能签到");
        }
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        JsonObject day = null;
        for (JsonElement e : s.array("trainclass", "signs")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("Account").getAsString().equals(account) && d.get("ClassId").equals(c.get("Id"))
                    && d.get("SignInDate").getAsString().startsWith(today)) {
                day = d;
            }
        }
        if (day == null) {
            day = new JsonObject();
            day.addProperty("Account", account);
            day.add("ClassId", c.get("Id"));
            day.addProperty("SignInDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            for (String slot : new String[]{"AmSignIn", "AmSignOut", "PmSignIn", "PmSignOut"}) {
                day.add(slot, flag(false));
            }
            s.array("trainclass", "signs").add(day);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        String half = calendar.get(Calendar.HOUR_OF_DAY) < 12 ? "Am" : "Pm";
        boolean in = "false".equals(day.getAsJsonObject(half + "SignIn").get("SignFlag").getAsString());
        JsonObject slot = flag(true);
        slot.addProperty("SignCode", r.param("SignCode"));
        slot.addProperty("Latitude", lat);
        slot.addProperty("Longitude", lng);
        slot.addProperty("Address", r.param("Address"));
        day.add(half + (in ? "SignIn" : "SignOut"), slot);
        return StubServer.envelope(1, in ? "签到成功" : "签退成功", null);
    }

    private static JsonObject flag(boolean signed) {
        JsonObject f = new JsonObject();
        f.addProperty("SignFlag", String.valueOf(signed));
        return f;
    }
}
