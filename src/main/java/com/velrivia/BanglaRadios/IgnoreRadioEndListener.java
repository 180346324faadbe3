/*
 * RadioViewListener for PlayService that discards the result string, so the request's completion
 * triggers nothing.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.RadioViewListener;

class IgnoreRadioEndListener implements RadioViewListener {
    private final PlayService service;

    IgnoreRadioEndListener(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onEnd(String result) {
        // Empty
    }
}
