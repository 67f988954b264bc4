/*
 * Binds the device timer screen: the title bar views, a header layout and the RecyclerView of
 * timers are found under a root view and stored in the activity's fields. ivLeft and tvRight both
 * call onViewClicked through debounced listeners, so that method must tell them apart by view id.
 * The constructor throws on a missing or mistyped id, and unbind must run once, after which the
 * fields are null.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

public class DeviceTimingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks a binding that was already
   * cleared.
   */
  private DeviceTimingActivity target;

  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public DeviceTimingActivity_ViewBinding(DeviceTimingActivity target) {
    // The one-argument form searches the whole window, so setContentView has to come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimingActivity_ViewBinding(final DeviceTimingActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped so it can be both cast into the field and given a listener; the
    // untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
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
    // A debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headerView and rvTiming are bound without click handling; the activity fills them.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rvTiming, "field 'rvTiming'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimingActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvTiming = null;

    // The kept references are used because the activity's fields were nulled above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
