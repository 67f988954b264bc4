/*
 * The stub view always passes 0, 0 and null.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's listener (the library is not served here): the picked
 * option's index in each of the three columns.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
