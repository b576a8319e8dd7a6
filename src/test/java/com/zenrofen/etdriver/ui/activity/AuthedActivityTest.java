/*
 * Checks the review-state screen that HomeActivity opens after login, and where its buttons lead
 * for each review state. Robolectric records started intents without running them, so the tests
 * follow each hop by taking the next started intent and building the target activity from it.
 * fromHome does this for the Home to AuthedActivity hop, then waits for the title to load. The
 * review state comes from the seeded driver record on the server, which a test may change before
 * Home loads.
 */
package com.zenrofen.etdriver.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.HomeActivity;
import com.zenrofen.etdriver.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The review state that HomeActivity sends a driver to, and where its buttons lead. */
public class AuthedActivityTest extends AppTestBase {

    @Test
    public void passedReviewLeadsToThePassScreen() {
        loginAs("13800000003");
        // The change is made after login but before fromHome, so both HomeActivity and
        // AuthedActivity read status 2.
        server.driver("13800000003").examine_status = 2; // the operator passes the review
        AuthedActivity authed = fromHome();
        assertEquals("恭喜，审核通过啦！", text(authed, R.id.tv_title));
        click(authed.findViewById(R.id.tv_confirm));
        // Confirming finishes the screen and starts PassActivity; the pass screen's button then
        // leads to MainActivity.
        assertTrue(authed.isFinishing());
        Intent pass = nextStarted(authed);
        assertEquals(PassActivity.class.getName(), pass.getComponent().getClassName());
        Activity passed = Robolectric.buildActivity(PassActivity.class, pass).setup().get();
        click(passed.findViewById(R.id.activity_pass_btn));
        assertEquals(MainActivity.class.getName(), nextStarted(passed).getComponent().getClassName());
    }

    @Test
    public void pendingReviewOnlyClosesAndARefusalShowsItsRemark() {
        loginAs("13800000003");
        // The seeded 13800000003 is under review: the service button is hidden, and confirm only
        // finishes, with no intent started.
        AuthedActivity pending = fromHome();
        assertEquals("审核中", text(pending, R.id.tv_title));
        assertEquals(View.GONE, pending.findViewById(R.id.tv_service).getVisibility());
        click(pending.findViewById(R.id.tv_confirm));
        assertTrue(pending.isFinishing());
        assertNull(nextStarted(pending));

        loginAs("13800000004");
        // 13800000004 is seeded as refused with a remark; its confirm reopens certification
        // through AuthTipsActivity.
        AuthedActivity refused = fromHome();
        assertEquals("审核失败了", text(refused, R.id.tv_title));
        assertEquals("驾驶证照片不清晰，请重新上传", text(refused, R.id.tv_content));
        click(refused.findViewById(R.id.tv_service));
        assertEquals(ServiceActivity.class.getName(), nextStarted(refused).getComponent().getClassName());
        click(refused.findViewById(R.id.tv_confirm));
        assertEquals(AuthTipsActivity.class.getName(), nextStarted(refused).getComponent().getClassName());
        assertTrue(refused.isFinishing());
    }

    /** HomeActivity loads the user and opens AuthedActivity by itself; that screen loads the review state. */
    private AuthedActivity fromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home loads the user asynchronously; peekNextStartedActivity polls without taking the
        // intent, which nextStarted then takes.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = nextStarted(home);
        assertEquals(AuthedActivity.class.getName(), intent.getComponent().getClassName());
        AuthedActivity authed = Robolectric.buildActivity(AuthedActivity.class, intent).setup().get();
        // The title is empty until the review state arrives, so the text checks wait for it.
        waitFor(() -> !text(authed, R.id.tv_title).isEmpty());
        return authed;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
