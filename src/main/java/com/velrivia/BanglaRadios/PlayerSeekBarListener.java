package com.velrivia.BanglaRadios;

import android.widget.SeekBar;

/**
 * The player panel's seek bar for on-demand items. Its progress is in milliseconds; a drag moves
 * the time shown, and letting go seeks the service there.
 */
class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BaseActivity activity;

    PlayerSeekBarListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.currentTime.setText(BaseActivity.milliToTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The periodic update would move the bar away from the finger.
        activity.seekHandler.removeCallbacks(activity.seekUpdateTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayService service = PlayService.getInstance();
        if (service != null) {
            service.seekTo(seekBar.getProgress());
        }
        activity.seekUpdation();
    }
}
