/*
 * Sets up the settings screen: two switches, six rows that open other dialogs or screens, and the
 * cache size shown. Each row and switch gets its own listener object built with this activity,
 * which reaches the fields and public methods here. The notification switch is filled before its
 * listener is attached. The consent switch is refilled by refreshSettings with its listener
 * detached. onResume repaints the bars when Constants.isThemeChanged is set, and getCacheSize
 * computes the figure that the cache row shows.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.velrivia.item.ItemAbout;
import com.velrivia.utils.AdConsent;
import com.velrivia.utils.Constants;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Settings: notification and ad consent switches, and rows that open the other settings.
 */
public class SettingActivity extends AppCompatActivity {

    Methods methods;
    /**
     * Holds the stored notification on/off flag that the switch starts from.
     */
    SharedPref notificationSettings;
    AdConsent adConsent;
    Toolbar toolbar;
    StatusBarView statusBar;
    SwitchCompat notificationSwitch, consentSwitch;
    ProgressDialog cacheProgressDialog;
    TextView cacheSizeText;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        methods = new Methods(this);
        notificationSettings = new SharedPref(this);
        // The consent helper reports consent changes to AdConsentUpdateListener.
        adConsent = new AdConsent(this, new AdConsentUpdateListener(this));

        statusBar = findViewById(R.id.statusBar_setting);
        toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle(R.string.setting_title);
        paintBars();
        methods.forceRTLIfSupported(getWindow());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cacheProgressDialog = new ProgressDialog(this);
        cacheProgressDialog.setMessage(getString(R.string.setting_clearing_cache));
        // Not cancellable, so back cannot dismiss it while the cache is cleared.
        cacheProgressDialog.setCancelable(false);

        notificationSwitch = findViewById(R.id.switch_setting_noti);
        consentSwitch = findViewById(R.id.switch_setting_ads);
        cacheSizeText = findViewById(R.id.textView_setting_cache_size);

        // Set before the listener is attached, so opening the screen stores nothing.
        notificationSwitch.setChecked(notificationSettings.getIsNotification());
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));

        // Runs after findViewById, because refreshSettings uses consentSwitch.
        refreshSettings();

        findViewById(R.id.ll_setting_consent).setOnClickListener(new ConsentClickListener(this));
        findViewById(R.id.ll_setting_theme).setOnClickListener(new ThemeClickListener(this));
        findViewById(R.id.ll_setting_about).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.ll_setting_privacy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.ll_setting_moreapps).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.ll_setting_cache).setOnClickListener(new CacheClearClickListener(this));

        // Walks both cache folders on the main thread, once, when the screen is created.
        cacheSizeText.setText(getCacheSize());
    }

    @Override
    protected void onResume() {
        // A theme picked on the themes screen repaints the bars.
        if (Constants.isThemeChanged) {
            paintBars();
        }
        super.onResume();
    }

    private void paintBars() {
        // Each view gets its own drawable from a separate call.
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        statusBar.setBackground(methods.getGradientDrawableToolbar());
        methods.setStatusColor(getWindow());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Shows the stored consent; the listener is off meanwhile, so an unknown consent stays unknown.
    public void refreshSettings() {
        consentSwitch.setOnCheckedChangeListener(null);
        consentSwitch.setChecked(AdConsent.isPersonalized(this));
        consentSwitch.setOnCheckedChangeListener(new AdConsentSwitchListener(this));
    }

    // The privacy text of the loaded app details, or else of the stored ones.
    public void openPrivacyDialog() {
        // Falls back to the about data stored in the database when nothing has loaded this
        // session.
        ItemAbout itemAbout = Constants.itemAbout != null ? Constants.itemAbout : new DBHelper(this).getAbout();
        // A missing or whitespace-only privacy text shows a toast and no dialog.
        if (itemAbout == null || itemAbout.getPrivacy().trim().isEmpty()) {
            methods.showToast(getString(R.string.setting_privacy_empty));
            return;
        }

        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.setting_privacy)
                .setMessage(HtmlCompat.fromHtml(itemAbout.getPrivacy(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    // Both cache folders in MB, written like the "0 MB" that CacheClearTask sets.
    String getCacheSize() {
        long size = 0;
        for (File folder : new File[]{getCacheDir(), getExternalCacheDir()}) {
            // The external cache is null when no external storage is mounted.
            size += folder != null && folder.isDirectory() ? FileUtils.sizeOfDirectory(folder) : 0;
        }
        // Locale.US keeps the decimal point a dot. Example: 3,670,016 bytes / 1,048,576 = 3.5,
        // giving "3.5 MB"; 0 bytes gives "0 MB"; 1.234 MB rounds to "1.23 MB".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(size / (1024.0 * 1024.0)) + " MB";
    }
}
