/*
 * Stub server paths for accounts: log in (password or SMS code), SMS codes, log out, register,
 * departments (list and tree), and the update file with the package it names.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes {
    /** phone -> the SMS code last issued to it */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("/api/mobile/ValidateUser", r -> login(s, r));
        s.route("/api/sms/sendVerificationCode", r -> {
            String phone = r.param("telephone");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(0, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(phone, code);
            System.out.println("stub server: SMS code for " + phone + " is " + code);
            return StubServer.envelope(1, "验证码已发送", null);
        });
        s.route("/api/mobile/LoginOut", r -> {
            s.user(r);
            s.sessions.remove(r.headers.get("aspxauth"));
            return StubServer.envelope(1, "退出成功", null);
        });
        s.route("/api/mobile/Register", r -> register(s, r));
        s.route("/api/mobile/GetGroupList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("users", "groups")) {
                if (e.getAsJsonObject().get("ParentId").getAsInt() == r.intParam("ParentId", 1)) {
                    list.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("GroupInfoList", list);
            return StubServer.ok(data);
        });
        s.route("/api/mobile/GetGroupTreeList", r -> {
            s.user(r);
            JsonArray tree = new JsonArray();
            for (JsonElement e : s.array("users", "groups")) {
                JsonObject g = e.getAsJsonObject();
                if (isUnder(s, g, r.intParam("ParentId", 1))) {
                    JsonObject node = new JsonObject();
                    node.add("GroupId", g.get("UserGroupId"));
                    node.add("ParentId", g.get("ParentId"));
                    node.add("Name", g.get("UserGroupName"));
                    tree.add(node);
                }
            }
            return StubServer.ok(tree);
        });
        s.route("/update/app/androidupdate_new.ini", r ->
                StubServer.raw(200, "text/plain; charset=utf-8", s.data("update").toString().getBytes(StandardCharsets.UTF_8)));
        String apk = URI.create(s.data("update").getAsJsonObject().getAsJsonObject("results").get("downUrl").getAsString()).getPath();
        s.route(apk, r -> StubServer.raw(200, "application/vnd.android.package-archive",
                Files.readAllBytes(new File(StubServer.DATA_DIR, new File(apk).getName()).toPath())));
    }

    private static boolean isUnder(StubServer s, JsonObject group, int parentId) {
        for (int depth = 0; group != null && depth < 10; depth++) {
            int parent = group.get("ParentId").getAsInt();
            if (parent == parentId) {
                return true;
            }
            group = null;
            for (JsonElement e : s.array("users", "groups")) {
                if (e.getAsJsonObject().get("UserGroupId").getAsInt() == parent) {
                    group = e.getAsJsonObject();
                }
            }
        }
        return false;
    }

    private static StubServer.Reply register(StubServer s, StubServer.Request r) {
        String account = r.param("Account");
        if (account.isEmpty() || r.param("PassWord").isEmpty() || r.param("Name").isEmpty()) {
            return StubServer.fail(0, "请填写账号、密码和姓名");
        }
        if (findUser(s, account) != null) {
            return StubServer.fail(0, "该账号已注册");
        }
        JsonArray users = s.array("users", "users");
        JsonObject user = new JsonObject();
        user.addProperty("UserAccount", account);
        user.addProperty("Password", r.param("PassWord"));
        user.addProperty("Username", r.param("Name"));
        user.addProperty("UserId", String.valueOf(1001 + users.size()));
        user.addProperty("GroupId", r.param("GroupId"));
        user.addProperty("GroupName", "");
        for (JsonElement e : s.array("users", "groups")) {
            if (e.getAsJsonObject().get("UserGroupId").getAsString().equals(r.param("GroupId"))) {
                user.add("GroupName", e.getAsJsonObject().get("UserGroupName"));
            }
        }
        user.addProperty("Email", "");
        user.addProperty("Mobile", account);
        user.addProperty("Roles", "student");
        user.addProperty("UserPhoto", "");
        user.addProperty("Url", "http://portal.example/");
        user.addProperty("ZsSign", "zs-" + (1001 + users.size()));
        users.add(user);
        return StubServer.envelope(1, "注册成功", null);
    }

    /** The SMS code last issued to this phone, as the user would read it from the message. */
    public static String codeFor(String phone) {
        return CODES.get(phone);
    }

    static JsonObject findUser(StubServer s, String account) {
        for (JsonElement e : s.array("users", "users")) {
            JsonObject user = e.getAsJsonObject();
            if (account.equals(user.get("UserAccount").getAsString()) || account.equals(user.get("Mobile").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static StubServer.Reply login(StubServer s, StubServer.Request r) {
        String account = r.param("Account");
        JsonObject user = findUser(s, account);
        String code = r.param("smsValidateCode");
        if (!code.isEmpty()) {
            if (user == null || !code.equals(CODES.get(account))) {
                return StubServer.fail(0, "验证码错误");
            }
            CODES.remove(account);
        } else if (user == null || !r.param("Password").equals(user.get("Password").getAsString())) {
            return StubServer.fail(0, "用户名或密码错误");
        }
        if (user.has("MustChangePassword") && user.get("MustChangePassword").getAsBoolean()) {
            return StubServer.fail(15, "您的密码为初始密码，请先修改密码");
        }
        JsonObject info = user.deepCopy();
        info.remove("Password");
        info.remove("MustChangePassword");
        return StubServer.ok(info).header("ASPXAUTH", s.newSession(user.get("UserAccount").getAsString()));
    }
}
