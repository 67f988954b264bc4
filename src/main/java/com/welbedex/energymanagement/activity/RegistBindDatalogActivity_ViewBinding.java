/*
 * Binds the sign-up collector screen. It finds the back icon, title and the serial and code fields
 * under a root view, and attaches debounced listeners to the back icon, the register view and the
 * scan button, all calling onViewClicked. register and btnScan have listeners but no activity
 * fields, so their views exist only in this object. The constructor throws on any missing or
 * mistyped id. unbind nulls the four fields, then removes the three listeners, and throws if it
 * runs twice.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

/**
 * Binds the sign-up collector page. ivLeft, register and btnScan send clicks to onViewClicked.
 */
public class RegistBindDatalogActivity_ViewBinding implements Unbinder {
  /**
   * The activity bound here. It is nulled by unbind, which uses that null to reject a repeated
   * call.
   */
  private RegistBindDatalogActivity target;

  private View ivLeftView;

  private View registerView;

  private View btnScanView;

  @UiThread
  public RegistBindDatalogActivity_ViewBinding(RegistBindDatalogActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistBindDatalogActivity_ViewBinding(final RegistBindDatalogActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is cast into mIvLeft and also kept in ivLeftView for removing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'mEtSn'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // Only a listener is attached, because the activity has no field for register. The lookup
    // message names just the method for that reason.
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnScan, too, is bound by listener only, so onViewClicked must tell it apart from the other
    // two by view id.
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onViewClicked'");
    btnScanView = view;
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
    RegistBindDatalogActivity target = this.target;
    // Throws on a second call instead of failing later on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mEtSn = null;
    target.mEtCode = null;

    // Removing the listeners through the kept references drops their hold on the activity after
    // unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
