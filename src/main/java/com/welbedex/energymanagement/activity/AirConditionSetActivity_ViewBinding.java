/*
 * Binds the views of the air-conditioner settings layout onto fields of AirConditionSetActivity
 * using Butter Knife's Utils lookups. It also sends clicks on eight views to the activity's single
 * onViewClicked(View) method through debouncing listeners. The constructor fills every field in
 * one pass on the UI thread, so the activity's layout must already be in place. A required id
 * missing from the hierarchy makes the lookup throw, and the quoted description names the field or
 * method involved. The binding keeps the target and each clicked view, so that unbind can null the
 * activity's fields and detach every listener, and unbind works only once.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

public class AirConditionSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null and treats that null as the
   * sign that the bindings were already cleared.
   */
  private AirConditionSetActivity target;

  /**
   * These are the views that received click listeners, kept only so unbind can detach them.
   * clRenewConnetView has no matching activity field, so this is the binding's sole reference to
   * that view.
   */
  private View ivLeftView;
  private View clNameView;
  private View ivStatusView;
  private View clTimingView;
  private View clControlView;
  private View clCheckUpdataView;
  private View tvDeleteView;
  private View clRenewConnetView;

  @UiThread
  public AirConditionSetActivity_ViewBinding(AirConditionSetActivity target) {
    // Searches the whole window decor view as the root, so any id in the window is found. Call it
    // only after the activity's content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionSetActivity_ViewBinding(final AirConditionSetActivity target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes a click is found once with findRequiredView and
    // then checked with castView. A wrong widget type therefore fails with the field's name, and
    // the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it. A quick double tap therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler. The activity must tell them apart by
        // the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.guideLeft15 = Utils.findRequiredViewAsType(source, R.id.guideLeft15, "field 'guideLeft15'", Guideline.class);
    target.guideRight15 = Utils.findRequiredViewAsType(source, R.id.guideRight15, "field 'guideRight15'", Guideline.class);
    // The v1 to v9 views are bound as plain View with no type check, so any widget with that id is
    // accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tvNameValue, "field 'tvNameValue'", TextView.class);
    target.ivMore11 = Utils.findRequiredViewAsType(source, R.id.ivMore11, "field 'ivMore11'", ImageView.class);
    target.rlMore11 = Utils.findRequiredViewAsType(source, R.id.rlMore11, "field 'rlMore11'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clName, "field 'clName' and method 'onViewClicked'");
    target.clName = Utils.castView(view, R.id.clName, "field 'clName'", ConstraintLayout.class);
    clNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.tvRegionValue = Utils.findRequiredViewAsType(source, R.id.tvRegionValue, "field 'tvRegionValue'", TextView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.ivMore2, "field 'ivMore2'", ImageView.class);
    target.rlMore2 = Utils.findRequiredViewAsType(source, R.id.rlMore2, "field 'rlMore2'", RelativeLayout.class);
    // The field clRegion is read from the id cl_region. Only that id is searched, so renaming the
    // id in the layout breaks this lookup even though the field name stays the same.
    target.clRegion = Utils.findRequiredViewAsType(source, R.id.cl_region, "field 'clRegion'", ConstraintLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tvStatusValue, "field 'tvStatusValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivStatus, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    ivStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clStatus = Utils.findRequiredViewAsType(source, R.id.clStatus, "field 'clStatus'", ConstraintLayout.class);
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tvTempValue, "field 'tvTempValue'", TextView.class);
    target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.ivMore3, "field 'ivMore3'", ImageView.class);
    target.rlMore3 = Utils.findRequiredViewAsType(source, R.id.rlMore3, "field 'rlMore3'", RelativeLayout.class);
    target.clTemp = Utils.findRequiredViewAsType(source, R.id.clTemp, "field 'clTemp'", ConstraintLayout.class);
    target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
    // tvTiming is cast to ImageView, so the layout must hold an ImageView at this id or castView
    // throws.
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", ImageView.class);
    target.tvTimingText = Utils.findRequiredViewAsType(source, R.id.tvTimingText, "field 'tvTimingText'", TextView.class);
    target.tvTimingValue = Utils.findRequiredViewAsType(source, R.id.tvTimingValue, "field 'tvTimingValue'", TextView.class);
    target.ivMore4 = Utils.findRequiredViewAsType(source, R.id.ivMore4, "field 'ivMore4'", ImageView.class);
    target.rlMore4 = Utils.findRequiredViewAsType(source, R.id.rlMore4, "field 'rlMore4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clTiming, "field 'clTiming' and method 'onViewClicked'");
    target.clTiming = Utils.castView(view, R.id.clTiming, "field 'clTiming'", ConstraintLayout.class);
    clTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v6 = Utils.findRequiredView(source, R.id.v6, "field 'v6'");
    // tvControl is also bound as ImageView rather than TextView. Any layout change at this id must
    // keep that widget type.
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tvControl, "field 'tvControl'", ImageView.class);
    target.tvControlText = Utils.findRequiredViewAsType(source, R.id.tvControlText, "field 'tvControlText'", TextView.class);
    target.tvControlValue = Utils.findRequiredViewAsType(source, R.id.tvControlValue, "field 'tvControlValue'", TextView.class);
    target.ivMore6 = Utils.findRequiredViewAsType(source, R.id.ivMore6, "field 'ivMore6'", ImageView.class);
    target.rlMore6 = Utils.findRequiredViewAsType(source, R.id.rlMore6, "field 'rlMore6'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clControl, "field 'clControl' and method 'onViewClicked'");
    target.clControl = Utils.castView(view, R.id.clControl, "field 'clControl'", ConstraintLayout.class);
    clControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v7 = Utils.findRequiredView(source, R.id.v7, "field 'v7'");
    target.tvCurve = Utils.findRequiredViewAsType(source, R.id.tvCurve, "field 'tvCurve'", TextView.class);
    target.tvCurveValue = Utils.findRequiredViewAsType(source, R.id.tvCurveValue, "field 'tvCurveValue'", TextView.class);
    target.ivMore7 = Utils.findRequiredViewAsType(source, R.id.ivMore7, "field 'ivMore7'", ImageView.class);
    target.rlMore7 = Utils.findRequiredViewAsType(source, R.id.rlMore7, "field 'rlMore7'", RelativeLayout.class);
    target.clcurve = Utils.findRequiredViewAsType(source, R.id.clcurve, "field 'clcurve'", ConstraintLayout.class);
    target.v8 = Utils.findRequiredView(source, R.id.v8, "field 'v8'");
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tvSnValue, "field 'tvSnValue'", TextView.class);
    target.ivMore8 = Utils.findRequiredViewAsType(source, R.id.ivMore8, "field 'ivMore8'", ImageView.class);
    target.rlMore8 = Utils.findRequiredViewAsType(source, R.id.rlMore8, "field 'rlMore8'", RelativeLayout.class);
    target.clSn = Utils.findRequiredViewAsType(source, R.id.clSn, "field 'clSn'", ConstraintLayout.class);
    target.v9 = Utils.findRequiredView(source, R.id.v9, "field 'v9'");
    // The field CheckUpdata starts with a capital letter, and the id has the same spelling. Both
    // names must match exactly for the lookup and the assignment to compile and resolve.
    target.CheckUpdata = Utils.findRequiredViewAsType(source, R.id.CheckUpdata, "field 'CheckUpdata'", TextView.class);
    target.tvCheckUpdata = Utils.findRequiredViewAsType(source, R.id.tvCheckUpdata, "field 'tvCheckUpdata'", TextView.class);
    target.ivMore9 = Utils.findRequiredViewAsType(source, R.id.ivMore9, "field 'ivMore9'", ImageView.class);
    target.rlMore9 = Utils.findRequiredViewAsType(source, R.id.rlMore9, "field 'rlMore9'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clCheckUpdata, "field 'clCheckUpdata' and method 'onViewClicked'");
    target.clCheckUpdata = Utils.castView(view, R.id.clCheckUpdata, "field 'clCheckUpdata'", ConstraintLayout.class);
    clCheckUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDelete is the only TextView here that takes a click. It is cast and saved the same way as
    // the image and layout views above.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clRenewConnet is looked up only to receive clicks, so the description names just the method
    // and no castView step runs. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.clRenewConnet, "method 'onViewClicked'");
    clRenewConnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the same binding at most once, usually when the activity is being destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    AirConditionSetActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method keep using
    // it. A second call finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are all null. Code that runs after unbind
    // and touches them gets a NullPointerException.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.guideLeft15 = null;
    target.guideRight15 = null;
    target.v1 = null;
    target.tvName = null;
    target.tvNameValue = null;
    target.ivMore11 = null;
    target.rlMore11 = null;
    target.clName = null;
    target.v2 = null;
    target.tvRegion = null;
    target.tvRegionValue = null;
    target.ivMore2 = null;
    target.rlMore2 = null;
    target.clRegion = null;
    target.v3 = null;
    target.tvStatus = null;
    target.tvStatusValue = null;
    target.ivStatus = null;
    target.clStatus = null;
    target.v4 = null;
    target.tvTemp = null;
    target.tvTempValue = null;
    target.ivMore3 = null;
    target.rlMore3 = null;
    target.clTemp = null;
    target.v5 = null;
    target.tvTiming = null;
    target.tvTimingText = null;
    target.tvTimingValue = null;
    target.ivMore4 = null;
    target.rlMore4 = null;
    target.clTiming = null;
    target.v6 = null;
    target.tvControl = null;
    target.tvControlText = null;
    target.tvControlValue = null;
    target.ivMore6 = null;
    target.rlMore6 = null;
    target.clControl = null;
    target.v7 = null;
    target.tvCurve = null;
    target.tvCurveValue = null;
    target.ivMore7 = null;
    target.rlMore7 = null;
    target.clcurve = null;
    target.v8 = null;
    target.tvSn = null;
    target.tvSnValue = null;
    target.ivMore8 = null;
    target.rlMore8 = null;
    target.clSn = null;
    target.v9 = null;
    target.CheckUpdata = null;
    target.tvCheckUpdata = null;
    target.ivMore9 = null;
    target.rlMore9 = null;
    target.clCheckUpdata = null;
    target.tvDelete = null;

    // Each listener captures the activity through the final target parameter, so setting it to
    // null lets the view stop holding the activity. The eight calls here match the eight
    // setOnClickListener calls in the constructor.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    clNameView.setOnClickListener(null);
    clNameView = null;
    ivStatusView.setOnClickListener(null);
    ivStatusView = null;
    clTimingView.setOnClickListener(null);
    clTimingView = null;
    clControlView.setOnClickListener(null);
    clControlView = null;
    clCheckUpdataView.setOnClickListener(null);
    clCheckUpdataView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    clRenewConnetView.setOnClickListener(null);
    // Dropping the last saved view leaves the binding holding no views, and its target is already
    // null.
    clRenewConnetView = null;
  }
}
