package com.velrivia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrivia.item.ItemAbout;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

/**
 * Local database holding the favourite radios and the last app details received from the server.
 * Each call opens the database and closes it again, since callers keep helpers without closing
 * them.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "banglaradios.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_FAV = "favourite";
    private static final String TABLE_ABOUT = "about";

    private static final String TAG_ROW_ID = "row_id";

    private static final String TAG_RADIO_ID = "radio_id";
    private static final String TAG_RADIO_NAME = "radio_name";
    private static final String TAG_RADIO_URL = "radio_url";
    private static final String TAG_RADIO_FREQ = "radio_freq";
    private static final String TAG_RADIO_IMAGE = "radio_image";
    private static final String TAG_IMAGE_THUMB = "image_thumb";
    private static final String TAG_LANGUAGE = "language";
    private static final String TAG_VIEWS = "views";
    private static final String TAG_DURATION = "duration";

    private static final String TAG_APP_NAME = "app_name";
    private static final String TAG_APP_LOGO = "app_logo";
    private static final String TAG_APP_VERSION = "app_version";
    private static final String TAG_AUTHOR = "author";
    private static final String TAG_EMAIL = "email";
    private static final String TAG_WEBSITE = "website";
    private static final String TAG_CONTACT = "contact";
    private static final String TAG_DESCRIPTION = "description";
    private static final String TAG_PRIVACY = "privacy";
    private static final String TAG_BANNER_AD = "banner_ad";
    private static final String TAG_BANNER_AD_ID = "banner_ad_id";
    private static final String TAG_INTER_AD = "inter_ad";
    private static final String TAG_INTER_AD_ID = "inter_ad_id";
    private static final String TAG_INTER_AD_CLICK = "inter_ad_click";

    private static final String CREATE_TABLE_FAV = "CREATE TABLE " + TABLE_FAV + " ("
            + TAG_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TAG_RADIO_ID + " TEXT, "
            + TAG_RADIO_NAME + " TEXT, "
            + TAG_RADIO_URL + " TEXT, "
            + TAG_RADIO_FREQ + " TEXT, "
            + TAG_RADIO_IMAGE + " TEXT, "
            + TAG_IMAGE_THUMB + " TEXT, "
            + TAG_LANGUAGE + " TEXT, "
            + TAG_VIEWS + " TEXT, "
            + TAG_DURATION + " TEXT)";

    private static final String CREATE_TABLE_ABOUT = "CREATE TABLE " + TABLE_ABOUT + " ("
            + TAG_APP_NAME + " TEXT, "
            + TAG_APP_LOGO + " TEXT, "
            + TAG_APP_VERSION + " TEXT, "
            + TAG_AUTHOR + " TEXT, "
            + TAG_EMAIL + " TEXT, "
            + TAG_WEBSITE + " TEXT, "
            + TAG_CONTACT + " TEXT, "
            + TAG_DESCRIPTION + " TEXT, "
            + TAG_PRIVACY + " TEXT, "
            + TAG_BANNER_AD + " INTEGER, "
            + TAG_BANNER_AD_ID + " TEXT, "
            + TAG_INTER_AD + " INTEGER, "
            + TAG_INTER_AD_ID + " TEXT, "
            + TAG_INTER_AD_CLICK + " INTEGER)";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FAV);
        db.execSQL(CREATE_TABLE_ABOUT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ABOUT);
        onCreate(db);
    }

    /**
     * Removes the radio from the favourites when it is there, otherwise adds it.
     *
     * @return true when the radio was added, false when it was removed
     */
    public boolean addORremoveFav(ItemRadio itemRadio) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (isFav(db, itemRadio)) {
                db.delete(TABLE_FAV, TAG_RADIO_ID + "=?", new String[]{itemRadio.getRadioId()});
                return false;
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(TAG_RADIO_ID, itemRadio.getRadioId());
            contentValues.put(TAG_RADIO_NAME, itemRadio.getRadioName());
            contentValues.put(TAG_RADIO_URL, itemRadio.getRadioUrl());
            contentValues.put(TAG_RADIO_FREQ, itemRadio.getRadioFreq());
            contentValues.put(TAG_RADIO_IMAGE, itemRadio.getRadioImageurl());
            contentValues.put(TAG_IMAGE_THUMB, itemRadio.getImageThumb());
            contentValues.put(TAG_LANGUAGE, itemRadio.getLanguage());
            contentValues.put(TAG_VIEWS, itemRadio.getViews());
            contentValues.put(TAG_DURATION, itemRadio.getDuration());
            db.insert(TABLE_FAV, null, contentValues);
            return true;
        } finally {
            close();
        }
    }

    public boolean checkFav(ItemRadio itemRadio) {
        try {
            return isFav(getReadableDatabase(), itemRadio);
        } finally {
            close();
        }
    }

    private boolean isFav(SQLiteDatabase db, ItemRadio itemRadio) {
        Cursor cursor = db.query(TABLE_FAV, new String[]{TAG_RADIO_ID}, TAG_RADIO_ID + "=?",
                new String[]{itemRadio.getRadioId()}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return the favourite radios, oldest first
     */
    public ArrayList<ItemRadio> getAllData() {
        ArrayList<ItemRadio> arrayList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_FAV, null, null, null, null, null, TAG_ROW_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                arrayList.add(new ItemRadio(
                        getString(cursor, TAG_RADIO_ID),
                        getString(cursor, TAG_RADIO_NAME),
                        getString(cursor, TAG_RADIO_URL),
                        getString(cursor, TAG_RADIO_FREQ),
                        getString(cursor, TAG_RADIO_IMAGE),
                        getString(cursor, TAG_IMAGE_THUMB),
                        getString(cursor, TAG_LANGUAGE),
                        getString(cursor, TAG_VIEWS),
                        getString(cursor, TAG_DURATION)));
            }
        } finally {
            cursor.close();
            close();
        }
        return arrayList;
    }

    /**
     * Stores Constants.itemAbout in place of the previously stored details. Does nothing when
     * there are no details.
     */
    public void addtoAbout() {
        ItemAbout itemAbout = Constants.itemAbout;
        if (itemAbout == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(TAG_APP_NAME, itemAbout.getAppName());
        contentValues.put(TAG_APP_LOGO, itemAbout.getAppLogo());
        contentValues.put(TAG_APP_VERSION, itemAbout.getAppVersion());
        contentValues.put(TAG_AUTHOR, itemAbout.getAuthor());
        contentValues.put(TAG_EMAIL, itemAbout.getEmail());
        contentValues.put(TAG_WEBSITE, itemAbout.getWebsite());
        contentValues.put(TAG_CONTACT, itemAbout.getContact());
        contentValues.put(TAG_DESCRIPTION, itemAbout.getDescription());
        contentValues.put(TAG_PRIVACY, itemAbout.getPrivacy());
        contentValues.put(TAG_BANNER_AD, itemAbout.getIsBannerAd() ? 1 : 0);
        contentValues.put(TAG_BANNER_AD_ID, itemAbout.getBannerAdId());
        contentValues.put(TAG_INTER_AD, itemAbout.getIsInterAd() ? 1 : 0);
        contentValues.put(TAG_INTER_AD_ID, itemAbout.getInterAdId());
        contentValues.put(TAG_INTER_AD_CLICK, itemAbout.getInterAdClick());

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_ABOUT, null, null);
            db.insert(TABLE_ABOUT, null, contentValues);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    /**
     * @return the stored app details, or null when none were stored yet
     */
    public ItemAbout getAbout() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_ABOUT, null, null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ItemAbout(
                    getString(cursor, TAG_APP_NAME),
                    getString(cursor, TAG_APP_LOGO),
                    getString(cursor, TAG_APP_VERSION),
                    getString(cursor, TAG_AUTHOR),
                    getString(cursor, TAG_EMAIL),
                    getString(cursor, TAG_WEBSITE),
                    getString(cursor, TAG_CONTACT),
                    getString(cursor, TAG_DESCRIPTION),
                    getString(cursor, TAG_PRIVACY),
                    cursor.getInt(cursor.getColumnIndexOrThrow(TAG_BANNER_AD)) == 1,
                    getString(cursor, TAG_BANNER_AD_ID),
                    cursor.getInt(cursor.getColumnIndexOrThrow(TAG_INTER_AD)) == 1,
                    getString(cursor, TAG_INTER_AD_ID),
                    cursor.getInt(cursor.getColumnIndexOrThrow(TAG_INTER_AD_CLICK)));
        } finally {
            cursor.close();
            close();
        }
    }

    private String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
