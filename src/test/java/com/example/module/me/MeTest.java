package com.example.module.me;

import android.content.Intent;

import com.example.module.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in the way the app does. Accounts other than demo are made from demo's data the first
 * time, so that tests which change a password, phone or profile leave the shared accounts alone.
 */
final class MeTest {
    static StubServer server;

    static void login(String account) {
        server = AppTest.server();
        if (serverUser(account) == null) {
            JsonObject user = serverUser("demo").deepCopy();
            user.addProperty("UserAccount", account);
            user.addProperty("UserId", String.valueOf(2000 + Math.abs(account.hashCode()) % 1000));
            user.addProperty("Mobile", "1390000" + String.format("%04d", Math.abs(account.hashCode()) % 10000));
            server.array("users", "users").add(user);
            JsonObject profiles = server.data("me").getAsJsonObject().getAsJsonObject("profiles");
            profiles.add(account, profiles.getAsJsonObject("demo").deepCopy());
        }
        String password = serverUser(account).get("Password").getAsString();
        AppTest.login(account, password);
    }

    /** The class name of the screen started last, or null. */
    static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static JsonObject serverUser(String account) {
        for (JsonElement e : server.array("users", "users")) {
            if (account.equals(e.getAsJsonObject().get("UserAccount").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private MeTest() {
    }
}
