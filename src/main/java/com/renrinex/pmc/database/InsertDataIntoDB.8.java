package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.FarmerMultiAttributeDetails;
import com.renrinex.pmc.model.I2VAttendanceDetails;
import com.renrinex.pmc.model.ResignationDetails;
import com.renrinex.pmc.model.ResignationStatusDetails;
import com.renrinex.pmc.model.RetailerMultiAttributeDetails;
import com.renrinex.pmc.model.TableBean;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.List;

/**
 * Static helpers that write rows into the local SQLite database; each opens it through the shared
 * handler and closes it in a finally block, so an exception still releases it.
 */
public class InsertDataIntoDB {
	/**
	 * Fetched once when the class loads; every method here uses this same handler.
	 */
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();


	/**
	 * Updated Tracker Header Details
	 */

	public static void updateCloseDayFOTrackerHeader()

	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{


			db = dbInstance.openDatabase();
			int trackId = 0;
			try
			{
				String query1 = Queries.getInstance().getTrackId();
				cursor = db.rawQuery(query1, null);
				if (cursor != null && cursor.moveToFirst()) {
					// With no tracker row, trackId stays 0 and the update below matches only
					// TrackId = 0.
					trackId = cursor.getInt(cursor.getColumnIndex("TrackId"));
				}
			}
			catch(Exception e)
			{
				throw e;
			}

			if (db != null) {

				ContentValues values = new ContentValues();
				// Closing the day stamps the end time and sets IsProcessed back to 0.
				values.put("EndDate", UtilDeclarations.getDateTime());
				values.put("IsProcessed", 0);
				db.update(
						"FoTrackerHeader",
						values,
						"TrackId = "
								+ trackId, null);
			}


		}

		catch(Exception ex)
		{
			throw ex;
		}

		finally
		{
			// The cursor is closed before the database, whether or not the update ran.
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();

		}
	}
	/**
	 * Insert Co-ordinates of lat and lang
	 */
	public static void insertCoordinates(Double latitude, Double longitude) throws Exception {


		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbInstance.openDatabase();
			int trackId = 0;
			try
			{
				String query1 = Queries.getInstance().getTrackId();
				cursor = db.rawQuery(query1, null);
				if (cursor != null && cursor.moveToFirst()) {
					// Each coordinate is tied to the current tracker header; 0 when no header is
					// found.
					trackId = cursor.getInt(cursor.getColumnIndex("TrackId"));
				}
			}
			catch(Exception e)
			{
				throw e;
			}
			db = dbInstance.openDatabase();

			if (db != null) {

				ContentValues values = new ContentValues();

				// A null Double is stored as SQL NULL.
				values.put("Latitude", latitude);
				values.put("Longitude", longitude);
				values.put("PdaId", GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId()));
				values.put("CreatedDate", UtilDeclarations.getDateTime());
				values.put("UpdatedDate",UtilDeclarations.getDateTime());
				values.put("CreatedBy", " ");
				values.put("UpdatedBy", " ");
				values.put("TrackId", trackId);
				values.put("SyncStatus", 0);
				values.put("IsProcessed", 0);


				long insertValue = 0;

				// insert returns -1 on failure instead of throwing; only this log shows the
				// result.
				insertValue = db.insert("FoTrackerDetails",
						null, values);


				Log.d("InsertCoordinates", String.valueOf(insertValue));

			}


		}

		catch(Exception ex)
		{
			throw ex;
		}

		finally
		{
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();

		}
	}
	/**
	 * @method insertAttendanceDetails to insert attendance details
	 * 
	 */

	public static void insertAttendanceDetails(I2VAttendanceDetails beanObj) {
		try {

			int attDetailsID = 0;

			String query = "SELECT max(AttendanceID) from I2VAttendanceDetails";
			// The next ID is the current maximum plus one, e.g. 41 gives 42.
			attDetailsID = Math.round(getRecordCount(query)) + 1;
			// The ID is set on the bean before the insert, so the bean carries it even if the
			// insert then fails.
			beanObj.setAttendanceID(attDetailsID);


			// Every value is quoted and escaped as an SQL string literal
			String sqlQuery = "INSERT INTO I2VAttendanceDetails(AttendanceID, Date, DistanceTravelled, NightHalt, FOName, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate) VALUES("
					+ DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getAttendanceID()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getDate()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getDistanceTravelled()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getNightHalt()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getFOName()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getCreatedBy()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getCreatedDate()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getUpdatedBy()))
					+ "," + DatabaseUtils.sqlEscapeString(String.valueOf(beanObj.getUpdatedDate())) + ")";


			GetDataFromDB.getInstance().executeRawQueryInDB(sqlQuery);

		} catch (Exception ex) {
			// Failures are printed and swallowed; the caller gets no signal that the row is
			// missing.
			ex.printStackTrace();
		}

	}
	/**
	 * Synchronized on the class so that two callers cannot read the same max(detailsID) and insert
	 * duplicate IDs; this covers only writers in this class.
	 */
	public static synchronized void 
	insertFarmerActivityDetailsUpdateTST(List<AttributeModel> itemADList,String activitySegmentValue, int activityMasterId, int isPlanned, int isDone, int assignmentid, int ActivitySegmentId, long TransId, int isActivityTransId, int activityAssignmentId, AssignmentActivityDetailsModel activationBean, int packageId) throws Exception
	{
		SQLiteDatabase db = null;
		int attDetailsID = 0;
		long insertValue = 0;
		try{

			db = dbInstance.openDatabase();

			if (db != null) {

				for(int i=0;i<itemADList.size();i++)
				{
					ContentValues values = new ContentValues();

					values.put("ActivitySegmentValue", activitySegmentValue);
					values.put("ActivitySegmentId", ActivitySegmentId);
					values.put("ActivityMasterId", activityMasterId);
					values.put("AttributeId", itemADList.get(i).getAttributeId());
					values.put("attributeValue", itemADList.get(i).getAttributeValue());
					values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("createddate", UtilDeclarations.getDateTime());
					values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("updatedDate",UtilDeclarations.getDateTime());
					values.put("pdaId",ConstantsPMC.getInstance().getDeviceID().toString());
					values.put("isPlanned", isPlanned);
					values.put("isDone", isDone);
					values.put("TransId", TransId);
					values.put("AssignmentId", assignmentid);
					values.put("isTransactionDone", isActivityTransId);
					values.put("ActivityAssignmentId", activityAssignmentId);
					values.put("ActivityAttributeId", itemADList.get(i).getActivityAttributeId());
					values.put("ActivityAssignmentId",activityAssignmentId );
					values.put("isActive", 1);
					values.put("PackageId",packageId);

					// Activation fields are written only for a new transaction, and activationBean
					// must be non-null then; concatenating with "" stores a null field as the text
					// "null".
					if(TransId==0)
					{
						values.put("StartDate", activationBean.getStartDate()+"");
						values.put("EndDate", activationBean.getEndDate()+"");
						values.put("Person1", activationBean.getPerson1()+"");
						values.put("Person2", activationBean.getPerson2()+"");
						values.put("Location1", activationBean.getLocation1()+"");
						values.put("Location2", activationBean.getLocation2()+"");
						values.put("ContactNumber", activationBean.getContactNumber()+"");
					}
					if(isActivityTransId==1)
					{
						values.put("serverUpdatedStatus", "false");
					}

					// The maximum is read again for every item, after the previous insert, so IDs
					// run consecutively, e.g. max 10 and three attributes give 11, 12 and 13.
					String query = "SELECT max(detailsID) from pmcTSTAssignmentActivityDetails";
					attDetailsID = Math.round(getRecordCount(query)) + 1;
					// The new ID is written back into the caller's list item, so the caller can
					// see which detail row each attribute became.
					itemADList.get(i).setDetailsId(attDetailsID);

					values.put("detailsID", itemADList.get(i).getDetailsId());
					// insert reports failure by returning -1 rather than throwing, so a failed row
					// is only visible in this log and the loop goes on; there is no transaction,
					// so rows inserted earlier stay if a later one throws.
					insertValue = db.insert("pmcTSTAssignmentActivityDetails",null, values);
					Log.i("insertvalues", insertValue+"");


				}

			}

		}catch (Exception e) {

			throw e;

		}finally{
			dbInstance.closeDatabase();
		}
	} 
	
	
	/**
	 * Same steps as the TST method, but the IDs come from and the rows go into
	 * pmcFBFAssignmentActivityDetails.
	 */
	public static synchronized void 
	insertFarmerActivityDetailsUpdateFBF(List<AttributeModel> itemADList,String activitySegmentValue, int activityMasterId, int isPlanned, int isDone, int assignmentid, int ActivitySegmentId, long TransId, int isActivityTransId, int activityAssignmentId, AssignmentActivityDetailsModel activationBean, int packageId) throws Exception
	{
		SQLiteDatabase db = null;
		int attDetailsID = 0;
		long insertValue = 0;
		try{

			db = dbInstance.openDatabase();

			if (db != null) {

				for(int i=0;i<itemADList.size();i++)
				{
					ContentValues values = new ContentValues();

					values.put("ActivitySegmentValue", activitySegmentValue);
					values.put("ActivitySegmentId", ActivitySegmentId);
					values.put("ActivityMasterId", activityMasterId);
					values.put("AttributeId", itemADList.get(i).getAttributeId());
					values.put("attributeValue", itemADList.get(i).getAttributeValue());
					values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("createddate", UtilDeclarations.getDateTime());
					values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("updatedDate",UtilDeclarations.getDateTime());
					values.put("pdaId",ConstantsPMC.getInstance().getDeviceID().toString());
					values.put("isPlanned", isPlanned);
					values.put("isDone", isDone);
					values.put("TransId", TransId);
					values.put("AssignmentId", assignmentid);
					values.put("isTransactionDone", isActivityTransId);
					values.put("ActivityAssignmentId", activityAssignmentId);
					values.put("ActivityAttributeId", itemADList.get(i).getActivityAttributeId());
					values.put("ActivityAssignmentId",activityAssignmentId );
					values.put("isActive", 1);
					values.put("PackageId",packageId);

					if(TransId==0)
					{
						values.put("StartDate", activationBean.getStartDate()+"");
						values.put("EndDate", activationBean.getEndDate()+"");
						values.put("Person1", activationBean.getPerson1()+"");
						values.put("Person2", activationBean.getPerson2()+"");
						values.put("Location1", activationBean.getLocation1()+"");
						values.put("Location2", activationBean.getLocation2()+"");
						values.put("ContactNumber", activationBean.getContactNumber()+"");
					}
					if(isActivityTransId==1)
					{
						values.put("serverUpdatedStatus", "false");
					}

					// Consecutive IDs per item, as in the TST method.
					String query = "SELECT max(detailsID) from pmcFBFAssignmentActivityDetails";
					attDetailsID = Math.round(getRecordCount(query)) + 1;
					itemADList.get(i).setDetailsId(attDetailsID);

					values.put("detailsID", itemADList.get(i).getDetailsId());
					insertValue = db.insert("pmcFBFAssignmentActivityDetails",null, values);
					Log.i("insertvalues", insertValue+"");


				}

			}

		}catch (Exception e) {

			throw e;

		}finally{
			dbInstance.closeDatabase();
		}
	} 



	public static synchronized void insertFarmerMultiAttributeDetails(List<FarmerMultiAttributeDetails> beanList) throws Exception
	{
		SQLiteDatabase db = null;

		long insertValue = 0;
		try{

			db = dbInstance.openDatabase();

			if (db != null) {

				for(int i=0;i<beanList.size();i++)
				{
					ContentValues values = new ContentValues();

					values.put("FarmerId", beanList.get(i).getFarmerId());
					values.put("RespondentNo", beanList.get(i).getRespondentNo());
					values.put("ColumnMappingId", beanList.get(i).getColumnMappingId());
					values.put("AttributeValue", beanList.get(i).getAttributeValue());
					values.put("AttributeTypeName", beanList.get(i).getAttributeTypeName());
					values.put("PdaId", beanList.get(i).getPdaId());
					// IsProcessed and ServerUpdatedDate start as empty strings and
					// ServerUpdatedStatus as "false" for every new row.
					values.put("IsProcessed", "");
					values.put("ServerUpdatedStatus", "false");
					values.put("ServerUpdatedDate", "");
					values.put("CreatedBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("CreatedDate", UtilDeclarations.getDateTime());
					values.put("UpdatedBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("UpdatedDate",UtilDeclarations.getDateTime());

					insertValue = db.insert("FarmerMultiAttributeDetails",null, values);
					Log.i("insertvalues", insertValue+"");

				}

			}
		}catch (Exception e) {
			// Logged here and rethrown, so the caller still sees the failure; rows inserted before
			// it remain.
			e.printStackTrace();
			PLog.e("FarmerMultiAttributeDetails", e);
			throw e;

		}finally{
			dbInstance.closeDatabase();
		}
	}
	public static synchronized void insertResignationData(ResignationDetails resignationDetailsObj, boolean isServerUpdated) throws Exception
	{
		SQLiteDatabase db = null;
		try{
			db = dbInstance.openDatabase();
			if (db != null) {
				int resignationTableId=0;
				String query="SELECT max(ID) from ResignedUsers";
				resignationTableId=getRecordCount(query);
				ContentValues values = new ContentValues();
				values.put("pdaid", resignationDetailsObj.getPdaid());
				values.put("applieddate", resignationDetailsObj.getApplieddate());
				values.put("faname", resignationDetailsObj.getFaname());
				values.put("reason", resignationDetailsObj.getReason());
				values.put("description", resignationDetailsObj.getDescription());
				values.put("lastworkingdate", resignationDetailsObj.getLastworkingdate());
				// ServerUpdatedStatus is left out when the data is already server-updated, so an
				// update keeps the value the row had.
				if(!isServerUpdated)
				{
					values.put("ServerUpdatedStatus", "false");
				}

				// A max ID of 0 is taken as an empty table, so the first resignation is inserted
				// with ID 1; after that every call overwrites the row with the highest ID instead
				// of adding a new one.
				if(resignationTableId==0)
				{

					values.put("ID", ++resignationTableId);
					// The user ID must parse as an integer; a NumberFormatException is rethrown to
					// the caller.
					values.put("createdby", Integer.parseInt(ConstantsPMC.getInstance().getUserId()));
					values.put("createddate", UtilDeclarations.getDateTime());
					db.insert("ResignedUsers",null, values);
				}
				else
				{
					values.put("ID", resignationTableId);
					values.put("updatedby", Integer.parseInt(ConstantsPMC.getInstance().getUserId()));
					values.put("updateddate", UtilDeclarations.getDateTime());
					db.update("ResignedUsers",values,"ID = "+resignationTableId, null);
				}
			}
		}catch (Exception e) {

			throw e;

		}finally{
			if(dbInstance!=null)
			{
				dbInstance.closeDatabase();
			}
		}

	}
	public static synchronized void UpdateResignationData(ResignationStatusDetails resignationDetailsObj) throws Exception
	{
		SQLiteDatabase db = null;
		try{
			db = dbInstance.openDatabase();
			if (db != null) {
				String query="SELECT max(ID) from ResignedUsers";
				getRecordCount(query);
				ContentValues values = new ContentValues();
				values.put("resignationstatus", resignationDetailsObj.getResignationstatus());
				values.put("reviweddate", resignationDetailsObj.getReviweddate());
				values.put("reviewedbyname", resignationDetailsObj.getReviewedbyname());
				// Only the status and review fields change; the row is chosen by the ID in the
				// status object.
				db.update("ResignedUsers",values,"ID = "+ resignationDetailsObj.getId(), null);
			}
		}catch (Exception e) {

			throw e;

		}finally{
			if(dbInstance!=null)
			{
				dbInstance.closeDatabase();
			}
		}

	}


	public static synchronized void insertDealerMultiAttributeDetails(List<RetailerMultiAttributeDetails> beanList ) throws Exception
	{
		SQLiteDatabase db = null;

		long insertValue = 0;
		try{

			db = dbInstance.openDatabase();

			if (db != null) {

				for(int i=0;i<beanList.size();i++)
				{
					ContentValues values = new ContentValues();

					values.put("ContactID", beanList.get(i).getContactID());
					values.put("ColumnMappingID", beanList.get(i).getColumnMappingId());
					values.put("AttributeValue", beanList.get(i).getAttributeValue());
					values.put("AttributeTypeName", beanList.get(i).getAttributeTypeName());
					values.put("pdaId", beanList.get(i).getPdaId());
					values.put("IsProcessed", "");
					// New dealer rows start with ServerUpdatedStatus "false" and empty IsProcessed
					// and ServerUpdatedDate.
					values.put("ServerUpdatedStatus", "false");
					values.put("ServerUpdatedDate", "");
					values.put("CreatedBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("CreatedDate", UtilDeclarations.getDateTime());
					values.put("UpdatedBy", ConstantsPMC.getInstance().getUserId().toString());
					values.put("UpdatedDate",UtilDeclarations.getDateTime());

					insertValue = db.insert("DealerMultiAttributeDetails",null, values);
					Log.i("insertvalues", insertValue+"");

				}

			}
		}catch (Exception e) {

			throw e;

		}finally{
			dbInstance.closeDatabase();
		}
	}

	public static void insertMadiPricesIntoDb(List<TableBean> tableBeans){

		SQLiteDatabase db = null;
		try{
			db = dbInstance.openDatabase();
			if (db != null) {
				for(int i=0;i<tableBeans.size();i++)
				{
					ContentValues values = new ContentValues();

					values.put("LineId", tableBeans.get(i).getLineId());
					values.put("State", tableBeans.get(i).getState());
					values.put("District", tableBeans.get(i).getDistrict());
					values.put("Market", tableBeans.get(i).getMarket());
					values.put("Commodity", tableBeans.get(i).getCommodity());
					values.put("Variety", tableBeans.get(i).getVariety());

					values.put("ArrivaleDate", tableBeans.get(i).getArrival_date());
					values.put("MinPrice", tableBeans.get(i).getMin_price());
					values.put("MaxPrice", tableBeans.get(i).getMax_price());
					values.put("MondalPrice", tableBeans.get(i).getModal_price());

					db.insert("PricesDisplay",
							null, values);
				}
			}
		}catch(Exception e){
			// Errors are swallowed; rows inserted before the failure stay in PricesDisplay.
			e.getMessage();
		}finally
		{
			dbInstance.closeDatabase();
		}
	}

	public static void insertResolutionDataIntoDb(String activityResolveId, String activtySegmentIdValue, String queryResolvedBy, String queryResoName, String resoRemarks, String orgId, long transId, int resolvedStatus, int isSMSRequired, int serverUpdatedStatus){

		// Getting write data base object
		SQLiteDatabase db = null;
		try {
			db = dbInstance.openDatabase();
			if (db != null) {
				String ResolveId = GetDataFromDB.getInstance().getStringValue(
						"select Max(ActivityResolveId) from FBFActivityResolveTrack");

				String pdaId = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());
				// These lookups run before the caller's values are checked, so pdaId and the
				// stored user ID must parse as integers even when ResolvedBy and ResolveName are
				// supplied; a parse failure ends in the catch below and nothing is inserted.
				int foUserId = Integer.parseInt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(pdaId))));
				String foUserName = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUserNameFoeUserDetails(Integer.parseInt(pdaId)));

				ContentValues values = new ContentValues();
				if(activityResolveId!=null && !activityResolveId.equalsIgnoreCase(""))
				{
					values.put(
							"ActivityResolveId",
							activityResolveId);
				}
				else
				{
					// With no caller ID, the next ID is the stored maximum plus one, e.g. max "7"
					// gives 8; an empty table yields null or empty and gives 1.
					if (ResolveId != null && !ResolveId.equalsIgnoreCase("")) {


						values.put(
								"ActivityResolveId",
								Integer.valueOf(
										Integer.valueOf(
												ResolveId)) + 1);

					} else {
						values.put(
								"ActivityResolveId",
								Integer.valueOf(Integer.valueOf("0")) + 1);
					}
				}

				// An empty or null segment value is stored as an empty string rather than NULL.
				if(activtySegmentIdValue!=null && !activtySegmentIdValue.equalsIgnoreCase(""))
				{
					values.put(
							"ActivityAssignmentId",
							activtySegmentIdValue);
				}
				else
				{
					values.put(
							"ActivityAssignmentId",
							"");
				}

				// When no resolver is given, the FO user found from the device's pdaId is
				// recorded.
				if(queryResolvedBy!=null && !queryResolvedBy.equalsIgnoreCase(""))
				{
					values.put(
							"ResolvedBy",
							queryResolvedBy);
				}
				else
				{	
					values.put(
							"ResolvedBy",
							foUserId);
				}

				if(queryResoName!=null && !queryResoName.equalsIgnoreCase(""))
				{
					values.put(
							"ResolveName",
							queryResoName);
				}
				else
				{

					values.put(
							"ResolveName",
							foUserName);
				}

				values.put(
						"ResolveRemarks",
						resoRemarks);

				values.put("CreatedBy",
						ConstantsPMC.getInstance().getUserId()
						.toString());

				values.put("CreatedDate", UtilDeclarations.getDateTime());
				values.put("TransId", String.valueOf(transId));
				values.put("ResolvedStatus", resolvedStatus);
				values.put("UpdatedBy", ConstantsPMC.getInstance().getUserId().toString());
				values.put("UpdatedDate",UtilDeclarations.getDateTime());
				values.put("IsSMSRequired", isSMSRequired);
				// Any value other than 1 stores the string "false".
				if(serverUpdatedStatus==1)
				{
					values.put("ServerUpdatedStatus", "");
				}
				else
				{
					values.put("ServerUpdatedStatus", "false");
				}



				db.insert("FBFActivityResolveTrack",
						null, values);
			}

		}
		catch (Exception e) {
			// Errors are swallowed here, so the caller cannot tell whether the row was written.
			e.getMessage();

		}
		finally {
			dbInstance.closeDatabase();

		}

	}

}
