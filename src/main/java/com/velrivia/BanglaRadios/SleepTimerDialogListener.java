/*
 * Schedules the sleep timer when its dialog is confirmed. The seek bar's minute count becomes an
 * "HH:MM" string, goes through the activity's convertToMili and is added to the current time. That
 * deadline and a random request code are saved in preferences, and an RTC_WAKEUP alarm is set to
 * broadcast to SleepTimeReceiver.
 */
package com.velrivia.BanglaRadios;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.velrivia.utils.SleepTimeReceiver;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Random;

class SleepTimerDialogListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final IndicatorSeekBar seekTimer;

    SleepTimerDialogListener(BaseActivity baseActivity, IndicatorSeekBar seekTimer) {
        this.activity = baseActivity;
        this.seekTimer = seekTimer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: progress 75 gives hours "1" and minutes "15", which are padded to "01:15";
        // progress 600 or more gives three hour digits, which stay unpadded.
        String hours = String.valueOf(this.seekTimer.getProgress() / 60);
        String minutes = String.valueOf(this.seekTimer.getProgress() % 60);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(hours.length() == 1 ? "0" + hours : hours);
        stringBuilder.append(":");
        stringBuilder.append(minutes.length() == 1 ? "0" + minutes : minutes);
        long time = this.activity.methods.convertToMili(stringBuilder.toString()) + System.currentTimeMillis();
        // The request code, from 0 to 99, is saved so the cancel handler can rebuild a matching
        // PendingIntent.
        int randomNumber = new Random().nextInt(100);

        this.activity.sharedPref.setSleepTime(true, time, randomNumber);

        Intent intent = new Intent(this.activity, SleepTimeReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), randomNumber, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE);
        // From KitKat, set() may be deferred by the system, so setExact keeps the sleep time
        // precise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }

    }
}
