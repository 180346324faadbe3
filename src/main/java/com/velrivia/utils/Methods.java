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
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Helpers shared by the screens: API requests, connectivity, toasts and dialogs, window setup,
 * drawables, banner ads and small conversions.
 */
public class Methods {

    private Context context;
    private InterAdListener interAdListener;

    public Methods(Context context) {
        this.context = context;
    }

    public Methods(Context context, InterAdListener interAdListener) {
        this.context = context;
        this.interAdListener = interAdListener;
    }

    /**
     * Builds the JSON body of an API request. Only the arguments that are not empty are sent; the
     * page is always sent. A file is sent Base64-encoded as "image" with its name as "image_name".
     */
    public String getAPIRequest(String method, int page, String id, String type, String searchText,
                                String param6, String catId, String param8, String email,
                                String password, String name, String phone, String userId,
                                String param14, File file) {
        JSONObject jsonObject = new JSONObject();
        try {
            putIfNotEmpty(jsonObject, "method_name", method);
            jsonObject.put("page", page);
            putIfNotEmpty(jsonObject, "id", id);
            putIfNotEmpty(jsonObject, "type", type);
            putIfNotEmpty(jsonObject, "search_text", searchText);
            putIfNotEmpty(jsonObject, "param6", param6);
            putIfNotEmpty(jsonObject, "cat_id", catId);
            putIfNotEmpty(jsonObject, "param8", param8);
            putIfNotEmpty(jsonObject, "email", email);
            putIfNotEmpty(jsonObject, "password", password);
            putIfNotEmpty(jsonObject, "name", name);
            putIfNotEmpty(jsonObject, "phone", phone);
            putIfNotEmpty(jsonObject, "user_id", userId);
            putIfNotEmpty(jsonObject, "param14", param14);
            if (file != null && file.isFile()) {
                jsonObject.put("image", Base64.encodeToString(readFile(file), Base64.NO_WRAP));
                jsonObject.put("image_name", file.getName());
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void putIfNotEmpty(JSONObject jsonObject, String key, String value) throws JSONException {
        if (value != null && !value.isEmpty()) {
            jsonObject.put(key, value);
        }
    }

    private byte[] readFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog with the title, the message and an OK button that closes it.
     */
    public void getVerifyDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.ok), null);
        builder.show();
    }

    /**
     * Lays the window out right to left when the current locale is written right to left.
     */
    public void forceRTLIfSupported(Window window) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Makes the status bar transparent and lets the layout draw behind it; a StatusBarView at the
     * top of the layout then fills that space.
     */
    public void setStatusColor(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * A gradient in the theme colours, for toolbars and the status bar.
     */
    public Drawable getGradientDrawableToolbar() {
        SharedPref sharedPref = new SharedPref(context);
        return getGradientDrawable(sharedPref.getFirstColor(), sharedPref.getSecondColor());
    }

    public Drawable getRoundDrawable(int color) {
        return getRoundDrawableRadis(color, (int) dpToPx(25));
    }

    public Drawable getRoundDrawableRadis(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public Drawable getGradientDrawable(int firstColor, int secondColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{firstColor, secondColor});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds a banner to the layout when the app details turn banners on.
     */
    public void showBannerAd(LinearLayout linearLayout) {
        ItemAbout itemAbout = Constants.itemAbout;
        if (itemAbout == null) {
            itemAbout = new DBHelper(context).getAbout();
        }
        if (itemAbout != null && itemAbout.getIsBannerAd()) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(itemAbout.getBannerAdId());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            linearLayout.addView(adView);
        }
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Asks the server for a thumbnail of the image, sized for where it is shown: the small square
     * of the home list, the wide card of on-demand items, or the square grid card otherwise.
     */
    public String getImageThumbSize(String url, String type) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        String size;
        if (context.getString(R.string.home).equals(type)) {
            size = "150x150";
        } else if (context.getString(R.string.on_demand).equals(type)) {
            size = "300x200";
        } else {
            size = "300x300";
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    /**
     * Short form of a count: 950 stays "950", 1234 becomes "1.2K", 3400000 becomes "3.4M". The
     * decimal is cut, not rounded, and a ".0" is dropped.
     */
    public static String format(Number number) {
        double value = number.doubleValue();
        if (value < 0) {
            return "-" + format(-value);
        }
        if (value < 1000) {
            return String.valueOf((long) value);
        }
        String[] suffixes = {"K", "M", "B", "T"};
        long count = (long) value;
        int index = 0;
        long unit = 1000;
        while (count / unit >= 1000 && index < suffixes.length - 1) {
            unit = unit * 1000;
            index++;
        }
        long tenths = count / (unit / 10);
        long whole = tenths / 10;
        long decimal = tenths % 10;
        return decimal == 0 ? whole + suffixes[index] : whole + "." + decimal + suffixes[index];
    }

    /**
     * Returns a file path for the picked image. A content Uri is copied into the cache folder
     * first. Returns "" when the image cannot be read.
     */
    public String getPathImage(Uri uri) {
        if (uri == null) {
            return "";
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return path == null ? "" : path;
        }

        ContentResolver contentResolver = context.getContentResolver();
        File file = new File(context.getCacheDir(), getFileName(contentResolver, uri));
        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) {
                return "";
            }
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                inputStream.close();
                outputStream.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The picked file's display name, or a name made from the Uri, kept to safe characters.
     */
    private String getFileName(ContentResolver contentResolver, Uri uri) {
        String name = null;
        try {
            Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                        name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "image";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (!name.contains(".")) {
            String extension = null;
            try {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            name = name + "." + (extension == null ? "jpg" : extension);
        }
        return "upload_" + name;
    }

    /**
     * "HH:mm" to milliseconds, for example "01:30" gives 5400000. Returns 0 for other input.
     */
    public long convertToMili(String time) {
        try {
            String[] parts = time.split(":");
            long hours = Long.parseLong(parts[0].trim());
            long minutes = Long.parseLong(parts[1].trim());
            return (hours * 60 + minutes) * 60 * 1000;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
