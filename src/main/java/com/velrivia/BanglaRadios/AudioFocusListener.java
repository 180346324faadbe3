/*
 * Handles audio focus changes for PlayService. A full or transient loss pauses playback when it is
 * playing. Gaining focus, or being allowed to duck, does nothing.
 */
package com.velrivia.BanglaRadios;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final PlayService service;

    AudioFocusListener(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // No pause is requested when nothing is playing, so a loss during silence has no
                // effect.
                if (service.isPlaying()) {
                    service.pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }
}
