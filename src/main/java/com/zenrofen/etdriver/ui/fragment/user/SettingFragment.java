/*
 * Runs the settings screen: it fetches the user's data to show a masked phone number, and routes
 * taps on six views to other screens or to logout. getUserData runs once from onCreateView and
 * fills phoneTv when the reply arrives. Logout clears the stored user, the token and the RongIM
 * session, then starts LoginActivity in a fresh task.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.activity.AboutActivity;
import com.zenrofen.etdriver.ui.activity.CancelActivity;
import com.zenrofen.etdriver.ui.activity.LoginActivity;
import com.zenrofen.etdriver.ui.activity.ServiceActivity;
import com.zenrofen.etdriver.ui.activity.UserInfoActivity;
import com.zenrofen.etdriver.ui.activity.WebActivity;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import io.rong.imkit.RongIM;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.xieyi_ll)
    RelativeLayout llXieyiLayout;

    @BindView(R.id.tv_phone)
    TextView phoneTv;

    private IBaseApi iBaseApi;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, root);
        iBaseApi = initApi(IBaseApi.class);
        getUserData();
        return root;
    }

    private void getUserData() {
        // The phone label stays empty until this reply arrives, and initUser is the only code that
        // fills it.
        addObserver(iBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> data) {
                initUser(data.getData());
            }
        });
    }

    private void initUser(UserBean userBean) {
        // Keeps the first three characters and everything from index 7 on, so 13800001234 becomes
        // 138****1234. The phone must have at least 7 characters, or substring throws.
        phoneTv.setText(userBean.getPhone().substring(0, 3) + "****" + userBean.getPhone().substring(7));
    }

    /**
     * One handler serves all six ids and dispatches on view.getId(). An id not listed here falls
     * through with no action.
     */
    @OnClick({R.id.rl_user_info, R.id.xieyi_ll, R.id.rl_about, R.id.rl_cancel, R.id.rl_service, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.xieyi_ll:
                //协议
                Intent xieYi = new Intent(getContext(), WebActivity.class);
                // The page address is built by appending code=driver_agreement straight onto
                // Constant.WEB_URL, with no separator added here.
                xieYi.putExtra("url", Constant.WEB_URL + "code=driver_agreement");
                xieYi.putExtra("title", "隐私协议");
                startActivity(xieYi);
                break;
            case R.id.rl_about:
                //关于我们
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_cancel:
                startActivity(new Intent(getContext(), CancelActivity.class));
                break;
            case R.id.rl_service:
                //在线客服
                startActivity(new Intent(getContext(), ServiceActivity.class));
                break;
            case R.id.tv_login_out:
                //退出登录
                SharedPreferencesHelp.getInstance(getContext()).putUser(null);
                Constant.token = "";
                RongIM.getInstance().logout();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // pressing Back from the login screen cannot return to the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }


}
