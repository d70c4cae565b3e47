/*
 * Stub server paths for accounts: log in (password or SMS code), SMS codes, log out.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
