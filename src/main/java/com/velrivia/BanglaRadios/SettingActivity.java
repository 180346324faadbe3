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
 * Settings screen: notification and ad consent switches, plus rows that open the themes, about,
 * privacy policy and more apps, and one that clears the cache.
 */
public class SettingActivity extends AppCompatActivity {

    Methods methods;
    SharedPref notificationSettings;
    DBHelper dbHelper;
    AdConsent adConsent;
    Toolbar toolbar;
    StatusBarView statusBar;
    SwitchCompat notificationSwitch;
    SwitchCompat consentSwitch;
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
        dbHelper = new DBHelper(this);
        adConsent = new AdConsent(this, new AdConsentUpdateListener(this));

        statusBar = findViewById(R.id.statusBar_setting);
        toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle(getString(R.string.setting_title));
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        methods.setStatusColor(getWindow());
        methods.forceRTLIfSupported(getWindow());
        statusBar.setBackground(methods.getGradientDrawableToolbar());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cacheProgressDialog = new ProgressDialog(this);
        cacheProgressDialog.setMessage(getString(R.string.setting_clearing_cache));
        cacheProgressDialog.setCancelable(false);

        notificationSwitch = findViewById(R.id.switch_setting_noti);
        consentSwitch = findViewById(R.id.switch_setting_ads);
        cacheSizeText = findViewById(R.id.textView_setting_cache_size);

        // The stored value is set before the listener is attached, so opening the screen writes
        // nothing back.
        notificationSwitch.setChecked(notificationSettings.getIsNotification());
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));

        refreshSettings();

        findViewById(R.id.ll_setting_consent).setOnClickListener(new ConsentClickListener(this));
        findViewById(R.id.ll_setting_theme).setOnClickListener(new ThemeClickListener(this));
        findViewById(R.id.ll_setting_about).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.ll_setting_privacy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.ll_setting_moreapps).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.ll_setting_cache).setOnClickListener(new CacheClearClickListener(this));

        cacheSizeText.setText(getCacheSize());
    }

    @Override
    protected void onResume() {
        // A theme picked on the themes screen repaints the bars when this screen shows again.
        if (toolbar != null && Constants.isThemeChanged) {
            toolbar.setBackground(methods.getGradientDrawableToolbar());
            statusBar.setBackground(methods.getGradientDrawableToolbar());
            methods.setStatusColor(getWindow());
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the stored ad consent on the switch. The listener is detached meanwhile, so showing the
     * state does not store it again (an unknown consent stays unknown).
     */
    public void refreshSettings() {
        boolean isPersonalized = AdConsent.isPersonalized(this);
        consentSwitch.setOnCheckedChangeListener(null);
        consentSwitch.setChecked(isPersonalized);
        consentSwitch.setOnCheckedChangeListener(new AdConsentSwitchListener(this));
    }

    /**
     * Shows the privacy text of the app details: the loaded ones, or else the stored ones.
     */
    public void openPrivacyDialog() {
        ItemAbout itemAbout = Constants.itemAbout;
        if (itemAbout == null) {
            itemAbout = dbHelper.getAbout();
        }
        if (itemAbout == null || itemAbout.getPrivacy() == null || itemAbout.getPrivacy().trim().isEmpty()) {
            methods.showToast(getString(R.string.setting_privacy_empty));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.setting_privacy));
        // The privacy text comes as HTML.
        builder.setMessage(HtmlCompat.fromHtml(itemAbout.getPrivacy(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        builder.setPositiveButton(getString(R.string.ok), null);
        builder.show();
    }

    /**
     * The size of the internal and external cache folders together, in MB, written like the
     * "0 MB" CacheClearTask sets after clearing.
     */
    String getCacheSize() {
        long size = getFolderSize(getCacheDir()) + getFolderSize(getExternalCacheDir());
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(size / (1024.0 * 1024.0)) + " MB";
    }

    // The external cache is null when no external storage is mounted.
    private long getFolderSize(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return 0;
        }
        return FileUtils.sizeOfDirectory(folder);
    }
}
