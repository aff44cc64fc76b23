package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.AttendanceModel;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerLandDetails;
import com.renrinex.pmc.model.PJPAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.StatusActivityModel;
import com.renrinex.pmc.model.StatusVillagesActivityModel;
import com.renrinex.pmc.model.SurveyAssignmentActivityDetailsModel;
import com.renrinex.pmc.utils.ConstantDeclarations.Enumaration;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Query methods that run a SQL string against the local database and map each
 * returned row onto a model object, one method per model type.
 */
public class GetDataFromDB {

    /**
     * Holds the handle from the most recent openDatabase call. It is static, so every instance and
     * every method of this class writes to the same field.
     */
    private static SQLiteDatabase sqliteDatabase = null;
    /**
     * Every method below opens through this handler at the start and calls closeDatabase in its
     * finally block. Each open is therefore matched by one close, even when the query throws.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Runs a complete SQL statement and maps each row to a PJPAssignmentActivityDetailsModel. No
     * selection arguments are bound, so the caller must build every value into queryString itself.
     * Never returns null: an empty result or an early failure gives an empty list, and a failure
     * part way through gives the rows read before it.
     */
    public List<PJPAssignmentActivityDetailsModel> getPJPFarmerAssignmentActDetails(String queryString) {
        List<PJPAssignmentActivityDetailsModel> pjFarmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            // An empty result skips the loop and leaves the list empty.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            PJPAssignmentActivityDetailsModel pjFarmerActDetailsModel = new PJPAssignmentActivityDetailsModel();

                            // Columns are read by position, not by name. Each Enumaration value is
                            // passed as a column index, so the SELECT list in queryString must
                            // return its columns in exactly this order. This method reads 28
                            // positions. With a shorter query a read throws, and that row is
                            // skipped.
                            pjFarmerActDetailsModel.setDetailsID(cursor.getInt(Enumaration.mRequestType0.value()));
                            pjFarmerActDetailsModel.setActivitySegmentId(cursor.getInt(Enumaration.mRequestType1.value()));
                            pjFarmerActDetailsModel.setActivityMasterId(cursor.getInt(Enumaration.mRequestType2.value()));
                            pjFarmerActDetailsModel.setAttributeValue(cursor.getString(Enumaration.mRequestType3.value()));
                            pjFarmerActDetailsModel.setIsDone(cursor.getString(Enumaration.mRequestType4.value()));
                            pjFarmerActDetailsModel.setCreatedBy(cursor.getInt(Enumaration.mRequestType5.value()));
                            pjFarmerActDetailsModel.setCreateddate(cursor.getString(Enumaration.mRequestType6.value()));
                            pjFarmerActDetailsModel.setUpdatedBy(cursor.getInt(Enumaration.mRequestType7.value()));
                            pjFarmerActDetailsModel.setUpdatedDate(cursor.getString(Enumaration.mRequestType8.value()));
                            pjFarmerActDetailsModel.setIsPlanned(cursor.getString(Enumaration.mRequestType9.value()));
                            pjFarmerActDetailsModel.setPdaId(cursor.getString(Enumaration.mRequestType10.value()));
                            pjFarmerActDetailsModel.setNotdoneRemark(cursor.getString(Enumaration.mRequestType11.value()));
                            pjFarmerActDetailsModel.setActivitySegmentValue(cursor.getString(Enumaration.mRequestType12.value()));
                            pjFarmerActDetailsModel.setActivityAssignmentId(cursor.getInt(Enumaration.mRequestType13.value()));
                            pjFarmerActDetailsModel.setActivityAttributeId(cursor.getInt(Enumaration.mRequestType14.value()));
                            pjFarmerActDetailsModel.setActivitySegmentName(cursor.getString(Enumaration.mRequestType15.value()));
                            // Read as a long, so the transaction id keeps its full 64-bit range
                            // instead of being cut to an int.
                            pjFarmerActDetailsModel.setTransId(cursor.getLong(Enumaration.mRequestType16.value()));
                            pjFarmerActDetailsModel.setPairId(cursor.getString(Enumaration.mRequestType17.value()));
                            pjFarmerActDetailsModel.setIsTransactionDone(cursor.getInt(Enumaration.mRequestType18.value()));
                            pjFarmerActDetailsModel.setActivityExecutionSegmentId(cursor.getInt(Enumaration.mRequestType19.value()));
                            pjFarmerActDetailsModel.setActivityExecutionSegmentValue(cursor.getString(Enumaration.mRequestType20.value()));
                            pjFarmerActDetailsModel.setExecutionDate(cursor.getString(Enumaration.mRequestType21.value()));
                            pjFarmerActDetailsModel.setAttributeId(cursor.getInt(Enumaration.mRequestType22.value()));
                            pjFarmerActDetailsModel.setAssignmentId(cursor.getInt(Enumaration.mRequestType23.value()));
                            pjFarmerActDetailsModel.setChildLevelId(cursor.getString(Enumaration.mRequestType24.value()));
                            pjFarmerActDetailsModel.setTerritoryId(cursor.getInt(Enumaration.mRequestType25.value()));
                            pjFarmerActDetailsModel.setActivityCode(cursor.getString(Enumaration.mRequestType26.value()));
                            pjFarmerActDetailsModel.setIsExpensesSubmited(cursor.getInt(Enumaration.mRequestType27.value()));

                            // A row is added only after all its columns are read, so a row that
                            // fails part way never reaches the list.
                            pjFarmerAssignmentActDetailsArrayList.add(pjFarmerActDetailsModel);


                        } catch (Exception e1) {
                            // Catches per row: a row that cannot be mapped is logged and skipped,
                            // and the loop goes on to the next row.
                            PLog.e("FarmerActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            // Reached if opening the database, running the query or moving the cursor fails. The
            // list is returned as it stands.
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            // The cursor is closed before the database, so it is not left open against a closed
            // connection. The null check covers a failure before rawQuery returned.
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        // A new list is built on each call and belongs to the caller.
        return pjFarmerAssignmentActDetailsArrayList;
    }

    /**
     * Same flow as getPJPFarmerAssignmentActDetails, mapping to
     * SurveyAssignmentActivityDetailsModel. It reads the same first 26 positions into the same
     * setters and ignores any later columns. A query shaped for the PJP method therefore also fits
     * here.
     */
    public List<SurveyAssignmentActivityDetailsModel> getSurveyActivityDetails(String queryString) {
        List<SurveyAssignmentActivityDetailsModel> farmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            SurveyAssignmentActivityDetailsModel farmerActDetailsModel = new SurveyAssignmentActivityDetailsModel();

                            farmerActDetailsModel.setDetailsID(cursor.getInt(Enumaration.mRequestType0.value()));
                            farmerActDetailsModel.setActivitySegmentId(cursor.getInt(Enumaration.mRequestType1.value()));
                            farmerActDetailsModel.setActivityMasterId(cursor.getInt(Enumaration.mRequestType2.value()));
                            farmerActDetailsModel.setAttributeValue(cursor.getString(Enumaration.mRequestType3.value()));
                            farmerActDetailsModel.setIsDone(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerActDetailsModel.setCreatedBy(cursor.getInt(Enumaration.mRequestType5.value()));
                            farmerActDetailsModel.setCreateddate(cursor.getString(Enumaration.mRequestType6.value()));
                            farmerActDetailsModel.setUpdatedBy(cursor.getInt(Enumaration.mRequestType7.value()));
                            farmerActDetailsModel.setUpdatedDate(cursor.getString(Enumaration.mRequestType8.value()));
                            farmerActDetailsModel.setIsPlanned(cursor.getString(Enumaration.mRequestType9.value()));
                            farmerActDetailsModel.setPdaId(cursor.getString(Enumaration.mRequestType10.value()));
                            farmerActDetailsModel.setNotdoneRemark(cursor.getString(Enumaration.mRequestType11.value()));
                            farmerActDetailsModel.setActivitySegmentValue(cursor.getString(Enumaration.mRequestType12.value()));
                            farmerActDetailsModel.setActivityAssignmentId(cursor.getInt(Enumaration.mRequestType13.value()));
                            farmerActDetailsModel.setActivityAttributeId(cursor.getInt(Enumaration.mRequestType14.value()));
                            farmerActDetailsModel.setActivitySegmentName(cursor.getString(Enumaration.mRequestType15.value()));
                            farmerActDetailsModel.setTransId(cursor.getLong(Enumaration.mRequestType16.value()));
                            farmerActDetailsModel.setPairId(cursor.getString(Enumaration.mRequestType17.value()));
                            farmerActDetailsModel.setIsTransactionDone(cursor.getInt(Enumaration.mRequestType18.value()));
                            farmerActDetailsModel.setActivityExecutionSegmentId(cursor.getInt(Enumaration.mRequestType19.value()));
                            farmerActDetailsModel.setActivityExecutionSegmentValue(cursor.getString(Enumaration.mRequestType20.value()));
                            farmerActDetailsModel.setExecutionDate(cursor.getString(Enumaration.mRequestType21.value()));
                            farmerActDetailsModel.setAttributeId(cursor.getInt(Enumaration.mRequestType22.value()));
                            farmerActDetailsModel.setAssignmentId(cursor.getInt(Enumaration.mRequestType23.value()));
                            farmerActDetailsModel.setChildLevelId(cursor.getString(Enumaration.mRequestType24.value()));
                            farmerActDetailsModel.setTerritoryId(cursor.getInt(Enumaration.mRequestType25.value()));

                            farmerAssignmentActDetailsArrayList.add(farmerActDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerAssignmentActDetailsArrayList;
    }

    /**
     * Maps summary rows to StatusActivityModel from nine positions: five names read as strings,
     * then four counts read as ints.
     */
    public List<StatusActivityModel> getStatusActivityDetails(String queryString) {
        List<StatusActivityModel> farmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            StatusActivityModel farmerActDetailsModel = new StatusActivityModel();

                            farmerActDetailsModel.setMarketname(cursor.getString(Enumaration.mRequestType0.value()));
                            farmerActDetailsModel.setStatename(cursor.getString(Enumaration.mRequestType1.value()));
                            farmerActDetailsModel.setDistrictname(cursor.getString(Enumaration.mRequestType2.value()));
                            farmerActDetailsModel.setTalukaname(cursor.getString(Enumaration.mRequestType3.value()));
                            farmerActDetailsModel.setActivityname(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerActDetailsModel.setFopendingcount(cursor.getInt(Enumaration.mRequestType5.value()));
                            farmerActDetailsModel.setApprovedcount(cursor.getInt(Enumaration.mRequestType6.value()));
                            farmerActDetailsModel.setFcount(cursor.getInt(Enumaration.mRequestType7.value()));
                            farmerActDetailsModel.setAcount(cursor.getInt(Enumaration.mRequestType8.value()));

                            farmerAssignmentActDetailsArrayList.add(farmerActDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("StatusActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerAssignmentActDetailsArrayList;
    }

    /**
     * Like getStatusActivityDetails, but the first position is a village name and only seven
     * positions are read, ending at the approved count.
     */
    public List<StatusVillagesActivityModel> getStatusVillagesActivityDetails(String queryString) {
        List<StatusVillagesActivityModel> farmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            StatusVillagesActivityModel farmerActDetailsModel = new StatusVillagesActivityModel();

                            farmerActDetailsModel.setVillagename(cursor.getString(Enumaration.mRequestType0.value()));
                            farmerActDetailsModel.setStatename(cursor.getString(Enumaration.mRequestType1.value()));
                            farmerActDetailsModel.setDistrictname(cursor.getString(Enumaration.mRequestType2.value()));
                            farmerActDetailsModel.setTalukaname(cursor.getString(Enumaration.mRequestType3.value()));
                            farmerActDetailsModel.setActivityname(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerActDetailsModel.setFopendingcount(cursor.getInt(Enumaration.mRequestType5.value()));
                            farmerActDetailsModel.setApprovedcount(cursor.getInt(Enumaration.mRequestType6.value()));

                            farmerAssignmentActDetailsArrayList.add(farmerActDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("StatusActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerAssignmentActDetailsArrayList;
    }

    /**
     * Maps rows to FarmerCropMapping from 21 positions. Both acreage values are read with
     * getFloat, so they carry single precision only, whatever the column stores.
     */
    public List<FarmerCropMapping> getFarmerCropMappingDetails(String queryString){
        List<FarmerCropMapping> farmerCropMappingArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            FarmerCropMapping farmercropMappingModel = new FarmerCropMapping();

                            farmercropMappingModel.setMappingId(cursor.getInt(Enumaration.mRequestType0.value()));
                            farmercropMappingModel.setFarmerId(cursor.getInt(Enumaration.mRequestType1.value()));
                            farmercropMappingModel.setCropId(cursor.getInt(Enumaration.mRequestType2.value()));
                            farmercropMappingModel.setAcreages(cursor.getFloat(Enumaration.mRequestType3.value()));
                            farmercropMappingModel.setCreatedBy(cursor.getInt(Enumaration.mRequestType4.value()));
                            farmercropMappingModel.setCreateddate(cursor.getString(Enumaration.mRequestType5.value()));
                            farmercropMappingModel.setUpdatedBy(cursor.getInt(Enumaration.mRequestType6.value()));
                            farmercropMappingModel.setUpdatedDate(cursor.getString(Enumaration.mRequestType7.value()));
                            farmercropMappingModel.setPdaId(cursor.getString(Enumaration.mRequestType8.value()));
                            farmercropMappingModel.setDos(cursor.getString(Enumaration.mRequestType9.value()));
                            farmercropMappingModel.setHybridId(cursor.getInt(Enumaration.mRequestType10.value()));
                            farmercropMappingModel.setIsMainCrop(cursor.getString(Enumaration.mRequestType11.value()));
                            farmercropMappingModel.setSpraypattern(cursor.getString(Enumaration.mRequestType12.value()));
                            farmercropMappingModel.setLandType(cursor.getString(Enumaration.mRequestType13.value()));
                            farmercropMappingModel.setRespondentNo(cursor.getString(Enumaration.mRequestType14.value()));
                            farmercropMappingModel.setStatus(cursor.getInt(Enumaration.mRequestType15.value()));
                            farmercropMappingModel.setSeasonID(cursor.getInt(Enumaration.mRequestType16.value()));
                            farmercropMappingModel.setIrrigationType(cursor.getString(Enumaration.mRequestType17.value()));
                            farmercropMappingModel.setIsActive(cursor.getString(Enumaration.mRequestType18.value()));
                            farmercropMappingModel.setAcreagetype(cursor.getString(Enumaration.mRequestType19.value()));
                            farmercropMappingModel.setAcreagevalue(cursor.getFloat(Enumaration.mRequestType20.value()));
                            farmerCropMappingArrayList.add(farmercropMappingModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerCropMapping", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Crop Mapping details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerCropMappingArrayList;
    }

    /**
     * Maps rows to FarmerLandDetails. Latitude and longitude are read as strings, so the text
     * stored in the column passes through and no number parsing happens here.
     */
    public List<FarmerLandDetails> getFarmerLandDetails(String queryString){
        List<FarmerLandDetails> farmerLandDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            FarmerLandDetails farmerLandDetailsModel = new FarmerLandDetails();

                            farmerLandDetailsModel.setMappingId(cursor.getInt(Enumaration.mRequestType0.value()));
                            farmerLandDetailsModel.setFarmerId(cursor.getInt(Enumaration.mRequestType1.value()));
                            farmerLandDetailsModel.setLandname(cursor.getString(Enumaration.mRequestType2.value()));
                            farmerLandDetailsModel.setAcreages(cursor.getFloat(Enumaration.mRequestType3.value()));
                            farmerLandDetailsModel.setAddress(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerLandDetailsModel.setLatitude(cursor.getString(Enumaration.mRequestType5.value()));
                            farmerLandDetailsModel.setLongitude(cursor.getString(Enumaration.mRequestType6.value()));
                            farmerLandDetailsModel.setOnField(cursor.getString(Enumaration.mRequestType7.value()));
                            farmerLandDetailsModel.setCreatedby(cursor.getInt(Enumaration.mRequestType9.value()));
                            farmerLandDetailsModel.setCreateddate(cursor.getString(Enumaration.mRequestType10.value()));
                            farmerLandDetailsModel.setUpdatedby(cursor.getInt(Enumaration.mRequestType11.value()));
                            farmerLandDetailsModel.setUpdateddate(cursor.getString(Enumaration.mRequestType12.value()));
                            farmerLandDetailsModel.setPdaid(cursor.getString(Enumaration.mRequestType13.value()));
                            farmerLandDetailsModel.setRespondentNo(cursor.getString(Enumaration.mRequestType14.value()));
                            farmerLandDetailsModel.setGPSTimeStamp(cursor.getString(Enumaration.mRequestType15.value()));
                            farmerLandDetailsArrayList.add(farmerLandDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerCropMapping", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Crop Mapping details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerLandDetailsArrayList;
    }

    /**
     * Maps rows to AttendanceModel from 12 positions. The day count is read with getString, not as
     * a number, so whatever format the column holds passes through unchanged.
     */
    public List<AttendanceModel> getAttendanceDetails(String queryString){
        List<AttendanceModel> attendanceModelArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            AttendanceModel attendanceModel = new AttendanceModel();

                            attendanceModel.setAttendanceID(cursor.getInt(Enumaration.mRequestType0.value()));
                            attendanceModel.setFromDate(cursor.getString(Enumaration.mRequestType1.value()));
                            attendanceModel.setToDate(cursor.getString(Enumaration.mRequestType2.value()));
                            attendanceModel.setLeaveType(cursor.getString(Enumaration.mRequestType3.value()));
                            attendanceModel.setReasonType(cursor.getString(Enumaration.mRequestType4.value()));
                            attendanceModel.setNoOfDays(cursor.getString(Enumaration.mRequestType5.value()));
                            attendanceModel.setRemarks(cursor.getString(Enumaration.mRequestType6.value()));
                            attendanceModel.setCreatedby(cursor.getInt(Enumaration.mRequestType7.value()));
                            attendanceModel.setCreateddate(cursor.getString(Enumaration.mRequestType8.value()));
                            attendanceModel.setUpdatedby(cursor.getInt(Enumaration.mRequestType9.value()));
                            attendanceModel.setUpdateddate(cursor.getString(Enumaration.mRequestType10.value()));
                            attendanceModel.setPdaid(cursor.getString(Enumaration.mRequestType11.value()));
                            attendanceModelArrayList.add(attendanceModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerCropMapping", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Crop Mapping details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return attendanceModelArrayList;
    }
}
