/*
 * Base screen that registers with the default EventBus only when a subclass declares a @Subscribe
 * method. On destroy it unregisters and dismisses its progress dialog. It also offers a lazily
 * built, reused progress dialog and a helper that starts a screen and can finish the current one.
 * Subclasses must call super.onCreate and super.onDestroy, or registration and unregistration fall
 * out of step.
 */
package com.welbedex.energymanagement.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welbedex.energymanagement.utils.CommentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The base of the screens. A screen with a @Subscribe method is registered with EventBus
 * from onCreate to onDestroy, so that screens in the back stack get edit and delete messages.
 */
public class BasicActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second register of the same object, so the isRegistered check guards
        // that call.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscriber() {
        // Walks from the runtime class up to, but not including, BasicActivity, because
        // getDeclaredMethods only sees one class's own methods. EventBus.register throws for a
        // class that has no subscriber method, so plain screens must skip registration.
        for (Class<?> c = getClass(); c != BasicActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here, before super.onDestroy, keeps a dialog that is still showing from
        // outliving the activity's window.
        disMissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** 0 for Chinese. */
    protected int getLanguage() {
        return CommentUtils.getLanguage(this);
    }

    public void showProgressDialog() {
        // Created on first use and reused afterwards. Cancelable, so the back key closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show();
    }

    public void disMissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** Starts the screen, and closes this one when finish is true. */
    public void jumpTo(Intent intent, boolean finish) {
        startActivity(intent);
        if (finish) finish();
    }
}
