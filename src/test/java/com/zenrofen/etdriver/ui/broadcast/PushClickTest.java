/*
 * Robolectric tests of the notification click handler that App registers with the Umeng PushAgent:
 * tap marks a UMessage built from notification JSON as clicked and hands it to that handler, as
 * the SDK would. In these tests each tap starts the launcher's LoginActivity in a new task; a push
 * titled 投诉 with a readable body also shows a remind dialog on an activity already open, whose
 * button opens UserActivity on its complaints page and removes the dialog.
 */
package com.zenrofen.etdriver.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.LoginActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.fragment.user.TouSuFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tap on a push notification, handled by the handler App registers. */
public class PushClickTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the push SDK does on a tap: a message of the notification's JSON, marked as clicked. */
    private void tap(UMessage message) {
        // True marks the message as a click rather than a dismissal.
        message.clickOrDismiss = true;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
        // Gives the handler's reactions, such as the dialog, time to show before the checks.
        settle(600);
    }

    private static UMessage push(String title, String text) throws Exception {
        return new UMessage(raw(title, text));
    }

    private static JSONObject raw(String title, String text) throws Exception {
        // The nanoTime suffix gives each push its own msg_id.
        return new JSONObject().put("msg_id", "m" + System.nanoTime()).put("display_type", "notification")
                .put("body", new JSONObject().put("title", title).put("text", text).put("after_open", "go_app"));
    }

    /** The app's launcher is started, as a new task. */
    private void assertAppOpened() {
        // The start is read from the Application, the context the handler received.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The flag is tested by mask, since the intent may carry other flags as well.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static View dialogButton(Activity shown) {
        return shown.getWindow().getDecorView().findViewById(R.id.dialog_remind_check);
    }

    @Test
    public void aComplaintPushOpensTheAppAndItsDialogLeadsToTheComplaints() throws Exception {
        loginAs(DRIVER);
        // a screen of the app is open, for the dialog to show on
        Activity shown = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(push("投诉", "您有一个新的投诉"));
        assertAppOpened();
        // The remind button is searched for in the open screen's view tree; null there later means
        // it is gone.
        View button = dialogButton(shown);
        assertEquals("您有一个顾客投诉订单\n请前往投诉页面查看。",
                ((TextView) shown.getWindow().getDecorView().findViewById(R.id.dialog_remind_text)).getText().toString());

        click(button);
        Intent complaints = shadowOf(app).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), complaints.getComponent().getClassName());
        settle(600);
        // After the button tap and a settle, the remind dialog has left the screen.
        assertNull(dialogButton(shown));
        UserActivity user = Robolectric.buildActivity(UserActivity.class, complaints).setup().get();
        ViewPager pager = user.findViewById(R.id.view_pager);
        // The intent opens UserActivity with its pager on page 4, the complaints fragment.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(4) instanceof TouSuFragment);
    }

    @Test
    public void otherPushesOnlyOpenTheApp() throws Exception {
        // No login here: a non-complaint push opens the app just the same.
        Activity shown = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(push("通知", "平台将于周日凌晨维护"));
        assertAppOpened();
        assertNull(dialogButton(shown));

        // a body the handler cannot read as JSON
        JSONObject raw = raw("投诉", "x");
        // The UMessage is built while body is still an object, before body is replaced below.
        UMessage message = new UMessage(raw);
        raw.put("body", "投诉");
        tap(message);
        assertAppOpened();
        assertNull(dialogButton(shown));
    }
}
