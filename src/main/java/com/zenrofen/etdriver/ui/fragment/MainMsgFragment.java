/*
 * Shows a message screen with two ad images and two message lists: system messages, which reload
 * on each resume and refresh, and paged user messages. Requests go through iBaseApi via
 * addObserver. Each reply fills a list that the matching adapter already reads, then notifies that
 * adapter. Pull-to-refresh resets page to 1 and reloads everything, while load-more increments
 * page and appends the next page of user messages. Tapping an ad image opens WebActivity on the
 * link stored by the latest ad reply.
 */
package com.zenrofen.etdriver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.AdData;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.activity.WebActivity;
import com.zenrofen.etdriver.ui.adapter.MessageRvAdapter;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainMsgFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MessageRvAdapter adapter;
    private MessageRvAdapter adapter2;
    private IBaseApi iBaseApi;
    private Timer mTimer;
    private int mUserId;
    /**
     * Links opened by the two ad images; each keeps its initial value until getAd receives a
     * non-empty reply for that slot.
     */
    private String url1 = "";
    private String url2 = "";
    /**
     * One-based page of user messages last requested; onRefresh resets it to 1 and onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * Both lists are handed to the adapters by reference, so they are only changed in place and
     * never replaced.
     */
    private List<MessageData.ListBean> listBeans = new ArrayList<>();
    private List<MessageData.ListBean> listBeans2 = new ArrayList<>();

    public static MainMsgFragment newInstance() {
        Bundle bundle = new Bundle();
        MainMsgFragment messageFragment = new MainMsgFragment();
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_message, container, false);
        // Binding must come before the listener setup and initRv calls below, which use the bound
        // views.
        ButterKnife.bind(this, view);
        // The user id is read once here and appended to the first ad link in getAd.
        mUserId = SharedPreferencesHelp.getInstance(getContext()).getUser().getId();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        iBaseApi = initApi(IBaseApi.class);
        // The adapters are created before any request goes out, so they exist when a reply calls
        // notifyDataSetChanged.
        initRv();
        initRv2();
        getAd("driver_recom1");
        getAd("driver_recom2");
        // System messages are not fetched here; onResume, which follows view creation, loads them.
        getMessage();
        return view;
    }

    @OnClick(R.id.image1)
    public void image1() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", url1);
        intent.putExtra("title", "详情");
        startActivity(intent);
    }

    @OnClick(R.id.image2)
    public void image2() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", url2);
        intent.putExtra("title", "详情");
        startActivity(intent);
    }

    private void getAd(String code) {
        addObserver(iBaseApi.getAd(Constant.lat, Constant.lng, code), new NetworkObserver<ApiResult<AdData>>(false) {
            @Override
            public void onSuccess(ApiResult<AdData> data) {
                if (code.equals("driver_recom1")) {
                    // Only the first ad in the reply is used, and an empty reply hides the image.
                    // Only this slot gets the user id appended: a link L with user id 42 becomes
                    // L?id=42.
                    if (data.getData().getLists().size() > 0) {
                        imageView1.setVisibility(View.VISIBLE);
                        url1 = data.getData().getLists().get(0).getUrl()+"?id="+ mUserId;
                        // The image address is the reply's domain joined directly to the item's
                        // path, with no separator added.
                        String imagePath = data.getData().getDomain() + data.getData().getLists().get(0).getImage_path();
                        Glide.with(getContext())
                                .load(imagePath)
                                .into(imageView1);
                    } else {
                        imageView1.setVisibility(View.GONE);
                    }
                } else if (code.equals("driver_recom2")) {
                    if (data.getData().getLists().size() > 0) {
                        imageView2.setVisibility(View.VISIBLE);
                        url2 = data.getData().getLists().get(0).getUrl();
                        String imagePath = data.getData().getDomain() + data.getData().getLists().get(0).getImage_path();
                        Glide.with(getContext())
                                .load(imagePath)
                                .into(imageView2);
                    } else {
                        imageView2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void getSystemMessage() {
        addObserver(iBaseApi.homeSystemMessage(), new NetworkObserver<ApiResult<MessageData>>() {
            @Override
            public void onSuccess(ApiResult<MessageData> data) {
                List<MessageData.ListBean> lists = data.getData().getLists();
                // Each reply replaces the list, so changed items show even when the count is the same.
                listBeans.clear();
                listBeans.addAll(lists);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getMessage() {
        // The page this request asks for; page may have moved on when the reply comes.
        final int requestPage = page;
        addObserver(iBaseApi.userMessage(page), new NetworkObserver<ApiResult<MessageData>>() {
            @Override
            public void onSuccess(ApiResult<MessageData> data) {
                // Page 1 replaces the list and later pages append to it, so a refresh followed by
                // a load-more shows page 1's items and then page 2's.
                if (requestPage == 1) {
                    listBeans2.clear();
                }
                listBeans2.addAll(data.getData().getLists());
                adapter2.notifyDataSetChanged();
            }
        });
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageRvAdapter(getContext(), R.layout.item_rv_message, listBeans, 0);
        recyclerView.setAdapter(adapter);
    }

    private void initRv2() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the same layout as the system list; only the last argument differs, 1 here and 0 in
        // initRv.
        adapter2 = new MessageRvAdapter(getContext(), R.layout.item_rv_message, listBeans2, 1);
        recyclerView2.setAdapter(adapter2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset before getMessage, so the request asks for page 1 and its reply clears the
        // old list.
        page = 1;
        getAd("driver_recom1");
        getAd("driver_recom2");
        getSystemMessage();
        getMessage();
        // The spinner stops as soon as the requests are sent, not when their replies arrive.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page of user messages. The load-more spinner is stopped immediately.
        page++;
        getMessage();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground; getSystemMessage clears the list
        // before adding, so repeated calls don't duplicate entries.
        getSystemMessage();
    }
}
