/*
 * Adds no parsing of its own; SuccessTask passes the result, status and message to the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/** Sends add_user_suggest. */
public class LoadSuggestion extends SuccessTask {

    public LoadSuggestion(SuccessListener listener, String request) {
        super(listener, request);
    }
}
