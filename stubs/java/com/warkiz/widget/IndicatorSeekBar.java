// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): not the real library; a plain
// SeekBar that reports its changes through OnSeekChangeListener (no indicator bubble or ticks).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new SeekBarChangeAdapter(this, listener));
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
            SeekParams seekParams = new SeekParams(indicatorSeekBar);
            seekParams.progress = progress;
            seekParams.fromUser = fromUser;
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
