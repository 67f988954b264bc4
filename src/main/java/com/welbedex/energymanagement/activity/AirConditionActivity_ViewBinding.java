/*
 * Binds the air-condition screen's views to fields on the activity and routes their clicks to it.
 * Utils finds each view by id under a root view, casts it to the field's declared type and stores
 * it on the activity; the description string names the field in the error raised when the id is
 * missing or the type does not match. Ten of the views also get a debounced click listener that
 * forwards to the activity's one onViewClicked handler. Those views are kept in private fields so
 * unbind can detach their listeners later. unbind works once: it nulls every bound field and
 * listener, and a second call throws.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.welbedex.energymanagement.view.AmountView;

/**
 * Holds the activity and the ten clickable views from construction until unbind, which is the only
 * place these fields are cleared.
 */
public class AirConditionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that bindings
   * were already cleared.
   */
  private AirConditionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * view is nulled separately.
   */
  private View ivLeftView;
  private View rlColdView;
  private View rlWindView;
  private View rlDirShangxiaView;
  private View rlLockView;
  private View rlSleepView;
  private View llSettingView;
  private View llOnoffView;
  private View llRecordView;
  private View closeMaskView;

  @UiThread
  public AirConditionActivity_ViewBinding(AirConditionActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content and not just one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionActivity_ViewBinding(final AirConditionActivity target, View source) {
    // Set first so that unbind's null check works even though every later step writes straight
    // into the target's fields.
    this.target = target;

    View view;
    // Found as a plain View and cast in a second step, because the uncast reference is also needed
    // to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The anonymous listener captures the activity through the final target parameter, which is
    // why unbind must remove it. The debounced base class keeps a burst of taps from calling the
    // handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this single handler, so the activity must tell the clicks
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and no reference is kept here
    // for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.mRvAirCondition = Utils.findRequiredViewAsType(source, R.id.rv_air_condition, "field 'mRvAirCondition'", RecyclerView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    target.ivAirIcon = Utils.findRequiredViewAsType(source, R.id.iv_air_icon, "field 'ivAirIcon'", ImageView.class);
    target.rlChargingSet = Utils.findRequiredViewAsType(source, R.id.rl_chargingSet, "field 'rlChargingSet'", RelativeLayout.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.ivCircleBackground = Utils.findRequiredViewAsType(source, R.id.iv_circle_background, "field 'ivCircleBackground'", ImageView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", RelativeLayout.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvCold = Utils.findRequiredViewAsType(source, R.id.tvCold, "field 'tvCold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cold, "field 'rlCold' and method 'onViewClicked'");
    target.rlCold = Utils.castView(view, R.id.rl_cold, "field 'rlCold'", RelativeLayout.class);
    rlColdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ivWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'ivWind'", ImageView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wind, "field 'rlWind' and method 'onViewClicked'");
    target.rlWind = Utils.castView(view, R.id.rl_wind, "field 'rlWind'", RelativeLayout.class);
    rlWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
    target.ivShangxia = Utils.findRequiredViewAsType(source, R.id.iv_shangxia, "field 'ivShangxia'", ImageView.class);
    target.tvShangxia = Utils.findRequiredViewAsType(source, R.id.tv_shangxia, "field 'tvShangxia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dir_shangxia, "field 'rlDirShangxia' and method 'onViewClicked'");
    target.rlDirShangxia = Utils.castView(view, R.id.rl_dir_shangxia, "field 'rlDirShangxia'", RelativeLayout.class);
    rlDirShangxiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onViewClicked'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    rlLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSleep = Utils.findRequiredViewAsType(source, R.id.iv_sleep, "field 'ivSleep'", ImageView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sleep, "field 'rlSleep' and method 'onViewClicked'");
    target.rlSleep = Utils.castView(view, R.id.rl_sleep, "field 'rlSleep'", RelativeLayout.class);
    rlSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearlayout3 = Utils.findRequiredViewAsType(source, R.id.linearlayout3, "field 'linearlayout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_onoff, "field 'llOnoff' and method 'onViewClicked'");
    target.llOnoff = Utils.castView(view, R.id.ll_onoff, "field 'llOnoff'", LinearLayout.class);
    llOnoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearlayout4 = Utils.findRequiredViewAsType(source, R.id.linearlayout4, "field 'linearlayout4'", LinearLayout.class);
    target.rlCharging = Utils.findRequiredViewAsType(source, R.id.rl_Charging, "field 'rlCharging'", RelativeLayout.class);
    // The pull-to-refresh container is bound like the other views; any refresh listener is
    // attached elsewhere.
    target.mSrlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'mSrlPull'", SwipeRefreshLayout.class);
    target.tvOnoff = Utils.findRequiredViewAsType(source, R.id.tv_onoff, "field 'tvOnoff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_mask_view, "field 'maskView' and method 'onViewClicked'");
    // The mask is stored as a plain View, with no cast, yet it still gets a click listener like
    // the typed views above.
    target.maskView = view;
    closeMaskView = view;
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
    AirConditionActivity target = this.target;
    // Makes a second unbind fail loudly instead of acting on a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even while the
    // rest of this method runs.
    this.target = null;

    // Nulling every bound field drops the activity's references to the old view tree, so it is not
    // reached through these fields after unbind.
    target.ivLeft = null;
    target.mTvTitle = null;
    target.tvRight = null;
    target.mRvAirCondition = null;
    target.linearlayout = null;
    target.mRlHeader = null;
    target.ivAirIcon = null;
    target.rlChargingSet = null;
    target.amountView = null;
    target.tvStatus = null;
    target.ivAnim = null;
    target.ivCircleBackground = null;
    target.linearlayout1 = null;
    target.ivMode = null;
    target.tvCold = null;
    target.rlCold = null;
    target.v = null;
    target.ivWind = null;
    target.tvWind = null;
    target.rlWind = null;
    target.linearlayout2 = null;
    target.ivShangxia = null;
    target.tvShangxia = null;
    target.rlDirShangxia = null;
    target.ivLock = null;
    target.tvLock = null;
    target.rlLock = null;
    target.ivSleep = null;
    target.tvSleep = null;
    target.rlSleep = null;
    target.linearlayout3 = null;
    target.llSetting = null;
    target.ivOnoff = null;
    target.llOnoff = null;
    target.llRecord = null;
    target.linearlayout4 = null;
    target.rlCharging = null;
    target.mSrlPull = null;
    target.tvOnoff = null;
    target.maskView = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target; the saved reference is then dropped too.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlColdView.setOnClickListener(null);
    rlColdView = null;
    rlWindView.setOnClickListener(null);
    rlWindView = null;
    rlDirShangxiaView.setOnClickListener(null);
    rlDirShangxiaView = null;
    rlLockView.setOnClickListener(null);
    rlLockView = null;
    rlSleepView.setOnClickListener(null);
    rlSleepView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llOnoffView.setOnClickListener(null);
    llOnoffView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    closeMaskView.setOnClickListener(null);
    closeMaskView = null;
  }
}
