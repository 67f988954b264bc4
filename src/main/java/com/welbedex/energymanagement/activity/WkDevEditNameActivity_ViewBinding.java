/*
 * Binds the air conditioner rename screen. The name title and field, clear icon, underline view
 * and title bar are found under a root view and stored in the activity's fields. ivDelete, ivLeft
 * and tvRight call onViewClicked through debounced listeners, so that method must switch on the
 * clicked view's id. Each lookup is required and throws on a missing or mistyped id. unbind clears
 * the fields and then the listeners, exactly once.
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
 * Binds the air conditioner rename screen. ivLeft, tvRight and ivDelete send clicks to onViewClicked.
 */
public class WkDevEditNameActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. The null check there depends on it.
   */
  private WkDevEditNameActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after
   * clearing the activity's fields.
   */
  private View ivDeleteView;

  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public WkDevEditNameActivity_ViewBinding(WkDevEditNameActivity target) {
    // Binds against the decor view, so it only finds views after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WkDevEditNameActivity_ViewBinding(final WkDevEditNameActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields with no click handling are found and cast in one call.
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewName is a plain View, so the layout may declare any view type for it.
    target.viewName = Utils.findRequiredView(source, R.id.viewName, "field 'viewName'");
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
    // tvRight is found untyped, cast into its field and kept for unbind, like the two icons.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    WkDevEditNameActivity target = this.target;
    // Calling unbind again throws instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitle = null;
    target.etNameValue = null;
    target.ivDelete = null;
    target.viewName = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Each listener is removed before its reference is dropped, so no view keeps a listener that
    // points at the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
