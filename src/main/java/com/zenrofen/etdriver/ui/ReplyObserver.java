package com.zenrofen.etdriver.ui;

import android.util.Log;

import com.zenrofen.etdriver.network.base.ApiResult;

import rx.Subscriber;

/**
 * Reply handler shared by BaseActivity's and BaseFragment's NetworkObserver: onSuccess runs only
 * for code 200; another code toasts msg, a failed request a short notice. The loading indicator
 * (if wanted) shows at the start and hides at the end.
 */
abstract class ReplyObserver<T extends ApiResult> extends Subscriber<T> {
    interface Screen {
        void showToast(String msg);

        void showLoading();

        void hideLoading();
    }

    private final Screen screen;
    private final String tag;
    private final boolean showLoading;

    ReplyObserver(Screen screen, String tag, boolean showLoading) {
        this.screen = screen;
        this.tag = tag;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T result);

    @Override
    public void onStart() {
        if (showLoading) {
            screen.showLoading();
        }
    }

    @Override
    public void onNext(T result) {
        if (result.getCode() == 200) {
            onSuccess(result);
        } else {
            screen.showToast(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(tag, "request failed", e);
        end();
        screen.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onCompleted() {
        end();
    }

    private void end() {
        if (showLoading) {
            screen.hideLoading();
        }
    }
}
