/*
 * Adds no parsing; SuccessTask passes the result, status and message to the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/** Sends user_profile_update. */
public class LoadProfileEdit extends SuccessTask {

    public LoadProfileEdit(SuccessListener listener, String request) {
        super(listener, request);
    }
}
