/*
 * Binds TuyaPanelActivity's views by id and routes their clicks to its onViewClicked. The
 * constructor looks up each required view in the given root view and stores it in the activity's
 * fields; a view that is missing or of the wrong type makes the lookup fail. For the five
 * clickable views it also keeps a reference, so unbind can remove their listeners later. unbind
 * may run only once: it nulls the target, all the view fields and the listeners, and a second call
 * throws.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

public class TuyaPanelActivity_ViewBinding implements Unbinder {
  private TuyaPanelActivity target;

  /**
   * These five references are kept only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivLeftView;
  private View tvRightView;
  private View llTimingView;
  private View llAllOpenView;
  private View llAllCloseView;

  @UiThread
  public TuyaPanelActivity_ViewBinding(TuyaPanelActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuyaPanelActivity_ViewBinding(final TuyaPanelActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view points
    // to both of its uses.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Each click passes through doClick. All five clickable views go to the same onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPanel = Utils.findRequiredViewAsType(source, R.id.rvPanel, "field 'rvPanel'", RecyclerView.class);
    // vDivider is declared as a plain View, so no cast type is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.ivTiming = Utils.findRequiredViewAsType(source, R.id.ivTiming, "field 'ivTiming'", ImageView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTiming, "field 'llTiming' and method 'onViewClicked'");
    target.llTiming = Utils.castView(view, R.id.llTiming, "field 'llTiming'", LinearLayout.class);
    llTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAllOpen = Utils.findRequiredViewAsType(source, R.id.ivAllOpen, "field 'ivAllOpen'", ImageView.class);
    target.tvAllOpen = Utils.findRequiredViewAsType(source, R.id.tvAllOpen, "field 'tvAllOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAllOpen, "field 'llAllOpen' and method 'onViewClicked'");
    target.llAllOpen = Utils.castView(view, R.id.llAllOpen, "field 'llAllOpen'", LinearLayout.class);
    llAllOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAllClose = Utils.findRequiredViewAsType(source, R.id.ivAllClose, "field 'ivAllClose'", ImageView.class);
    target.tvAllClose = Utils.findRequiredViewAsType(source, R.id.tvAllClose, "field 'tvAllClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAllClose, "field 'llAllClose' and method 'onViewClicked'");
    target.llAllClose = Utils.castView(view, R.id.llAllClose, "field 'llAllClose'", LinearLayout.class);
    llAllCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaPanelActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvPanel = null;
    target.vDivider = null;
    target.ivTiming = null;
    target.tvTiming = null;
    target.llTiming = null;
    target.ivAllOpen = null;
    target.tvAllOpen = null;
    target.llAllOpen = null;
    target.ivAllClose = null;
    target.tvAllClose = null;
    target.llAllClose = null;
    target.clBottom = null;

    // Listeners are removed before the references are dropped, so the views keep no reference back
    // to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTimingView.setOnClickListener(null);
    llTimingView = null;
    llAllOpenView.setOnClickListener(null);
    llAllOpenView = null;
    llAllCloseView.setOnClickListener(null);
    llAllCloseView = null;
  }
}
