package com.zenrofen.etdriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.utils.Constant;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: API calls (Retrofit + RxJava), toasts and a loading indicator.
 * Subclasses set their own layout and bind their own views.
 */
public class BaseActivity extends AppCompatActivity implements ReplyObserver.Screen {
    protected final String TAG = getClass().getSimpleName();

    // one client for the whole app; the token is read on every request
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                if (!TextUtils.isEmpty(Constant.token)) {
                    request = request.newBuilder().header("token", Constant.token).build();
                }
                return chain.proceed(request);
            })
            .build();

    // requests still running when the screen is destroyed are dropped
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Dialog loadingDialog;

    public <T> T initApi(Class<T> service) {
        return createApi(service);
    }

    // base URL read at call time, so a test may point Constant at its own server
    static <T> T createApi(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(Constant.SERVER_URL)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    public <T extends ApiResult> void addObserver(Observable<T> observable, NetworkObserver<T> observer) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // may be called from any thread, any number of times
    public void showLoading() {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    // a spinner without frame or title
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    // white status bar with dark icons (certification screens)
    public void initBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Handles a reply of this screen's requests, as ReplyObserver says. */
    public abstract class NetworkObserver<T extends ApiResult> extends ReplyObserver<T> {
        public NetworkObserver() {
            this(true);
        }

        public NetworkObserver(boolean showLoading) {
            super(BaseActivity.this, TAG, showLoading);
        }
    }
}
