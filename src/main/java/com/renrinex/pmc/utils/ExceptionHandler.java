/*
 * Handles uncaught exceptions by building a text crash report with the time, locale, app version,
 * Build fields, internal storage sizes and the stack trace, logging it through Log and PLog, and
 * then showing a non-cancelable dialog. The dialog runs on a new thread with its own Looper. Its
 * Ok button tries to start the app's launch activity, falls back to home launchers, and then kills
 * the process. All paths rely on the stored Context for package lookups, dialogs and activity
 * starts. caughtExceptions logs traces for exceptions the app handled itself, and savingIntoSDCard
 * writes a report to a file under FileUtils.getDataDir.
 */
package com.renrinex.pmc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Supplies the package manager and package name for reports, owns the dialog window, and
     * starts the relaunch intents.
     */
    private Context mContext;
    private final String LINE_SEPARATOR = "\n";
    private ComponentName componentName;

    public ExceptionHandler(ComponentName componentName, Context context) {
        this.componentName = componentName;
        mContext = context;
    }

    public ExceptionHandler(Context context) {
        mContext = context;
    }

    /**
     * Environment.getDataDirectory is the internal data partition, so both size figures describe
     * internal storage.
     */
    private StatFs getStatFs() {
        File path = Environment.getDataDirectory();
        return new StatFs(path.getPath());
    }

    @SuppressWarnings("deprecation")
    private long getAvailableInternalMemorySize(StatFs stat) {
        // The byte count is blocks times block size, computed in long; for example, 1,000
        // available blocks of 4,096 bytes give 4,096,000.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    private long getTotalInternalMemorySize(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Appends the locale, version and package, Build fields and storage sizes to info in that
     * order. The outer catch ignores any failure, so the report then ends at the last line
     * appended. A failed package lookup only replaces the version lines with a message.
     */
    private void addDeviceInfo(StringBuilder info) {
        try {
            PackageInfo pi;
            // Device Info

            info.append("Locale: ").append(Locale.getDefault()).append(LINE_SEPARATOR);

            try {
                PackageManager pm = mContext.getPackageManager();
                pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                info.append("Version: ").append(pi.versionName).append(LINE_SEPARATOR);
                info.append("Package: ").append(pi.packageName).append(LINE_SEPARATOR);
            } catch (Exception e) {
                Log.e("CustomExceptionHandler", "Error", e);
                info.append("Could not get Version information for ").append(mContext.getPackageName());
            }

            info.append("Phone Model: ").append(Build.MODEL).append(LINE_SEPARATOR);
            info.append("Android Version: ").append(Build.VERSION.RELEASE).append(LINE_SEPARATOR);
            info.append("Board: ").append(Build.BOARD).append(LINE_SEPARATOR);
            info.append("Brand: ").append(Build.BRAND).append(LINE_SEPARATOR);
            info.append("Device: ").append(Build.DEVICE).append(LINE_SEPARATOR);
            info.append("Host: ").append(Build.HOST).append(LINE_SEPARATOR);
            info.append("ID: ").append(Build.ID).append(LINE_SEPARATOR);
            info.append("Model: ").append(Build.MODEL).append(LINE_SEPARATOR);
            info.append("Product: ").append(Build.PRODUCT).append(LINE_SEPARATOR);
            info.append("Type: ").append(Build.TYPE).append(LINE_SEPARATOR);

            StatFs stat = getStatFs();
            info.append("Total Internal memory: ").append(getTotalInternalMemorySize(stat)).append(LINE_SEPARATOR);
            info.append("Available Internal memory: ").append(getAvailableInternalMemorySize(stat)).append(LINE_SEPARATOR);
        } catch (Exception e) {

        }
    }

    public void showAlerDialog() {

        // Looper.prepare gives this new thread a message queue, so the dialog can be shown and its
        // click handled here. Looper.loop at the end blocks and dispatches events until the
        // process is killed.
        Thread thr = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                // With cancel disabled, Back and outside taps do nothing, so Ok is the only way to
                // close the dialog.
                builder.setCancelable(false); // We won't allow them to cancel it from anywhere
                // Creating Alert box
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog1,
                                    int which) {
                                PackageManager pm = mContext.getPackageManager();
                                try {
                                    // The first choice is to restart the app through its own
                                    // launch intent.
                                    Intent startActivity = pm.getLaunchIntentForPackage(mContext.getPackageName());
                                    mContext.startActivity(startActivity);
                                } catch (Exception e2) {
                                    try {
                                        // If that fails, every home-screen activity from another
                                        // package is started in turn.
                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        List <ResolveInfo> homeLauncher = pm.queryIntentActivities(startMain, 0);
                                        if (homeLauncher != null) {

                                            for (ResolveInfo defaultLauncher: homeLauncher) {
                                                if (!defaultLauncher.activityInfo.packageName.equals(mContext.getPackageName())) {
                                                    Intent componentSearch = new Intent();
                                                    componentSearch.setComponent(new ComponentName(defaultLauncher.activityInfo.packageName, defaultLauncher.activityInfo.name));
                                                    mContext.startActivity(componentSearch);
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        // Used as a last resort when the launcher query itself
                                        // fails: a generic main launcher intent.
                                        Intent startMain = new Intent(Intent.ACTION_MAIN)
                                                .addCategory(Intent.CATEGORY_LAUNCHER);
                                        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(startMain);
                                    }
                                }
                                // Reached after whichever launch attempt ran, so the process
                                // always ends once Ok is pressed, with exit code 10.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(10);

                            }
                        });
                builder.setMessage("An error has occured, Please Re-Login");
                // An Activity context shows the dialog only while that Activity is not finishing;
                // any other context shows it unconditionally.
                if (mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {
                        // To show Alert box
                        AlertDialog ad = builder.show();
                        if (UtilDeclarations.isTablet(mContext)) {
                            UtilDeclarations.makeTabletDialogTextlarge(ad);
                        }
                    }
                } else {
                    AlertDialog ad = builder.show();
                    if (UtilDeclarations.isTablet(mContext)) {
                        UtilDeclarations.makeTabletDialogTextlarge(ad);
                    }
                }
                Looper.loop();
            }
        };
        thr.start();
    }

    /*Catch all the uncaught exception occurred in the app*/
    public void uncaughtException(Thread t, Throwable e) {

        PackageInfo pi = null;
        try {
            try {
                PackageManager pm = mContext.getPackageManager();
                pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            String versionName = pi.versionName;
            String app_package_name = pi.packageName.getClass().getName().toString();
            StringBuilder reportt = new StringBuilder();
            Date crash_date = new Date();
            // Report layout: a header with the crash time, the device block from addDeviceInfo,
            // the stack trace captured through a StringWriter, and then an end marker.
            reportt.append("**** Crash Report ****");
            reportt.append(LINE_SEPARATOR);
            reportt.append("Crashed On : ");
            reportt.append(crash_date.toString());
            reportt.append(LINE_SEPARATOR);
            reportt.append(LINE_SEPARATOR);
            reportt.append("Device Information :");
            reportt.append(LINE_SEPARATOR);
            addDeviceInfo(reportt);
            reportt.append(LINE_SEPARATOR);
            reportt.append(LINE_SEPARATOR);
            reportt.append("Stack:\n");
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            reportt.append(result.toString());
            printWriter.close();
            reportt.append(LINE_SEPARATOR);
            reportt.append("**** End of Crash Report ***");
            // Log receives only the stack trace, while PLog receives the full report.
            Log.e("App", result.toString());
            PLog.e("Application", reportt.toString());
            // This method returns right after starting the dialog thread; the process exit happens
            // in the Ok handler.
            showAlerDialog();

        } catch (Exception exc) {
            String versionName = pi.versionName;
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();
            // Every character that is neither a word character nor whitespace becomes a space, so
            // java.lang.IllegalStateException: x turns into java lang IllegalStateException  x.
            stacktrace = stacktrace.replaceAll("[^\\w\\s]", " ");
            String app_package_name = pi.packageName.getClass().getName().toString();
            String pack_name = mContext.getPackageName().toString();
            String complete_log = "************ CAUSE OF ERROR ************\n\n" + stacktrace;
            String className_name = mContext.getClass().getSimpleName();
            Log.i(className_name, "uncought...." + complete_log);
            exc.printStackTrace();
        }
    }

    /**
     * Logs the stack trace of an exception the caller has already caught, under the Context's
     * simple class name and with punctuation replaced by spaces as in the fallback above. It
     * neither rethrows nor shows the dialog.
     */
    public void caughtExceptions(Throwable e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        stacktrace = stacktrace.replaceAll("[^\\w\\s]", " ");
        String complete_log = "************ CAUSE OF ERROR ************\n\n" + stacktrace;
        PackageInfo pi = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        String versionName = pi.versionName;
        String app_package_name = pi.packageName.getClass().toString();
        String pack_name = mContext.toString();
        String className_name = mContext.getClass().getSimpleName();
        Log.i(className_name, "uncought...." + complete_log);
    }

    /**
     * Writes a header of nameAndVersion, the Android release and manufacturer - model, followed by
     * errorTrace, into ma_error.txt under FileUtils.getDataDir. FileOutputStream truncates the
     * file, so each call replaces the previous report.
     */
    public void savingIntoSDCard(String nameAndVersion, StringBuilder errorTrace) {
        String FILENAME = "ma_error.txt";
        String string = nameAndVersion + "\n" + android.os.Build.VERSION.RELEASE + "\n" + android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL + "\n";
        FileOutputStream fos;
        File file = FileUtils.getDataDir(mContext);
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            // Concatenating the File uses its path string; a missing directory or denied access
            // lands in the FileNotFoundException catch.
            fos = new FileOutputStream(file + File.separator + FILENAME);
            try {
                string = string + errorTrace.toString();
                // getBytes uses the platform default charset.
                fos.write(string.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally even when the write fails.
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private class AlternateMainLooper extends Thread {
        @Override
        public void run() {
            Thread.currentThread().setName("Alternate Main Looper");
            Looper.prepareMainLooper();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            Looper.loop();
        }

    }

}
