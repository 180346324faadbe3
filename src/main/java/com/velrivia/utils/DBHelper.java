/*
 * SQLite storage in banglaradios.db, version 1, with two tables whose TEXT columns come from FAV
 * and ABOUT. The favourite table also has an autoincrement row_id that keeps insertion order. The
 * about table holds the app details as a single row. addORremoveFav toggles a radio by radio_id,
 * checkFav and getAllData read favourites, addtoAbout replaces the about row from
 * Constants.itemAbout, and getAbout reads it back.
 */
package com.velrivia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.velrivia.item.ItemAbout;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

/**
 * The favourite radios and the last app details from the server. Each call closes the database
 * again, since callers keep helpers without closing them.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * The order matches ItemRadio's constructor. getAllData reads columns by index 0 to 8, so
     * reordering these names breaks it.
     */
    private static final String[] FAV = {"radio_id", "radio_name", "radio_url", "radio_freq", "radio_image",
            "image_thumb", "language", "views", "duration"};
    /**
     * The order matches ItemAbout's constructor. getAbout reads by index 0 to 13 and reads indexes
     * 9, 11 and 13 as ints.
     */
    private static final String[] ABOUT = {"app_name", "app_logo", "app_version", "author", "email", "website",
            "contact", "description", "privacy", "banner_ad", "banner_ad_id", "inter_ad", "inter_ad_id", "inter_ad_click"};

    public DBHelper(Context context) {
        // Raising this version from 1 runs onUpgrade, which drops both tables and every row in
        // them.
        super(context, "banglaradios.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The join gives "radio_id TEXT, radio_name TEXT, …, duration TEXT", ending in " TEXT" for
        // the last column.
        db.execSQL("CREATE TABLE favourite (row_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TextUtils.join(" TEXT, ", FAV) + " TEXT)");
        // The about table has no key, so nothing limits it to one row; addtoAbout keeps it at one
        // by deleting before each insert.
        db.execSQL("CREATE TABLE about (" + TextUtils.join(" TEXT, ", ABOUT) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep nothing, favourites included, before both tables are created again.
        db.execSQL("DROP TABLE IF EXISTS favourite");
        db.execSQL("DROP TABLE IF EXISTS about");
        onCreate(db);
    }

    /**
     * values must have at least columns.length entries, or an ArrayIndexOutOfBoundsException is
     * thrown; any extra values are ignored, and a null value is stored as SQL NULL.
     */
    private static ContentValues values(String[] columns, String... values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            contentValues.put(columns[i], values[i]);
        }
        return contentValues;
    }

    /** Removes the radio from the favourites when it is there, otherwise adds it; true when added. */
    public boolean addORremoveFav(ItemRadio r) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Checked on the same writable handle, so the whole toggle uses one open.
            if (isFav(db, r)) {
                // Deletes every row with this radio_id, duplicates included.
                db.delete("favourite", "radio_id=?", new String[]{r.getRadioId()});
                return false;
            }
            db.insert("favourite", null, values(FAV, r.getRadioId(), r.getRadioName(), r.getRadioUrl(), r.getRadioFreq(),
                    r.getRadioImageurl(), r.getImageThumb(), r.getLanguage(), r.getViews(), r.getDuration()));
            return true;
        } finally {
            // finally runs after either return, so the database is closed whether the radio was
            // added or removed.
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
        // Only the row count matters here; try-with-resources closes the cursor before the caller
        // closes the database.
        try (Cursor cursor = db.query("favourite", FAV, "radio_id=?", new String[]{itemRadio.getRadioId()}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /** The favourite radios, oldest first. */
    public ArrayList<ItemRadio> getAllData() {
        ArrayList<ItemRadio> arrayList = new ArrayList<>();
        // AUTOINCREMENT never reuses ids, so ordering by row_id gives insertion order even after
        // deletes.
        try (Cursor c = getReadableDatabase().query("favourite", FAV, null, null, null, null, "row_id ASC")) {
            while (c.moveToNext()) {
                // Each getString index follows the FAV column order, from radio_id at 0 to
                // duration at 8.
                arrayList.add(new ItemRadio(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8)));
            }
        } finally {
            close();
        }
        return arrayList;
    }

    /** Stores Constants.itemAbout (when there is one) in place of the stored details. */
    public void addtoAbout() {
        ItemAbout a = Constants.itemAbout;
        // With nothing in Constants.itemAbout the stored row is left as it is.
        if (a == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The delete and insert share one transaction: if insert throws, setTransactionSuccessful
        // is skipped and the delete is rolled back, keeping the old row.
        db.beginTransaction();
        try {
            db.delete("about", null, null);
            // The flags go in as "1" or "0" and the click count as its decimal text, e.g. 3
            // becomes "3"; getAbout turns them back with getInt.
            db.insert("about", null, values(ABOUT, a.getAppName(), a.getAppLogo(), a.getAppVersion(), a.getAuthor(),
                    a.getEmail(), a.getWebsite(), a.getContact(), a.getDescription(), a.getPrivacy(),
                    a.getIsBannerAd() ? "1" : "0", a.getBannerAdId(), a.getIsInterAd() ? "1" : "0", a.getInterAdId(),
                    String.valueOf(a.getInterAdClick())));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closed only after endTransaction, which commits or rolls back first.
            close();
        }
    }

    /** The stored app details, or null when none were stored yet. */
    public ItemAbout getAbout() {
        // The last argument "1" is the LIMIT, so only the first row is read.
        try (Cursor c = getReadableDatabase().query("about", ABOUT, null, null, null, null, null, "1")) {
            // moveToFirst is false on an empty table, which gives null rather than an empty
            // ItemAbout.
            return !c.moveToFirst() ? null : new ItemAbout(c.getString(0), c.getString(1), c.getString(2),
                    c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                    c.getInt(9) == 1, c.getString(10), c.getInt(11) == 1, c.getString(12), c.getInt(13));
        } finally {
            close();
        }
    }
}
