package com.velrivia.BanglaRadios;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.velrivia.asyncTasks.LoadRadioView;
import com.velrivia.interfaces.RadioViewListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory;

/**
 * Plays Constants.arrayList_radio.get(Constants.pos), a live station or an on-demand item, in the
 * foreground with a notification, and shows its state in the player panel of baseActivity.
 * Every method here runs on the main thread, except loadAlbumArt and updateSongTitle.
 */
public class PlayService extends Service {

    public static final String ACTION_PLAY = "com.example.player.action.PLAY";
    public static final String ACTION_TOGGLE = "com.example.player.action.TOGGLE_PLAYPAUSE";
    public static final String ACTION_STOP = "com.example.player.action.STOP";

    private static final int NOTIFICATION_ID = 119;
    private static final String CHANNEL_ID = "playback";
    private static final int TIMEOUT_MS = 8000;

    /** The activity whose player panel shows the playback; set by BaseActivity.onCreate. */
    public static Context baseActivity;
    static NotificationManager notificationManager;
    private static PlayService instance;

    NotificationCompat.Builder notificationBuilder;
    volatile Bitmap albumArt;
    RemoteViews remoteView;
    RemoteViews expandedRemoteView;
    // a stop asked for while the stream is preparing; PlayerEventListener carries it out when ready
    boolean stopPending;
    SimpleExoPlayer exoPlayer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AudioManager audioManager;
    private AudioFocusListener audioFocusListener;
    private NoisyAudioReceiver noisyAudioReceiver;
    private PhoneStateReceiver phoneStateReceiver;
    private NotificationIconTask iconTask;
    private volatile ItemRadio playingStation;
    private volatile boolean stopped;
    private String songTitle = "";
    // from startPlayer until the stream is first ready
    private boolean preparing;
    // numbers each startPlayer, so a playlist resolved for an older request is dropped
    private int playRequest;

    /** The running service, or null. */
    public static PlayService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.player_channel), NotificationManager.IMPORTANCE_LOW));
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener(this);
        noisyAudioReceiver = new NoisyAudioReceiver(this);
        registerPlaybackReceiver(noisyAudioReceiver, AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // PhoneStateReceiver takes this service, so it is registered here and not in the manifest
        phoneStateReceiver = new PhoneStateReceiver(this);
        registerPlaybackReceiver(phoneStateReceiver, TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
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
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        playRequest++;
        cancelIconTask();
        releasePlayer();
        abandonAudioFocus();
        unregisterReceiver(noisyAudioReceiver);
        unregisterReceiver(phoneStateReceiver);
        mainHandler.removeCallbacksAndMessages(null);
        BaseActivity panel = panel();
        if (panel != null) {
            panel.setBuffer(false);
            panel.changePlayPause(false);
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Plays the current item from its start: resolves a .m3u/.pls address in the background, then
     * opens the stream; PlayerEventListener takes over when it is ready.
     */
    void startPlayer() {
        cancelIconTask();
        releasePlayer();
        stopPending = false;
        if (Constants.pos < 0 || Constants.pos >= Constants.arrayList_radio.size()) {
            stopExoPlayer();
            return;
        }
        stopped = false;
        preparing = true;
        playingStation = Constants.arrayList_radio.get(Constants.pos);
        songTitle = "";
        albumArt = null;
        requestAudioFocus();
        showNotification(true);
        iconTask = new NotificationIconTask(this);
        iconTask.execute();
        countView(playingStation);

        final String address = playingStation.getRadioUrl();
        final int request = ++playRequest;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String streamUrl = resolveStreamUrl(address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request == playRequest) {
                            openStream(streamUrl);
                        }
                    }
                });
            }
        }, "PlayService-playlist").start();
    }

    private void openStream(String streamUrl) {
        if (streamUrl == null) {
            // an unreadable playlist ends like a player error
            stopExoPlayer();
            return;
        }
        IcyHttpDataSourceFactory dataSourceFactory = new IcyHttpDataSourceFactory.Builder(getPackageName())
                .setIcyHeadersListener(new NoOpIcyHeadersListener(this))
                .setIcyMetadataChangeListener(new SongTitleListener(this, new IcyMetadataHandler(this)))
                .build();
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(streamUrl));
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this);
        exoPlayer.addListener(new PlayerEventListener(this));
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
    }

    /** The address of the stream itself: the first entry of a .m3u or .pls playlist, or null. */
    private static String resolveStreamUrl(String address) {
        if (address == null) {
            return null;
        }
        String path = Uri.parse(address).getPath();
        path = path == null ? "" : path.toLowerCase(Locale.ROOT);
        String streamUrl = address;
        if (path.endsWith(".m3u")) {
            streamUrl = ParserM3UToURL.parse(address, "m3u");
        } else if (path.endsWith(".pls")) {
            streamUrl = ParserM3UToURL.parse(address, "pls");
        }
        return streamUrl == null ? null : streamUrl.trim();
    }

    /** Counts a view of the item on the server; the answer is not used. */
    private void countView(ItemRadio item) {
        RadioViewListener listener = Constants.playTypeRadio ? new SilentRadioEndListener(this) : new IgnoreRadioEndListener(this);
        String request = new Methods(this).getAPIRequest("radio_view", 0, item.getRadioId(), "", "", "", "", "", "", "", "", "", "", "", null);
        new LoadRadioView(listener, request).execute();
    }

    /** Called by PlayerEventListener when the stream is ready, and to resume after a pause. */
    void resumePlayer() {
        if (exoPlayer == null) {
            return;
        }
        requestAudioFocus();
        if (!exoPlayer.getPlayWhenReady()) {
            // PlayerEventListener calls this again once the stream is ready to play
            exoPlayer.setPlayWhenReady(true);
            return;
        }
        if (exoPlayer.getPlaybackState() == Player.STATE_READY) {
            preparing = false;
            updatePlaybackState(this, true);
        }
    }

    public void pausePlayback() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        BaseActivity panel = panel();
        if (panel != null) {
            panel.setBuffer(false);
        }
        updatePlaybackState(this, false);
    }

    /** The notification's action and the panel's play/pause button. */
    public void togglePlayPause() {
        if (isPlaying()) {
            pausePlayback();
        } else if (exoPlayer != null) {
            resumePlayer();
        } else if (!preparing) {
            startPlayer();
        }
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    /** Ends playback, takes the notification away, resets the panel and stops the service. */
    void stopExoPlayer() {
        stopped = true;
        playRequest++;
        cancelIconTask();
        releasePlayer();
        stopPending = false;
        abandonAudioFocus();
        stopForeground(true);
        BaseActivity panel = panel();
        if (panel != null) {
            panel.setBuffer(false);
            panel.changePlayPause(false);
        }
        stopSelf();
    }

    private void releasePlayer() {
        if (exoPlayer != null) {
            SimpleExoPlayer player = exoPlayer;
            exoPlayer = null;
            player.stop();
            player.release();
        }
        preparing = false;
        Constants.isPlaying = false;
    }

    /** At the end of an on-demand item: plays the next item of the list, or stops after the last. */
    void onCompletion() {
        if (Constants.pos + 1 < Constants.arrayList_radio.size()) {
            Constants.pos++;
            BaseActivity panel = panel();
            if (panel != null) {
                panel.changeText(Constants.arrayList_radio.get(Constants.pos));
                panel.setBuffer(true);
            }
            startPlayer();
        } else {
            stopExoPlayer();
        }
    }

    /** Keeps Constants.isPlaying, the notification and the panel's play/pause button in step. */
    static void updatePlaybackState(PlayService service, boolean playing) {
        Constants.isPlaying = playing;
        service.showNotification(playing);
        BaseActivity panel = panel();
        if (panel != null) {
            panel.changePlayPause(playing);
        }
    }

    /** Called on the reading thread with each StreamTitle. */
    void updateSongTitle(final String title) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                songTitle = title == null ? "" : title;
                if (exoPlayer != null) {
                    showNotification(isPlaying());
                }
            }
        });
    }

    /** Posts the notification: in the foreground while playing, dismissible while paused. */
    private void showNotification(boolean playing) {
        String stationName = playingStation == null ? "" : playingStation.getRadioName();
        String song = songTitle.equals("") ? getString(R.string.unknown_song) : songTitle;
        Intent toggleIntent = new Intent(this, PlayService.class).setAction(ACTION_TOGGLE);
        PendingIntent togglePending = PendingIntent.getService(this, 0, toggleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(stationName)
                .setContentText(song)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(playing ? R.string.player_pause : R.string.player_play), togglePending);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLargeIcon(albumArt);
        } else {
            remoteView = new RemoteViews(getPackageName(), R.layout.notification_player);
            expandedRemoteView = new RemoteViews(getPackageName(), R.layout.notification_player_expanded);
            remoteView.setTextViewText(R.id.textView_noti_station, stationName);
            remoteView.setTextViewText(R.id.textView_noti_song, song);
            expandedRemoteView.setTextViewText(R.id.textView_noti_station, stationName);
            expandedRemoteView.setTextViewText(R.id.textView_noti_song, song);
            if (albumArt != null) {
                remoteView.setImageViewBitmap(R.id.imageView_noti, albumArt);
                expandedRemoteView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
            }
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(remoteView)
                    .setCustomBigContentView(expandedRemoteView);
        }
        notificationBuilder = builder;
        Notification notification = builder.build();
        if (playing) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Run by NotificationIconTask on its background thread: downloads the artwork into albumArt.
     * Throws when the item changed or playback stopped meanwhile, so the task posts nothing stale.
     */
    void loadAlbumArt(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ItemRadio station = playingStation;
        if (stopped || station == null || !url.equals(station.getRadioImageurl())) {
            throw new IllegalStateException("playback changed while the artwork loaded");
        }
        albumArt = bitmap;
    }

    private void cancelIconTask() {
        if (iconTask != null) {
            iconTask.cancel(false);
            iconTask = null;
        }
    }

    public ItemRadio getPlayingRadioStation() {
        return playingStation;
    }

    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    /** Length of the on-demand item in ms; 0 for a live stream or when nothing plays. */
    public long getDuration() {
        long duration = exoPlayer == null ? C.TIME_UNSET : exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void seekTo(long ms) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(ms);
        }
    }

    @SuppressWarnings("deprecation")
    private void requestAudioFocus() {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @SuppressWarnings("deprecation")
    private void abandonAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    private void registerPlaybackReceiver(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private static BaseActivity panel() {
        return baseActivity instanceof BaseActivity ? (BaseActivity) baseActivity : null;
    }
}
