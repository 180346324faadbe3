/*
 * Callback with onStart, and onEnd carrying the success flag, a verify status and a message.
 */
package com.velrivia.interfaces;

public interface AboutListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message);
}
