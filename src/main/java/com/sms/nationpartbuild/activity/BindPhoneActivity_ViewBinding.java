/*
 * Wires BindPhoneActivity to its layout. Three edit texts and tv_getcode are looked up into the
 * activity's fields, and click listeners route taps to getcode, commit and back. unbind nulls
 * those fields, detaches the three listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Holds the get-code view for unbind; it is the same object stored in target.tv_getcode.
   */
  private View view2131296631;

  /**
   * This field and the next keep the commit and back views only so their listeners can be removed.
   */
  private View view2131296617;

  private View view2131296386;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the whole decor view, so the content layout must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // Looked up once and used for both the field and the listener; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getcode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131296631 = view;
    // Debounced, so rapid taps do not each call getcode; later taps are held back by the
    // activity's waittime guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check and never reaches
    // them.
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_getcode = null;

    // The anonymous listeners capture target, so setting them to null releases the activity from
    // these views.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
