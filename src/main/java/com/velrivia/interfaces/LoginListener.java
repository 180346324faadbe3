/*
 * Callback with onStart, and onEnd carrying the success flag, a login status, a message, a user id
 * and a name.
 */
package com.velrivia.interfaces;

public interface LoginListener {
    void onStart();

    void onEnd(String success, String loginSuccess, String message, String userId, String userName);
}
