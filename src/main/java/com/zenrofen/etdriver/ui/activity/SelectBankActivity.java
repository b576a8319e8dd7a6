/*
 * Lists the driver's bank cards and lets them add one or go back. onCreate binds views, creates
 * the API client and sets click handlers, then loads cards. The load callback shows the
 * RecyclerView and builds the adapter only when the list is non-empty. Adding a card starts
 * AddBankActivity with request 1024, and any return for that code reloads the list. Tapping a card
 * or back finishes the screen, and back also sets result 1025 with the launching intent.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.BankInfoBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.adapter.SelectBankAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity {

    private IBaseApi mIBaseApi;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bank)
    LinearLayout addBankLayout;
    @BindView(R.id.ll_back)
    LinearLayout backLayout;
    @BindView(R.id.tv_rule)
    TextView ruleTv;

    /**
     * Each successful load replaces this list; results are never appended to it.
     */
    private List<BankInfoBean> mBankInfoBeanList = new ArrayList<>();

    private SelectBankAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        mIBaseApi = initApi(IBaseApi.class);
        initListener();
        getBankInfo();
    }

    private void getBankInfo(){
        addObserver(mIBaseApi.bankCardInfo(), new NetworkObserver<ApiResult<List<BankInfoBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<BankInfoBean>> infoBeanApiResult) {
                mBankInfoBeanList = infoBeanApiResult.getData();
                // An empty list hides the RecyclerView. A non-empty one gets a new adapter on
                // every load, so a reload after adding a card rebuilds all rows.
                if (mBankInfoBeanList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    initAdapter();
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectBankAdapter(this, R.layout.item_select_item, mBankInfoBeanList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SelectBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
    }

    private void initListener() {
        addBankLayout.setOnClickListener((v) -> {
            startActivityForResult(new Intent(SelectBankActivity.this, AddBankActivity.class), 1024);
        });
        backLayout.setOnClickListener((v) -> {
            setResult(1025, getIntent());
            finish();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode came back, so cancelling the add screen still refetches the
        // cards.
        if (requestCode == 1024) {
            getBankInfo();
        }
    }

}
