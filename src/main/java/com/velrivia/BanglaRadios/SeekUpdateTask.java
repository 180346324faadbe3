/*
 * Runnable that calls BaseActivity.seekUpdation and prints and swallows any exception, so a
 * failure never reaches whatever runs the task.
 */
package com.velrivia.BanglaRadios;

class SeekUpdateTask implements Runnable {

    final BaseActivity activity;

    SeekUpdateTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.seekUpdation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
