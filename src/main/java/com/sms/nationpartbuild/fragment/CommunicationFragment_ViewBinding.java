/*
 * Binds the fields of a CommunicationFragment to views found inside the given source view, and
 * sends clicks on tv_approve to the fragment's rezheng method. tv_approve is looked up once as a
 * plain View, then cast for the field and kept for the listener. unbind clears every bound field
 * and detaches that listener, and throws if the binding was already cleared.
 */
package com.sms.nationpartbuild.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.views.SuperSwipeRefreshLayout;

public class CommunicationFragment_ViewBinding implements Unbinder {
  private CommunicationFragment target;

  private View view2131296613;

  @UiThread
  public CommunicationFragment_ViewBinding(final CommunicationFragment target, View source) {
    this.target = target;

    View view;
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.ll_noapprove = Utils.findRequiredViewAsType(source, R.id.ll_noapprove, "field 'll_noapprove'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    // The description names both the field and the method, so one error message covers both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tv_approve' and method 'rezheng'");
    target.tv_approve = Utils.castView(view, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rezheng();
      }
    });
    target.tv_renzheng_state = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_state, "field 'tv_renzheng_state'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.iv_renzheng_state = Utils.findRequiredViewAsType(source, R.id.iv_renzheng_state, "field 'iv_renzheng_state'", ImageView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.ll_no = null;
    target.ll_noapprove = null;
    target.swipeRefreshLayout = null;
    target.tv_approve = null;
    target.tv_renzheng_state = null;
    target.tv_name = null;
    target.iv_touxiang = null;
    target.iv_renzheng_state = null;
    target.rcv = null;

    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
