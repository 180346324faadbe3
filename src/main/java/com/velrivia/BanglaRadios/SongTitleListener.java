package com.velrivia.BanglaRadios;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;

/**
 * Hands each ICY metadata block to IcyMetadataHandler, which shows the title in the player panel,
 * and gives the title to PlayService for the notification.
 */
class SongTitleListener implements IcyHttpDataSource.IcyMetadataListener {
    private final PlayService service;
    private final IcyMetadataHandler panelHandler;

    SongTitleListener(PlayService playService, IcyMetadataHandler handler) {
        this.service = playService;
        this.panelHandler = handler;
    }

    @Override
    public void onIcyMetaData(IcyHttpDataSource.IcyMetadata icyMetadata) {
        panelHandler.onIcyMetaData(icyMetadata);
        service.updateSongTitle(icyMetadata.getStreamTitle());
    }
}
