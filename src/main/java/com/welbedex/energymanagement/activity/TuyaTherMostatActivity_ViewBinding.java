/*
 * Binds the views of a TuyaTherMostatActivity layout to that activity's fields and sends clicks
 * from nine of them to its therMostatSwitch method. Those nine include the current-temperature,
 * lock and mode rows. Construction finds each id under a root view, casts it to the field type
 * and, for clickable views, stores the view and attaches a debouncing listener. unbind clears the
 * target, nulls all thirty-one bound fields and removes the nine listeners. An instance binds
 * once, and a second unbind throws.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

public class TuyaTherMostatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. The null value is what the repeated-unbind check
   * tests.
   */
  private TuyaTherMostatActivity target;

  /**
   * These nine click-view fields hold the views that carry listeners, kept apart from the
   * activity's fields so unbind can still reach them after nulling those fields.
   */
  private View ivLeftClickView;

  private View llCurrentTempClickView;

  private View llIsLockClickView;

  private View llModelClickView;

  private View closeMaskClickView;

  private View llSettingClickView;

  private View llOnoffClickView;

  private View llDeleteClickView;

  private View toAddDeviceClickView;

  /**
   * Searches the whole window through its decor view, so the activity must already have inflated
   * its layout with setContentView when this runs.
   */
  @UiThread
  public TuyaTherMostatActivity_ViewBinding(TuyaTherMostatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuyaTherMostatActivity_ViewBinding(final TuyaTherMostatActivity target, View source) {
    this.target = target;

    View view;
    // The description passed here ends up in the exception text if the id is absent. It names the
    // field and the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'therMostatSwitch'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // Every listener in this class forwards to therMostatSwitch with the clicked view. The handler
    // must branch on that view, for example by id, because nine different views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which combines the lookup and the
    // type check. They get no listener, so they need no entry among the click-view fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rvThermostat = Utils.findRequiredViewAsType(source, R.id.rv_Thermostat, "field 'rvThermostat'", RecyclerView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_current_temp, "field 'llCurrentTemp' and method 'therMostatSwitch'");
    target.llCurrentTemp = Utils.castView(view, R.id.ll_current_temp, "field 'llCurrentTemp'", LinearLayout.class);
    llCurrentTempClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.tvSetCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_setCurrentTemp, "field 'tvSetCurrentTemp'", TextView.class);
    target.tvIsLock = Utils.findRequiredViewAsType(source, R.id.tvIsLock, "field 'tvIsLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_isLock, "field 'llIsLock' and method 'therMostatSwitch'");
    target.llIsLock = Utils.castView(view, R.id.ll_isLock, "field 'llIsLock'", LinearLayout.class);
    llIsLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.tvModle = Utils.findRequiredViewAsType(source, R.id.tvModle, "field 'tvModle'", TextView.class);
    target.llSelectModel = Utils.findRequiredViewAsType(source, R.id.ll_select_model, "field 'llSelectModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_model, "field 'llModel' and method 'therMostatSwitch'");
    target.llModel = Utils.castView(view, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    llModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    // Declared here as LinearLayout, while the socket screen binds the same id as RelativeLayout.
    // The cast checks against this activity's own layout, so each screen's layout must use the
    // class its binding expects.
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // No cast is applied because the field is a plain View. Whatever view class carries this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.close_mask_view, "field 'closeMaskView' and method 'therMostatSwitch'");
    target.closeMaskView = view;
    closeMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'therMostatSwitch'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    target.tvOnoff = Utils.findRequiredViewAsType(source, R.id.tv_onoff, "field 'tvOnoff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_onoff, "field 'llOnoff' and method 'therMostatSwitch'");
    target.llOnoff = Utils.castView(view, R.id.ll_onoff, "field 'llOnoff'", LinearLayout.class);
    llOnoffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'therMostatSwitch'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.linearlayout4 = Utils.findRequiredViewAsType(source, R.id.linearlayout4, "field 'linearlayout4'", LinearLayout.class);
    target.rlCharging = Utils.findRequiredViewAsType(source, R.id.rl_Charging, "field 'rlCharging'", RelativeLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.to_add_device, "field 'toAddDevice' and method 'therMostatSwitch'");
    target.toAddDevice = Utils.castView(view, R.id.to_add_device, "field 'toAddDevice'", Button.class);
    toAddDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therMostatSwitch(p0);
      }
    });
    target.smartHomeEmptyPage = Utils.findRequiredViewAsType(source, R.id.smart_home_empty_page, "field 'smartHomeEmptyPage'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor bound. It must be called at most once, since the target
   * check below throws on a repeat call.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuyaTherMostatActivity target = this.target;
    // Throws on a second call instead of dereferencing the click-view fields, which have already
    // been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views in the window's hierarchy.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvThermostat = null;
    target.linearlayout = null;
    target.rlHeader = null;
    target.ivStatus = null;
    target.tvSetting = null;
    target.llCurrentTemp = null;
    target.tvSetCurrentTemp = null;
    target.tvIsLock = null;
    target.llIsLock = null;
    target.tvModle = null;
    target.llSelectModel = null;
    target.llModel = null;
    target.linearlayout1 = null;
    target.rvData = null;
    target.closeMaskView = null;
    target.ivSetting = null;
    target.llSetting = null;
    target.ivOnoff = null;
    target.tvOnoff = null;
    target.llOnoff = null;
    target.ivDelete = null;
    target.llDelete = null;
    target.linearlayout4 = null;
    target.rlCharging = null;
    target.srlPull = null;
    target.ivEmpty = null;
    target.toAddDevice = null;
    target.smartHomeEmptyPage = null;

    // Removing each listener first breaks the reference it holds back to the activity. The stored
    // view is then dropped from this object.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    llCurrentTempClickView.setOnClickListener(null);
    llCurrentTempClickView = null;
    llIsLockClickView.setOnClickListener(null);
    llIsLockClickView = null;
    llModelClickView.setOnClickListener(null);
    llModelClickView = null;
    closeMaskClickView.setOnClickListener(null);
    closeMaskClickView = null;
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
    llOnoffClickView.setOnClickListener(null);
    llOnoffClickView = null;
    llDeleteClickView.setOnClickListener(null);
    llDeleteClickView = null;
    toAddDeviceClickView.setOnClickListener(null);
    toAddDeviceClickView = null;
  }
}
