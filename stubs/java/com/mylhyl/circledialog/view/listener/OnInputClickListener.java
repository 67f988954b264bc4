package com.mylhyl.circledialog.view.listener;

import android.view.View;

/**
 * Stand-in for CircleDialog's input listener (the library is not served here): the text typed
 * when the positive button is pressed.
 */
public interface OnInputClickListener {
    void onClick(String text, View v);
}
