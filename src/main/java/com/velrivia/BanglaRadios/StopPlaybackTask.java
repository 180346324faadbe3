/*
 * Shuts down after a player error: it stops the player, removes the foreground notification, stops
 * PlayService, and resets the base activity's buffering and play/pause display.
 */
package com.velrivia.BanglaRadios;

class StopPlaybackTask implements Runnable {
    final PlayerEventListener owner;

    StopPlaybackTask(PlayerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.service.stopExoPlayer();
        this.owner.service.stopForeground(true);
        this.owner.service.stopSelf();
        PlayService.baseActivity.setBuffer(false);
        PlayService.baseActivity.changePlayPause(false);
    }
}
