package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.renrinex.pmc.model.ExpensesAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.FarmerMultiAttributeDetails;
import com.renrinex.pmc.model.FeedbackAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.PMCTSTAssignmentActivityDetails;
import com.renrinex.pmc.model.RetailerMultiAttributeDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

public class GetDataFromDB {

	/**
	 * All methods here share this one handler and pair each openDatabase with a closeDatabase in
	 * their finally blocks. Any new method that opens through it must close through it on every
	 * path as well.
	 */
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	/**
	 * Every reader reassigns this shared static to the handle it just opened, so after any call it
	 * refers to the handle from the most recent open, across all instances of this class.
	 */
	private static SQLiteDatabase sqliteDatabase;

	/**
	 * Retrieve IMEI Numbers from local DataBase, joined by a comma when the
	 * second one is set
	 * 
	 * @return IMEINumber
	 */
	public String getIMEIData() {
		String IMEINumber1 = "", IMEINumber2 = "", IMEINumber = "";
		Cursor imeiCursor = null;
		try {
			// The cursor comes from DataBaseHandler.getInstance(), while the finally block
			// releases the database through dbInstance.
			imeiCursor = DataBaseHandler.getInstance().openDatabase()
					.rawQuery(
							"Select IMEINumber1, IMEINumber2 from IMEINumbersMaster",
							null);
			if (imeiCursor != null && imeiCursor.moveToFirst()) {
				// When the table holds several rows, each pass overwrites both values, so only the
				// last row's numbers are used.
				do {
					IMEINumber1 = imeiCursor.getString(imeiCursor
							.getColumnIndex("IMEINumber1"));
					IMEINumber2 = imeiCursor.getString(imeiCursor
							.getColumnIndex("IMEINumber2"));
				} while (imeiCursor.moveToNext());
			}
		} catch (Exception ex) {
			// The failure is logged and printed, then the method still builds a result from
			// whatever was read before the exception.
			PLog.e("GetDataFromDB", ex);
			ex.printStackTrace();
		} finally {
			if (imeiCursor != null)
				imeiCursor.close();
			dbInstance.closeDatabase();
		}
		// TextUtils.isEmpty treats null and "" alike, so a missing second number gives just the
		// first. For example, "A" and "B" give "A,B", while "A" and null give "A". With no rows,
		// or a failure before any read, the result is "".
		if (!TextUtils.isEmpty(IMEINumber2)) {
			IMEINumber = IMEINumber1 + "," + IMEINumber2;
		} else {
			// If IMEINumber1 is null here, null is returned. If only IMEINumber2 is set, string
			// concatenation yields "null," followed by that value.
			IMEINumber = IMEINumber1;
		}
		return IMEINumber;
	}

	/**
	 * Get PMC TST Assignment Activity Details
	 * 
	 * @param pmcTSTAssignmentActivityQuery
	 *            the pmc tst assignment activity query
	 * @return List of PMCTSTAssignmentActivityDetails
	 */
	public List<PMCTSTAssignmentActivityDetails> getPMCTSTAssignmentActivityDetails(
			String pmcTSTAssignmentActivityQuery) {
		List<PMCTSTAssignmentActivityDetails> pmcTSTAssignmentActivityDetails = new ArrayList<PMCTSTAssignmentActivityDetails>();
		Cursor pmcTSTAssignmentActivityDetailsCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			pmcTSTAssignmentActivityDetailsCursor = sqliteDatabase.rawQuery(
					pmcTSTAssignmentActivityQuery, null);

			if (pmcTSTAssignmentActivityDetailsCursor != null
					&& pmcTSTAssignmentActivityDetailsCursor.getCount() > 0) {
				if (pmcTSTAssignmentActivityDetailsCursor.moveToFirst()) {
					do {
						// Each row has its own try block, so a row that throws is logged and left
						// out while the rest are still read. The returned list can therefore be
						// shorter than the cursor's row count.
						try {
							PMCTSTAssignmentActivityDetails pmcTSTAssignmentActivity = new PMCTSTAssignmentActivityDetails();
							// Columns are read by position, not by name, so the SELECT in the
							// passed query must list its columns in exactly the order given by the
							// mRequestType constants. A reordered or shorter SELECT either fills
							// the wrong fields or makes the row fail.
							pmcTSTAssignmentActivity
									.setDetailsID(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
							pmcTSTAssignmentActivity
									.setActivitySegmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType1
													.value()));
							pmcTSTAssignmentActivity
									.setActivityMasterId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType2
													.value()));
							pmcTSTAssignmentActivity
									.setAttributeValue(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType3
													.value()));
							pmcTSTAssignmentActivity
									.setIsDone(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType4
													.value()));
							pmcTSTAssignmentActivity
									.setCreatedBy(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType5
													.value()));
							pmcTSTAssignmentActivity
									.setCreateddate(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType6
													.value()));
							pmcTSTAssignmentActivity
									.setUpdatedBy(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType7
													.value()));
							pmcTSTAssignmentActivity
									.setUpdatedDate(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType8
													.value()));
							pmcTSTAssignmentActivity
									.setIsPlanned(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType9
													.value()));
							pmcTSTAssignmentActivity
									.setPdaId(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType10
													.value()));
							pmcTSTAssignmentActivity
									.setNotdoneRemark(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType11
													.value()));
							pmcTSTAssignmentActivity
									.setActivitySegmentValue(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType12
													.value()));
							pmcTSTAssignmentActivity
									.setActivityAssignmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType13
													.value()));
							pmcTSTAssignmentActivity
									.setActivityAttributeId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType14
													.value()));
							pmcTSTAssignmentActivity
									.setActivitySegmentName(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType15
													.value()));
							// The transaction id is read as a long, unlike the other numeric ids.
							// Narrowing it to getInt would cut off values beyond the int range.
							pmcTSTAssignmentActivity
									.setTransId(pmcTSTAssignmentActivityDetailsCursor
											.getLong(ConstantDeclarations.Enumaration.mRequestType16
													.value()));
							pmcTSTAssignmentActivity
									.setPairId(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType17
													.value()));
							pmcTSTAssignmentActivity
									.setIsTransactionDone(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType18
													.value()));
							pmcTSTAssignmentActivity
									.setActivityExecutionSegmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType19
													.value()));
							pmcTSTAssignmentActivity
									.setActivityExecutionSegmentValue(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType20
													.value()));
							pmcTSTAssignmentActivity
									.setExecutionDate(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType21
													.value()));
							pmcTSTAssignmentActivity
									.setAttributeId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType22
													.value()));
							pmcTSTAssignmentActivity
									.setAssignmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType23
													.value()));
							pmcTSTAssignmentActivity
									.setChildLevelId(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType24
													.value()));
							pmcTSTAssignmentActivity
									.setTerritoryId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType25
													.value()));

							pmcTSTAssignmentActivityDetails
									.add(pmcTSTAssignmentActivity);
						} catch (Exception e) {
							// The tag and the trailing 0 match the other row-level catches, so a
							// failure in any reader's row loop is logged under the same tag.
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (pmcTSTAssignmentActivityDetailsCursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			// The cursor is closed before the database is released. The finally block runs on
			// success, on a logged failure and when no rows come back.
			if (pmcTSTAssignmentActivityDetailsCursor != null) {
				pmcTSTAssignmentActivityDetailsCursor.close();
			}
			dbInstance.closeDatabase();
		}
		return pmcTSTAssignmentActivityDetails;
	}

	/**
	 * Get PMC Expense Assignment Activity Details
	 * 
	 * @param pmcExpenseAssignmentActivityQuery
	 *            the pmc expense assignment activity query
	 * @return List of ExpensesAssignmentActivityDetailsModel
	 */
	public List<ExpensesAssignmentActivityDetailsModel> getpmcExpenseAssignmentActivityDetails(
			String pmcExpenseAssignmentActivityQuery) {
		List<ExpensesAssignmentActivityDetailsModel> pmcExpenseAssignmentActivityDetails = new ArrayList<ExpensesAssignmentActivityDetailsModel>();
		Cursor pmcExpenseAssignmentActivityDetailsCursor = null;
		try {
			// The query string runs as given with no bound arguments. Any values in it must
			// already be embedded by the caller.
			sqliteDatabase = dbInstance.openDatabase();
			pmcExpenseAssignmentActivityDetailsCursor = sqliteDatabase
					.rawQuery(pmcExpenseAssignmentActivityQuery, null);

			if (pmcExpenseAssignmentActivityDetailsCursor != null
					&& pmcExpenseAssignmentActivityDetailsCursor.getCount() > 0) {
				if (pmcExpenseAssignmentActivityDetailsCursor.moveToFirst()) {
					do {
						try {
							ExpensesAssignmentActivityDetailsModel pmcExpenseAssignmentActivity = new ExpensesAssignmentActivityDetailsModel();
							// Same positional layout as the TST reader for the first block of
							// fields. The query must also supply the three extra columns read at
							// the end, at the positions given by mRequestType26 to mRequestType28.
							pmcExpenseAssignmentActivity
									.setDetailsID(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
							pmcExpenseAssignmentActivity
									.setActivitySegmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType1
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityMasterId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType2
													.value()));
							pmcExpenseAssignmentActivity
									.setAttributeValue(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType3
													.value()));
							pmcExpenseAssignmentActivity
									.setIsDone(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType4
													.value()));
							pmcExpenseAssignmentActivity
									.setCreatedBy(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType5
													.value()));
							pmcExpenseAssignmentActivity
									.setCreateddate(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType6
													.value()));
							pmcExpenseAssignmentActivity
									.setUpdatedBy(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType7
													.value()));
							pmcExpenseAssignmentActivity
									.setUpdatedDate(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType8
													.value()));
							pmcExpenseAssignmentActivity
									.setIsPlanned(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType9
													.value()));
							pmcExpenseAssignmentActivity
									.setPdaId(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType10
													.value()));
							pmcExpenseAssignmentActivity
									.setNotdoneRemark(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType11
													.value()));
							pmcExpenseAssignmentActivity
									.setActivitySegmentValue(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType12
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityAssignmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType13
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityAttributeId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType14
													.value()));
							pmcExpenseAssignmentActivity
									.setActivitySegmentName(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType15
													.value()));
							pmcExpenseAssignmentActivity
									.setTransId(pmcExpenseAssignmentActivityDetailsCursor
											.getLong(ConstantDeclarations.Enumaration.mRequestType16
													.value()));

							pmcExpenseAssignmentActivity
									.setPairId(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType17
													.value()));
							pmcExpenseAssignmentActivity
									.setIsTransactionDone(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType18
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityExecutionSegmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType19
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityExecutionSegmentValue(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType20
													.value()));
							pmcExpenseAssignmentActivity
									.setExecutionDate(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType21
													.value()));

							pmcExpenseAssignmentActivity
									.setAttributeId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType22
													.value()));
							pmcExpenseAssignmentActivity
									.setAssignmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType23
													.value()));
							pmcExpenseAssignmentActivity
									.setChildLevelId(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType24
													.value()));
							pmcExpenseAssignmentActivity
									.setTerritoryId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType25
													.value()));
							// These three fields exist only in the expense layout. A query written
							// for the TST or feedback readers lacks them, so every row would fail
							// and be skipped.
							pmcExpenseAssignmentActivity
									.setParentActivityAssignmentID(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType26
													.value()));
							pmcExpenseAssignmentActivity
									.setParentActivityTransID(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType27
													.value()));
							pmcExpenseAssignmentActivity
									.setIsExpensesSubmited(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType28
													.value()));

							pmcExpenseAssignmentActivityDetails
									.add(pmcExpenseAssignmentActivity);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (pmcExpenseAssignmentActivityDetailsCursor
							.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (pmcExpenseAssignmentActivityDetailsCursor != null) {
				pmcExpenseAssignmentActivityDetailsCursor.close();
			}
			// The database is released after every call, so callers must not keep using a handle
			// taken from sqliteDatabase once this method returns.
			dbInstance.closeDatabase();
		}
		return pmcExpenseAssignmentActivityDetails;

	}

	/**
	 * Gets the pMCFBF Assignment Activity Details
	 * 
	 * @param pmcFBFAssignmentActivityQuery
	 *            the pmc fbf assignment activity query
	 * @return the pMCFBF Assignment Activity Details
	 */
	public List<FeedbackAssignmentActivityDetailsModel> getPMCFBFAssignmentActivityDetails(
			String pmcFBFAssignmentActivityQuery) {
		List<FeedbackAssignmentActivityDetailsModel> pmcFBFAssignmentActivityDetails = new ArrayList<FeedbackAssignmentActivityDetailsModel>();
		Cursor pmcFBFAssignmentActivityDetailsCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			pmcFBFAssignmentActivityDetailsCursor = sqliteDatabase.rawQuery(
					pmcFBFAssignmentActivityQuery, null);

			if (pmcFBFAssignmentActivityDetailsCursor != null
					&& pmcFBFAssignmentActivityDetailsCursor.getCount() > 0) {
				if (pmcFBFAssignmentActivityDetailsCursor.moveToFirst()) {
					do {
						try {
							FeedbackAssignmentActivityDetailsModel pmcFBFAssignmentActivity = new FeedbackAssignmentActivityDetailsModel();
							// The feedback layout matches the TST layout column for column. A
							// query built for one fits the other, but not the expense reader.
							pmcFBFAssignmentActivity
									.setDetailsID(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
							pmcFBFAssignmentActivity
									.setActivitySegmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType1
													.value()));
							pmcFBFAssignmentActivity
									.setActivityMasterId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType2
													.value()));
							pmcFBFAssignmentActivity
									.setAttributeValue(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType3
													.value()));
							pmcFBFAssignmentActivity
									.setIsDone(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType4
													.value()));
							pmcFBFAssignmentActivity
									.setCreatedBy(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType5
													.value()));
							pmcFBFAssignmentActivity
									.setCreateddate(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType6
													.value()));
							pmcFBFAssignmentActivity
									.setUpdatedBy(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType7
													.value()));
							pmcFBFAssignmentActivity
									.setUpdatedDate(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType8
													.value()));
							pmcFBFAssignmentActivity
									.setIsPlanned(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType9
													.value()));
							pmcFBFAssignmentActivity
									.setPdaId(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType10
													.value()));
							pmcFBFAssignmentActivity
									.setNotdoneRemark(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType11
													.value()));
							pmcFBFAssignmentActivity
									.setActivitySegmentValue(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType12
													.value()));
							pmcFBFAssignmentActivity
									.setActivityAssignmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType13
													.value()));
							pmcFBFAssignmentActivity
									.setActivityAttributeId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType14
													.value()));
							pmcFBFAssignmentActivity
									.setActivitySegmentName(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType15
													.value()));
							pmcFBFAssignmentActivity
									.setTransId(pmcFBFAssignmentActivityDetailsCursor
											.getLong(ConstantDeclarations.Enumaration.mRequestType16
													.value()));
							pmcFBFAssignmentActivity
									.setPairId(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType17
													.value()));
							pmcFBFAssignmentActivity
									.setIsTransactionDone(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType18
													.value()));
							pmcFBFAssignmentActivity
									.setActivityExecutionSegmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType19
													.value()));
							pmcFBFAssignmentActivity
									.setActivityExecutionSegmentValue(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType20
													.value()));
							pmcFBFAssignmentActivity
									.setExecutionDate(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType21
													.value()));
							pmcFBFAssignmentActivity
									.setAttributeId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType22
													.value()));
							pmcFBFAssignmentActivity
									.setAssignmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType23
													.value()));
							pmcFBFAssignmentActivity
									.setChildLevelId(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType24
													.value()));
							pmcFBFAssignmentActivity
									.setTerritoryId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType25
													.value()));

							pmcFBFAssignmentActivityDetails
									.add(pmcFBFAssignmentActivity);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (pmcFBFAssignmentActivityDetailsCursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (pmcFBFAssignmentActivityDetailsCursor != null) {
				pmcFBFAssignmentActivityDetailsCursor.close();
			}
			dbInstance.closeDatabase();
		}
		return pmcFBFAssignmentActivityDetails;
	}

	/**
	 * Runs the image query and walks through its rows; no details are read,
	 * so the returned list stays empty
	 * 
	 * @param ActualImageQuery
	 *            the actual image query
	 * @return List of Image Details
	 */
	public List<ImageDetails> getImageDetailsForCompress(String ActualImageQuery) {
		List<ImageDetails> listImageDetail = new ArrayList<ImageDetails>();
		Cursor imageDetailsCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			imageDetailsCursor = sqliteDatabase.rawQuery(ActualImageQuery,
					null);

			if (imageDetailsCursor != null && imageDetailsCursor.getCount() > 0) {
				if (imageDetailsCursor.moveToFirst()) {
					while (imageDetailsCursor.moveToNext()) {
					}
				}
			}
		} catch (Exception e2) {
			// Only the message is logged here, whereas the other readers pass the whole exception
			// to PLog.
			PLog.e("Getting Image details", e2.getMessage());
		} finally {
			// The cursor and the database are released even though nothing is read from the rows.
			if (imageDetailsCursor != null) {
				imageDetailsCursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listImageDetail;
	}

	/**
	 * Execute raw query update image.
	 * 
	 * @param query
	 *            the query
	 * @param database
	 *            the database
	 * @throws Exception
	 *             the exception
	 */
	public synchronized void executeRawQueryUpdateImage(String query,
			SQLiteDatabase database) throws Exception {
		// This method neither opens nor closes the database. The caller owns the passed handle and
		// its lifetime, and a null handle makes the call do nothing.
		try {
			if (database != null) {
				database.execSQL(query);
			}
		} catch (Exception e) {
			PLog.e("GetDataFromDB", e, 0);
		}
	}

	/**
	 * Execute raw query in database video.
	 * 
	 * @param pQuery
	 *            the query
	 * @return an empty string
	 * @throws Exception
	 *             the exception
	 */
	public synchronized String executeRawQueryInDBVideo(String pQuery)
			throws Exception {
		// Unlike executeRawQueryUpdateImage, this method opens and releases the database itself.
		// It rethrows any failure, after the finally block has released the database.
		try {
			SQLiteDatabase database = dbInstance.openDatabase();
			sqliteDatabase = database;
			if (database != null) {
				database.execSQL(pQuery);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbInstance.closeDatabase();
		}
		// The return value is always the empty string when no exception is thrown.
		return "";

	}

	/**
	 * Get Dealer Multiple Attribute details
	 * 
	 * @param dealerAttQuery
	 *            the dealer att query
	 * @return List of RetailerMultiAttributeDetails
	 */
	public List<RetailerMultiAttributeDetails> getDealerMultiAttributeDetails(
			String dealerAttQuery) {
		List<RetailerMultiAttributeDetails> dealerMultiAttributeDetailses = new ArrayList<RetailerMultiAttributeDetails>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(dealerAttQuery, null);

			// The getCount check skips moveToFirst on an empty result, leaving the returned list
			// empty rather than null.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							RetailerMultiAttributeDetails dealerMultiAttributeDetails = new RetailerMultiAttributeDetails();
							// These columns are looked up by name, so their order in the SELECT
							// does not matter. A column missing from the query gives index -1,
							// reading it throws, and the row is skipped by the catch below.
							dealerMultiAttributeDetails.setLineId(cursor
									.getString(cursor.getColumnIndex("LineId")));
							dealerMultiAttributeDetails
									.setContactID(cursor.getString(cursor
											.getColumnIndex("ContactID")));
							dealerMultiAttributeDetails
									.setColumnMappingId(cursor.getString(cursor
											.getColumnIndex("ColumnMappingId")));
							dealerMultiAttributeDetails
									.setAttributeValue(cursor.getString(cursor
											.getColumnIndex("AttributeValue")));
							dealerMultiAttributeDetails
									.setAttributeTypeName(cursor
											.getString(cursor
													.getColumnIndex("AttributeTypeName")));
							dealerMultiAttributeDetails.setPdaId(cursor
									.getString(cursor.getColumnIndex("PdaId")));
							// All audit fields, including the user ids, are read as strings here,
							// whereas the assignment readers read CreatedBy and UpdatedBy as ints.
							dealerMultiAttributeDetails
									.setCreatedBy(cursor.getString(cursor
											.getColumnIndex("CreatedBy")));
							dealerMultiAttributeDetails
									.setCreatedDate(cursor.getString(cursor
											.getColumnIndex("CreatedDate")));
							dealerMultiAttributeDetails
									.setUpdatedBy(cursor.getString(cursor
											.getColumnIndex("UpdatedBy")));
							dealerMultiAttributeDetails
									.setUpdatedDate(cursor.getString(cursor
											.getColumnIndex("UpdatedDate")));

							dealerMultiAttributeDetailses
									.add(dealerMultiAttributeDetails);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			// Errors from opening the database or running the query are logged, not thrown. The
			// caller cannot tell a failure from a result with no rows.
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dealerMultiAttributeDetailses;

	}

	/**
	 * Get Farmer Multiple Attribute details
	 * 
	 * @param farmerAttQuery
	 *            the farmer att query
	 * @return List of FarmerMultiAttributeDetails
	 */
	public List<FarmerMultiAttributeDetails> getFarmerMultiAttributeDetails(
			String farmerAttQuery) {
		List<FarmerMultiAttributeDetails> farmerMultiAttributeDetailses = new ArrayList<FarmerMultiAttributeDetails>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(farmerAttQuery, null);

			// An empty result or a failed query both end with an empty list. The two cases can
			// only be told apart through the log.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							FarmerMultiAttributeDetails farmerMultiAttributeDetails = new FarmerMultiAttributeDetails();
							// Same name-based mapping as the dealer reader, plus FarmerId and
							// RespondentNo. The query must return every named column for a row to
							// be kept.
							farmerMultiAttributeDetails.setLineId(cursor
									.getString(cursor.getColumnIndex("LineId")));
							farmerMultiAttributeDetails
									.setFarmerId(cursor.getString(cursor
											.getColumnIndex("FarmerId")));
							farmerMultiAttributeDetails
									.setRespondentNo(cursor.getString(cursor
											.getColumnIndex("RespondentNo")));
							farmerMultiAttributeDetails
									.setColumnMappingId(cursor.getString(cursor
											.getColumnIndex("ColumnMappingId")));
							farmerMultiAttributeDetails
									.setAttributeValue(cursor.getString(cursor
											.getColumnIndex("AttributeValue")));
							farmerMultiAttributeDetails
									.setAttributeTypeName(cursor
											.getString(cursor
													.getColumnIndex("AttributeTypeName")));
							farmerMultiAttributeDetails.setPdaId(cursor
									.getString(cursor.getColumnIndex("PdaId")));
							farmerMultiAttributeDetails
									.setCreatedBy(cursor.getString(cursor
											.getColumnIndex("CreatedBy")));
							farmerMultiAttributeDetails
									.setCreatedDate(cursor.getString(cursor
											.getColumnIndex("CreatedDate")));
							farmerMultiAttributeDetails
									.setUpdatedBy(cursor.getString(cursor
											.getColumnIndex("UpdatedBy")));
							farmerMultiAttributeDetails
									.setUpdatedDate(cursor.getString(cursor
											.getColumnIndex("UpdatedDate")));

							farmerMultiAttributeDetailses
									.add(farmerMultiAttributeDetails);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return farmerMultiAttributeDetailses;

	}

}
