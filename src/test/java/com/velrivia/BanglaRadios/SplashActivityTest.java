/*
 * Checks the first launch: with no user logged in, as ServerTestBase leaves things, the splash
 * screen stores the server's app details in the database, starts LoginActivity and finishes
 * itself.
 */
package com.velrivia.BanglaRadios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velrivia.utils.Constants;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void firstRunStoresAppDetailsAndOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash moves on only after background work, so this polls until it has started an
        // activity.
        waitFor(() -> nextStarted(splash) != null);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(new DBHelper(splash).getAbout());
        assertTrue(splash.isFinishing());
    }
}
