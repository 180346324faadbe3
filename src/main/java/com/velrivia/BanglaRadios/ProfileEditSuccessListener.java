/*
 * Handles the profile-update response for ProfileEditActivity. The progress dialog is shown at
 * start and dismissed at end. The outcome then chooses between saving and closing, an
 * unauthorized-access dialog, an email-field error and a toast.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.SuccessListener;
import com.velrivia.utils.Constants;

class ProfileEditSuccessListener implements SuccessListener {
    private final ProfileEditActivity activity;

    ProfileEditSuccessListener(ProfileEditActivity profileEditActivity) {
        this.activity = profileEditActivity;
    }

    @Override
    public void onEnd(String result, String isSuccess, String msg) {

        activity.progressDialog.dismiss();
        // A result other than "1" only shows the generic server-error toast. With "1", isSuccess
        // picks the branch: "1" saves the edits, flags Constants.isUpdate and closes the screen,
        // while "-1" opens the verify dialog.
        if (result.equals("1")) {
            switch (isSuccess) {
                case "1":
                    activity.saveProfileEdits();
                    Constants.isUpdate = true;
                    activity.finish();
                    activity.methods.showToast(msg);
                    break;
                case "-1":
                    activity.methods.getVerifyDialog(activity.getString(R.string.error_unauth_access), msg);
                    break;
                default:
                    // This is a case-sensitive substring test, so only messages with exactly this
                    // wording mark the email field and take focus. Every other message becomes a
                    // toast.
                    if (msg.contains("Email address already used")) {
                        activity.emailField.setError(msg);
                        activity.emailField.requestFocus();
                    } else {
                        activity.methods.showToast(msg);
                    }
                    break;
            }
        } else {
            activity.methods.showToast(activity.getString(R.string.error_server));
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }
}
