/*
 * Binds CancelTwoActivity's back icon, checkbox, OK button and three notice texts to its fields,
 * and unbind clears all six. It takes the window decor view as the root unless another root is
 * given.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class CancelTwoActivity_ViewBinding implements Unbinder {
    private CancelTwoActivity target;

    /**
     * Searching from the decor view covers the whole activity window.
     */
    public CancelTwoActivity_ViewBinding(CancelTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancelTwoActivity_ViewBinding(CancelTwoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so all six views
        // must exist in the layout.
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", ImageView.class);
        target.mSelectCb = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mSelectCb'", CheckBox.class);
        target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mOkBtn'", Button.class);
        target.mText1Tv = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mText1Tv'", TextView.class);
        target.mText2Tv = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mText2Tv'", TextView.class);
        target.mText3Tv = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'mText3Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        CancelTwoActivity target = this.target;
        // unbind clears target before nulling the fields, so a repeated call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mSelectCb = null;
        target.mOkBtn = null;
        target.mText1Tv = null;
        target.mText2Tv = null;
        target.mText3Tv = null;
    }
}
