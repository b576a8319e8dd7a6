/*
 * Driver home screen: on creation it binds its views, builds an API client, then sends five
 * independent requests (the user profile, three article lists by code, and a batch of guide ads)
 * and fills a view from each result as it arrives. Each request is registered through addObserver
 * with a NetworkObserver whose onSuccess does the UI work, so the lists may be filled in any
 * order. Item clicks open WebActivity or ServiceActivity. The auth control fetches the profile
 * again and routes by examine status, while logout clears the stored user and token and restarts
 * at the login screen.
 */
package com.zenrofen.etdriver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.AdData;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.activity.AuthTipsActivity;
import com.zenrofen.etdriver.ui.activity.AuthedActivity;
import com.zenrofen.etdriver.ui.activity.LoginActivity;
import com.zenrofen.etdriver.ui.activity.ServiceActivity;
import com.zenrofen.etdriver.ui.activity.WebActivity;
import com.zenrofen.etdriver.ui.adapter.HomeQuestionRvAdapter;
import com.zenrofen.etdriver.ui.adapter.HomeRvAdapter;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class HomeActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and set back to null by the binding's unbind, so these
     * views are only usable between those two calls.
     */
    @BindView(R.id.tv_login_out)
    TextView loginOutTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_question)
    RecyclerView questionRecyclerView;
    @BindView(R.id.ll_new_msg)
    LinearLayout newMsgLl;
    @BindView(R.id.tv_new_msg)
    TextView newMsgTv;

    /**
     * Created once in onCreate; every request method dereferences it, so none may run before
     * initApi has returned.
     */
    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and the callbacks of the requests below write to those fields.
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);

        // With false, a status of 0 opens nothing on load, while a status of 1, 2 or -1 still
        // opens AuthedActivity at once.
        getUserData(false);
        // Three codes share one method; the callback decides what to do with each list by
        // comparing the code it captured.
        getList("activity");
        getList("question");
        getList("normal");
        getZhiNan();
    }

    /**
     * Asks for four guide ad slots in one comma-separated request at the coordinates held in
     * Constant, and passes the returned list to the main RecyclerView.
     */
    private void getZhiNan() {
        addObserver(iBaseApi.getAd(Constant.lat, Constant.lng, "driver_guide1,driver_guide2,driver_guide3,driver_guide4"), new NetworkObserver<ApiResult<AdData>>() {
            @Override
            public void onSuccess(ApiResult<AdData> apiResult) {
                initAdapter(apiResult.getData().getLists());
            }
        });
    }

    /**
     * code is final so the anonymous observer can read it when the response arrives: "question"
     * fills the question list, and any other code apart from "activity", such as "normal", goes to
     * the new-message banner.
     */
    private void getList(final String code) {
        addObserver(iBaseApi.articleList(code), new NetworkObserver<ApiResult<MessageData>>() {
            @Override
            public void onSuccess(ApiResult<MessageData> apiResult) {
                // "activity" articles are fetched but not shown
                if (!code.equals("activity")) {
                    if (code.equals("question")) {
                        initQuestionAdapter(apiResult.getData().getLists());
                    } else {
                        setNewMessage(apiResult.getData().getLists());
                    }
                }
            }
        });
    }

    /**
     * Sets a fresh layout manager and adapter on each call. The click handler indexes the same
     * list the adapter shows, so a position maps straight to an item: tapping row 2 opens
     * lists.get(2)'s url, titled with its title.
     */
    private void initAdapter(final List<AdData.ListsBean> lists) {
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        HomeRvAdapter adapter = new HomeRvAdapter(HomeActivity.this, R.layout.item_rv_home, lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                intent.putExtra("url", lists.get(position).getUrl());
                intent.putExtra("title", lists.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Only the first article is used. An empty list hides the banner; otherwise the banner shows
     * that article's title and opens WebActivity on Constant.WEB_URL plus "id=" and its id, so id
     * 15 gives WEB_URL + "id=15".
     */
    private void setNewMessage(final List<MessageData.ListBean> lists) {
        if (lists.size() == 0) {
            newMsgLl.setVisibility(View.GONE);
            return;
        }
        newMsgTv.setText(lists.get(0).getTitle());
        newMsgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                intent.putExtra("url", Constant.WEB_URL + "id=" + lists.get(0).getId());
                intent.putExtra("title", lists.get(0).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Every row opens ServiceActivity whatever its position, so this list is used only for
     * display.
     */
    private void initQuestionAdapter(final List<MessageData.ListBean> lists) {
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        HomeQuestionRvAdapter adapter = new HomeQuestionRvAdapter(HomeActivity.this, R.layout.item_rv_home_question, lists);
        questionRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(HomeActivity.this, ServiceActivity.class));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.tv_login_out)
    public void loginOut() {
        // Clears both the saved user and the in-memory token before navigating, so the login
        // screen starts with no session.
        SharedPreferencesHelp.getInstance(HomeActivity.this).putUser(null);
        Constant.token = "";
        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one included,
        // so Back from login cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reuses the profile fetch with isClick true, so a status of 0 shows AuthTipsActivity only
     * when the user asked for it.
     */
    @OnClick(R.id.tv_auth)
    public void auth() {
        getUserData(true);
    }

    private void getUserData(final boolean isClick) {
        addObserver(iBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> apiResult) {
                initData(apiResult.getData(), isClick);
            }
        });
    }

    /**
     * Routes by examine status. 0 opens AuthTipsActivity only on the auth click; 1, 2 and -1 open
     * AuthedActivity whether clicked or not; any other value opens nothing.
     */
    private void initData(UserBean data, boolean isClick) {
        if (isClick && data.getExamine_status() == 0) {
            startActivity(new Intent(HomeActivity.this, AuthTipsActivity.class));
        }

        if (data.getExamine_status() == 1) {
            startActivity(new Intent(HomeActivity.this, AuthedActivity.class));
        } else if (data.getExamine_status() == 2) {
            startActivity(new Intent(HomeActivity.this, AuthedActivity.class));
        } else if (data.getExamine_status() == -1) {
            startActivity(new Intent(HomeActivity.this, AuthedActivity.class));
        }
    }
}
