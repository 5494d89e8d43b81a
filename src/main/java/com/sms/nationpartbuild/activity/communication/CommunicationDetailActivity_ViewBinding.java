/*
 * Binds the views of a CommunicationDetailActivity's layout to that activity's fields and routes
 * clicks to its methods, then later undoes both. The constructor looks up each view by resource ID
 * under a root view and casts it to the field's type. For clickable views it also installs a
 * debouncing listener that calls attention, zan, iv_back or ll_comment. It keeps those seven
 * clickable views in its own fields so that unbind can detach their listeners. unbind may be
 * called only once.
 */
package com.sms.nationpartbuild.activity.communication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.views.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CommunicationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; the null is how a second unbind call is detected.
   */
  private CommunicationDetailActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. Three listeners call
   * attention: tv_guanzhu, tv_guanzhushu and iv_guanzhu_state. Two call zan: tv_zanshu and
   * iv_zan_state.
   */
  private View tvGuanzhuView;

  private View tvGuanzhushuView;

  private View tvZanshuView;

  private View ivGuanzhuStateView;

  private View ivZanStateView;

  private View ivBackView;

  private View llCommentView;

  @UiThread
  public CommunicationDetailActivity_ViewBinding(CommunicationDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationDetailActivity_ViewBinding(final CommunicationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the ID is
    // absent under source. A layout missing any of these views therefore fails at bind time rather
    // than later with a null field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rcv_img = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'rcv_img'", RecyclerView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    // Views that are both a field and a click target are found untyped first and then cast. The
    // same View reference can then also receive the listener and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'attention'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    tvGuanzhuView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // attention twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhushu, "field 'tv_guanzhushu' and method 'attention'");
    target.tv_guanzhushu = Utils.castView(view, R.id.tv_guanzhushu, "field 'tv_guanzhushu'", TextView.class);
    tvGuanzhushuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zanshu, "field 'tv_zanshu' and method 'zan'");
    target.tv_zanshu = Utils.castView(view, R.id.tv_zanshu, "field 'tv_zanshu'", TextView.class);
    tvZanshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zan();
      }
    });
    target.tv_pinglushu = Utils.findRequiredViewAsType(source, R.id.tv_pinglushu, "field 'tv_pinglushu'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_dantu = Utils.findRequiredViewAsType(source, R.id.ll_dantu, "field 'll_dantu'", LinearLayout.class);
    target.ll_duotu = Utils.findRequiredViewAsType(source, R.id.ll_duotu, "field 'll_duotu'", LinearLayout.class);
    target.ll_shipin = Utils.findRequiredViewAsType(source, R.id.ll_shipin, "field 'll_shipin'", LinearLayout.class);
    target.rcv_comment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcv_comment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_guanzhu_state, "field 'iv_guanzhu_state' and method 'attention'");
    target.iv_guanzhu_state = Utils.castView(view, R.id.iv_guanzhu_state, "field 'iv_guanzhu_state'", ImageView.class);
    ivGuanzhuStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan_state, "field 'iv_zan_state' and method 'zan'");
    target.iv_zan_state = Utils.castView(view, R.id.iv_zan_state, "field 'iv_zan_state'", ImageView.class);
    ivZanStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zan();
      }
    });
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", JCVideoPlayerStandard.class);
    target.ll_nopinlun = Utils.findRequiredViewAsType(source, R.id.ll_nopinlun, "field 'll_nopinlun'", LinearLayout.class);
    // The back arrow and comment area are bound only to methods, with no field on the activity.
    // For these two, unbind has nothing to null on the target and only detaches the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'll_comment'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second call throw instead of
    // touching fields that are already cleared.
    CommunicationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references, so any later use of
    // these fields in the activity sees null.
    target.swipeRefreshLayout = null;
    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_time = null;
    target.rcv_img = null;
    target.iv_pic = null;
    target.tv_guanzhu = null;
    target.tv_guanzhushu = null;
    target.tv_zanshu = null;
    target.tv_pinglushu = null;
    target.tv_content = null;
    target.ll_dantu = null;
    target.ll_duotu = null;
    target.ll_shipin = null;
    target.rcv_comment = null;
    target.iv_guanzhu_state = null;
    target.iv_zan_state = null;
    target.video_view = null;
    target.ll_nopinlun = null;

    // Each anonymous listener captures the activity through the final target parameter. Removing
    // the listeners stops views that outlive the binding from keeping the activity reachable.
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    tvGuanzhushuView.setOnClickListener(null);
    tvGuanzhushuView = null;
    tvZanshuView.setOnClickListener(null);
    tvZanshuView = null;
    ivGuanzhuStateView.setOnClickListener(null);
    ivGuanzhuStateView = null;
    ivZanStateView.setOnClickListener(null);
    ivZanStateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
