/*
 * App-wide static state shared between screens: the server address, the current radio list and
 * position, playback flags, the current radio, user, app details, city and language, and the
 * search text. Every field is a plain static with no locking, and the values last only as long as
 * the process.
 */
package com.velrivia.utils;

import com.velrivia.item.ItemAbout;
import com.velrivia.item.ItemCity;
import com.velrivia.item.ItemLanguage;
import com.velrivia.item.ItemRadio;
import com.velrivia.item.ItemUser;

import java.util.ArrayList;

public class Constants {

    // Address of the JSON API; the "banglaradios.server" system property points it elsewhere.
    public static String SERVER_URL = System.getProperty("banglaradios.server", "http://localhost:8080/api");

    /**
     * The reference is final but the contents are not, so the list is cleared and refilled rather
     * than replaced.
     */
    public static final ArrayList<ItemRadio> arrayList_radio = new ArrayList<>();
    public static int pos = 0;
    public static boolean isPlaying = false;
    public static boolean playTypeRadio = true;
    public static String pushRID = "0";

    public static ItemRadio itemRadio;
    public static ItemUser itemUser;
    /**
     * Null until set: Methods.showBannerAd then reads the details from DBHelper, and
     * DBHelper.addtoAbout writes nothing.
     */
    public static ItemAbout itemAbout;
    public static ItemCity itemCity;
    public static ItemLanguage itemLanguage;

    public static boolean isLogged = false;
    public static boolean isUpdate = false;
    public static boolean isThemeChanged = false;

    public static int columnWidth = 0;
    /**
     * SearchQueryListener stores the query here with spaces turned into %20, so "old songs"
     * becomes "old%20songs".
     */
    public static String search_text = "";
}
