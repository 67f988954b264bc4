/*
 * Links the activity's annotated fields to views found by id in a source view, and routes clicks
 * on the back icon, the "get Wi-Fi" link and the OK button to onViewClicked through debouncing
 * listeners. The constructor does all lookups in one pass. unbind reverses this by clearing every
 * field, detaching the three listeners and dropping its own references, and it may run only once.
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
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;

public class AddWukongDeviceECActivity_ViewBinding implements Unbinder {
  private AddWukongDeviceECActivity target;

  /**
   * Holds the ivLeft view so unbind can detach its listener; the other two view fields do the same
   * for btnOk and get_wifi.
   */
  private View view2131296634;

  private View view2131296366;

  private View view2131296437;

  @UiThread
  public AddWukongDeviceECActivity_ViewBinding(AddWukongDeviceECActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWukongDeviceECActivity_ViewBinding(final AddWukongDeviceECActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296634 = view;
    // A DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap on OK from starting provisioning twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWifiPrompt = Utils.findRequiredViewAsType(source, R.id.tv_wifi_prompt, "field 'tvWifiPrompt'", TextView.class);
    target.tvColon = Utils.findRequiredViewAsType(source, R.id.tv_colon, "field 'tvColon'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.get_wifi, "field 'getWifi' and method 'onViewClicked'");
    target.getWifi = Utils.castView(view, R.id.get_wifi, "field 'getWifi'", TextView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view2131296366 = view;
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
    AddWukongDeviceECActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvWifiPrompt = null;
    target.tvColon = null;
    target.tvWifiName = null;
    target.getWifi = null;
    target.linearlayout2 = null;
    target.etWifiPassword = null;
    target.btnOk = null;

    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
