/*
 * Hosts the main screen: onCreate wires the drawer, the player panel and the optional
 * interstitial, opens the home section, then refreshes the app details and, when Constants.pushRID
 * isn't "0", loads that station. navigate and showSection swap sections in content_frame_activity,
 * while the player views mirror the playback state held in Constants (arrayList_radio, pos,
 * playTypeRadio) and in PlayService's instance. clickPlay and togglePlayback start or toggle
 * PlayService; changeText, changePlayPause and setBuffer redraw the panel, and seekUpdation polls
 * the service each second for on-demand items. The bottom sheet leads to the sleep timer, volume
 * and report dialogs, each built through dialog().
 */
package com.velrivia.BanglaRadios;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.velrivia.adapter.AdapterRadioList;
import com.velrivia.asyncTasks.LoadAbout;
import com.velrivia.asyncTasks.LoadRadioView;
import com.velrivia.asyncTasks.LoadReport;
import com.velrivia.fragments.FragmentFavourite;
import com.velrivia.fragments.FragmentFeaturedRadio;
import com.velrivia.fragments.FragmentHome;
import com.velrivia.fragments.FragmentMain;
import com.velrivia.fragments.FragmentOnDemandCat;
import com.velrivia.fragments.FragmentSuggestion;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Locale;

/**
 * The main screen: a toolbar with the navigation drawer, the content frame of the sections, and
 * the sliding player panel that follows PlayService.
 */
public class BaseActivity extends AppCompatActivity {

    // Drawer positions, in the order of menu_nav.
    static final int NAV_HOME = 0, NAV_ON_DEMAND = 1, NAV_FEATURED = 2, NAV_FAVOURITE = 3,
            NAV_SUGGESTION = 4, NAV_PROFILE = 5, NAV_LOGIN = 6, NAV_SETTINGS = 7, NAV_LOGOUT = 8;

    // Static because the adapters call showInterstitial without an activity.
    static int adCount;
    /**
     * Null unless the app details enable interstitials; each onCreate rebuilds it, and
     * InterstitialCloseListener reloads it after every close.
     */
    static InterstitialAd interstitialAd;

    Methods methods;
    SharedPref sharedPref;
    DBHelper dbHelper;
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;
    ProgressDialog progressDialog;
    Dialog dialogReport;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Title of the current drawer section; it is saved across recreation and becomes the toolbar
     * title again once the back stack is empty.
     */
    String sectionTitle;

    /**
     * NavItemSelectedListener calls this with the tapped item's menu position and "nav".
     */
    InterAdListener navAdListener = new NavAdClickListener(this);

    SlidingUpPanelLayout slidingPanel;
    ImageView collapsedImage, collapsedPlay, playerImage, playerPlay, favoriteIcon, moreButton;
    TextView collapsedRadioName, collapsedSongName, playerRadioName, playerSongName, currentTime, totalTime;
    View seekLayout, bufferProgress;
    SeekBar seekBar;

    /**
     * Handler and task behind the once-a-second seek bar refresh; onDestroy removes any pending
     * run.
     */
    final Handler seekHandler = new Handler();
    final Runnable seekUpdateTask = new SeekUpdateTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        methods = new Methods(this);
        sharedPref = new SharedPref(this);
        dbHelper = new DBHelper(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());

        // Stored by the splash screen.
        if (Constants.itemAbout == null) {
            Constants.itemAbout = dbHelper.getAbout();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavItemSelectedListener(this));

        setPlayerViews();

        // Cleared first so that an ad object left over from an earlier instance is dropped when
        // the details no longer enable interstitials.
        interstitialAd = null;
        if (Constants.itemAbout != null && Constants.itemAbout.getIsInterAd()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(Constants.itemAbout.getInterAdId());
            interstitialAd.setAdListener(new InterstitialCloseListener());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // A station was already chosen, for example before recreation, so the panel shows it at
        // once; Constants.pos indexes arrayList_radio.
        if (Constants.arrayList_radio.size() > 0) {
            changeText(Constants.arrayList_radio.get(Constants.pos));
        }

        // On a fresh start the home section opens; on recreation the FragmentManager restores the
        // fragments itself, so only the title has to be put back.
        if (savedInstanceState == null) {
            navigate(NAV_HOME);
        } else {
            sectionTitle = savedInstanceState.getString("section_title");
            getSupportActionBar().setTitle(sectionTitle);
        }

        if (methods.isConnectingToInternet()) {
            // Refreshes the app details in the background; BaseAboutListener receives the result.
            new LoadAbout(new BaseAboutListener(this), methods.getAPIRequest("get_app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }
        // A station opened from a push notification.
        if (!Constants.pushRID.equals("0")) {
            if (methods.isConnectingToInternet()) {
                // Shown before the request starts and not cancelable by the user.
                progressDialog.show();
                new LoadRadioView(new RadioPlayListener(this), methods.getAPIRequest("get_single_radio", 0, Constants.pushRID, "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            } else {
                // Resetting to "0" drops the pushed station, so it is not tried again.
                Constants.pushRID = "0";
                methods.showToast(getString(R.string.internet_not_connected));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("section_title", sectionTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance in PlayService's static field on every resume, so a recreated
        // activity replaces the old one.
        PlayService.baseActivity = this;
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        changeLoginMenu();
        PlayService service = PlayService.getInstance();
        if (service != null) {
            // Playback may have started or stopped while the screen was hidden, so the play icons
            // are synced again.
            changePlayPause(service.isPlaying());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the seek loop before the views go away; otherwise the handler would keep posting
        // to a destroyed activity.
        seekHandler.removeCallbacks(seekUpdateTask);
        super.onDestroy();
    }

    private void setPlayerViews() {
        slidingPanel = findViewById(R.id.sliding_layout);
        collapsedImage = findViewById(R.id.imageView_radio_collapse);
        collapsedRadioName = findViewById(R.id.textView_radio_name_collapse);
        collapsedSongName = findViewById(R.id.textView_song_name_collapse);
        collapsedPlay = findViewById(R.id.imageView_play_collapse);
        playerImage = findViewById(R.id.imageView_radio_player);
        playerRadioName = findViewById(R.id.textView_radio_name_player);
        playerSongName = findViewById(R.id.textView_song_name_player);
        playerPlay = findViewById(R.id.imageView_play_player);
        favoriteIcon = findViewById(R.id.imageView_fav_player);
        moreButton = findViewById(R.id.imageView_more_player);
        seekLayout = findViewById(R.id.ll_seek);
        seekBar = findViewById(R.id.seekBar_player);
        currentTime = findViewById(R.id.textView_time_current);
        totalTime = findViewById(R.id.textView_time_total);
        bufferProgress = findViewById(R.id.progressBar_player);

        // Only the collapsed bar drags the panel, so the seek bar can be dragged.
        slidingPanel.setDragView(findViewById(R.id.rl_collapse));

        // Both play buttons, collapsed and expanded, share the same kind of listener.
        collapsedPlay.setOnClickListener(new BaseClickListener(this));
        playerPlay.setOnClickListener(new BaseClickListener(this));
        findViewById(R.id.imageView_expand).setOnClickListener(new PanelExpandClickListener(this));
        findViewById(R.id.imageView_collapse_player).setOnClickListener(new CollapsePanelClickListener(this));
        favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
        moreButton.setOnClickListener(new BottomSheetClickListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
    }

    void changeLoginMenu() {
        Menu menu = navigationView.getMenu();
        // Profile and logout are shown only while logged in, login only while logged out.
        menu.findItem(R.id.nav_profile).setVisible(Constants.isLogged);
        menu.findItem(R.id.nav_logout).setVisible(Constants.isLogged);
        menu.findItem(R.id.nav_login).setVisible(!Constants.isLogged);
    }

    // Opens the drawer item at position (the NAV_ constants).
    void navigate(int position) {
        // Positions 0 to 4 replace the content section; profile, login and settings open another
        // activity and leave the section and title unchanged.
        switch (position) {
            case NAV_HOME:
                showSection(new FragmentMain(), position);
                break;
            case NAV_ON_DEMAND:
                showSection(new FragmentOnDemandCat(), position);
                break;
            case NAV_FEATURED:
                // FragmentFeaturedRadio sends Constants.search_text along.
                Constants.search_text = "";
                showSection(new FragmentFeaturedRadio(), position);
                break;
            case NAV_FAVOURITE:
                showSection(new FragmentFavourite(), position);
                break;
            case NAV_SUGGESTION:
                showSection(new FragmentSuggestion(), position);
                break;
            case NAV_PROFILE:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case NAV_LOGIN:
                startActivity(new Intent(this, LoginActivity.class).putExtra("from", ""));
                break;
            case NAV_SETTINGS:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case NAV_LOGOUT:
                // Clears the session in memory and turns off auto-login so the next start does not
                // sign back in.
                Constants.isLogged = false;
                Constants.itemUser = null;
                sharedPref.setIsAutoLogin(false);
                // After the drawer's row click: the menu presenter holds back row updates during it.
                navigationView.post(this::changeLoginMenu);
                methods.showToast(getString(R.string.logout_done));
                break;
        }
    }

    // The drawer item's title is the section's title and tag.
    private void showSection(Fragment fragment, int position) {
        // position indexes the whole menu, hidden items included, the same way
        // NavItemSelectedListener computes it.
        MenuItem item = navigationView.getMenu().getItem(position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back stack entry, so fragments pushed inside the previous section are not
        // left under the new one.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        sectionTitle = item.getTitle().toString();
        // The title doubles as the fragment tag; commit runs asynchronously.
        fragmentManager.beginTransaction().replace(R.id.content_frame_activity, fragment, sectionTitle).commit();
        getSupportActionBar().setTitle(sectionTitle);
        navigationView.setCheckedItem(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        SlidingUpPanelLayout.PanelState panelState = slidingPanel.getPanelState();
        // Each back press does only one thing, in this order: close the drawer, collapse the
        // panel, pop a pushed fragment, or ask whether to exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED || panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (count > 0) {
            // Pushed fragments are on the back stack under their titles.
            fragmentManager.popBackStack();
            // After the pop, the new top is the entry at count - 2; for example, with count 3,
            // entry 2 goes and entry 1's name becomes the title; with count 1 the section title
            // returns.
            getSupportActionBar().setTitle(count > 1 ? fragmentManager.getBackStackEntryAt(count - 2).getName() : sectionTitle);
        } else {
            dialog(R.string.exit, null)
                    .setMessage(R.string.exit_confirm)
                    .setPositiveButton(R.string.exit_yes, new FinishDialogClickListener(this))
                    .setNegativeButton(R.string.exit_no, new NoOpDialogClickListener(this))
                    .show();
        }
    }

    // Shows the interstitial on every getInterAdClick()-th click.
    public static void showInterstitial() {
        // Does nothing when the details are missing, disable interstitials, or no ad object was
        // built in onCreate.
        if (Constants.itemAbout != null && Constants.itemAbout.getIsInterAd() && interstitialAd != null) {
            adCount++;
            int interval = Constants.itemAbout.getInterAdClick();
            // With an interval of 3, clicks 1 and 2 pass and click 3 shows the ad (3 % 3 == 0); an
            // interval of 0 or less means every click.
            if (interval <= 0 || adCount % interval == 0) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // The ad isn't ready yet, so this click only requests a load and shows
                    // nothing.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    // Sends the report typed in the report dialog (ReportSendClickListener).
    static void sendReport(BaseActivity activity, String type, String text) {
        if (activity.methods.isConnectingToInternet()) {
            // Reports the station currently playing; the request carries the report type, the text
            // and the logged-in user's id.
            String radioId = Constants.arrayList_radio.get(Constants.pos).getRadioId();
            new LoadReport(new ReportResultListener(activity), activity.methods.getAPIRequest("radio_report", 0, radioId, type, text, "", "", "", "", "", "", "", Constants.itemUser.getId(), "", null)).execute();
        } else {
            activity.methods.showToast(activity.getString(R.string.internet_not_connected));
        }
    }

    public void clickPlay(int position, boolean isRadio) {
        // Set before changeText, which reads Constants.playTypeRadio to choose between frequency
        // and duration.
        Constants.pos = position;
        Constants.playTypeRadio = isRadio;
        changeText(Constants.arrayList_radio.get(position));
        // Swaps the play button for the progress view while the stream starts.
        setBuffer(true);
        startService(new Intent(this, PlayService.class).setAction(PlayService.ACTION_PLAY));
    }

    void togglePlayback(boolean restart) {
        if (Constants.arrayList_radio.size() > 0) {
            PlayService service = PlayService.getInstance();
            // Without a running service, or when a restart is asked for, the current item is
            // played from scratch; otherwise the service only pauses or resumes.
            if (restart || service == null) {
                clickPlay(Constants.pos, Constants.playTypeRadio);
            } else {
                service.togglePlayPause();
            }
        }
    }

    public void changeText(ItemRadio radio) {
        collapsedRadioName.setText(radio.getRadioName());
        playerRadioName.setText(radio.getRadioName());
        // The second line shows the frequency for a live radio and the duration for an on-demand
        // item.
        changeSongName(Constants.playTypeRadio ? radio.getRadioFreq() : radio.getDuration());

        String url = radio.getRadioImageurl();
        // An empty image URL falls back to the thumbnail; if both are empty, both image views show
        // the placeholder.
        if (url == null || url.equals("")) {
            url = radio.getImageThumb();
        }
        for (ImageView image : new ImageView[]{playerImage, collapsedImage}) {
            if (url != null && !url.equals("")) {
                // Spaces are encoded as %20 so that URLs containing them still load.
                Picasso.get().load(url.replace(" ", "%20")).placeholder(R.drawable.placeholder).into(image);
            } else {
                image.setImageResource(R.drawable.placeholder);
            }
        }
        // Filled heart when the station is in the favourites table, outline otherwise.
        favoriteIcon.setImageResource(dbHelper.checkFav(radio) ? R.mipmap.fav_hover_white : R.mipmap.fav_white);

        // The seek row exists only for on-demand items, and it starts again from zero for each new
        // item.
        seekLayout.setVisibility(Constants.playTypeRadio ? View.GONE : View.VISIBLE);
        if (!Constants.playTypeRadio) {
            seekBar.setProgress(0);
            currentTime.setText("00:00");
            totalTime.setText("00:00");
        }
        // The home lists are redrawn so that their rows reflect the new station.
        refreshLists();
    }

    public void changeSongName(String songName) {
        collapsedSongName.setText(songName);
        playerSongName.setText(songName);
    }

    public void changePlayPause(boolean isPlaying) {
        int icon = isPlaying ? R.drawable.pause : R.drawable.play;
        collapsedPlay.setImageResource(icon);
        playerPlay.setImageResource(icon);
        // Pausing stops the seek loop; playing restarts it only for on-demand items, since a live
        // radio has no position to show.
        if (!isPlaying) {
            seekHandler.removeCallbacks(seekUpdateTask);
        } else if (!Constants.playTypeRadio) {
            seekUpdation();
        }
        refreshLists();
    }

    public void setBuffer(boolean isBuffer) {
        bufferProgress.setVisibility(isBuffer ? View.VISIBLE : View.GONE);
        playerPlay.setVisibility(isBuffer ? View.INVISIBLE : View.VISIBLE);
    }

    public void seekUpdation() {
        // Removing first leaves at most one pending run of the task, even when this is called
        // while a run is already queued.
        seekHandler.removeCallbacks(seekUpdateTask);
        PlayService service = PlayService.getInstance();
        if (service != null && !Constants.playTypeRadio) {
            long duration = service.getDuration();
            long position = service.getCurrentPosition();
            // While the duration is unknown (zero or less), the maximum and the total time keep
            // their earlier values.
            if (duration > 0) {
                seekBar.setMax((int) duration);
                totalTime.setText(milliToTime(duration));
            }
            // A negative position is clamped to 0 on the bar; milliToTime clamps it in the label
            // too.
            seekBar.setProgress((int) Math.max(position, 0));
            currentTime.setText(milliToTime(position));
            // The loop re-posts itself only while playing, so it ends by itself after a pause.
            if (service.isPlaying()) {
                seekHandler.postDelayed(seekUpdateTask, 1000);
            }
        }
    }

    static String milliToTime(long milli) {
        // Example: 3725000 ms is 3725 s, which is 1 h, so the result is "1:02:05"; 65000 ms gives
        // "01:05", and a negative value gives "00:00".
        long seconds = Math.max(milli, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void refreshLists() {
        // These static adapters of FragmentHome are null until that fragment has built them, so
        // each one is skipped if missing.
        for (AdapterRadioList adapter : new AdapterRadioList[]{FragmentHome.adapterRadioList, FragmentHome.adapterRadioList_mostview, FragmentHome.adapterRadioList_featured}) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    void showBottomSheetDialog() {
        View view = View.inflate(this, R.layout.layout_bottom_sheet, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.textView_sleep)).setText(sharedPref.getIsSleepTimeOn() ? R.string.sleep_timer_stop : R.string.sleep_timer);
        view.findViewById(R.id.ll_sleep).setOnClickListener(new SleepTimerClickListener(this));
        view.findViewById(R.id.ll_volume).setOnClickListener(new VolumeClickListener(this));
        view.findViewById(R.id.ll_report).setOnClickListener(new ReportClickListener(this));
        view.findViewById(R.id.ll_close).setOnClickListener(new DismissClickListener(this));
        bottomSheetDialog.show();
    }

    private void dismissBottomSheet() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    void showReportDialog() {
        // The sheet is closed first so the report dialog does not open on top of it.
        dismissBottomSheet();
        dialogReport = new Dialog(this);
        dialogReport.setContentView(R.layout.dialog_report);
        TextView title = dialogReport.findViewById(R.id.textView_report_title);
        // Reports always concern the station at Constants.pos.
        title.setText(getString(R.string.report_title) + " " + Constants.arrayList_radio.get(Constants.pos).getRadioName());
        AppCompatEditText editText = dialogReport.findViewById(R.id.editText_report);
        // The send listener gets the edit text and reads the typed report from it on click.
        dialogReport.findViewById(R.id.button_report_send).setOnClickListener(new ReportSendClickListener(this, editText));
        dialogReport.show();
    }

    /**
     * Shared builder for the sheet's dialogs; it closes the sheet first, and a null view gives a
     * dialog with only a message.
     */
    private AlertDialog.Builder dialog(int title, View view) {
        dismissBottomSheet();
        return new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(title).setView(view);
    }

    void startSleepTimer() {
        View view = View.inflate(this, R.layout.dialog_sleep_timer, null);
        TextView minutesText = view.findViewById(R.id.textView_sleep_minutes);
        IndicatorSeekBar seekTimer = view.findViewById(R.id.seekBar_sleep_timer);
        // The timer can be set from 0 to 120 minutes and starts at 30.
        seekTimer.setMax(120);
        seekTimer.setProgress(30);
        // The label starts with the initial value; MinutesSeekListener updates it as the bar
        // moves.
        minutesText.setText(seekTimer.getProgress() + " " + getString(R.string.min));
        seekTimer.setOnSeekChangeListener(new MinutesSeekListener(this, minutesText));
        dialog(R.string.sleep_timer, view)
                .setPositiveButton(R.string.sleep_timer_set, new SleepTimerDialogListener(this, seekTimer))
                .setNegativeButton(R.string.button_cancel, new DismissDialogListener(this))
                .show();
    }

    void cancelSleepTimer() {
        dialog(R.string.sleep_timer, null)
                .setMessage(R.string.sleep_timer_on_msg)
                .setPositiveButton(R.string.sleep_timer_stop, new SleepCancelListener(this))
                .setNegativeButton(R.string.button_cancel, new DismissDialogListener(this))
                .show();
    }

    void changeVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        View view = View.inflate(this, R.layout.dialog_volume, null);
        SeekBar volumeBar = view.findViewById(R.id.seekBar_volume);
        // The bar uses the music stream's own range, which differs between devices.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // VolumeSeekListener receives the AudioManager and applies the bar's value to the music
        // stream.
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager));
        dialog(R.string.volume, view)
                .setPositiveButton(R.string.button_close, new BaseDismissListener(this))
                .show();
    }
}
