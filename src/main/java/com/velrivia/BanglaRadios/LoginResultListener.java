/*
 * Handles the result of a login request made from LoginActivity, reading and writing that
 * activity's package-visible fields directly. onStart shows the activity's progress dialog, and
 * onEnd dismisses it before branching on the request status and then on the login result code. A
 * successful login stores the user in Constants, saves or clears the remembered credentials, turns
 * on auto-login, and either closes the activity or opens the base screen.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.LoginListener;
import com.velrivia.item.ItemUser;
import com.velrivia.utils.Constants;

class LoginResultListener implements LoginListener {
    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onEnd(String success, String loginSuccess, String message, String userId, String userName) {
        activity.progressDialog.dismiss();

        // A status other than "1" means the request itself failed, so the server-error toast is
        // shown whatever loginSuccess holds.
        if (success.equals("1")) {
            // "1" means logged in, "-1" means unauthorised access, anything else is a message to show
            switch (loginSuccess) {
                case "-1":
                    activity.utils.getVerifyDialog(activity.getString(R.string.error_unauth_access), message);
                    break;
                case "1":
                    // The email comes from the form field, not from the response, and the mobile
                    // number is left empty.
                    Constants.itemUser = new ItemUser(userId, userName, activity.emailField.getText().toString(), "");

                    if (activity.rememberMeCheckBox.isChecked()) {
                        activity.sharedPref.setLoginDetails(Constants.itemUser, true, activity.passwordField.getText().toString());
                    } else {
                        activity.sharedPref.setRemeber(false);
                    }

                    activity.sharedPref.setIsAutoLogin(true);

                    Constants.isLogged = true;
                    activity.utils.showToast(activity.getString(R.string.login_success));

                    // When fromScreen is "app", finishing returns to the screen underneath; any
                    // other value launches the base activity instead.
                    if (activity.fromScreen.equals("app")) {
                        activity.finish();
                    } else {
                        activity.launchBaseActivity();
                    }
                    break;
                default:
                    activity.utils.showToast(message);
                    break;
            }
        } else {
            activity.utils.showToast(activity.getString(R.string.error_server));
        }
    }

}
