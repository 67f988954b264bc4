/*
 * Inflates the layout and wraps it in a focusable PopupWindow that a touch outside can dismiss. It
 * then calls initView and initEvent, in that order, from the constructor. Callers show it through
 * the two show methods or reach the window and view directly.
 */
package com.welbedex.energymanagement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow over an inflated layout; subclasses find their views in initView and wire
 * them in initEvent, both called once the layout is inflated.
 */
public abstract class CommonPopupWindow {

    private final View contentView;
    private final PopupWindow popupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        // These run before the subclass constructor body and its field initialisers. Subclass
        // fields set there still hold their defaults inside initView and initEvent.
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
