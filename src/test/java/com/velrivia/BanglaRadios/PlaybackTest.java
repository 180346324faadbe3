/*
 * Drives playback end to end under Robolectric. Each test opens BaseActivity, taps a station or
 * on-demand row, then does the host's part by building PlayService from the intent the activity
 * started. It then runs the main looper until Constants.isPlaying, the player panel and the
 * notification agree. The activity, service controller and service sit in fields the helpers
 * share, so open must run before rows, next or serve, and serve before anything that reads the
 * service or its notification. Later commands, such as notification actions and pause or stop
 * requests, are passed to onStartCommand by hand.
 */
package com.velrivia.BanglaRadios;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velrivia.utils.Constants;
import com.velrivia.utils.JsonUtils;
import com.velrivia.utils.SleepTimeReceiver;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class PlaybackTest extends ServerTestBase {

    /**
     * Set by open; rows, next, waitPlaying and the tests all read views or started services
     * through it.
     */
    BaseActivity a;
    /**
     * JUnit builds a fresh instance per test, so this stays null in tests that never start the
     * service, and destroyService then does nothing.
     */
    ServiceController<PlayService> c;
    PlayService s;

    /** Opens the main screen, then clicks the home station row at position. */
    private void playRow(int position) throws Exception {
        open();
        rows(R.id.recyclerView_home).getChildAt(position).performClick();
        // The click only queues a start request; serve builds the service from it, so the click
        // must come first.
        serve();
    }

    private void open() {
        a = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** The list with this id once it shows rows. */
    private RecyclerView rows(int id) throws Exception {
        // Rows arrive from a background load, so this waits until the list exists and has laid out
        // a child; getChildAt on an empty list would give null.
        waitFor(() -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getChildCount() > 0);
        return a.findViewById(id);
    }

    /** The host's part: runs the service the app started. */
    private void serve() {
        // Flags 0 and startId 1 stand for the first command; commands sent by hand later use
        // startId 2.
        c = Robolectric.buildService(PlayService.class, next()).create().startCommand(0, 1);
        s = c.get();
    }

    /** The host's part: a service left running would play on into the next test. */
    @After
    public void destroyService() {
        if (c != null) {
            c.destroy();
        }
    }

    private Intent next() {
        // Each call consumes one queued start intent, so the order of next calls must match the
        // order of the app's startService calls.
        return shadowOf(a).getNextStartedService();
    }

    private Notification notification() {
        // 119 is the id the service runs in the foreground with, as the first test checks; null
        // here means no notification is showing, which waitStopped relies on.
        return shadowOf(PlayService.notificationManager).getNotification(119);
    }

    private static String text(Object o) {
        // String.valueOf turns a null into "null" instead of throwing, so comparisons inside
        // waitFor simply fail and retry.
        return String.valueOf(o);
    }

    /** Waits for the panel to show the state: pause button while playing, play button otherwise. */
    private void waitPlaying(boolean playing) throws Exception {
        // The shared flag, the hidden buffer spinner and the button's drawable resource must all
        // hold at once, so the state has reached both the flag and the panel.
        waitFor(() -> Constants.isPlaying == playing && a.bufferProgress.getVisibility() == GONE
                && shadowOf(a.playerPlay.getDrawable()).getCreatedFromResId() == (playing ? R.drawable.pause : R.drawable.play));
    }

    private void waitStopped() throws Exception {
        // stopSelf sets this; the checks after it confirm the stop from the panel and the
        // notification side too.
        waitFor(() -> shadowOf(s).isStoppedBySelf());
        waitPlaying(false);
        assertNull(notification());
    }

    @Test
    public void liveStationFromRowPlaysWithSongTitleNotificationAndView() throws Exception {
        playRow(1); // a .m3u playlist
        assertEquals("Chattogram Waves", text(a.playerRadioName.getText()));
        // No looper has run since serve, so the spinner still shows and the notification still has
        // its default text.
        assertEquals(VISIBLE, a.bufferProgress.getVisibility());
        assertEquals("Unknown song", text(notification().extras.get(Notification.EXTRA_TEXT)));
        waitPlaying(true);
        waitFor(() -> text(a.playerSongName.getText()).equals("Sea Breeze")
                && text(notification().extras.get(Notification.EXTRA_TEXT)).equals("Sea Breeze"));
        assertEquals(119, shadowOf(s).getLastForegroundNotificationId());
        assertEquals("Chattogram Waves", text(notification().extras.get(Notification.EXTRA_TITLE)));
        assertEquals("Pause", text(notification().actions[0].title));
        RecyclerView list = a.findViewById(R.id.recyclerView_home);
        // Only the playing row gets bg_playing; row 0 keeps a ColorDrawable whose colour is 0.
        assertEquals(a.getColor(R.color.bg_playing), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // Reads the views count back through the API, retried in waitFor since the count may not
        // have reached the server yet.
        waitFor(() -> JsonUtils.okhttpPost("{\"method_name\":\"get_single_radio\",\"id\":\"2\"}").contains("\"views\":\"81\""));

        // the same playlist read as m3u8 gives the same stream
        String playlist = server.getApiUrl().replace("api", "playlist/2.m3u8");
        // Station 2's playlist and stream share the host, each made by swapping the api path
        // segment.
        assertEquals(server.getApiUrl().replace("api", "stream/2"), ParserM3UToURL.parse(playlist, "m3u8"));
    }

    @Test
    public void panelButtonPausesAndNotificationActionResumes() throws Exception {
        playRow(0);
        waitPlaying(true);
        a.playerPlay.performClick();
        waitPlaying(false);
        Notification.Action action = notification().actions[0];
        assertEquals("Play", text(action.title));
        // The action holds a PendingIntent; its saved intent goes straight to the service, as the
        // host would deliver it.
        s.onStartCommand(shadowOf(action.actionIntent).getSavedIntent(), 0, 2);
        waitPlaying(true);
        assertEquals("Pause", text(notification().actions[0].title));
    }

    @Test
    public void focusLossHeadphonesAndRingingCallPause() throws Exception {
        playRow(0);
        waitPlaying(true);
        // Takes the listener of the last audio focus request and reports a permanent loss to it.
        shadowOf(a.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        waitPlaying(false);
        a.playerPlay.performClick();
        waitPlaying(true);
        // No service command is relayed here, so the pause must come from the receiver itself,
        // with no further start request.
        a.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        waitPlaying(false);
        a.playerPlay.performClick();
        waitPlaying(true);
        a.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Idling delivers the phone-state broadcast; the start request it leads to is taken by
        // next and handed to the service below.
        shadowOf(getMainLooper()).idle();
        s.onStartCommand(next(), 0, 2);
        waitPlaying(false);
    }

    @Test
    public void playerErrorStopsAndResetsPanel() throws Exception {
        open();
        RecyclerView list = rows(R.id.recyclerView_home);
        // Stopping the server after the rows have loaded leaves the list usable, but opening the
        // stream fails, so the player's error path runs.
        server.stop();
        list.getChildAt(0).performClick();
        serve();
        waitStopped();
    }

    @Test
    public void sleepTimerEndStopsWhilePreparingAndWhilePlaying() throws Exception {
        open();
        rows(R.id.recyclerView_home).getChildAt(0).performClick();
        // the play intent goes straight to the service, so the main looper has not opened the stream when the stop arrives
        Intent play = next();
        // Only create here, so the play command can be passed by hand and followed at once by the
        // stop, before the looper runs.
        c = Robolectric.buildService(PlayService.class, play).create();
        s = c.get();
        s.onStartCommand(play, 0, 1);
        // Called directly with an empty intent; its resulting stop request is taken by next on the
        // following line.
        new SleepTimeReceiver().onReceive(a, new Intent());
        s.onStartCommand(next(), 0, 2);
        // The stop arrived while the stream was still preparing, and the service has not yet
        // stopped itself.
        assertFalse(shadowOf(s).isStoppedBySelf());
        waitStopped();
        // Destroyed by hand because serve replaces c, and destroyService only destroys the last
        // controller.
        c.destroy();
        // The panel's play button issues a new start request, and serve builds a second service
        // from it.
        a.playerPlay.performClick();
        serve();
        waitPlaying(true);
        new SleepTimeReceiver().onReceive(a, new Intent());
        s.onStartCommand(next(), 0, 2);
        waitStopped();
    }

    /** Taps the panel's button, then lets the panel slide (only a draw calls computeScroll). */
    private void slide(int button, SlidingUpPanelLayout.PanelState state) throws Exception {
        a.findViewById(button).performClick();
        waitFor(() -> {
            a.slidingPanel.computeScroll();
            return a.slidingPanel.getPanelState() == state;
        });
    }

    @Test
    public void panelOpensAndClosesAndItsFavouriteFollowsTheStation() throws Exception {
        open();
        RecyclerView list = rows(R.id.recyclerView_home);
        // Marks station 1 as a favourite from its row, so selecting it must show the hover icon in
        // the panel.
        list.getChildAt(1).findViewById(R.id.imageView_fav_home).performClick();
        list.getChildAt(1).performClick();
        assertEquals(R.mipmap.fav_hover_white, shadowOf(a.favoriteIcon.getDrawable()).getCreatedFromResId());
        list.getChildAt(0).performClick();
        assertEquals(R.mipmap.fav_white, shadowOf(a.favoriteIcon.getDrawable()).getCreatedFromResId());
        slide(R.id.imageView_expand, SlidingUpPanelLayout.PanelState.EXPANDED);
        slide(R.id.imageView_collapse_player, SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Test
    public void onDemandItemSeeksAndPlaysTheNextAtItsEnd() throws Exception {
        open();
        // On-demand categories appear in the list with id recyclerView_city_detail.
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_ondemand, 0);
        RecyclerView categories = rows(R.id.recyclerView_city_detail);
        // a tap on the first category (its list reports taps through a gesture detector)
        categories.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        categories.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        // The click goes to row_layout inside the item, not to the item view.
        rows(R.id.recyclerView_on).getChildAt(0).findViewById(R.id.row_layout).performClick();
        serve();
        assertEquals("Morning Talk, Episode 1", text(a.playerRadioName.getText()));
        assertEquals(VISIBLE, a.seekLayout.getVisibility());
        waitPlaying(true);
        assertEquals("00:02", text(a.totalTime.getText()));
        SeekBar.OnSeekBarChangeListener drag = shadowOf(a.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(a.seekBar);
        // With the item two seconds long, 1500 shows as 00:01 in whole seconds, rounded down.
        a.seekBar.setProgress(1500);
        // Start and stop tracking wrap the change as a real drag would.
        drag.onStopTrackingTouch(a.seekBar);
        assertEquals("00:01", text(a.currentTime.getText()));
        // After the seek, about half a second is left; when it ends, the category's next item
        // starts on its own.
        waitFor(() -> text(a.playerRadioName.getText()).equals("Morning Talk, Episode 2"));
        waitPlaying(true);
    }
}
