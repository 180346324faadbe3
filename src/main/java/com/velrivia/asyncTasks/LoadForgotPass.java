/*
 * Adds no parsing of its own; SuccessTask passes the result, status and message to the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/** Sends forgot_pass. */
public class LoadForgotPass extends SuccessTask {

    public LoadForgotPass(SuccessListener listener, String request) {
        super(listener, request);
    }
}
