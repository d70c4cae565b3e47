/*
 * Stub server paths for the "me" part: personal info (read, edit, grade and degree lists),
 * credits and rank, avatar upload, password, e-mail and phone changes, my training classes (the
 * classes of trainclass.json that the user has joined), my courses, rankings, branch portals with
 * their pictures and feedback.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MeRoutes {
    private static final String PHOTO_PATH = "/Content/Upload/Image/User/";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** uploaded photo address -> its bytes */
    static final Map<String, byte[]> PHOTOS = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/api/mobile/GetUserInfo", r -> StubServer.ok(info(s, s.user(r))));
        s.route("/api/mobile/GetGradeList", r -> options(s, "grades"));
        s.route("/api/mobile/GetDegreeList", r -> options(s, "degrees"));
        s.route("/api/mobile/UpdateUserInfo", r -> updateInfo(s, r));
        s.route("/api/appmfile/ToLead", r -> {
            JsonObject user = s.user(r);
            byte[] file = r.files.get("fileToUpload");
            if (file == null || file.length == 0) {
                return StubServer.fail(0, "请选择上传的文件");
            }
            String path = PHOTO_PATH + user.get("UserId").getAsString() + "_" + System.currentTimeMillis() + ".jpg";
            PHOTOS.put("http://portal.example" + path, file);
            s.route(path, get -> StubServer.raw(200, "image/jpeg", file));
            return StubServer.envelope(1, "上传成功", "http://portal.example" + path);
        });
        s.route("/api/mobile/SetUserPhoto", r -> {
            JsonObject user = s.user(r);
            if (!PHOTOS.containsKey(r.param("PhotoUrl"))) {
                return StubServer.fail(0, "图片不存在");
            }
            user.addProperty("UserPhoto", r.param("PhotoUrl"));
            return StubServer.ok(r.param("PhotoUrl"));
        });
        s.route("/api/mobile/SetUserPassword", r -> {
            JsonObject user = s.user(r);
            if (!r.param("OldPassword").equals(user.get("Password").getAsString())) {
                return StubServer.fail(0, "原始密码错误");
            }
            if (r.param("Password").isEmpty()) {
                return StubServer.fail(0, "请输入新密码");
            }
            user.addProperty("Password", r.param("Password"));
            user.remove("MustChangePassword");
            return StubServer.envelope(1, "修改成功", null);
        });
        s.route("/api/mobile/SetUserEmail", r -> {
            JsonObject user = s.user(r);
            String email = user.get("Email").getAsString();
            if (!email.isEmpty() && !email.equals(r.param("OldEmail"))) {
                return StubServer.fail(0, "原始邮箱错误");
            }
            user.addProperty("Email", r.param("Email"));
            return StubServer.envelope(1, "修改成功", null);
        });
        s.route("/api/mobile/SendMsg", r -> {
            s.user(r);
            String phone = r.param("MobileNo");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(0, "手机号格式不正确");
            }
            if (AccountRoutes.findUser(s, phone) != null) {
                return StubServer.fail(0, "该手机号已被使用");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            AccountRoutes.CODES.put(phone, code);
            System.out.println("stub server: SMS code for " + phone + " is " + code);
            return StubServer.envelope(1, "验证码已发送", null);
        });
        s.route("/api/mobile/UpdateMobile", r -> {
            JsonObject user = s.user(r);
            String mobile = user.get("Mobile").getAsString();
            if (!mobile.isEmpty() && !mobile.equals(r.param("OldMobile"))) {
                return StubServer.fail(0, "原手机号不正确");
            }
            if (!r.param("SmgCode").equals(AccountRoutes.CODES.get(r.param("NewMobile")))) {
                return StubServer.fail(0, "验证码错误");
            }
            AccountRoutes.CODES.remove(r.param("NewMobile"));
            user.addProperty("Mobile", r.param("NewMobile"));
            return StubServer.envelope(1, "修改成功", null);
        });
        s.route("/api/mobile/GetMyTrainingClass", r -> {
            String account = s.user(r).get("UserAccount").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.array("trainclass", "classes")) {
                JsonObject c = TrainclassRoutes.withStatus(s, e.getAsJsonObject(), account);
                if ("Join".equals(c.get("Status").getAsString())) {
                    mine.add(c);
                }
            }
            JsonObject data = new JsonObject();
            data.add("DataList", StubServer.page(mine, r.intParam("Page", 1), r.intParam("Rows", 20)));
            return StubServer.ok(data);
        });
        s.route("/api/mobile/GetUserCourseInfoList", r -> {
            JsonObject learning = learning(s, s.user(r));
            boolean finished = r.intParam("Finish", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("me", "courses")) {
                JsonObject course = e.getAsJsonObject();
                String id = course.get("CourseId").getAsString();
                if (learning.has(id) && "100".equals(learning.get(id).getAsString()) == finished) {
                    JsonObject row = course.deepCopy();
                    row.add("BrowseScore", learning.get(id));
                    list.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("List", StubServer.page(list, r.intParam("Page", 1), r.intParam("Rows", 10)));
            return StubServer.ok(data);
        });
        s.route("/api/mobile/GetRankInfoList", r -> {
            s.user(r);
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(r.param("RankType"))) {
                for (JsonElement e : s.array("users", "users")) {
                    rows.add(rankRow(e.getAsJsonObject().get("Username").getAsString(), totalCredit(s, e.getAsJsonObject())));
                }
            } else if ("2".equals(r.param("RankType"))) {
                for (JsonElement e : s.array("me", "courses")) {
                    JsonObject c = e.getAsJsonObject();
                    rows.add(rankRow(c.get("CourseName").getAsString(), c.get("ClickCount").getAsDouble()));
                }
            } else {
                return StubServer.fail(0, "排行类型错误");
            }
            rows.sort((a, b) -> Double.compare(b.get("Value").getAsDouble(), a.get("Value").getAsDouble()));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows.subList(0, Math.min(rows.size(), r.intParam("TotalCount", 30)))) {
                row.addProperty("Score", number(row.remove("Value").getAsDouble()));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("List", list);
            return StubServer.ok(data);
        });
        s.route("/api/common/Portal/List", r -> {
            s.user(r);
            JsonObject data = new JsonObject();
            data.add("ListData", StubServer.page(s.array("me", "portals"), r.intParam("Page", 1), r.intParam("Rows", 10)));
            return StubServer.ok(data);
        });
        for (JsonElement e : s.array("me", "portals")) {
            String picture = URI.create(e.getAsJsonObject().get("Img").getAsString()).getPath();
            s.route(picture, r -> StubServer.raw(200, "image/png",
                    Files.readAllBytes(new File(StubServer.DATA_DIR, picture).toPath())));
        }
        s.route("/api/mobile/AddMessage", r -> {
            JsonObject user = s.user(r);
            if (r.param("Content").trim().isEmpty()) {
                return StubServer.fail(0, "请输入反馈内容");
            }
            JsonObject message = new JsonObject();
            message.add("Account", user.get("UserAccount"));
            message.addProperty("Content", r.param("Content"));
            s.array("me", "messages").add(message);
            return StubServer.envelope(1, "提交成功", null);
        });
    }

    /** The user's info as GetUserInfo answers it: login fields, profile, credits and rank. */
    private static JsonObject info(StubServer s, JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("Password");
        info.remove("MustChangePassword");
        for (Map.Entry<String, JsonElement> e : profile(s, user).entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        double total = totalCredit(s, user);
        int rank = 1;
        for (JsonElement other : s.array("users", "users")) {
            if (totalCredit(s, other.getAsJsonObject()) > total) {
                rank++;
            }
        }
        info.addProperty("TotalCredit", number(total));
        info.addProperty("ScoreRank", String.valueOf(rank));
        info.addProperty("Learncount", String.valueOf(learning(s, user).size()));
        info.addProperty("GradeName", optionName(s, "grades", info.get("Grade").getAsString()));
        info.addProperty("DegreeName", optionName(s, "degrees", info.get("Degree").getAsString()));
        return info;
    }

    /** The profile kept for this account, made with empty fields the first time. */
    private static JsonObject profile(StubServer s, JsonObject user) {
        JsonObject profiles = s.data("me").getAsJsonObject().getAsJsonObject("profiles");
        String account = user.get("UserAccount").getAsString();
        if (!profiles.has(account)) {
            JsonObject blank = new JsonObject();
            for (String key : new String[]{"UserZW", "IdCard", "Sex", "Nation", "Party", "Birthday", "Tel", "Grade", "Degree"}) {
                blank.addProperty(key, "");
            }
            for (String key : new String[]{"NeedCredit", "NeedRequiredCredit", "RequiredCredit", "ElectiveCredit"}) {
                blank.addProperty(key, "0");
            }
            profiles.add(account, blank);
        }
        return profiles.getAsJsonObject(account);
    }

    private static JsonObject learning(StubServer s, JsonObject user) {
        JsonObject all = s.data("me").getAsJsonObject().getAsJsonObject("learning");
        JsonObject mine = all.getAsJsonObject(user.get("UserAccount").getAsString());
        return mine == null ? new JsonObject() : mine;
    }

    private static double totalCredit(StubServer s, JsonObject user) {
        JsonObject profile = profile(s, user);
        return profile.get("RequiredCredit").getAsDouble() + profile.get("ElectiveCredit").getAsDouble();
    }

    private static JsonObject rankRow(String name, double value) {
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("Value", value);
        return row;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static StubServer.Reply options(StubServer s, String key) {
        JsonObject data = new JsonObject();
        data.add("GroupInfoList", s.array("me", key));
        return StubServer.ok(data);
    }

    private static String optionName(StubServer s, String key, String id) {
        for (JsonElement e : s.array("me", key)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    private static StubServer.Reply updateInfo(StubServer s, StubServer.Request r) throws StubServer.Unauthorized {
        JsonObject user = s.user(r);
        if (r.param("Name").trim().isEmpty()) {
            return StubServer.fail(0, "姓名不能为空");
        }
        JsonObject profile = profile(s, user);
        user.addProperty("Username", r.param("Name"));
        user.addProperty("Email", r.param("Email"));
        for (JsonElement e : s.array("users", "groups")) {
            JsonObject group = e.getAsJsonObject();
            if (r.param("GroupId").equals(group.get("UserGroupId").getAsString())
                    || r.param("GroupId").equals(group.get("UserGroupName").getAsString())) {
                user.addProperty("GroupId", group.get("UserGroupId").getAsString());
                user.add("GroupName", group.get("UserGroupName"));
            }
        }
        profile.addProperty("UserZW", r.param("Business"));
        for (String key : new String[]{"IdCard", "Sex", "Nation", "Party", "Tel"}) {
            profile.addProperty(key, r.param(key));
        }
        String birthday = r.param("Birthday");
        profile.addProperty("Birthday", birthday.length() == 10 ? birthday + " 00:00:00" : birthday);
        if (!optionName(s, "grades", r.param("Grade")).isEmpty()) {
            profile.addProperty("Grade", r.param("Grade"));
        }
        if (!optionName(s, "degrees", r.param("Degree")).isEmpty()) {
            profile.addProperty("Degree", r.param("Degree"));
        }
        return StubServer.envelope(1, "修改成功", null);
    }
}
