package com.velrivia.BanglaRadios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;
import com.velrivia.item.ItemUser;
import com.velrivia.server.ApiServer;
import com.velrivia.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Exercises the main screen, BaseActivity, against the test server and its sample stations. It
 * covers drawer navigation and titles; the home, city, language and on-demand lists; search and
 * favourites; suggestions with image upload and reports; the player's bottom sheet with sleep
 * timer and volume; a pushed station; offline and server-down states; and interstitial pacing.
 * Each test opens the activity with open, drives it through views, menus and dialogs, and waits
 * with waitFor for lists to fill or requests to land. Tests set the static Constants login state
 * through logIn, and the helpers read the activity's exposed fields such as navigationView,
 * toolbar, moreButton and bottomSheetDialog.
 */
public class MainScreenTest extends ServerTestBase {

    static final int NAME = R.id.textView_radio_name;
    BaseActivity a;

    void open() {
        a = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    void nav(int id) throws Exception {
        a.navigationView.getMenu().performIdentifierAction(id, 0);
        // The condition is true at once; the wait is there for the queued main-thread work it lets
        // run, the same reason press gives.
        waitFor(() -> true);
    }

    /** The rows that the drawer shows, by title. */
    Map<String, View> rows() {
        // The drawer's rows live in the NavigationView's first child. Only visible items get rows,
        // so a missing key means the item is hidden.
        RecyclerView menu = (RecyclerView) a.navigationView.getChildAt(0);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof NavigationMenuItemView) {
                rows.put(String.valueOf(((NavigationMenuItemView) menu.getChildAt(i)).getItemData().getTitle()), menu.getChildAt(i));
            }
        }
        return rows;
    }

    String title() {
        return String.valueOf(a.getSupportActionBar().getTitle());
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown list with this id once it has count rows, laid out. */
    RecyclerView list(int id, int count) throws Exception {
        waitFor(() -> {
            RecyclerView r = a.findViewById(id);
            // Holds until the list is shown, its adapter has exactly count items and at least one
            // row is laid out, so callers can read child 0 at once.
            return r != null && r.isShown() && r.getAdapter().getItemCount() == count && r.getChildCount() > 0;
        });
        return a.findViewById(id);
    }

    String rowText(RecyclerView r, int i, int id) {
        // i counts laid-out children, which match adapter positions only while the list is at its
        // top.
        return ((TextView) r.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** The toolbar's search view, expanded as a tap on the search item does. */
    SearchView search() throws Exception {
        waitFor(() -> a.toolbar.getMenu().findItem(R.id.search) != null);
        MenuItem item = a.toolbar.getMenu().findItem(R.id.search);
        // Expanding the item, as a tap would, makes the SearchView live so queries set on it act
        // as in use.
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the activity started last. */
    String started() {
        // Takes the intent off the queue, so successive calls see successive screens.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    void tab(int i) {
        ((TabLayout) a.findViewById(R.id.tabLayout_main)).getTabAt(i).select();
    }

    /** Taps an item of the player's bottom sheet. */
    void sheet(int id) {
        a.moreButton.performClick();
        // The more button is clicked first so the sheet is showing when its item is tapped.
        a.bottomSheetDialog.findViewById(id).performClick();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog (AlertDialog runs its listener from a message). */
    void press(int button) throws Exception {
        dialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    void logIn() {
        Constants.isLogged = true;
        // User id 1 is what the suggestion and report checks expect to reach the server.
        Constants.itemUser = new ItemUser("1", "", "", "");
    }

    @Test
    public void drawerOpensSectionsWithTitlesAndBackAtTopAsksToExit() throws Exception {
        logIn();
        open();
        assertEquals("Home", title());
        nav(R.id.nav_featured);
        assertEquals("Featured", title());
        RecyclerView featured = list(R.id.recyclerView_city_detail, 2);
        assertEquals("Dhaka Live FM", rowText(featured, 0, NAME));
        nav(R.id.nav_fav);
        assertEquals("Favourite", title());
        nav(R.id.nav_suggestion);
        assertEquals("Suggestion", title());
        nav(R.id.nav_settings);
        // Settings and profile open as separate screens rather than as sections.
        assertEquals(SettingActivity.class.getName(), started());
        nav(R.id.nav_profile);
        assertEquals(ProfileActivity.class.getName(), started());
        assertFalse(rows().containsKey("Login"));
        // Logout is clicked as a drawer row. Afterwards the Login row appears and the Logout row
        // is gone.
        rows().get("Logout").performClick();
        waitFor(() -> true);
        assertFalse(Constants.isLogged);
        assertTrue(rows().containsKey("Login"));
        assertFalse(rows().containsKey("Logout"));
        nav(R.id.nav_login);
        assertEquals(LoginActivity.class.getName(), started());

        // Back on the top section shows an exit dialog: the negative button keeps the activity,
        // the positive one finishes it.
        a.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeShowsListsAndFirstStationAndSearchOpensResults() throws Exception {
        open();
        list(R.id.recyclerView_home_featured, 2);
        RecyclerView most = list(R.id.recyclerView_home_mostview, 4);
        assertEquals("Dhaka Live FM", rowText(most, 0, R.id.textView_radio_home));
        list(R.id.recyclerView_home, 4);
        // The first station is in the collapsed player as soon as home has data.
        assertEquals("Dhaka Live FM", text(R.id.textView_radio_name_collapse));
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());

        // true submits the query, which opens the Search section; the query below is made on that
        // results screen.
        search().setQuery("bay", true);
        assertEquals("Search", title());
        assertEquals("Bay English Radio", rowText(list(R.id.recyclerView_city_detail, 1), 0, NAME));
        // a new query on the results screen loads its results: none here
        search().setQuery("zzz", true);
        // Looked up inside the Search fragment's own view, since home also has an ll_empty.
        View results = a.getSupportFragmentManager().findFragmentByTag("Search").getView();
        waitFor(() -> results.findViewById(R.id.ll_empty).isShown());
        assertEquals("No items found", ((TextView) results.findViewById(R.id.textView_empty_msg)).getText().toString());

        a.onBackPressed();
        waitFor(() -> a.findViewById(R.id.recyclerView_home).isShown());
        assertEquals("Home", title());
    }

    @Test
    public void cityFilterThenCityOpensItsStations() throws Exception {
        open();
        tab(1);
        list(R.id.recyclerView_city, 3);
        // false only changes the text: the city list filters as typed, from three rows to one.
        search().setQuery("syl", false);
        RecyclerView cities = list(R.id.recyclerView_city, 1);
        assertEquals("Sylhet", rowText(cities, 0, R.id.textView_cityname));
        cities.getChildAt(0).performClick();
        assertEquals("Sylhet", title());
        assertEquals("Sylhet Tea Garden Radio", rowText(list(R.id.recyclerView_city_detail, 1), 0, NAME));
    }

    @Test
    public void languageOpensItsStations() throws Exception {
        open();
        tab(2);
        // Row 1 is the second language.
        list(R.id.recyclerView_language, 2).getChildAt(1).performClick();
        assertEquals("English", title());
        assertEquals("Bay English Radio", rowText(list(R.id.recyclerView_city_detail, 1), 0, NAME));
    }

    @Test
    public void onDemandCategoryTapOpensItsItems() throws Exception {
        open();
        nav(R.id.nav_ondemand);
        assertEquals("On Demand", title());
        RecyclerView cats = list(R.id.recyclerView_city_detail, 2);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, both with down time t, form one single
        // tap for a gesture detector; (10, 10) lies in the first row.
        cats.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cats.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("Talk Shows", title());
        assertEquals("Morning Talk, Episode 1", rowText(list(R.id.recyclerView_on, 2), 0, NAME));
    }

    @Test
    public void favouritesToggleOnRowsAndInPlayerAndShowInFavourite() throws Exception {
        open();
        // The second home row is added from its favourite icon and the current station from the
        // player's icon, so two favourites result.
        list(R.id.recyclerView_home, 4).getChildAt(1).findViewById(R.id.imageView_fav_home).performClick();
        assertEquals("Added to favourites", toast());
        a.favoriteIcon.performClick();
        assertEquals("Added to favourites", toast());
        nav(R.id.nav_fav);
        RecyclerView fav = list(R.id.recyclerView_fav, 2);
        assertEquals("Chattogram Waves", rowText(fav, 0, NAME));
        assertEquals("Dhaka Live FM", rowText(fav, 1, NAME));
        fav.getChildAt(0).findViewById(R.id.imageView_fav).performClick();
        assertEquals("Removed from favourites", toast());
        // Removing one through its icon leaves one row in the local database.
        assertEquals(1, a.dbHelper.getAllData().size());
    }

    @Test
    public void suggestionNeedsFieldsImageAndLoginThenUploads() throws Exception {
        open();
        nav(R.id.nav_suggestion);
        View submit = a.findViewById(R.id.button_sug);
        // The checks run in order: title, description, image, then login.
        submit.performClick();
        assertEquals("Please enter a song title", toast());
        ((TextView) a.findViewById(R.id.editText_sug_title)).setText("River Song");
        submit.performClick();
        assertEquals("Please enter a song description", toast());
        ((TextView) a.findViewById(R.id.editText_sug_desc)).setText("A folk song");
        submit.performClick();
        assertEquals("Select image", toast());

        // Storage permission is granted first so that tapping the image opens the picker whose
        // result is delivered below.
        shadowOf(a.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        a.findViewById(R.id.imageView_sug).performClick();
        File image = File.createTempFile("song", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // -1 is Activity.RESULT_OK; the picker's answer is a file URI of a three-byte image.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().setData(Uri.fromFile(image)));
        submit.performClick();
        // With every field filled but no login, submit opens the login screen.
        assertEquals(LoginActivity.class.getName(), started());

        logIn();
        submit.performClick();
        waitFor(() -> server.getSuggestions().size() == 1);
        ApiServer.Suggestion s = server.getSuggestions().get(0);
        assertEquals("1 River Song A folk song", s.userId + " " + s.title + " " + s.description);
        // The uploaded bytes arrive unchanged, and a dialog shows while the title field is
        // cleared.
        assertArrayEquals(new byte[]{1, 2, 3}, s.image);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("", text(R.id.editText_sug_title));
    }

    @Test
    public void reportNeedsLoginAndTextThenReachesServer() throws Exception {
        open();
        // The station list must be loaded so the player has a station for the sheet to act on.
        waitFor(() -> Constants.arrayList_radio.size() > 0);
        sheet(R.id.ll_report);
        View send = a.dialogReport.findViewById(R.id.button_report_send);
        send.performClick();
        // Without login, send opens the login screen. Logging in there finishes it without
        // starting another screen, leaving the report dialog open.
        LoginActivity login = launch(shadowOf(a).getNextStartedActivity());
        ((TextView) login.findViewById(R.id.et_login_email)).setText("demo@example.com");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("demo123");
        login.findViewById(R.id.button_login).performClick();
        waitFor(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        send.performClick();
        assertEquals("Please write the report details", toast());
        ((TextView) a.dialogReport.findViewById(R.id.editText_report)).setText("No sound");
        send.performClick();
        waitFor(() -> !a.dialogReport.isShowing());
        ApiServer.Report r = server.getReports().get(0);
        // Radio id 1 is the first station, its type is radio, and user id 1 comes from the login.
        assertEquals("1 radio No sound 1", r.radioId + " " + r.type + " " + r.text + " " + r.userId);
        assertEquals("Report sent, thank you", toast());
    }

    @Test
    public void bottomSheetSetsAndCancelsSleepTimerAndSetsVolume() throws Exception {
        open();
        waitFor(() -> Constants.arrayList_radio.size() > 0);
        AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        sheet(R.id.ll_sleep);
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button accepts the dialog's default of 30 minutes; the window (29 min, 30
        // min] allows for time passed between scheduling and this read.
        long in = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(in > 29 * 60000 && in <= 30 * 60000);

        sheet(R.id.ll_sleep);
        // With a timer running, the sheet offers to stop it, and the same button cancels the alarm
        // and clears the stored state.
        assertEquals("Stop sleep timer", ((TextView) a.bottomSheetDialog.findViewById(R.id.textView_sleep)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(a.sharedPref.getIsSleepTimeOn());

        sheet(R.id.ll_volume);
        ((SeekBar) dialog().findViewById(R.id.seekBar_volume)).setProgress(3);
        assertEquals(3, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        sheet(R.id.ll_close);
        assertFalse(a.bottomSheetDialog.isShowing());
    }

    @Test
    public void pushedStationOpensTheAppAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new com.velrivia.utils.SharedPref(app).setIsFirst(false);
        // OneSignal's opened-notification path starts the splash; is_first was stored as false, so
        // the app is past its first run.
        OneSignal.openNotification(new JSONObject().put("radio_id", "3"));
        SplashActivity splash = launch(shadowOf(app).getNextStartedActivity());
        waitFor(() -> nextStarted(splash) != null);
        a = launch(nextStarted(splash));
        waitFor(() -> shadowOf(a).peekNextStartedService() != null);
        // The pushed id has been reset to 0 after use, and the pushed station, id 3, is in the
        // player.
        assertEquals("0", Constants.pushRID);
        assertEquals("Sylhet Tea Garden Radio", text(R.id.textView_radio_name_collapse));
        // The service is built from the intent the main screen started; startCommand(0, 1) passes
        // flags 0 and start id 1.
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class, shadowOf(a).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> service.get().isPlaying());
        assertEquals("3", service.get().getPlayingRadioStation().getRadioId());
        // destroy ends the service's lifecycle before the test returns.
        service.destroy();
    }

    @Test
    public void listsShowOfflineServerErrorAndRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // When offline at start, the home screen shows the no-connection message; the retry button
        // reloads once the network info is restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertEquals("Internet not connected", text(R.id.textView_empty_msg));
        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.button_empty_try).performClick();
        list(R.id.recyclerView_home, 4);
        // With the server stopped, the next section's load fails with the could-not-reach message.
        server.stop();
        nav(R.id.nav_ondemand);
        waitFor(() -> text(R.id.textView_empty_msg).equals("Could not reach the server. Please try again later"));
    }

    @Test
    public void interstitialShowsEveryThirdClickOnceAppDetailsSwitchItOn() throws Exception {
        // The first open loads the app details into the static Constants.itemAbout, so the second
        // activity starts with them already present.
        open();
        waitFor(() -> Constants.itemAbout != null);
        open();
        // Six navigations with an ad every third click give two shows.
        for (int i = 0; i < 6; i++) nav(R.id.nav_featured);
        assertEquals(2, BaseActivity.interstitialAd.getShownCount());
    }
}
