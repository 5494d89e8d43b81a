/*
 * Binds the views of a MyCommunicationActivity layout to the activity's fields and sends taps on
 * the back button to its iv_back method, using Butter Knife's lookup helpers. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor does the lookups.
 * unbind reverses this: it clears the fields, detaches the click listener and throws if called
 * again.
 */
package com.sms.nationpartbuild.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.views.SuperSwipeRefreshLayout;

public class MyCommunicationActivity_ViewBinding implements Unbinder {
  private MyCommunicationActivity target;

  /**
   * Keeps the back button so that unbind can still detach its listener after the activity fields
   * are cleared.
   */
  private View view2131296386;

  @UiThread
  public MyCommunicationActivity_ViewBinding(MyCommunicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunicationActivity_ViewBinding(final MyCommunicationActivity target, View source) {
    this.target = target;

    View view;
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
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
    MyCommunicationActivity target = this.target;
    // A second call finds target already null and throws, so unbind must not run more than once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no = null;
    target.swipeRefreshLayout = null;
    target.rcv = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
