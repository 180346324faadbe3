/*
 * Clears the app's internal and external cache directories on a background thread.
 * SettingActivity's progress dialog is shown before the work and dismissed after it. Then a toast
 * confirms, and the size label is set to "0 MB".
 */
package com.velrivia.BanglaRadios;

import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

class CacheClearTask extends AsyncTask<String, String, String> {
    final CacheClearClickListener owner;

    CacheClearTask(CacheClearClickListener ownerListener) {
        this.owner = ownerListener;
    }

    @Override
    protected String doInBackground(String... strings) {
        // deleteQuietly ignores failures and accepts null. That matters because
        // getExternalCacheDir returns null when shared storage is unavailable.
        FileUtils.deleteQuietly(owner.activity.getCacheDir());
        FileUtils.deleteQuietly(owner.activity.getExternalCacheDir());
        return "";
    }

    @Override
    protected void onPreExecute() {
        owner.activity.cacheProgressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        owner.activity.cacheProgressDialog.dismiss();
        Toast.makeText(owner.activity, owner.activity.getString(R.string.cache_cleared), Toast.LENGTH_SHORT).show();
        owner.activity.cacheSizeText.setText("0 MB");
        super.onPostExecute(result);
    }
}
