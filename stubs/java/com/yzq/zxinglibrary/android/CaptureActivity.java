package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the zxing scanner library's CaptureActivity: the camera scanner is a device and
 * is not rebuilt. This plain screen shows nothing; a scan's result comes back to the caller as
 * Android hands it back, with the text in the extra "codedContent".
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
