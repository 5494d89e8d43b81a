/*
 * Connects LoginActivity to its layout. The constructor looks up the two text fields and six
 * clickable views under the given root and assigns the fields. It then attaches a click listener
 * to each view that forwards to the matching handler on the activity. The view fields keep those
 * views so unbind can detach the listeners again. unbind works once; a second call throws.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296639;

  private View view2131296446;

  private View view2131296458;

  private View view2131296629;

  private View view2131296649;

  private View view2131296386;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or of another type, and the quoted text names
    // the field in that error.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "method 'accountlog'");
    view2131296639 = view;
    // The debouncing listener drops extra clicks that come in right after one is handled, so a
    // quick double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountlog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqlog, "method 'qqlog'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqlog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixinlog, "method 'weixinlog'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinlog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpassword, "method 'findpassword'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findpassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'regist'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field first makes any second unbind hit the
    // null check and throw.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password = null;

    // Each listener is removed and each reference dropped so the binding no longer holds the views
    // or, through the listeners, the activity.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
