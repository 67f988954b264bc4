/*
 * Runs Tuya EZ-mode Wi-Fi pairing and drives the IECBindView while it goes. The constructor checks
 * the network, shows the connect page, builds and starts the activator, and starts a one-second
 * tick on the main thread that advances the progress bar. The activator's listener stops the tick
 * and shows the failure or success page, and onDestroy stops both the tick and the activator. The
 * view, handler and tick are shared by these paths, so mTick must be removed on every way out.
 */
package com.welbedex.energymanagement.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.welbedex.energymanagement.interfaces.IECBindView;

/**
 * Pairs a Tuya device by Wi-Fi (EZ mode) with the router's SSID and password, as soon as it is
 * made, and shows how it goes on the view: the progress each second, the device found, bound to
 * the cloud and configured, then success with the new device's id, or failure. onDestroy stops it.
 */
public class ECBindPresenter {

    /** Seconds the pairing may take. */
    private static final int TIME_OUT = 100;

    private final IECBindView mView;
    /**
     * Bound to the main looper, so the tick can update the view from any thread that posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITuyaActivator mActivator;
    /**
     * Whole seconds passed since start, counted only by mTick.
     */
    private int mSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            // The tick stops posting itself once 100 seconds have passed, so the bar stops at 99%.
            // Only onActiveSuccess moves it to 100.
            if (mSeconds < TIME_OUT) {
                // For example, at 25 seconds this sends 25 * 100 / 100 = 25.0 percent.
                mView.setConnectProgress(mSeconds * 100f / TIME_OUT, 1000);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public ECBindPresenter(Context context, IECBindView view, String password, String ssid) {
        mView = view;
        // Returning here leaves mActivator null, which onDestroy checks for.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            mView.showNetWorkFailurePage();
            return;
        }
        mView.showConnectPage();
        mActivator = TuyaActivator.getInstance().newActivator(new ActivatorBuilder()
                .setContext(context)
                .setSsid(ssid)
                .setPassword(password)
                .setTimeOut(TIME_OUT)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Stops the tick so the progress bar does not keep moving under the
                        // failure page.
                        mHandler.removeCallbacks(mTick);
                        mView.showFailurePage();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        mHandler.removeCallbacks(mTick);
                        mView.showConfigSuccessTip();
                        // Jumps straight to 100 from wherever the tick left off.
                        mView.setConnectProgress(100, 500);
                        mView.showSuccessPage(devResp.getDevId());
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        // Any other step name is ignored; the data of device_find must be a String
                        // or the cast throws.
                        if ("device_find".equals(step)) {
                            mView.showDeviceFindTip((String) data);
                        } else if ("device_bind_success".equals(step)) {
                            mView.showBindDeviceSuccessTip();
                        }
                    }
                }));
        mActivator.start();
        // The first tick comes one second after start, so the first progress shown is 1%.
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * Safe to call more than once, and also when the constructor returned early.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
        if (mActivator != null) {
            mActivator.onDestroy();
        }
    }
}
