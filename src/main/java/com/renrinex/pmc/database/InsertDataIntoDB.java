/*
 * Writes the app's records into the local SQLite database: form saves made on the device, records
 * downloaded during sync, and device tracking rows. Some methods build SQL text and pass it to
 * GetDataFromDB.executeRawQueryInDB. Others fill ContentValues or bind arguments and run them on a
 * handle from the shared DataBaseHandler, then close it in a finally block. New local ids are
 * mostly the table's current maximum plus one, read through getRecordCount, so most writers are
 * static synchronized and share the class lock. insertFarmersList and insertDtdv store server
 * payloads and fill the given acknowledgement object with the ids that were written.
 */
package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.model.AttendanceModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerLandDetails;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.StatusActivityModel;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.List;
import android.database.Cursor;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.FOPendingStatus;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.utils.ConstantDeclarations;
import java.util.ArrayList;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.ComplaintAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.ExpensesAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.FBFActivityResolveTrackModel;
import com.renrinex.pmc.model.FarmerCollection;
import com.renrinex.pmc.model.FarmerCropCollection;
import com.renrinex.pmc.model.GetSegmentationDetails;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.model.PJPAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.PMCAttendanceModel;
import com.renrinex.pmc.model.SurveyAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.VillageCollection;
import java.util.LinkedHashMap;
import java.util.Map;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.fotracker.model.UserRoleMapping;
import com.renrinex.pmc.utils.Encryption;
import android.widget.EditText;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMaster;
import android.content.Context;
import com.renrinex.pmc.model.Districts;
import com.renrinex.pmc.model.Mandals;
import com.renrinex.pmc.model.PictureReportingData;
import com.renrinex.pmc.model.SDTV;
import com.renrinex.pmc.model.SendAckSdtv;
import com.renrinex.pmc.model.States;
import com.renrinex.pmc.model.Villages;
import java.util.HashMap;
import android.database.DatabaseUtils;
import com.renrinex.pmc.model.FarmerMultiAttributeDetails;
import com.renrinex.pmc.model.I2VAttendanceDetails;
import com.renrinex.pmc.model.ResignationDetails;
import com.renrinex.pmc.model.RetailerMultiAttributeDetails;
import com.renrinex.pmc.model.TableBean;

/**
 * Has no instance state. Apart from the static handler below, every value comes from method
 * arguments, the database, or singletons such as ConstantsPMC, GetDataFromDB and Queries. Because
 * every synchronized method here is static, they all lock the same Class object, so only one of
 * them runs at a time.
 */
public class InsertDataIntoDB {

	/**
	 * Fetched once when the class loads and shared by every method here that opens the database
	 * directly. getRecordCount and executeInDB also open and close through it. A method can call
	 * them while it already holds its own open handle, as insertResignationData and the
	 * detail-insert loops do, so opens and closes on this handler can nest.
	 */
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

	/**
	 * Adds one FarmerCropDetails row for a farmer's crop. FarmerID, CropID, SeasonID and
	 * AcreageType are written as bare literals, and the other values are quoted text.
	 * serverupdatedstatus is stored as 'false' and IsActive as 1. No DetailsID is supplied here,
	 * unlike updateCropSelectionDetails, which writes one from getMappingId.
	 */
	public static synchronized void insertCropSelectionDetails(
			FarmerCropMapping cropnMappingDetails) throws Exception {
		try {
			// CreatedBy and UpdatedBy both take the logged-in user id parsed to an int, so a user
			// id that is not numeric throws NumberFormatException before the statement is run.
			// CreatedDate and UpdatedDate each call getDateTime separately. The hybrid id goes
			// into the productId column, and PdaID is the device id from ConstantsPMC.
			String SEASON_INSERTION_STRING = "INSERT INTO FarmerCropDetails(FarmerID ,CropID,Acreages,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,pdaid,productId,RespondentNo,dos,SeasonID,IrrigationType,AcreageType,AcreageValue,IsActive) "
					+ "VALUES("
					+ cropnMappingDetails.getFarmerId()
					+ ", "
					+ cropnMappingDetails.getCropId()
					+ ", '"
					+ cropnMappingDetails.getAcreages()
					+ "', 'false', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())

					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "','"
					+ ConstantsPMC.getInstance().getDeviceID()
					+ "','"
					+cropnMappingDetails.getHybridId()
					+"','"
					+cropnMappingDetails.getRespondentNo()+ "','"
					+ cropnMappingDetails.getDos()+
					"', "
					+cropnMappingDetails.getSeasonID()+ ", '"
					+ cropnMappingDetails.getIrrigationType()
					+ "',"+cropnMappingDetails.getAcreagetype()+",'"
					+ cropnMappingDetails.getAcreagevalue()+
					"',1)";
			// The statement is handed to GetDataFromDB to run. This method never opens the
			// database itself, so the handler field above is not used here.
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			// Rethrown unchanged. The try adds no handling of its own, so the caller sees the
			// parse or SQL exception directly.
			throw e;
		}

	}
	
	
	/**
	 * Adds one FarmerLandDetails plot row. Only FarmerID is a bare literal. Every other value,
	 * including latitude, longitude and the on-field flag, is stored as quoted text. GPSTimeStamp
	 * is written, IsActive is 1, and DetailsID is left to the table, whereas the update methods
	 * below supply it.
	 */
	public static synchronized void insertPlotDetails(
			FarmerLandDetails farmerlandDetails) throws Exception {
		try {
			// The user id is parsed twice, for CreatedBy and UpdatedBy, and the device id becomes
			// PdaID. RespondentNo and GPSTimeStamp come last, in the same order as their columns
			// in the list.
			String SEASON_INSERTION_STRING = "INSERT INTO FarmerLandDetails(FarmerID ,LandName,Acreages,Address,Latitude,Longitude,IsOnField,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,PdaID,RespondentNo,GPSTimeStamp,IsActive) "
					+ "VALUES("
					+ farmerlandDetails.getFarmerId()
					+ ", '"
					+ farmerlandDetails.getLandname()
					+ "', '"
					+ farmerlandDetails.getAcreages()
					+ "', '"
					+ farmerlandDetails.getAddress()
					+ "', '"
					+ farmerlandDetails.getLatitude()
					+ "', '"
					+ farmerlandDetails.getLongitude()
					+ "', '"
					+ farmerlandDetails.getOnField()
					+ "', 'false', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())

					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "','"
					+ ConstantsPMC.getInstance().getDeviceID() + "','"+farmerlandDetails.getRespondentNo() + "','"+farmerlandDetails.getGPSTimeStamp() + "',1)";
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			throw e;
		}

	}
	


	/**
	 * Adds a leave or attendance entry to AttendanceDetails. Its id is chosen on the device, not
	 * by the table.
	 */
	public static synchronized void insertAttendanceData(
			AttendanceModel attendancedata) throws Exception {
		try {
			// The new AttendanceID is the table's maximum plus one, and it is stored on the model
			// before the insert. With a maximum of 41 the row gets 42. The read and the insert are
			// separate database calls, and only the class lock stops two writers in this class
			// from picking the same id.
			attendancedata
					.setAttendanceID(Math
							.round(getRecordCount("SELECT max(AttendanceID) from AttendanceDetails")) + 1);
			// NoOfDays is a bare literal. The dates and leave type are quoted text. Remarks goes
			// through escapeLiteral, so a remark such as it's becomes it''s inside the literal and
			// is stored with a single quote. serverupdatedstatus starts as 'false'.
			String ATTENDANCE_INSERTION_STRING = "INSERT INTO AttendanceDetails(AttendanceID ,Fromdate ,ToDate,LeaveType,NoOfDays,Remarks,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,PdaID) "
					+ "VALUES("
					+ attendancedata.getAttendanceID()
					+ ", '"
					+ attendancedata.getFromDate()
					+ "', '"
					+ attendancedata.getToDate()
					+ "', '"
					+ attendancedata.getLeaveType()
					+ "', "
					+ attendancedata.getNoOfDays()
					+ ", '"
					+ escapeLiteral(attendancedata.getRemarks())
					+ "', 'false', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())

					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "','"
					+ ConstantsPMC.getInstance().getDeviceID()
					+ "')";
			GetDataFromDB.getInstance().executeRawQueryInDB(
					ATTENDANCE_INSERTION_STRING);

		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Rewrites a crop row under its known DetailsID, taken from getMappingId. With INSERT OR
	 * REPLACE, a row that conflicts on a unique key is deleted and this one is inserted in its
	 * place. CreatedBy and CreatedDate are therefore reset to the current user and time rather
	 * than kept from the old row.
	 */
	public static synchronized void updateCropSelectionDetails(
			FarmerCropMapping cropnMappingDetails) throws Exception {
		try {

			// Same values and order as the plain insert, with DetailsID added first. IsActive is
			// written as 1, so a replaced row is active again even if it had been flagged deleted.
			String SEASON_INSERTION_STRING = "INSERT OR REPLACE INTO FarmerCropDetails(DetailsID ,FarmerID ,CropID,Acreages,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,pdaid,productId,RespondentNo,dos,SeasonID,IrrigationType,AcreageType,AcreageValue,IsActive) "
					+ "VALUES("
					+ cropnMappingDetails.getMappingId()
					+ ", "
					+ cropnMappingDetails.getFarmerId()
					+ ", "
					+ cropnMappingDetails.getCropId()
					+ ", '"
					+ cropnMappingDetails.getAcreages()
					+ "', 'false', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "','"
					+ ConstantsPMC.getInstance().getDeviceID()
					+ "','"
					+cropnMappingDetails.getHybridId()
					+"','"
					+cropnMappingDetails.getRespondentNo()+ "','"
					+ cropnMappingDetails.getDos()+
					"', "
					+cropnMappingDetails.getSeasonID()+ ", '"
					+ cropnMappingDetails.getIrrigationType()
					+ "',"+cropnMappingDetails.getAcreagetype()+",'"
					+ cropnMappingDetails.getAcreagevalue()+
					"',1)";
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			throw e;
		}

	}
	
	/**
	 * Flags a crop row as deleted by rewriting it with IsActive 0 through INSERT OR REPLACE.
	 * AcreageType and AcreageValue are not in the column list. When an existing row is replaced,
	 * those two columns take the table's defaults instead of their old values.
	 */
	public static synchronized void updateDeletedCropSelectionDetails(
			FarmerCropMapping cropnMappingDetails) throws Exception {
		try {

			// The row stays in the table with IsActive 0, serverupdatedstatus 'false' and fresh
			// created and updated fields. Only the column set differs from
			// updateCropSelectionDetails.
			String SEASON_INSERTION_STRING = "INSERT OR REPLACE INTO FarmerCropDetails(DetailsID ,FarmerID ,CropID,Acreages,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,pdaid,productId,RespondentNo,dos,SeasonID,IrrigationType,IsActive) "
					+ "VALUES("
					+ cropnMappingDetails.getMappingId()
					+ ", "
					+ cropnMappingDetails.getFarmerId()
					+ ", "
					+ cropnMappingDetails.getCropId()
					+ ", '"
					+ cropnMappingDetails.getAcreages()
					+ "', 'false', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "', "
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ", '"
					+ UtilDeclarations.getDateTime()
					+ "','"
					+ ConstantsPMC.getInstance().getDeviceID()
					+ "','"
					+cropnMappingDetails.getHybridId()
					+"','"
					+cropnMappingDetails.getRespondentNo()+ "','"
					+ cropnMappingDetails.getDos()+
					"', "
					+cropnMappingDetails.getSeasonID()+ ", '"
					+ cropnMappingDetails.getIrrigationType()
					+ "',0)";
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			throw e;
		}

	}

	
	

	/**
	 * Rewrites a plot row by DetailsID using INSERT OR REPLACE. GPSTimeStamp is not among the
	 * columns, so replacing a row resets it to the table's default.
	 * updatePlotDetailsWithGstTimeStamp keeps it by writing it. IsActive is written as the quoted
	 * text '1'.
	 */
	public static synchronized void updatePlotDetails(
	  FarmerLandDetails farmerlandDetails) throws Exception {
	 try {

	  String SEASON_INSERTION_STRING = "INSERT OR REPLACE INTO FarmerLandDetails(DetailsID ,FarmerID ,LandName,Acreages,Address,Latitude,Longitude,IsOnField,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,PdaID,RespondentNo,IsActive) "
	    + "VALUES("
	    + farmerlandDetails.getMappingId()
	    + ", "
	    + farmerlandDetails.getFarmerId()
	    + ", '"
	    + farmerlandDetails.getLandname()
	    + "', '"
	    + farmerlandDetails.getAcreages()
	    + "', '"
	    + farmerlandDetails.getAddress()
	    + "', '"
	    + farmerlandDetails.getLatitude()
	    + "', '"
	    + farmerlandDetails.getLongitude()
	    + "', '"
	    + farmerlandDetails.getOnField()
	    + "', 'false', "
	    + Integer.parseInt(ConstantsPMC.getInstance().getUserId()
	      .toString())
	    + ", '"
	    + UtilDeclarations.getDateTime()
	    + "', "
	    + Integer.parseInt(ConstantsPMC.getInstance().getUserId()
	      .toString())
	    + ", '"
	    + UtilDeclarations.getDateTime()
	    + "','"
	    + ConstantsPMC.getInstance().getDeviceID()+ "','"
	    +farmerlandDetails.getRespondentNo()+ "','1')";
	  GetDataFromDB.getInstance().executeRawQueryInDB(
	    SEASON_INSERTION_STRING);

	 } catch (Exception e) {
	  throw e;
	 }

	}
	
	
	/**
	 * Same as updatePlotDetails, but GPSTimeStamp is written too. It is placed before RespondentNo
	 * to match the column list, so a replaced row keeps a timestamp.
	 */
	public static synchronized void updatePlotDetailsWithGstTimeStamp(
	  FarmerLandDetails farmerlandDetails) throws Exception {
	 try {

	  String SEASON_INSERTION_STRING = "INSERT OR REPLACE INTO FarmerLandDetails(DetailsID ,FarmerID ,LandName,Acreages,Address,Latitude,Longitude,IsOnField,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,PdaID,GPSTimeStamp,RespondentNo,IsActive) "
	    + "VALUES("
	    + farmerlandDetails.getMappingId()
	    + ", "
	    + farmerlandDetails.getFarmerId()
	    + ", '"
	    + farmerlandDetails.getLandname()
	    + "', '"
	    + farmerlandDetails.getAcreages()
	    + "', '"
	    + farmerlandDetails.getAddress()
	    + "', '"
	    + farmerlandDetails.getLatitude()
	    + "', '"
	    + farmerlandDetails.getLongitude()
	    + "', '"
	    + farmerlandDetails.getOnField()
	    + "', 'false', "
	    + Integer.parseInt(ConstantsPMC.getInstance().getUserId()
	      .toString())
	    + ", '"
	    + UtilDeclarations.getDateTime()
	    + "', "
	    + Integer.parseInt(ConstantsPMC.getInstance().getUserId()
	      .toString())
	    + ", '"
	    + UtilDeclarations.getDateTime()
	    + "','"
	    + ConstantsPMC.getInstance().getDeviceID()+ "','"
	    +farmerlandDetails.getGPSTimeStamp()+ "','"
	    +farmerlandDetails.getRespondentNo()+ "','1')";
	  GetDataFromDB.getInstance().executeRawQueryInDB(
	    SEASON_INSERTION_STRING);

	 } catch (Exception e) {
	  throw e;
	 }

	}

	
	
	/**
	 * insertCompanySelectionDetails
	 * This method is used for insert company
	 * @param dealerCompanyMapping
	 * @throws Exception
	 */
	public static synchronized void insertCompanySelectionDetails(
			DealerCompanyMapping dealerCompanyMapping) throws Exception {
		// MappingId is always recomputed as max(MappingId) + 1 and written back to the model, even
		// if the model already held one, so the caller can read the id that was used. A largest id
		// of 7 gives 8.
		try {
			dealerCompanyMapping
					.setMappingId(Math
							.round(getRecordCount("SELECT max(MappingId) from DealerCompanyMapping")) + 1);
			// ContactId and CompanySales are quoted, and CompanyId is a bare literal.
			// serverupdatedstatus starts as 'false' and PdaId is the device id. The user id is
			// parsed to int twice, so a non-numeric id throws before the insert.
			String SEASON_INSERTION_STRING = "INSERT INTO DealerCompanyMapping(MappingId,ContactId,CompanyId,CompanySales,ServerUpdatedStatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,PdaId) "
					+ "VALUES("
					+ dealerCompanyMapping.getMappingId()
					+ ",'"
					+ dealerCompanyMapping.getContactId()
					+ "',"
					+ dealerCompanyMapping.getCompanyId()
					+ ",'"
					+ dealerCompanyMapping.getCompanySales()
					+ "','false',"
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())
					+ ",'"
					+ UtilDeclarations.getDateTime()
					+ "',"
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())

					+ ",'"
					+ UtilDeclarations.getDateTime()
					+ "','"
					+ ConstantsPMC.getInstance().getDeviceID() + "')";
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * insertCropSelectionDetails
	 * This method is used for insert multiple crop 
	 * @param dealerCropMapping
	 * @throws Exception
	 */
	public static synchronized void insertCropSelectionDetails(
			DealerCropMapping dealerCropMapping) throws Exception {
		try {
			// A model with MappingId 0 gets max + 1, for example 8 when the largest is 7. A
			// non-zero id is kept, and INSERT OR Replace then overwrites the row that conflicts
			// with it, so the same method serves to edit an existing dealer crop mapping.
			if (dealerCropMapping.getMappingId() == 0)
				dealerCropMapping
						.setMappingId(Math
								.round(getRecordCount("SELECT max(MappingId) from DealerCropMapping")) + 1);
			// status is fixed to 1 and ServerUpdatedStatus to 'false'. Unlike the company mapping
			// above, no PdaId column is written. CropName is stored alongside CropId as quoted
			// text.
			String SEASON_INSERTION_STRING = "INSERT OR Replace INTO DealerCropMapping(MappingId,ContactId,CropId,CropName,CropSales,status,ServerUpdatedStatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate) "
					+ "VALUES("
					+ dealerCropMapping.getMappingId()
					+ ",'"
					+ dealerCropMapping.getContactId()
					+ "',"
					+ dealerCropMapping.getCropId()
					+ ",'"
					+ dealerCropMapping.getCropName()
					+ "','"
					+ dealerCropMapping.getCropSales()
					+ "',1,'false',"
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString())

					+ ",'"
					+ UtilDeclarations.getDateTime()
					+ "',"
					+ Integer.parseInt(ConstantsPMC.getInstance().getUserId()
							.toString()) + ",'" + UtilDeclarations.getDateTime()
					+ "')";
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			// The failure is logged under the tag DealerCropDetaisl before being rethrown, so it
			// appears in the log even if the caller discards the exception.
			PLog.e("DealerCropDetaisl", e);
			throw e;
		}

	}

	/**
	 * Saves one pmcAssignmentActivityDetails row per attribute for the given activity. Rows that
	 * already have a detailsID are updated and the rest are inserted. All rows share the segment,
	 * master, assignment, activity-assignment and TransId values passed in. The attribute id,
	 * value, pair id, child level and activity attribute id come from each AttributeModel.
	 */
	public static synchronized void insertFarmerActivityDetailsWithSequenceId(
			List<AttributeModel> arrList, String activitySegmentValue,
			int activityMasterId, int isPlanned, int isDone,
			int assignmentID, int sequenceId, int activitySegmentId,
			long clientIdentifier, int activityAssignmentId,
			String activityMasterCode) throws Exception {

		try {
			// One handle serves the whole list and is closed in finally. A null handle skips every
			// row without raising an error, so the caller cannot tell that nothing was written.
			SQLiteDatabase sqlitedb = dbInstance.openDatabase();
			if (sqlitedb != null) {
				ContentValues values;
				for (int i = 0; i < arrList.size(); i++) {
					long rowid = -1;
					// A new ContentValues for each row keeps one attribute's columns from carrying
					// into the next, in particular detailsID, which only rows on the update path
					// carry.
					values = new ContentValues();
					values.put("ActivitySegmentValue", activitySegmentValue);
					values.put("ActivitySegmentId", activitySegmentId);
					values.put("ActivityMasterId", activityMasterId);
					values.put("AttributeId", arrList.get(i).getAttributeId());
					values.put("attributeValue", arrList.get(i)
							.getAttributeValue());
					// serverUpdatedStatus is set to 'false' on both the insert and the update
					// path, so an edited row is flagged again just like a new one. createdBy is
					// also rewritten on update.
					values.put("serverUpdatedStatus", "false");
					values.put("createdBy", ConstantsPMC.getInstance()
							.getUserId().toString());
					values.put("createddate", UtilDeclarations.getDateTime());
					values.put("updatedBy", ConstantsPMC.getInstance()
							.getUserId().toString());
					values.put("updatedDate", UtilDeclarations.getDateTime());
					values.put("pdaId", ConstantsPMC.getInstance()
							.getDeviceID().toString());
					values.put("isPlanned", isPlanned);
					values.put("isDone", isDone);
					values.put("TransId", clientIdentifier);
					values.put("AssignmentId", assignmentID);
					values.put("ActivityAssignmentId", activityAssignmentId);
					// PairId is filled from the attribute's getSequenceId, while ChildLevelId and
					// ActivityAttributeId are copied across as they are.
					values.put("PairId", arrList.get(i).getSequenceId());
					values.put("ChildLevelId", arrList.get(i).getChildLevelId());
					values.put("ActivityAttributeId", arrList.get(i)
							.getActivityAttributeId());
					values.put("isActive", 1);
					values.put("ActivityCode", activityMasterCode);
					// A non-zero detailsId means the attribute was saved before. The row with that
					// detailsID is updated, and detailsID is put into the values too, so it keeps
					// the same id. A detailsId of 0 inserts a new row, and its detailsID is left
					// to the table.
					if (arrList.get(i).getDetailsId() != 0
							&& String.valueOf(arrList.get(i).getDetailsId()) != null) {
						values.put("detailsID", arrList.get(i).getDetailsId());
						rowid = sqlitedb.update(
								"pmcAssignmentActivityDetails", values,
								"detailsID =" + arrList.get(i).getDetailsId(),
								null);
					} else {
						rowid = sqlitedb.insert("pmcAssignmentActivityDetails",
								null, values);
					}
					// For an update the logged number is the count of rows changed. For an insert
					// it is the new row id, or -1 on failure. Neither is checked, so a failed row
					// does not stop the loop.
					Log.i("insertchildvalues", "" + rowid);

				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbInstance.closeDatabase();
		}

	}

	/**
	 * Stores or edits the metadata of one captured image in ActivityImageDetails from the
	 * ImageDetails model. With isUpdate true it edits the row with the model's ImageId. With
	 * isUpdate false it inserts a new row whose id is taken from the clock.
	 */
	public static synchronized void insertFarmerActivityDetailsImage(
			ImageDetails imageModel, boolean isUpdate) throws Exception {

		try {
			SQLiteDatabase sqlitedb = dbInstance.openDatabase();
			if (sqlitedb != null) {
				ContentValues values;
				long rowid = -1;
				values = new ContentValues();
				values.put("AssignmentId", imageModel.getAssignmentId());
				values.put("ActivityId", imageModel.getActivityId());
				values.put("PicturePath", imageModel.getPicturePath());
				values.put("Comments", imageModel.getComments());
				values.put("SubJect", imageModel.getSubject());
				// ServerStatus is reset to 'false' on insert and on update, so an edited image is
				// flagged again alongside new ones.
				values.put("ServerStatus", "false");
				values.put("PDAID", imageModel.getPdaID());
				values.put("AttributeId", imageModel.getAttributeId());
				values.put("CreatedBy", imageModel.getCreatedBy());
				values.put("CreatedDate", imageModel.getCtreatedDate());
				values.put("UpdatedBy", imageModel.getUpdatedBy());
				values.put("UpdatedDate", imageModel.getUpdatedDate());
				values.put("Remarks", imageModel.getRemarks());
				// ResField1 is written empty and pdaCreatedDate gets the current device time.
				// CreatedDate, UpdatedDate and the created and updated users come from the model
				// instead.
				values.put("ResField1", "");
				values.put("pdaCreatedDate", UtilDeclarations.getDateTime());
				values.put("ReferenceType", imageModel.getReferenceType());
				values.put("ReferenceID", imageModel.getReferenceId());
				values.put("EventTypeId", imageModel.getEventTypeId());
				values.put("ContentTypeId", imageModel.getContentTypeId());
				values.put("IdTransid", imageModel.getIdTransid());

				values.put("latitude", imageModel.getLatitude());
				values.put("longitude", imageModel.getLongitude());

				// On update, ImageId is not in the values, so the row keeps its id and every other
				// listed column is overwritten. An ImageId that matches no row updates nothing and
				// logs 0.
				if (isUpdate) {
					rowid = sqlitedb.update("ActivityImageDetails", values,
							"ImageId =" + imageModel.getImageId(), null);
				} else {
					// The new ImageId is System.currentTimeMillis(), so ids grow with capture
					// time. The model's own ImageId is not set, so after an insert the caller
					// cannot read the new id from the model.
					values.put("ImageId", System.currentTimeMillis());
					rowid = sqlitedb.insert("ActivityImageDetails", null,
							values);
				}
				// Logged at error level whatever the outcome. The returned id or row count is not
				// checked.
				Log.e("dbimage", "" + rowid);

			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbInstance.closeDatabase();
		}

	}
	
	/**
	 * Video counterpart of insertFarmerActivityDetailsImage, writing to the same
	 * ActivityImageDetails table. It adds IsCompressed and leaves out IdTransid, latitude and
	 * longitude. A new row takes the model's ImageId rather than the clock, so the caller must set
	 * that id before inserting.
	 */
	public static synchronized void insertFarmerActivityDetailsVideo(
			ImageDetails imageModel, boolean isUpdate) throws Exception {

		try {
			SQLiteDatabase sqlitedb = dbInstance.openDatabase();
			if (sqlitedb != null) {
				ContentValues values;
				long rowid = -1;
				values = new ContentValues();
				values.put("AssignmentId", imageModel.getAssignmentId());
				values.put("ActivityId", imageModel.getActivityId());
				values.put("PicturePath", imageModel.getPicturePath());
				values.put("Comments", imageModel.getComments());
				values.put("SubJect", imageModel.getSubject());
				values.put("ServerStatus", "false");
				values.put("PDAID", imageModel.getPdaID());
				values.put("AttributeId", imageModel.getAttributeId());
				values.put("CreatedBy", imageModel.getCreatedBy());
				values.put("CreatedDate", imageModel.getCtreatedDate());
				values.put("UpdatedBy", imageModel.getUpdatedBy());
				values.put("UpdatedDate", imageModel.getUpdatedDate());
				values.put("Remarks", imageModel.getRemarks());
				values.put("ResField1", "");
				values.put("pdaCreatedDate", UtilDeclarations.getDateTime());
				values.put("ReferenceType", imageModel.getReferenceType());
				values.put("ReferenceID", imageModel.getReferenceId());
				values.put("EventTypeId", imageModel.getEventTypeId());
				values.put("ContentTypeId", imageModel.getContentTypeId());
				values.put("IsCompressed", imageModel.isCompressed());
				
				

				if (isUpdate) {
					rowid = sqlitedb.update("ActivityImageDetails", values,
							"ImageId =" + imageModel.getImageId(), null);
				} else {
					// Insert path: the model's ImageId becomes the row's id, which lets the caller
					// refer to the row later through UpdateVideoServerStatus using the same value.
					values.put("ImageId", imageModel.getImageId());
					rowid = sqlitedb.insert("ActivityImageDetails", null,
							values);
				}
				Log.e("dbimage", "" + rowid);

			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbInstance.closeDatabase();
		}

	}

	/**
	 * Replaces the cached pending-status summary in pmcStatusDetails with the given list. The new
	 * rows are inserted first and the older ones deleted afterwards, so the table is never empty
	 * between the two steps.
	 */
	public static synchronized void insertStatusActivityDetails(
			List<StatusActivityModel> statusModelList) throws Exception {
		try {
			// rows up to the current maximum id are replaced by the new list
			String lastNodeid = GetDataFromDB.getInstance().getStringValue("select Max(statusid) from pmcStatusDetails");
			// Each row is a separate statement, with no transaction around them. A failure midway
			// stops the loop and rethrows. The rows already inserted then sit beside the old ones,
			// because the delete below is not reached.
			for (int i = 0; i < statusModelList.size(); i++) {
				// All twelve values are quoted text, counts and ids included. createddate uses
				// getDate rather than getDateTime. The approved count from the model goes into the
				// approvependingcount column.
				String insertQuery = "INSERT INTO pmcStatusDetails(marketname ,statename ,districtname,talukaname,activityname,fopendingcount ,approvependingcount ,villageid ,villagename,foid,foname,createddate) "
						+ "VALUES('"
						+ statusModelList.get(i).getMarketname()
						+ "','"
						+ statusModelList.get(i).getStatename()
						+ "','"
						+ statusModelList.get(i).getDistrictname()
						+ "','"
						+ statusModelList.get(i).getTalukaname()
						+ "','"
						+ statusModelList.get(i).getActivityname()
						+ "','"
						+ statusModelList.get(i).getFopendingcount()
						+ "','"
						+ statusModelList.get(i).getApprovedcount()
						+ "','"
						+ statusModelList.get(i).getVillageid()
						+ "','"
						+ statusModelList.get(i).getVillagename()
						+ "','"
						+ statusModelList.get(i).getFoid()
						+ "','"
						+ statusModelList.get(i).getFoname()
						+"','"
						+ UtilDeclarations.getDate() + "')";
				GetDataFromDB.getInstance().executeRawQueryInDB(insertQuery);
			}
			// Deletes by the maximum read before the loop. With an old maximum of 10 and three new
			// rows numbered 11 to 13, rows up to 10 are removed and rows 11 to 13 remain. This
			// relies on new rows getting statusid values above the old maximum.
			GetDataFromDB.getInstance().executeRawQueryInDB("delete from pmcStatusDetails where statusid <="+lastNodeid);
		} catch (Exception e) {
			throw e;
		}

	}

    // ---- from InsertDataIntoDB.2.java



    /**
     * Inserts the assign pending counts into local db and removes the rows that existed before
     */
    public static synchronized void insertAssignFarmerActivityPendingCountDetails(List<FOPendingStatus> pendingStatuses) throws Exception {
        try {

            // This must run before any insert, so that the cutoff covers only the rows that
            // already existed.
            String queryForMaxPendingID = "select Max(pendingid) from pmcAssignPendingCounts";
            String pendingID = GetDataFromDB.getInstance().getStringValue(queryForMaxPendingID);

            // Each insert opens and closes the database on its own, with no transaction. If one
            // fails, the rows inserted so far stay and the old rows are not deleted.
            for (int i = 0; i < pendingStatuses.size(); i++) {
                String insertQuery = "INSERT INTO pmcAssignPendingCounts(fopdaid ,farmerpendingcount ,activitypendingcount) VALUES(?,?,?)";
                // The counts are bound as strings. String.valueOf on a number gives its decimal
                // text, for example 5 becomes "5", so no quoting is needed in the SQL.
                executeInDB(insertQuery, new Object[]{
                        String.valueOf(pendingStatuses.get(i).getFOPDAID()),
                        String.valueOf(pendingStatuses.get(i).getFarmerPendingCount()),
                        String.valueOf(pendingStatuses.get(i).getActivityPendingCount())});
            }

            // Removes only rows whose pendingid is at most the maximum read before the inserts.
            // Rows written above survive as long as their pendingid is greater. Moving the max
            // query after the loop would delete the new rows too.
            String deleteQueryForAssignPending = "delete from pmcAssignPendingCounts where pendingid <=" + pendingID;
            GetDataFromDB.getInstance().executeRawQueryInDB(deleteQueryForAssignPending);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Executes the given statement with its bind arguments on the local db
     */
    private static void executeInDB(String sql, Object[] bindArgs) throws Exception {
        try {
            // Every call opens and closes the database. The close sits in finally, so a failing
            // statement still releases it.
            SQLiteDatabase database = dbInstance.openDatabase();
            database.execSQL(sql, bindArgs);
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Inserts one assign pending count record into local db
     */
    public static synchronized void insertAssignPendingDetails(int fopdaID, int activityPendingCount, int farmerPendingCount) throws Exception {
        try {
            // The ints are written as quoted literals, so they are stored in the same string form
            // as the bound values above.
            String insertQuery = "INSERT INTO pmcAssignPendingCounts(fopdaid, farmerpendingcount, activitypendingcount) values('" + fopdaID + "','" +
                    farmerPendingCount + "','" + activityPendingCount + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(insertQuery);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * This method returns the Record Count/Get count for the particular  query
     *
     * @param query string
     * @return count
     */
    public static int getRecordCount(String query) throws Exception {
        Cursor cursor = null;
        int count = 0;
        try {
            // A handle is opened just for this read. rawQuery with no selection arguments runs the
            // query text as given, so the caller must build a complete SELECT.
            cursor = dbInstance.openDatabase().rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        // Across all rows, count ends up holding the value from the last row. A
                        // row whose value cannot be read keeps the previous count, and an empty
                        // result returns 0.
                        count = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());
                    } catch (Exception e) {
                        // unreadable value: keep the previous count
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database on every path, including when rawQuery
            // throws. Callers that use this for max-plus-one ids can therefore call it inside
            // their own loops without leaving a cursor open.
            dbInstance.closeDatabase();

        }
        return count;
    }

    /**
     * Method to insert UserDetails into pmcUserDetails table
     *
     * @param model   user details
     * @param version value stored in the mobile column
     */
    public static synchronized void insertUserDetails(GetUserDetailsModel model, String version) throws Exception {
        try {
            // lineId is fixed to 1 and pdauser to '1' in the SQL, so only 15 values are bound.
            // Their order must match the remaining columns exactly.
            String sql = "INSERT INTO pmcUserDetails(lineId, userId, userName, password, firstName, mobile,pdauser ,pdaID,active,createdBy,createdDate,updatedBy,updatedDate,city,roleid,address3,NotificationStatus) values" +
                    "(1,?,?,?,?,?,'1',?,?,?,?,?,?,?,?,?,?)";
            // The first bound value is the user id exactly as the model returns it, while most
            // others pass through String.valueOf. createdBy and updatedBy reuse the same id, and
            // the version string goes into the mobile column.
            executeInDB(sql, new Object[]{
                    model.getUserid(),
                    String.valueOf(model.getUsername()),
                    String.valueOf(model.getPassword()),
                    String.valueOf(model.getFirstName()),
                    String.valueOf(version),
                    String.valueOf(model.getDeviceid()),
                    String.valueOf(model.getActive()),
                    model.getUserid(),
                    String.valueOf(UtilDeclarations.getDateTime()),
                    model.getUserid(),
                    String.valueOf(UtilDeclarations.getDateTime()),
                    String.valueOf(model.getTerritoryID()),
                    String.valueOf(model.getUserType()),
                    String.valueOf(model.getGeoDisplayName()),
                    String.valueOf(model.getNotificationStatus())});
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Method to Update UserDetails into pmcUserDetails table
     *
     * @param model   user details
     * @param version value stored in the mobile column
     */
    public static synchronized void UpdateUserDetails(GetUserDetailsModel model, String version) throws Exception {
        try {
            // The values are built before the database is opened. A bad user id or user type fails
            // here without touching the database, as the comment below notes.
            ContentValues values = new ContentValues();
            // A non-numeric user id or user type throws here, before the database is opened, and
            // reaches the caller through the rethrow.
            values.put("userId", Integer.valueOf(model.getUserid()));
            values.put("userName", model.getUsername());
            values.put("password", model.getPassword());
            values.put("firstName", model.getFirstName());
            values.put("mobile", version);
            values.put("pdauser", 1);// 1-true,0-false;
            values.put("pdaID", model.getDeviceid());
            values.put("active", model.getActive());
            values.put("createdBy", Integer.valueOf(model.getUserid()));
            values.put("updatedBy", Integer.valueOf(model.getUserid()));
            values.put("updatedDate", UtilDeclarations.getDateTime());
            values.put("city", model.getTerritoryID());
            values.put("roleid", Integer.valueOf(model.getUserType()));
            values.put("address3", model.getGeoDisplayName());
            // database is declared outside the inner try so the catch block can log the failure
            // through the same handle.
            SQLiteDatabase database = null;
            try {
                database = dbInstance.openDatabase();
                if (database != null) {
                    // The update is matched on pdaID. When no row matches, the same values are
                    // inserted. On that path createdDate, lineId and NotificationStatus are not in
                    // the values, so they take the table's defaults.
                    long status = database.update("pmcUserDetails", values, "pdaID = ?", new String[]{String.valueOf(model.getDeviceid())});
                    Log.d("Log", "insertuserDetails: " + status);
                    if (status == 0) {
                        database.insert("pmcUserDetails", null, values);
                    }
                }
            } catch (Exception e) {
                // Failures in the open, update or insert are logged, first to the sync error log
                // through the same handle and then through PLog. They are not rethrown, so the
                // method returns normally. If the open itself failed, database is null, execSQL
                // throws, and only the PLog calls run.
                try {
                    database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("UserId", model.getDeviceid() + "", "pmcFarmerActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"));
                } catch (Exception e1) {
                    PLog.e("Insertion Error : ", e);
                }
                PLog.e("Insertion Error : ", e);
            } finally {
                // Closes the handle on success and on the logged failure alike. The outer catch
                // only sees exceptions thrown while the values were built.
                dbInstance.closeDatabase();
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Method to insert Retailer details into sqlite db
     *
     * @param retailerModelList retailers to insert
     * @param ackList           acknowledgement list that receives the inserted contact ids
     * @return the given acknowledgement list
     */
    public static synchronized SendAckList insertRetailerList(List<PmcRetailersModel> retailerModelList, SendAckList ackList) throws Exception {
        try {
            // buffer collects the contactIds written in this call. setPmcRetailers below puts it
            // into the ack in place of whatever retailer list the ack held before.
            List<String> buffer = new ArrayList<String>();
            // The list is walked from last to first. Where two entries conflict on a unique
            // column, the "insert or replace" keeps the one earlier in the list, because it is
            // written last.
            int i = retailerModelList.size() - 1;
            while (i >= 0) {
                PmcRetailersModel retailerModel = retailerModelList.get(i);
                String insertQuery =
                        "Insert or replace into pmcRetailers(contactId,contactName,stateId,districtId,mandalId,villageId,mobileNumber,retailerShopName,marketName,contactCode,pType,longitude,latitude,pdaid,retailerCode,serverUpdatedStatus,createdBy,createdDate,updatedBy,updatedDate"
                                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'true',?,?,?,?)";
                // 19 values for 19 placeholders: the 15 before the fixed 'true' and the four
                // created and updated fields after it. serverUpdatedStatus is stored as 'true' for
                // every retailer written here, while rows created on the device elsewhere in this
                // class start as 'false'.
                Object[] bindArgs = new Object[]{
                        String.valueOf(retailerModel.getContactId()),
                        String.valueOf(retailerModel.getContactName()),
                        String.valueOf(retailerModel.getStateId()),
                        String.valueOf(retailerModel.getDistrictId()),
                        String.valueOf(retailerModel.getMandalId()),
                        String.valueOf(retailerModel.getVillageId()),
                        String.valueOf(retailerModel.getMobileNumber()),
                        String.valueOf(retailerModel.getRetailerShopName()),
                        String.valueOf(retailerModel.getMarketName()),
                        String.valueOf(retailerModel.getContactCode()),
                        String.valueOf(retailerModel.getpType()),
                        String.valueOf(retailerModel.getLongitude()),
                        String.valueOf(retailerModel.getLatitude()),
                        ConstantsPMC.getInstance().getDeviceID().toString(),
                        String.valueOf(retailerModel.getRetailercode()),
                        ConstantsPMC.getInstance().getUserId().toString(),
                        String.valueOf(UtilDeclarations.getDateTime()),
                        ConstantsPMC.getInstance().getUserId().toString(),
                        String.valueOf(UtilDeclarations.getDateTime())};
                try {
                    executeInDB(insertQuery, bindArgs);
                    // A contactId is added only after its row is written, so failed rows are never
                    // acknowledged. The buffer holds the ids in reverse list order.
                    buffer.add(retailerModel.getContactId());
                } catch (Exception e) {
                    try {
                        // The failure goes to the sync error log with the contactId and the
                        // statement text, and then to PLog. The loop then moves on to the next
                        // retailer, so one bad row does not stop the batch.
                        GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance()
                                .insertIntoSyncErrorLog("contactId", retailerModel.getContactId() + "",
                                        "pmcRetailers", e, insertQuery, "Retailer Sync"));
                    } catch (Exception e1) {
                        PLog.e("Insertion Error : ", e);
                    }
                    PLog.e("Insertion Error : ", e);
                }
                i--;
            }
            // The retailer ack list is set even when the input is empty or every row failed; in
            // that case it is an empty list.
            ackList.getAckList().setPmcRetailers(buffer);
            return ackList;
        } catch (Exception e) {
            throw e;
        }
    }

    // ---- from InsertDataIntoDB.3.java


	// Writes the synced farmer, visit, assignment, village, crop, attendance and resolve-track records
	// into the local database and collects the ids to acknowledge in objStatus.
	public static synchronized SendAckList insertFarmersList (GetSegmentationDetails objFarmer,SendAckList objStatus) throws Exception {
		try {
			// sqlString holds the statement most recently built. The farmer, last-visit, village
			// and crop sections pass it to the sync error log together with the record that
			// failed.
			String sqlString = "";
			// Records are grouped by assignment id, or by TransId for PJP and complaint records.
			// Each group is then deleted and rewritten as a unit. LinkedHashMap keeps the groups
			// in first-seen order: records with ids 7, 9, 7 become {7: [first, third], 9:
			// [second]}.
			LinkedHashMap<Integer, List<AssignmentActivityDetailsModel>> mapAssignmentActivityDetails = new LinkedHashMap<>();
			LinkedHashMap<Integer, List<ExpensesAssignmentActivityDetailsModel>> mapExpensesAssignmentActivityDetails = new LinkedHashMap<>();
			LinkedHashMap<Long, List<PJPAssignmentActivityDetailsModel>> mapPJPAssignmentActivityDetails = new LinkedHashMap<>();
			LinkedHashMap<Integer, List<SurveyAssignmentActivityDetailsModel>> mapSurveyAssignmenActivitytDetails = new LinkedHashMap<>();
			LinkedHashMap<Long, List<ComplaintAssignmentActivityDetailsModel>> mapComplaintAssignmentActivityDetails = new LinkedHashMap<>();
			// A null payload skips every section, and objStatus comes back unchanged. Each section
			// also checks its own list for null and for being empty.
			if (objFarmer != null) {
				//Insert Farmers and send ack request
				if (objFarmer.getFarmerCollection() != null && objFarmer.getFarmerCollection().size() > 0) {
					// The list is walked from last to first. Because the insert is "or replace" on
					// farmerId, a farmerId that appears twice ends up holding the earlier entry in
					// the list, because that entry is written last.
					for (int i = objFarmer.getFarmerCollection().size()-1; i >= 0; i--) {
						FarmerCollection farmer = objFarmer.getFarmerCollection().get(i);
						// This is reassigned before each record, so the catch block below always
						// logs the statement of the record that failed.
						sqlString = "Insert or replace into pmcFarmerDetails(farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,latitude," +
								"longitude,emailAddress,education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName," +
								"mandalName,villageName,respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,serverUpdatedStatus,createdBy," +
								"createdDate,updatedBy,updatedDate,villageid,pdaId, isVisited,retailerId,totalLandHolding, Address,Field2,ismba) values ("
								+ "?,?,?,?,?,?,?,?,?,?,"
								+ "?,?,?,?,?,?,?,?,?,?,"
								+ "?,?,?,?,?,?,?,?,?,?,"
								+ "?,?,?,?,?,?,?,?,?,?"
								+ ")";
						// Bound in the same order as the 40 columns above. String.valueOf turns a
						// null field into the text "null", not SQL NULL. serverUpdatedStatus is
						// stored empty and isVisited as "false". The created and updated fields
						// take the current user and time, not values from the server.
						Object[] farmerArgs = new Object[] {
								farmer.getFarmerId(),
								String.valueOf(farmer.getFarmerName()),
								String.valueOf(farmer.getSurName()),
								String.valueOf(farmer.getFatherName()),
								String.valueOf(farmer.getMobile()),
								String.valueOf(farmer.getLandline()),
								String.valueOf(farmer.getCONumber()),
								String.valueOf(farmer.getPincode()),
								String.valueOf(farmer.getLandMark()),
								String.valueOf(farmer.getLatitude()),
								String.valueOf(farmer.getLongitude()),
								String.valueOf(farmer.getEmailAddress()),
								String.valueOf(farmer.getEducation()),
								String.valueOf(farmer.getAnnualHouseholdIncome()),
								String.valueOf(farmer.getNoofFamilyMembers()),
								String.valueOf(farmer.getRespondentNo()),
								String.valueOf(farmer.getStateName()),
								String.valueOf(farmer.getDistrictName()),
								String.valueOf(farmer.getMandalName()),
								String.valueOf(farmer.getVillageName()),
								String.valueOf(farmer.getRespondentName()),
								String.valueOf(farmer.getGender()),
								String.valueOf(farmer.getSegment()),
								String.valueOf(farmer.getAcreagesOwned()),
								String.valueOf(farmer.getLeasedIn()),
								String.valueOf(farmer.getLeasedOut()),
								String.valueOf(farmer.getCultivated()),
								"",
								ConstantsPMC.getInstance().getUserId().toString(),
								String.valueOf(UtilDeclarations.getDateTime()),
								ConstantsPMC.getInstance().getUserId().toString(),
								String.valueOf(UtilDeclarations.getDateTime()),
								String.valueOf(farmer.getVillageID()),
								String.valueOf(ConstantsPMC.getInstance().getDeviceID()),
								"false",
								String.valueOf(farmer.getRetailerId()),
								String.valueOf(farmer.getTotalLandHolding()),
								String.valueOf(farmer.getAddress()),
								String.valueOf(farmer.getFieldtwo()),
								String.valueOf(farmer.getIsMBA())
						};
						try {
							// executeInsert rethrows any failure, so a farmer whose insert fails
							// is never added to the ack list.
							executeInsert(sqlString, farmerArgs);
							objStatus.getAckList().getPmcFarmerDetails().add(Integer.toString(farmer.getFarmerId()));

							// A farmer with isMBA equal to 1 is also acknowledged under the MBA
							// assignment ids, in addition to the farmer ack.
							if(farmer.getIsMBA() == 1){
								objStatus.getAckList().getMBAAssignmentids().add(Integer.toString(farmer.getFarmerId()));
							}

						} catch (Exception e) {
							try {
								// Writes the failure to the sync error log, keyed by village id.
								// If that logging also fails, the original exception is still
								// logged through PLog.
								GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().insertIntoSyncErrorLog("VillageId", farmer.getVillageID(), "pmcFarmerDetails", e, sqlString, "pmcFarmerDetails"));
							} catch (Exception e2) {
								PLog.e("Insertion Error : ", e);
							}
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert Last Visit Details into pmcLastVisitDetails
				if (objFarmer.getLastVisitActivityAttributes() != null) {
					// Like the farmer list, this list is walked from last to first, so the ack ids
					// are added in reverse order of the payload.
					if ( objFarmer.getLastVisitActivityAttributes().size() > 0) {
						try {
							// Plain insert, with no replace, so a repeated visit becomes another
							// row. The whole loop shares one try block: an exception outside the
							// per-record try stops the rest of the list.
							for (int i = objFarmer.getLastVisitActivityAttributes().size()-1; i >= 0; i--) {
								// Each element is cast to LastVisitModel. An element of another
								// type throws ClassCastException outside the per-record try. That
								// is caught by the section's outer handler and ends the section.
								LastVisitModel log = (LastVisitModel) objFarmer.getLastVisitActivityAttributes().get(i);
								sqlString = ""+

										"Insert into pmcLastVisitDetails " +
										"(lastVisitDate,ActivitySegmentvalue,activityName,visitDescription," +
										"createdBy,createdDate,updatedBy,updatedDate,person1,person2," +
										"location1,location2,ActivitySegmentId,AttributeId,AttributeName," +
										"AttributeValue,previousActivityAssignmentId,ActivityAssignmentId,FOName) values( "
										+ "?,?,?,?,?,?,?,?,?,?,"
										+ "?,?,?,?,?,?,?,?,?"
										+ ")";
								// location2 is bound from getLocation2.
								Object[] lastVisitArgs = new Object[] {
										String.valueOf(log.getLastVisitDate()),

										String.valueOf(log.getActivitySegmentValue()),
										String.valueOf(log.getActivityName()),
										String.valueOf(log.getVisitDescription()),

										ConstantsPMC.getInstance().getUserId().toString(),
										String.valueOf(UtilDeclarations.getDateTime()),
										ConstantsPMC.getInstance().getUserId().toString(),
										String.valueOf(UtilDeclarations.getDateTime()),

										String.valueOf(log.getPerson1()),
										String.valueOf(log.getPerson2()),
										String.valueOf(log.getLocation1()),
										String.valueOf(log.getLocation2()),

										String.valueOf(log.getActivitySegmentId()),
										String.valueOf(log.getAttributeId()),
										String.valueOf(log.getAttributeName()),
										String.valueOf(log.getAttributeValue()),
										String.valueOf(log.getPreviousActivityAssignmentId()),
										String.valueOf(log.getActivityAssignmentId()),
										String.valueOf(log.getFOName())
								};
								try {
									executeInsert(sqlString, lastVisitArgs);
									// Last-visit rows are acknowledged by ActivitySegmentValue,
									// not by a row id.
									objStatus.getAckList().getPmcFarmerLastVisitDetails().add(log.getActivitySegmentValue());
								} catch (Exception e) {
									try {
										GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+log.getActivitySegmentValue(), "pmcLastVisitDetails", e, sqlString, "pmcLastVisitDetails"));
									} catch (Exception e2) {
										PLog.e("Insertion Error : ", e);
									}
									PLog.e("Insertion Error : ", e);
								}
							}
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert Farmers Activity Details
				if (objFarmer.getFarmerActivityCollection() != null) {
					if(objFarmer.getFarmerActivityCollection().size() > 0){
						try {
							// Grouping keeps the server's order inside each group. The write loop
							// below then walks each group backwards.
							for (int i = 0; i < objFarmer.getFarmerActivityCollection().size(); i++) {
								// Builds the groups. The first record for an ActivityAssignmentId
								// creates its list, and later records with that id are appended,
								// so each list keeps the server's order.
								if(mapAssignmentActivityDetails.get(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId()) == null){
									mapAssignmentActivityDetails.put(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId(),new ArrayList<>());
									mapAssignmentActivityDetails.get(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getFarmerActivityCollection().get(i));
								}else{
									mapAssignmentActivityDetails.get(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getFarmerActivityCollection().get(i));
								}
							}
							// Groups are handled in first-seen order. Within a group, records are
							// written from last to first.
							for (Map.Entry<Integer,List<AssignmentActivityDetailsModel>> entry : mapAssignmentActivityDetails.entrySet()) {
								int key = entry.getKey();
								List<AssignmentActivityDetailsModel> value = entry.getValue();
								// If the assignment is already marked done locally, the whole
								// group is skipped: nothing is deleted, written or acknowledged
								// for it.
								if (!GetDataFromDB.getInstance().isAssignmentTransactionDoneDetail(Queries.getInstance().getAssignmentStatus(key))) {
									try {
										// Clears the local rows for this assignment before
										// rewriting them. Records with status 3 are not written
										// back, so their rows are gone after this step.
										GetDataFromDB.getInstance().executeRawQueryForExpiry("Delete from pmcAssignmentActivityDetails where ActivityAssignmentId ="+entry.getKey());
										// Walked backwards. Because the write below is an upsert
										// keyed on ActivityAttributeId, a repeated attribute id in
										// one group ends up holding the earlier record, which is
										// written last.
										for (int j = value.size() - 1; j >= 0; j--) {
											AssignmentActivityDetailsModel activityDetails = (AssignmentActivityDetailsModel) value.get(j);
											// Status 3 is acknowledged without being stored.
											if (activityDetails.getIsTransactionDone() == 3) {
												objStatus.getAckList().getPmcAssignmentActivityDetails().add(Integer.toString(activityDetails.getActivityAttributeId()));

											} else {

												// Every column is copied from the server record as
												// sent, including createdBy, pdaId and
												// serverUpdatedStatus. The farmer rows above instead
												// take the current user, device and time.
												ContentValues contentValues = new ContentValues();
												contentValues.put("ActivitySegmentId",activityDetails.getActivitySegmentId());
												contentValues.put("ActivityMasterId",activityDetails.getActivityMasterId());
												contentValues.put("attributeValue",activityDetails.getAttributeValue());
												contentValues.put("isDone", activityDetails.getIsDone());
												contentValues.put("createdBy",activityDetails.getCreatedBy());
												contentValues.put("createddate",activityDetails.getCreateddate());
												contentValues.put("updatedBy",activityDetails.getUpdatedBy());
												contentValues.put("updatedDate",activityDetails.getUpdatedDate());
												contentValues.put("serverUpdatedStatus", activityDetails.getServerUpdatedStatus());
												contentValues.put("isPlanned", activityDetails.getIsPlanned());
												contentValues.put("pdaId", activityDetails.getPdaId());
												contentValues.put("notdoneRemark", activityDetails.getNotdoneRemark());
												contentValues.put("ActivitySegmentValue", activityDetails.getActivitySegmentValue());
												contentValues.put("ActivityAssignmentId",activityDetails.getActivityAssignmentId());
												contentValues.put("ActivityAttributeId",activityDetails.getActivityAttributeId());
												contentValues.put("ActivitySegmentName",activityDetails.getActivitySegmentName());
												contentValues.put("TransId",activityDetails.getTransId());
												contentValues.put("PairId",activityDetails.getPairId());
												contentValues.put("isTransactionDone",activityDetails.getIsTransactionDone());
												contentValues.put("ActivityExecutionSegmentId",activityDetails.getActivityExecutionSegmentId());
												contentValues.put("ActivityExecutionSegmentValue",activityDetails.getActivityExecutionSegmentValue());
												contentValues.put("ExecutionDate",activityDetails.getExecutionDate());
												contentValues.put("AttributeId", activityDetails.getAttributeId());
												contentValues.put("AssignmentId", activityDetails.getAssignmentId());
												contentValues.put("StartDate", activityDetails.getStartDate());
												contentValues.put("EndDate", activityDetails.getEndDate());
												contentValues.put("Person1", activityDetails.getPerson1());
												contentValues.put("Person2", activityDetails.getPerson2());
												contentValues.put("Location1", activityDetails.getLocation1());
												contentValues.put("Location2", activityDetails.getLocation2());
												contentValues.put("ContactNumber", activityDetails.getContactNumber());
												contentValues.put("PackageId", activityDetails.getPackageId());
												contentValues.put("isActive", activityDetails.getIsActive());
												contentValues.put("PackageName", activityDetails.getPackageName());
												contentValues.put("latitude", activityDetails.getLatitude());
												contentValues.put("longitude", activityDetails.getLongitude());
												contentValues.put("isExpensesSubmited", activityDetails.getIsExpensesSubmited());

												// Declared outside the try so that the catch and
												// finally blocks can reach it. It stays null if
												// openDatabase throws.
												SQLiteDatabase database = null;
												try {
													database = dbInstance.openDatabase();
													if(database != null){
														// Acts as an upsert keyed on ActivityAttributeId. A
														// row with this attribute id that survived the
														// delete above is updated. Otherwise the update
														// changes 0 rows and the record is inserted.
														long updatedRows = database.update("pmcAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+activityDetails.getActivityAttributeId(), null);
														Log.d("Log", "insertFarmersList: "+updatedRows);
														if (updatedRows == 0) {
															database.insert("pmcAssignmentActivityDetails", null, contentValues);
														}
													}
													// This runs whether or not database was null.
													objStatus.getAckList().getPmcAssignmentActivityDetails().add(Integer.toString(activityDetails.getActivityAttributeId()));
												} catch (Exception e) {
													try {
														database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+activityDetails.getActivitySegmentValue(), "pmcFarmerActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"));
													} catch (Exception e2) {
														PLog.e("Insertion Error : ", e);
													}
													PLog.e("Insertion Error : ", e);
												}finally {
													// Runs on both success and failure, so every open in
													// this iteration is matched by a close.
													dbInstance.closeDatabase();
												}
											}
										}
									}  catch (Exception e) {
										// A failure in the delete or in the loop for one
										// assignment is logged here, and the next assignment is
										// still processed.
										PLog.e("Assignments", e.toString());
									}
								}
							}
							// The map is emptied once every group has been written.
							mapAssignmentActivityDetails.clear();
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert Farmers Expenses Assignment Activity Details
				if (objFarmer.getExpensesFarmerActivityCollection() != null) {
					if(objFarmer.getExpensesFarmerActivityCollection().size() > 0){
						try {
							// Groups the expense records by ActivityAssignmentId into their own
							// map, in the same first-seen order as the assignment records.
							for (int i = 0; i < objFarmer.getExpensesFarmerActivityCollection().size(); i++) {
								if(mapExpensesAssignmentActivityDetails.get(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId()) == null){
									mapExpensesAssignmentActivityDetails.put(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId(),new ArrayList<>());
									mapExpensesAssignmentActivityDetails.get(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getExpensesFarmerActivityCollection().get(i));
								}else{
									mapExpensesAssignmentActivityDetails.get(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getExpensesFarmerActivityCollection().get(i));
								}
							}
							// Each group is checked against the expense table itself through
							// isExpenseAssignmentTransactionDone, not through GetDataFromDB as in
							// the assignment section.
							for (Map.Entry<Integer,List<ExpensesAssignmentActivityDetailsModel>> entry : mapExpensesAssignmentActivityDetails.entrySet()) {
								int key = entry.getKey();
								List<ExpensesAssignmentActivityDetailsModel> value = entry.getValue();
								// Same skip rule as the assignment section: a group already marked
								// done locally is left untouched and is not acknowledged.
								if (!isExpenseAssignmentTransactionDone(key)) {
									try {
										// The delete targets pmcExpenseAssignmentActivityDetails by
										// ActivityAssignmentId, the table the rows for this
										// section are written to.
										GetDataFromDB.getInstance().executeRawQueryForExpiry("Delete from pmcExpenseAssignmentActivityDetails where ActivityAssignmentId ="+entry.getKey());
										for (int j = value.size() - 1; j >= 0; j--) {
											ExpensesAssignmentActivityDetailsModel farmerCollection = (ExpensesAssignmentActivityDetailsModel) value.get(j);
											// Status 3 is acknowledged under the expense ack list
											// without being stored.
											if (farmerCollection.getIsTransactionDone() == 3) {
												objStatus.getAckList().getPmcExpenseAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));

											} else {

												ContentValues contentValues = new ContentValues();
												contentValues.put("ActivitySegmentId",farmerCollection.getActivitySegmentId());
												contentValues.put("ActivityMasterId",farmerCollection.getActivityMasterId());
												contentValues.put("attributeValue",farmerCollection.getAttributeValue());
												contentValues.put("isDone", farmerCollection.getIsDone());
												contentValues.put("createdBy",farmerCollection.getCreatedBy());
												contentValues.put("createddate",farmerCollection.getCreateddate());
												contentValues.put("updatedBy",farmerCollection.getUpdatedBy());
												contentValues.put("updatedDate",farmerCollection.getUpdatedDate());
												contentValues.put("serverUpdatedStatus", farmerCollection.getServerUpdatedStatus());
												contentValues.put("isPlanned", farmerCollection.getIsPlanned());
												contentValues.put("pdaId", farmerCollection.getPdaId());
												contentValues.put("notdoneRemark", farmerCollection.getNotdoneRemark());
												contentValues.put("ActivitySegmentValue", farmerCollection.getActivitySegmentValue());
												contentValues.put("ActivityAssignmentId",farmerCollection.getActivityAssignmentId());
												contentValues.put("ActivityAttributeId",farmerCollection.getActivityAttributeId());
												contentValues.put("ActivitySegmentName",farmerCollection.getActivitySegmentName());
												contentValues.put("TransId",farmerCollection.getTransId());
												contentValues.put("PairId",farmerCollection.getPairId());
												contentValues.put("isTransactionDone",farmerCollection.getIsTransactionDone());
												contentValues.put("ActivityExecutionSegmentId",farmerCollection.getActivityExecutionSegmentId());
												contentValues.put("ActivityExecutionSegmentValue",farmerCollection.getActivityExecutionSegmentValue());
												contentValues.put("ExecutionDate",farmerCollection.getExecutionDate());
												contentValues.put("AttributeId", farmerCollection.getAttributeId());
												contentValues.put("AssignmentId", farmerCollection.getAssignmentId());
												contentValues.put("StartDate", farmerCollection.getStartDate());
												contentValues.put("EndDate", farmerCollection.getEndDate());
												contentValues.put("Person1", farmerCollection.getPerson1());
												contentValues.put("Person2", farmerCollection.getPerson2());
												contentValues.put("Location1", farmerCollection.getLocation1());
												contentValues.put("Location2", farmerCollection.getLocation2());
												contentValues.put("ContactNumber", farmerCollection.getContactNumber());
												contentValues.put("PackageId", farmerCollection.getPackageId());
												contentValues.put("isActive", farmerCollection.getIsActive());
												contentValues.put("PackageName", farmerCollection.getPackageName());
												contentValues.put("latitude", farmerCollection.getLatitude());
												contentValues.put("longitude", farmerCollection.getLongitude());
												// These extra columns go only to the expense table:
												// activity code, parent assignment and trans ids,
												// and approval fields.
												contentValues.put("ActivityCode", farmerCollection.getActivityCode());
												contentValues.put("ParentActivityAssignmentID", farmerCollection.getParentActivityAssignmentID());
												contentValues.put("ParentActivityTransID", farmerCollection.getParentActivityTransID());
												contentValues.put("isExpensesSubmited", farmerCollection.getIsExpensesSubmited());
												contentValues.put("ApprovalStatus", farmerCollection.getApprovalStatus());
												contentValues.put("ApprovedBy", farmerCollection.getApprovedBy());
												contentValues.put("isApproved", farmerCollection.getIsApproved());
												SQLiteDatabase database = null;
												try {
													database = dbInstance.openDatabase();
													if(database != null){
														// Upsert keyed on ActivityAttributeId: update first,
														// and insert only when no row changed.
														long updatedRows = database.update("pmcExpenseAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+farmerCollection.getActivityAttributeId(), null);
														Log.d("Log", "insertFarmersList: "+updatedRows);
														if (updatedRows == 0) {
															database.insert("pmcExpenseAssignmentActivityDetails", null, contentValues);
														}
													}
													// The ack is added after the write even when
													// database was null, as in the assignment section,
													// so a null handle still acknowledges the record.
													objStatus.getAckList().getPmcExpenseAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));
												} catch (Exception e) {
													try {
														database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcExpenseAssignmentActivityDetails", e, "jkddh", "pmcExpenseAssignmentActivityDetails"));
													} catch (Exception e2) {
														PLog.e("Insertion Error : ", e);
													}
													PLog.e("Insertion Error : ", e);
												}finally {
													dbInstance.closeDatabase();
												}
											}
										}
									}  catch (Exception e) {
										PLog.e("Assignments", e.toString());
									}
								}
							}
							mapAssignmentActivityDetails.clear();
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert New PJP Assignment Activity Details
				if (objFarmer.getPJPAssignmentActivityDetailsCollection() != null) {
					if(objFarmer.getPJPAssignmentActivityDetailsCollection().size() > 0){
						try {
							// PJP records are grouped by TransId into their own map. A TransId
							// shared by several records makes them one group that is deleted and
							// rewritten together.
							for (int i = 0; i < objFarmer.getPJPAssignmentActivityDetailsCollection().size(); i++) {
								// Grouped by TransId (a long), not by assignment id.
								if(mapPJPAssignmentActivityDetails.get(objFarmer.getPJPAssignmentActivityDetailsCollection().get(i).getTransId()) == null){
									mapPJPAssignmentActivityDetails.put(objFarmer.getPJPAssignmentActivityDetailsCollection().get(i).getTransId(),new ArrayList<>());
									mapPJPAssignmentActivityDetails.get(objFarmer.getPJPAssignmentActivityDetailsCollection().get(i).getTransId()).add(objFarmer.getPJPAssignmentActivityDetailsCollection().get(i));
								}else{
									mapPJPAssignmentActivityDetails.get(objFarmer.getPJPAssignmentActivityDetailsCollection().get(i).getTransId()).add(objFarmer.getPJPAssignmentActivityDetailsCollection().get(i));
								}
							}
							for (Map.Entry<Long,List<PJPAssignmentActivityDetailsModel>> entry : mapPJPAssignmentActivityDetails.entrySet()) {
								long key = entry.getKey();
								List<PJPAssignmentActivityDetailsModel> value = entry.getValue();

								try {
									// There is no done check here. Every TransId group is always
									// deleted and rewritten.
									GetDataFromDB.getInstance().executeRawQueryForExpiry("Delete from pmcPJPAssignmentActivityDetails where TransId ="+entry.getKey());
									// Written from last to first, like the other groups. Every
									// record that is not status 3 is inserted fresh.
									for (int j = value.size() - 1; j >= 0; j--) {
										PJPAssignmentActivityDetailsModel farmerCollection = (PJPAssignmentActivityDetailsModel) value.get(j);
										// Status 3 is acknowledged by TransId and is not stored.
										if (farmerCollection.getIsTransactionDone() == 3) {
											objStatus.getAckList().getPJPTransIdDetails().add(farmerCollection.getTransId()+"");
										} else {

											ContentValues contentValues = new ContentValues();
											contentValues.put("ActivitySegmentId",farmerCollection.getActivitySegmentId());
											contentValues.put("ActivityMasterId",farmerCollection.getActivityMasterId());
											contentValues.put("attributeValue",farmerCollection.getAttributeValue());
											contentValues.put("isDone", farmerCollection.getIsDone());
											contentValues.put("createdBy",farmerCollection.getCreatedBy());
											contentValues.put("createddate",farmerCollection.getCreateddate());
											contentValues.put("updatedBy",farmerCollection.getUpdatedBy());
											contentValues.put("updatedDate",farmerCollection.getUpdatedDate());
											contentValues.put("serverUpdatedStatus", farmerCollection.getServerUpdatedStatus());
											contentValues.put("isPlanned", farmerCollection.getIsPlanned());
											contentValues.put("pdaId", farmerCollection.getPdaId());
											contentValues.put("notdoneRemark", farmerCollection.getNotdoneRemark());
											contentValues.put("ActivitySegmentValue", farmerCollection.getActivitySegmentValue());
											contentValues.put("ActivityAssignmentId",farmerCollection.getActivityAssignmentId());
											contentValues.put("ActivityAttributeId",farmerCollection.getActivityAttributeId());
											contentValues.put("ActivitySegmentName",farmerCollection.getActivitySegmentName());
											contentValues.put("TransId",farmerCollection.getTransId());
											contentValues.put("PairId",farmerCollection.getPairId());
											contentValues.put("isTransactionDone",farmerCollection.getIsTransactionDone());
											contentValues.put("ActivityExecutionSegmentId",farmerCollection.getActivityExecutionSegmentId());
											contentValues.put("ActivityExecutionSegmentValue",farmerCollection.getActivityExecutionSegmentValue());
											contentValues.put("ExecutionDate",farmerCollection.getExecutionDate());
											contentValues.put("AttributeId", farmerCollection.getAttributeId());
											contentValues.put("AssignmentId", farmerCollection.getAssignmentId());
											contentValues.put("StartDate", farmerCollection.getStartDate());
											contentValues.put("EndDate", farmerCollection.getEndDate());
											contentValues.put("Person1", farmerCollection.getPerson1());
											contentValues.put("Person2", farmerCollection.getPerson2());
											contentValues.put("Location1", farmerCollection.getLocation1());
											contentValues.put("Location2", farmerCollection.getLocation2());
											contentValues.put("ContactNumber", farmerCollection.getContactNumber());
											contentValues.put("PackageId", farmerCollection.getPackageId());
											contentValues.put("isActive", farmerCollection.getIsActive());
											contentValues.put("PackageName", farmerCollection.getPackageName());
											contentValues.put("latitude", farmerCollection.getLatitude());
											contentValues.put("longitude", farmerCollection.getLongitude());
											contentValues.put("ActivityCode", farmerCollection.getActivityCode());
											contentValues.put("isExpensesSubmited", farmerCollection.getIsExpensesSubmited());
											SQLiteDatabase database = null;
											try {
												database = dbInstance.openDatabase();
												if(database != null){
													// Plain insert with no update first, because the
													// rows for this TransId were just removed.
													database.insert("pmcPJPAssignmentActivityDetails", null, contentValues);
												}
												// PJP records are acknowledged by TransId. A group
												// of several records adds the same TransId once per
												// record.
												objStatus.getAckList().getPJPTransIdDetails().add(farmerCollection.getTransId()+"");
											} catch (Exception e) {
												try {
													database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcExpenseAssignmentActivityDetails", e, "jkddh", "pmcExpenseAssignmentActivityDetails"));
												} catch (Exception e2) {
													PLog.e("Insertion Error : ", e);
												}
												PLog.e("Insertion Error : ", e);
											}finally {
												dbInstance.closeDatabase();
											}
										}
									}
								}  catch (Exception e) {
									PLog.e("Assignments", e.toString());
								}

							}
							mapAssignmentActivityDetails.clear();
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}

				//Insert Survey Assignment Activity Details
				if (objFarmer.getSurveyAssignmentActivityCollection() != null) {
					if(objFarmer.getSurveyAssignmentActivityCollection().size() > 0){
						try {
							// Survey records are grouped by ActivityAssignmentId into their own
							// map, in first-seen order.
							for (int i = 0; i < objFarmer.getSurveyAssignmentActivityCollection().size(); i++) {
								if(mapSurveyAssignmenActivitytDetails.get(objFarmer.getSurveyAssignmentActivityCollection().get(i).getActivityAssignmentId()) == null){
									mapSurveyAssignmenActivitytDetails.put(objFarmer.getSurveyAssignmentActivityCollection().get(i).getActivityAssignmentId(),new ArrayList<>());
									mapSurveyAssignmenActivitytDetails.get(objFarmer.getSurveyAssignmentActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getSurveyAssignmentActivityCollection().get(i));
								}else{
									mapSurveyAssignmenActivitytDetails.get(objFarmer.getSurveyAssignmentActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getSurveyAssignmentActivityCollection().get(i));
								}
							}
							for (Map.Entry<Integer,List<SurveyAssignmentActivityDetailsModel>> entry : mapSurveyAssignmenActivitytDetails.entrySet()) {
								int key = entry.getKey();
								List<SurveyAssignmentActivityDetailsModel> value = entry.getValue();
								// The done check for surveys uses its own status query,
								// getSurveyAssignmentStatus.
								if (!GetDataFromDB.getInstance().isAssignmentTransactionDoneDetail(Queries.getInstance().getSurveyAssignmentStatus(key))) {
									try {
										// Clears this assignment's survey rows before rewriting
										// them. Status 3 records are not written back.
										GetDataFromDB.getInstance().executeRawQueryForExpiry("Delete from pmcSurveyAssignmentActivityDetails where ActivityAssignmentId ="+entry.getKey());
										// Walked from last to first. The update-then-insert below
										// keys on ActivityAttributeId, so a repeated id in one
										// group keeps the earlier record.
										for (int j = value.size() - 1; j >= 0; j--) {
											SurveyAssignmentActivityDetailsModel farmerCollection = (SurveyAssignmentActivityDetailsModel) value.get(j);
											if (farmerCollection.getIsTransactionDone() == 3) {
												objStatus.getAckList().getPmcSurveyAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));

											} else {

												ContentValues contentValues = new ContentValues();
												contentValues.put("ActivitySegmentId",farmerCollection.getActivitySegmentId());
												contentValues.put("ActivityMasterId",farmerCollection.getActivityMasterId());
												contentValues.put("attributeValue",farmerCollection.getAttributeValue());
												contentValues.put("isDone", farmerCollection.getIsDone());
												contentValues.put("createdBy",farmerCollection.getCreatedBy());
												contentValues.put("createddate",farmerCollection.getCreateddate());
												contentValues.put("updatedBy",farmerCollection.getUpdatedBy());
												contentValues.put("updatedDate",farmerCollection.getUpdatedDate());
												contentValues.put("serverUpdatedStatus", farmerCollection.getServerUpdatedStatus());
												contentValues.put("isPlanned", farmerCollection.getIsPlanned());
												contentValues.put("pdaId", farmerCollection.getPdaId());
												contentValues.put("notdoneRemark", farmerCollection.getNotdoneRemark());
												contentValues.put("ActivitySegmentValue", farmerCollection.getActivitySegmentValue());
												contentValues.put("ActivityAssignmentId",farmerCollection.getActivityAssignmentId());
												contentValues.put("ActivityAttributeId",farmerCollection.getActivityAttributeId());
												contentValues.put("ActivitySegmentName",farmerCollection.getActivitySegmentName());
												contentValues.put("TransId",farmerCollection.getTransId());
												contentValues.put("PairId",farmerCollection.getPairId());
												contentValues.put("isTransactionDone",farmerCollection.getIsTransactionDone());
												contentValues.put("ActivityExecutionSegmentId",farmerCollection.getActivityExecutionSegmentId());
												contentValues.put("ActivityExecutionSegmentValue",farmerCollection.getActivityExecutionSegmentValue());
												contentValues.put("ExecutionDate",farmerCollection.getExecutionDate());
												contentValues.put("AttributeId", farmerCollection.getAttributeId());
												contentValues.put("AssignmentId", farmerCollection.getAssignmentId());
												contentValues.put("StartDate", farmerCollection.getStartDate());
												contentValues.put("EndDate", farmerCollection.getEndDate());
												contentValues.put("Person1", farmerCollection.getPerson1());
												contentValues.put("Person2", farmerCollection.getPerson2());
												contentValues.put("Location1", farmerCollection.getLocation1());
												contentValues.put("Location2", farmerCollection.getLocation2());
												contentValues.put("ContactNumber", farmerCollection.getContactNumber());
												contentValues.put("PackageId", farmerCollection.getPackageId());
												contentValues.put("isActive", farmerCollection.getIsActive());
												contentValues.put("PackageName", farmerCollection.getPackageName());
												contentValues.put("latitude", farmerCollection.getLatitude());
												contentValues.put("longitude", farmerCollection.getLongitude());

												SQLiteDatabase database = null;
												try {
													database = dbInstance.openDatabase();
													if(database != null){
														// Upsert keyed on ActivityAttributeId in the survey
														// table.
														long updatedRows = database.update("pmcSurveyAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+farmerCollection.getActivityAttributeId(), null);
														Log.d("Log", "insertFarmersList: "+updatedRows);
														if (updatedRows == 0) {
															database.insert("pmcSurveyAssignmentActivityDetails", null, contentValues);
														}
													}
													objStatus.getAckList().getPmcSurveyAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));
												} catch (Exception e) {
													try {
														database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcSurveyActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"));
													} catch (Exception e2) {
														PLog.e("Insertion Error : ", e);
													}
													PLog.e("Insertion Error : ", e);
												}finally {
													dbInstance.closeDatabase();
												}
											}
										}
									}  catch (Exception e) {
										PLog.e("Assignments", e.toString());
									}
								}
							}
							// The survey map is emptied once every group has been written.
							mapSurveyAssignmenActivitytDetails.clear();
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert Complaint Assignment Activity Details
				if (objFarmer.getComplaintAssignmentActivityCollection() != null) {
					if(objFarmer.getComplaintAssignmentActivityCollection().size() > 0){
						try {
							// Complaint records are grouped by TransId into their own map, just as
							// the PJP records are.
							for (int i = 0; i < objFarmer.getComplaintAssignmentActivityCollection().size(); i++) {
								// Grouped by TransId, like the PJP records.
								if(mapComplaintAssignmentActivityDetails.get(objFarmer.getComplaintAssignmentActivityCollection().get(i).getTransId()) == null){
									mapComplaintAssignmentActivityDetails.put(objFarmer.getComplaintAssignmentActivityCollection().get(i).getTransId(),new ArrayList<>());
									mapComplaintAssignmentActivityDetails.get(objFarmer.getComplaintAssignmentActivityCollection().get(i).getTransId()).add(objFarmer.getComplaintAssignmentActivityCollection().get(i));
								}else{
									mapComplaintAssignmentActivityDetails.get(objFarmer.getComplaintAssignmentActivityCollection().get(i).getTransId()).add(objFarmer.getComplaintAssignmentActivityCollection().get(i));
								}
							}
							for (Map.Entry<Long,List<ComplaintAssignmentActivityDetailsModel>> entry : mapComplaintAssignmentActivityDetails.entrySet()) {
								long key = entry.getKey();
								List<ComplaintAssignmentActivityDetailsModel> value = entry.getValue();

								try {
									// There is no done check here. Every TransId group is always
									// deleted first.
									GetDataFromDB.getInstance().executeRawQueryForExpiry("Delete from pmcFBFAssignmentActivityDetails where TransId ="+entry.getKey());
									// Walked from last to first. Each stored record is upserted by
									// ActivityAttributeId in pmcFBFAssignmentActivityDetails.
									for (int j = value.size() - 1; j >= 0; j--) {
										ComplaintAssignmentActivityDetailsModel farmerCollection = (ComplaintAssignmentActivityDetailsModel) value.get(j);
										// Complaint records use status 4, not 3, for "acknowledge
										// without storing".
										if (farmerCollection.getIsTransactionDone() == 4) {
											objStatus.getAckList().getFBFAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));

										} else {

											ContentValues contentValues = new ContentValues();
											contentValues.put("ActivitySegmentId",farmerCollection.getActivitySegmentId());
											contentValues.put("ActivityMasterId",farmerCollection.getActivityMasterId());
											contentValues.put("attributeValue",farmerCollection.getAttributeValue());
											contentValues.put("isDone", farmerCollection.getIsDone());
											contentValues.put("createdBy",farmerCollection.getCreatedBy());
											contentValues.put("createddate",farmerCollection.getCreateddate());
											contentValues.put("updatedBy",farmerCollection.getUpdatedBy());
											contentValues.put("updatedDate",farmerCollection.getUpdatedDate());
											contentValues.put("serverUpdatedStatus", farmerCollection.getServerUpdatedStatus());
											contentValues.put("isPlanned", farmerCollection.getIsPlanned());
											contentValues.put("pdaId", farmerCollection.getPdaId());
											contentValues.put("notdoneRemark", farmerCollection.getNotdoneRemark());
											contentValues.put("ActivitySegmentValue", farmerCollection.getActivitySegmentValue());
											contentValues.put("ActivityAssignmentId",farmerCollection.getActivityAssignmentId());
											contentValues.put("ActivityAttributeId",farmerCollection.getActivityAttributeId());
											contentValues.put("ActivitySegmentName",farmerCollection.getActivitySegmentName());
											contentValues.put("TransId",farmerCollection.getTransId());
											contentValues.put("PairId",farmerCollection.getPairId());
											contentValues.put("isTransactionDone",farmerCollection.getIsTransactionDone());
											contentValues.put("ActivityExecutionSegmentId",farmerCollection.getActivityExecutionSegmentId());
											contentValues.put("ActivityExecutionSegmentValue",farmerCollection.getActivityExecutionSegmentValue());
											contentValues.put("ExecutionDate",farmerCollection.getExecutionDate());
											contentValues.put("AttributeId", farmerCollection.getAttributeId());
											contentValues.put("AssignmentId", farmerCollection.getAssignmentId());
											contentValues.put("StartDate", farmerCollection.getStartDate());
											contentValues.put("EndDate", farmerCollection.getEndDate());
											contentValues.put("Person1", farmerCollection.getPerson1());
											contentValues.put("Person2", farmerCollection.getPerson2());
											contentValues.put("Location1", farmerCollection.getLocation1());
											contentValues.put("Location2", farmerCollection.getLocation2());
											contentValues.put("ContactNumber", farmerCollection.getContactNumber());
											contentValues.put("PackageId", farmerCollection.getPackageId());
											contentValues.put("isActive", farmerCollection.getIsActive());
											contentValues.put("PackageName", farmerCollection.getPackageName());
											contentValues.put("latitude", farmerCollection.getLatitude());
											contentValues.put("longitude", farmerCollection.getLongitude());

											SQLiteDatabase database = null;
											try {
												database = dbInstance.openDatabase();
												if(database != null){
													// Upsert keyed on ActivityAttributeId in
													// pmcFBFAssignmentActivityDetails.
													long updatedRows = database.update("pmcFBFAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+farmerCollection.getActivityAttributeId(), null);
													Log.d("Log", "pmcFBFAssignmentActivityDetails: "+updatedRows);
													if (updatedRows == 0) {
														database.insert("pmcFBFAssignmentActivityDetails", null, contentValues);
													}
												}
												objStatus.getAckList().getFBFAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));
											} catch (Exception e) {
												try {
													database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcFarmerActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"));
												} catch (Exception e2) {
													PLog.e("Insertion Error : ", e);
												}
												PLog.e("Insertion Error : ", e);
											}finally {
												dbInstance.closeDatabase();
											}
										}
									}
								}  catch (Exception e) {
									PLog.e("Assignments", e.toString());
								}
							}
							// Empties the complaint map once every group has been handled, so the
							// map holds nothing after this section.
							mapComplaintAssignmentActivityDetails.clear();
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert New Villages
				if (objFarmer.getVillageCollection() != null) {
					if (objFarmer.getVillageCollection().size() > 0) {
						try {
							// Walked from last to first with "or replace", so when a villageId
							// repeats, the earlier entry in the list is the one kept.
							for (int i = objFarmer.getVillageCollection().size() - 1; i >= 0; i--) {
								// Each element is cast to VillageCollection. A wrong type throws
								// outside the per-record try and ends the village section through
								// its outer handler.
								VillageCollection objVillage = (VillageCollection) objFarmer.getVillageCollection().get(i);
								sqlString = ""+"Insert or replace into pmcVillages " +
										"(villageId," +
										"villageName," +
										"mandalId," +
										"createdBy," +
										"createdDate," +
										"updatedBy," +
										"updatedDate," +
										"mandalName," +
										"districtName," +
										"ismba) values( "
										+ "?,?,?,?,?,?,?,?,?,?"
										+ ")";
								// villageId and ismba are bound as their own values. The other
								// fields are bound as text, and a null field becomes the text
								// "null".
								Object[] villageArgs = new Object[] {
										objVillage.getVillageId(),
										String.valueOf(objVillage.getVillageName()),
										String.valueOf(objVillage.getMandalId()),
										ConstantsPMC.getInstance().getUserId().toString(),
										String.valueOf(UtilDeclarations.getDateTime()),
										ConstantsPMC.getInstance().getUserId().toString(),
										String.valueOf(UtilDeclarations.getDateTime()),

										String.valueOf(objVillage.getMandalName()),
										String.valueOf(objVillage.getDistrictName()),
										objVillage.getIsMBA()
								};
								try {
									executeInsert(sqlString, villageArgs);
									// Villages are acknowledged by villageId.
									objStatus.getAckList().getPmcVillages().add(Integer.toString(objVillage.getVillageId()));

								} catch (Exception e) {
									try {
										GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().insertIntoSyncErrorLog(
												"villageId", "" + objVillage.getVillageId(),
												"pmcVillages", e, sqlString, "pmcVillages"));
									} catch (Exception e2) {
										PLog.e("Insertion Error : ", e);
									}
									PLog.e("Insertion Error : ", e);
								}
							}
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
				//Insert Farmer Crop Details
				if(objFarmer.getFarmerCropCollection()!=null){
					if (objFarmer.getFarmerCropCollection().size() > 0) {
						try {
							// Walked from last to first. Each record gets a fresh mapping id, so
							// the last record in the payload receives the lowest new id.
							for (int i = objFarmer.getFarmerCropCollection().size() - 1; i >= 0; i--) {
								FarmerCropCollection objCrop = (FarmerCropCollection) objFarmer.getFarmerCropCollection().get(i);
								// The id is read from the table just before each insert, so each
								// row sees the row inserted before it. With a current max of 41,
								// this row gets 42 and the next one gets 43. This relies on the
								// crop rows being inserted one at a time in this loop.
								objCrop.setMappingID((Math.round(getRecordCount("SELECT max(mappingId) from pmcFarmerCropMapping"))+1));
								// Plain insert, so every crop record adds a new mapping row
								// instead of replacing an old one.
								sqlString = "INSERT INTO pmcFarmerCropMapping(mappingId ,farmerId ,cropId ,acreages ,serverUpdatedStatus ,createdBy ,createddate ,updatedBy ,updatedDate,pdaId,dos)" +
										" VALUES(?,?,?,?,?,?,?,?,?,?,?)";
								// createdBy and updatedBy are parsed as ints here, so a user id
								// that is not numeric throws. That exception is caught by the
								// outer handler, and the remaining crop records are skipped.
								Object[] cropArgs = new Object[] {
										objCrop.getMappingID(),
										objCrop.getFarmerId(),
										objCrop.getCropId(),
										objCrop.getAcreages(),
										"false",
										Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()),
										String.valueOf(UtilDeclarations.getDateTime()),
										Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()),
										String.valueOf(UtilDeclarations.getDateTime()),
										String.valueOf(ConstantsPMC.getInstance().getDeviceID()),
										String.valueOf(objCrop.getDos())
								};
								try {
									executeInsert(sqlString, cropArgs);
									// The ack carries the local mapping id assigned above, not an
									// id sent by the server.
									objStatus.getAckList().getPmcFarmerCropMapping().add(Integer.toString(objCrop.getMappingID()));
								} catch (Exception e) {
									try {
										GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().insertIntoSyncErrorLog("MappingId",""+objCrop.getMappingID(), "pmcFarmerCropMapping", e, sqlString, "pmcFarmerCropMapping"));
									} catch (Exception e2) {
										PLog.e("Insertion Error : ", e);
									}
									PLog.e("Insertion Error : ", e);
								}
							}
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}

				//Insert or update attendance details
				if(objFarmer.getPmcAttendanceModels() != null) {
					if (objFarmer.getPmcAttendanceModels().size() > 0) {
						// Each attendance record has its own try block, so one failure does not
						// stop the rest.
						for (PMCAttendanceModel pmcAttendanceModel : objFarmer.getPmcAttendanceModels()) {
							try {
								// Every attendance column comes from the server record, PdaId
								// included, rather than from the current device.
								ContentValues attendanceContentValues=new ContentValues();
								attendanceContentValues.put("TransId", pmcAttendanceModel.getTransId());
								attendanceContentValues.put("FoUserId", pmcAttendanceModel.getFoUserId());
								attendanceContentValues.put("SVUserId", pmcAttendanceModel.getSVUserId());
								attendanceContentValues.put("IsSelfAttendance", pmcAttendanceModel.getIsSelfAttendance());
								attendanceContentValues.put("OnLeave", pmcAttendanceModel.getOnLeave());
								attendanceContentValues.put("AttendanceDate", pmcAttendanceModel.getAttendanceDate());
								attendanceContentValues.put("FoTravel", pmcAttendanceModel.getFoTravel());
								attendanceContentValues.put("FoNightHalt", pmcAttendanceModel.getFoNightHalt());
								attendanceContentValues.put("SVApprovedTravel", pmcAttendanceModel.getSVApprovedTravel());
								attendanceContentValues.put("SVApprovedNightHalt", pmcAttendanceModel.getSVApprovedNightHalt());
								attendanceContentValues.put("SVApprovedDate", pmcAttendanceModel.getSVApprovedDate());
								attendanceContentValues.put("IsApproved", pmcAttendanceModel.getIsApproved());
								attendanceContentValues.put("Latitude", pmcAttendanceModel.getLatitude());
								attendanceContentValues.put("Longitude", pmcAttendanceModel.getLongitude());
								attendanceContentValues.put("Comments", pmcAttendanceModel.getComments());
								attendanceContentValues.put("PdaId", pmcAttendanceModel.getPdaId());
								attendanceContentValues.put("IsProcessed", pmcAttendanceModel.getIsProcessed());
								SQLiteDatabase database = null;
								try {
									database = dbInstance.openDatabase();
									if (database != null) {
										// Keyed on TransId, passed as a bound argument. If no row
										// matches, the update returns 0 and the record is
										// inserted.
										long updatedRows = database.update("PMCAttendanceDetails", attendanceContentValues, "TransId = ?", new String[] { String.valueOf(pmcAttendanceModel.getTransId()) });
										Log.d("Log", "insertFarmersList: " + updatedRows);
										if (updatedRows == 0) {
											database.insert("PMCAttendanceDetails", null, attendanceContentValues);
										}
									}
									// Attendance is acknowledged by TransId.
									objStatus.getAckList().getPmcAttendanceDetails().add(pmcAttendanceModel.getTransId());
								} catch (Exception e) {
									try {
										database.execSQL(Queries.getInstance().insertIntoSyncErrorLog("TransId", "" + pmcAttendanceModel.getTransId(), "PMCAttendanceDetails", e, "jkddh", "pmcFarmerActivityDetails"));
									} catch (Exception e2) {
										PLog.e("Insertion Error : ", e);
									}
									PLog.e("Insertion Error : ", e);
								} finally {
									// The database is closed here whether the write succeeded or
									// failed.
									dbInstance.closeDatabase();
								}
							} catch (Exception e) {
								PLog.e("Assignments", e.toString());
							}
						}
					}
				}

				//Insert FBFResolveTrackActDetails
				if (objFarmer.getFBFActivityTrack() != null) {
					if (objFarmer.getFBFActivityTrack().size() > 0) {
						try {
							// Holds the finished rows so that inserting waits until every track
							// record has been read and converted.
							List<ContentValues> listContentValues = new ArrayList<>();
							// Every ContentValues is built first, and all inserts happen
							// afterwards. An exception while building therefore reaches the outer
							// catch before any track row is inserted. The deletes already run for
							// earlier records stay in effect.
							for (int i = objFarmer.getFBFActivityTrack().size() - 1; i >= 0; i--) {
								FBFActivityResolveTrackModel FBFActivityResolveTrack = (FBFActivityResolveTrackModel) objFarmer.getFBFActivityTrack().get(i);
								// Removes the stored track rows for this TransId, so the rows
								// added below take their place. Long.parseLong throws on a TransId
								// that is null, empty or not numeric, which ends this whole
								// section.
								GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFBFResolveTrackActDetails(Long.parseLong(FBFActivityResolveTrack.getTransId())));
								ContentValues contentValues = new ContentValues();

								// An ActivityResolveId of 0 is left out, so the table's default
								// applies to that column.
								if (FBFActivityResolveTrack.getActivityResolveId() != 0) {
									contentValues.put("ActivityResolveId", FBFActivityResolveTrack.getActivityResolveId());
								}
								// Each text field is stored as given when it is non-empty. A null
								// or empty value is stored as "".
								if(FBFActivityResolveTrack.getActivityAssignmentId() != null && !FBFActivityResolveTrack.getActivityAssignmentId().equalsIgnoreCase("")){
									contentValues.put("ActivityAssignmentId", FBFActivityResolveTrack.getActivityAssignmentId());
								} else {
									contentValues.put("ActivityAssignmentId", "");
								}
								if(FBFActivityResolveTrack.getResolvedBy() != null && !FBFActivityResolveTrack.getResolvedBy().equalsIgnoreCase("")){
									// ResolvedBy is stored as an int when present. A value that is
									// not numeric throws and ends the section.
									contentValues.put("ResolvedBy", Integer.parseInt(FBFActivityResolveTrack.getResolvedBy().toString()));
								} else {
									contentValues.put("ResolvedBy", "");
								}
								if(FBFActivityResolveTrack.getTransId() != null && !FBFActivityResolveTrack.getTransId().equalsIgnoreCase("")){
									contentValues.put("TransId", FBFActivityResolveTrack.getTransId());
								} else {
									contentValues.put("TransId", "");
								}
								if(FBFActivityResolveTrack.getResolveName() != null && !FBFActivityResolveTrack.getResolveName().equalsIgnoreCase("")){
									contentValues.put("ResolveName", FBFActivityResolveTrack.getResolveName().toString());
								} else {
									contentValues.put("ResolveName", "");
								}
								if(FBFActivityResolveTrack.getResolveRemarks() != null && !FBFActivityResolveTrack.getResolveRemarks().equalsIgnoreCase("")){
									contentValues.put("ResolveRemarks", FBFActivityResolveTrack.getResolveRemarks().toString());
								} else {
									contentValues.put("ResolveRemarks", "");
								}
								if(FBFActivityResolveTrack.getResolvedStatus() != null && !FBFActivityResolveTrack.getResolvedStatus().equalsIgnoreCase("")){
									// ResolvedStatus is parsed the same way. Blank is stored as
									// "", and a value that is not numeric throws.
									contentValues.put("ResolvedStatus", Integer.parseInt(FBFActivityResolveTrack.getResolvedStatus().toString()));
								} else {
									contentValues.put("ResolvedStatus", "");
								}
								String serverresolvedStatus = FBFActivityResolveTrack.getResolvedStatus();
								// serverUpdatedStatus is "true" only when ResolvedStatus parses to
								// 1. Every other value, including a blank one, stores "".
								if (serverresolvedStatus != null && !FBFActivityResolveTrack.getResolvedStatus().equalsIgnoreCase("")) {
									if (Integer.parseInt(FBFActivityResolveTrack.getResolvedStatus()) == 1){
										contentValues.put("serverUpdatedStatus", "true");
									} else {
										contentValues.put("serverUpdatedStatus", "");
									}
								} else {
									contentValues.put("serverUpdatedStatus", "");
								}

								// The created and updated fields take the current user and time,
								// not values from the server.
								contentValues.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
								contentValues.put("CreatedDate", UtilDeclarations.getDateTime());
								contentValues.put("UpdatedBy", ConstantsPMC.getInstance().getUserId().toString());
								contentValues.put("UpdatedDate", UtilDeclarations.getDateTime());
								// IsSMSRequired is copied from the server value unchanged.
								contentValues.put("IsSMSRequired", FBFActivityResolveTrack.getIsSMSRequired());
								listContentValues.add(contentValues);
							}

							if(listContentValues.size() == 0){
								return objStatus;
							}
							try {
								// Inserts run in the order the list was built, which is the
								// reverse of the server's order. No track row is added to the ack
								// list.
								SQLiteDatabase database = dbInstance.openDatabase();
								for(int i=0;i<listContentValues.size();i++){
									if (database != null) {
										// A null handle skips each insert without raising, and the
										// loop still runs through the list. insert reports failure
										// by returning -1, and that value is not read.
										database.insert("FBFActivityResolveTrack", null, listContentValues.get(i));
									}
								}
							} catch (Exception e) {
								// Only logged. Because insert returns -1 instead of throwing on a
								// constraint failure, most failed rows never reach this catch.
								PLog.e("Insertion Error : ", e);
							} finally {
								dbInstance.closeDatabase();
							}
						} catch (Exception e) {
							PLog.e("Insertion Error : ", e);
						}
					}
				}
			}
			// Returns the same objStatus that was passed in, now holding the ids acknowledged by
			// each section that ran.
			return objStatus;
		} catch (Throwable thrown) {
			// Any Throwable, including an Error, leaves through rethrow$. Errors and
			// RuntimeExceptions are thrown as they are, and checked exceptions are wrapped in a
			// RuntimeException.
			throw rethrow$(thrown);
		}
	}

	/**
	 * Opens the database, runs one bound statement and always closes the database, even when the
	 * statement throws. The exception still reaches the caller, which logs it and leaves the
	 * record out of the ack list.
	 */
	private static void executeInsert(String sql, Object[] bindArgs) throws Exception {
		try {
			SQLiteDatabase database = dbInstance.openDatabase();
			// The arguments are bound to the "?" placeholders in order, so bindArgs must have
			// exactly one entry per placeholder in sql.
			database.execSQL(sql, bindArgs);
		} finally {
			dbInstance.closeDatabase();
		}
	}

    // ---- from InsertDataIntoDB.4.java


    public synchronized static void insertFarmerRecordSave(FarmerDetails farmerDetails) throws Exception {
        // Saves a farmer edited on the device into pmcFarmerDetails, using INSERT OR REPLACE on
        // the given farmerId. The farmer name, mobile and landline pass through Encryption.encrypt
        // before storing, and every other field is stored as given. serverUpdatedStatus is 'false'
        // here, while the synced rows in insertFarmersList store it empty.
        try {
            // farmerId and villageId are bare literals, and all other values are quoted. The
            // column list has 39 names and the values follow them one for one, ending with
            // isVisited, pdaId, villageId, visitDescription, ismba and totalLandHolding.
            String queryString = "Insert or replace into pmcFarmerDetails (farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,latitude,longitude,emailAddress,education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName,mandalName,villageName,respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,retailerId,serverUpdatedStatus,createdBy,createdDate,updatedBy,updatedDate,isVisited,pdaId,villageId,visitDescription,ismba,totalLandHolding) values ("
                    + farmerDetails.getFarmerId()
                    + ",'"
                    + Encryption.encrypt(farmerDetails.getFarmerName())
                    + "','"
                    + farmerDetails.getSurName()
                    + "','"
                    + farmerDetails.getFatherName()
                    + "','"
                    + Encryption.encrypt(farmerDetails.getMobile())
                    + "','"
                    + Encryption.encrypt(farmerDetails.getLandline())
                    + "','"
                    + farmerDetails.getCoNumber()
                    + "','"
                    + farmerDetails.getPinCode()
                    + "','"
                    + farmerDetails.getLandMark()
                    + "','"
                    + farmerDetails.getLatitude()
                    + "','"
                    + farmerDetails.getLongitude()
                    + "','"
                    + farmerDetails.getEmailAddress()
                    + "','"
                    + farmerDetails.getEducation()
                    + "','"
                    + farmerDetails.getAnnualHouseholdIncome()
                    + "','"
                    + farmerDetails.getNoofFamilyMembers()
                    + "','"
                    + farmerDetails.getRespondentNo()
                    + "','"
                    + farmerDetails.getStateName()
                    + "','"
                    + farmerDetails.getDistrictName()
                    + "','"
                    + farmerDetails.getMandalName()
                    + "','"
                    + farmerDetails.getVillageName()
                    + "','"
                    + farmerDetails.getRespondentName()
                    + "','"
                    + farmerDetails.getGender()
                    + "','"
                    + farmerDetails.getSegment()
                    + "','"
                    + farmerDetails.getAcreagesOwned()
                    + "','"
                    + farmerDetails.getLeasedIn()
                    + "','"
                    + farmerDetails.getLeasedOut()
                    + "','"
                    + farmerDetails.getCultivated()
                    + "','"
                    + farmerDetails.getRetailerId()
                    + "','false','"
                    + ConstantsPMC.getInstance().getUserId().toString()
                    + "', '"
                    + UtilDeclarations.getDateTime()
                    + "', '"
                    + ConstantsPMC.getInstance().getUserId().toString()
                    + "', '"
                    + UtilDeclarations.getDateTime()
                    + "', '" + farmerDetails.getIsVisited() + "','" + ConstantsPMC.getInstance().getDeviceID() + "',"
                    + farmerDetails.getVillageID() + ",'" + farmerDetails.getVisitDescription() + "','"
                    + farmerDetails.getIsMBA() + "','" + farmerDetails.getTotalLandHolding() + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Runs the complete statement text the caller built. Holding the class lock keeps it from
     * interleaving with the other synchronized writers here.
     */
    public synchronized static void insertErrorLog(String queryString) throws Exception {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Same pass-through as insertErrorLog. The caller supplies the whole SQL, and this method adds
     * only the class lock and the rethrow.
     */
    public synchronized static void updatearmer(String queryString) throws Exception {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Same pass-through again. The caller builds the acreage update statement, and this method
     * runs it under the class lock.
     */
    public synchronized static void updateCropAcerageDetails(String queryString) throws Exception {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Adds a placeholder pmcFarmerActivityDetails row for one attribute of a farmer's activity,
     * with an empty attributeValue. activityId and attrId are strings but are written unquoted, so
     * they must hold numeric text. isPlanned is '0', isDone is empty, and assignmentID is '0'.
     */
    public synchronized static void insertFarmerAttributeDetails(int farmerId, String activityId, String attrId) throws Exception {
        try {
            // detailsID is taken as one past the current maximum
            String queryString = "INSERT INTO pmcFarmerActivityDetails(detailsID ,farmerId ,activityId ,attributeId,attributeValue,serverUpdatedStatus,createdBy ,"
                    + "createddate ,updatedBy ,updatedDate,pdaId,isPlanned,isDone,assignmentID)"
                    + " VALUES("
                    + (getRecordCount("SELECT max(detailsID) from pmcFarmerActivityDetails") + 1)
                    + ","
                    + farmerId
                    + ","
                    + activityId
                    + "," + attrId + ",'','','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getDeviceID() + "','0','','0')";
            // The id read and the insert are separate calls. The class lock on this synchronized
            // method stops another writer here from taking the same detailsID in between.
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);

        } catch (Exception ex) {
            throw ex;
        }

    }

    /**
     * Records a visit on a TST assignment in pmcTSTAssignmentVisit. Every value, numbers included,
     * is written as quoted text. The visit description and remarks pass through escapeLiteral, so
     * quotes in them are kept. The created and updated fields take the current user and time.
     */
    public synchronized static void insertTSTAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcTSTAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + escapeLiteral(visitDesc) + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + escapeLiteral(remarks) + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Same as the TST visit insert, but into pmcFBFAssignmentVisit, with the same column order and
     * escaping.
     */
    public synchronized static void insertFBFAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcFBFAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + escapeLiteral(visitDesc) + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + escapeLiteral(remarks) + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Visit insert for pmcAssignmentVisit, with DeviationRemarks as an extra column. Like the
     * description and remarks, it is escaped before being quoted.
     */
    public synchronized static void insertAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp, String deviationRemarks) throws Exception {
        try {
            String queryString = "Insert into pmcAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId,DeviationRemarks) values ("
                    + "'" + assignmentId + "','" + escapeLiteral(visitDesc) + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','"
                    + escapeLiteral(remarks) + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "','" + escapeLiteral(deviationRemarks) + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Same visit insert for pmcExpenseAssignmentVisit, without deviation remarks.
     */
    public synchronized static void insertExpenseAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcExpenseAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + escapeLiteral(visitDesc) + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + escapeLiteral(remarks) + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Same visit insert for pmcSurveyAssignmentVisit, without deviation remarks.
     */
    public synchronized static void insertSurveyAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcSurveyAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + escapeLiteral(visitDesc) + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + escapeLiteral(remarks) + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Rewrites the pmcAssignmentVisit rows that match both activityAssignmentId and TransactionId.
     * createdDate and createdBy are overwritten with the current time and user as well. If nothing
     * matches, nothing is written and no error is raised.
     */
    public synchronized static void UpdateAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp, String deviationRemarks) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                values.put("DeviationRemarks", deviationRemarks);
                // The count of changed rows is not read. Both ids are bare numbers in the where
                // clause, so every row with that pair is updated.
                db.update("pmcAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same update for pmcExpenseAssignmentVisit, matched on activityAssignmentId and
     * TransactionId, without DeviationRemarks.
     */
    public synchronized static void UpdateExpenseAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcExpenseAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same update for pmcSurveyAssignmentVisit. The created fields are overwritten here too.
     */
    public synchronized static void UpdateSurveyAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcSurveyAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same update for pmcTSTAssignmentVisit, matched on the same two ids.
     */
    public synchronized static void UpdateTSTAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcTSTAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same update for pmcFBFAssignmentVisit. A pair that matches no row leaves the table
     * unchanged.
     */
    public synchronized static void UpdateFBFAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcFBFAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Saves approval edits on the pmcSVFarmerDetails row that has this farmerId and recordFlag 2.
     */
    public synchronized static void updateApproveDetails(int farmerId, int isRegional, String mobile, String acreagesOwned, String leasedIn, String leasedOut, String cultivated, String svDescription, int approvalStatus) throws Exception {
        try {
            // Mobile and the acreage figures are bare literals, so they must be numeric text.
            // svDescription goes through escapeLiteral. CreatedBy and UpdatedBy take the user id,
            // the dates are rewritten, and serverUpdatedStatus is reset to 'false'.
            String queryString = "update pmcSVFarmerDetails set Mobile = " + mobile + " ,AcreagesOwned = "
                    + acreagesOwned + ", LeasedIn = " + leasedIn + ", LeasedOut = " + leasedOut + ", cultivated = "
                    + cultivated + ",Approvalstatus = " + approvalStatus + ", svdescription ='" + escapeLiteral(svDescription) + "',CreatedBy ="
                    + ConstantsPMC.getInstance().getUserId().toString() + ",Createddate = '" + UtilDeclarations.getDateTime()
                    + "',UpdatedBy=" + ConstantsPMC.getInstance().getUserId().toString() + ",UpdatedDate ='"
                    + UtilDeclarations.getDateTime() + "',serverUpdatedStatus ='false' where farmerId = " + farmerId
                    + " and recordFlag = 2";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Variant that also writes Landline and CONumber, with mobile, landline and CO number quoted.
     * The acreage figures stay bare literals. It also matches only rows with recordFlag 2.
     */
    public synchronized static void updateApproveDetailswithLandAndCo(int farmerId, int isRegional, String mobile,
            String landline, String coNumber, String acreagesOwned, String leasedIn, String leasedOut, String cultivated,
            String svDescription, int approvalStatus) throws Exception {
        try {
            // CreatedBy and UpdatedBy take the device id here rather than the user id, and both
            // dates are set to the current time.
            String queryString = "update pmcSVFarmerDetails set Mobile = '" + mobile + "' ,Landline = '" + landline
                    + "',CONumber = '" + coNumber + "',AcreagesOwned = " + acreagesOwned + ", LeasedIn = " + leasedIn
                    + ", LeasedOut = " + leasedOut + ", cultivated = " + cultivated + ",Approvalstatus = "
                    + approvalStatus + ", svdescription ='" + svDescription + "',CreatedBy ="
                    + ConstantsPMC.getInstance().getDeviceID().toString() + ",Createddate = '" + UtilDeclarations.getDateTime()
                    + "',UpdatedBy=" + ConstantsPMC.getInstance().getDeviceID().toString() + ",UpdatedDate ='"
                    + UtilDeclarations.getDateTime() + "',serverUpdatedStatus ='false' where farmerId = " + farmerId
                    + " and recordFlag = 2";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Changes only the approval status and description, for the row whose recordFlag equals
     * isRegional, and resets serverUpdatedStatus to 'false'.
     */
    public synchronized static void updateApproveDetailsForOldRecords(int farmerId, int isRegional, int approvalStatus, String svDescription) throws Exception {
        try {
            String queryString = "update pmcSVFarmerDetails set Approvalstatus = " + approvalStatus
                    + ", serverUpdatedStatus ='false',svdescription = '" + svDescription
                    + "' where farmerId = " + farmerId + " and recordFlag = " + isRegional;

            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Adds one pmcUserRolemapping row per role-to-function pair in the user details. It is not
     * synchronized. A failure stops the loop and rethrows, and the rows already inserted stay.
     * Nothing here clears earlier mappings, so a second call adds the pairs again.
     */
    public static void insertUserRoleMapping(GetUserDetailsModel userDetails) throws Exception {

        String userQuery = "";

        try {

            for (int i = 0; i < userDetails.getUserrolemapping().size(); i++) {
                // Each element is cast to UserRoleMapping. RoleId and FunctionId are bare
                // literals, and both dates take the current time.
                userQuery = "insert into pmcUserRolemapping(RoleId,FunctionId,CreatedDate,UpdatedDate)values("
                        + ((UserRoleMapping) userDetails.getUserrolemapping().get(i)).getRoleId()
                        + ","
                        + ((UserRoleMapping) userDetails.getUserrolemapping().get(i)).getFunctionId()
                        + ",'"
                        + UtilDeclarations.getDateTime()
                        + "','"
                        + UtilDeclarations.getDateTime()
                        + "')";
                GetDataFromDB.getInstance().executeRawQueryInDB(userQuery);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    // ---- from InsertDataIntoDB.5.java




    /**
     * To insert into TerritoryMaster table
     */
    public static void insertTerritoryList(GetUserDetailsModel getUserDetailsModel) throws Exception {

        // Each territory becomes one TerritoryMaster insert. territoryId is unquoted, while the
        // name, region id and IsActive are quoted. The method is not synchronized, and a failure
        // rethrows after earlier territories were inserted.
        try {
            for (int n = 0; n < getUserDetailsModel.getTerritoryList().size(); n++) {
                String updateQuery = "insert into TerritoryMaster("
                        + "territoryId"
                        + "," + "territoryName"
                        + "," + "regionId" + ","
                        + "IsActive" + ")"
                        + " values("
                        + getUserDetailsModel.getTerritoryList().get(n).getTerritoryId()
                        + ",'" + getUserDetailsModel.getTerritoryList().get(n).getTerritoryName() + "',"
                        + "'" + getUserDetailsModel.getTerritoryList().get(n).getRegionId() + "'"
                        + "," + "'" + getUserDetailsModel.getTerritoryList().get(n).getIsActive() + "'"
                        + ")";

                GetDataFromDB.getInstance().executeRawQueryInDB(updateQuery);

            }

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * To insert Into FarmerMaster table
     * @param farmerMaster
     * @param dynamicFields
     * @param cont
     * @param spinnerList
     */
    public synchronized static void insertFarmerDetails(FarmerMaster farmerMaster, ArrayList<DynamicFields> dynamicFields,
                                                        ArrayList<EditText> cont,ArrayList<EditText> spinnerList) throws Exception {
        // Builds a single INSERT for FarmerMaster. The first columns come from the form definition
        // in dynamicFields, followed by fixed columns. The values are appended in the same order,
        // so the column and value counts must match for the statement to run.
        StringBuilder farmerInsertQuery = new StringBuilder();

        try {

            farmerInsertQuery.append("insert  into FarmerMaster ( ");


            // Column names come from getDbColumnName exactly as given, each followed by a comma so
            // the fixed names can follow directly.
            for (int i = 0; i < dynamicFields.size(); i++) {
                farmerInsertQuery.append((dynamicFields.get(i).getDbColumnName()) + ",");
            }

            farmerInsertQuery.append("FarmerID,");
            farmerInsertQuery.append("RespondentNo,");
            farmerInsertQuery.append("FarmerTypeId,");
            farmerInsertQuery.append("TypeofFarmer,");
            farmerInsertQuery.append("StateID,");
            farmerInsertQuery.append("StateName,");
            farmerInsertQuery.append("DistrictID,");
            farmerInsertQuery.append("DistrictName,");
            farmerInsertQuery.append("MandalID,");
            farmerInsertQuery.append("MandalName,");
            farmerInsertQuery.append("VillageId,");
            farmerInsertQuery.append("VillageName,");
            farmerInsertQuery.append("Latitude,");
            farmerInsertQuery.append("Longitude,");
            farmerInsertQuery.append("isNew,");
            farmerInsertQuery.append("serverupdatedstatus,");
            farmerInsertQuery.append("pdaid,");
            farmerInsertQuery.append("Status,");
            farmerInsertQuery.append("isActive,");
            farmerInsertQuery.append("CreatedBy, ");
            farmerInsertQuery.append("CreatedDate, ");
            farmerInsertQuery.append("UpdatedBy, ");
            farmerInsertQuery.append("UpdatedDate, ");
            farmerInsertQuery.append("HasProfileImage, ");
            // Column3 is added only when status is 1. The value part checks the same condition
            // below, so both lists stay aligned.
            if (farmerMaster.getStatus()==1){
                farmerInsertQuery.append("Column3,");
            }
            farmerInsertQuery.append("GPSTimeStamp, ");
            farmerInsertQuery.append("Sanitized) ");


            farmerInsertQuery.append("values ( ");


            // The loop runs over cont but reads dynamicFields and spinnerList at the same index.
            // The three lists must therefore be parallel, and cont must be as long as
            // dynamicFields, or the column and value counts differ.
            for (int i = 0; i < cont.size(); i++) {
                // A Dropdown field takes its text from spinnerList, even when that text is empty.
                // A field whose column name contains Mobile or FarmerName is encrypted and
                // trimmed. Every other field is escaped with escapeLiteral.
                if (dynamicFields.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                    farmerInsertQuery.append(("'" + escapeLiteral(spinnerList.get(i).getText().toString()) + "'") + ",");
                } else if (dynamicFields.get(i).getDbColumnName().contains("Mobile")
                        || dynamicFields.get(i).getDbColumnName().contains("FarmerName")) {
                    farmerInsertQuery.append(("'" + Encryption.encrypt(cont.get(i).getText().toString()).trim() + "'") + ",");
                } else {
                    farmerInsertQuery.append(("'" + escapeLiteral(cont.get(i).getText().toString()) + "'") + ",");
                }
            }

            // The fixed values follow in the same order as the fixed column names above. All of
            // them, ids included, are quoted text.
            farmerInsertQuery.append(("'" + farmerMaster.getFarmerID() + "'") + ",");
            farmerInsertQuery.append("'" + farmerMaster.getRespondentNo() + "',");
            farmerInsertQuery.append("'" + farmerMaster.getFarmerTypeId() + "',");
            farmerInsertQuery.append(("'" + farmerMaster.getTypeofFarmer()) + "',");
            farmerInsertQuery.append(("'" + farmerMaster.getStateID() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getStateName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getDistrictID() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getDistrictName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getMandalID() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getMandalName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getVillageId() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getVillageName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getLatitude() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getLongitude() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getisNew() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getServerupdatedstatus() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getPdaid() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getStatus() + "'") + ",");
            // isActive is a boolean, so it is stored as the text true or false.
            farmerInsertQuery.append(("'" + farmerMaster.isIsActive() + "'") + ",");
            // CreatedBy and UpdatedBy are filled with the pda id, not the user id. The two dates
            // each call getDateTime.
            farmerInsertQuery.append(("'" + farmerMaster.getPdaid() + "'") + ",");
            farmerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getPdaid() + "'") + ",");
            farmerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getProfilePicCaptured() + "'") + ",");
            if (farmerMaster.getStatus()==1){
                farmerInsertQuery.append(("'" + farmerMaster.getColumn3() + "'") + ",");
            }
            farmerInsertQuery.append(("'" + farmerMaster.getGPSTimeStamp() + "'") + ",");
            // Sanitized is written as '1' for rows saved through this method, and this value
            // closes the VALUES list.
            farmerInsertQuery.append("'1')");

            GetDataFromDB.getInstance().executeRawQueryInDB(farmerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To insert into FarmerMaster table
     * @param farmerMaster
     * @param dynamicFields
     * @param fieldValue
     * @throws Exception
     */
    public synchronized static void insertAudianceFarmerDetails(FarmerMaster farmerMaster, ArrayList<String> dynamicFields,ArrayList<String> fieldValue)
            throws Exception {

        // Builds a FarmerMaster insert from parallel lists of column names and raw values.
        // encryptArray records the positions of columns whose name contains Mobile or FarmerName,
        // and the value at the same position is encrypted. For columns FarmerName, VillageName and
        // MobileNo, positions 0 and 2 are encrypted.
        StringBuilder dealerInsertQuery = new StringBuilder();
        ArrayList<Integer> encryptArray=new ArrayList<>();

        try {

            dealerInsertQuery.append("insert  into FarmerMaster (");

            for (int i = 0; i < dynamicFields.size(); i++) {
                dealerInsertQuery.append(dynamicFields.get(i) + ",");
                // contains matches substrings, so a column such as FarmerNameLocal would also be
                // encrypted.
                if(dynamicFields.get(i).contains("Mobile")||dynamicFields.get(i).contains("FarmerName")){
                    encryptArray.add(i);
                }
            }
            // Each dynamic value below is followed by ',' so the opening quote for RespondentNo is
            // already in place after the loop. With no dynamic values, that quote comes from the
            // values (' written here.
            dealerInsertQuery.append("RespondentNo,Status,pdaid,TypeofFarmer,farmerTypeId,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,IsActive," +
                    "Audiencefarmer,Sanitized,Column5,serverupdatedstatus) values ('");

            // Values at the recorded positions use Encryption.encryptRemovenewLine, and the rest
            // are appended as given. fieldValue must be as long as dynamicFields.
            for (int i=0;i<fieldValue.size();i++){
                if(encryptArray.contains(i)){
                    dealerInsertQuery.append(Encryption.encryptRemovenewLine(fieldValue.get(i)) + "','");
                }else {
                    dealerInsertQuery.append(fieldValue.get(i) + "','");
                }
            }

            // Status is a bare literal. pdaid, CreatedBy and UpdatedBy all take the pda id, and
            // Sanitized is 1. Audiencefarmer, Column5 and serverupdatedstatus come from the model.
            dealerInsertQuery.append(farmerMaster.getRespondentNo()+
                    "'," + farmerMaster.getStatus() + ",'" + farmerMaster.getPdaid() + "'," +
                    "'" + farmerMaster.getTypeofFarmer() + "','" + farmerMaster.getFarmerTypeId() + "'"+
                    ",'" + farmerMaster.getPdaid() + "', " +
                    "'" + UtilDeclarations.getDateTime() + "', '" + farmerMaster.getPdaid() + "', '" + UtilDeclarations.getDateTime() + "', " +
                    "'" + farmerMaster.isIsActive() + "', '" + farmerMaster.getAudiencefarmer() + "', 1,'" + farmerMaster.getColumn5() + "', '" + farmerMaster.getServerupdatedstatus() + "')");

            GetDataFromDB.getInstance().executeRawQueryInDB(dealerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To insert into FarmerCropDetails table
     * @param farmerCropMapping
     * @param dynamicFields
     * @param fieldValue
     * @throws Exception
     */
    public synchronized static void insertAudianceFarmerCropDetails(FarmerCropMapping farmerCropMapping, ArrayList<String> dynamicFields,ArrayList<String> fieldValue)
            throws Exception {

        // Same pattern for FarmerCropDetails: the caller's column names and values first, then
        // RespondentNo, FarmerID and the audit columns. The two lists must be the same length.
        // IsActive is stored as 'True' and serverupdatedstatus as 'false'. A non-numeric user id
        // throws from parseInt.
        StringBuilder cropInsertQuery = new StringBuilder();

        try {

            cropInsertQuery.append("INSERT INTO FarmerCropDetails(");

            for (int i = 0; i < dynamicFields.size(); i++) {
                cropInsertQuery.append(dynamicFields.get(i) + ",");
            }
            // FarmerID and the parsed user ids are bare literals in the fixed part, and everything
            // else is quoted.
            cropInsertQuery.append("RespondentNo,FarmerID ,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,IsActive,pdaid) VALUES('");

            for (int i=0;i<fieldValue.size();i++){
                cropInsertQuery.append(fieldValue.get(i) + "','");
            }

            cropInsertQuery.append(farmerCropMapping.getRespondentNo() + "'," + farmerCropMapping.getFarmerId() +
                    ", 'false', " + Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()) + ", '" +
                    UtilDeclarations.getDateTime() + "', " +
                    Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()) + ", '" +
                    UtilDeclarations.getDateTime() + "','True','" + ConstantsPMC.getInstance().getDeviceID() + "')");

            GetDataFromDB.getInstance().executeRawQueryInDB(cropInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To insert into DealerMaster table
     * @param dealerMaster
     * @param dynamicFields
     * @param fieldValue
     * @throws Exception
     */
    public synchronized static void insertAudianceRetailerDetails(DealerMaster dealerMaster, ArrayList<String> dynamicFields,ArrayList<String> fieldValue)
            throws Exception {

        // Retailer version of the audience insert. Values whose column name contains MobileNumber
        // or RetailerShopName are encrypted by position, as in insertAudianceFarmerDetails.
        StringBuilder dealerInsertQuery = new StringBuilder();
        ArrayList<Integer> encryptArray=new ArrayList<>();

        try {

            dealerInsertQuery.append("insert  into DealerMaster (");

            for (int i = 0; i < dynamicFields.size(); i++) {
                dealerInsertQuery.append(dynamicFields.get(i) + ",");
                if(dynamicFields.get(i).contains("MobileNumber")||dynamicFields.get(i).contains("RetailerShopName")){
                    encryptArray.add(i);
                }
            }
            // CustomerTypeID is a bare literal. ServerUpdatedStatus is 'false' and isActive
            // 'True'. CreatedBy and UpdatedBy take the PDA id.
            dealerInsertQuery.append("ContactId,PDAId,CustomerTypeID,ServerUpdatedStatus,isNew,StatusReason,isActive,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate) values ('");

            for (int i=0;i<fieldValue.size();i++){
                if(encryptArray.contains(i)){
                    dealerInsertQuery.append(Encryption.encryptRemovenewLine(fieldValue.get(i)) + "','");
                }else {
                    dealerInsertQuery.append(fieldValue.get(i) + "','");
                }
            }

            dealerInsertQuery.append(dealerMaster.getContactId() + "','" + dealerMaster.getPDAId() + "'," +
                    dealerMaster.getCustomerTypeID() + ",'false','" + dealerMaster.isNew() + "','" + dealerMaster.getStatusReason() +
                    "','True', '" + dealerMaster.getPDAId() + "', '" + UtilDeclarations.getDateTime() + "', '" +
                    dealerMaster.getPDAId() + "', '" + UtilDeclarations.getDateTime() + "')");

            GetDataFromDB.getInstance().executeRawQueryInDB(dealerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To update in FarmerMaster table
     * @param farmerMaster
     * @param dynamicFields
     * @param cont
     * @param respno
     * @param i
     * @param spinnerList
     */
    public static synchronized void updateFarmerDetails(FarmerMaster farmerMaster, ArrayList<DynamicFields> dynamicFields,
                                                        ArrayList<EditText> cont, String respno, int i,ArrayList<EditText> spinnerList) throws Exception {
        // Two forms of the same FarmerMaster update. When i is 1, it writes only the form fields
        // and status columns and matches rows by the respno argument. For any other i, it also
        // rewrites the location hierarchy, coordinates and isNew, and matches by the model's own
        // RespondentNo.
        StringBuilder farmerUpdateQuery;
        if (i == 1) {
            farmerUpdateQuery = new StringBuilder();

            try {

                farmerUpdateQuery.append("Update FarmerMaster set ");

                // Every form field is written. A dropdown with text uses the dropdown value. A
                // dropdown with empty text falls through to the next branches and stores its cont
                // text instead.
                for (int n = 0; n < dynamicFields.size(); n++) {
                    if (dynamicFields.get(n).getControlType().equalsIgnoreCase("Dropdown")
                            && spinnerList.get(n).getText().toString().length() > 0) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + escapeLiteral(spinnerList.get(n).getText().toString()) + "',");
                    }else if (dynamicFields.get(n).getDbColumnName().contains("Mobile")
                            || dynamicFields.get(n).getDbColumnName().contains("FarmerName")) {
                        // A column name containing Mobile or FarmerName gets the encrypted,
                        // trimmed input, just as on insert, so stored values keep the same form.
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery
                                .append("'" + Encryption.encrypt(cont.get(n).getText().toString()).trim() + "',");
                    } else {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + escapeLiteral(cont.get(n).getText().toString()) + "',");
                    }

                }
                // Each fixed assignment ends with a comma except UpdatedDate, which always comes
                // last, just before WHERE.
                farmerUpdateQuery.append("serverupdatedstatus=" + "'" + farmerMaster.getServerupdatedstatus() + "'" + ",");
                farmerUpdateQuery.append("RespondentNo=" + "'" + farmerMaster.getRespondentNo() + "'" + ",");
                farmerUpdateQuery.append("Status=" + "'" + farmerMaster.getStatus() + "', ");
                farmerUpdateQuery.append("pdaid=" + "'" + farmerMaster.getPdaid() + "'" + ",");
                farmerUpdateQuery.append("HasProfileImage=" + "'" + farmerMaster.getProfilePicCaptured() + "', ");
                if (farmerMaster.getStatus()==1){
                    farmerUpdateQuery.append("Column3=" + "'" + farmerMaster.getColumn3() + "', ");
                }
                farmerUpdateQuery.append("UpdatedBy=" + "'" + farmerMaster.getPdaid() + "', ");
                // GPSTimeStamp is written only when present, so an empty value keeps what the row
                // already had.
                if (farmerMaster.getGPSTimeStamp()!=null&&!farmerMaster.getGPSTimeStamp().equals(""))
                 farmerUpdateQuery.append("GPSTimeStamp=" + "'" + farmerMaster.getGPSTimeStamp() + "', ");
                farmerUpdateQuery.append("UpdatedDate=" + "'" + UtilDeclarations.getDateTime() + "' ");

                // Matches on the respno argument, which can differ from the RespondentNo written
                // above. This path can therefore change a row's respondent number.
                farmerUpdateQuery.append(" WHERE RespondentNo  =" + "'" + respno + "' ");

               GetDataFromDB.getInstance().executeRawQueryInDB(farmerUpdateQuery.toString());
            } catch (Exception e) {
                throw e;
            }
        } else {
            // Full-update path. The form fields are handled the same way, followed by every
            // location and status column.
            farmerUpdateQuery = new StringBuilder();

            try {

                farmerUpdateQuery.append("Update FarmerMaster set ");

                for (int n = 0; n < dynamicFields.size(); n++) {
                    if (dynamicFields.get(n).getControlType().equalsIgnoreCase("Dropdown")
                            && spinnerList.get(n).getText().toString().length() > 0) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + escapeLiteral(spinnerList.get(n).getText().toString()) + "',");
                    }else if (dynamicFields.get(n).getDbColumnName().contains("Mobile")
                            || dynamicFields.get(n).getDbColumnName().contains("FarmerName")) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + Encryption.encrypt(cont.get(n).getText().toString()).trim() + "',");
                    } else {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + escapeLiteral(cont.get(n).getText().toString()) + "',");
                    }

                }
                // State, district, mandal and village ids and names are all quoted text, as on
                // insert.
                farmerUpdateQuery.append("RespondentNo =" + "'" + farmerMaster.getRespondentNo() + "',");
                farmerUpdateQuery.append("StateID =" + "'" + farmerMaster.getStateID() + "',");
                farmerUpdateQuery.append("StateName=" + "'" + farmerMaster.getStateName() + "',");
                farmerUpdateQuery.append("DistrictID=" + "'" + farmerMaster.getDistrictID() + "',");
                farmerUpdateQuery.append("DistrictName=" + "'" + farmerMaster.getDistrictName() + "',");
                farmerUpdateQuery.append("MandalID=" + "'" + farmerMaster.getMandalID() + "',");
                farmerUpdateQuery.append("MandalName=" + "'" + farmerMaster.getMandalName() + "',");
                farmerUpdateQuery.append("VillageId=" + "'" + farmerMaster.getVillageId() + "',");
                farmerUpdateQuery.append("VillageName=" + "'" + farmerMaster.getVillageName() + "',");
                farmerUpdateQuery.append("Latitude=" + "'" + farmerMaster.getLatitude() + "',");
                farmerUpdateQuery.append("Longitude=" + "'" + farmerMaster.getLongitude() + "',");
                farmerUpdateQuery.append("isNew=" + "'" + farmerMaster.getisNew() + "',");
                farmerUpdateQuery.append("serverupdatedstatus=" + "'" + farmerMaster.getServerupdatedstatus() + "',");
                farmerUpdateQuery.append("pdaid=" + "'" + farmerMaster.getPdaid() + "',");
                farmerUpdateQuery.append("Status=" + "'" + farmerMaster.getStatus() + "', ");
                if (farmerMaster.getGPSTimeStamp()!=null&&!farmerMaster.getGPSTimeStamp().equals(""))
                farmerUpdateQuery.append("GPSTimeStamp=" + "'" + farmerMaster.getGPSTimeStamp() + "', ");
                farmerUpdateQuery.append("HasProfileImage=" + "'" + farmerMaster.getProfilePicCaptured() + "', ");
                if (farmerMaster.getStatus()==1){
                    farmerUpdateQuery.append("Column3=" + "'" + farmerMaster.getColumn3() + "', ");
                }
                farmerUpdateQuery.append("UpdatedBy=" + "'" + farmerMaster.getPdaid() + "', ");
                farmerUpdateQuery.append("UpdatedDate=" + "'" + UtilDeclarations.getDateTime() + "'");
                // Matches on the model's RespondentNo, the same value written into the row, so
                // this path cannot renumber a respondent.
                farmerUpdateQuery.append(" WHERE RespondentNo  =" + "'" + farmerMaster.getRespondentNo() + "' ");

               GetDataFromDB.getInstance().executeRawQueryInDB(farmerUpdateQuery.toString());
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * To insert into DealerMaster table
     * @param dealerMaster
     * @param dynamicFields
     * @param cont
     * @param spinnerList
     */
    public synchronized static void insertRetailerDetails(DealerMaster dealerMaster, ArrayList<DynamicFields> dynamicFields,
                                                          ArrayList<EditText> cont,ArrayList<EditText> spinnerList) throws Exception {
        // Builds one DealerMaster insert from the form fields followed by fixed columns. CreatedBy
        // and UpdatedBy take the PDA id.
        StringBuilder dealerInsertQuery = new StringBuilder();

        try {

            dealerInsertQuery.append("insert  into DealerMaster ( ");


            for (int i = 0; i < dynamicFields.size(); i++) {
                dealerInsertQuery.append((dynamicFields.get(i).getDbColumnName()) + ",");
            }


            dealerInsertQuery.append("PDAId,");
            dealerInsertQuery.append("ContactId,");
            dealerInsertQuery.append("StateId,");
            dealerInsertQuery.append("StateName,");
            dealerInsertQuery.append("DistrictId,");
            dealerInsertQuery.append("DistrictName,");
            dealerInsertQuery.append("MandalId,");
            dealerInsertQuery.append("MandalName,");
            dealerInsertQuery.append("VillageId,");
            dealerInsertQuery.append("VillageName,");
            dealerInsertQuery.append("Latitude,");
            dealerInsertQuery.append("Longitude,");
            dealerInsertQuery.append("CustomerTypeID,");
            dealerInsertQuery.append("ServerUpdatedStatus,");
            dealerInsertQuery.append("isNew,");
            dealerInsertQuery.append("StatusReason, ");
            dealerInsertQuery.append("isActive, ");
            dealerInsertQuery.append("Column3, ");
            // HasProfilePicture is added to both the column and the value lists only when it is
            // "1". In every other case that column takes the table's default.
            if (dealerMaster.getHasProfilePicture()!=null && dealerMaster.getHasProfilePicture().equals("1")){
                dealerInsertQuery.append("HasProfilePicture, ");
            }
            dealerInsertQuery.append("AadharRawData,");
            dealerInsertQuery.append("CreatedBy, ");
            dealerInsertQuery.append("GPSTimeStamp, ");
            dealerInsertQuery.append("CreatedDate, ");
            dealerInsertQuery.append("UpdatedBy, ");
            dealerInsertQuery.append("UpdatedDate) ");


            dealerInsertQuery.append("values ( ");


            // Unlike insertFarmerDetails, this loop runs over dynamicFields, so cont and
            // spinnerList need at least as many entries. Columns containing Mobile, ContactName or
            // RetailerShopName are encrypted.
            for (int i = 0; i < dynamicFields.size(); i++) {
                if (dynamicFields.get(i).getControlType().equalsIgnoreCase("Dropdown")){
                    dealerInsertQuery.append(("'" + escapeLiteral(spinnerList.get(i).getText().toString()) + "'") + ",");
                }else if (dynamicFields.get(i).getDbColumnName().contains("Mobile")
                        ||dynamicFields.get(i).getDbColumnName().contains("ContactName")
                        ||dynamicFields.get(i).getDbColumnName().contains("RetailerShopName")) {
                    dealerInsertQuery.append(("'" + Encryption.encrypt(cont.get(i).getText().toString()).trim() + "'") + ",");
                }else {
                    dealerInsertQuery.append(("'" + escapeLiteral(cont.get(i).getText().toString()) + "'") + ",");
                }
            }


            dealerInsertQuery.append(("'" + dealerMaster.getPDAId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getContactId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getStateId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getStateName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getDistrictId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getDistrictName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getMandalId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getMandalName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getVillageId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getVillageName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getLatitude() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getLongitude() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getCustomerTypeID() + "'") + ",");
            // Booleans such as ServerUpdatedStatus, isNew and isActive are stored as the text true
            // or false.
            dealerInsertQuery.append(("'" + dealerMaster.isServerUpdatedStatus() + "'") + ",");
            dealerInsertQuery.append("'" + dealerMaster.isNew() + "',");
            dealerInsertQuery.append(("'" + dealerMaster.getStatusReason() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.isActive() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getColumn3() + "'") + ",");
            if (dealerMaster.getHasProfilePicture()!=null && dealerMaster.getHasProfilePicture().equals("1")){
                dealerInsertQuery.append(("'" + dealerMaster.getHasProfilePicture() + "'") + ",");
            }
            dealerInsertQuery.append(("'" + dealerMaster.getAadharRawData() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getPDAId() + "',"));
            dealerInsertQuery.append(("'" + dealerMaster.getGPSTimeStamp() + "',"));
            dealerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getPDAId() + "',"));
            dealerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "')"));

           GetDataFromDB.getInstance().executeRawQueryInDB(dealerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }

    // ---- from InsertDataIntoDB.6.java


    /**
     * Updates one DealerMaster row, matched by ContactId, from the form fields plus masterData. In
     * the planned path (mIsPlanned 1) only fields marked transaction-editable are written, and no
     * location or coordinate columns change. In any other case every field is written, along with
     * the state-to-village hierarchy, coordinates and isNew.
     */
    public static synchronized void updateRetailerDetails(DealerMaster masterData, ArrayList<DynamicFields> mActivitySegementsFields, ArrayList<EditText> mActivitySegementsUserInput, String id, int mIsPlanned, ArrayList<EditText> mActivitySegementsDropDownValues) throws Exception {

        // values collects the columns for one update. Only the keys put here change, and any
        // column not listed keeps its stored value.
        ContentValues values = new ContentValues();
        int i = 0;

        if (mIsPlanned == 1) {
            try {


                for (i = 0; i < mActivitySegementsFields.size(); i++) {

                    // only fields that may be edited in a planned transaction are updated
                    if (mActivitySegementsFields.get(i).getIsTransactionEditable() == 1) {

                        // The three lists are parallel and read by the same index, so the dropdown
                        // and input lists must hold an entry at every position of the field list,
                        // even for fields that are not dropdowns. A dropdown whose text is empty
                        // falls through to the branches below and stores the text input instead.
                        if (mActivitySegementsFields.get(i).getControlType().equalsIgnoreCase("Dropdown") && mActivitySegementsDropDownValues.get(i).getText().toString().length() > 0) {
                            values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsDropDownValues.get(i).getText().toString());
                        } else if (mActivitySegementsFields.get(i).getDbColumnName().contains("Mobile") ||
                                mActivitySegementsFields.get(i).getDbColumnName().contains("ContactName") ||
                                mActivitySegementsFields.get(i).getDbColumnName().contains("RetailerShopName")) {
                            // Any column whose name contains Mobile, ContactName or
                            // RetailerShopName is stored encrypted and trimmed. A column not meant
                            // for encryption must avoid these substrings.
                            values.put(mActivitySegementsFields.get(i).getDbColumnName(), Encryption.encrypt(mActivitySegementsUserInput.get(i).getText().toString()).trim());
                        } else {
                            values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsUserInput.get(i).getText().toString());
                        }

                    }

                }

                values.put("pdaid", String.valueOf(masterData.getPDAId()));

                // In the planned path AadharRawData is written only when present. The unplanned
                // path further down always writes it, and String.valueOf turns a null into the
                // text "null".
                if (masterData.getAadharRawData() != null && masterData.getAadharRawData().length() > 0) {
                    values.put("AadharRawData", String.valueOf(masterData.getAadharRawData()));
                }

                // Booleans are stored as the text "true" or "false".
                values.put("ServerUpdatedStatus", String.valueOf(masterData.isServerUpdatedStatus()));

                values.put("StatusReason", String.valueOf(masterData.getStatusReason()));
                // UpdatedBy takes the PDA id, not the user id that the insert methods use.
                values.put("UpdatedBy", String.valueOf(masterData.getPDAId()));

                // GPSTimeStamp is left out when null or empty, so the stored value is kept rather
                // than cleared.
                if (masterData.getGPSTimeStamp() != null && !masterData.getGPSTimeStamp().equals(""))
                    values.put("GPSTimeStamp", String.valueOf(masterData.getGPSTimeStamp()));

                values.put("HasProfilePicture", String.valueOf(masterData.getHasProfilePicture()));

                // getStatusReason() must not be null here or equals throws. Column3 is written
                // only when the reason is "1", and is otherwise left as stored.
                if (masterData.getStatusReason().equals("1")) {
                    values.put("Column3", String.valueOf(masterData.getColumn3()));
                }

                values.put("UpdatedDate", String.valueOf(UtilDeclarations.getDateTime()));

                updateDealerMaster(values, id);
            } catch (Exception ex) {

                throw ex;
            }
        } else {
            try {


                // This path has no isTransactionEditable check, so every form field is written,
                // using the same dropdown, encryption and plain branches.
                for (i = 0; i < mActivitySegementsFields.size(); i++) {


                    if (mActivitySegementsFields.get(i).getControlType().equalsIgnoreCase("Dropdown") && mActivitySegementsDropDownValues.get(i).getText().toString().length() > 0) {
                        values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsDropDownValues.get(i).getText().toString());
                    } else if (mActivitySegementsFields.get(i).getDbColumnName().contains("Mobile") ||
                            mActivitySegementsFields.get(i).getDbColumnName().contains("ContactName") ||
                            mActivitySegementsFields.get(i).getDbColumnName().contains("RetailerShopName")) {

                        values.put(mActivitySegementsFields.get(i).getDbColumnName(), Encryption.encrypt(mActivitySegementsUserInput.get(i).getText().toString()).trim());
                    }
                    else {
                        values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsUserInput.get(i).getText().toString());
                    }


                }

                values.put("pdaid", String.valueOf(masterData.getPDAId()));
                // State, district, mandal and village are written as text through String.valueOf,
                // ids included. A null field becomes the text null.
                values.put("StateId", String.valueOf(masterData.getStateId()));
                values.put("StateName", String.valueOf(masterData.getStateName()));
                values.put("DistrictId", String.valueOf(masterData.getDistrictId()));
                values.put("DistrictName", String.valueOf(masterData.getDistrictName()));
                values.put("MandalId", String.valueOf(masterData.getMandalId()));
                values.put("MandalName", String.valueOf(masterData.getMandalName()));
                values.put("VillageId", String.valueOf(masterData.getVillageId()));
                values.put("VillageName", String.valueOf(masterData.getVillageName()));

                values.put("Latitude", String.valueOf(masterData.getLatitude()));
                values.put("Longitude", String.valueOf(masterData.getLongitude()));

                values.put("ServerUpdatedStatus", String.valueOf(masterData.isServerUpdatedStatus()));
                values.put("isNew", String.valueOf(masterData.isNew()));

                values.put("StatusReason", String.valueOf(masterData.getStatusReason()));

                values.put("UpdatedBy", String.valueOf(masterData.getPDAId()));

                values.put("UpdatedDate", String.valueOf(UtilDeclarations.getDateTime()));

                if (masterData.getGPSTimeStamp() != null && !masterData.getGPSTimeStamp().equals(""))
                    values.put("GPSTimeStamp", String.valueOf(masterData.getGPSTimeStamp()));

                values.put("HasProfilePicture", String.valueOf(masterData.getHasProfilePicture()));

                if (masterData.getStatusReason().equals("1")) {
                    values.put("Column3", String.valueOf(masterData.getColumn3()));
                }

                values.put("AadharRawData", String.valueOf(masterData.getAadharRawData()));

                updateDealerMaster(values, id);
            } catch (Exception ex) {

                throw ex;
            }
        }
    }

    /**
     * Applies values to the DealerMaster row whose ContactId equals id.
     */
    private static void updateDealerMaster(ContentValues values, String id) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            // If openDatabase returns null, nothing is written and no error is raised.
            if (db != null) {
                // String.valueOf makes a null id the text "null", which matches no ContactId, so
                // nothing is updated. The count of updated rows is not checked.
                db.update("DealerMaster", values, "ContactId = ?", new String[]{String.valueOf(id)});
            }
        } finally {
            // The close runs even when the open returned null or the update threw, so every call
            // pairs one open with one close.
            dbInstance.closeDatabase();
        }
    }


    /**
     * Inserts one placeholder detail row with an empty attributeValue and empty
     * serverUpdatedStatus. isActive takes the isVoid argument as given.
     */
    public static synchronized void insertCustomerAttributeDetails(String mActivitySegmentIdssValue, String activityMasterID, String attributeId, int assignmentFinalId, int activitySegmentId, long transid, int isVoid) throws Exception {
        try {

            // The id is one more than the current maximum. For example, max 41 gives 42. It is
            // computed in this class and not by the database.
            int detailsId = getRecordCount("SELECT max(detailsID) from pmcAssignmentActivityDetails") + 1;

            // isPlanned and isDone are the text "0". The assignment, segment and TransId values
            // are converted to text before storing.
            ContentValues value = new ContentValues();
            value.put("detailsID", detailsId);
            value.put("ActivitySegmentValue", String.valueOf(mActivitySegmentIdssValue));
            value.put("ActivityMasterId", activityMasterID);
            value.put("AttributeId", attributeId);
            value.put("attributeValue", "");
            value.put("serverUpdatedStatus", "");
            value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
            value.put("createddate", UtilDeclarations.getDateTime());
            value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
            value.put("updatedDate", UtilDeclarations.getDateTime());
            value.put("pdaId", String.valueOf(ConstantsPMC.getInstance().getDeviceID()));
            value.put("isPlanned", "0");
            value.put("isDone", "0");
            value.put("AssignmentId", String.valueOf(assignmentFinalId));
            value.put("ActivitySegmentId", String.valueOf(activitySegmentId));
            value.put("TransId", String.valueOf(transid));
            value.put("isActive", isVoid);

            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                // insertOrThrow raises an SQLException on failure, unlike the plain insert used by
                // the other methods here.
                db.insertOrThrow("pmcAssignmentActivityDetails", null, value);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }



    /**
     * Inserts one pmcAssignmentActivityDetails row per attribute, all sharing the same activity,
     * assignment and transaction columns. An empty list inserts nothing but still opens and closes
     * the database.
     */
    public static synchronized void insertFarmerActivityDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                                      int activityMasterID, int isPlanned, int isDone, int assignmentFinalId,
                                                                      int activitySegmentId, long transid, int whatTypeOfSync,
                                                                      int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                                      int packageId, String activityCode) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            // One handle serves the whole list. getRecordCount inside the loop opens and closes on
            // the same DataBaseHandler while this handle is held.
            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);
                    value.put("ActivityCode", activityCode);

                    // The schedule fields are filled only for a new transaction (transid 0). In
                    // that case assignmentActivityDetailsModel must not be null. String
                    // concatenation stores a null getter result as "null".
                    if (transid == 0) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    // Sync type 1 marks the row as not yet sent to the server. Other types leave
                    // serverUpdatedStatus unset. The same value is also stored as
                    // isTransactionDone.
                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // The next id is read again on every pass, after the previous insert. With max
                    // 10 and three attributes the rows get 11, 12 and 13. All methods here are
                    // static synchronized and share one class lock, so two calls in this class
                    // cannot compute the same id at once.
                    int id = getRecordCount("SELECT max(detailsID) from pmcAssignmentActivityDetails");

                    // The new id is written back into the caller's model. The caller can read the
                    // detailsID of each row afterwards, even when the insert below returned -1.
                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    // insert returns -1 on failure instead of throwing. Failure is only logged, so
                    // the loop goes on and the call still completes normally.
                    returnValue = db.insert("pmcAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();
        }


    }

    /**
     * Same rows as insertFarmerActivityDetailsUpdate, but written to
     * pmcPJPAssignmentActivityDetails, with ids taken from that table's own maximum.
     */
    public static synchronized void insertPJPDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                           int activityMasterID, int isPlanned, int isDone, int assignmentFinalId,
                                                           int activitySegmentId, long transid, int whatTypeOfSync,
                                                           int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                           int packageId, String activityCode) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());

                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);
                    value.put("ActivityCode", activityCode);

                    // As in the assignment version, a transid of 0 requires a non-null detail
                    // model, or the getters throw NullPointerException and the loop ends.
                    if (transid == 0) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // The ids follow this table's maximum only, so they can overlap ids in the
                    // other detail tables.
                    int id = getRecordCount("SELECT max(detailsID) from pmcPJPAssignmentActivityDetails");

                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    returnValue = db.insert("pmcPJPAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();
        }


    }


    /**
     * Same as insertFarmerActivityDetailsUpdate, but written to
     * pmcExpenseAssignmentActivityDetails with parent-activity links added.
     */
    public static synchronized void insertExpensesFarmerActivityDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                                               int activityMasterID, int isPlanned,
                                                                               int isDone, int assignmentFinalId,
                                                                               int activitySegmentId, long transid,
                                                                               int whatTypeOfSync,
                                                                               int activityAssignmentId,
                                                                               AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                                               int packageId, String activityCode,
                                                                               int finalId, long trnasId) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            // One handle serves every attribute. A null handle inserts nothing and raises no
            // error.
            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());

                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);
                    value.put("ActivityCode", activityCode);

                    // These rows are tied to a parent activity through trnasId and finalId, which
                    // are separate from transid and assignmentFinalId above. Each row is flagged
                    // as an expense submission.
                    value.put("ParentActivityTransID", trnasId);
                    value.put("ParentActivityAssignmentID", finalId);
                    value.put("isExpensesSubmited", 1);

                    // Unlike the other insert methods, a null detail model is allowed here, and
                    // the schedule fields are then omitted.
                    if (transid == 0 && assignmentActivityDetailsModel != null) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // Ids come from the expense table alone.
                    int id = getRecordCount("SELECT max(detailsID) from pmcExpenseAssignmentActivityDetails");

                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    returnValue = db.insert("pmcExpenseAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();

        }
    }



    /**
     * Same as insertFarmerActivityDetailsUpdate, but written to pmcTSTAssignmentActivityDetails,
     * with no ActivityCode column.
     */
    public static synchronized void insertTSTFarmerActivityDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                                         int activityMasterID, int isPlanned, int isDone, int assignmentFinalId,
                                                                         int activitySegmentId, long transid, int whatTypeOfSync,
                                                                         int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                                         int packageId) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());

                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);

                    // A transid of 0 needs a non-null detail model here, unlike the expense
                    // version, which checks for null.
                    if (transid == 0) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // Ids come from the TST table alone.
                    int id = getRecordCount("SELECT max(detailsID) from pmcTSTAssignmentActivityDetails");

                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    returnValue = db.insert("pmcTSTAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();
        }


    }

    // ---- from InsertDataIntoDB.7.java


    /**
     * Doubles every single quote so the value stays inside a single-quoted SQL literal. A null
     * value goes through String.valueOf and becomes the four-letter text null, not SQL NULL.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /** True when this expense assignment already has a finished transaction on the device. */
    private static boolean isExpenseAssignmentTransactionDone(int activityAssignmentId) {
        try {
            // isActive may be stored as 1 or as the text 'True', so both count. Only rows with
            // istransactiondone 1 for this assignment are counted. A null handle gives false, and
            // the handle is closed in finally either way.
            SQLiteDatabase db = dbInstance.openDatabase();
            return db != null && DatabaseUtils.longForQuery(db, "select count(0) FROM pmcExpenseAssignmentActivityDetails where (isActive =1 OR isActive ='True') and istransactiondone = 1 and activityAssignmentId = ?",
                    new String[]{String.valueOf(activityAssignmentId)}) > 0;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void insertSurveyActivityDetailsUpdate(List<AttributeModel> attributeModel, String segmentTypevalue, int activityMasterID, int isplanned, int isdone, int AssignmentId, int Segmentid, long TransId, int isTransactionDone,int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel, int packageId) throws Exception {
        try {
            // One handle serves every attribute. A null handle inserts nothing, and the caller
            // gets no error.
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                for (int i = 0; i < attributeModel.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("ActivitySegmentValue", segmentTypevalue);
                    values.put("ActivitySegmentId", Segmentid);
                    values.put("ActivityMasterId", activityMasterID);
                    values.put("AttributeId", attributeModel.get(i).getAttributeId());
                    values.put("attributeValue", attributeModel.get(i).getAttributeValue());
                    // userId and deviceID are read again for every row. A null from either getter
                    // makes toString throw and ends the whole loop.
                    values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    values.put("createddate", UtilDeclarations.getDateTime());
                    values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    values.put("updatedDate", UtilDeclarations.getDateTime());
                    values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                    values.put("isPlanned", isplanned);
                    values.put("isDone", isdone);
                    values.put("TransId", TransId);
                    values.put("AssignmentId", AssignmentId);
                    values.put("isTransactionDone", isTransactionDone);
                    values.put("ActivityAssignmentId", activityAssignmentId);
                    values.put("ActivityAttributeId", attributeModel.get(i).getActivityAttributeId());
                    values.put("ActivityAssignmentId", activityAssignmentId);
                    values.put("isActive", 1);
                    values.put("PackageId", packageId);
                    // Schedule, person, location and contact fields are copied only for rows
                    // without a TransId. Concatenating with "" turns a null field into the text
                    // null.
                    if(TransId == 0)
                    {
                        values.put("StartDate", assignmentActivityDetailsModel.getStartDate()+"");
                        values.put("EndDate", assignmentActivityDetailsModel.getEndDate()+"");
                        values.put("Person1", assignmentActivityDetailsModel.getPerson1()+"");
                        values.put("Person2", assignmentActivityDetailsModel.getPerson2()+"");
                        values.put("Location1", assignmentActivityDetailsModel.getLocation1()+"");
                        values.put("Location2", assignmentActivityDetailsModel.getLocation2()+"");
                        values.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber()+"");
                    }

                    // serverUpdatedStatus is set only for finished transactions. Otherwise the
                    // column keeps whatever the table gives it.
                    if(isTransactionDone == 1)
                    {
                        values.put("serverUpdatedStatus", "false");
                    }
                    // detailsID is the current maximum plus one, read again for every attribute
                    // after the previous row was inserted, so ids climb by one per row. For
                    // example, a maximum of 41 with two attributes gives 42 and 43. The method is
                    // synchronized so two callers in this class cannot read the same maximum.
                    int maxid = getRecordCount("SELECT max(detailsID) from pmcSurveyAssignmentActivityDetails");
                    attributeModel.get(i).setDetailsId(Math.round(maxid) + 1);
                    values.put("detailsID", attributeModel.get(i).getDetailsId());
                    // insert returns -1 on failure rather than throwing, and the loop goes on to
                    // the next attribute.
                    long detailsReturnid = database.insert("pmcSurveyAssignmentActivityDetails", null, values);
                    Log.i("insertvalues", detailsReturnid + "");
                }
            }
        } catch (Exception e) {
            // Rethrown unchanged. The finally block still closes the database before the exception
            // reaches the caller.
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }

    }

    /**
     * Sets ActivityExecutionSegmentValue, ActivityExecutionSegmentId and territoryId on the
     * matching pmcAssignmentActivityDetails rows. A zero transId selects the rows by activity
     * assignment.
     */
    public static synchronized void UpdateAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                // A zero transId selects rows by ActivityAssignmentId, and any other value selects
                // by TransId. Every matching row is updated, and returnid is the number of rows
                // changed.
                long returnid = (transId == 0) ? database.update("pmcAssignmentActivityDetails", values, "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Sets isExpensesSubmited on pmcAssignmentActivityDetails rows. Here activityAssignmentId is a
     * long, unlike the int in the other updates.
     */
    public static synchronized void UpdateExpenseSubmitStatusDetails(final long activityAssignmentId, final long transId, int isExpensesSubmited) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("isExpensesSubmited", isExpensesSubmited);
                // Same selection rule as the customer-details updates: by ActivityAssignmentId
                // when transId is 0, otherwise by TransId.
                long returnid = (transId == 0) ? database.update("pmcAssignmentActivityDetails", values, "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same execution-segment update as UpdateAssignmentActivitiesCustomerDetails, on
     * pmcExpenseAssignmentActivityDetails.
     */
    public static synchronized void UpdateExpenseAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcExpenseAssignmentActivityDetails", values, "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcExpenseAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same execution-segment update on pmcTSTAssignmentActivityDetails, selected by TransId unless
     * it is 0.
     */
    public static synchronized void UpdateTSTAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcTSTAssignmentActivityDetails", values,  "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcTSTAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same execution-segment update on pmcFBFAssignmentActivityDetails.
     */
    public static synchronized void UpdateFBFAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcFBFAssignmentActivityDetails", values,  "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcFBFAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");
            }
        }
        catch (Exception e)
        {
            throw e;
        } finally
        {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Same execution-segment update on pmcSurveyAssignmentActivityDetails.
     */
    public static synchronized void UpdateSurveyAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcSurveyAssignmentActivityDetails", values,  "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcSurveyAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Walks every row and keeps the value from the last one. It returns 0 when the query yields no
     * rows. This method is not synchronized, unlike the writers in this class.
     */
    public static int getMaxCount(String query) throws Exception {
        Cursor cursor = null;
        try {
            // The open and rawQuery sit inside the try, so a failure in either still reaches the
            // finally block and closes the handler.
            SQLiteDatabase database = dbInstance.openDatabase();
            cursor = database.rawQuery(query, null);
            int Count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        // A row that fails to read is printed and skipped, and Count keeps the
                        // value from the previous row.
                        Count = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
                return Count;
            } else
                return 0;
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
    }

    /**
     * INSERT OR REPLACE lets a row that conflicts on a key be overwritten instead of rejected.
     * ImageId is written unquoted, while every other column is a quoted text literal.
     */
    public static synchronized void insertPictureDetails(PictureReportingData pictureModel, Context mContext) throws Exception {

        try {
            // Text values have their single quotes doubled so they stay inside the SQL literals
            String query = "INSERT OR REPLACE INTO ActivityImageDetails (ImageId,AssignmentId, ActivityId, AttributeId,SubJect,Comments,Remarks,PicturePath,ResField1,pdaCreatedDate, ServerStatus,PDAID,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,ReferenceType,ReferenceID) values("
                    + pictureModel.getImageId() + ",'" + escapeLiteral(pictureModel.getAssignmentId()) + "','"
                    + escapeLiteral(pictureModel.getActivityId()) + "','" + escapeLiteral(pictureModel.getAttributeId()) + "','"
                    + escapeLiteral(pictureModel.getSubJect()) + "','"
                    + escapeLiteral(pictureModel.getComments()) + "','"
                    + escapeLiteral(pictureModel.getRemarks()) + "','" + escapeLiteral(pictureModel.getPicturePath()) + "','"
                    + escapeLiteral(pictureModel.getResField1()) + "','" + escapeLiteral(pictureModel.getPdaCreatedDate()) + "','" + escapeLiteral(pictureModel.getServerStatus()) + "','"
                    + escapeLiteral(pictureModel.getPDAID()) + "','" + escapeLiteral(pictureModel.getCreatedBy())
                    + "','" + escapeLiteral(pictureModel.getCreatedDate()) + "','" + escapeLiteral(pictureModel.getUpdatedBy()) + "','"
                    + escapeLiteral(pictureModel.getUpdatedDate()) + "','" + escapeLiteral(pictureModel.getReferenceType()) + "','" + escapeLiteral(pictureModel.getReferenceID()) + "')";

            GetDataFromDB.getInstance().executeRawQueryInDB(query);

        } catch (Exception e) {
            try {

                // The stack trace is printed, and the same exception is then rethrown to the
                // caller.
                e.printStackTrace();

            } catch (Exception es) {
                throw es;
            }
            throw e;
        }

    }

    /**
     * Inserts the state, district, mandal and village master records into DB and returns the given acknowledgement.
     *
     * @param sdtv
     * @param ack
     * @throws Exception
     */
    public static synchronized SendAckSdtv insertDtdv(SDTV sdtv, SendAckSdtv ack) throws Exception {

        try {

            // A null sdtv skips every section, and the ack comes back untouched. The sections
            // always run in the order states, districts, mandals, villages.
            if (null != sdtv) {// null check

                //STATE MASTER
                if (null != sdtv.getStateList() && sdtv.getStateList().size() > 0) {//null check

                    // A failure while building or running the state queries is only logged. The
                    // district section still runs.
                    try {
                        ArrayList<String> queryList = new ArrayList<>();
                        ArrayList<String> idLst = new ArrayList<>();
                        // Rows are built from the last list element to the first. idLst is filled
                        // in the same order, so each id sits at the same index as its query.
                        for (int i = sdtv.getStateList().size() - 1; i >= 0; i--) {
                            States stateDetails = (States) sdtv.getStateList().get(i);
                            queryList.add("Insert or replace into  StateMaster (StateId,StateName,StateShortCode,ETLCode,IsActive) values('"
                                    + escapeLiteral(stateDetails.getStateId()) + "','" + escapeLiteral(stateDetails.getStateName()) + "','"
                                    + escapeLiteral(stateDetails.getStateShortCode()) + "','" + escapeLiteral(stateDetails.getETLCode()) + "','"
                                    + escapeLiteral(stateDetails.getIsActive()) + "')");
                            idLst.add(Integer.toString(stateDetails.getStateId()));
                        }
                        //Insertion
                        GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getStateIds(), idLst, "StateMaster");
                    } catch (Exception e) {
                        PLog.e("Insertion Error : ", e);
                    }
                }

                //DISTRICT MASTER
                if (null != sdtv.getDistrictList() && sdtv.getDistrictList().size() > 0) {//null check
                    try {
                        ArrayList<String> queryList = new ArrayList<>();
                        ArrayList<String> idLst = new ArrayList<>();

                        for (int i = sdtv.getDistrictList().size() - 1; i >= 0; i--) {
                            Districts districtDetails = (Districts) sdtv.getDistrictList().get(i);
                            queryList.add("Insert or replace into  DistrictMaster (DistrictId,DistrictName,DistrictShortCode,StateId,Pincode,ETLCode,IsActive) values('"
                                    + escapeLiteral(districtDetails.getDistrictId()) + "','" + escapeLiteral(districtDetails.getDistrictName()) + "','"
                                    + escapeLiteral(districtDetails.getDistrictShortCode()) + "','" + escapeLiteral(districtDetails.getStateId()) + "','"
                                    + escapeLiteral(districtDetails.getPincode()) + "','" + escapeLiteral(districtDetails.getETLCode()) + "','"
                                    + escapeLiteral(districtDetails.getIsActive()) + "')");
                            idLst.add(Integer.toString(districtDetails.getDistrictId()));
                        }
                        //Insertion
                        GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getDistrictIds(), idLst, "DistrictMaster");
                    } catch (Exception e) {
                        PLog.e("Insertion Error : ", e);
                    }
                }

                //MANDAL MASTER
                if (null != sdtv.getMandalList() && sdtv.getMandalList().size() > 0) {//null check
                    // The mandal section has no try of its own. A failure here leaves through the
                    // outer catch and is rethrown, so the village section does not run and the ack
                    // is not returned.
                    ArrayList<String> queryList = new ArrayList<>();
                    ArrayList<String> idLst = new ArrayList<>();
                    for (int i = sdtv.getMandalList().size() - 1; i >= 0; i--) {
                        Mandals mandalDetails = (Mandals) sdtv.getMandalList().get(i);
                        // MandalId is written unquoted, so it goes in as a numeric literal. The
                        // other ids in this method are quoted text.
                        queryList.add("Insert or replace into MandalMaster(MandalId, MandalName,Mandalshortcode,Districtid,Pincode,ETLCode,IsActive)values ("
                                + mandalDetails.getMandalId() + ",'" + escapeLiteral(mandalDetails.getMandalName()) + "','"
                                + escapeLiteral(mandalDetails.getMandalshortcode()) + "','" + escapeLiteral(mandalDetails.getDistrictid()) + "','"
                                + escapeLiteral(mandalDetails.getPincode()) + "','" + escapeLiteral(mandalDetails.getETLCode()) + "','" + escapeLiteral(mandalDetails.isActive())
                                + "')");
                        // The mandal id is added as decimal text at the same index as its query,
                        // matching the order the query list was built in.
                        idLst.add("" + mandalDetails.getMandalId());
                    }
                    //Insertion
                    GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getMandalIds(), idLst, "MandalMaster");
                }

                //VILLAGE MASTER
                if (null != sdtv.getVillageList() && sdtv.getVillageList().size() > 0) {//null check
                    try {
                        ArrayList<String> queryList = new ArrayList<>();
                        ArrayList<String> idLst = new ArrayList<>();

                        // Like the other master lists, this is walked from last to first, so each
                        // query and its id share an index.
                        for (int i = sdtv.getVillageList().size() - 1; i >= 0; i--) {
                            Villages villageDetails = (Villages) sdtv.getVillageList().get(i);

                            queryList.add("Insert or replace into  VillageMaster (VillageID,VillageName,MandalID,IsActive,PinCode) values('"
                                    + escapeLiteral(villageDetails.getVillageID()) + "','" + escapeLiteral(villageDetails.getVillageName()) + "','"
                                    + escapeLiteral(villageDetails.getMandalID()) + "','" + escapeLiteral(villageDetails.isActive()) + "','"
                                    + escapeLiteral(villageDetails.getPinCode()) + "')");

                            idLst.add(Integer.toString(villageDetails.getVillageID()));
                        }

                        //Insertion
                        GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getVillageIds(), idLst, "VillageMaster");
                    } catch (Exception e) {

                        PLog.e("Insertion Error : ", e);

                    }
                }
            }//null check
        } catch (Exception es) {
            throw es;
        }
        // Returns the same ack object, with its state, district, mandal and village lists as they
        // stand after the calls above.
        return ack;
    }

    /**
     * Sets ServerStatus back to 'false' on the ActivityImageDetails row with this ImageId.
     */
    public static synchronized void UpdateImageServerStatus(final long cameraID) throws Exception {


        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("ServerStatus", "false");
                // A cameraID of 0 updates nothing and logs 0.
                long returnid = cameraID!= 0 ? database.update("ActivityImageDetails", values, "ImageId = " + cameraID, null) : 0;
                Log.i("updatevalues", returnid + "");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Sets ServerStatus to an empty string on the row with this ImageId, in the same table as the
     * images.
     */
    public static synchronized void UpdateVideoServerStatus(final long cameraID) throws Exception {


        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                // Video rows get an empty ServerStatus, while images get the text false.
                values.put("ServerStatus", "");
                long returnid = cameraID!= 0 ? database.update("ActivityImageDetails", values, "ImageId = " + cameraID, null) : 0;
                Log.i("updatevalues", returnid + "");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Each map becomes one INSERT, and every value is written as a quoted text literal. Keys are
     * used as column names exactly as given. Null values are stored as the text null.
     */
    public static synchronized void insertData(String tableName, List<HashMap> listData) {

        // A failing row stops the remaining rows
        try {
            for (int index = 0; index < listData.size(); index++) {
                // The entry set is copied once so the column list and the value list are built in
                // the same iteration order. That order is whatever the HashMap yields.
                List list = new ArrayList(listData.get(index).entrySet());
                // tableName and the map keys go into the SQL unchanged, so they must be real table
                // and column names.
                String query = "insert into " + tableName;
                StringBuffer columns = new StringBuffer();
                StringBuffer values = new StringBuffer();
                for (Object obj : list) {
                    Map.Entry entry = (Map.Entry) obj;
                    columns.append(entry.getKey());
                    columns.append(",");
                    values.append("'");
                    // Values are escaped like escapeLiteral: every single quote is doubled, so
                    // O'Neil is stored as written.
                    values.append(String.valueOf(entry.getValue()).replace("'", "''"));
                    values.append("'");
                    values.append(",");
                }
                // An empty map leaves both buffers empty, so deleteCharAt(-1) throws. The catch
                // below then skips that row and every row after it.
                columns.deleteCharAt(columns.length() - 1);
                values.deleteCharAt(values.length() - 1);
                columns = new StringBuffer("(").append(columns.toString()).append(")");
                values = new StringBuffer("(").append(values.toString()).append(")");
                query = query + columns + "values" + values;
                GetDataFromDB.getInstance().executeRawQueryInDB(query);
            }
        }
        catch (Exception e)
        {
            // The failure is printed and swallowed. The method returns normally, so the caller
            // cannot tell how many rows were written.
            e.printStackTrace();
        }
    }
    /**
     * Not synchronized, unlike most writers here. It still opens and closes the shared database
     * handle itself.
     */
    public static void insertLog4Trace(String screenName, String serverMethodName, String status,
                                       String param1, String action,boolean insertHeader) throws Exception {

        try {
            // Only UserId, PdaId, CreatedDate, ScreenName, Action, ActivityID and
            // serverUpdateStatus are written to Log4Trace.
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();

                // pdaId comes from the database as text. A missing or non-numeric value makes
                // parseInt throw, and that propagates to the caller.
                String pdaId=GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());

                // The user id is looked up by the device's pda id, and it must also parse as an
                // integer.
                values.put("UserId", Integer.parseInt((GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(pdaId))))));
                values.put("PdaId", Integer.parseInt(pdaId));
                values.put("CreatedDate", UtilDeclarations.getDateTime());
                values.put("ScreenName", screenName);
                values.put("Action", action);
                // The cast picks the String overload of put, so ActivityID is stored as SQL NULL.
                // Without the cast the call would be ambiguous and would not compile.
                values.put("ActivityID", (String) null);
                values.put("serverUpdateStatus", "false");

                database.insert("Log4Trace", null, values);
            }
        } catch (Exception es) {
            throw es;
        } finally {

            dbInstance.closeDatabase();
        }
    }

    public static synchronized void insertProfileImage(String ImgValue) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("itemKey", "ProfileImage");
                values.put("itemType", "Picture");
                values.put("itemValue", ImgValue);
                // createdBy and updatedBy are the user id parsed to an int. A non-numeric id
                // throws before anything is written.
                values.put("createdBy", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                values.put("updatedDate", UtilDeclarations.getDateTime());
                // isActive is stored as the text false, not as 0.
                values.put("isActive", "false");

                // ConfigurableLookup holds at most one ProfileImage row through this method. An
                // existing row is updated in place, otherwise a new one is inserted.
                boolean imageExists = GetDataFromDB.getInstance().getIsRecordExists("SELECT itemvalue from ConfigurableLookup where itemKey='ProfileImage'");

                if (imageExists) {
                    Log.e("Image","ProfileImg updated");
                    // The update sets every listed column, createdBy and createdDate included, so
                    // an existing row's creation fields are replaced.
                    database.update("ConfigurableLookup", values, "itemKey ='ProfileImage'" , null);
                }else {
                    Log.e("Image","ProfileImg inserted");
                    database.insert("ConfigurableLookup" , null, values);
                }

            }
        } catch (Exception e) {
            throw e;
        } finally {

            dbInstance.closeDatabase();
        }
    }

    /**
     * Every call inserts a new header row. Nothing here checks whether one already exists for the
     * day.
     */
    public static void insertFirstDayFOTrackerHeader() throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();

                String pdaId=GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());

                // The user is looked up through the device id, so both lookups must return numeric
                // text or parseInt throws.
                values.put("UserId", Integer.parseInt((GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(pdaId))))));
                values.put("PdaId", Integer.parseInt(pdaId));
                values.put("StartDate", UtilDeclarations.getDateTime());
                values.put("CreatedDate", UtilDeclarations.getDateTime());
                values.put("UpdatedDate", UtilDeclarations.getDateTime());
                // IsProcessed starts at 0. EndDate is left empty here and is filled by
                // updateCloseDayFOTrackerHeader.
                values.put("IsProcessed", 0);

                database.insert("FoTrackerHeader", null, values);
            }
        } catch (Exception es) {
            throw es;
        } finally {

            dbInstance.closeDatabase();
        }
    }

    // ---- from InsertDataIntoDB.8.java



	/**
	 * Updated Tracker Header Details
	 */

	public static void updateCloseDayFOTrackerHeader()

	{
		// Not synchronized. Nothing in the body throws a checked exception, so any failure leaves
		// as an unchecked exception.
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{


			db = dbInstance.openDatabase();
			int trackId = 0;
			try
			{
				// The tracker query from Queries must return a column named TrackId, and only the
				// first row is read.
				String query = Queries.getInstance().getTrackId();
				cursor = db.rawQuery(query, null);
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
				// Only the header row with this TrackId changes, and the count of changed rows is
				// not checked.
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
			// The first handle is used only to read the current TrackId.
			db = dbInstance.openDatabase();
			int trackId = 0;
			try
			{
				String query = Queries.getInstance().getTrackId();
				cursor = db.rawQuery(query, null);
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
			// The handle is closed and reopened between the read and the insert. The cursor from
			// the first handle stays open until the finally block.
			dbInstance.closeDatabase();
			db = dbInstance.openDatabase();

			if (db != null) {

				ContentValues values = new ContentValues();

				// A null Double is stored as SQL NULL.
				values.put("Latitude", latitude);
				values.put("Longitude", longitude);
				// PdaId is read again through GetDataFromDB and stored as text, without being
				// parsed.
				values.put("PdaId", GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId()));
				values.put("CreatedDate", UtilDeclarations.getDateTime());
				values.put("UpdatedDate",UtilDeclarations.getDateTime());
				// CreatedBy and UpdatedBy are a single space, not a user id.
				values.put("CreatedBy", " ");
				values.put("UpdatedBy", " ");
				values.put("TrackId", trackId);
				// SyncStatus and IsProcessed both start at 0 for every coordinate row.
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
		// Not synchronized, unlike insertAttendanceData. The id read and the insert are two
		// separate calls.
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


			// Runs through GetDataFromDB. The escaped literals make every column text, the id
			// included.
			GetDataFromDB.getInstance().executeRawQueryInDB(sqlQuery);

		} catch (Exception ex) {
			// Failures are printed and passed on to the caller as an unchecked exception.
			ex.printStackTrace();
			throw rethrow$(ex);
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



	/**
	 * Adds one FarmerMultiAttributeDetails row per bean. No ids are computed here; the farmer and
	 * respondent identifiers come from each bean.
	 */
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

					// insert returns -1 on failure without throwing, so a failed row only shows in
					// this log.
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
	/**
	 * Creates the first ResignedUsers row or overwrites the latest one, using the table's highest
	 * ID.
	 */
	public static synchronized void insertResignationData(ResignationDetails resignationDetailsObj, boolean isServerUpdated) throws Exception
	{
		SQLiteDatabase db = null;
		try{
			db = dbInstance.openDatabase();
			if (db != null) {
				int resignationTableId=0;
				String query="SELECT max(ID) from ResignedUsers";
				// getRecordCount opens and closes the shared handler while this method already
				// holds it open.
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
					// The insert result is not checked. A failed insert raises nothing here.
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
	/**
	 * Changes only the status and review columns of the ResignedUsers row named by the object's
	 * ID.
	 */
	public static synchronized void UpdateResignationData(ResignationDetails resignationDetailsObj) throws Exception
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
				db.update("ResignedUsers",values,"ID = "+ resignationDetailsObj.getID(), null);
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


	/**
	 * Adds one DealerMultiAttributeDetails row per bean, keyed by ContactID and ColumnMappingID.
	 */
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

	/**
	 * Not synchronized. Each row is a plain insert, so nothing from an earlier call is removed
	 * first.
	 */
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

					// insert returns -1 on failure without throwing, and the result is not read.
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

	/**
	 * Adds one FBFActivityResolveTrack row. When the caller does not supply them, the id, resolver
	 * and name are filled from the database.
	 */
	public static void insertResolutionDataIntoDb(String activityResolveId, String activtySegmentIdValue, String queryResolvedBy, String queryResoName, String resoRemarks, String orgId, long transId, int resolvedStatus, int isSMSRequired, int serverUpdatedStatus){

		// Getting write data base object
		SQLiteDatabase db = null;
		try {
			db = dbInstance.openDatabase();
			if (db != null) {
				// Read only for the fallback id below, but it runs even when the caller passes an
				// id.
				String ResolveId = GetDataFromDB.getInstance().getStringValue(
						"select Max(ActivityResolveId) from FBFActivityResolveTrack");

				String pdaId = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());
				// These lookups run before the caller's values are checked, so pdaId and the
				// stored user ID must parse as integers even when ResolvedBy and ResolveName are
				// supplied; a parse failure ends in the catch below and nothing is inserted.
				int foUserId = Integer.parseInt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(pdaId))));
				// The user name comes from the same pda id lookup and fills ResolveName when none
				// is given.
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

				// ResolveRemarks is stored as given, and a null value is stored as SQL NULL.
				values.put(
						"ResolveRemarks",
						resoRemarks);

				values.put("CreatedBy",
						ConstantsPMC.getInstance().getUserId()
						.toString());

				values.put("CreatedDate", UtilDeclarations.getDateTime());
				// TransId is stored as its decimal text.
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



				// insert returns -1 rather than throwing on a constraint failure, so a failed row
				// raises nothing.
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

	/**
	 * Lets a catch block rethrow any Throwable as unchecked, with the caller writing throw
	 * rethrow$(t). An Error is thrown from inside this helper. A RuntimeException is returned as
	 * it is. Any other Throwable is wrapped in a new RuntimeException with it as the cause.
	 */
	private static RuntimeException rethrow$(Throwable thrown) {
		if (thrown instanceof Error) throw (Error) thrown;
		return thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
	}
}
