/*
 * Receives the forgot-password task's callbacks for ForgotPasswordActivity: onStart shows the
 * activity's progress dialog, and onEnd dismisses it and then shows the outcome. When result is
 * "1", isSuccess decides between the unauthorised dialog and a toast with the server's message;
 * any other result shows the generic server error.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.SuccessListener;

class ForgotPasswordSuccessListener implements SuccessListener {

    private final ForgotPasswordActivity activity;

    ForgotPasswordSuccessListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onEnd(String result, String isSuccess, String msg) {
        // Dismissed before any message, so the dialog never stays up behind the toast or the
        // verify dialog.
        activity.progressDialog.dismiss();
        if (result.equals("1")) {
            // "-1" means unauthorised access; otherwise the server's message says what happened
            // (sent, or why not).
            if (isSuccess.equals("-1")) {
                activity.methods.getVerifyDialog(activity.getString(R.string.error_unauth_access), msg);
            } else {
                activity.methods.showToast(msg);
            }
        } else {
            activity.methods.showToast(activity.getString(R.string.error_server));
        }
    }
}
