/*
 * Binds RegistActivity's input views: et_phone, et_password, et_password1, et_code, et_email, the
 * tv_code text view and the cb_reargu check box. It sends taps on tv_regist, tv_getcode,
 * tv_argument, tv_privateext and iv_back to regist, getcode, argument, privateext and back. None
 * of the five click views is also a field, so each is kept privately for unbind. unbind nulls the
 * seven fields, removes the five listeners and clears target, after which another call throws
 * IllegalStateException.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Five stored click views, one for each listener; unbind is their only user.
   */
  private View view2131296649;

  private View view2131296631;

  private View view2131296610;

  private View view2131296645;

  private View view2131296386;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // With no root given, the lookups search the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its type does not match, so every field is set
    // once the constructor returns.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_code is bound as a plain field with no listener; get-code taps go to the separate
    // tv_getcode view, which the activity does not keep.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // Throws at bind time if cb_reargu is missing or is not a CheckBox.
    target.cb_reargu = Utils.findRequiredViewAsType(source, R.id.cb_reargu, "field 'cb_reargu'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'regist'");
    view2131296649 = view;
    // Debounced, so a quick double tap does not call regist twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    // Only the click is bound for tv_getcode; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'getcode'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode();
      }
    });
    // tv_argument and tv_privateext each call their own method, argument and privateext.
    view = Utils.findRequiredView(source, R.id.tv_argument, "method 'argument'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.argument();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privateext, "method 'privateext'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateext();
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
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check instead of
    // touching them.
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.et_password1 = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_email = null;
    target.cb_reargu = null;

    // The listeners capture target, so setting each one to null before dropping its view releases
    // the activity.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
