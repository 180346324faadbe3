/*
 * Adds no parsing; SuccessTask passes the result, status and message to the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/** Sends user_register. */
public class LoadRegister extends SuccessTask {

    public LoadRegister(SuccessListener listener, String request) {
        super(listener, request);
    }
}
