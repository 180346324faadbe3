package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/**
 * Sends forgot_pass; the listener gets the server's status and message.
 */
public class LoadForgotPass extends SuccessTask {

    public LoadForgotPass(SuccessListener listener, String request) {
        super(listener, request);
    }
}
