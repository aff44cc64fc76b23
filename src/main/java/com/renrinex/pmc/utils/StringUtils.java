/*
 * Converts strings, string buffers and primitives into one another leniently: null, empty or
 * unparsable input yields 0, -1, false or an empty string instead of an exception, and parse
 * failures are only printed with printStackTrace. It also formats numbers (two-digit padding, HTML
 * ordinal suffixes, a fixed count of fraction digits), checks email syntax with a regex, pulls
 * digit runs out of text, reads a stream into a string and hands a file to the Bluetooth share
 * screen. The static helpers keep no state. The instance sb2* and string2* methods delegate to the
 * static getInt and getFloat, so they share those methods' truncation and fallback rules.
 */
package com.renrinex.pmc.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.renrinex.pmc.PMCApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Cuts the text at the first dot before parsing: "12.9" becomes "12" and returns 12. ".5"
     * leaves an empty first piece that fails to parse and gives 0, and values outside the int
     * range also give 0.
     */
    public static int getInt(String intr) {
        if (intr != null && !intr.equalsIgnoreCase("")) {
            if (intr.contains(".")) {
                String[] arrData = intr.split("\\.");
                intr = arrData.length > 0 ? arrData[0] : "";
            }
            try {
                return Integer.parseInt(intr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the text before the first dot, so "3.14" gives "3". Input without a dot gives "",
     * and so does "." alone, because split drops trailing empty pieces and leaves an empty array.
     */
    public static String getStringTwoDigitsAfterPoint(String str) {
        if (str != null && str.contains(".")) {
            String[] arrData = str.split("\\.");
            return arrData.length > 0 ? arrData[0] : "";
        }
        return "";
    }

    /**
     * The cast truncates toward zero: 2.9f gives 2, -2.9f gives -2 and NaN gives 0. The string
     * check always passes.
     */
    public static int getIntFromFloat(float inter) {
        String floatInter = "" + inter;
        if (floatInter != null && !floatInter.equalsIgnoreCase("")) {
            return (int) inter;
        }
        return 0;
    }

    public String getImageNameFromUrl(String imageURLRef) {
        String imageName = "";
        if (imageURLRef.contains("*/")) {
            imageName = imageURLRef.substring(imageURLRef.indexOf("/img/") + 5).replace("/", "").replace("*", "");
        } else {
            imageURLRef = imageURLRef.substring(imageURLRef.lastIndexOf("/") + 1);
            imageName = imageURLRef.substring(0, imageURLRef.indexOf("."));
        }
        return imageName;
    }

    public static String getString(boolean data) {
        String resultStr = "";
        try {
            resultStr = String.valueOf(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static String getStringFromInt(int data) {
        String resultStr = "";
        try {
            resultStr = String.valueOf(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static String getString(long data) {
        String resultStr = "";
        try {
            resultStr = String.valueOf(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static String getString(float data) {
        String resultStr = "";
        try {
            resultStr = String.valueOf(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Pads only one-character results: 7 gives "07", 12 stays "12", and -5 stays "-5" because it
     * is already two characters.
     */
    public static String getStringInDoubleDigit(int data) {
        String resultStr = "00";
        try {
            resultStr = String.valueOf(data);
            if (resultStr != null && resultStr.length() == 1) {
                resultStr = "0" + resultStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static boolean isValidEmail(String email) {
        String iptext = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+";
        Pattern pattern = Pattern.compile(iptext);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * A lone "." is rejected before parsing; any other unparsable text is caught and gives 0.
     */
    public static float getFloat(String floatr) {
        if (floatr != null && !floatr.equalsIgnoreCase("") && !floatr.equalsIgnoreCase(".")) {
            try {
                return Float.parseFloat(floatr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static long getLong(String lon) {
        if (lon != null && !lon.equalsIgnoreCase("")) {
            try {
                return Long.parseLong(lon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Unlike getInt, this returns -1 for null, empty or unparsable input and does no truncation at
     * a dot, so "3.5" gives -1.
     */
    public static int toInt(final String fruitString) {
        int fruits = -1;

        if (fruitString != null && !fruitString.equalsIgnoreCase("")) {
            try {
                fruits = Integer.parseInt(fruitString);
                return fruits;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return fruits;
    }

    /**
     * Only 1, 2 and 3 get st, nd and rd; every other value gets th, so 22 becomes "22" followed by
     * a superscript "th". The result is HTML and needs an HTML-aware view to render.
     */
    public static String setSuperScriptForNumber(int number) {
        String numberSup = number + "";
        switch (number) {
            case 1:
                numberSup = numberSup + "<sup><small>st</small></sup>";
                break;
            case 2:
                numberSup = numberSup + "<sup><small>nd</small></sup>";
                break;
            case 3:
                numberSup = numberSup + "<sup><small>rd</small></sup>";
                break;
            default:
                numberSup = numberSup + "<sup><small>th</small></sup>";
                break;
        }
        return numberSup;
    }

    /**
     * Writes the text followed by the platform line separator; flushing and closing stay with the
     * caller.
     */
    public static void write(String str, BufferedWriter bw) throws IOException {
        bw.write(str);
        bw.newLine();
    }

    /**
     * Does nothing when the device reports no Bluetooth adapter. Otherwise it shares the file at
     * that path under the app data directory through a FileProvider URI, names the system
     * Bluetooth launcher activity explicitly and starts it with request code 77 for
     * onActivityResult. The context must be an Activity because of the cast, and every exception,
     * including a missing target activity, is silently swallowed.
     */
    public static void printViaBluetooth(Context context, String path) {

        if (BluetoothAdapter.getDefaultAdapter() != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                Uri uri = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider",
                        new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + "/" + path));

                // Only on API 21 and below is the URI also attached as ClipData with read and
                // write grant flags; newer versions rely on EXTRA_STREAM alone here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setClipData(ClipData.newRawUri("", uri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                // One specific device model gets a different launcher class; every other model
                // gets the standard Bluetooth OPP launcher.
                if (Build.MODEL.equalsIgnoreCase("GT-P1000")) {
                    intent.setClassName("com.android.bluetooth", "com.broadcom.bt.app.opp.OppLauncherActivity");
                } else {
                    intent.setClassName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                }

                ((Activity) context).startActivityForResult(intent, 77);
            } catch (Exception e) {
            }
        }
    }

    /**
     * US locale fixes '.' as the decimal separator and ',' for grouping. The default maximum of
     * three fraction digits rises to numFractionDigits when that is larger. For f = 1.23456 and 2
     * digits, nf gives "1.235", the fraction "235" has the wrong length and is cut to "23", giving
     * "1.23". For 1234.5 and 2 digits, "1,234.50" already has two fraction digits and is returned
     * as it is.
     */
    public static String float2strSpecificFraction(double f, int numFractionDigits) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMinimumFractionDigits(numFractionDigits);
        String str = "";
        try {
            str = nf.format(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringTokenizer tok = null;
        if (str.contains(".")) {
            tok = new StringTokenizer(str, ".");
        } else if (str.contains(",")) {
            tok = new StringTokenizer(str, ",");
        } else {
            return str;
        }

        String int_part = tok.nextToken();
        String frac_part = tok.nextToken();

        if (frac_part.length() != numFractionDigits)
            return int_part + "." + frac_part.substring(0, numFractionDigits);
        else
            return str;
    }

    public static double getDouble(String value) {
        double dobleVal = 0;
        if (value != null && !value.equalsIgnoreCase("")) {
            try {
                dobleVal =  Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dobleVal;
    }

    public static boolean getBool(String value) {
        boolean booleanVal = false;
        if (value != null && !value.equalsIgnoreCase("")) {
            try {
             booleanVal =   Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return booleanVal;
    }

    /**
     * Reads in 1024-character chunks as UTF-8. The finally block closes the stream even when a
     * read throws, and the IOException still propagates. A null stream returns "" at once.
     */
    public static  String convertStreamToString(InputStream stream) throws IOException {
        if (stream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader;
                reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                int len;
                while ((len = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, len);
                }

                String responseString = writer.toString();
                writer.close();
                return responseString;

            } finally {
                stream.close();
            }
        }
        return "";

    }

    /**
     * Returns a random UUID as 36 characters with hyphens, so each call gives a new value.
     */
    public static String getUniqueUUID(){
        return UUID.randomUUID().toString();
    }

    /**
     * A null buffer gives "" rather than null.
     */
    public String sb2String(StringBuffer data) {
        if (data == null) {
            return "";
        } else {
            try {
                return data.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Null or non-numeric content gives 0; decimals such as "1.5" also give 0 because
     * Long.parseLong rejects them.
     */
    public long sb2Long(StringBuffer data) {
        if (data == null) {
            return 0;
        } else {
            try {
                return Long.parseLong(data.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return 0l;
    }

    public double sb2Double(StringBuffer data) {
        if (data == null) {
            return 0;
        } else {
            try {
                return Double.parseDouble(data.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Goes through getFloat, so "." and empty content also give 0.
     */
    public float sb2Float(StringBuffer data) {
        if (data == null) {
            return 0;
        } else {
            try {
                return getFloat(data.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return 0f;
    }

    /**
     * True only for "true" in any case; "1" or "yes" give false.
     */
    public boolean sb2Boolean(StringBuffer data) {
        boolean key = false;
        if (data == null) {
            return key;
        } else {
            if (data.length() > 0) {
                try {
                    key = data.toString().equalsIgnoreCase("true");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return key;
    }

    /**
     * True only for "success" in any case.
     */
    public boolean sb2BooleanSuc(StringBuffer data) {
        boolean key = false;
        if (data == null) {
            return key;
        } else {
            if (data.length() > 0) {
                try {
                    key = data.toString().equalsIgnoreCase("Success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return key;
    }

    /**
     * Passes through string2Int to getInt, so "7.9" yields 7.
     */
    public int sb2Int(StringBuffer data) {

        if (data == null) {
            return 0;
        } else {
            return string2Int(data.toString());
        }
    }

    public int string2Int(String data) {
        if (data != null && data.length() > 0) {
            try {
                return getInt(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public float string2Float(String data) {
        if (data != null && data.length() > 0) {
            try {
                return getFloat(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }

    /**
     * Despite its name, returns true only for "success" in any case; "true" gives false.
     */
    public boolean string2Boolean(String data) {
        if (data != null && data.length() > 0) {
            try {
                return data.equalsIgnoreCase("success");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public boolean string2Boolean_True_False(String data) {
        if (data != null && data.length() > 0) {
            try {
                return data.equalsIgnoreCase("true");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Returns a boxed Double that is never null; a failed parse gives 0.0.
     */
    public Double string2Double(String data) {
        double value = 0;
        if (data != null && data.length() > 0) {
            try {
                value = Double.parseDouble(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public boolean getBoolean(String data) {
        boolean key = false;
        if (data != null && data.length() > 0) {
            try {
                key = data.equalsIgnoreCase("true");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Collects each maximal run of digits, in order, as a string, keeping leading zeros. A
     * digitsAllowed of 0 keeps every run; any other value keeps only runs strictly longer than it,
     * so "ab 12 12345" with 3 gives ["12345"]. Signs and decimal points split runs, so "-3.5" with
     * 0 gives ["3", "5"].
     */
    public static List<String> getNumbersFromString(String input, int digitsAllowed) {

        List<String> allNumbers = new ArrayList<>();

        if (input != null && input.trim().length() != 0) {

            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(input);

            while (m.find()) {

                if (digitsAllowed == 0) {
                    allNumbers.add(m.group());
                } else if (m.group().length() > digitsAllowed) {
                    allNumbers.add(m.group());
                }
            }
        }

        return allNumbers;
    }

    /**
     * Only a trailing quote is checked, then the first and last characters are both dropped:
     * "\"North\"" gives "North".
     */
    public static String removeInvertedCommas(String regionName) {
        if (regionName != null && regionName.endsWith("\""))
            return regionName.substring(1, regionName.length() - 1);
        else
            return regionName;
    }

    /**
     * Maps null to "" and returns any other value unchanged.
     */
    public static String checkString(String checkString) {
        return checkString == null ? "" : checkString;
    }
}
