/*
 * Binds pv_pic of PhotoViewActivity, a PhotoView from the PhotoView library, and sends taps on
 * iv_back to the activity's iv_back method. unbind nulls pv_pic, removes the listener and clears
 * target, so a second call throws IllegalStateException.
 */
package com.sms.nationpartbuild.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View view2131296386;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Searches the whole decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if pv_pic is missing or is not a PhotoView.
    target.pv_pic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'pv_pic'", PhotoView.class);
    // The click handler here is a method named iv_back, the same name as the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check.
    this.target = null;

    target.pv_pic = null;

    // The listener captures target, so removing it releases the activity.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
