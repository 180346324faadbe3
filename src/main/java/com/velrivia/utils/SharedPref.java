package com.velrivia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.velrivia.BanglaRadios.R;
import com.velrivia.item.ItemUser;

/**
 * The app's stored settings: first run, login details, theme colours, notifications and the
 * sleep timer.
 */
public class SharedPref {

    private static final String PREF_NAME = "banglaradios_settings";

    private static final String TAG_FIRST = "is_first";
    private static final String TAG_EMAIL = "email";
    private static final String TAG_PASSWORD = "password";
    private static final String TAG_REMEMBER = "remember";
    private static final String TAG_AUTO_LOGIN = "auto_login";
    private static final String TAG_FIRST_COLOR = "first_color";
    private static final String TAG_SECOND_COLOR = "second_color";
    private static final String TAG_NOTIFICATION = "notification";
    private static final String TAG_SLEEP_ON = "sleep_on";
    private static final String TAG_SLEEP_TIME = "sleep_time";
    private static final String TAG_SLEEP_ID = "sleep_id";

    private Context context;
    private SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getIsFirst() {
        return sharedPreferences.getBoolean(TAG_FIRST, true);
    }

    public void setIsFirst(boolean isFirst) {
        sharedPreferences.edit().putBoolean(TAG_FIRST, isFirst).apply();
    }

    /**
     * Stores the email and password used to log in, and the remember-me choice.
     */
    public void setLoginDetails(ItemUser user, boolean remember, String password) {
        sharedPreferences.edit()
                .putString(TAG_EMAIL, user.getEmail())
                .putString(TAG_PASSWORD, password)
                .putBoolean(TAG_REMEMBER, remember)
                .apply();
    }

    public String getEmail() {
        return sharedPreferences.getString(TAG_EMAIL, "");
    }

    public String getPassword() {
        return sharedPreferences.getString(TAG_PASSWORD, "");
    }

    public void setRemeber(boolean remember) {
        sharedPreferences.edit().putBoolean(TAG_REMEMBER, remember).apply();
    }

    public boolean getIsRemember() {
        return sharedPreferences.getBoolean(TAG_REMEMBER, false);
    }

    public void setIsAutoLogin(boolean autoLogin) {
        sharedPreferences.edit().putBoolean(TAG_AUTO_LOGIN, autoLogin).apply();
    }

    public boolean getIsAutoLogin() {
        return sharedPreferences.getBoolean(TAG_AUTO_LOGIN, false);
    }

    /**
     * Until a theme is chosen, the colours are the app's own primary colours.
     */
    public int getFirstColor() {
        if (!sharedPreferences.contains(TAG_FIRST_COLOR)) {
            return ContextCompat.getColor(context, R.color.colorPrimaryDark);
        }
        return sharedPreferences.getInt(TAG_FIRST_COLOR, 0);
    }

    public int getSecondColor() {
        if (!sharedPreferences.contains(TAG_SECOND_COLOR)) {
            return ContextCompat.getColor(context, R.color.colorPrimary);
        }
        return sharedPreferences.getInt(TAG_SECOND_COLOR, 0);
    }

    public void setColors(int firstColor, int secondColor) {
        sharedPreferences.edit()
                .putInt(TAG_FIRST_COLOR, firstColor)
                .putInt(TAG_SECOND_COLOR, secondColor)
                .apply();
    }

    public boolean getIsNotification() {
        return sharedPreferences.getBoolean(TAG_NOTIFICATION, true);
    }

    public void setIsNotification(boolean isNotification) {
        sharedPreferences.edit().putBoolean(TAG_NOTIFICATION, isNotification).apply();
    }

    /**
     * Stores the sleep timer: whether it is on, the wall-clock time it fires at, and the request
     * code of its alarm (needed to cancel it).
     */
    public void setSleepTime(boolean isOn, long timeMillis, int id) {
        sharedPreferences.edit()
                .putBoolean(TAG_SLEEP_ON, isOn)
                .putLong(TAG_SLEEP_TIME, timeMillis)
                .putInt(TAG_SLEEP_ID, id)
                .apply();
    }

    public boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean(TAG_SLEEP_ON, false);
    }

    public long getSleepTime() {
        return sharedPreferences.getLong(TAG_SLEEP_TIME, 0);
    }

    public int getSleepID() {
        return sharedPreferences.getInt(TAG_SLEEP_ID, 0);
    }
}
