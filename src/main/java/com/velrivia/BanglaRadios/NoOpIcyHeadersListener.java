/*
 * Receives ICY response headers for PlayService and ignores them. Stream titles reach the app
 * through IcyMetadataHandler instead.
 */
package com.velrivia.BanglaRadios;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;

class NoOpIcyHeadersListener implements IcyHttpDataSource.IcyHeadersListener {
    private final PlayService service;

    NoOpIcyHeadersListener(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onIcyHeaders(IcyHttpDataSource.IcyHeaders icyHeaders) {
        // Empty
    }
}
