/*
 * Connects the views of a WukongDeviceUpdataActivity to its fields and routes the ivLeft and
 * btnUpdata clicks to its onViewClicked. The constructor finds each view by id, casts it to the
 * field's type and stores it on the target. It also keeps the two clickable views so it can detach
 * their listeners later. unbind reverses all of this, after which the target's view fields are
 * null and this binding cannot be used again.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

/**
 * Binds the air conditioner firmware page views. btnUpdata and ivLeft send clicks to
 * onViewClicked, which switches on the view id.
 */
public class WukongDeviceUpdataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, and that null is how a second unbind is detected.
   */
  private WukongDeviceUpdataActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View ivLeftView;

  private View btnUpdataView;

  @UiThread
  public WukongDeviceUpdataActivity_ViewBinding(WukongDeviceUpdataActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WukongDeviceUpdataActivity_ViewBinding(final WukongDeviceUpdataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.clUpdataInfo = Utils.findRequiredViewAsType(source, R.id.clUpdataInfo, "field 'clUpdataInfo'", ConstraintLayout.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'tvNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpdata, "field 'btnUpdata' and method 'onViewClicked'");
    target.btnUpdata = Utils.castView(view, R.id.btnUpdata, "field 'btnUpdata'", Button.class);
    btnUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.glBegin = Utils.findRequiredViewAsType(source, R.id.glBegin, "field 'glBegin'", Guideline.class);
    target.glEnd = Utils.findRequiredViewAsType(source, R.id.glEnd, "field 'glEnd'", Guideline.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WukongDeviceUpdataActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked spent even if a later step fails.
    this.target = null;

    target.ivLeft = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvCurrent = null;
    target.tvInfo = null;
    target.clUpdataInfo = null;
    target.tvNewVersion = null;
    target.btnUpdata = null;
    target.glBegin = null;
    target.glEnd = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes that capture it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnUpdataView.setOnClickListener(null);
    btnUpdataView = null;
  }
}
