/*
 * Shows a list of complaint records and opens a detail screen for the one tapped. onCreateView
 * inflates the layout, binds the adapter to the shared touSuBeans list, then requests page 1 of
 * the list. The network callback fills that same list and tells the adapter to redraw, so the list
 * object must never be replaced, only cleared and refilled. A tap reads the record at the tapped
 * position and passes its id and order number to TouSuDetailsActivity.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.TouSuBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.activity.TouSuDetailsActivity;
import com.zenrofen.etdriver.ui.adapter.TouSuRvAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TouSuFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private IBaseApi iBaseApi;
    /**
     * Owned by this fragment but handed to the adapter by reference, so both see every clear and
     * addAll done here.
     */
    private List<TouSuBean> touSuBeans = new ArrayList<>();
    private TouSuRvAdapter adapter;
    /**
     * Page number sent with each request; when it is 1, the list is emptied before the results are
     * appended.
     */
    private int page = 1;

    public static TouSuFragment newInstance() {
        Bundle args = new Bundle();
        TouSuFragment fragment = new TouSuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);

        // The adapter must exist before getList runs, because onSuccess calls
        // adapter.notifyDataSetChanged.
        initAdapter();

        iBaseApi = initApi(IBaseApi.class);
        getList();
        return view;
    }

    private void getList() {
        addObserver(iBaseApi.complaintLists(page), new NetworkObserver<ApiResult<List<TouSuBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<TouSuBean>> result) {

                // On the first page old rows are dropped so a reload shows no duplicates; later
                // pages would append.
                if (page == 1) {
                    touSuBeans.clear();
                }

                touSuBeans.addAll(result.getData());

                adapter.notifyDataSetChanged();

            }
        });
    }

    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TouSuRvAdapter(getContext(), R.layout.item_rv_tousu, touSuBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), TouSuDetailsActivity.class);
                // The position indexes touSuBeans directly, which works because the adapter was
                // built over this same list.
                intent.putExtra("id", touSuBeans.get(position).getId());
                intent.putExtra("order_sn", touSuBeans.get(position).getOrder().getOrder_sn());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled, so they fall through to default
                // handling.
                return false;
            }
        });
    }
}
