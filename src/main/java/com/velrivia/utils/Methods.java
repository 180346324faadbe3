/*
 * Shared helpers for the screens. They build the JSON body that JsonUtils posts, check
 * connectivity, show toasts and dialogs, and style windows and drawables with SharedPref colours.
 * They also add a banner ad from the app details, size thumbnail URLs, format counts, copy a
 * picked image to a file path, and turn "H:M" text into milliseconds. Most helpers use the one
 * Context given at construction for resources, services and preferences; format is static.
 */
package com.velrivia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.item.ItemAbout;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class Methods {

    private Context context;

    public Methods(Context context) {
        this.context = context;
    }

    public Methods(Context context, InterAdListener interAdListener) {
        this(context);
    }

    /** The page and the non-empty arguments as JSON; a file goes Base64 as "image". */
    public String getAPIRequest(String method, int page, String id, String type, String searchText, String param6,
            String catId, String param8, String email, String password, String name, String phone, String userId,
            String param14, File file) {
        // Keys and values alternate, so the loop reads a key at i and its value at i + 1; a new
        // argument must be added as a pair.
        String[] args = {"method_name", method, "id", id, "type", type, "search_text", searchText, "param6", param6,
                "cat_id", catId, "param8", param8, "email", email, "password", password, "name", name, "phone", phone,
                "user_id", userId, "param14", param14};
        JSONObject jsonObject = new JSONObject();
        try {
            // The page always goes in, even 0; the string arguments go in only when set.
            jsonObject.put("page", page);
            for (int i = 0; i < args.length; i += 2) {
                // TextUtils.isEmpty skips both null and "": getAPIRequest("x", 2, "7", "", …)
                // gives only page 2, method_name "x" and id "7".
                if (!TextUtils.isEmpty(args[i + 1])) {
                    jsonObject.put(args[i], args[i + 1]);
                }
            }
            // A null file, or a path that is not a regular file, adds no image keys.
            if (file != null && file.isFile()) {
                // The whole file is read into memory, and NO_WRAP keeps the Base64 text on one
                // line.
                jsonObject.put("image", Base64.encodeToString(FileUtils.readFileToByteArray(file), Base64.NO_WRAP)).put("image_name", file.getName());
            }
        } catch (JSONException | IOException e) {
            // On failure the keys added so far are still returned as the body.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public boolean isConnectingToInternet() {
        // With no active network the info is null, giving false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void getVerifyDialog(String title, String message) {
        // A null listener means OK just closes the dialog.
        new AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), null).show();
    }

    public void forceRTLIfSupported(Window window) {
        // Only switches to right-to-left; a left-to-right locale leaves the window's direction as
        // it is.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /** The layout goes behind a transparent status bar; a StatusBarView fills that space. */
    public void setStatusColor(Window window) {
        // The translucent flag must be cleared and the bar-background flag set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public Drawable getGradientDrawableToolbar() {
        SharedPref sharedPref = new SharedPref(context);
        return getGradientDrawable(sharedPref.getFirstColor(), sharedPref.getSecondColor());
    }

    public Drawable getRoundDrawable(int color) {
        // 25 dp in pixels, cut to an int: at density 2.0 the radius is 50 px, at 1.5 it is 37 px.
        return getRoundDrawableRadis(color, (int) (25 * context.getResources().getDisplayMetrics().density));
    }

    public Drawable getRoundDrawableRadis(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public Drawable getGradientDrawable(int firstColor, int secondColor) {
        // The first colour is on the left edge and the second on the right.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{firstColor, secondColor});
    }

    public void showBannerAd(LinearLayout linearLayout) {
        // The in-memory details win. Otherwise they are read from the database on every call, and
        // with neither source no ad is added.
        ItemAbout itemAbout = Constants.itemAbout != null ? Constants.itemAbout : new DBHelper(context).getAbout();
        if (itemAbout != null && itemAbout.getIsBannerAd()) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(itemAbout.getBannerAdId());
            adView.loadAd(new AdRequest.Builder().build());
            // Appended to the end of the layout, so each call adds one more ad view.
            linearLayout.addView(adView);
        }
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Asks the server for a thumbnail sized for where the image is shown. */
    public String getImageThumbSize(String url, String type) {
        // null or "" comes back unchanged, with no size added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // type is compared with the home and on_demand string resources, giving 150x150 or
        // 300x200; any other type, null included, gets 300x300.
        String size = context.getString(R.string.home).equals(type) ? "150x150"
                : context.getString(R.string.on_demand).equals(type) ? "300x200" : "300x300";
        // "a.png" for home becomes "a.png?size=150x150", and "a.png?v=2" becomes
        // "a.png?v=2&size=150x150".
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    /** 950 stays "950", 1234 gives "1.2K", 3400000 "3.4M" (cut, not rounded). */
    public static String format(Number number) {
        // longValue drops any fraction, so 1999.9 counts as 1999.
        long count = number.longValue();
        int index = -1;
        long unit = 1;
        // Each pass steps up one unit, stopping at T: 5,000,000,000,000,000 ends at unit 10^12 and
        // gives "5000T". Negative counts never enter the loop, so -5000 stays "-5000".
        while (count / unit >= 1000 && index < 3) {
            unit *= 1000;
            index++;
        }
        // No unit was reached: the count is under 1000 and is printed as is.
        if (index < 0) {
            return String.valueOf(count);
        }
        // unit is at least 1000 here, so unit / 10 is never zero. For 2,000,000, tenths is 20, the
        // tenth digit is 0, and the result is "2M" with no ".0".
        long tenths = count / (unit / 10);
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + "KMBT".charAt(index);
    }

    /** A file path for the picked image (a content Uri is copied into the cache first), or "" when unreadable. */
    public String getPathImage(Uri uri) {
        // A Uri with no scheme, or a file Uri, already names a path and is not copied.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        // The last path segment is the fallback name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = cursor.getString(0);
            }
            // Every character outside letters, digits, dot, underscore and hyphen becomes "_": "my
            // photo (1).jpg" becomes "my_photo__1_.jpg".
            name = (TextUtils.isEmpty(name) ? "image" : name).replaceAll("[^A-Za-z0-9._-]", "_");
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            // An extension from the MIME type, or jpg, is added only when the name has no dot. A
            // second pick with the same name overwrites the earlier copy in the cache.
            File file = new File(context.getCacheDir(), "upload_" + name + (name.contains(".") ? "" : "." + (extension == null ? "jpg" : extension)));
            FileUtils.copyInputStreamToFile(resolver.openInputStream(uri), file);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    public long convertToMili(String time) {
        try {
            // The first part is hours and the second minutes: "1:30" gives (1 × 60 + 30) × 60 ×
            // 1000 = 5,400,000 ms, and any third part is ignored.
            String[] parts = time.split(":");
            return (Long.parseLong(parts[0].trim()) * 60 + Long.parseLong(parts[1].trim())) * 60 * 1000;
        } catch (RuntimeException e) {
            // null text, text without a colon, or a non-number throws here and gives 0.
            return 0;
        }
    }
}
