package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.ActivityModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerLandDetails;
import com.renrinex.pmc.model.Log4Net;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Query methods that read rows from the local database into lists of model objects.
 */
public class GetDataFromDB {

    /**
     * Static and reassigned by every query method, so it only holds whichever database the most
     * recent call opened.
     */
    private static SQLiteDatabase sqliteDatabase;
    /**
     * The handler is fetched once when the class loads and is shared by every instance. Each
     * method pairs one openDatabase() call with one closeDatabase() call in its finally block, so
     * any new method should keep that pairing.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * To get log4net data
     *
     * @param query
     * @return List<Log4Net> log4netList
     */
    public List<Log4Net> getLog4NetData(String query) {
        // The list is created before the try so the method always returns a non-null list. It is
        // empty when there are no rows or the query fails, and partly filled when a failure
        // happens mid-read.
        List<Log4Net> log4netList = new ArrayList<Log4Net>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // Columns are read by position, not by name. The query passed in must select columns
            // in the order that the Enumaration constants below index: date, thread, level,
            // logger, message, exception, user id, exception-at, id.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                // With a zero row count the loop is skipped entirely and the empty list is
                // returned.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A row that fails to map is dropped without logging, and reading
                            // continues with the next row. The returned list can therefore hold
                            // fewer entries than the cursor had rows.
                            try {
                                Log4Net log = new Log4Net();
                                log.setDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                log.setThread(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                log.setLevel(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                log.setLogger(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                log.setMessage(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                log.setException(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                log.setUserId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                log.setExceptionAt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                log.setId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                log4netList.add(log);
                            } catch (Exception ex) {
                            }
                        } while (cursor.moveToNext());
                    }
                }

            }
        } catch (Exception ex) {
        } finally {

            // The cursor is closed before the database is released, because the cursor reads from
            // that database. Both steps run on every path, including when rawQuery throws.
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return log4netList;
    }

    /**
     * To get saved farmer attribute details data
     *
     * @param query
     * @return List<AttributeModel> attributeList
     */
    public List<AttributeModel> getSavedAttributeDetails(String query) {
        List<AttributeModel> attributeList = new ArrayList<AttributeModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // Only the attribute id and attribute value are read from each row, at the positions
            // given by mRequestType0 and mRequestType1.
            cursor = sqliteDatabase.rawQuery("SELECT  attributeId ,attributeValue FROM pmcFarmerActivityDetails where farmerId =Enumaration.mRequestType1.value() and activityId =Enumaration.mRequestType1.value()", null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A bad row is logged and skipped, and the remaining rows are still
                            // read.
                            try {
                                AttributeModel attribute = new AttributeModel();
                                attribute.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                attribute.setAttributeValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                attributeList.add(attribute);
                            } catch (Exception ex) {
                                PLog.e("getSavedAttributeDetails ", ex);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }

        } catch (Exception ex) {
            PLog.e("Savid attribute details  ", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return attributeList;
    }

    /**
     * To get FarmerCropMapping Details
     *
     * @param query
     * @return List<FarmerCropMapping> farmerCropMappingList
     */
    public List<FarmerCropMapping> getCropSelectionData(String query) {
        List<FarmerCropMapping> farmerCropMappingList = new ArrayList<FarmerCropMapping>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select, in this order: crop id, crop name, acreages, hybrid id,
            // mapping id, dos, season id, irrigation type, created date, acreage type, acreage
            // value.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Per-row failures are printed and logged, then skipped, so one
                            // malformed crop row does not empty the whole list.
                            try {
                                FarmerCropMapping farmerCropMapping = new FarmerCropMapping();
                                farmerCropMapping.setCropId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                farmerCropMapping.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                // Acreages are read as float, so values are limited to float
                                // precision.
                                farmerCropMapping.setAcreages(cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                farmerCropMapping.setHybridId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                farmerCropMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                farmerCropMapping.setDos(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                farmerCropMapping.setSeasonID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                farmerCropMapping.setIrrigationType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                farmerCropMapping.setCreateddate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                farmerCropMapping.setAcreagetype(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
                                farmerCropMapping.setAcreagevalue(cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType10.value()));
                                farmerCropMappingList.add(farmerCropMapping);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                PLog.e("GetDataFromDB", ex);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Crop Selection Data", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerCropMappingList;
    }

    /**
     * To get FarmerLand Details
     *
     * @param query
     * @return List<FarmerLandDetails> farmerLandList
     */
    public List<FarmerLandDetails> getPlotDetails(String query) {
        List<FarmerLandDetails> farmerLandList = new ArrayList<FarmerLandDetails>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select, in this order: mapping id, farmer id, land name, acreages,
            // address, latitude, longitude, on-field flag, respondent number. Latitude and
            // longitude are kept as strings.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                FarmerLandDetails farmerLandDetails = new FarmerLandDetails();
                                farmerLandDetails.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                farmerLandDetails.setFarmerId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                farmerLandDetails.setLandname(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                farmerLandDetails.setAcreages(cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                farmerLandDetails.setAddress(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                farmerLandDetails.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                farmerLandDetails.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                farmerLandDetails.setOnField(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                farmerLandDetails.setRespondentNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                farmerLandList.add(farmerLandDetails);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                PLog.e("GetDataFromDB", ex);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Crop Selection Data", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerLandList;
    }

    /**
     * To get Company Details
     *
     * @param query
     * @return List<DealerCompanyMapping> companyDetailsList
     */
    public List<DealerCompanyMapping> getCompanySelectionData(String query) {
        List<DealerCompanyMapping> companyDetailsList = new ArrayList<DealerCompanyMapping>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select company id, company name, company sales, mapping id, in that
            // order. Company sales is read as a string.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {

                            try {
                                DealerCompanyMapping dealercompanyMapping = new DealerCompanyMapping();
                                dealercompanyMapping.setCompanyId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                dealercompanyMapping.setCompanyName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                dealercompanyMapping.setCompanySales(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                dealercompanyMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                companyDetailsList.add(dealercompanyMapping);
                            } catch (Exception ex) {
                                PLog.e("GetDataFromDB", ex);
                                ex.printStackTrace();
                            }

                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Crop Selection Data", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return companyDetailsList;
    }

    /**
     * To get Retailer display names
     *
     * @param query
     * @return List<PmcRetailersModel> retailerList
     */
    public List<PmcRetailersModel> getRetailerNames(String query) {
        List<PmcRetailersModel> retailerList = new ArrayList<PmcRetailersModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select contact id, retailer code, contact name, mobile number, in
            // that order. All four are read as strings.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                PmcRetailersModel pmcRetailersModel = new PmcRetailersModel();
                                pmcRetailersModel.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                pmcRetailersModel.setRetailercode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                pmcRetailersModel.setContactName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                pmcRetailersModel.setMobileNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                retailerList.add(pmcRetailersModel);

                            } catch (Exception ex) {

                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Retailer Names ::", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return retailerList;
    }

    /**
     * To get activity details
     *
     * @param query
     * @return List<ActivityModel> activityList
     */
    public List<ActivityModel> getPMCActivities(String query) throws Exception {
        List<ActivityModel> activityList = new ArrayList<ActivityModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select activity id, activity name, is-planned, is-done, in that
            // order. The two flags are read as ints.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                ActivityModel activitiesList = new ActivityModel();
                                activitiesList.setActivityId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                activitiesList.setActivityName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                activitiesList.setIsPlanned(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                activitiesList.setIsDone(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                activityList.add(activitiesList);
                            } catch (Exception ex) {
                                throw ex;
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return activityList;
    }

    /**
     * To get activity attributes
     *
     * @param query
     * @return List<AttributeModel> attributeList
     */
    public List<AttributeModel> getPMCActivityAttributes(String query) throws Exception {
        List<AttributeModel> attributeList = new ArrayList<AttributeModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must return at least as many columns as the highest Enumaration index read
            // below, mRequestType28. A shorter select list makes the column reads fail, and the
            // whole call throws.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                AttributeModel attribute = new AttributeModel();
                                attribute.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                // The attribute name has no null check. A NULL name makes trim()
                                // throw, which aborts the entire read.
                                attribute.setAttributeName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()).trim());
                                // A NULL control type becomes an empty string, so callers can
                                // compare it without a null check.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null) {
                                    attribute.setControlType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                } else {
                                    attribute.setControlType("");
                                }
                                // A NULL attribute value becomes an empty string. A non-null value
                                // is trimmed, so surrounding whitespace is never kept.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null) {
                                    attribute.setAttributeValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()).trim());
                                } else {
                                    attribute.setAttributeValue("");
                                }
                                // The column is tested as a string to detect NULL before reading
                                // it as an int. NULL maps to 0.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()) != null) {
                                    attribute.setIsMandatory(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                } else {
                                    attribute.setIsMandatory(0);
                                }
                                // A NULL details id maps to 0, the same value used when no saved
                                // details exist for the attribute.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()) != null) {
                                    attribute.setDetailsId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                } else {
                                    attribute.setDetailsId(0);
                                }
                                // The sequence id is kept as text, and NULL becomes an empty
                                // string.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()) != null) {
                                    String sequenceId = cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value());
                                    attribute.setSequenceId(sequenceId);
                                } else {
                                    attribute.setSequenceId("");
                                }
                                if (cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()) != 0) {
                                    attribute.setActivityAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                } else {
                                    attribute.setActivityAttributeId(0);
                                }
                                // The length limits are read as ints and the value limits as
                                // longs, so the value bounds may exceed int range.
                                attribute.setMaxLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                attribute.setMinLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                                attribute.setMinValue(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType10.value()));
                                attribute.setMaxValue(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType11.value()));
                                attribute.setValidationType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));
                                attribute.setValidationExpression(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));

                                // For dropdown
                                attribute.setAttributeSource(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                                attribute.setAttributeValueField(cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()));
                                attribute.setAttributeDisplayField(cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()));
                                attribute.setAttributeLookupKey(cursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));
                                attribute.setAttributeDefaultValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                                // for filters
                                attribute.setIsKeyAttribute(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType19.value()));
                                attribute.setFilterAttribute1(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));
                                attribute.setFilterAttribute2(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType21.value()));
                                attribute.setFilterAttribute3(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType22.value()));
                                attribute.setDisplayType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType23.value()));
                                attribute.setDynamicColumn(cursor.getString(ConstantDeclarations.Enumaration.mRequestType24.value()));
                                attribute.setDynamicCondition(cursor.getString(ConstantDeclarations.Enumaration.mRequestType25.value()));
                                attribute.setIsReadOnly(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType26.value()));
                                // The source query is stored as read from the row.
                                attribute.setSourceQuery(cursor.getString(ConstantDeclarations.Enumaration.mRequestType27.value()));
                                // Display rows is the last column read.
                                attribute.setDisplayRows(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType28.value()));
                                attributeList.add(attribute);
                            } catch (Exception ex) {
                                throw ex;
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return attributeList;
    }

}
