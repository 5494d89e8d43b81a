/*
 * Binds NewsDetailActivity's tv_title, webview and tv_baoming, and sends taps on tv_baoming and
 * iv_back to baoming and back. Both clickable views are kept in private fields so unbind can
 * remove their listeners. unbind also nulls the three bound fields and clears target, which makes
 * a second call throw IllegalStateException.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * This field and the next exist only so unbind can detach the two listeners.
   */
  private View view2131296606;

  private View view2131296386;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // With no root given, the lookups search the window's decor view, so the layout must be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Throws at bind time if webview is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // tv_baoming is both a field and a click target, so it is found once and then cast; the cast
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_baoming, "field 'tv_baoming' and method 'baoming'");
    target.tv_baoming = Utils.castView(view, R.id.tv_baoming, "field 'tv_baoming'", TextView.class);
    view2131296606 = view;
    // Debounced, so a quick double tap does not start EnrollActivity twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baoming();
      }
    });
    // iv_back has no field in the activity; only its click is bound.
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
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above.
    this.target = null;

    target.tv_title = null;
    target.webview = null;
    target.tv_baoming = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
