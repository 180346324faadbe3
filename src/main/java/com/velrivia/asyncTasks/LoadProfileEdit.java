package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/**
 * Sends user_profile_update; the listener gets the server's status and message.
 */
public class LoadProfileEdit extends SuccessTask {

    public LoadProfileEdit(SuccessListener listener, String request) {
        super(listener, request);
    }
}
