package com.yzq.zxinglibrary.android;

import android.app.Activity;

/**
 * Stand-in for the zxing scanner library's CaptureActivity: the camera scanner is a device and
 * is not rebuilt. This plain screen shows nothing; a scan's result comes back to the caller as
 * Android hands it back, with the text in the extra "codedContent".
 */
public class CaptureActivity extends Activity {
}
