package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/**
 * Sends radio_report; the listener gets the server's status and message.
 */
public class LoadReport extends SuccessTask {

    public LoadReport(SuccessListener listener, String request) {
        super(listener, request);
    }
}
