/*
 * Binds five EditText fields of EnrollActivity: et_company, et_position, et_name, et_phone and
 * et_detail. It also sends taps on the back and tv_commit views to back and commit. unbind sets
 * each field to null and detaches both listeners; because it clears target first, a second call
 * throws IllegalStateException.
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

public class EnrollActivity_ViewBinding implements Unbinder {
  private EnrollActivity target;

  /**
   * These two fields keep the clickable views only so unbind can detach their listeners.
   */
  private View view2131296300;

  private View view2131296622;

  @UiThread
  public EnrollActivity_ViewBinding(EnrollActivity target) {
    // Searches the whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollActivity_ViewBinding(final EnrollActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so all five fields are
    // set once the constructor returns.
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    // The back view here has the id back, and its tap goes to target.back.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view2131296622 = view;
    // Debounced, so a quick double tap on tv_commit does not send two separate commit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets a repeated unbind fail at the check instead.
    this.target = null;

    target.et_company = null;
    target.et_position = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_detail = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
