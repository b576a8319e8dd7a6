package com.zenrofen.etdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zenrofen.etdriver.utils.websoket.JWebSocketClientService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Each test gets a fresh backend stand-in on free ports, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seeded certified driver; 13800000002 is uncertified. */
    protected static final String DRIVER = "13800000001";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, 0);
        Constant.setServer(server.httpUrl(), server.wsUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the user as CodeActivity does after a login, without going through the screens. */
    protected UserBean loginAs(String phone) {
        UserBean user = new Gson().fromJson(server.login(phone), UserBean.class);
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putUser(user);
        Constant.token = user.getToken();
        return user;
    }

    /** Runs the main looper, letting replies from the io threads arrive, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for about ms. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Clicks and lets the click's work (and ButterKnife's debouncer reset) run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Robolectric hands bindService no binder of its own: it is given the running socket service's. */
    protected static JWebSocketClientService bindSocket(JWebSocketClientService service) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), service.onBind(null));
        return service;
    }

    /** A private field: what charts and stand-ins hold has no getters (the app calls none). */
    protected static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
