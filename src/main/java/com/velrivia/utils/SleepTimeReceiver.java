package com.velrivia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrivia.BanglaRadios.PlayService;

/**
 * Fires when the sleep timer runs out: stops playback and clears the stored timer.
 */
public class SleepTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PlayService.getInstance() != null) {
            Intent stopIntent = new Intent(context, PlayService.class);
            stopIntent.setAction(PlayService.ACTION_STOP);
            context.startService(stopIntent);
        }
        Constants.isPlaying = false;
        new SharedPref(context).setSleepTime(false, 0, 0);
    }
}
