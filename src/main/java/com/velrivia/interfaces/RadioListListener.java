/*
 * Callback with onStart, and onEnd carrying the success and verify status strings, a message and
 * the radio list.
 */
package com.velrivia.interfaces;

import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

public interface RadioListListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemRadio> arrayListRadio);
}
