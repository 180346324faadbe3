/*
 * Listens to phone state broadcasts for PlayService. When a call rings or goes off-hook while
 * playback is on, it sends ACTION_TOGGLE to the service.
 */
package com.velrivia.BanglaRadios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class PhoneStateReceiver extends BroadcastReceiver {
    private final PlayService service;

    PhoneStateReceiver(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The idle state, and calls that arrive while nothing plays, send nothing.
        if (service.isPlaying() && (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) ||
                state.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
            // The toggle is delivered as a startService command, so PlayService handles it through
            // its normal intent-action path.
            Intent toggleIntent = new Intent(context, PlayService.class);
            toggleIntent.setAction(PlayService.ACTION_TOGGLE);
            service.startService(toggleIntent);
        }
    }
}
