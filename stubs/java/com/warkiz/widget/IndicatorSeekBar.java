// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): not the real library; a plain
// SeekBar that reports its changes through OnSeekChangeListener (no indicator bubble or ticks).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBarChangeAdapter(this, listener));
    }

    /**
     * Passes the SeekBar callbacks on to an OnSeekChangeListener.
     */
    static class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

        final IndicatorSeekBar indicatorSeekBar;
        final OnSeekChangeListener listener;

        SeekBarChangeAdapter(IndicatorSeekBar indicatorSeekBar, OnSeekChangeListener listener) {
            this.indicatorSeekBar = indicatorSeekBar;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            SeekParams seekParams = new SeekParams();
            seekParams.progress = progress;
            listener.onSeeking(seekParams);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            listener.onStartTrackingTouch(indicatorSeekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            listener.onStopTrackingTouch(indicatorSeekBar);
        }
    }
}
