package com.velrivia.BanglaRadios;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Maps the volume seek bar directly onto the device volume.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BaseActivity activity;
    final AudioManager audioManager;

    VolumeSeekListener(BaseActivity baseActivity, AudioManager manager) {
        activity = baseActivity;
        audioManager = manager;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags 0 show no system volume UI. Progress is used as the volume index as is, so the
        // bar's range must match that stream's index range.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
