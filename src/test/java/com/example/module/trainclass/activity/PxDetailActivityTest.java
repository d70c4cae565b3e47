/*
 * Robolectric tests of the training class details screen: one checks a joined class's fields, then
 * enrols in and cancels another, confirming each change in the stub server's enrolment data; the
 * other opens the screen without logging in and expects the login-expired dialog.
 */
package com.example.module.trainclass.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.trainclass.R;
import com.example.module.trainclass.TrainTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PxDetailActivityTest {

    private static PxDetailActivity open(int id) {
        // The class to show is passed as the PXB_ID int extra.
        return Robolectric.buildActivity(PxDetailActivity.class, new Intent().putExtra("PXB_ID", id)).setup().get();
    }

    private static String text(PxDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private StubServer server;

    private JsonObject enrolments() {
        // The demo account's enrolments map class IDs, as strings, to a status; after cancelling,
        // the key is gone.
        return server.data("trainclass").getAsJsonObject().getAsJsonObject("enrolments").getAsJsonObject("demo");
    }

    @Test
    public void showsTheClassAndEnrolsThenCancels() {
        server = TrainTest.login();
        PxDetailActivity joined = open(101);
        // Fields fill in after the reply, so a non-empty name marks the load as done.
        AppTest.waitFor(() -> text(joined, R.id.px_NameTv).length() > 0);
        assertEquals("党的理论教育专题班", text(joined, R.id.px_NameTv));
        assertEquals("2024.01.10 - 2024.01.20", text(joined, R.id.px_DateTv));
        assertEquals("市委党校1号教室", text(joined, R.id.px_AddressTv));
        assertEquals("20学时", text(joined, R.id.px_RequiredCreditTv));
        assertEquals("6学时", text(joined, R.id.px_FinishRequiredCreditTv));
        // Class 101 is joined with a score, so the score row shows and the button offers
        // cancelling.
        assertEquals(View.VISIBLE, joined.findViewById(R.id.llScore).getVisibility());
        assertEquals("92", text(joined, R.id.pxScoreTv));
        assertEquals("取消报名", text(joined, R.id.signBtn));

        PxDetailActivity other = open(104);
        // Class 104 has no description, shown as 无, and is not joined yet.
        AppTest.waitFor(() -> "无".equals(text(other, R.id.px_descriptionTv)));
        assertEquals("报名", text(other, R.id.signBtn));
        other.findViewById(R.id.signBtn).performClick();
        AppTest.waitFor(() -> "报名成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Enrolling stores UnAudit for 104 and flips the button to cancel; cancelling then removes
        // the key.
        assertEquals("UnAudit", enrolments().get("104").getAsString());
        assertEquals("取消报名", text(other, R.id.signBtn));
        other.findViewById(R.id.signBtn).performClick();
        AppTest.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(enrolments().has("104"));
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        // The server is started but nobody logs in, so the details request meets the
        // expired-session path.
        AppTest.server();
        open(101);
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialog.getContext().getString(R.string.exitLogin), ((TextView) dialog.getWindow().findViewById(R.id.dialog_title_tv)).getText().toString());
    }
}
