// Stand-in for AgentWeb's DefaultWebClient: keeps web links in the WebView and hands other schemes to other apps.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    /** How a link for another app is opened. */
    public enum OpenOtherPageWays {
        ASK
    }

    private final boolean intercept;

    DefaultWebClient(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final Uri uri = request.getUrl();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (!intercept || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        // ASK: the user decides whether another app may open the link.
        new AlertDialog.Builder(view.getContext())
                .setMessage("是否打开其他应用？")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", (d, which) -> {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .show();
        return true;
    }
}
