/*
 * Send button handler for the report dialog. A user who is not logged in is sent to LoginActivity
 * with "from" set to "app", and nothing is sent. A logged-in user with empty text gets a prompt
 * toast; otherwise the text goes to BaseActivity.sendReport.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velrivia.utils.Constants;

class ReportSendClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final AppCompatEditText text;

    ReportSendClickListener(BaseActivity baseActivity, AppCompatEditText editText) {
        activity = baseActivity;
        text = editText;
    }

    @Override
    public void onClick(View view) {
        if (Constants.isLogged) {
            if (!TextUtils.isEmpty(text.getText())) {
                // The report type follows the current play mode held in Constants: "radio" when
                // playTypeRadio is true, otherwise "song".
                String reportType = (Constants.playTypeRadio) ? "radio" : "song";
                BaseActivity.sendReport(activity, reportType, text.getText().toString());
            } else {
                activity.methods.showToast(activity.getString(R.string.write_report_details));
            }
        } else {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("from", "app");
            activity.startActivity(loginIntent);
        }

    }
}
