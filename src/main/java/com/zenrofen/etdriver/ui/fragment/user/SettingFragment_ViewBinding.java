/*
 * Connects SettingFragment to its layout: it fills the llXieyiLayout and phoneTv fields and
 * attaches click listeners to the xieyi_ll, rl_user_info, rl_about, rl_cancel, rl_service and
 * tv_login_out views. Each clickable view is also kept in a field of this binding, which unbind()
 * needs in order to remove the listeners. unbind() also nulls the two fragment fields and throws
 * if called twice.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds SettingFragment's two fields and its six rows, all handled by onClick.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View userInfoView;

    private View xieyiLlView;

    private View aboutView;

    private View cancelView;

    private View serviceView;

    /**
     * Holds the tv_login_out view. Like the other five view fields, it exists only so unbind() can
     * clear its listener.
     */
    private View view7f09038d;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // All six rows share onClick, which switches on the id of the view passed in.
        view = Utils.findRequiredView(source, R.id.xieyi_ll, "field 'llXieyiLayout' and method 'onClick'");
        // xieyi_ll is both a bound field and a click target, so the found view is cast and stored
        // in the fragment before the listener is set.
        target.llXieyiLayout = Utils.castView(view, R.id.xieyi_ll, "field 'llXieyiLayout'", RelativeLayout.class);
        xieyiLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // phoneTv is only a field, and no listener is attached to it.
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        // Views bound only for clicks are not stored in the fragment, just in this binding's own
        // fields.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
        view7f09038d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // Clearing target right after this check means any later call fails here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llXieyiLayout = null;
        target.phoneTv = null;

        // Listeners are removed through this binding's fields. The fragment holds none of these
        // views apart from llXieyiLayout, which was nulled above.
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        xieyiLlView.setOnClickListener(null);
        xieyiLlView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        view7f09038d.setOnClickListener(null);
        view7f09038d = null;
    }
}
