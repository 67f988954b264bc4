/*
 * Connects TuyaDeviceSettingActivity's annotated view fields and its onViewClicked handler to
 * views in a layout, and later releases them. The constructor looks up each id in the source view
 * and throws if a view is missing or of the wrong type. Three clickable views are wired to
 * onViewClicked through debounced listeners. unbind clears every field and listener once; a second
 * call throws.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;

public class TuyaDeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It becomes null afterwards and marks the bindings as cleared.
   */
  private TuyaDeviceSettingActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivLeftView;

  private View clNameView;

  private View clTimingView;

  @UiThread
  public TuyaDeviceSettingActivity_ViewBinding(TuyaDeviceSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuyaDeviceSettingActivity_ViewBinding(final TuyaDeviceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener swallows rapid repeated clicks before forwarding to onViewClicked,
    // so a double tap cannot launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers need only a combined find-and-cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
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
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.ivMore2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clTiming, "field 'clTiming' and method 'onViewClicked'");
    target.clTiming = Utils.castView(view, R.id.clTiming, "field 'clTiming'", ConstraintLayout.class);
    clTimingView = view;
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
    TuyaDeviceSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise null out fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDevName = null;
    target.tvNameValue = null;
    target.ivMore1 = null;
    target.clName = null;
    target.tvTiming = null;
    target.ivMore2 = null;
    target.clTiming = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    clNameView.setOnClickListener(null);
    clNameView = null;
    clTimingView.setOnClickListener(null);
    clTimingView = null;
  }
}
