/*
 * Relays ExoPlayer events to PlayService and to its static baseActivity. Reaching the end triggers
 * the service's completion handling, but not when playing radio. Reaching the ready state while
 * set to play either continues playback and publishes the playback state, or, if stopPending was
 * set, clears the flag and stops the player. A playback error posts a StopPlaybackTask to the main
 * looper.
 */
package com.velrivia.BanglaRadios;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.velrivia.utils.Constants;

class PlayerEventListener extends Player.DefaultEventListener {
    final PlayService service;

    PlayerEventListener(PlayService service) {
        this.service = service;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Radio streams are skipped here, so a stream that reaches STATE_ENDED does not go through
        // onCompletion.
        if (playbackState == Player.STATE_ENDED && !Constants.playTypeRadio) {
            this.service.onCompletion();
        }

        if (playbackState == Player.STATE_READY && playWhenReady) {
            // a stop requested while preparing is carried out once the player is ready
            if (!this.service.stopPending) {
                PlayService.baseActivity.seekUpdation();
                PlayService.baseActivity.setBuffer(false);

                if (this.service.exoPlayer == null) {
                    this.service.startPlayer();
                } else {
                    this.service.resumePlayer();
                }
                PlayService.updatePlaybackState(this.service, true);
            } else {
                this.service.stopPending = false;
                this.service.stopExoPlayer();
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Posting with zero delay runs the shutdown on the main thread after this callback
        // returns, not inside it.
        new Handler(Looper.getMainLooper()).postDelayed(new StopPlaybackTask(this), 0);
        super.onPlayerError(error);
    }

}
