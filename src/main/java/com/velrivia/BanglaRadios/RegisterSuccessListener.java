/*
 * Handles the registration response for RegisterActivity, with the progress dialog shown at start
 * and dismissed at end. Success opens the login screen. "-1" shows the unauthorized-access dialog,
 * and other server replies go either to the email field or to a toast.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.widget.Toast;

import com.velrivia.interfaces.SuccessListener;

class RegisterSuccessListener implements SuccessListener {

    private final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onEnd(String result, String isSuccess, String msg) {

        activity.progressDialog.dismiss();
        if (result.equals("1")) {

            switch (isSuccess) {
                case "1":
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(activity, LoginActivity.class);
                    // With CLEAR_TOP, if a LoginActivity is already in the task, the activities
                    // above it are removed rather than stacking a new one. Finishing here also
                    // closes the registration screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case "-1":
                    activity.methods.getVerifyDialog(activity.getString(R.string.error_unauth_access), msg);
                    break;
                default:
                    // These are case-sensitive substring tests. Any message containing "already"
                    // or "Invalid email format" marks the email field. A differently worded server
                    // message falls through to a toast.
                    if (msg.contains("already") || msg.contains("Invalid email format")) {
                        activity.emailField.setError(msg);
                        activity.emailField.requestFocus();
                    } else {
                        activity.methods.showToast(msg);
                    }
                    break;
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }
}
