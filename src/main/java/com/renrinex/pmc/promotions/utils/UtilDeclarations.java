package com.renrinex.pmc.promotions.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.PLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the promotions (content) module: dates, network state, where downloaded content is
 * kept, media timings and YouTube ids.
 */
public class UtilDeclarations {

    private static final String TAG = "UtilDeclarations";
    private static UtilDeclarations instance;

    /** Folder of downloaded content, under getFilesDirectoryPath; carries both slashes. */
    public static String mediaDir = "/Media/";
    /** Full path of the content folder, ending with a separator so a file name can follow it. */
    public static String mediaPath = getFilesDirectoryPath(PMCApplication.getContext()) + mediaDir;

    static {
        new File(mediaPath).mkdirs();
    }

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|/embed/|youtu\\.be/|/v/|/shorts/)([A-Za-z0-9_-]{11})");
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd", "dd-MM-yyyy", "MM/dd/yyyy", "yyyy/MM/dd"};

    public static synchronized UtilDeclarations getInstance() {
        if (instance == null)
            instance = new UtilDeclarations();
        return instance;
    }

    /** The app's data folder (the one the database lives in), without a trailing separator. */
    public static String getFilesDirectoryPath(Context context) {
        return FileUtils.getDataDir(context).getAbsolutePath();
    }

    public static boolean isOnline(Context context) {
        return NetworkUtils.isDataConnected(context);
    }

    public static String getApplicationVersion(Context context) {
        return com.renrinex.pmc.utils.UtilDeclarations.getApplicationVersion(context);
    }

    /** Now as dd-MM-yyyy HH:mm:ss.SSS, the form of the content sync time. */
    public static String getDateTime() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss.SSS, for usage logs. */
    public static String getDateTimeForLogs() {
        return com.renrinex.pmc.utils.UtilDeclarations.getDateTime();
    }

    /** Today as dd-MM-yyyy. */
    public static String getDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /** Reads the date part of a yyyy-MM-dd, dd-MM-yyyy, MM/dd/yyyy or yyyy/MM/dd value (time ignored). */
    private static Date parseDate(String value) throws ParseException {
        if (value != null) {
            for (String format : DATE_FORMATS) {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
                parser.setLenient(false);
                try {
                    return parser.parse(value.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        throw new ParseException("Unparseable date: " + value, 0);
    }

    /** A stored date shown as dd-MM-yyyy; a value that is not a date is returned as it is. */
    public static String convertDate(String value) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(parseDate(value));
        } catch (ParseException e) {
            return value;
        }
    }

    /** Whole days from the given date to today (negative for a future date); 0 if it is not a date. */
    public static long getNoOfDaysDiff(String value) {
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long diff = today.getTimeInMillis() - parseDate(value).getTime();
            return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            PLog.e(TAG, e);
            return 0;
        }
    }

    /**
     * A media file's length in milliseconds, read from its metadata; the retriever is released
     * afterwards. A file without a duration makes parseLong throw to the caller.
     */
    public static long getDurationMillis(String path) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            retriever.release();
        }
    }

    /**
     * Ids as an SQL IN list: [3, 7] becomes "(3, 7)"; an empty list gives "" (no filter).
     */
    public static String toInList(List<Integer> ids) {
        return ids.size() > 0 ? ids.toString().replace("[", "(").replace("]", ")") : "";
    }

    /** Media time as m:ss, or h:mm:ss from one hour on. */
    public static String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = (milliseconds % 3600000) / 60000;
        long seconds = (milliseconds % 60000) / 1000;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /** Played share of a track in percent (0 while its length is unknown). */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration <= 0 ? 0 : (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * The 11-character video id of a YouTube link (watch?v=, youtu.be/, embed/, v/ or shorts/
     * forms). A value that is not such a link is taken to be the id itself (leading slashes
     * dropped).
     */
    public String getVideoIdFromYoutubeUrl(String url) {
        if (url == null)
            return null;
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url.trim().replaceFirst("^/+", "");
    }

    /**
     * Removes the downloaded copies of content that is no longer active (IsActive other than
     * 'true' after a content sync): deletes the files and clears the rows' local paths.
     */
    public static void revokeLocalContent(Context context) {
        DataBaseHandler dbHandler = DataBaseHandler.getInstance();
        List<Integer> ids = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHandler.openDatabase();
            cursor = db.rawQuery("SELECT ContentId, ContentDeviceLocation, LocalThumbnail FROM ContentMaster WHERE IsActive <> ?"
                    + " AND (ifnull(ContentDeviceLocation, '') <> '' OR ifnull(LocalThumbnail, '') <> '')", new String[]{"true"});
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
                paths.add(cursor.getString(1));
                paths.add(cursor.getString(2));
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbHandler.closeDatabase();
        }
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).delete())
                PLog.i(TAG, "revoked " + path);
        }
        CategoryDAO categoryDAO = new CategoryDAO(context);
        for (int id : ids) {
            ContentValues values = new ContentValues();
            values.put("ContentDeviceLocation", "");
            values.put("LocalThumbnail", "");
            categoryDAO.updateContentMaster(id, values);
        }
    }
}
