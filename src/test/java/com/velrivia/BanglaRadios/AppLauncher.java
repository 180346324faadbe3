/*
 * Walks the app from SplashActivity through up to three screens under Robolectric. For each one it
 * runs the main looper until the screen starts another, then prints every visible non-empty text
 * in the view tree. It then builds the next screen from the started intent with
 * ServerTestBase.launch.
 */
package com.velrivia.BanglaRadios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its host would: creates SplashActivity, runs its looper, prints what each screen
 * shows and starts the next screen it asks for. Not a test; see README for how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Picasso.get() takes its context from this provider, which a Robolectric run does not
        // create by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 0; screen < 3 && activity != null; screen++) {
            Intent next = null;
            // At most 200 rounds of 25 ms of looper time plus 25 ms of real sleep, about 5 s per
            // screen, for background work to finish and the next screen to be requested.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                Thread.sleep(25);
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            activity = next == null ? null : ServerTestBase.launch(next);
        }
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so recursion stops there.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
