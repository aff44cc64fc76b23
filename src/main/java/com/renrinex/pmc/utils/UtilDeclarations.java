/*
 * Gathers unrelated static helpers whose only shared state is one progress dialog kept in a static
 * field. The date getters all format the current clock through now() with an English locale, so
 * digits and month text do not follow the device language. Where a system service can come back
 * null, the checks return false or do nothing rather than fail. The device id is resolved in a
 * fixed order, and the patch check reads the local patch table before it may start a master sync.
 * Two nested InputFilter classes check edited numbers against a regex built in their constructors.
 */
package com.renrinex.pmc.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrinex.pmc.asynctask.AutoAppPatchAsync;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.PatchDetailsModel;
import com.renrinex.pmc.service.MasterSyncService;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens, services and queries: dates, device and network state,
 * dialogs, files and the app/DB patch checks. Also used by the fo tracker code.
 */
public class UtilDeclarations {

    private static final String TAG = "UtilDeclarations";
    /** Date-time text stored in the database, as DateUtils.getDateFromString reads it. */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Holds the dialog that showProgressDialog opens and dismissProgressDialog closes; each show
     * closes the previous dialog first, so only one is tracked at a time.
     */
    private static ProgressDialog progressDialog;

    /**
     * A new formatter is built on every call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static String getDateTime() {
        return now(DATE_TIME);
    }

    public static String getDateTimeWithOutMills() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getDate() {
        return now("yyyy-MM-dd");
    }

    public static Date getDateToday() {
        return new Date();
    }

    public static String getDateInDDMMYYYY() {
        return now("dd-MM-yyyy");
    }

    public static String getDateMMDDYYYY() {
        return now("MM/dd/yyyy");
    }

    /**
     * Holds only digits and an underscore, so the text can go straight into a file name.
     */
    public static String getImageFiledate() {
        return now("yyyyMMdd_HHmmss");
    }

    public static String getDateAudianceFarmer() {
        return now("ddMMyyyyHHmmss");
    }

    /** The registration time written by the DB patch: twenty minutes before now. */
    public static String getDateTime20mins() {
        // Calendar.add carries the change into the hour, day, month or year, so twenty minutes
        // before just after midnight still yields a valid date-time.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, -20);
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(cal.getTime());
    }

    /**
     * Formats epoch milliseconds in the default time zone, like the other getters.
     */
    public static String getLongToDate(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(new Date(millis));
    }

    /** Whole days from the given date (format as given) to now; 0 when it cannot be read. */
    public static int diffDays(String date, String format) {
        try {
            Date from = new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
            // The difference is truncated to whole days and is negative for a future date: a date
            // read as midnight yesterday, checked at ten in the morning, is 34 hours back and
            // gives 1.
            return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - from.getTime());
        } catch (Exception e) {
            PLog.e(TAG, e);
            return 0;
        }
    }

    /** Whole days from a stored date (yyyy-MM-dd, time part ignored) to today. */
    public static long getNoOfDaysDiff(String date) {
        return diffDays(date, "yyyy-MM-dd");
    }

    /** Duration between two moments as HH:mm:ss. */
    public static String timeDifference(Date start, Date end) {
        // Negative spans are clamped to zero. For example, 3725 seconds gives 01:02:05, and hours
        // keep growing past 99 because %02d sets only a minimum width.
        long seconds = Math.max(0, (end.getTime() - start.getTime()) / 1000);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** Minutes from the first stored date-time to the second; 0 when either cannot be read. */
    public static long getTimeDifferanceInMinutes(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Text stored with a .SSS suffix still parses, because parsing stops after the seconds
            // field; the result is negative when to lies before from.
            return TimeUnit.MILLISECONDS.toMinutes(format.parse(to).getTime() - format.parse(from).getTime());
        } catch (Exception e) {
            PLog.e(TAG, "getTimeDifferanceInMinutes " + from + " / " + to);
            return 0;
        }
    }

    public static boolean isTablet(Context context) {
        // The size bits are compared as an ordered value, so both the large and the xlarge size
        // classes count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 22sp replaces whatever size the theme set; null entries are skipped because a dialog without
     * a given button returns null for it.
     */
    private static void enlarge(TextView... views) {
        for (TextView view : views) {
            if (view != null)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    public static void makeTabletDialogTextlarge(android.app.AlertDialog dialog) {
        enlarge((TextView) dialog.findViewById(android.R.id.message), dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE),
                dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE), dialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL));
    }

    /**
     * The support dialog is read with the framework's BUTTON_ constants; both classes take the
     * same DialogInterface values.
     */
    public static void makeTabletDialogTextlarge(androidx.appcompat.app.AlertDialog dialog) {
        enlarge((TextView) dialog.findViewById(android.R.id.message), dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE),
                dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE), dialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline; isConnected reports that a
        // link is up, not that the server can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE puts no limit on how many running services are listed; the match
            // is on the fully qualified class name.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName()))
                    return true;
            }
        }
        return false;
    }

    public static boolean isAppRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process whose name equals the package name counts, so a component running
                // in a separately named process does not make this true.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(process.processName))
                    return true;
            }
        }
        return false;
    }

    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            PLog.e(TAG, e);
            // This version text becomes a path segment of the patch-check URL, and an empty string
            // is returned when the package info cannot be read.
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void hideInputKeyboard(Context context) {
        // A context that is not an Activity has no focused window to take a token from, so it is
        // ignored.
        if (!(context instanceof Activity))
            return;
        View view = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True when a touch falls outside the window of a dialog-styled activity. */
    public static boolean isOutOfBounds(MotionEvent event, Context context) {
        int x = (int) event.getX(), y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        // The context is cast, so it must be the Activity that owns the window.
        View decor = ((Activity) context).getWindow().getDecorView();
        // The slop lets a touch just past the edge still count as inside: with a slop of 16 on a
        // window 300 wide, x of -10 or 310 is inside, while -20 is outside.
        return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }

    public static int getScreenWidth() {
        // Reads the system resources, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int convertDiptoPix(int dip, Context context) {
        // The float result is truncated: 10dp at density 1.5 gives 15, and 3dp gives 4 from 4.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static void loadDiskThumbnail(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void showProgressDialog(Context context) {
        try {
            // Closing any previous dialog first keeps the static field pointing at the one on
            // screen; any exception while showing is only logged.
            dismissProgressDialog();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            // The dialog cannot be cancelled by the user, so the caller must call
            // dismissProgressDialog when its work ends.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        // Cleared even when dismiss throws, so the next show starts fresh.
        progressDialog = null;
    }

    public static boolean deleteDir(File dir) {
        if (dir == null)
            return false;
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion there; children go first because File.delete refuses a non-empty directory.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children)
                deleteDir(child);
        }
        // Only this entry's result is returned; a child that could not be removed shows up as this
        // call returning false, because its parent stays non-empty.
        return dir.delete();
    }

    public static void deleteCache(Context context) {
        // Removes the cache directory itself as well; getCacheDir creates it again on its next
        // call.
        deleteDir(context.getCacheDir());
    }

    public static String getAddressWithLatLong(Context context, double latitude, double longitude) {
        try {
            // Asks for a single result. With no match, no first address line or an error, the
            // coordinates come back as text, for example "12.5, 77.25".
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null)
                return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        return latitude + ", " + longitude;
    }

    // ---------------------------------------------------------------- IMEI

    public static boolean checkIMEIFileExists() {
        return new File(ConstantDeclarations.imeiFilePath).exists();
    }

    public static void saveIMEIDetailsInFile(String path, String imei, boolean append) {
        // With append false the file's content is replaced; try-with-resources closes the writer,
        // and failures are only logged.
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(imei);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /** The device's own IMEI, or "" where the platform does not give it out. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEIMultiple_NEW(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26, so older devices use getDeviceId; a missing permission
            // or a platform restriction throws, and the catch turns that into an empty string.
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMEI this device registered with: the saved file first, else the device's own, else its Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceIMEIMultiple(Context context) {
        if (checkIMEIFileExists()) {
            String saved = FileZipping.getIMEIFromFile();
            // A null or empty saved value is passed over rather than returned, so the live id is
            // tried next.
            if (saved != null && !saved.isEmpty())
                return saved;
        }
        String imei = getDeviceIMEIMultiple_NEW(context);
        return imei.isEmpty() ? "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;
    }

    public static String getDeviceIMEI(Context context) {
        return getDeviceIMEIMultiple(context);
    }

    /** A 15-digit IMEI-shaped id made from the mobile number's digits, with a Luhn check digit. */
    public static String generateIMEI(String mobileDigits, Context context) {
        // The digits are left-padded with zeros and only the last twelve are kept: 9876543210
        // becomes 009876543210 and the body becomes 35009876543210, while a longer number loses
        // its leading digits.
        String digits = ("35" + "000000000000" + mobileDigits);
        String body = "35" + digits.substring(digits.length() - 12);
        int sum = 0;
        // This is the Luhn sum taken from the right of the 14-digit body: positions 0, 2, 4 and so
        // on are doubled, with 9 taken off above 9. Each character is read as char minus '0', so
        // the input is expected to hold digits only; for the body above, the sum is 51.
        for (int i = 0; i < 14; i++) {
            int d = body.charAt(13 - i) - '0';
            if (i % 2 == 0) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        // (10 - 51 % 10) % 10 is 9, giving 350098765432109; the outer % 10 turns a check digit of
        // 10 into 0.
        return body + ((10 - sum % 10) % 10);
    }

    // ---------------------------------------------------------------- sync helpers

    /** Rows of one table as the XML the server reads: &lt;NewDataSet&gt;&lt;table&gt;&lt;Column&gt;value... */
    public static String ConvertToXMLFormat(Cursor cursor, String tableName) {
        StringBuilder xml = new StringBuilder("<NewDataSet>");
        try {
            // The cursor is closed in finally even when building fails, so callers must not read
            // it afterwards; a null or empty cursor gives an empty NewDataSet element.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    xml.append('<').append(tableName).append('>');
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String name = cursor.getColumnName(i);
                        String value = cursor.getString(i);
                        // & is replaced first so the & of the later &lt; and &gt; is not escaped
                        // again, and a null value becomes an empty element. Column and table names
                        // are written as they are; A<B in column Name of table T gives
                        // <T><Name>A&lt;B</Name></T>.
                        xml.append('<').append(name).append('>')
                                .append(value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                                .append("</").append(name).append('>');
                    }
                    xml.append("</").append(tableName).append('>');
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return xml.append("</NewDataSet>").toString();
    }

    /** Transaction rows waiting to be sent to the server. */
    public static int getCountForSync() {
        try {
            return GetDataFromDB.getInstance().getTotalPendingRecordsCount();
        } catch (Exception e) {
            // Errors are logged and reported as zero, which reads the same as nothing pending.
            PLog.e(TAG, e);
            return 0;
        }
    }

    /** FO tracker header and detail rows waiting to be sent. */
    public static int getCountForFOTrackerSync() {
        try {
            com.renrinex.pmc.fotracker.database.GetDataFromDB db = com.renrinex.pmc.fotracker.database.GetDataFromDB.getInstance();
            com.renrinex.pmc.fotracker.database.Queries queries = com.renrinex.pmc.fotracker.database.Queries.getInstance();
            // The two counts are added, so one header with three detail rows gives 4.
            return db.getcount(queries.getFoHeaderCountQry()) + db.getcount(queries.getFoDetailsCountQry());
        } catch (Exception e) {
            PLog.e(TAG, e);
            return 0;
        }
    }

    /** Asks the server whether a newer app version exists (Play Store page when so). */
    public static void checkForApplicationPatch(Context context, boolean showProgress) {
        // The path joins the base URL, the method name, the installed version and the device id
        // with slashes; an empty version from getApplicationVersion leaves an empty segment.
        String url = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())
                + "/" + ConstantsPMC.getInstance().getMethodAppPatch() + "/" + getApplicationVersion(context)
                + "/" + ConstantsPMC.getInstance().getDeviceID();
        new AutoAppPatchAsync(context, url, showProgress).execute();
    }

    /**
     * Returns true when an app patch recorded in AppSyncStatusDetails is pending: the update is
     * offered and the caller does not go on. With syncType 0 (new notifications waiting) a
     * background master sync is started.
     */
    public static boolean checkForLatestPatch(Context context, int syncType) {
        try {
            List<PatchDetailsModel> patches = GetDataFromDB.getInstance().getLatestPatchDetails(Queries.getLatestPatchDetailsQry());
            for (PatchDetailsModel patch : patches) {
                // The first row with type AppPatch and status PatchAvailable, compared without
                // case, ends the search and skips the master sync below.
                if ("AppPatch".equalsIgnoreCase(patch.getPatchType()) && "PatchAvailable".equalsIgnoreCase(patch.getStatus())) {
                    checkForApplicationPatch(context, true);
                    return true;
                }
            }
        } catch (Exception e) {
            // A failed read is logged and treated as no pending patch, so the sync step still
            // runs.
            PLog.e(TAG, e);
        }
        // The running check keeps a second start from being issued while MasterSyncService is up;
        // any syncType other than 0 never starts it here.
        if (syncType == 0 && !isServiceRunning(context, MasterSyncService.class))
            context.startService(new Intent(context, MasterSyncService.class));
        return false;
    }

    // ---------------------------------------------------------------- input filters

    /** Accepts a number with at most the given digits before and after the decimal point. */
    public static class DecimalDigitsInputFilter implements InputFilter {
        private final Pattern pattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With (5, 2), the texts 12345.67, 12., a lone dot and the empty text all match, while
            // 123456 and 1.234 do not.
            pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would read after the edit (kept head, new characters, kept
            // tail) so a paste or insertion is checked against the whole result; null keeps the
            // edit, and an empty string keeps none of the new characters.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            return pattern.matcher(result).matches() ? null : "";
        }
    }

    /** Accepts whole numbers of at most the given digits (9 when none is given). */
    public static class NumericDigitsInputFilter implements InputFilter {
        private final Pattern pattern;

        public NumericDigitsInputFilter(int maxDigits) {
            // A maximum of zero or less falls back to 9 digits; with 4, 1234 passes and 12345 is
            // rejected, and no sign or decimal point is accepted.
            pattern = Pattern.compile("[0-9]{0," + (maxDigits > 0 ? maxDigits : 9) + "}");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            return pattern.matcher(result).matches() ? null : "";
        }
    }
}
