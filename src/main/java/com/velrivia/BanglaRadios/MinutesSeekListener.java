/*
 * Keeps a TextView in step with an IndicatorSeekBar: while the thumb moves, the label shows the
 * current progress as minutes, and touch start and end do nothing.
 */
package com.velrivia.BanglaRadios;

import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class MinutesSeekListener implements OnSeekChangeListener {

    final BaseActivity activity;
    final TextView textView;

    MinutesSeekListener(BaseActivity baseActivity, TextView view) {
        this.activity = baseActivity;
        this.textView = view;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Progress is shown unchanged as a minute count, e.g. progress 45 gives "45 " followed by
        // the localized min string.
        this.textView.setText(seekParams.progress + " " + activity.getString(R.string.min));
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
