/*
 * Finds the Wi-Fi pairing screen's views under a root view, stores them in the activity's fields,
 * and wires btnOk and ivLeft through debounced listeners. unbind reverses both steps. Each lookup
 * throws if its id is missing or has another view type, so the layout must contain every id listed
 * here. The two clicked views are also kept in this object, so unbind can still reach them after
 * it has nulled the activity's fields.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

/**
 * Binds the Wi-Fi pairing page views. btnOk and ivLeft send clicks to onViewClicked, which
 * switches on the view id.
 */
public class AddTuyaDeviceECActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. A null value means the binding is
   * already cleared.
   */
  private AddTuyaDeviceECActivity target;

  private View btnOkView;

  private View ivLeftView;

  @UiThread
  public AddTuyaDeviceECActivity_ViewBinding(AddTuyaDeviceECActivity target) {
    // Takes the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTuyaDeviceECActivity_ViewBinding(final AddTuyaDeviceECActivity target, View source) {
    this.target = target;

    View view;
    target.ivSocketConnect = Utils.findRequiredViewAsType(source, R.id.ivSocketConnect, "field 'ivSocketConnect'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // The untyped lookup is kept in view so the same object can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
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
    AddTuyaDeviceECActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSocketConnect = null;
    target.tvTips = null;
    target.btnOk = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivLeft = null;

    // Listeners are removed through the views kept here, because the activity's copies were nulled
    // just above.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
