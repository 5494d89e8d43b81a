/*
 * Connects PartBuildCommunicationFragment's view fields to views found by id in a source view.
 * Taps on four of those views are routed to the fragment's publishcircle, login, quanbu and
 * guanzhu methods. The constructor does all lookups and listener wiring. unbind reverses it by
 * nulling each field and detaching the four listeners, and may be called only once.
 */
package com.sms.nationpartbuild.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class PartBuildCommunicationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private PartBuildCommunicationFragment target;

  /**
   * Kept only so unbind can remove the click listener from tv_public; the three similar fields
   * below do the same for tv_log, ll_quanbu and ll_guanzhu.
   */
  private View view2131296646;

  private View view2131296639;

  private View view2131296447;

  private View view2131296429;

  @UiThread
  public PartBuildCommunicationFragment_ViewBinding(final PartBuildCommunicationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView then fails if the view
    // found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tv_public' and method 'publishcircle'");
    target.tv_public = Utils.castView(view, R.id.tv_public, "field 'tv_public'", TextView.class);
    view2131296646 = view;
    // The debouncing listener filters out rapid repeat taps before calling publishcircle; the
    // three listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishcircle();
      }
    });
    target.fl_content1 = Utils.findRequiredViewAsType(source, R.id.fl_content1, "field 'fl_content1'", FrameLayout.class);
    target.fl_content2 = Utils.findRequiredViewAsType(source, R.id.fl_content2, "field 'fl_content2'", FrameLayout.class);
    target.ll_havalog = Utils.findRequiredViewAsType(source, R.id.ll_havalog, "field 'll_havalog'", LinearLayout.class);
    target.ll_nolog = Utils.findRequiredViewAsType(source, R.id.ll_nolog, "field 'll_nolog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tv_log' and method 'login'");
    target.tv_log = Utils.castView(view, R.id.tv_log, "field 'tv_log'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quanbu, "field 'll_quanbu' and method 'quanbu'");
    target.ll_quanbu = Utils.castView(view, R.id.ll_quanbu, "field 'll_quanbu'", LinearLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quanbu();
      }
    });
    target.tv_quanbu = Utils.findRequiredViewAsType(source, R.id.tv_quanbu, "field 'tv_quanbu'", TextView.class);
    // v_quanbu and v_guanzhu are bound as plain View, so no type cast is checked for them.
    target.v_quanbu = Utils.findRequiredView(source, R.id.v_quanbu, "field 'v_quanbu'");
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'll_guanzhu' and method 'guanzhu'");
    target.ll_guanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guanzhu();
      }
    });
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.v_guanzhu = Utils.findRequiredView(source, R.id.v_guanzhu, "field 'v_guanzhu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PartBuildCommunicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind hits the check above.
    this.target = null;

    target.tv_public = null;
    target.fl_content1 = null;
    target.fl_content2 = null;
    target.ll_havalog = null;
    target.ll_nolog = null;
    target.tv_log = null;
    target.ll_quanbu = null;
    target.tv_quanbu = null;
    target.v_quanbu = null;
    target.ll_guanzhu = null;
    target.tv_guanzhu = null;
    target.v_guanzhu = null;

    // Detaching each listener drops its reference to the fragment, so these views no longer reach
    // the fragment after unbind.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
