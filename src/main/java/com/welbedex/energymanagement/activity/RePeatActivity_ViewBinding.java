/*
 * Connects the views of RePeatActivity's layout to its fields and click handler, and later
 * disconnects them. The constructor looks up each required view in source, assigns it to the
 * matching target field, and hooks ivLeft and tvRight to onViewClicked. unbind reverses all of
 * this; the two clickable views are kept in fields so that their listeners can be removed.
 */
package com.welbedex.energymanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.view.SelectorItemGroup;

public class RePeatActivity_ViewBinding implements Unbinder {
  private RePeatActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view in the constructor.
   */
  private View view2131296634;

  private View view2131297136;

  @UiThread
  public RePeatActivity_ViewBinding(RePeatActivity target) {
    // Uses the activity window's decor view as the root, so the lookups search the whole content
    // view; the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePeatActivity_ViewBinding(final RePeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296634 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked view to
    // onViewClicked so that its switch can tell ivLeft from tvRight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.sigOnetime = Utils.findRequiredViewAsType(source, R.id.sigOnetime, "field 'sigOnetime'", SelectorItemGroup.class);
    target.sigEveryday = Utils.findRequiredViewAsType(source, R.id.sigEveryday, "field 'sigEveryday'", SelectorItemGroup.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.sigMon = Utils.findRequiredViewAsType(source, R.id.sigMon, "field 'sigMon'", SelectorItemGroup.class);
    target.sigTue = Utils.findRequiredViewAsType(source, R.id.sigTue, "field 'sigTue'", SelectorItemGroup.class);
    target.sigWed = Utils.findRequiredViewAsType(source, R.id.sigWed, "field 'sigWed'", SelectorItemGroup.class);
    target.sigThu = Utils.findRequiredViewAsType(source, R.id.sigThu, "field 'sigThu'", SelectorItemGroup.class);
    target.sigFri = Utils.findRequiredViewAsType(source, R.id.sigFri, "field 'sigFri'", SelectorItemGroup.class);
    target.sigSat = Utils.findRequiredViewAsType(source, R.id.sigSat, "field 'sigSat'", SelectorItemGroup.class);
    target.sigSun = Utils.findRequiredViewAsType(source, R.id.sigSun, "field 'sigSun'", SelectorItemGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePeatActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the activity must not
    // use them after unbinding.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.sigOnetime = null;
    target.sigEveryday = null;
    target.tvText = null;
    target.sigMon = null;
    target.sigTue = null;
    target.sigWed = null;
    target.sigThu = null;
    target.sigFri = null;
    target.sigSat = null;
    target.sigSun = null;

    // Removing the listeners stops later clicks from reaching the activity.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
  }
}
