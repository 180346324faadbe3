/*
 * Adds no parsing; SuccessTask passes the result, status and message to the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/** Sends radio_report. */
public class LoadReport extends SuccessTask {

    public LoadReport(SuccessListener listener, String request) {
        super(listener, request);
    }
}
