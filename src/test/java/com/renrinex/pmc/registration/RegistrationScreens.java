package com.renrinex.pmc.registration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.PmcBackend;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fragments.AddFarmer;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the registration tests share: the screens as a user drives them. */
public final class RegistrationScreens {

    private RegistrationScreens() {
    }

    public static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The farmers tile opens DraftList; its add button asks the mobile number, and "Add Farmer" opens the form. */
    public static AddFarmer openAddFarmer(String mobile) throws Exception {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Farmer");
        tile.putExtra("segmentId", 1);
        return openAddFarmer(tile, mobile);
    }

    /** The same from a tile's intent; with no mobile (the planters tile) the add button opens the form at once. */
    static AddFarmer openAddFarmer(Intent tile, String mobile) throws Exception {
        DraftList list = Robolectric.buildActivity(DraftList.class, tile).setup().get();
        list.findViewById(R.id.fab).performClick();
        if (mobile != null) {
            Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.etMobileNumber)).setText(mobile);
            ask.findViewById(R.id.btn_search_alert).performClick();
            idle();
            AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
            none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent add = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AddFarmer.class, add).setup().get();
    }

    /** The retailers (or distributors) tile opens DraftList; its add button asks the mobile number, and "Add" opens the form. */
    static com.renrinex.pmc.fragments.AddRetailer openAddRetailer(String type, String mobile) throws Exception {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", type);
        tile.putExtra("segmentId", 2);
        return openAddRetailer(tile, mobile);
    }

    /** The same from a tile's intent (e.g. one a self-assignment builds). */
    static com.renrinex.pmc.fragments.AddRetailer openAddRetailer(Intent tile, String mobile) throws Exception {
        DraftList list = Robolectric.buildActivity(DraftList.class, tile).setup().get();
        list.findViewById(R.id.fab).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etMobileNumber)).setText(mobile);
        ask.findViewById(R.id.btn_search_alert).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(com.renrinex.pmc.fragments.AddRetailer.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** The retailer's geography Telangana / Hyderabad / Secunderabad / Alwal, picked from the lists (fields 0-3). */
    static void pickDealerGeography(Activity form) throws Exception {
        pick(form.findViewById(0), "Telangana");
        pick(form.findViewById(1), "Hyderabad");
        pick(form.findViewById(2), "Secunderabad");
        pick(form.findViewById(3), "Alwal");
    }

    /** The name, and the geography Telangana / Hyderabad / Secunderabad / Alwal, picked from the lists. */
    public static void fillFarmer(Activity form, String name) throws Exception {
        dynamicFields(form).get(0).setText(name);
        pick(form.findViewById(1), "Hyderabad");
        pick(form.findViewById(2), "Secunderabad");
        pick(form.findViewById(3), "Alwal");
    }

    static void addCrop(AddFarmer form, String crop, String acres) throws Exception {
        touch(form.findViewById(R.id.btn_add_crop_farmer_acreage));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.et_crop_crop_alert).performClick();
        pickInPopup(crop);
        ((EditText) d.findViewById(R.id.et_crop_discription_crop_alert)).setText(acres);
        d.findViewById(R.id.btn_save_crop_alert).performClick();
        idle();
    }

    /** The edits of the form's dynamic fields, in their order. */
    public static List<EditText> dynamicFields(Activity form) {
        List<EditText> out = new ArrayList<>();
        collect(form.findViewById(R.id.operations_dynamic_LL), out);
        return out;
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(View field, String choice) throws Exception {
        touch(field);
        pickInPopup(choice);
    }

    /** Taps the row of the open list popup that shows the text. */
    static void pickInPopup(String choice) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        ViewGroup body = popup.findViewById(R.id.llCustomPopupbody);
        View row = find(body, choice);
        if (row == null) throw new AssertionError("no row " + choice);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        touch(row);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static List<String> row(String sql, String... args) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = d.rawQuery(sql, args)) {
            if (!c.moveToFirst()) return null;
            List<String> out = new ArrayList<>();
            for (int i = 0; i < c.getColumnCount(); i++) out.add(c.getString(i));
            return out;
        } finally {
            d.close();
        }
    }

    /** Adds a field to a registration form's configuration; values as in the seed's rows, from Tabs to IsReadOnly. */
    public static void addFormField(String values) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        try {
            d.execSQL("INSERT INTO fxCustomerRegistrationConfiguration (Tabs,isActive,DBColumnName,DisplayName,ControlType,TableName,Module,ColumnId,isMandatory,ShowInDraft,SourceQuery,SequenceId,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,CreatedBy,ShowInTransaction,RetailerToFarmerMappingID,IsReadOnly) VALUES (" + values + ")");
        } finally {
            d.close();
        }
    }

    /** The app's database refuses each such write ("INSERT ON FarmerMaster", ...) as a failing disk does. */
    public static void failWrites(String on) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        try {
            d.execSQL("CREATE TRIGGER failWrite BEFORE " + on + " BEGIN SELECT RAISE(ABORT, 'disk I/O error'); END");
        } finally {
            d.close();
        }
    }

    /** A birth date limited to 18 years back and a visit date to the last 7 days: each picker, opened in turn, keeps its own field's limits. */
    static void assertEachDatePickerKeepsItsLimits(EditText birthField, EditText visitField) {
        long day = 24 * 60 * 60 * 1000L, now = System.currentTimeMillis();
        birthField.performClick();
        android.app.DatePickerDialog birth = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(birth.getDatePicker().getMaxDate() < now - 17 * 365 * day);
        birth.dismiss();
        visitField.performClick();
        android.widget.DatePicker visit = ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        org.junit.Assert.assertTrue(visit.getMaxDate() > now - day);
        org.junit.Assert.assertTrue(visit.getMinDate() > now - 8 * day);
    }

    static int count(String sql, String... args) {
        return Integer.parseInt(row(sql, args).get(0));
    }

    /** The texts a view tree shows. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
