/*
 * Registers one account on the shared test server, opens the launcher screen under Robolectric,
 * and dumps its visible text before and after a login. The public print hands the window's decor
 * view to the private recursive print, so each dump lists every visible text view in tree order.
 */
package com.welbedex.energymanagement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.energymanagement.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.AccountApi;

/**
 * The README's start command: the server stand-in with a user "demo" (password "demo"), and the
 * launcher screen under Robolectric; prints what the screen shows before and after logging in.
 */
public class StartApp extends AppTest {

    @Test
    public void run() {
        AccountApi.addUser(server, "demo", "demo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("launcher", main);
        ((EditText) main.findViewById(R.id.etUser)).setText("demo");
        ((EditText) main.findViewById(R.id.etPassword)).setText("demo");
        main.findViewById(R.id.btnLogin).performClick();
        // The entries container turning visible shows that the login round trip has finished;
        // printing earlier would show the login form again.
        waitFor(() -> main.findViewById(R.id.llEntries).getVisibility() == View.VISIBLE);
        print("after login as demo", main);
    }

    static void print(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ") ==");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree, because this return comes before
        // the child loop.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses instead; the same indent is passed to
            // every level, so the dump is flat rather than nested.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
