/*
 * Gives the app's fragments a shared request pipeline and screen feedback. addObserver runs a
 * request on the IO scheduler, delivers its reply on the main thread to a NetworkObserver, and
 * keeps the subscription in one composite. NetworkObserver hands ReplyObserver this fragment as
 * its Screen, so replies toast and show or hide the loading dialog through it; the dialog is built
 * on first use. onDestroyView cancels the requests, drops queued dialog posts and dismisses the
 * dialog, leaving the fragment ready for a new view.
 */
package com.zenrofen.etdriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenrofen.etdriver.network.base.ApiResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: the same API, toast and loading helpers as BaseActivity.
 * Subclasses inflate and bind their own views.
 */
public class BaseFragment extends Fragment implements ReplyObserver.Screen {
    /**
     * Taken from the runtime class, so logs name the concrete subclass; NetworkObserver passes it
     * on as its log tag.
     */
    protected final String TAG = getClass().getSimpleName();

    // requests still running when the view is destroyed are dropped
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The loading methods post here, so the dialog is only touched on the main thread whatever
     * thread calls them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;

    public <T> T initApi(Class<T> service) {
        return BaseActivity.createApi(service);
    }

    public <T extends ApiResult> void addObserver(Observable<T> observable, NetworkObserver<T> observer) {
        // observeOn(mainThread) lets each observer's onSuccess touch views directly.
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
            // Checked when the post runs, not when it is queued, because the view may be gone by
            // then.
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
        // clear, unlike unsubscribe, leaves the composite usable, so requests added for a later
        // view still run.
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

    /** Handles a reply of this screen's requests, as ReplyObserver says. */
    public abstract class NetworkObserver<T extends ApiResult> extends ReplyObserver<T> {
        public NetworkObserver() {
            this(true);
        }

        public NetworkObserver(boolean showLoading) {
            super(BaseFragment.this, TAG, showLoading);
        }
    }
}
