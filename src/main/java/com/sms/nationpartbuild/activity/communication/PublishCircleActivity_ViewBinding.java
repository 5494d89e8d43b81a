/*
 * Butter Knife binder for PublishCircleActivity. The constructor looks up the required views by
 * id, stores them in the activity's fields and attaches click listeners that call the activity's
 * handler methods. unbind reverses this by clearing the fields and detaching the listeners, so the
 * views no longer call back into the activity. Both steps must run on the UI thread.
 */
package com.sms.nationpartbuild.activity.communication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PublishCircleActivity_ViewBinding implements Unbinder {
    private PublishCircleActivity target;

    /**
     * Keep the clickable views so unbind can detach their listeners, since not every one has a
     * field on the target.
     */
    private View view2131296411;
    private View view2131296388;
    private View view2131296386;
    private View view2131296646;

    @UiThread
    public PublishCircleActivity_ViewBinding(PublishCircleActivity target) {
        // Uses the window's decor view as the root, so every id must exist in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishCircleActivity_ViewBinding(final PublishCircleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing, instead of
        // leaving a field null.
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'iv_video'");
        target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
        view2131296411 = view;
        // The debouncing listener ignores repeat taps that arrive before the main thread handles
        // the first, so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_video();
            }
        });
        target.rcv_file = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcv_file'", RecyclerView.class);
        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", JCVideoPlayerStandard.class);
        target.rl_selectvideo = Utils.findRequiredViewAsType(source, R.id.rl_selectvideo, "field 'rl_selectvideo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_delete();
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
        view = Utils.findRequiredView(source, R.id.tv_public, "method 'sendcircle'");
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendcircle();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishCircleActivity target = this.target;
        // A second call fails here, because the target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_text = null;
        target.iv_video = null;
        target.rcv_file = null;
        target.video_view = null;
        target.rl_selectvideo = null;
        target.iv_delete = null;

        // Detaching listeners breaks the link from the views back to the activity.
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
    }
}
