/*
 * Binds OtherInfoActivity's iv_touxiang image and tv_name and tv_phone text views, and sends taps
 * on rl_bindphone and iv_back to bindphone and back. The bound fields are display views only; the
 * clickable views are kept privately for unbind. unbind nulls the fields, removes both listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  /**
   * This field and the next hold the two clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131296520;

  private View view2131296386;

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherInfoActivity_ViewBinding(final OtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each of these three lookups throws if its id is missing or the view has the wrong type.
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // rl_bindphone has no field in the activity; only its tap is wired, and it calls bindphone.
    view = Utils.findRequiredView(source, R.id.rl_bindphone, "method 'bindphone'");
    view2131296520 = view;
    // Debounced, so rapid taps do not each call bindphone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindphone();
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
    OtherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws at the check above.
    this.target = null;

    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_phone = null;

    // The listeners capture target, so setting them to null releases the activity.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
