/*
 * Binds the meter settings screen. It finds the back icon, save text, name field, serial and area
 * texts, area row, a divider-like view v, the drop icon and the delete button under a root view
 * and stores them in the activity's fields. Four of these views call onViewClicked through
 * debounced listeners, so that handler must switch on the clicked id. The constructor throws if
 * any id is missing or has a different type. unbind nulls every field, removes the four listeners
 * and may be called only once.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

/**
 * Binds the activity's views to its fields and routes clicks on four of them to onViewClicked.
 * unbind undoes both.
 */
public class ElectricMeterSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind. The null check in unbind depends on this.
   */
  private ElectricMeterSetActivity target;

  /**
   * The four clickable views are kept here because unbind nulls the activity's own fields before
   * removing their listeners.
   */
  private View addPriceBackView;
  private View saveView;
  private View ivDropView;
  private View btnDeleteView;

  @UiThread
  public ElectricMeterSetActivity_ViewBinding(ElectricMeterSetActivity target) {
    // Convenience form that binds against the whole window, so it needs setContentView to have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricMeterSetActivity_ViewBinding(final ElectricMeterSetActivity target, View source) {
    this.target = target;

    View view;
    // add_price_back is bound to the addPriceBack field and also routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.add_price_back, "field 'addPriceBack' and method 'onViewClicked'");
    target.addPriceBack = Utils.castView(view, R.id.add_price_back, "field 'addPriceBack'", ImageView.class);
    addPriceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name is bound as an EditText, so the layout must declare that view as editable or the
    // cast fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", LinearLayout.class);
    // v is bound as a plain View, so any view type in the layout satisfies it.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.iv_drop, "field 'ivDrop' and method 'onViewClicked'");
    target.ivDrop = Utils.castView(view, R.id.iv_drop, "field 'ivDrop'", ImageView.class);
    ivDropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnDelete shares the handler. A repeated tap is debounced, so one press of the button
    // reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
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
    ElectricMeterSetActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPriceBack = null;
    target.save = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvArea = null;
    target.area = null;
    target.v = null;
    target.ivDrop = null;
    target.btnDelete = null;

    // Each listener is removed and its reference dropped, so this binding holds no view after
    // unbind.
    addPriceBackView.setOnClickListener(null);
    addPriceBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    ivDropView.setOnClickListener(null);
    ivDropView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
