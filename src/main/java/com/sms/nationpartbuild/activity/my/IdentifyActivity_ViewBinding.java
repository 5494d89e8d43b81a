/*
 * Binds an IdentifyActivity's view fields to views looked up under a root view, and wires click
 * handlers that call the activity's methods. It also undoes both steps in unbind. The constructor
 * keeps each clickable view in a private field so that unbind can detach its listener later.
 * unbind works only once, because the second call throws.
 */
package com.sms.nationpartbuild.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

public class IdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private IdentifyActivity target;

  /**
   * This field and the six like it each hold one clickable view, so that unbind can remove that
   * view's listener.
   */
  private View view2131820657;

  private View view2131820658;

  private View view2131820666;

  private View view2131820665;

  private View view2131820668;

  private View view2131820597;

  private View view2131820647;

  @UiThread
  public IdentifyActivity_ViewBinding(IdentifyActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window. The
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyActivity_ViewBinding(final IdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Each plain field is found and cast in one step. The call throws if the id is absent or the
    // view has another type.
    target.et_zhibuname = Utils.findRequiredViewAsType(source, R.id.et_zhibuname, "field 'et_zhibuname'", EditText.class);
    target.iv_renxiang = Utils.findRequiredViewAsType(source, R.id.iv_renxiang, "field 'iv_renxiang'", ImageView.class);
    target.iv_guohui = Utils.findRequiredViewAsType(source, R.id.iv_guohui, "field 'iv_guohui'", ImageView.class);
    // A view that gets both a field and a handler is found once, cast for the field, and then
    // stored for cleanup. The description text names both, for error messages.
    view = Utils.findRequiredView(source, R.id.iv_shanchu_renxiang, "field 'iv_shanchu_renxiang' and method 'deleterenxiang'");
    target.iv_shanchu_renxiang = Utils.castView(view, R.id.iv_shanchu_renxiang, "field 'iv_shanchu_renxiang'", ImageView.class);
    view2131820657 = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    // DebouncingOnClickListener shares one flag across all its instances, so a fast double tap on
    // these views runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleterenxiang();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shanchu_guohui, "field 'iv_shanchu_guohui' and method 'deleteguohui'");
    target.iv_shanchu_guohui = Utils.castView(view, R.id.iv_shanchu_guohui, "field 'iv_shanchu_guohui'", ImageView.class);
    view2131820658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteguohui();
      }
    });
    // ll_guohui triggers upphoto2, while ll_renxiang below triggers upphoto1.
    view = Utils.findRequiredView(source, R.id.ll_guohui, "field 'll_guohui' and method 'upphoto2'");
    target.ll_guohui = Utils.castView(view, R.id.ll_guohui, "field 'll_guohui'", LinearLayout.class);
    view2131820666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upphoto2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renxiang, "field 'll_renxiang' and method 'upphoto1'");
    target.ll_renxiang = Utils.castView(view, R.id.ll_renxiang, "field 'll_renxiang'", LinearLayout.class);
    view2131820665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upphoto1();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_getcode both gets a field and triggers getcode.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getcode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131820668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode();
      }
    });
    // iv_back and tv_commit_aprove only get click handlers and no field, so the target has no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivback'");
    view2131820597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_aprove, "method 'commit'");
    view2131820647 = view;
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
    // Nulling this.target before clearing the views makes a repeated call fail at the check
    // instead of clearing twice.
    IdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor set, so the activity keeps no views after
    // unbind.
    target.et_zhibuname = null;
    target.iv_renxiang = null;
    target.iv_guohui = null;
    target.iv_shanchu_renxiang = null;
    target.iv_shanchu_guohui = null;
    target.ll_guohui = null;
    target.ll_renxiang = null;
    target.tv_phone = null;
    target.tv_comment = null;
    target.et_code = null;
    target.tv_getcode = null;

    // Each listener is removed before its field is nulled. Otherwise the view would still reach
    // the activity through the listener's captured target.
    view2131820657.setOnClickListener(null);
    view2131820657 = null;
    view2131820658.setOnClickListener(null);
    view2131820658 = null;
    view2131820666.setOnClickListener(null);
    view2131820666 = null;
    view2131820665.setOnClickListener(null);
    view2131820665 = null;
    view2131820668.setOnClickListener(null);
    view2131820668 = null;
    view2131820597.setOnClickListener(null);
    view2131820597 = null;
    view2131820647.setOnClickListener(null);
    view2131820647 = null;
  }
}
