/*
 * Connects RegistArgumentActivity's back button to its back method on construction and detaches it
 * in unbind. The lookup throws if the layout has no iv_back view. A second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class RegistArgumentActivity_ViewBinding implements Unbinder {
  private RegistArgumentActivity target;

  private View backView;

  @UiThread
  public RegistArgumentActivity_ViewBinding(RegistArgumentActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistArgumentActivity_ViewBinding(final RegistArgumentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    RegistArgumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
