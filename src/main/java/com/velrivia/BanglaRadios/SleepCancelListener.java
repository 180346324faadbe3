/*
 * Cancels a scheduled sleep timer from a dialog button. It rebuilds the SleepTimeReceiver
 * broadcast PendingIntent, cancels it, removes it from AlarmManager and then clears the stored
 * sleep state.
 */
package com.velrivia.BanglaRadios;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrivia.utils.SleepTimeReceiver;

class SleepCancelListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    SleepCancelListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, SleepTimeReceiver.class);
        // The request code comes from preferences and must equal the one used when the alarm was
        // set, or the rebuilt intent will not match it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.activity, this.activity.sharedPref.getSleepID(), intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE);
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
        // Stores the timer as off, with zero time and zero id.
        this.activity.sharedPref.setSleepTime(false, 0L, 0);
    }
}
