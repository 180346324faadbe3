// Stand-in for IndicatorSeekBar (com.warkiz.widget.SeekParams): not the real library; the values
// passed to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {

    public int progress;
}
