/*
 * Callback for sending a report from BaseActivity. onStart shows the activity's progress dialog,
 * and onEnd always dismisses it first and then reacts to the server flags. When the request itself
 * fails, a generic server-error toast replaces the server's message.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.SuccessListener;

class ReportResultListener implements SuccessListener {

    final BaseActivity activity;

    ReportResultListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onEnd(String success, String reportSuccess, String msg) {
        activity.progressDialog.dismiss();
        // The report dialog closes only when both flags are "1". The server's message shows
        // either way.
        if (success.equals("1")) {
            if (reportSuccess.equals("1")) {
                activity.dialogReport.dismiss();
            }
            activity.methods.showToast(msg);
        } else {
            activity.methods.showToast(activity.getString(R.string.error_server));
        }
    }
}
