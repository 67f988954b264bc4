/*
 * Binds the remote matching screen. The title bar texts, the back icon, a parent RelativeLayout
 * and a tips text are found under a root view and stored in the activity's fields. Only ivLeft
 * gets a debounced listener, and it calls onclickListener rather than onViewClicked. Missing or
 * mistyped ids make the constructor throw. unbind nulls the fields and the listener once, and
 * throws on a repeat.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;

/**
 * Binds the remote matching screen. ivLeft sends its clicks to onclickListener.
 */
public class ResetRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as cleared.
   */
  private ResetRemoteActivity target;

  private View ivLeftView;

  @UiThread
  public ResetRemoteActivity_ViewBinding(ResetRemoteActivity target) {
    // Uses the decor view as the root, so it depends on setContentView having been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetRemoteActivity_ViewBinding(final ResetRemoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The activity must have a method named onclickListener taking a View, because that is what
    // this listener invokes.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onclickListener'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // clParent must be a RelativeLayout in the layout, or the typed lookup throws.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", RelativeLayout.class);
    // The id tv_tips maps to the field tvTips.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetRemoteActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.clParent = null;
    target.tvTips = null;

    // The only listener to remove, reached through the kept reference because the field was nulled
    // above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
