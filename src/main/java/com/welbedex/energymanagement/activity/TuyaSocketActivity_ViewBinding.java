/*
 * Wires the views of a TuyaSocketActivity layout into that activity's fields and sends clicks from
 * seven of them to its paddleSwitch method. The constructor looks up each id under a root view and
 * casts it to the field's type. For each clickable view it also keeps a reference and installs a
 * debouncing listener. unbind reverses this: it drops the target, nulls all twenty-seven bound
 * fields and detaches each listener. An instance binds only once, and a second unbind throws.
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

public class TuyaSocketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads a null value here as the sign that it
   * has already run.
   */
  private TuyaSocketActivity target;

  /**
   * The seven click-view fields exist so unbind can remove the listeners it installed. By that
   * point the activity's own fields have already been nulled, so they could not be used to reach
   * those views.
   */
  private View ivLeftClickView;

  private View tvPaddleStatusClickView;

  private View closeMaskClickView;

  private View llSettingClickView;

  private View llOnoffClickView;

  private View llDeleteClickView;

  private View toAddDeviceClickView;

  /**
   * Uses the window's decor view as the search root, so an id is found anywhere in the activity's
   * window. Call this only after setContentView has inflated the layout, or the first required
   * lookup fails.
   */
  @UiThread
  public TuyaSocketActivity_ViewBinding(TuyaSocketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuyaSocketActivity_ViewBinding(final TuyaSocketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The quoted text names both the field and the
    // handler, so the error message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'paddleSwitch'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All seven
    // listeners call the same paddleSwitch, so the handler must tell the sources apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rvPaddle = Utils.findRequiredViewAsType(source, R.id.rvPaddle, "field 'rvPaddle'", RecyclerView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivSocketIcon = Utils.findRequiredViewAsType(source, R.id.iv_socket_icon, "field 'ivSocketIcon'", ImageView.class);
    target.rlChargingSet = Utils.findRequiredViewAsType(source, R.id.rl_chargingSet, "field 'rlChargingSet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_paddle_status, "field 'tvPaddleStatus' and method 'paddleSwitch'");
    target.tvPaddleStatus = Utils.castView(view, R.id.tv_paddle_status, "field 'tvPaddleStatus'", TextView.class);
    tvPaddleStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.ivCircleBackground = Utils.findRequiredViewAsType(source, R.id.iv_circle_background, "field 'ivCircleBackground'", ImageView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", RelativeLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // Stored without a cast because the field is a plain View, so any view class with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.close_mask_view, "field 'closeMaskView' and method 'paddleSwitch'");
    target.closeMaskView = view;
    closeMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'paddleSwitch'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    target.tvOnoff = Utils.findRequiredViewAsType(source, R.id.tv_onoff, "field 'tvOnoff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_onoff, "field 'llOnoff' and method 'paddleSwitch'");
    target.llOnoff = Utils.castView(view, R.id.ll_onoff, "field 'llOnoff'", LinearLayout.class);
    llOnoffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'paddleSwitch'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.linearlayout4 = Utils.findRequiredViewAsType(source, R.id.linearlayout4, "field 'linearlayout4'", LinearLayout.class);
    target.rlCharging = Utils.findRequiredViewAsType(source, R.id.rl_Charging, "field 'rlCharging'", RelativeLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.to_add_device, "field 'toAddDevice' and method 'paddleSwitch'");
    target.toAddDevice = Utils.castView(view, R.id.to_add_device, "field 'toAddDevice'", Button.class);
    toAddDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paddleSwitch(p0);
      }
    });
    target.smartHomeEmptyPage = Utils.findRequiredViewAsType(source, R.id.smart_home_empty_page, "field 'smartHomeEmptyPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSocketActivity target = this.target;
    // A second call finds the target already null and throws. Without this check it would reach
    // the click-view fields below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the target is marked as released even though the
    // rest of the method still uses the local copy.
    this.target = null;

    // Nulling these stops the activity from holding references into its view hierarchy once
    // unbinding is done.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvPaddle = null;
    target.linearlayout = null;
    target.rlHeader = null;
    target.ivSocketIcon = null;
    target.rlChargingSet = null;
    target.tvPaddleStatus = null;
    target.ivAnim = null;
    target.ivCircleBackground = null;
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

    // Each listener captures the activity, so removing it cuts the link from the view back to the
    // activity. Nulling the field afterwards also releases the view from this object.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvPaddleStatusClickView.setOnClickListener(null);
    tvPaddleStatusClickView = null;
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
