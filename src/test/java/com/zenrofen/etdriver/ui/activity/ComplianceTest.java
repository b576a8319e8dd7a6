/*
 * Tests the compliance-photo path: the rl_ident entry on UserInfoActivity opens AuthTwoActivity
 * with type 1. Photos are added through CertificationTest.pick, and the results are checked on the
 * driver's server record (compliance_status and images). The first test resets the seeded driver
 * to status 0 with no images, so the entry shows. The second test relies on the seeded driver's
 * finished compliance.
 */
package com.zenrofen.etdriver.ui.activity;

import static com.zenrofen.etdriver.ui.activity.CertificationTest.pick;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubserver.State;

/** Compliance photos from the profile screen (AuthTwoActivity type 1) to v1/user/compliance. */
public class ComplianceTest extends AppTestBase {

    @Test
    public void compliancePhotosAreSentAndThenInReview() throws Exception {
        loginAs(DRIVER);
        State.Driver d = server.driver(DRIVER);
        // Status 0 with no images makes the profile show the entry, and lets the image count below
        // be exactly 3.
        d.compliance_status = 0;
        d.images.clear();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        View entry = info.get().findViewById(R.id.rl_ident);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        click(entry);
        Intent intent = nextStarted(info.get());
        // The entry passes type 1, which switches AuthTwoActivity to compliance submission.
        assertEquals(1, intent.getIntExtra("type", 0));
        AuthTwoActivity two = Robolectric.buildActivity(AuthTwoActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.image6, R.id.image7, R.id.image8})
            pick(server, two, id);
        click(two.findViewById(R.id.tv_confirm2));
        waitFor(two::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals(1, d.compliance_status);
        assertEquals(3, d.images.size());
        for (String key : d.images.values())
            assertTrue(key, server.state.blobs.containsKey("etsptravel/" + key));

        // Resuming reloads the profile; the private compliance_status field is read by reflection
        // because nothing changes on screen until the entry is tapped.
        info.pause().resume(); // back on the profile, which reloads
        Field status = UserInfoActivity.class.getDeclaredField("compliance_status");
        status.setAccessible(true);
        waitFor(() -> Integer.valueOf(1).equals(get(status, info.get())));
        click(entry);
        // With status 1, the tap shows the in-review toast and starts no screen.
        assertEquals("合规审核中...", toast());
        assertNull(nextStarted(info.get()));
    }

    @Test
    public void doneComplianceHidesTheEntryAndTypeOneNeedsAllThreePhotos() throws Exception {
        loginAs(DRIVER); // the seeded driver's compliance is done
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> info.findViewById(R.id.rl_ident).getVisibility() == View.GONE);

        Activity two = Robolectric.buildActivity(AuthTwoActivity.class,
                new Intent(info, AuthTwoActivity.class).putExtra("type", 1)).setup().get();
        // Only two of the three photos are picked, so tv_confirm2 must leave the screen open.
        pick(server, two, R.id.image6);
        pick(server, two, R.id.image8);
        click(two.findViewById(R.id.tv_confirm2));
        settle(300);
        assertFalse(two.isFinishing());
        click(two.findViewById(R.id.tv_confirm1));
        assertTrue(two.isFinishing());
        // tv_confirm1 closes the screen at once, and the status reads 2, not the 1 that a
        // compliance submission sets in the first test.
        assertEquals(2, server.driver(DRIVER).compliance_status);
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so the read can be used
     * inside the waitFor lambda.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
