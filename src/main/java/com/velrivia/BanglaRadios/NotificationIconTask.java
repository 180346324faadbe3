/*
 * Loads the current station's image into PlayService's album art on a background thread. It then
 * places the image in the playback notification and reposts that notification.
 */
package com.velrivia.BanglaRadios;

import android.os.AsyncTask;
import android.os.Build;

import com.velrivia.utils.Constants;

class NotificationIconTask extends AsyncTask<String, String, String> {

    private final PlayService service;

    NotificationIconTask(PlayService playService) {
        this.service = playService;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            service.loadAlbumArt(Constants.arrayList_radio.get(Constants.pos).getRadioImageurl());
            // From Android O onward the bitmap becomes the builder's large icon. Older versions
            // set it on both the collapsed and expanded custom RemoteViews.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                service.notificationBuilder.setLargeIcon(service.albumArt);
            } else {
                service.remoteView.setImageViewBitmap(R.id.imageView_noti, service.albumArt);
                service.expandedRemoteView.setImageViewBitmap(R.id.status_bar_album_art, service.albumArt);
            }
            // Reposting under the same id, 119, replaces the existing notification rather than
            // adding a second one.
            PlayService.notificationManager.notify(119, service.notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Posts again on the main thread, so the notification is rebuilt even when loading threw
        // and the background notify was skipped.
        PlayService.notificationManager.notify(119, service.notificationBuilder.build());
        super.onPostExecute(result);
    }
}
