/*
 * Receives ICY stream metadata and posts a SongNameUpdater to the main looper. The update changes
 * BaseActivity views, and Android allows view changes only on the main thread.
 */
package com.velrivia.BanglaRadios;

import android.os.Handler;
import android.os.Looper;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;

class IcyMetadataHandler implements IcyHttpDataSource.IcyMetadataListener {
    final PlayService service;

    IcyMetadataHandler(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onIcyMetaData(IcyHttpDataSource.IcyMetadata icyMetadata) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new SongNameUpdater(this, icyMetadata), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
