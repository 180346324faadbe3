/*
 * Delayed step posted by SplashDelayTask that calls openBaseActivity on that task's splash
 * activity.
 */
package com.velrivia.BanglaRadios;

class SplashRetryTask implements Runnable {

    final SplashDelayTask splashTask;

    SplashRetryTask(SplashDelayTask delayTask) {
        this.splashTask = delayTask;
    }

    @Override
    public void run() {
        this.splashTask.activity.openBaseActivity();
    }
}
