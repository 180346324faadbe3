/*
 * Callback with onStart, and onEnd carrying the success and verify status strings, a message and
 * the language list.
 */
package com.velrivia.interfaces;

import com.velrivia.item.ItemLanguage;

import java.util.ArrayList;

public interface LanguageListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemLanguage> arrayListLanguage);
}
