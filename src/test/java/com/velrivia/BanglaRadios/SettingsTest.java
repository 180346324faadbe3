/*
 * Exercises the settings screens. Each test starts from BaseActivity or SettingActivity, clicks a
 * row and does the host's part by launching the activity the click asked for. It then checks
 * views, dialogs, toasts and stored preferences. open relies on the click starting an activity; if
 * nothing was started, nextStarted gives null and launch fails on it.
 */
package com.velrivia.BanglaRadios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.onesignal.OneSignal;
import com.velrivia.utils.Constants;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends ServerTestBase {

    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static <T extends Activity> T open(Activity from, int row) throws Exception {
        from.findViewById(row).performClick();
        return launch(nextStarted(from));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerOpensSettingsWhereSwitchesAndDialogsWork() throws Exception {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Notifications are turned off before the settings screen reads them, so its switch starts
        // unchecked.
        new SharedPref(base).setIsNotification(false);
        // The about details must be stored in the database before settings opens, so this polls
        // for them.
        waitFor(() -> new DBHelper(base).getAbout() != null);
        base.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent intent = nextStarted(base);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity s = launch(intent);

        SwitchCompat noti = s.findViewById(R.id.switch_setting_noti);
        assertFalse(noti.isChecked());
        // Each click flips the switch, on after the first and off after the second; both the
        // OneSignal subscription and the stored preference must follow it.
        for (boolean on : new boolean[]{true, false}) {
            noti.performClick();
            assertEquals(on, OneSignal.isSubscribed());
            assertEquals(on, new SharedPref(s).getIsNotification());
        }

        SwitchCompat ads = s.findViewById(R.id.switch_setting_ads);
        assertFalse(ads.isChecked());
        ads.performClick();
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(s).getConsentStatus());
        s.findViewById(R.id.ll_setting_consent).performClick();
        // The negative button of the consent dialog picks non-personalised ads, which must also
        // uncheck the ads switch.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ads.isChecked());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(s).getConsentStatus());

        // Clears the cached about details before the privacy row is tapped; the text checked next
        // is the server's privacy text.
        Constants.itemAbout = null;
        s.findViewById(R.id.ll_setting_privacy).performClick();
        assertEquals("This test server keeps nothing after it stops.",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString().trim());

        s.findViewById(R.id.ll_setting_moreapps).performClick();
        Intent more = nextStarted(s);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The data must equal the play_more_apps string resource.
        assertEquals(s.getString(R.string.play_more_apps), more.getDataString());
    }

    @Test
    public void cacheSizeShownThenCleared() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        File a = new File(app.getCacheDir(), "a"), b = new File(app.getExternalCacheDir(), "b");
        Files.write(a.toPath(), new byte[1 << 20]);
        // 1 << 20 bytes (1 MB) in the internal cache plus 1 << 19 (0.5 MB) in the external cache
        // make 1,572,864 bytes, shown as 1.5 MB, so both directories must be counted.
        Files.write(b.toPath(), new byte[1 << 19]);
        SettingActivity s = settings();
        assertEquals("1.5 MB", text(s, R.id.textView_setting_cache_size));
        s.findViewById(R.id.ll_setting_cache).performClick();
        // Clearing is polled, so the files are checked only after the size reads 0 MB.
        waitFor(() -> text(s, R.id.textView_setting_cache_size).equals("0 MB"));
        assertFalse(a.exists() || b.exists());
        assertEquals(s.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themesLoadAfterBuiltInAndPickedOneIsStored() throws Exception {
        // Reset first, so the assertTrue below proves the pick set the flag.
        Constants.isThemeChanged = false;
        ThemeActivity t = open(settings(), R.id.ll_setting_theme);
        waitFor(() -> t.progressBar.getVisibility() == View.GONE && t.adapter != null);
        // The offline case shows 1 theme, so 4 means the built-in one plus three from the server;
        // index 1, the first server theme, has id "1".
        assertEquals(4, t.adapter.getItemCount());
        assertEquals("1", t.themes.get(1).getId());
        View row = t.recyclerView.getChildAt(2);
        // Taps the centre of the third row through touch events, which is how the list reads taps.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            t.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        SharedPref pref = new SharedPref(t);
        assertEquals(0xFF004D40, pref.getFirstColor());
        assertEquals(0xFF26A69A, pref.getSecondColor());
        assertTrue(Constants.isThemeChanged);

        // With no active network, the theme screen shows only the built-in theme and a
        // not-connected toast.
        shadowOf(t.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ThemeActivity offline = open(settings(), R.id.ll_setting_theme);
        assertEquals(1, offline.adapter.getItemCount());
        assertEquals(t.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
    }

    // The stand-in answers get_app_details with status "1" always, so the unauthorised branch is not reachable here.
    @Test
    public void aboutShowsAndStoresServerDetails() throws Exception {
        AboutActivity a = open(settings(), R.id.ll_setting_about);
        // The details load in the background, so this waits for the app name before checking the
        // other fields.
        waitFor(() -> text(a, R.id.textView_about_appname).equals("Bangla Radios"));
        assertEquals("1.0", text(a, R.id.textView_about_version));
        assertEquals("Velrivia", text(a, R.id.textView_about_author));
        assertEquals("support@example.com", text(a, R.id.textView_about_email));
        assertEquals("www.example.com", text(a, R.id.textView_about_website));
        assertEquals("+00 000 000 000", text(a, R.id.textView_about_contact));
        assertEquals("Live and on-demand Bangla radio.", text(a, R.id.textView_about_desc).trim());
        assertFalse(a.loadingDialog.isShowing());
        // The author must also be stored in the database, not only shown.
        assertEquals("Velrivia", new DBHelper(a).getAbout().getAuthor());
    }
}
