/*
 * Lists the driver's orders from orderComplete and lets the driver call or message a row's
 * passenger, or open the order's details. onCreateView finds the RecyclerView, reads the stored
 * driver phone, builds the adapter over the shared orderBeans list and loads page 1. Calls go
 * through a private number. When an order has none, bindPhone is posted with the passenger and
 * driver phones and the returned number is dialed; otherwise the stored number is dialed. message
 * opens a private RongIM chat with the passenger.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.OrderBean;
import com.zenrofen.etdriver.network.bean.SafePhoneBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.activity.OrderDetailsActivity;
import com.zenrofen.etdriver.ui.adapter.MyOrderRvAdapter;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MyOrderFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * The page sent to orderComplete. A reply for page 1 clears orderBeans before the new rows are
     * added.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, and every row callback looks up its order here by adapter
     * position.
     */
    private List<OrderBean> orderBeans = new ArrayList<>();
    private MyOrderRvAdapter adapter;

    private String phone;
    private IBaseApi iBaseApi;

    public static MyOrderFragment newInstance() {
        Bundle args = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_order, container, false);
        recyclerView = root.findViewById(R.id.recycler_view);
        iBaseApi = initApi(IBaseApi.class);
        // The driver's own phone is read once here. It is sent as driver_phone.
        phone = SharedPreferencesHelp.getInstance(getContext()).getUser().getPhone();
        initAdapter();
        getList();
        return root;

    }

    private void getList() {
        addObserver(iBaseApi.orderComplete(2, 0, page), new NetworkObserver<ApiResult<List<OrderBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<OrderBean>> data) {
                if (page == 1) {
                    orderBeans.clear();
                }
                // data.getData() is this page's list of orders, and it is appended as it is.
                orderBeans.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderRvAdapter(getContext(), R.layout.item_rv_my_order, orderBeans);
        recyclerView.setAdapter(adapter);
        // Each row button reports its adapter position, and the handler reads the order at that
        // index.
        adapter.setOnOrderListener(new MyOrderRvAdapter.OnOrderListener() {

            @Override
            public void cuikuan(final int position) {
                if (orderBeans.get(position).getPrivate_number().isEmpty()) {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("user_phone", orderBeans.get(position).getPhone())
                            .addFormDataPart("driver_phone", phone);
                    addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver<ApiResult<SafePhoneBean>>() {
                        @Override
                        public void onSuccess(ApiResult<SafePhoneBean> data) {
                            // The new number is stored on the order, so a later cuikuan on the
                            // same row dials it directly without binding again.
                            orderBeans.get(position).setPrivate_number(data.getData().getPriver_number());
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + data.getData().getPriver_number()));
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + orderBeans.get(position).getPrivate_number()));
                    startActivity(intent);
                }
            }

            @Override
            public void call(int position) {
                String privateNumber = orderBeans.get(position).getPrivate_number();
                if (privateNumber.isEmpty()) {
                    String phone = SharedPreferencesHelp.getInstance(getContext()).getUser().getPhone();
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("user_phone", orderBeans.get(position).getPhone())
                            .addFormDataPart("driver_phone", phone);
                    addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver<ApiResult<SafePhoneBean>>() {
                        @Override
                        public void onSuccess(ApiResult<SafePhoneBean> data) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + data.getData().getPriver_number()));
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + privateNumber));
                    startActivity(intent);
                }
            }

            @Override
            public void message(int position) {
                // The conversation target is "u" followed by the passenger's user id, so a user id
                // of 42 gives "u42".
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = "u" + orderBeans.get(position).getUser_id();
                // The title is the passenger's phone from index 7 on. For an 11-digit number such
                // as 13800001234 that is "1234". The phone must have at least 7 characters.
                String title = "尾号" + orderBeans.get(position).getPhone().substring(7);
                RongIM.getInstance().startConversation(getContext(), conversationType, targetId, title);
            }
        });
        // A row tap opens the order's details, and returning false leaves long presses unconsumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The order's order_sn is passed as an extra to OrderDetailsActivity.
                startActivity(new Intent(getContext(), OrderDetailsActivity.class).putExtra("order_sn", orderBeans.get(position).getOrder_sn()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
