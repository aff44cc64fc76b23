/*
 * Wraps Android SharedPreferences behind static calls, where most methods open a named preferences
 * file in private mode and either read one entry or write it through an editor committed
 * synchronously. Values live in several separate files: the file named by the ConstantDeclarations
 * FO-name key holds the FO name plus the free-form strings of putString and three-argument
 * getString, MyPREFERENCES holds storeString entries, MyPREF holds integer entries, and the mode,
 * the two timestamps, the language and the camera flag each sit in a file named after their own
 * key. A value can only be read back by a method that opens the same file it was written to.
 */
package com.renrinex.pmc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefManager {

    /**
     * File used by storeString and two-argument getString; strings written with putString go to
     * another file and are not visible here.
     */
    public static final String MyPREFERENCES = "sulpherPreferances";
    /**
     * File shared by storeIntPref and getIntPref only.
     */
    public static final String MyPREF = "DbMigration";

    /**
     * The same key string serves as both the file name and the entry key, and each call overwrites
     * the previous name.
     */
    public static void storeFOName(Context context, String userName) {
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYFONAME(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ConstantDeclarations.getInstance().getKEYFONAME(), userName);
        editor.commit();
    }

    /**
     * Returns null when no name has been stored yet.
     */
    public static String getFOName(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYFONAME(), Context.MODE_PRIVATE);
        return sharedPref.getString(ConstantDeclarations.getInstance().getKEYFONAME(), null);

    }

    /**
     * Writes into the FO-name file rather than MyPREFERENCES, so the value is read back with
     * three-argument getString, not with two-argument getString.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYFONAME(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Argument order is value first, then key, the reverse of putString: storeString(ctx, "abc",
     * "k") stores "abc" under "k".
     */
    public static void storeString(Context context, String name, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, name);
        editor.commit();
    }

    /**
     * Returns null when the key is absent from MyPREFERENCES.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);

    }

    /**
     * Reads from the FO-name file, the counterpart of putString, returning defaultValue when the
     * key is absent.
     */
    public static String getString(Context context, String keyName, String defaultValue) {
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYFONAME(), Context.MODE_PRIVATE);
        return sharedPref.getString(keyName, defaultValue);
    }

    /**
     * Returns an empty string, not null, when no mode has been set.
     */
    public static String getMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ConstantDeclarations.getInstance().getKeyMode(), Context.MODE_PRIVATE);
        return preferences.getString(ConstantDeclarations.getInstance().getKeyMode(), "");
    }

    public static void setMode(Context context, String mode) {
        Long tsLong = System.currentTimeMillis();
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKeyMode(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ConstantDeclarations.getInstance().getKeyMode(), mode);
        editor.commit();
    }

    /**
     * Returns 0 until setApplicationPatchTime has run; otherwise milliseconds since the epoch.
     */
    public static Long getAppPatchTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYLASTUPDATEDTIME(), Context.MODE_PRIVATE);
        return preferences.getLong(ConstantDeclarations.getInstance().getKEYLASTUPDATEDTIME(), 0);
    }

    /**
     * Takes no time argument; it records the device clock at the moment of the call.
     */
    public static void setApplicationPatchTime(Context context) {
        Long tsLong = System.currentTimeMillis();
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYLASTUPDATEDTIME(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(ConstantDeclarations.getInstance().getKEYLASTUPDATEDTIME(), tsLong);
        editor.commit();
    }

    /**
     * Returns 0 until setPMCSyncTime has stored a time.
     */
    public static Long getPMCSyncTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYLASTRETAILERSUPDATEDTIME(), Context.MODE_PRIVATE);
        return preferences.getLong(ConstantDeclarations.getInstance().getKEYLASTRETAILERSUPDATEDTIME(), 0);
    }

    public static void setPMCSyncTime(Context context) {
        Long tsLong = System.currentTimeMillis();
        SharedPreferences sharedPref = context.getSharedPreferences(ConstantDeclarations.getInstance().getKEYLASTRETAILERSUPDATEDTIME(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(ConstantDeclarations.getInstance().getKEYLASTRETAILERSUPDATEDTIME(), tsLong);
        editor.commit();
    }

    /**
     * Falls back to 1 when no language has been saved.
     */
    public static int getPMCLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pmcLanguage", Context.MODE_PRIVATE);
        return preferences.getInt("pmcLanguage", 1);
    }

    public static void setPMCLanguage(Context context, int languageCode) {
        SharedPreferences sharedPref = context.getSharedPreferences("pmcLanguage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("pmcLanguage", languageCode);
        editor.commit();
    }

    public static void setPMCCameraType(Context context, boolean isCustomAPI) {
        SharedPreferences sharedPref = context.getSharedPreferences("customcamera", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("customcamera", isCustomAPI);
        editor.commit();
    }

    /**
     * Defaults to false when setPMCCameraType was never called.
     */
    public static boolean getPMCCameraType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("customcamera", Context.MODE_PRIVATE);
        return preferences.getBoolean("customcamera", false);
    }

    public static void storeIntPref(Context context, int intPref, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, intPref);
        editor.commit();
    }

    /**
     * Returns 0 both for a stored 0 and for a missing key, so callers cannot tell the two apart.
     */
    public static int getIntPref(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        return sharedPref.getInt(key, 0);
    }

    public static void isString() {
    }
}
