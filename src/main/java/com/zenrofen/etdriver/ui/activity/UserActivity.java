/*
 * Hosts the driver's personal area as a six-page swipeable pager with a custom tab bar of six text
 * views above it. onCreate binds the views and then builds the pager. Tapping a tab moves the
 * pager to the matching index. Every page change, whether from a swipe or a tap, comes back
 * through onPageSelected, which swaps the bar background and recolours the tabs. The tab order,
 * the fragment list order and the onPageSelected cases all share the same 0–5 indices, so all
 * three must change together.
 */
package com.zenrofen.etdriver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.fragment.user.MoneyFragment;
import com.zenrofen.etdriver.ui.fragment.user.MyOrderFragment;
import com.zenrofen.etdriver.ui.fragment.user.SettingFragment;
import com.zenrofen.etdriver.ui.fragment.user.TouSuFragment;
import com.zenrofen.etdriver.ui.fragment.user.TransactionAnalysisFragment;
import com.zenrofen.etdriver.ui.fragment.user.TransactionDetailsFragment;
import com.zenrofen.etdriver.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：个人
 */
public class UserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled in by ButterKnife.bind in onCreate; it stays null until then.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Its background image is replaced on every page change, one image per selected page.
     */
    @BindView(R.id.layout_bar)
    LinearLayout barLayout;
    /**
     * tvBar1 to tvBar6 map to pager indices 0 to 5. They act both as click targets and as the
     * highlighted labels.
     */
    @BindView(R.id.tv_bar1)
    TextView tvBar1;
    @BindView(R.id.tv_bar2)
    TextView tvBar2;
    @BindView(R.id.tv_bar3)
    TextView tvBar3;
    @BindView(R.id.tv_bar4)
    TextView tvBar4;
    @BindView(R.id.tv_bar5)
    TextView tvBar5;
    @BindView(R.id.tv_bar6)
    TextView tvBar6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Must run before initPager, which dereferences viewPager.
        ButterKnife.bind(this);
        initPager();
    }


    /**
     * Builds the pages, attaches the adapter and listener, and picks the starting page from the
     * launching intent.
     */
    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        // List position is the page index: 0 orders, 1 details, 2 analysis, 3 money, 4 complaints,
        // 5 settings.
        list.add(MyOrderFragment.newInstance());
        list.add(new TransactionDetailsFragment());
        list.add(new TransactionAnalysisFragment());
        list.add(MoneyFragment.newInstance());
        list.add(TouSuFragment.newInstance());
        list.add(SettingFragment.newInstance());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // The listener is registered before setCurrentItem so that a non-zero start index fires
        // onPageSelected and styles the bar. With 0 or no extra, the pager is already on page 0,
        // so no callback fires and the bar keeps the styling from the layout.
        viewPager.addOnPageChangeListener(this);
        // ViewPager keeps up to four pages alive on each side of the current one. From page 0,
        // pages 1 to 4 are retained and page 5 may be destroyed.
        viewPager.setOffscreenPageLimit(4);
        // Example: an extra "currentItem" of 3 opens the money page and whites out tvBar4.
        // ViewPager clamps values outside 0–5.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentItem", 0));
    }

    /**
     * Once the pager has been laid out, the jump scrolls smoothly. Tapping the tab of the page
     * already shown triggers no onPageSelected.
     */
    @OnClick({R.id.tv_bar1, R.id.tv_bar2, R.id.tv_bar3, R.id.tv_bar4, R.id.tv_bar5, R.id.tv_bar6})
    public void bar(View v) {
        switch (v.getId()) {
            case R.id.tv_bar1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_bar2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_bar3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_bar4:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_bar5:
                viewPager.setCurrentItem(4);
                break;
            case R.id.tv_bar6:
                viewPager.setCurrentItem(5);
                break;
        }
    }

    @OnClick({R.id.ll_back})
    public void back() {
        finish();
    }

    /**
     * Required by the listener interface; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Gives the selected tab white text and all the others grey, and shows the bar background
     * drawn for that position. Positions outside 0–5 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                barLayout.setBackground(getDrawable(R.mipmap.bg_user_bar1));
                tvBar1.setTextColor(Color.parseColor("#FFFFFF"));
                tvBar2.setTextColor(Color.parseColor("#666666"));
                tvBar3.setTextColor(Color.parseColor("#666666"));
                tvBar4.setTextColor(Color.parseColor("#666666"));
                tvBar5.setTextColor(Color.parseColor("#666666"));
                tvBar6.setTextColor(Color.parseColor("#666666"));
                break;
            case 1:
                barLayout.setBackground(getDrawable(R.mipmap.bg_user_bar2));
                tvBar1.setTextColor(Color.parseColor("#666666"));
                tvBar2.setTextColor(Color.parseColor("#FFFFFF"));
                tvBar3.setTextColor(Color.parseColor("#666666"));
                tvBar4.setTextColor(Color.parseColor("#666666"));
                tvBar5.setTextColor(Color.parseColor("#666666"));
                tvBar6.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                barLayout.setBackground(getDrawable(R.mipmap.bg_user_bar3));
                tvBar1.setTextColor(Color.parseColor("#666666"));
                tvBar2.setTextColor(Color.parseColor("#666666"));
                tvBar3.setTextColor(Color.parseColor("#FFFFFF"));
                tvBar4.setTextColor(Color.parseColor("#666666"));
                tvBar5.setTextColor(Color.parseColor("#666666"));
                tvBar6.setTextColor(Color.parseColor("#666666"));
                break;
            case 3:
                barLayout.setBackground(getDrawable(R.mipmap.bg_user_bar4));
                tvBar1.setTextColor(Color.parseColor("#666666"));
                tvBar2.setTextColor(Color.parseColor("#666666"));
                tvBar3.setTextColor(Color.parseColor("#666666"));
                tvBar4.setTextColor(Color.parseColor("#FFFFFF"));
                tvBar5.setTextColor(Color.parseColor("#666666"));
                tvBar6.setTextColor(Color.parseColor("#666666"));
                break;
            case 4:
                barLayout.setBackground(getDrawable(R.mipmap.bg_user_bar5));
                tvBar1.setTextColor(Color.parseColor("#666666"));
                tvBar2.setTextColor(Color.parseColor("#666666"));
                tvBar3.setTextColor(Color.parseColor("#666666"));
                tvBar4.setTextColor(Color.parseColor("#666666"));
                tvBar5.setTextColor(Color.parseColor("#FFFFFF"));
                tvBar6.setTextColor(Color.parseColor("#666666"));
                break;
            case 5:
                barLayout.setBackground(getDrawable(R.mipmap.bg_user_bar6));
                tvBar1.setTextColor(Color.parseColor("#666666"));
                tvBar2.setTextColor(Color.parseColor("#666666"));
                tvBar3.setTextColor(Color.parseColor("#666666"));
                tvBar4.setTextColor(Color.parseColor("#666666"));
                tvBar5.setTextColor(Color.parseColor("#666666"));
                tvBar6.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }

    }

    /**
     * Required by the listener interface; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
