/*
 * Launches one activity under Robolectric and reports what it shows. If -Dtoken is set, login
 * first stores the server's user for that token and binds the socket service; this has to happen
 * before the activity is built. After setup and after each requested click, settle pumps the main
 * looper for the -Dwait time so that replies and posted work land. dump then writes the visible
 * view tree, and the latest dialog if it is still showing, into one text block. Screens.save draws
 * the same window to a PNG.
 */
package com.zenrofen.etdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zenrofen.etdriver.utils.websoket.JWebSocketClientService;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not part of the suite (the name does not end in Test). Starts the launcher activity (or -Dactivity=...) against
 * the server already running at the settings' address, optionally clicks views (-Dclick=id[,id...], by id name),
 * prints the view tree (class, #id, "text") and saves a PNG to target/screenshots/:
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=.ui.MainActivity] [-Dclick=tv_get_code] [-Dtoken=...] [-Dwait=2000]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("activity", ".ui.activity.LoginActivity");
        // A leading dot means a name inside the app package, so ".ui.MainActivity" becomes
        // "com.zenrofen.etdriver.ui.MainActivity"; a name without the dot is used as a full class
        // name.
        if (name.startsWith(".")) name = "com.zenrofen.etdriver" + name;
        String token = System.getProperty("token");
        // Login comes before buildActivity so that the screen's onCreate already finds the stored
        // user and token.
        if (token != null) login(token);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Long.getLong falls back to 2000 ms when the property is absent or not a number; the same
        // wait is used after start and after every click.
        long wait = Long.getLong("wait", 2000);
        settle(wait);
        String click = System.getProperty("click", "");
        // With the empty default, split gives one empty string, which the next line skips; "a,,b"
        // skips its empty middle part the same way.
        for (String c : click.split(",")) {
            if (c.isEmpty()) continue;
            // getIdentifier returns 0 for an unknown id name, findViewById(0) then returns null,
            // and the loop prints "not found" and goes on.
            int id = activity.getResources().getIdentifier(c.trim(), "id", activity.getPackageName());
            View v = activity.findViewById(id);
            // performClick returns true only when a click listener handled the click.
            System.out.println("click #" + c + (v == null ? ": not found" : ": " + v.performClick()));
            settle(wait);
            // Each call takes one started intent off the queue, so at most one start is printed
            // per click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) System.out.println("started: " + next);
        }
        StringBuilder tree = new StringBuilder();
        dump(activity.getWindow().getDecorView(), 0, tree);
        // Only the most recent dialog is examined; earlier dialogs that are still open do not
        // appear in the dump.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            tree.append("--- dialog ---\n");
            dump(dialog.getWindow().getDecorView(), 0, tree);
        }
        System.out.println("=== " + name + " ===\n" + tree);
        File png = Screens.save(activity, cls.getSimpleName());
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Stores the user the server gives for the token, as CodeActivity does after a login, and hands bindService
     *  the real socket service's binder, which Robolectric does not. */
    private static void login(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The path is appended with no separator, so the configured server URL has to end with a
        // slash.
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.SERVER_URL + "v1/user/information").openConnection();
        c.setRequestProperty("token", token);
        // For an HTTP error status, getInputStream throws before any JSON is read.
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new Gson().fromJson(in, JsonObject.class);
            // The body's own code field reports the result; any value but 200 stops the run with
            // the server's msg.
            if (reply.get("code").getAsInt() != 200) throw new IllegalArgumentException("token: " + reply.get("msg"));
            SharedPreferencesHelp.getInstance(app).putUser(new Gson().fromJson(reply.get("data"), UserBean.class));
        }
        Constant.token = token;
        // Hands the real service's binder to bindService, so the activity's binding reaches a live
        // socket client.
        AppTestBase.bindSocket(Robolectric.buildService(JWebSocketClientService.class).create().get());
    }

    /** Lets network replies (io threads) and posted work reach the main looper for about ms. */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The do-while runs at least one idle even when ms is 0 or negative, and the idle after
        // the loop handles work posted during the last sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // A GONE view and all its children are left out; INVISIBLE views are still listed.
        if (v.getVisibility() == View.GONE) return;
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids that have no resource entry name throw NotFoundException; the line is then
            // printed without #id.
            try { out.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException ignored) { }
        }
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth indents its children by two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
