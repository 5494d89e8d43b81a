/*
 * Connects SendCommentActivity to its layout: it assigns the et_comment field and wires the send
 * and back views to the activity's send and iv_back methods. It keeps those clicked views so
 * unbind can detach them. The one-argument constructor binds against the window's decor view, so
 * the content view must already be set when it runs.
 */
package com.sms.nationpartbuild.activity.communication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class SendCommentActivity_ViewBinding implements Unbinder {
    private SendCommentActivity target;

    private View view2131296651;
    private View view2131296386;

    @UiThread
    public SendCommentActivity_ViewBinding(SendCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendCommentActivity_ViewBinding(final SendCommentActivity target, View source) {
        this.target = target;

        View view;
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
        view2131296651 = view;
        // The debouncing listener filters rapid repeated clicks, which limits duplicate
        // submissions from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendCommentActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_comment = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listener classes.
        view2131296651.setOnClickListener(null);
        view2131296651 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
