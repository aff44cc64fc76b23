package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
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
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.model.SurveyAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.VillageCollection;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InsertDataIntoDB {

	/**
	 * Taken once when the class loads. Every write below opens through this handler and closes
	 * through it again, so each openDatabase call is meant to be matched by a closeDatabase call.
	 */
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

	// Writes the synced farmer, visit, assignment, village, crop, attendance and resolve-track records
	// into the local database and collects the ids to acknowledge in objStatus.
	public static synchronized SendAckList insertFarmersList (GetSegmentationDetails objFarmer,SendAckList objStatus) throws Exception {
		try {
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
					if ( objFarmer.getLastVisitActivityAttributes().size() > 0) {
						try {
							// Plain insert, with no replace, so a repeated visit becomes another
							// row. The whole loop shares one try block: an exception outside the
							// per-record try stops the rest of the list.
							for (int i = objFarmer.getLastVisitActivityAttributes().size()-1; i >= 0; i--) {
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
								// location2 is bound from getLocation1.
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
										String.valueOf(log.getLocation1()),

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
								if(mapAssignmentActivityDetails.get(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId()) == null){
									mapAssignmentActivityDetails.put(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId(),new ArrayList<>());
									mapAssignmentActivityDetails.get(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getFarmerActivityCollection().get(i));
								}else{
									mapAssignmentActivityDetails.get(objFarmer.getFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getFarmerActivityCollection().get(i));
								}
							}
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
										for (int j = value.size() - 1; j >= 0; j--) {
											AssignmentActivityDetailsModel activityDetails = (AssignmentActivityDetailsModel) value.get(j);
											// Status 3 is acknowledged without being stored.
											if (activityDetails.getIsTransactionDone() == 3) {
												objStatus.getAckList().getPmcAssignmentActivityDetails().add(Integer.toString(activityDetails.getActivityAttributeId()));

											} else {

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
														long value2 = database.update("pmcAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+activityDetails.getActivityAttributeId(), null);
														Log.d("Log", "insertFarmersList: "+value2);
														if (value2 == 0) {
															database.insert("pmcAssignmentActivityDetails", null, contentValues);
														}
													}
													// This runs whether or not database was null.
													objStatus.getAckList().getPmcAssignmentActivityDetails().add(Integer.toString(activityDetails.getActivityAttributeId()));
												} catch (Exception e) {
													try {
														database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+activityDetails.getActivitySegmentValue(), "pmcFarmerActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"), null);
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
							for (int i = 0; i < objFarmer.getExpensesFarmerActivityCollection().size(); i++) {
								if(mapExpensesAssignmentActivityDetails.get(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId()) == null){
									mapExpensesAssignmentActivityDetails.put(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId(),new ArrayList<>());
									mapExpensesAssignmentActivityDetails.get(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getExpensesFarmerActivityCollection().get(i));
								}else{
									mapExpensesAssignmentActivityDetails.get(objFarmer.getExpensesFarmerActivityCollection().get(i).getActivityAssignmentId()).add(objFarmer.getExpensesFarmerActivityCollection().get(i));
								}
							}
							for (Map.Entry<Integer,List<ExpensesAssignmentActivityDetailsModel>> entry : mapExpensesAssignmentActivityDetails.entrySet()) {
								int key = entry.getKey();
								List<ExpensesAssignmentActivityDetailsModel> value = entry.getValue();
								// Same skip rule as the assignment section: a group already marked
								// done locally is left untouched and is not acknowledged.
								if (!GetDataFromDB.getInstance().isAssignmentTransactionDoneDetail(Queries.getInstance().getAssignmentStatus(key))) {
									try {
										// The delete targets pmcAssignmentActivityDetails by
										// ActivityAssignmentId. The rows for this section are
										// written to pmcExpenseAssignmentActivityDetails.
										GetDataFromDB.getInstance().executeRawQueryForExpiry("Delete from pmcAssignmentActivityDetails where ActivityAssignmentId ="+entry.getKey());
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
														long value2 = database.update("pmcExpenseAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+farmerCollection.getActivityAttributeId(), null);
														Log.d("Log", "insertFarmersList: "+value2);
														if (value2 == 0) {
															database.insert("pmcExpenseAssignmentActivityDetails", null, contentValues);
														}
													}
													objStatus.getAckList().getPmcExpenseAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));
												} catch (Exception e) {
													try {
														database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcExpenseAssignmentActivityDetails", e, "jkddh", "pmcExpenseAssignmentActivityDetails"), null);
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
													database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcExpenseAssignmentActivityDetails", e, "jkddh", "pmcExpenseAssignmentActivityDetails"), null);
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
														long value2 = database.update("pmcSurveyAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+farmerCollection.getActivityAttributeId(), null);
														Log.d("Log", "insertFarmersList: "+value2);
														if (value2 == 0) {
															database.insert("pmcSurveyAssignmentActivityDetails", null, contentValues);
														}
													}
													objStatus.getAckList().getPmcSurveyAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));
												} catch (Exception e) {
													try {
														database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcSurveyActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"), null);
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
													long value2 = database.update("pmcFBFAssignmentActivityDetails", contentValues, "ActivityAttributeId = "+farmerCollection.getActivityAttributeId(), null);
													Log.d("Log", "pmcFBFAssignmentActivityDetails: "+value2);
													if (value2 == 0) {
														database.insert("pmcFBFAssignmentActivityDetails", null, contentValues);
													}
												}
												objStatus.getAckList().getFBFAssignmentActivityDetails().add(Integer.toString(farmerCollection.getActivityAttributeId()));
											} catch (Exception e) {
												try {
													database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("farmerId",""+farmerCollection.getActivitySegmentValue(), "pmcFarmerActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"), null);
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
										long value2 = database.update("PMCAttendanceDetails", attendanceContentValues, "TransId = ?", new String[] { String.valueOf(pmcAttendanceModel.getTransId()) });
										Log.d("Log", "insertFarmersList: " + value2);
										if (value2 == 0) {
											database.insert("PMCAttendanceDetails", null, attendanceContentValues);
										}
									}
									// Attendance is acknowledged by TransId.
									objStatus.getAckList().getPmcAttendanceDetails().add(pmcAttendanceModel.getTransId());
								} catch (Exception e) {
									try {
										database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("TransId", "" + pmcAttendanceModel.getTransId(), "PMCAttendanceDetails", e, "jkddh", "pmcFarmerActivityDetails"), null);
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
								for(int i=0;i<listContentValues.size();i++){
									SQLiteDatabase database = dbInstance.openDatabase();
									if (database != null) {
										database.insert("FBFActivityResolveTrack", null, listContentValues.get(i));
									}
								}
							} catch (Exception e) {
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
			return objStatus;
		} catch (Throwable thrown) {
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

}
