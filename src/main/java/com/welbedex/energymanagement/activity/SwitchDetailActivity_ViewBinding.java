/*
 * Connects SwitchDetailActivity's annotated view fields to the views in its layout and routes
 * clicks on seven of them to onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type and assigns it; the clickable views are also kept here. unbind reverses this,
 * nulling the activity's fields and removing the listeners from the kept views.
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

public class SwitchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SwitchDetailActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivLeftView;
  private View tvRightView;
  private View clTimeView;
  private View clRepeatView;
  private View clOnOffView;
  private View clTempView;
  private View tvDeleteView;

  /**
   * Binds against the activity window's decor view, so every id is searched for in the whole
   * window.
   */
  @UiThread
  public SwitchDetailActivity_ViewBinding(SwitchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDetailActivity_ViewBinding(final SwitchDetailActivity target,
                                          View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is not found under source or the view has another
    // type. Their message names the field, and the method where one is bound, so the failure
    // points at the binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up, cast and assigned; nothing is kept for them
    // here.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", AutoFitTextViewTwo.class);
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.ivMore1, "field 'ivMore1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clTime, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.clTime, "field 'clTime'", ConstraintLayout.class);
    clTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tvRepeatValue, "field 'tvRepeatValue'", AutoFitTextViewTwo.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.ivMore2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clRepeat, "field 'clRepeat' and method 'onViewClicked'");
    target.clRepeat = Utils.castView(view, R.id.clRepeat, "field 'clRepeat'", ConstraintLayout.class);
    clRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tvOnOff, "field 'tvOnOff'", TextView.class);
    target.tvOnOffValue = Utils.findRequiredViewAsType(source, R.id.tvOnOffValue, "field 'tvOnOffValue'", AutoFitTextViewTwo.class);
    target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.ivMore3, "field 'ivMore3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clOnOff, "field 'clOnOff' and method 'onViewClicked'");
    target.clOnOff = Utils.castView(view, R.id.clOnOff, "field 'clOnOff'", ConstraintLayout.class);
    clOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tvTempValue, "field 'tvTempValue'", AutoFitTextViewTwo.class);
    target.ivMore4 = Utils.findRequiredViewAsType(source, R.id.ivMore4, "field 'ivMore4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clTemp, "field 'clTemp' and method 'onViewClicked'");
    target.clTemp = Utils.castView(view, R.id.clTemp, "field 'clTemp'", ConstraintLayout.class);
    clTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because the first call clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwitchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any repeated call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.ivMore1 = null;
    target.clTime = null;
    target.tvRepeat = null;
    target.tvRepeatValue = null;
    target.ivMore2 = null;
    target.clRepeat = null;
    target.tvOnOff = null;
    target.tvOnOffValue = null;
    target.ivMore3 = null;
    target.clOnOff = null;
    target.tvTemp = null;
    target.tvTempValue = null;
    target.ivMore4 = null;
    target.clTemp = null;
    target.tvDelete = null;

    // Removing each listener drops the view's hold on the anonymous listener, which refers to the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    clTimeView.setOnClickListener(null);
    clTimeView = null;
    clRepeatView.setOnClickListener(null);
    clRepeatView = null;
    clOnOffView.setOnClickListener(null);
    clOnOffView = null;
    clTempView.setOnClickListener(null);
    clTempView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
