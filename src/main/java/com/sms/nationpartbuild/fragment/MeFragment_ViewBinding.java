/*
 * Binds MeFragment's view fields to views in its layout and wires click listeners to its handler
 * methods, then releases both in unbind. The constructor looks up each view by id, casts it to the
 * field's type, and keeps each clickable view in a field of its own so unbind can remove its
 * listener. The name text and the avatar both call log, so two views share one handler.
 */
package com.sms.nationpartbuild.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private MeFragment target;

  /**
   * Each of these fields holds one clickable view so its listener can be cleared in unbind.
   */
  private View view2131296435;

  private View view2131296665;

  private View view2131296428;

  private View view2131296433;

  private View view2131296410;

  private View view2131296449;

  private View view2131296436;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, if the id is missing from the layout or the
    // view has the wrong type.
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'logout'");
    target.ll_logout = Utils.castView(view, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    view2131296435 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled click, so rapid
    // taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'log'");
    target.tv_username = Utils.castView(view, R.id.tv_username, "field 'tv_username'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.log();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'll_edit' and method 'startEdit'");
    target.ll_edit = Utils.castView(view, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // startEdit is the only handler that receives the clicked view.
        target.startEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info' and method 'info'");
    target.ll_info = Utils.castView(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'log'");
    target.iv_touxiang = Utils.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.log();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renzheng_state, "field 'll_renzheng_state' and method 'rezheng'");
    target.ll_renzheng_state = Utils.castView(view, R.id.ll_renzheng_state, "field 'll_renzheng_state'", LinearLayout.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rezheng();
      }
    });
    target.iv_renzheng_state = Utils.findRequiredViewAsType(source, R.id.iv_renzheng_state, "field 'iv_renzheng_state'", ImageView.class);
    target.tv_renzheng_state = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_state, "field 'tv_renzheng_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mycommunication, "field 'll_mycommunication' and method 'll_mycommunication'");
    target.ll_mycommunication = Utils.castView(view, R.id.ll_mycommunication, "field 'll_mycommunication'", LinearLayout.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mycommunication();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the tv_position null check in MeFragment.logsucess relies on.
    target.tv_position = null;
    target.ll_logout = null;
    target.tv_username = null;
    target.ll_edit = null;
    target.ll_info = null;
    target.iv_touxiang = null;
    target.ll_renzheng_state = null;
    target.iv_renzheng_state = null;
    target.tv_renzheng_state = null;
    target.ll_mycommunication = null;

    // Removing each listener drops its reference to the fragment before the view field itself is
    // cleared.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
