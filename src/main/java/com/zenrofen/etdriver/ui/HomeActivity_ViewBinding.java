/*
 * Connects HomeActivity to its views: the constructor finds each bound view under a root, assigns
 * it to the activity's fields and attaches debouncing click listeners that call loginOut and auth,
 * and unbind undoes all of it. The two View fields keep the clicked views so unbind can detach
 * their listeners after the activity's fields are cleared.
 */
package com.zenrofen.etdriver.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View view7f09038d;
    private View view7f090355;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the view is missing, ButterKnife fails here with the quoted
        // description instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'loginOutTv' and method 'loginOut'");
        target.loginOutTv = Utils.castView(view, R.id.tv_login_out, "field 'loginOutTv'", TextView.class);
        view7f09038d = view;
        // The debouncing listener keeps a rapid double tap from running loginOut twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginOut();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_question, "field 'questionRecyclerView'", RecyclerView.class);
        target.newMsgLl = Utils.findRequiredViewAsType(source, R.id.ll_new_msg, "field 'newMsgLl'", LinearLayout.class);
        target.newMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'newMsgTv'", TextView.class);
        // tv_auth has no field; it is looked up only to attach the auth click.
        view = Utils.findRequiredView(source, R.id.tv_auth, "method 'auth'");
        view7f090355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.auth();
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginOutTv = null;
        target.recyclerView = null;
        target.questionRecyclerView = null;
        target.newMsgLl = null;
        target.newMsgTv = null;

        view7f09038d.setOnClickListener(null);
        view7f09038d = null;
        view7f090355.setOnClickListener(null);
        view7f090355 = null;
    }
}
