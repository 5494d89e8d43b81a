/*
 * Connects PublicArticleActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's matching field, and attaches click listeners that call publis and back;
 * unbind reverses all of it. findRequiredViewAsType throws if a view is absent or of another type,
 * so the layout must contain every listed id. The two clickable views are kept in fields so unbind
 * can detach their listeners.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class PublicArticleActivity_ViewBinding implements Unbinder {
  private PublicArticleActivity target;

  private View publisView;

  private View backView;

  @UiThread
  public PublicArticleActivity_ViewBinding(PublicArticleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicArticleActivity_ViewBinding(final PublicArticleActivity target, View source) {
    this.target = target;

    View view;
    target.sp_channel = Utils.findRequiredViewAsType(source, R.id.sp_channel, "field 'sp_channel'", Spinner.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_jianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'et_jianjie'", EditText.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_sorce = Utils.findRequiredViewAsType(source, R.id.et_sorce, "field 'et_sorce'", EditText.class);
    target.tv_sorce = Utils.findRequiredViewAsType(source, R.id.tv_sorce, "field 'tv_sorce'", TextView.class);
    target.et_author = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'et_author'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_public, "method 'publis'");
    publisView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publis();
      }
    });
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
    PublicArticleActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbound.
    target.sp_channel = null;
    target.et_title = null;
    target.tv_title = null;
    target.et_jianjie = null;
    target.tv_jianjie = null;
    target.et_content = null;
    target.tv_content = null;
    target.et_sorce = null;
    target.tv_sorce = null;
    target.et_author = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    publisView.setOnClickListener(null);
    publisView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
