/*
 * Forwards an ad-listener click to AdapterLanguage.selectLanguage with the row position and
 * ignores the message.
 */
package com.velrivia.adapter;

import com.velrivia.interfaces.InterAdListener;

class LanguageAdListener implements InterAdListener {
    final AdapterLanguage adapter;

    LanguageAdListener(AdapterLanguage adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position, String message) {
        this.adapter.selectLanguage(position);
    }
}
