package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: dates, money and counts, text highlight, device and app facts,
 * files, and input checks.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    // ---- dates ----

    public static long parseMillis(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd, e.g. 2018-05-09.
     */
    public static String formatDateOnly(long millis) {
        return formatDateWithPattern(millis, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm, e.g. 2018-05-09 14:30.
     */
    public static String formatDateTime(long millis) {
        return formatDateWithPattern(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDateTimeWithSeconds(long millis) {
        return formatDateWithPattern(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The date (yyyy-MM-dd) when dateOnly, else date and time (yyyy-MM-dd HH:mm:ss).
     */
    public static String formatMillisDate(long millis, boolean dateOnly) {
        return dateOnly ? formatDateOnly(millis) : formatDateTimeWithSeconds(millis);
    }

    /**
     * The date (yyyy-MM-dd) of a time given in milliseconds when isMillis, else in seconds.
     */
    public static String formatSecondsDate(long time, boolean isMillis) {
        return formatDateOnly(isMillis ? time : time * 1000L);
    }

    /**
     * "刚刚" under a minute, then minutes, hours and days ago up to a month, then the date.
     */
    public static String formatTimeAgo(long time, long now) {
        long diff = now - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 30 * 24 * 60 * 60 * 1000L) {
            return diff / (24 * 60 * 60 * 1000L) + "天前";
        }
        return formatDateOnly(time);
    }

    /**
     * Calendar days from start to end: 0 on the same day, 1 from one day to the next, negative
     * when end is earlier.
     */
    public static int daysBetween(Date start, Date end) {
        long startDay = startOfDay(start.getTime());
        long endDay = startOfDay(end.getTime());
        return (int) Math.round((endDay - startDay) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The weekday of a yyyy-MM-dd date as one character, "日" for Sunday to "六" for Saturday
     * (the caller puts "星期" in front); empty for a date that does not parse.
     */
    public static String getChineseWeekday(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(parseMillis(date, "yyyy-MM-dd"));
            return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    // ---- money and counts ----

    /**
     * Two decimals, e.g. 12.5 -> "12.50".
     */
    public static String formatDecimal(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Two decimals, rounded half up; "0.00" for null.
     */
    public static String formatBigDecimal(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatBigDecimal(double value) {
        return formatBigDecimal(BigDecimal.valueOf(value));
    }

    /**
     * An order fee as shown with "元": two decimals.
     */
    public static String formatFee(double fee) {
        return formatDecimal(fee);
    }

    /**
     * Counts from 10000 up in 万 with one decimal (12345 -> "1.2万", 20000 -> "2万").
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal wan = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * A star rating rounded to the nearest half star, e.g. 3.7 -> 3.5.
     */
    public static float roundRating(double rating) {
        return Math.round(rating * 2) / 2f;
    }

    // ---- text ----

    /**
     * Shows text with each occurrence of part drawn at sizePx.
     */
    public static void highlightTextSize(TextView view, int sizePx, String part, String text) {
        view.setText(highlight(text, part, sizePx, null));
    }

    /**
     * Shows text with each occurrence of part drawn at sizePx in the colour given as "#RRGGBB".
     */
    public static void highlightTextColorSize(TextView view, int sizePx, String part, String text, String color) {
        view.setText(highlight(text, part, sizePx, Color.parseColor(color)));
    }

    private static SpannableString highlight(String text, String part, int sizePx, Integer color) {
        SpannableString span = new SpannableString(text);
        if (part == null || part.isEmpty()) {
            return span;
        }
        int start = text.indexOf(part);
        while (start >= 0) {
            int end = start + part.length();
            span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color != null) {
                span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = text.indexOf(part, end);
        }
        return span;
    }

    // ---- input ----

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean matchesPattern(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Copies text to the clipboard and toasts the message.
     */
    public static void copyToClipboard(Context context, String text, String message) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.show(message);
        }
    }

    // ---- device and app ----

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Opens the activity of the given class name. Each param of the form "key=value" is passed
     * on as a string extra; params may be null.
     */
    public static void startActivityByName(Context context, String className, Object... params) {
        try {
            Intent intent = new Intent(context, Class.forName(className));
            if (params != null) {
                for (Object param : params) {
                    String pair = String.valueOf(param);
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                    } else {
                        intent.putExtra(pair, "");
                    }
                }
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no activity " + className, e);
        }
    }

    // ---- files ----

    public static boolean isSdCardAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's own folder on external storage, or in internal storage when there is none.
     */
    public static String getExternalAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The path of a file named fileName in the app's folder.
     */
    public static String getAppFilePath(Context context, String fileName) {
        return getExternalAppDir(context) + File.separator + fileName;
    }

    /**
     * Makes the app's folder if it is not there yet.
     */
    public static void initDirectories(Context context) {
        getExternalAppDir(context);
    }

    /**
     * A content:// URI for an image file, found in or added to the media store.
     */
    public static Uri getImageContentUri(File imageFile, Context context) {
        String path = imageFile.getAbsolutePath();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Starts the system cropper on the image (square, 300 x 300) with the result for requestCode,
     * and returns the file the cropped image is written to.
     */
    public static File cropImage(Uri uri, Activity activity, int requestCode) {
        File cropFile = new File(getAppFilePath(activity, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
        return cropFile;
    }
}
