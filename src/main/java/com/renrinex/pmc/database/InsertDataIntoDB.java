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

public class InsertDataIntoDB {

	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

	public static synchronized void insertCropSelectionDetails(
			FarmerCropMapping cropnMappingDetails) throws Exception {
		try {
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
			GetDataFromDB.getInstance().executeRawQueryInDB(
					SEASON_INSERTION_STRING);

		} catch (Exception e) {
			throw e;
		}

	}
	
	
	public static synchronized void insertPlotDetails(
			FarmerLandDetails farmerlandDetails) throws Exception {
		try {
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
	


	public static synchronized void insertAttendanceData(
			AttendanceModel attendancedata) throws Exception {
		try {
			attendancedata
					.setAttendanceID(Math
							.round(getRecordCount("SELECT max(AttendanceID) from AttendanceDetails")) + 1);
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
					+ attendancedata.getRemarks()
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

	public static synchronized void updateCropSelectionDetails(
			FarmerCropMapping cropnMappingDetails) throws Exception {
		try {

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
	
	public static synchronized void updateDeletedCropSelectionDetails(
			FarmerCropMapping cropnMappingDetails) throws Exception {
		try {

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
		try {
			dealerCompanyMapping
					.setMappingId(Math
							.round(getRecordCount("SELECT max(MappingId) from DealerCompanyMapping")) + 1);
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
			if (dealerCropMapping.getMappingId() == 0)
				dealerCropMapping
						.setMappingId(Math
								.round(getRecordCount("SELECT max(MappingId) from DealerCropMapping")) + 1);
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
			PLog.e("DealerCropDetaisl", e);
			throw e;
		}

	}

	public static synchronized void insertFarmerActivityDetailsWithSequenceId(
			List<AttributeModel> arrList, String activitySegmentValue,
			int activityMasterId, int isPlanned, int isDone,
			int assignmentID, int sequenceId, int activitySegmentId,
			long clientIdentifier, int activityAssignmentId,
			String activityMasterCode) throws Exception {

		try {
			SQLiteDatabase sqlitedb = dbInstance.openDatabase();
			if (sqlitedb != null) {
				ContentValues values;
				for (int i = 0; i < arrList.size(); i++) {
					long rowid = -1;
					values = new ContentValues();
					values.put("ActivitySegmentValue", activitySegmentValue);
					values.put("ActivitySegmentId", activitySegmentId);
					values.put("ActivityMasterId", activityMasterId);
					values.put("AttributeId", arrList.get(i).getAttributeId());
					values.put("attributeValue", arrList.get(i)
							.getAttributeValue());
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
					values.put("PairId", arrList.get(i).getSequenceId());
					values.put("ChildLevelId", arrList.get(i).getChildLevelId());
					values.put("ActivityAttributeId", arrList.get(i)
							.getActivityAttributeId());
					values.put("isActive", 1);
					values.put("ActivityCode", activityMasterCode);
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
					Log.i("insertchildvalues", "" + rowid);

				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbInstance.closeDatabase();
		}

	}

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
				values.put("IdTransid", imageModel.getIdTransid());

				values.put("latitude", imageModel.getLatitude());
				values.put("longitude", imageModel.getLongitude());

				if (isUpdate) {
					rowid = sqlitedb.update("ActivityImageDetails", values,
							"ImageId =" + imageModel.getImageId(), null);
				} else {
					values.put("ImageId", System.currentTimeMillis());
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

	public static synchronized void insertStatusActivityDetails(
			List<StatusActivityModel> statusModelList) throws Exception {
		try {
			// rows up to the current maximum id are replaced by the new list
			String lastNodeid = GetDataFromDB.getInstance().getStringValue("select Max(statusid) from pmcStatusDetails");
			for (int i = 0; i < statusModelList.size(); i++) {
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
			GetDataFromDB.getInstance().executeRawQueryInDB("delete from pmcStatusDetails where statusid <="+lastNodeid);
		} catch (Exception e) {
			throw e;
		}

	}
}
