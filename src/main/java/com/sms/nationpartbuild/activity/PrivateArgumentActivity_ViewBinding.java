/*
 * Connects PrivateArgumentActivity's back button to its back method through a debouncing click
 * listener, finding it under the window's decor view when no root is given. unbind removes that
 * listener and clears the target, and a second call throws because the target is already null.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class PrivateArgumentActivity_ViewBinding implements Unbinder {
  private PrivateArgumentActivity target;

  private View view2131296386;

  @UiThread
  public PrivateArgumentActivity_ViewBinding(PrivateArgumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateArgumentActivity_ViewBinding(final PrivateArgumentActivity target, View source) {
    this.target = target;

    View view;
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
    // The target is checked and cleared directly on the field here, so the null check is what
    // makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
