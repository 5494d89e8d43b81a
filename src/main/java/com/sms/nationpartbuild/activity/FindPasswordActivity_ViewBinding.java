/*
 * Binds FindPasswordActivity's et_phone, et_code and tv_code, and sends taps on tv_code, tv_next
 * and back to getcode, next and back. The three views with listeners are kept in private fields so
 * that unbind can detach them. unbind also nulls the bound fields and clears target, so a second
 * call throws IllegalStateException.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * One field per clickable view, each used only by unbind.
   */
  private View view2131296620;

  private View view2131296640;

  private View view2131296300;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // With no root given, the whole decor view is searched, so the content layout must be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_code is both a field and a click target, so it is found once and then cast to TextView;
    // the cast throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getcode'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    view2131296620 = view;
    // Debounced, so a burst of taps on tv_code does not call getcode many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode();
      }
    });
    // tv_next has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296300 = view;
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
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws at the check above.
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;

    // The listeners capture target, so removing them releases the activity from these views.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
