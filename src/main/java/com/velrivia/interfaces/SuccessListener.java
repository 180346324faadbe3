/*
 * Callback with onStart, and onEnd carrying the success flag, a register status and a message.
 */
package com.velrivia.interfaces;

public interface SuccessListener {
    void onStart();

    void onEnd(String success, String registerSuccess, String message);
}
