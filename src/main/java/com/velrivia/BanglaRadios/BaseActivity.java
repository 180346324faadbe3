package com.velrivia.BanglaRadios;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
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

/**
 * The main screen: a toolbar with the navigation drawer, the content frame where the sections are
 * shown, and the sliding player panel that follows PlayService.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Drawer positions, in the order of menu_nav. navigate(int) takes these.
     */
    static final int NAV_HOME = 0, NAV_ON_DEMAND = 1, NAV_FEATURED = 2, NAV_FAVOURITE = 3,
            NAV_SUGGESTION = 4, NAV_PROFILE = 5, NAV_LOGIN = 6, NAV_SETTINGS = 7, NAV_LOGOUT = 8;

    /**
     * Clicks counted by showInterstitial, and the interstitial it shows every
     * Constants.itemAbout.getInterAdClick() clicks. Static because the adapters call
     * showInterstitial without an activity.
     */
    static int adCount = 0;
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
     * The title of the section picked in the drawer. Back to the section restores it.
     */
    String sectionTitle;

    InterAdListener navAdListener = new NavAdClickListener(this);

    // Player panel
    SlidingUpPanelLayout slidingPanel;
    View collapsedBar;
    ImageView collapsedImage, collapsedPlay, expandButton;
    TextView collapsedRadioName, collapsedSongName;
    ImageView playerImage, playerPlay, favoriteIcon, moreButton, collapseButton;
    TextView playerRadioName, playerSongName, currentTime, totalTime;
    LinearLayout seekLayout;
    SeekBar seekBar;
    ProgressBar bufferProgress;

    /**
     * seekUpdation posts seekUpdateTask here once a second while an on-demand item plays.
     */
    final Handler seekHandler = new Handler();
    final Runnable seekUpdateTask = new SeekUpdateTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        PlayService.baseActivity = this;

        methods = new Methods(this);
        sharedPref = new SharedPref(this);
        dbHelper = new DBHelper(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());

        // The splash screen loads the app details; without a connection there, the stored ones
        // are used.
        if (Constants.itemAbout == null) {
            Constants.itemAbout = dbHelper.getAbout();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar_main);
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavItemSelectedListener(this));
        changeLoginMenu();

        setPlayerViews();

        loadInterstitial();

        if (Constants.arrayList_radio.size() > 0) {
            changeText(Constants.arrayList_radio.get(Constants.pos));
        }

        if (savedInstanceState == null) {
            navigate(NAV_HOME);
        } else {
            sectionTitle = savedInstanceState.getString("section_title");
            getSupportActionBar().setTitle(sectionTitle);
        }

        loadAboutData();

        // A station opened from a push notification is loaded and played.
        if (!Constants.pushRID.equals("0")) {
            loadPushRadio();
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
        PlayService.baseActivity = this;
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        // Login and logout happen in other screens, so the drawer is brought up to date here.
        changeLoginMenu();

        // The play button follows the service, which may have paused while this screen was away.
        PlayService service = PlayService.getInstance();
        if (service != null) {
            changePlayPause(service.isPlaying());
        }
    }

    @Override
    protected void onDestroy() {
        seekHandler.removeCallbacks(seekUpdateTask);
        super.onDestroy();
    }

    private void setPlayerViews() {
        slidingPanel = findViewById(R.id.sliding_layout);

        collapsedBar = findViewById(R.id.rl_collapse);
        collapsedImage = findViewById(R.id.imageView_radio_collapse);
        collapsedRadioName = findViewById(R.id.textView_radio_name_collapse);
        collapsedSongName = findViewById(R.id.textView_song_name_collapse);
        collapsedPlay = findViewById(R.id.imageView_play_collapse);
        expandButton = findViewById(R.id.imageView_expand);

        playerImage = findViewById(R.id.imageView_radio_player);
        playerRadioName = findViewById(R.id.textView_radio_name_player);
        playerSongName = findViewById(R.id.textView_song_name_player);
        playerPlay = findViewById(R.id.imageView_play_player);
        favoriteIcon = findViewById(R.id.imageView_fav_player);
        moreButton = findViewById(R.id.imageView_more_player);
        collapseButton = findViewById(R.id.imageView_collapse_player);
        seekLayout = findViewById(R.id.ll_seek);
        seekBar = findViewById(R.id.seekBar_player);
        currentTime = findViewById(R.id.textView_time_current);
        totalTime = findViewById(R.id.textView_time_total);
        bufferProgress = findViewById(R.id.progressBar_player);

        // Only the collapsed bar drags the panel, so the seek bar can be dragged freely.
        slidingPanel.setDragView(collapsedBar);

        collapsedPlay.setOnClickListener(new BaseClickListener(this));
        playerPlay.setOnClickListener(new BaseClickListener(this));
        expandButton.setOnClickListener(new PanelExpandClickListener(this));
        collapseButton.setOnClickListener(new CollapsePanelClickListener(this));
        favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
        moreButton.setOnClickListener(new BottomSheetClickListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

        seekLayout.setVisibility(View.GONE);
        bufferProgress.setVisibility(View.GONE);
    }

    /*----------------------------------Navigation--------------------------------*/

    /**
     * Shows Profile and Logout while a user is logged in, Login otherwise.
     */
    void changeLoginMenu() {
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_profile).setVisible(Constants.isLogged);
        menu.findItem(R.id.nav_logout).setVisible(Constants.isLogged);
        menu.findItem(R.id.nav_login).setVisible(!Constants.isLogged);
    }

    /**
     * Opens the drawer item at position (the NAV_ constants). Sections replace the content frame;
     * the account and settings items open their screens.
     */
    void navigate(int position) {
        switch (position) {
            case NAV_HOME:
                showSection(new FragmentMain(), getString(R.string.home), getString(R.string.home));
                navigationView.setCheckedItem(R.id.nav_home);
                break;
            case NAV_ON_DEMAND:
                // OnDemandCatInterAdListener finds this fragment by this tag.
                showSection(new FragmentOnDemandCat(), getString(R.string.on_demand), getString(R.string.on_demand));
                navigationView.setCheckedItem(R.id.nav_ondemand);
                break;
            case NAV_FEATURED:
                // FragmentFeaturedRadio sends Constants.search_text along, so a search made
                // before must not narrow the featured list.
                Constants.search_text = "";
                showSection(new FragmentFeaturedRadio(), getString(R.string.nav_featured), getString(R.string.nav_featured));
                navigationView.setCheckedItem(R.id.nav_featured);
                break;
            case NAV_FAVOURITE:
                showSection(new FragmentFavourite(), getString(R.string.nav_favourite), getString(R.string.nav_favourite));
                navigationView.setCheckedItem(R.id.nav_fav);
                break;
            case NAV_SUGGESTION:
                showSection(new FragmentSuggestion(), getString(R.string.nav_suggestion), getString(R.string.nav_suggestion));
                navigationView.setCheckedItem(R.id.nav_suggestion);
                break;
            case NAV_PROFILE:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case NAV_LOGIN:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("from", "");
                startActivity(loginIntent);
                break;
            case NAV_SETTINGS:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case NAV_LOGOUT:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the pushed fragments, then puts fragment in the content frame under tag.
     */
    private void showSection(Fragment fragment, String title, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager.beginTransaction().replace(R.id.content_frame_activity, fragment, tag).commit();
        sectionTitle = title;
        getSupportActionBar().setTitle(title);
    }

    private void logout() {
        Constants.isLogged = false;
        Constants.itemUser = null;
        sharedPref.setIsAutoLogin(false);
        changeLoginMenu();
        methods.showToast(getString(R.string.logout_done));
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            // Each pushed fragment is on the back stack under its title, so the title of the one
            // below is the name of the entry below, or the section's title at the bottom.
            int count = fragmentManager.getBackStackEntryCount();
            String title = count > 1 ? fragmentManager.getBackStackEntryAt(count - 2).getName() : sectionTitle;
            fragmentManager.popBackStack();
            getSupportActionBar().setTitle(title);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.exit));
            builder.setMessage(getString(R.string.exit_confirm));
            builder.setPositiveButton(getString(R.string.exit_yes), new FinishDialogClickListener(this));
            builder.setNegativeButton(getString(R.string.exit_no), new NoOpDialogClickListener(this));
            builder.show();
        }
    }

    /*----------------------------------Ads--------------------------------*/

    /**
     * Prepares the interstitial when the app details switch interstitials on.
     */
    private void loadInterstitial() {
        if (Constants.itemAbout != null && Constants.itemAbout.getIsInterAd()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(Constants.itemAbout.getInterAdId());
            interstitialAd.setAdListener(new InterstitialCloseListener());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            interstitialAd = null;
        }
    }

    /**
     * Counts a click and shows the interstitial on every getInterAdClick()-th one. The callers
     * carry on with their own action right after.
     */
    public static void showInterstitial() {
        if (Constants.itemAbout != null && Constants.itemAbout.getIsInterAd() && interstitialAd != null) {
            adCount = adCount + 1;
            int interval = Constants.itemAbout.getInterAdClick();
            if (interval <= 0 || adCount % interval == 0) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /*----------------------------------Server--------------------------------*/

    /**
     * Refreshes the stored app details without any progress UI.
     */
    private void loadAboutData() {
        if (methods.isConnectingToInternet()) {
            new LoadAbout(new BaseAboutListener(this), methods.getAPIRequest("get_app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }
    }

    /**
     * Loads the station whose id came with a push notification; RadioPlayListener plays it.
     */
    private void loadPushRadio() {
        if (methods.isConnectingToInternet()) {
            progressDialog.show();
            new LoadRadioView(new RadioPlayListener(this), methods.getAPIRequest("get_single_radio", 0, Constants.pushRID, "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            Constants.pushRID = "0";
            methods.showToast(getString(R.string.internet_not_connected));
        }
    }

    // Entry point for the report listener, which lives outside this class
    static void access$1600(BaseActivity activity, String type, String text) {
        activity.sendReport(type, text);
    }

    /**
     * Reports the current station or item. ReportResultListener shows the progress and closes
     * the report dialog on success.
     */
    private void sendReport(String type, String text) {
        if (methods.isConnectingToInternet()) {
            String radioId = Constants.arrayList_radio.get(Constants.pos).getRadioId();
            new LoadReport(new ReportResultListener(this), methods.getAPIRequest("radio_report", 0, radioId, type, text, "", "", "", "", "", "", "", Constants.itemUser.getId(), "", null)).execute();
        } else {
            methods.showToast(getString(R.string.internet_not_connected));
        }
    }

    /*----------------------------------Player--------------------------------*/

    /**
     * Plays Constants.arrayList_radio at position: a live station when isRadio is true, an
     * on-demand item otherwise.
     */
    public void clickPlay(int position, boolean isRadio) {
        Constants.pos = position;
        Constants.playTypeRadio = isRadio;
        changeText(Constants.arrayList_radio.get(position));
        setBuffer(true);

        Intent intent = new Intent(this, PlayService.class);
        intent.setAction(PlayService.ACTION_PLAY);
        startService(intent);
    }

    /**
     * Play/pause button. With no service running (or when restart is true) the current station
     * is started; otherwise the service pauses or resumes.
     */
    void togglePlayback(boolean restart) {
        if (Constants.arrayList_radio.size() > 0) {
            PlayService service = PlayService.getInstance();
            if (restart || service == null) {
                clickPlay(Constants.pos, Constants.playTypeRadio);
            } else {
                service.togglePlayPause();
            }
        }
    }

    /**
     * Puts radio in both parts of the panel.
     */
    public void changeText(ItemRadio radio) {
        collapsedRadioName.setText(radio.getRadioName());
        playerRadioName.setText(radio.getRadioName());
        changeSongName(Constants.playTypeRadio ? radio.getRadioFreq() : radio.getDuration());

        String url = radio.getRadioImageurl();
        if (url == null || url.equals("")) {
            url = radio.getImageThumb();
        }
        if (url != null && !url.equals("")) {
            Picasso.get().load(url.replace(" ", "%20")).placeholder(R.drawable.placeholder).into(playerImage);
            Picasso.get().load(url.replace(" ", "%20")).placeholder(R.drawable.placeholder).into(collapsedImage);
        } else {
            playerImage.setImageResource(R.drawable.placeholder);
            collapsedImage.setImageResource(R.drawable.placeholder);
        }

        if (dbHelper.checkFav(radio)) {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fav_hover_white));
        } else {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fav_white));
        }

        // The seek bar is for on-demand items only; a live stream has no length.
        if (Constants.playTypeRadio) {
            seekLayout.setVisibility(View.GONE);
        } else {
            seekBar.setProgress(0);
            currentTime.setText(milliToTime(0));
            totalTime.setText(milliToTime(0));
            seekLayout.setVisibility(View.VISIBLE);
        }
        refreshLists();
    }

    public void changeSongName(String songName) {
        collapsedSongName.setText(songName);
        playerSongName.setText(songName);
    }

    public void changePlayPause(boolean isPlaying) {
        if (isPlaying) {
            collapsedPlay.setImageResource(R.drawable.pause);
            playerPlay.setImageResource(R.drawable.pause);
            if (!Constants.playTypeRadio) {
                seekUpdation();
            }
        } else {
            collapsedPlay.setImageResource(R.drawable.play);
            playerPlay.setImageResource(R.drawable.play);
            seekHandler.removeCallbacks(seekUpdateTask);
        }
        refreshLists();
    }

    /**
     * Shows the buffering indicator in place of the play button while the stream prepares.
     */
    public void setBuffer(boolean isBuffer) {
        if (isBuffer) {
            bufferProgress.setVisibility(View.VISIBLE);
            playerPlay.setVisibility(View.INVISIBLE);
        } else {
            bufferProgress.setVisibility(View.GONE);
            playerPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the seek bar and the times to the service's position, and comes again in a second
     * while an on-demand item plays.
     */
    public void seekUpdation() {
        seekHandler.removeCallbacks(seekUpdateTask);
        PlayService service = PlayService.getInstance();
        if (service != null && !Constants.playTypeRadio) {
            long duration = service.getDuration();
            long position = service.getCurrentPosition();
            if (duration > 0) {
                seekBar.setMax((int) duration);
                totalTime.setText(milliToTime(duration));
            }
            seekBar.setProgress((int) Math.max(position, 0));
            currentTime.setText(milliToTime(position));
            if (service.isPlaying()) {
                seekHandler.postDelayed(seekUpdateTask, 1000);
            }
        }
    }

    /**
     * For example, 65000 gives "01:05" and 3725000 gives "1:02:05".
     */
    static String milliToTime(long milli) {
        long seconds = Math.max(milli, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(java.util.Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * The home lists mark the playing station, so they are redrawn when it changes.
     */
    private void refreshLists() {
        if (FragmentHome.adapterRadioList != null) {
            FragmentHome.adapterRadioList.notifyDataSetChanged();
        }
        if (FragmentHome.adapterRadioList_mostview != null) {
            FragmentHome.adapterRadioList_mostview.notifyDataSetChanged();
        }
        if (FragmentHome.adapterRadioList_featured != null) {
            FragmentHome.adapterRadioList_featured.notifyDataSetChanged();
        }
    }

    /*----------------------------------Dialogs--------------------------------*/

    private void dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    void showBottomSheetDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        TextView sleepText = view.findViewById(R.id.textView_sleep);
        sleepText.setText(sharedPref.getIsSleepTimeOn() ? getString(R.string.sleep_timer_stop) : getString(R.string.sleep_timer));

        view.findViewById(R.id.ll_sleep).setOnClickListener(new SleepTimerClickListener(this));
        view.findViewById(R.id.ll_volume).setOnClickListener(new VolumeClickListener(this));
        view.findViewById(R.id.ll_report).setOnClickListener(new ReportClickListener(this));
        view.findViewById(R.id.ll_close).setOnClickListener(new DismissClickListener(this));

        bottomSheetDialog.show();
    }

    void showReportDialog() {
        dismissBottomSheet();
        dialogReport = new Dialog(this);
        dialogReport.setContentView(R.layout.dialog_report);

        TextView title = dialogReport.findViewById(R.id.textView_report_title);
        AppCompatEditText editText = dialogReport.findViewById(R.id.editText_report);
        AppCompatButton sendButton = dialogReport.findViewById(R.id.button_report_send);

        title.setText(getString(R.string.report_title) + " " + Constants.arrayList_radio.get(Constants.pos).getRadioName());
        sendButton.setOnClickListener(new ReportClickListener2(this, editText));

        dialogReport.show();
    }

    void startSleepTimer() {
        dismissBottomSheet();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sleep_timer, null);
        TextView minutesText = view.findViewById(R.id.textView_sleep_minutes);
        IndicatorSeekBar seekTimer = view.findViewById(R.id.seekBar_sleep_timer);
        seekTimer.setMax(120);
        seekTimer.setProgress(30);
        minutesText.setText(seekTimer.getProgress() + " " + getString(R.string.min));
        seekTimer.setOnSeekChangeListener(new MinutesSeekListener(this, minutesText));

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.sleep_timer));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.sleep_timer_set), new SleepTimerDialogListener(this, seekTimer));
        builder.setNegativeButton(getString(R.string.button_cancel), new DismissDialogListener(this));
        builder.show();
    }

    void cancelSleepTimer() {
        dismissBottomSheet();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.sleep_timer));
        builder.setMessage(getString(R.string.sleep_timer_on_msg));
        builder.setPositiveButton(getString(R.string.sleep_timer_stop), new SleepCancelListener(this));
        builder.setNegativeButton(getString(R.string.button_cancel), new DismissDialogListener(this));
        builder.show();
    }

    void changeVolume() {
        dismissBottomSheet();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_volume, null);
        SeekBar volumeBar = view.findViewById(R.id.seekBar_volume);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager));

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.volume));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.button_close), new BaseDismissListener(this));
        builder.show();
    }
}
