/*
 * Broadcast receiver that pauses PlayService whenever it fires while the shared
 * Constants.isPlaying flag is set. It does not check the intent action, so the filter used when
 * registering it decides what triggers it.
 */
package com.velrivia.BanglaRadios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrivia.utils.Constants;

class NoisyAudioReceiver extends BroadcastReceiver {
    private final PlayService service;

    NoisyAudioReceiver(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.isPlaying) {
            service.pausePlayback();
        }
    }
}
