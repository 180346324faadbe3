package com.velrivia.BanglaRadios;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;

/**
 * Runs on the main thread to push the ICY stream title into the current BaseActivity.
 */
class SongNameUpdater implements Runnable {
    private final IcyMetadataHandler owner;
    private final IcyHttpDataSource.IcyMetadata metadata;

    SongNameUpdater(IcyMetadataHandler handler, IcyHttpDataSource.IcyMetadata data) {
        this.owner = handler;
        this.metadata = data;
    }

    public void run() {
        // An empty title shows the "unknown song" text instead.
        if (metadata.getStreamTitle().equals("")) {
            PlayService.baseActivity.changeSongName(owner.service.getString(R.string.unknown_song));
        } else {
            PlayService.baseActivity.changeSongName(metadata.getStreamTitle());
        }
    }
}
