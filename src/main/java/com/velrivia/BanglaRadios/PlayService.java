/*
 * Plays one radio station at a time as a started, foreground service: onStartCommand maps the
 * three actions to startPlayer, togglePlayPause or a stop that may be deferred. startPlayer tears
 * down the previous player, resolves a .m3u or .pls address on a worker thread, and posts the
 * stream URL back to openStream, which builds the ExoPlayer. The player's listeners then call back
 * into resumePlayer, updatePlaybackState, updateSongTitle and onCompletion. Shared state lives in
 * Constants (station list, position, isPlaying) and in the static baseActivity panel, which every
 * UI update null-checks. The playRequest counter and the stopped flag let late background results
 * be dropped once playback has moved on.
 */
package com.velrivia.BanglaRadios;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.squareup.picasso.Picasso;
import com.velrivia.asyncTasks.LoadRadioView;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;

import java.io.IOException;
import java.util.Locale;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory;

/** Plays Constants.arrayList_radio.get(Constants.pos); all on the main thread but loadAlbumArt. */
public class PlayService extends Service {

    /**
     * Intent actions read by onStartCommand; ACTION_TOGGLE is also the action behind the
     * notification's play/pause button.
     */
    public static final String ACTION_PLAY = "com.example.player.action.PLAY";
    public static final String ACTION_TOGGLE = "com.example.player.action.TOGGLE_PLAYPAUSE";
    public static final String ACTION_STOP = "com.example.player.action.STOP";


    /**
     * The player panel kept in step with playback; each use copies it to a local and null-checks
     * it.
     */
    public static BaseActivity baseActivity;
    static NotificationManager notificationManager;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service is
     * running.
     */
    private static PlayService instance;

    NotificationCompat.Builder notificationBuilder;
    /**
     * Volatile because loadAlbumArt writes it off the main thread while showNotification reads it
     * on the main thread.
     */
    volatile Bitmap albumArt;
    RemoteViews remoteView;
    RemoteViews expandedRemoteView;
    // a stop asked for while preparing; PlayerEventListener carries it out when ready
    boolean stopPending;
    SimpleExoPlayer exoPlayer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    private final NoisyAudioReceiver noisyAudioReceiver = new NoisyAudioReceiver(this);
    private final PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver(this);
    private AudioManager audioManager;
    private NotificationIconTask iconTask;
    /**
     * Volatile for the same reason as albumArt: loadAlbumArt compares its image URL from a
     * background thread.
     */
    private volatile ItemRadio playingStation;
    private volatile boolean stopped;
    private String songTitle = "";
    /**
     * True from startPlayer until releasePlayer, or until resumePlayer finds the player ready;
     * togglePlayPause and ACTION_STOP use it to tell "still opening" from "stopped".
     */
    private boolean preparing;
    // drops a playlist resolved for an older startPlayer
    private int playRequest;

    public static PlayService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "playback" must match the one the builder uses in showNotification;
            // channels are only required from Android O on.
            notificationManager.createNotificationChannel(new NotificationChannel("playback",
                    getString(R.string.player_channel), NotificationManager.IMPORTANCE_LOW));
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // PhoneStateReceiver takes this service, so it is not in the manifest
        registerReceiver(noisyAudioReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            startPlayer();
        } else if (ACTION_TOGGLE.equals(action)) {
            togglePlayPause();
        } else if (ACTION_STOP.equals(action)) {
            // a paused stream never reports itself ready to play, so it stops at once
            if (preparing && (exoPlayer == null || exoPlayer.getPlayWhenReady())) {
                stopPending = true;
            } else {
                stopExoPlayer();
            }
        }
        // If the system kills the service, it is not recreated until a new start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopExoPlayer();
        // Both receivers were registered in onCreate and must be unregistered here, or the context
        // leaks them.
        unregisterReceiver(noisyAudioReceiver);
        unregisterReceiver(phoneStateReceiver);
        instance = null;
        super.onDestroy();
    }

    void startPlayer() {
        // Runs first so any playlist still resolving for an earlier call is ignored and the old
        // player is freed before a new one exists.
        releasePlayer();
        // An out-of-range position, for example -1 or an emptied list, stops the service instead
        // of throwing in get.
        if (Constants.pos < 0 || Constants.pos >= Constants.arrayList_radio.size()) {
            stopExoPlayer();
            return;
        }
        stopped = false;
        preparing = true;
        // Must be set before showNotification, which reads the station name from it.
        playingStation = Constants.arrayList_radio.get(Constants.pos);
        songTitle = "";
        albumArt = null;
        requestAudioFocus();
        // Showing the notification as playing calls startForeground right away, before the stream
        // has opened.
        showNotification(true);
        iconTask = new NotificationIconTask(this);
        iconTask.execute();
        new LoadRadioView(Constants.playTypeRadio ? new SilentRadioEndListener(this) : new IgnoreRadioEndListener(this),
                new Methods(this).getAPIRequest("radio_view", 0, playingStation.getRadioId(), "", "", "", "", "", "", "", "", "", "", "", null)).execute();

        String address = playingStation.getRadioUrl();
        // Captures the counter now; if releasePlayer runs before the post arrives, the counter has
        // moved on and openStream is skipped.
        int request = playRequest;
        new Thread(() -> {
            // a .m3u or .pls playlist gives its first entry; null if unreadable
            String path = address == null ? null : Uri.parse(address).getPath();
            // Lowercasing with Locale.ROOT lets "/live.PLS" match ".pls"; a missing path becomes
            // "", which matches neither suffix.
            path = path == null ? "" : path.toLowerCase(Locale.ROOT);
            // Example: the path "/live.pls" has length 9, so substring(6) passes "pls" to the
            // parser; any other path leaves the address unchanged.
            String streamUrl = path.endsWith(".m3u") || path.endsWith(".pls") ? ParserM3UToURL.parse(address, path.substring(path.length() - 3)) : address;
            mainHandler.post(() -> {
                if (request == playRequest) {
                    openStream(streamUrl);
                }
            });
        }).start();
    }

    private void openStream(String streamUrl) {
        if (streamUrl == null) {
            // an unreadable playlist ends like a player error
            stopExoPlayer();
            return;
        }
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this);
        exoPlayer.addListener(new PlayerEventListener(this));
        // The ICY data source delivers stream metadata to SongTitleListener, which passes titles
        // to updateSongTitle.
        exoPlayer.prepare(new ExtractorMediaSource.Factory(new IcyHttpDataSourceFactory.Builder(getPackageName())
                .setIcyHeadersListener(new NoOpIcyHeadersListener(this))
                .setIcyMetadataChangeListener(new SongTitleListener(this, new IcyMetadataHandler(this)))
                .build()).createMediaSource(Uri.parse(streamUrl.trim())));
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Needs a non-null exoPlayer; togglePlayPause only calls it after checking.
     */
    void resumePlayer() {
        requestAudioFocus();
        if (!exoPlayer.getPlayWhenReady()) {
            // PlayerEventListener calls this again when ready
            exoPlayer.setPlayWhenReady(true);
        } else {
            // ready to play; PlayerEventListener shows it
            preparing = false;
        }
    }

    public void pausePlayback() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        BaseActivity panel = baseActivity;
        if (panel != null) {
            panel.setBuffer(false);
        }
        // Passing false rebuilds the notification so it can be dismissed and takes the service out
        // of the foreground.
        updatePlaybackState(this, false);
    }

    public void togglePlayPause() {
        // Four cases. If playing, it pauses. If a player exists but is paused, it resumes. If
        // there is no player and nothing is opening, it restarts the station at Constants.pos.
        // While a playlist is still resolving, it does nothing.
        if (isPlaying()) {
            pausePlayback();
        } else if (exoPlayer != null) {
            resumePlayer();
        } else if (!preparing) {
            startPlayer();
        }
    }

    public boolean isPlaying() {
        // Counts a player that is still buffering but set to play as playing.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    void stopExoPlayer() {
        // Set first so an artwork load still in flight throws in loadAlbumArt instead of storing
        // its bitmap.
        stopped = true;
        releasePlayer();
        audioManager.abandonAudioFocus(audioFocusListener);
        BaseActivity panel = baseActivity;
        if (panel != null) {
            panel.setBuffer(false);
            panel.changePlayPause(false);
        }
        stopForeground(true);
        // onDestroy calls this method again; by then exoPlayer and iconTask are null, so
        // releasePlayer skips them.
        stopSelf();
    }

    private void releasePlayer() {
        // Only compared for equality in startPlayer, so wrapping past Integer.MAX_VALUE is
        // harmless.
        playRequest++;
        // A deferred stop is dropped along with the player it was waiting for.
        stopPending = false;
        if (iconTask != null) {
            // cancel(false) does not interrupt a load already running; AsyncTask then skips
            // onPostExecute for it.
            iconTask.cancel(false);
            iconTask = null;
        }
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
        preparing = false;
        Constants.isPlaying = false;
    }

    void onCompletion() {
        // Moves to the next station in the list. Example: with 3 stations and pos 2, 3 < 3 fails
        // and the service stops.
        if (Constants.pos + 1 < Constants.arrayList_radio.size()) {
            Constants.pos++;
            BaseActivity panel = baseActivity;
            if (panel != null) {
                panel.changeText(Constants.arrayList_radio.get(Constants.pos));
                panel.setBuffer(true);
            }
            startPlayer();
        } else {
            stopExoPlayer();
        }
    }

    /**
     * Sets the global flag, rebuilds the notification (foreground while playing), and updates the
     * panel's play/pause button.
     */
    static void updatePlaybackState(PlayService service, boolean playing) {
        Constants.isPlaying = playing;
        service.showNotification(playing);
        BaseActivity panel = baseActivity;
        if (panel != null) {
            panel.changePlayPause(playing);
        }
    }

    void updateSongTitle(String title) {
        // Metadata can arrive from the player's loading thread, so the update is posted to the
        // main thread, where songTitle and the notification are handled.
        mainHandler.post(() -> {
            songTitle = title;
            // After a stop, exoPlayer is null, so a late title does not bring the notification
            // back.
            if (exoPlayer != null) {
                showNotification(isPlaying());
            }
        });
    }

    private void showNotification(boolean playing) {
        String stationName = playingStation.getRadioName();
        // An empty title, which is the case right after startPlayer, shows the unknown_song text
        // instead.
        String song = songTitle.isEmpty() ? getString(R.string.unknown_song) : songTitle;
        // setOnlyAlertOnce keeps each rebuild for a new title from alerting again; setOngoing ties
        // swipe-to-dismiss to the paused state.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "playback")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(stationName)
                .setContentText(song)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(playing ? R.string.player_pause : R.string.player_play),
                        PendingIntent.getService(this, 0, new Intent(this, PlayService.class).setAction(ACTION_TOGGLE),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // From Android O the standard layout shows the artwork as a large icon; earlier versions
        // rebuild both custom layouts on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLargeIcon(albumArt);
        } else {
            remoteView = new RemoteViews(getPackageName(), R.layout.notification_player);
            expandedRemoteView = new RemoteViews(getPackageName(), R.layout.notification_player_expanded);
            for (RemoteViews views : new RemoteViews[]{remoteView, expandedRemoteView}) {
                views.setTextViewText(R.id.textView_noti_station, stationName);
                views.setTextViewText(R.id.textView_noti_song, song);
            }
            if (albumArt != null) {
                remoteView.setImageViewBitmap(R.id.imageView_noti, albumArt);
                expandedRemoteView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
            }
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(remoteView)
                    .setCustomBigContentView(expandedRemoteView);
        }
        notificationBuilder = builder;
        if (playing) {
            // Both branches use id 119, so the paused notification replaces the foreground one;
            // stopForeground(false) leaves it on screen.
            startForeground(119, builder.build());
        } else {
            stopForeground(false);
            notificationManager.notify(119, builder.build());
        }
    }

    /** Throws when playback changed meanwhile, so NotificationIconTask posts nothing stale. */
    void loadAlbumArt(String url) {
        Bitmap bitmap = null;
        try {
            // Picasso's get() blocks, so this must run off the main thread. Spaces in the URL are
            // sent as %20. An IOException leaves bitmap null, which clears the artwork if the
            // station is unchanged.
            bitmap = Picasso.get().load(url.replace(" ", "%20")).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Compares the unescaped URL with the current station's, so artwork for a station that was
        // switched away from is discarded.
        if (stopped || !url.equals(playingStation.getRadioImageurl())) {
            throw new IllegalStateException("playback changed while the artwork loaded");
        }
        albumArt = bitmap;
    }

    public ItemRadio getPlayingRadioStation() {
        return playingStation;
    }

    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    /** 0 for a live stream. */
    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative value; Math.max turns it into 0.
        return exoPlayer == null ? 0 : Math.max(0, exoPlayer.getDuration());
    }

    public void seekTo(long ms) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(ms);
        }
    }

    private void requestAudioFocus() {
        // Asks for lasting focus on the music stream; later focus changes go to
        // audioFocusListener.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
}
