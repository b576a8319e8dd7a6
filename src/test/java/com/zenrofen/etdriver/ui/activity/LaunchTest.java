/*
 * Robolectric tests of app start-up: the package's launch intent must resolve to LoginActivity,
 * which shows the phone field while no token is set, and running the Application's onCreate again
 * after a login must put the stored user's token back into Constant.token.
 */
package com.zenrofen.etdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {
    @Test
    public void launcherOpensTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenrofen.etdriver");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull((EditText) activity.findViewById(R.id.edit_phone));
        assertEquals("", Constant.token);
    }

    @Test
    public void aRestartedAppSendsTheStoredUsersToken() {
        String token = loginAs(DRIVER).getToken();
        // Clearing the token first makes the later assertion prove that onCreate restores it, not
        // that the login left it in place.
        Constant.token = "";
        // the process starts again: App's set-up runs with the user still stored
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, Constant.token);
    }
}
