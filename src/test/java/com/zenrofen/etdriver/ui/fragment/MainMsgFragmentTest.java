package com.zenrofen.etdriver.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.MainActivity;
import com.zenrofen.etdriver.ui.activity.WebActivity;
import com.zenrofen.etdriver.utils.websoket.JWebSocketClientService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.State;

/** The messages tab of the main screen (MainActivity, tab 2), on a phone-sized screen. */
@Config(qualifiers = "w360dp-h780dp")
public class MainMsgFragmentTest extends AppTestBase {
    private JWebSocketClientService socket;
    private ActivityController<MainActivity> main;

    /** The main screen after a login, switched to its messages tab. */
    private MainActivity messagesTab() {
        loginAs(DRIVER);
        socket = bindSocket(Robolectric.setupService(JWebSocketClientService.class));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tv_tab2));
        return main.get();
    }

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
        if (socket != null) socket.onDestroy();
    }

    private State.Message message(String content, long ageSeconds) {
        State.Message m = new State.Message();
        m.id = server.state.messages.size() + 100;
        m.driver_id = 501;
        m.content = content;
        m.create_time = System.currentTimeMillis() / 1000 - ageSeconds;
        synchronized (server.state) {
            server.state.messages.add(m);
        }
        return m;
    }

    /** A finger pull on the refresh layout: dy > 0 pulls down (refresh), dy < 0 up (load more). */
    private static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String label(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_type)).getText().toString();
    }

    @Test
    public void advertsMessagesRefreshAndLoadMore() {
        for (int i = 0; i < 12; i++)
            message("旧消息" + i, 86400 * 40 + i);
        MainActivity activity = messagesTab();
        ImageView ad1 = activity.findViewById(R.id.image1), ad2 = activity.findViewById(R.id.image2);
        RecyclerView system = activity.findViewById(R.id.recycler_view), mine = activity.findViewById(R.id.recycler_view2);
        waitFor(() -> ad1.getDrawable() != null && ad2.getDrawable() != null && count(system) == 16 && count(mine) == 10);
        // both lists show their first rows on the screen
        assertEquals("系统公告", label(system));
        assertEquals("系统消息", label(mine));

        click(ad1);
        Intent page = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.httpUrl() + "web/ad/5?id=501", page.getStringExtra("url"));
        click(ad2);
        assertEquals(server.httpUrl() + "web/ad/6", nextStarted(activity).getStringExtra("url"));

        // at the end of both lists a pull up loads the next page of my messages
        View refresh = activity.findViewById(R.id.refresh_layout);
        system.scrollToPosition(15);
        mine.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -400);
        waitFor(() -> count(mine) == 16);

        // at the top a pull down reloads: the new message shows, my messages are back to page 1,
        // an advert slot left empty is hidden
        message("新消息", 0);
        synchronized (server.state) {
            server.state.ads.removeIf(a -> a.code.equals("driver_recom2"));
        }
        system.scrollToPosition(0);
        mine.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, 400);
        waitFor(() -> count(system) == 17 && count(mine) == 10 && ad2.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ad1.getVisibility());

        // coming back to the tab shows a new system message without a pull
        State.Message latest = message("又一条新消息", -1);
        click(activity.findViewById(R.id.tv_tab1));
        click(activity.findViewById(R.id.tv_tab2));
        waitFor(() -> count(system) == 18);
        // and a changed one when the count stays the same
        synchronized (server.state) {
            latest.content = "改过的消息";
        }
        click(activity.findViewById(R.id.tv_tab1));
        click(activity.findViewById(R.id.tv_tab2));
        waitFor(() -> {
            // the rows are bound again on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = system.findViewHolderForAdapterPosition(0);
            return ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString().equals("改过的消息");
        });

        // a pull down, then a pull up before the first page is back: both pages, or the first alone
        // if its reply comes last, and no row twice
        MainMsgFragment tab = (MainMsgFragment) activity.getSupportFragmentManager().findFragmentByTag("msg");
        tab.onRefresh((RefreshLayout) refresh);
        tab.onLoadMore((RefreshLayout) refresh);
        settle(1000);
        assertTrue("" + count(mine), count(mine) == count(system) || count(mine) == 10);
    }
}
