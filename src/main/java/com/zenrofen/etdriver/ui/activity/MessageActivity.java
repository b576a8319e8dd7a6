package com.zenrofen.etdriver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.fragment.user.MessageFragment;
import com.zenrofen.etdriver.utils.MyPagerAdapter;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-page message screen: two MessageFragment pages and a chat conversation list. The tab
 * headers are kept in step with the ViewPager through OnPageChangeListener.
 */
public class MessageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.text3)
    TextView textView3;
    @BindView(R.id.tv_msg_num)
    TextView msgNumTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // This page order fixes the indices used by tab() and onPageSelected(). Pages 0 and 1 are
        // MessageFragment with arguments 0 and 1; page 2 is the conversation list.
        List<Fragment> list = new ArrayList<>();
        MessageFragment fragment1 =MessageFragment.newInstance(0);
        MessageFragment fragment2 =MessageFragment.newInstance(1);
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        list.add(fragment1);
        list.add(fragment2);
        list.add(conversationListFragment);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // A limit of 2 keeps both other pages alive from any position, so none of the three pages
        // is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);//预加载
        viewPager.addOnPageChangeListener(this);
        // setCurrentItem(0) on a pager already at 0 does not fire onPageSelected. That is why the
        // first header's text is selected by hand below.
        viewPager.setCurrentItem(0);
        textView1.setSelected(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up messages read on other screens.
        getUnReadMsgCount();
    }

    private void getUnReadMsgCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                // A count of zero hides the badge; any other count is shown as its number.
                if (unReadCount == 0) {
                    msgNumTv.setText("0");
                    msgNumTv.setVisibility(View.GONE);
                } else {
                    msgNumTv.setVisibility(View.VISIBLE);
                    msgNumTv.setText(unReadCount.toString());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The three tab rows map to pager items 0, 1 and 2. Header highlighting then follows through
     * onPageSelected().
     */
    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3})
    public void tab(View view) {
        switch (view.getId()) {
            case R.id.rl_tab1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_tab3:
                viewPager.setCurrentItem(2);//聊天消息
                break;
        }
    }


    @Override
    public void onPageSelected(int position) {
        // All headers are reset before one is set, so at most one is highlighted. A position
        // outside 0–2 leaves none highlighted.
        textView1.setSelected(false);
        textView2.setSelected(false);
        textView3.setSelected(false);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        if (position == 0) {
            textView1.setSelected(true);
            line1.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            textView2.setSelected(true);
            line2.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            textView3.setSelected(true);
            line3.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_back)
    public void back(){
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
