/*
 * Shows the single-field edit layout with the action bar hidden; it reads no intent extras and
 * handles no input or events itself.
 */
package com.welbedex.energymanagement.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.welbedex.energymanagement.R;

public class OneEditetextEditActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_editetext_edit);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
