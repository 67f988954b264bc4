/*
 * Binds the device rename screen. It finds the name field, clear icon, underline view and title
 * bar under a root view and stores them in the activity's fields. tvRight, ivDelete and ivLeft
 * each get a debounced listener that calls onViewClicked. Every lookup is required, so a layout
 * missing one of these ids makes the constructor throw. unbind clears the fields first and then
 * the listeners, through references kept here for that purpose.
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
 * Binds the rename page views. tvRight, ivDelete and ivLeft all send clicks to onViewClicked,
 * which switches on the view id.
 */
public class EditDevNameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is nulled by unbind, and that null is also how a
   * repeated unbind is detected.
   */
  private EditDevNameActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's ivDelete field is gone.
   */
  private View ivDeleteView;

  private View tvRightView;

  private View ivLeftView;

  @UiThread
  public EditDevNameActivity_ViewBinding(EditDevNameActivity target) {
    // Resolves views from the window's decor view, which holds content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDevNameActivity_ViewBinding(final EditDevNameActivity target, View source) {
    this.target = target;

    View view;
    // etNameValue is found and cast in one step, because it needs no listener.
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
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    // viewName is bound as a plain View, so the layout may use any view type for it.
    target.viewName = Utils.findRequiredView(source, R.id.viewName, "field 'viewName'");
    // tvRight is a text view in the title bar, but it is clickable here and routes to
    // onViewClicked like the icons.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon shares the same handler, so onViewClicked must switch on the id to tell the
    // three clicks apart.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDevNameActivity target = this.target;
    // Throws on a second call, so callers must unbind exactly once, typically in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameValue = null;
    target.ivDelete = null;
    target.tvNameTitle = null;
    target.viewName = null;
    target.tvRight = null;
    target.ivLeft = null;
    target.tvTitle = null;

    // The three listeners are cleared in the order they were attached; the order itself does not
    // matter.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
