/*
 * Connects PanelTimingActivity's annotated fields to the views in its layout, and sends clicks on
 * three of those views to its onViewClicked method. The constructor looks up each view by id,
 * casts it to the field's type and, for the clickable ones, also keeps the view so its listener
 * can be removed. unbind clears all the fields and listeners and can be called only once.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;

public class PanelTimingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private PanelTimingActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivLeftView;

  private View clPanelHeadView;

  private View rlHeadSwitchView;

  @UiThread
  public PanelTimingActivity_ViewBinding(PanelTimingActivity target) {
    // Binds against the window's decor view, so the content view must already be set;
    // PanelTimingActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanelTimingActivity_ViewBinding(final PanelTimingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the description string names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvSwitch = Utils.findRequiredViewAsType(source, R.id.rvSwitch, "field 'rvSwitch'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AutoFitTextViewTwo.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", AutoFitTextViewTwo.class);
    target.llTextGroup = Utils.findRequiredViewAsType(source, R.id.llTextGroup, "field 'llTextGroup'", LinearLayout.class);
    target.ivHeadSwitch = Utils.findRequiredViewAsType(source, R.id.ivHeadSwitch, "field 'ivHeadSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clPanelHead, "field 'clPanelHead' and method 'onViewClicked'");
    target.clPanelHead = Utils.castView(view, R.id.clPanelHead, "field 'clPanelHead'", ConstraintLayout.class);
    clPanelHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOneTiming = Utils.findRequiredViewAsType(source, R.id.tvOneTiming, "field 'tvOneTiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHeadSwitch, "field 'rlHeadSwitch' and method 'onViewClicked'");
    target.rlHeadSwitch = Utils.castView(view, R.id.rlHeadSwitch, "field 'rlHeadSwitch'", RelativeLayout.class);
    rlHeadSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PanelTimingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvSwitch = null;
    target.tvName = null;
    target.tvTiming = null;
    target.llTextGroup = null;
    target.ivHeadSwitch = null;
    target.clPanelHead = null;
    target.tvOneTiming = null;
    target.rlHeadSwitch = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    clPanelHeadView.setOnClickListener(null);
    clPanelHeadView = null;
    rlHeadSwitchView.setOnClickListener(null);
    rlHeadSwitchView = null;
  }
}
