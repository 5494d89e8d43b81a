/*
 * Connects BindEmailActivity to its layout. The constructor looks up the two edit texts into the
 * activity's fields and attaches listeners that call commit and back. unbind reverses all of this
 * and may run once only: it clears target, so a second call throws IllegalStateException.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  /**
   * Kept only so unbind can detach the commit listener; view2131296386 does the same for the back
   * view.
   */
  private View view2131296617;

  private View view2131296386;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // With no root given, the lookups search the window's whole decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so a layout mismatch fails here
    // at bind time and not later.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view2131296617 = view;
    // The debouncing listener drops quick repeated taps, which limits duplicate bind requests from
    // one burst of clicks.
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
    BindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind fail at the check above.
    this.target = null;

    target.et_email = null;
    target.et_password = null;

    // The anonymous listeners capture the final target, so removing them releases the activity
    // from these views.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
