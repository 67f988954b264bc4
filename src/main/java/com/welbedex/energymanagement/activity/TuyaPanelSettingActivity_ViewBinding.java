/*
 * Connects the annotated fields and the click handler of TuyaPanelSettingActivity to its inflated
 * layout. The constructor looks up each view by id under a root view, casts it and stores it in
 * the activity's field. It also attaches a debouncing listener that passes clicks on the five
 * clickable views to onViewClicked. It keeps references to those clickable views so that unbind
 * can remove their listeners, null every field and mark the binding as cleared; a second unbind
 * throws.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;

public class TuyaPanelSettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TuyaPanelSettingActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View ivLeftView;

  private View clNameView;

  private View clCheckUpdataView;

  private View tvDeleteView;

  private View clRenewConnetView;

  @UiThread
  public TuyaPanelSettingActivity_ViewBinding(TuyaPanelSettingActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuyaPanelSettingActivity_ViewBinding(final TuyaPanelSettingActivity target, View source) {
    this.target = target;

    // Finds and casts in one step; a missing id or a wrong type throws, and the quoted field
    // description appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a single
    // quick double tap cannot, for example, open the rename screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tvDevName, "field 'tvDevName'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tvNameValue, "field 'tvNameValue'", AutoFitTextViewTwo.class);
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.ivMore1, "field 'ivMore1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clName, "field 'clName' and method 'onViewClicked'");
    target.clName = Utils.castView(view, R.id.clName, "field 'clName'", ConstraintLayout.class);
    clNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tvSnValue, "field 'tvSnValue'", AutoFitTextViewTwo.class);
    target.clSn = Utils.findRequiredViewAsType(source, R.id.clSn, "field 'clSn'", ConstraintLayout.class);
    target.tvCheckUpdata = Utils.findRequiredViewAsType(source, R.id.tvCheckUpdata, "field 'tvCheckUpdata'", TextView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.ivMore2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clCheckUpdata, "field 'clCheckUpdata' and method 'onViewClicked'");
    target.clCheckUpdata = Utils.castView(view, R.id.clCheckUpdata, "field 'clCheckUpdata'", ConstraintLayout.class);
    clCheckUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete and reconnect views have no field in the activity, so only the click listener is
    // bound, and the reference is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRenewConnet, "method 'onViewClicked'");
    clRenewConnetView = view;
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
    // Copied to a local variable so the field can be cleared before the activity's fields are set
    // to null.
    TuyaPanelSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvDevName = null;
    target.tvNameValue = null;
    target.ivMore1 = null;
    target.clName = null;
    target.tvSn = null;
    target.tvSnValue = null;
    target.clSn = null;
    target.tvCheckUpdata = null;
    target.ivMore2 = null;
    target.clCheckUpdata = null;

    // Removing the listeners stops the click forwarding and also drops the hold that the anonymous
    // listeners have on the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    clNameView.setOnClickListener(null);
    clNameView = null;
    clCheckUpdataView.setOnClickListener(null);
    clCheckUpdataView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    clRenewConnetView.setOnClickListener(null);
    clRenewConnetView = null;
  }
}
