package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.utils.ConstantDeclarations.Enumaration;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads AttributeModel rows from the local SQLite database. The three public methods map columns
 * identically, so a change to one mapping should be made in all three.
 */
public class GetDataFromDB {

    /**
     * Shared by every instance and fetched once, when the class loads.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    /**
     * Static, so every call on any instance overwrites it with the database it opens.
     */
    private static SQLiteDatabase sqliteDatabase;

    /**
     * Runs the caller's SQL and turns each row into an AttributeModel. The query must select the
     * columns read below, at the positions given by the Enumaration constants; a reordered SELECT
     * shifts every field. Returns an empty list when no rows match.
     */
    public List<AttributeModel> getPMCTSTActivityAttributes(String query) throws Exception {

        List<AttributeModel> attributeList = new ArrayList<>();
        AttributeModel attributeModel;
        Cursor attributeCursor = null;
        try {
            // A database is opened on every call and released in the finally block below.
            sqliteDatabase = dbInstance.openDatabase();

            // The SQL runs exactly as passed, with no bound arguments, so the caller must supply a
            // complete statement.
            attributeCursor = sqliteDatabase.rawQuery(query, null);
            // An empty result skips the loop, leaving the list empty rather than null.
            if (attributeCursor != null && attributeCursor.getCount() > 0) {
                if (attributeCursor.moveToFirst()) {
                    do {
                        attributeModel = new AttributeModel();
                        attributeModel.setAttributeId(attributeCursor.getInt(Enumaration.mRequestType0.value()));
                        // The name column must be non-NULL, because it is trimmed without a check.
                        attributeModel.setAttributeName(attributeCursor.getString(Enumaration.mRequestType1.value()).trim());

                        // ControlType
                        if (attributeCursor.getString(Enumaration.mRequestType2.value()) != null) {
                            attributeModel.setControlType(attributeCursor.getString(Enumaration.mRequestType2.value()));
                        } else {
                            attributeModel.setControlType("");
                        }

                        // AttributeValue
                        if (attributeCursor.getString(Enumaration.mRequestType3.value()) != null) {
                            // Only the attribute value and the name are trimmed. The other text
                            // fields keep their whitespace.
                            attributeModel.setAttributeValue(attributeCursor.getString(Enumaration.mRequestType3.value()).trim());
                        } else {
                            attributeModel.setAttributeValue("");
                        }
                        // IsMandatory
                        if (attributeCursor.getString(Enumaration.mRequestType4.value()) != null) {
                            // The null test goes through getString because Android's getInt reads
                            // NULL as 0. A NULL column and a stored 0 both end up as 0 here.
                            attributeModel.setIsMandatory(attributeCursor.getInt(Enumaration.mRequestType4.value()));
                        } else {
                            attributeModel.setIsMandatory(0);
                        }
                        // DetailsId
                        if (attributeCursor.getString(Enumaration.mRequestType5.value()) != null) {
                            attributeModel.setDetailsId(attributeCursor.getInt(Enumaration.mRequestType5.value()));
                        } else {
                            attributeModel.setDetailsId(0);
                        }
                        // SequenceId
                        if (attributeCursor.getString(Enumaration.mRequestType6.value()) != null) {
                            // The sequence id is kept as text, not parsed to a number.
                            attributeModel.setSequenceId(attributeCursor.getString(Enumaration.mRequestType6.value()));
                        } else {
                            attributeModel.setSequenceId("");
                        }
                        // ActivityAttributeId
                        if (attributeCursor.getInt(Enumaration.mRequestType7.value()) != 0) {
                            attributeModel.setActivityAttributeId(attributeCursor.getInt(Enumaration.mRequestType7.value()));
                        } else {
                            attributeModel.setActivityAttributeId(0);
                        }

                        // The fields from here on get no defaults. Text columns that are NULL stay
                        // null in the model, and numeric NULLs are read as 0.
                        attributeModel.setMaxLength(attributeCursor.getInt(Enumaration.mRequestType8.value()));
                        attributeModel.setMinLength(attributeCursor.getInt(Enumaration.mRequestType9.value()));
                        // The minimum and maximum values are read as long, while the lengths above
                        // are int.
                        attributeModel.setMinValue(attributeCursor.getLong(Enumaration.mRequestType10.value()));
                        attributeModel.setMaxValue(attributeCursor.getLong(Enumaration.mRequestType11.value()));
                        attributeModel.setValidationType(attributeCursor.getString(Enumaration.mRequestType12.value()));
                        attributeModel.setValidationExpression(attributeCursor.getString(Enumaration.mRequestType13.value()));
                        attributeModel.setAttributeSource(attributeCursor.getString(Enumaration.mRequestType14.value()));
                        attributeModel.setAttributeValueField(attributeCursor.getString(Enumaration.mRequestType15.value()));
                        attributeModel.setAttributeDisplayField(attributeCursor.getString(Enumaration.mRequestType16.value()));
                        attributeModel.setAttributeLookupKey(attributeCursor.getString(Enumaration.mRequestType17.value()));
                        attributeModel.setAttributeDefaultValue(attributeCursor.getString(Enumaration.mRequestType18.value()));
                        attributeModel.setIsKeyAttribute(attributeCursor.getInt(Enumaration.mRequestType19.value()));
                        attributeModel.setFilterAttribute1(attributeCursor.getInt(Enumaration.mRequestType20.value()));
                        attributeModel.setFilterAttribute2(attributeCursor.getInt(Enumaration.mRequestType21.value()));
                        attributeModel.setFilterAttribute3(attributeCursor.getInt(Enumaration.mRequestType22.value()));
                        attributeModel.setDisplayType(attributeCursor.getString(Enumaration.mRequestType23.value()));
                        attributeModel.setDynamicColumn(attributeCursor.getString(Enumaration.mRequestType24.value()));
                        attributeModel.setDynamicCondition(attributeCursor.getString(Enumaration.mRequestType25.value()));
                        attributeModel.setIsReadOnly(attributeCursor.getInt(Enumaration.mRequestType26.value()));
                        attributeModel.setSourceQuery(attributeCursor.getString(Enumaration.mRequestType27.value()));

                        // One model per row, in the order the query returns them.
                        attributeList.add(attributeModel);

                    } while (attributeCursor.moveToNext());
                }
            }
        } catch (Exception e) {

            // Rethrown unchanged, so callers see the original exception after the finally block
            // has run.
            throw e;

        } finally {

            // The cursor is null if openDatabase or rawQuery failed. Otherwise it is closed before
            // closeDatabase on both the success and failure paths.
            if (attributeCursor != null)
                attributeCursor.close();
            dbInstance.closeDatabase();

        }
        // Never null. Callers get either a list, possibly empty, or an exception.
        return attributeList;
    }

    /**
     * Same column mapping and cleanup as getPMCTSTActivityAttributes. Only the caller's query
     * differs.
     */
    public List<AttributeModel> getPMCSurveyActivityAttributes(String query) throws Exception {

        List<AttributeModel> attributeList = new ArrayList<>();
        AttributeModel attributeModel;
        Cursor attributeCursor = null;
        try {
            // Opened per call. The shared static field is overwritten.
            sqliteDatabase = dbInstance.openDatabase();

            attributeCursor = sqliteDatabase.rawQuery(query, null);
            if (attributeCursor != null && attributeCursor.getCount() > 0) {
                if (attributeCursor.moveToFirst()) {
                    do {
                        attributeModel = new AttributeModel();
                        attributeModel.setAttributeId(attributeCursor.getInt(Enumaration.mRequestType0.value()));
                        // The name column must be non-NULL, because it is trimmed without a check.
                        attributeModel.setAttributeName(attributeCursor.getString(Enumaration.mRequestType1.value()).trim());

                        // ControlType
                        if (attributeCursor.getString(Enumaration.mRequestType2.value()) != null) {
                            attributeModel.setControlType(attributeCursor.getString(Enumaration.mRequestType2.value()));
                        } else {
                            attributeModel.setControlType("");
                        }

                        // AttributeValue
                        if (attributeCursor.getString(Enumaration.mRequestType3.value()) != null) {
                            attributeModel.setAttributeValue(attributeCursor.getString(Enumaration.mRequestType3.value()).trim());
                        } else {
                            attributeModel.setAttributeValue("");
                        }
                        // IsMandatory
                        if (attributeCursor.getString(Enumaration.mRequestType4.value()) != null) {
                            attributeModel.setIsMandatory(attributeCursor.getInt(Enumaration.mRequestType4.value()));
                        } else {
                            attributeModel.setIsMandatory(0);
                        }
                        // DetailsId
                        if (attributeCursor.getString(Enumaration.mRequestType5.value()) != null) {
                            attributeModel.setDetailsId(attributeCursor.getInt(Enumaration.mRequestType5.value()));
                        } else {
                            attributeModel.setDetailsId(0);
                        }
                        // SequenceId
                        if (attributeCursor.getString(Enumaration.mRequestType6.value()) != null) {
                            attributeModel.setSequenceId(attributeCursor.getString(Enumaration.mRequestType6.value()));
                        } else {
                            attributeModel.setSequenceId("");
                        }
                        // ActivityAttributeId
                        if (attributeCursor.getInt(Enumaration.mRequestType7.value()) != 0) {
                            attributeModel.setActivityAttributeId(attributeCursor.getInt(Enumaration.mRequestType7.value()));
                        } else {
                            attributeModel.setActivityAttributeId(0);
                        }

                        // Text columns that are NULL from here on stay null. Numeric NULLs are
                        // read as 0.
                        attributeModel.setMaxLength(attributeCursor.getInt(Enumaration.mRequestType8.value()));
                        attributeModel.setMinLength(attributeCursor.getInt(Enumaration.mRequestType9.value()));
                        attributeModel.setMinValue(attributeCursor.getLong(Enumaration.mRequestType10.value()));
                        attributeModel.setMaxValue(attributeCursor.getLong(Enumaration.mRequestType11.value()));
                        attributeModel.setValidationType(attributeCursor.getString(Enumaration.mRequestType12.value()));
                        attributeModel.setValidationExpression(attributeCursor.getString(Enumaration.mRequestType13.value()));
                        attributeModel.setAttributeSource(attributeCursor.getString(Enumaration.mRequestType14.value()));
                        attributeModel.setAttributeValueField(attributeCursor.getString(Enumaration.mRequestType15.value()));
                        attributeModel.setAttributeDisplayField(attributeCursor.getString(Enumaration.mRequestType16.value()));
                        attributeModel.setAttributeLookupKey(attributeCursor.getString(Enumaration.mRequestType17.value()));
                        attributeModel.setAttributeDefaultValue(attributeCursor.getString(Enumaration.mRequestType18.value()));
                        attributeModel.setIsKeyAttribute(attributeCursor.getInt(Enumaration.mRequestType19.value()));
                        attributeModel.setFilterAttribute1(attributeCursor.getInt(Enumaration.mRequestType20.value()));
                        attributeModel.setFilterAttribute2(attributeCursor.getInt(Enumaration.mRequestType21.value()));
                        attributeModel.setFilterAttribute3(attributeCursor.getInt(Enumaration.mRequestType22.value()));
                        attributeModel.setDisplayType(attributeCursor.getString(Enumaration.mRequestType23.value()));
                        attributeModel.setDynamicColumn(attributeCursor.getString(Enumaration.mRequestType24.value()));
                        attributeModel.setDynamicCondition(attributeCursor.getString(Enumaration.mRequestType25.value()));
                        attributeModel.setIsReadOnly(attributeCursor.getInt(Enumaration.mRequestType26.value()));
                        attributeModel.setSourceQuery(attributeCursor.getString(Enumaration.mRequestType27.value()));

                        attributeList.add(attributeModel);

                    } while (attributeCursor.moveToNext());
                }
            }
        } catch (Exception e) {

            throw e;

        } finally {

            if (attributeCursor != null)
                attributeCursor.close();
            // Paired with the openDatabase above and run on both success and failure.
            dbInstance.closeDatabase();

        }
        return attributeList;
    }

    /**
     * Same column mapping and cleanup as getPMCTSTActivityAttributes. Only the caller's query
     * differs.
     */
    public List<AttributeModel> getPMCFBFActivityAttributes(String query) throws Exception {

        List<AttributeModel> attributeList = new ArrayList<>();
        AttributeModel attributeModel;
        Cursor attributeCursor = null;
        try {
            // Opened per call. The shared static field is overwritten.
            sqliteDatabase = dbInstance.openDatabase();

            attributeCursor = sqliteDatabase.rawQuery(query, null);
            if (attributeCursor != null && attributeCursor.getCount() > 0) {
                if (attributeCursor.moveToFirst()) {
                    do {
                        attributeModel = new AttributeModel();
                        attributeModel.setAttributeId(attributeCursor.getInt(Enumaration.mRequestType0.value()));
                        // The name column must be non-NULL, because it is trimmed without a check.
                        attributeModel.setAttributeName(attributeCursor.getString(Enumaration.mRequestType1.value()).trim());

                        // ControlType
                        if (attributeCursor.getString(Enumaration.mRequestType2.value()) != null) {
                            attributeModel.setControlType(attributeCursor.getString(Enumaration.mRequestType2.value()));
                        } else {
                            attributeModel.setControlType("");
                        }

                        // AttributeValue
                        if (attributeCursor.getString(Enumaration.mRequestType3.value()) != null) {
                            attributeModel.setAttributeValue(attributeCursor.getString(Enumaration.mRequestType3.value()).trim());
                        } else {
                            attributeModel.setAttributeValue("");
                        }
                        // IsMandatory
                        if (attributeCursor.getString(Enumaration.mRequestType4.value()) != null) {
                            attributeModel.setIsMandatory(attributeCursor.getInt(Enumaration.mRequestType4.value()));
                        } else {
                            attributeModel.setIsMandatory(0);
                        }
                        // DetailsId
                        if (attributeCursor.getString(Enumaration.mRequestType5.value()) != null) {
                            attributeModel.setDetailsId(attributeCursor.getInt(Enumaration.mRequestType5.value()));
                        } else {
                            attributeModel.setDetailsId(0);
                        }
                        // SequenceId
                        if (attributeCursor.getString(Enumaration.mRequestType6.value()) != null) {
                            attributeModel.setSequenceId(attributeCursor.getString(Enumaration.mRequestType6.value()));
                        } else {
                            attributeModel.setSequenceId("");
                        }
                        // ActivityAttributeId
                        if (attributeCursor.getInt(Enumaration.mRequestType7.value()) != 0) {
                            attributeModel.setActivityAttributeId(attributeCursor.getInt(Enumaration.mRequestType7.value()));
                        } else {
                            attributeModel.setActivityAttributeId(0);
                        }

                        // Text columns that are NULL from here on stay null. Numeric NULLs are
                        // read as 0.
                        attributeModel.setMaxLength(attributeCursor.getInt(Enumaration.mRequestType8.value()));
                        attributeModel.setMinLength(attributeCursor.getInt(Enumaration.mRequestType9.value()));
                        attributeModel.setMinValue(attributeCursor.getLong(Enumaration.mRequestType10.value()));
                        attributeModel.setMaxValue(attributeCursor.getLong(Enumaration.mRequestType11.value()));
                        attributeModel.setValidationType(attributeCursor.getString(Enumaration.mRequestType12.value()));
                        attributeModel.setValidationExpression(attributeCursor.getString(Enumaration.mRequestType13.value()));
                        attributeModel.setAttributeSource(attributeCursor.getString(Enumaration.mRequestType14.value()));
                        attributeModel.setAttributeValueField(attributeCursor.getString(Enumaration.mRequestType15.value()));
                        attributeModel.setAttributeDisplayField(attributeCursor.getString(Enumaration.mRequestType16.value()));
                        attributeModel.setAttributeLookupKey(attributeCursor.getString(Enumaration.mRequestType17.value()));
                        attributeModel.setAttributeDefaultValue(attributeCursor.getString(Enumaration.mRequestType18.value()));
                        attributeModel.setIsKeyAttribute(attributeCursor.getInt(Enumaration.mRequestType19.value()));
                        attributeModel.setFilterAttribute1(attributeCursor.getInt(Enumaration.mRequestType20.value()));
                        attributeModel.setFilterAttribute2(attributeCursor.getInt(Enumaration.mRequestType21.value()));
                        attributeModel.setFilterAttribute3(attributeCursor.getInt(Enumaration.mRequestType22.value()));
                        attributeModel.setDisplayType(attributeCursor.getString(Enumaration.mRequestType23.value()));
                        attributeModel.setDynamicColumn(attributeCursor.getString(Enumaration.mRequestType24.value()));
                        attributeModel.setDynamicCondition(attributeCursor.getString(Enumaration.mRequestType25.value()));
                        attributeModel.setIsReadOnly(attributeCursor.getInt(Enumaration.mRequestType26.value()));
                        attributeModel.setSourceQuery(attributeCursor.getString(Enumaration.mRequestType27.value()));

                        attributeList.add(attributeModel);

                    } while (attributeCursor.moveToNext());
                }
            }
        } catch (Exception e) {

            throw e;

        } finally {

            if (attributeCursor != null)
                attributeCursor.close();
            // Paired with the openDatabase above and run on both success and failure.
            dbInstance.closeDatabase();

        }
        return attributeList;
    }

}
