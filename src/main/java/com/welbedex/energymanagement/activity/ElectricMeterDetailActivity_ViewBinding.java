/*
 * Binds ElectricMeterDetailActivity's views. The constructor looks up each required view by id in
 * the source view, checks its type and stores it in the target's field. For six clickable views it
 * also keeps the view and sets a debouncing click listener that forwards to target.onViewClicked.
 * unbind reverses this once: it nulls the fields, removes the listeners and refuses a second call.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.energymanagement.R;

public class ElectricMeterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the bindings as cleared.
   */
  private ElectricMeterDetailActivity target;

  /**
   * These six views are kept only so unbind can remove their click listeners.
   */
  private View electricDetailBackView;
  private View electricMeterSetView;
  private View rlMoreParamsView;
  private View timeAddView;
  private View timeMinusView;
  private View timePicker01View;

  @UiThread
  public ElectricMeterDetailActivity_ViewBinding(ElectricMeterDetailActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricMeterDetailActivity_ViewBinding(final ElectricMeterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is absent from the source.
    view = Utils.findRequiredView(source, R.id.electric_detail_back, "field 'electricDetailBack' and method 'onViewClicked'");
    // Checks that the found view is an ImageView before assigning it.
    target.electricDetailBack = Utils.castView(view, R.id.electric_detail_back, "field 'electricDetailBack'", ImageView.class);
    electricDetailBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which must tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one call and adds no listener, so this view is not clickable through the
    // binding.
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.dev_name, "field 'tvDevName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.electric_meter_set, "field 'electricMeterSet' and method 'onViewClicked'");
    target.electricMeterSet = Utils.castView(view, R.id.electric_meter_set, "field 'electricMeterSet'", TextView.class);
    electricMeterSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_online_status, "field 'ivOnlineStatus'", ImageView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.runningStatus = Utils.findRequiredViewAsType(source, R.id.running_status, "field 'runningStatus'", TextView.class);
    target.tvAcpower = Utils.findRequiredViewAsType(source, R.id.tv_acpower, "field 'tvAcpower'", TextView.class);
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tv_phase, "field 'tvPhase'", TextView.class);
    target.tvsn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'tvsn'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'tvAreaName'", TextView.class);
    target.tvConsumeCate = Utils.findRequiredViewAsType(source, R.id.consume_cate, "field 'tvConsumeCate'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_more_params, "field 'rlMoreParams' and method 'onViewClicked'");
    target.rlMoreParams = Utils.castView(view, R.id.rl_more_params, "field 'rlMoreParams'", RelativeLayout.class);
    rlMoreParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listParams = Utils.findRequiredViewAsType(source, R.id.list_params, "field 'listParams'", LinearLayout.class);
    // The LineChart with id line_chart is stored in the field chart_1.
    target.chart_1 = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart_1'", LineChart.class);
    target.chartName1 = Utils.findRequiredViewAsType(source, R.id.chart_name1, "field 'chartName1'", TextView.class);
    target.chartName2 = Utils.findRequiredViewAsType(source, R.id.chart_name2, "field 'chartName2'", TextView.class);
    target.chartName3 = Utils.findRequiredViewAsType(source, R.id.chart_name3, "field 'chartName3'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'tvUnit'", TextView.class);
    // The id time_next binds to the field timeAdd, and time_last, below, binds to timeMinus.
    view = Utils.findRequiredView(source, R.id.time_next, "field 'timeAdd' and method 'onViewClicked'");
    target.timeAdd = Utils.castView(view, R.id.time_next, "field 'timeAdd'", ImageView.class);
    timeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_last, "field 'timeMinus' and method 'onViewClicked'");
    target.timeMinus = Utils.castView(view, R.id.time_last, "field 'timeMinus'", ImageView.class);
    timeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view time_picker_01 also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.time_picker_01, "field 'timePicker01' and method 'onViewClicked'");
    target.timePicker01 = Utils.castView(view, R.id.time_picker_01, "field 'timePicker01'", TextView.class);
    timePicker01View = view;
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
    ElectricMeterDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state check above catches any repeat call.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.electricDetailBack = null;
    target.tvDevName = null;
    target.electricMeterSet = null;
    target.ivOnlineStatus = null;
    target.tvOnlineStatus = null;
    target.runningStatus = null;
    target.tvAcpower = null;
    target.tvPhase = null;
    target.tvsn = null;
    target.tvAreaName = null;
    target.tvConsumeCate = null;
    target.tabs = null;
    target.rlMoreParams = null;
    target.listParams = null;
    target.chart_1 = null;
    target.chartName1 = null;
    target.chartName2 = null;
    target.chartName3 = null;
    target.tvUnit = null;
    target.timeAdd = null;
    target.timeMinus = null;
    target.timePicker01 = null;

    // Each listener is removed before its view is dropped so that the view no longer refers to the
    // target.
    electricDetailBackView.setOnClickListener(null);
    electricDetailBackView = null;
    electricMeterSetView.setOnClickListener(null);
    electricMeterSetView = null;
    rlMoreParamsView.setOnClickListener(null);
    rlMoreParamsView = null;
    timeAddView.setOnClickListener(null);
    timeAddView = null;
    timeMinusView.setOnClickListener(null);
    timeMinusView = null;
    timePicker01View.setOnClickListener(null);
    timePicker01View = null;
  }
}
