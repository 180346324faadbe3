/*
 * Callback with a single onEnd method that takes just a success string.
 */
package com.velrivia.interfaces;

public interface RadioViewListener {
    void onEnd(String success);
}
