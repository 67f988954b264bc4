/*
 * A single tap picks at once, with no submit step; options2 and options3 are always 0.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (the library is not served here): a dialog
 * listing the options; the tapped one is handed to the builder's listener as options1.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private List<T> options;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setItems(items, (d, which) -> builder.listener.onOptionsSelect(which, 0, 0, null))
                .show();
    }
}
