/*
 * Wraps one private preferences file holding the app's settings: the first-run flag, the saved
 * login email, password, remember and auto-login flags, the two theme colours, the notification
 * switch and the sleep timer's state. Each setter writes with apply(), which updates the in-memory
 * values at once and saves to disk in the background, so a getter called right after sees the new
 * value.
 */
package com.velrivia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.velrivia.BanglaRadios.R;
import com.velrivia.item.ItemUser;

public class SharedPref {

    private Context context;
    private SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("banglaradios_settings", Context.MODE_PRIVATE);
    }

    public boolean getIsFirst() {
        // Defaults to true, so a fresh install counts as a first run until setIsFirst(false) is
        // stored.
        return sharedPreferences.getBoolean("is_first", true);
    }

    public void setIsFirst(boolean isFirst) {
        sharedPreferences.edit().putBoolean("is_first", isFirst).apply();
    }

    public void setLoginDetails(ItemUser user, boolean remember, String password) {
        // Only the user's email is taken from the item. The password is stored as passed in, and
        // the remember flag shares its key with setRemeber.
        sharedPreferences.edit().putString("email", user.getEmail()).putString("password", password)
                .putBoolean("remember", remember).apply();
    }

    public String getEmail() {
        return sharedPreferences.getString("email", "");
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public void setRemeber(boolean remember) {
        sharedPreferences.edit().putBoolean("remember", remember).apply();
    }

    public boolean getIsRemember() {
        return sharedPreferences.getBoolean("remember", false);
    }

    public void setIsAutoLogin(boolean autoLogin) {
        sharedPreferences.edit().putBoolean("auto_login", autoLogin).apply();
    }

    public boolean getIsAutoLogin() {
        return sharedPreferences.getBoolean("auto_login", false);
    }

    /** The app's own primary colours until a theme is chosen. */
    public int getFirstColor() {
        // While no colour is stored, the default is looked up from resources on every call, so
        // this needs a live context until setColors has run.
        return sharedPreferences.getInt("first_color", ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    public int getSecondColor() {
        return sharedPreferences.getInt("second_color", ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setColors(int firstColor, int secondColor) {
        sharedPreferences.edit().putInt("first_color", firstColor).putInt("second_color", secondColor).apply();
    }

    public boolean getIsNotification() {
        return sharedPreferences.getBoolean("notification", true);
    }

    public void setIsNotification(boolean isNotification) {
        sharedPreferences.edit().putBoolean("notification", isNotification).apply();
    }

    /** The sleep timer: on or off, the wall-clock time it fires at, and its alarm's request code. */
    public void setSleepTime(boolean isOn, long timeMillis, int id) {
        // SleepTimeReceiver calls this with false, 0, 0 to clear the timer; these are the same
        // values the getters give when nothing was stored.
        sharedPreferences.edit().putBoolean("sleep_on", isOn).putLong("sleep_time", timeMillis).putInt("sleep_id", id).apply();
    }

    public boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean("sleep_on", false);
    }

    public long getSleepTime() {
        return sharedPreferences.getLong("sleep_time", 0);
    }

    public int getSleepID() {
        return sharedPreferences.getInt("sleep_id", 0);
    }
}
