package com.velrivia.BanglaRadios;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.velrivia.server.ApiServer;
import com.velrivia.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the API stand-in for each test and does the host's part (content providers, next activity). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        Constants.SERVER_URL = server.getApiUrl();
        Constants.arrayList_radio.clear();
        Constants.pushRID = "0";
        Constants.itemUser = null;
        Constants.itemAbout = null;
        Constants.isLogged = false;
        Constants.isPlaying = false;
        Constants.search_text = "";
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (background loads answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The host's part: creates and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
