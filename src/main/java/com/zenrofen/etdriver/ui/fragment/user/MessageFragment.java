/*
 * Shows a paged list from one of two sources, chosen by the "type" argument: 0 loads notices for
 * Constant.lat and Constant.lng, and any other value loads the user's messages. onCreateView reads
 * type before initRv because the adapter receives it, and before the first load. Refresh resets
 * page to 1 and load more increments it, and both branch on type. Each loader clears listBeans on
 * a page-1 reply and appends otherwise, then notifies the adapter that shares the list.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.adapter.MessageRvAdapter;
import com.zenrofen.etdriver.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IBaseApi iBaseApi;

    /**
     * This is the 1-based page sent to userNotice or userMessage.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so the loaders change it in place and then call
     * notifyDataSetChanged.
     */
    private List<MessageData.ListBean> listBeans = new ArrayList<>();
    private MessageRvAdapter adapter;

    /**
     * Read from the arguments in onCreateView. It falls back to 0, which means notices, when the
     * key is absent.
     */
    private int type;

    /**
     * Putting type in the arguments Bundle keeps it available when the system recreates the
     * fragment.
     */
    public static MessageFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, root);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        iBaseApi = initApi(IBaseApi.class);
        // getArguments() is set only for fragments created through newInstance. type must be read
        // here, before initRv hands it to the adapter.
        type = getArguments().getInt("type", 0);
        initRv();
        if (type == 0) {
            getNotice();
        } else {
            getMessage();
        }
        return root;
    }

    //type == 0
    private void getNotice() {
        // Notices use Constant.lat and Constant.lng as they are when the request is made, and
        // the reply is placed by the page it asked for.
        final int requestPage = page;
        addObserver(iBaseApi.userNotice(Constant.lat, Constant.lng, page), new NetworkObserver<ApiResult<MessageData>>() {
            @Override
            public void onSuccess(ApiResult<MessageData> data) {
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(data.getData().getLists());
                adapter.notifyDataSetChanged();
            }
        });
    }

    //type != 0
    private void getMessage() {
        // The page is captured just as in getNotice, so a page-1 reply still clears the list even
        // if page has changed by the time it arrives.
        final int requestPage = page;
        addObserver(iBaseApi.userMessage(page), new NetworkObserver<ApiResult<MessageData>>() {
            @Override
            public void onSuccess(ApiResult<MessageData> data) {
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(data.getData().getLists());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives type along with the shared list.
        adapter = new MessageRvAdapter(getContext(), R.layout.item_rv_message, listBeans, type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if (type == 0) {
            getNotice();
        } else {
            getMessage();
        }
        // finishRefresh runs as soon as the request is issued, not when the reply arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page. Replies for pages above 1 are appended to what is already shown.
        page++;
        if (type == 0) {
            getNotice();
        } else {
            getMessage();
        }
        refreshLayout.finishLoadMore();
    }
}
