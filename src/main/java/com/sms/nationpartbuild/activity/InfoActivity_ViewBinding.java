/*
 * Connects InfoActivity to its layout. The iv_touxiang and iv_identify_state images and the
 * tv_name, tv_email, tv_phone and tv_identify text views are bound into fields. Seven views get
 * debounced listeners that call touxiang, commit, back, bindphone, bindemail, setname and
 * identify. iv_touxiang is the one view that is both a field and a click target; the other six
 * click views are kept in private fields only for unbind. unbind nulls the six fields, removes all
 * seven listeners and clears target, so calling it again throws IllegalStateException.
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

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Each of these seven fields holds a view whose listener unbind must remove.
   */
  private View view2131296410;

  private View view2131296330;

  private View view2131296301;

  private View view2131296303;

  private View view2131296302;

  private View view2131296560;

  private View view2131296380;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then castView checks that it is an ImageView before it is stored and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'touxiang'");
    target.iv_touxiang = Utils.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touxiang();
      }
    });
    // These display views get no listeners; they are only nulled on unbind.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_identify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tv_identify'", TextView.class);
    // Throws at bind time if iv_identify_state is missing or is not an ImageView.
    target.iv_identify_state = Utils.findRequiredViewAsType(source, R.id.iv_identify_state, "field 'iv_identify_state'", ImageView.class);
    // commit_bt has no field in the activity; only its click is bound, and the tap goes to commit.
    view = Utils.findRequiredView(source, R.id.commit_bt, "method 'commit'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // back_bt calls back, and the next two views call bindphone and bindemail.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'back'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindphone_layout, "method 'bindphone'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindphone();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindemail_layout, "method 'bindemail'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindemail();
      }
    });
    // setname is the id of a click area, and its tap calls the activity's setname method.
    view = Utils.findRequiredView(source, R.id.setname, "method 'setname'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setname();
      }
    });
    // identify_ll sends its taps to identify, while tv_identify and iv_identify_state above only
    // show state.
    view = Utils.findRequiredView(source, R.id.identify_ll, "method 'identify'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check instead of touching cleared
    // fields.
    this.target = null;

    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_email = null;
    target.tv_phone = null;
    target.tv_identify = null;
    target.iv_identify_state = null;

    // Every listener is set to null before its field is dropped; the listeners capture target, so
    // this releases the activity.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
