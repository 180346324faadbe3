/*
 * Bridges an about-info request to AboutActivity. onStart shows the loading dialog, and onEnd
 * closes it if it is still visible. onEnd then either stores the about data or shows the
 * unauthorized-access dialog with the server message.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.AboutListener;

class AboutResultHandler implements AboutListener {
    private final AboutActivity activity;

    AboutResultHandler(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message) {

        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();

        // Only a success value of "1" goes further. Any other value just closes the dialog. A null
        // success would throw NullPointerException here.
        if (success.equals("1")) {

            if (!verifyStatus.equals("-1")) {
                activity.setVariables();
                activity.dbHelper.addtoAbout();
            } else {
                activity.methods.getVerifyDialog(activity.getString(R.string.error_unauth_access), message);
            }
        }
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }
}
