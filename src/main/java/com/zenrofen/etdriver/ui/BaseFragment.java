package com.zenrofen.etdriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenrofen.etdriver.network.base.ApiResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: the same API, toast and loading helpers as BaseActivity.
 * Subclasses inflate and bind their own views.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    // requests still running when the view is destroyed are dropped
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;

    public <T> T initApi(Class<T> service) {
        return BaseActivity.createApi(service);
    }

    public <T extends ApiResult> void addObserver(Observable<T> observable, NetworkObserver<T> observer) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    public void showToast(String msg) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // may be called from any thread, any number of times
    public void showLoading() {
        mainHandler.post(() -> {
            if (getContext() == null || getView() == null) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = BaseActivity.createLoadingDialog(getContext());
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        mainHandler.post(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        mainHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Reply handler: onSuccess runs only for code 200; another code toasts msg, a failed request
     * a short notice. The loading indicator (if wanted) shows at the start and hides at the end.
     */
    public abstract class NetworkObserver<T extends ApiResult> extends Subscriber<T> {
        private final boolean showLoading;

        public NetworkObserver() {
            this(true);
        }

        public NetworkObserver(boolean showLoading) {
            this.showLoading = showLoading;
        }

        public abstract void onSuccess(T result);

        @Override
        public void onStart() {
            if (showLoading) {
                showLoading();
            }
        }

        @Override
        public void onNext(T result) {
            if (result.getCode() == 200) {
                onSuccess(result);
            } else {
                showToast(result.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "request failed", e);
            end();
            showToast("网络异常，请稍后重试");
        }

        @Override
        public void onCompleted() {
            end();
        }

        private void end() {
            if (showLoading) {
                hideLoading();
            }
        }
    }
}
