/*
 * Base of the app tests. One server per test class starts on a free port, and its URL is published
 * as the server_url system property. Each test then starts with a fresh EventBus and no login id.
 * The helpers drive the main looper: waitFor polls a condition, row lays a list out at 1080×1920,
 * and login creates a user and logs in through the app's own code.
 */
package com.welbedex.energymanagement;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.utils.InternetUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in on 127.0.0.1 and a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port; url() then gives the address to use.
        server = new StubServer(0);
        System.setProperty("server_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts with a new EventBus, so no screen of an earlier test gets its messages. */
    @Before
    public void newEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() builds a new bus.
        field.set(null, null);
        // Cleared so the wait in login sees only the id from this test's login.
        LoginMsg.uniqueId = null;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, not looper time; background threads such as network replies
        // keep running meanwhile.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails the test with "timed out" once the deadline passes without the condition
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The pause gives background threads time to finish work that then posts to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A list laid out on a phone-sized screen, and the view of its row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException if no row is bound at the position after layout, for example
        // one far past the screen's end.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until a toast with this text was shown. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new user on the server, logged in through the app's own login call. */
    protected static String login(String userName) {
        AccountApi.addUser(server, userName, "pw");
        InternetUtils.login(userName, "pw");
        // Blocks until the app has stored the id from the server's reply.
        waitFor(() -> LoginMsg.uniqueId != null);
        return LoginMsg.uniqueId;
    }
}
