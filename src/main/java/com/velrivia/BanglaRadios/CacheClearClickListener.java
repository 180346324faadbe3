/*
 * Each click starts a new CacheClearTask. The task reaches SettingActivity through this listener's
 * package-visible activity field.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class CacheClearClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CacheClearClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        new CacheClearTask(this).execute();
    }
}
