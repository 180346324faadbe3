/*
 * Callback with onStart, and onEnd carrying the success and verify status strings, a message and
 * the theme list.
 */
package com.velrivia.interfaces;

import com.velrivia.item.ItemTheme;

import java.util.ArrayList;

public interface ThemeListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemTheme> arrayListTheme);
}
