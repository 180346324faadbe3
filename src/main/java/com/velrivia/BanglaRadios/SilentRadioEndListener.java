/*
 * RadioViewListener for PlayService whose onEnd ignores the result, so finishing the request leads
 * to no further action.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.RadioViewListener;

class SilentRadioEndListener implements RadioViewListener {
    private final PlayService service;

    SilentRadioEndListener(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onEnd(String result) {
    }
}
