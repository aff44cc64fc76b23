package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.BrandSuggesionsModel;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.model.SuggesionsModel;
import com.renrinex.pmc.model.VillageDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens the shared database on entry and calls closeDatabase in its finally block, so
 * each open is paired with one close on every path.
 */
public class GetDataFromDB {

	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	/**
	 * Reassigned by each method on open; no method keeps a handle across calls.
	 */
	private static SQLiteDatabase sqliteDatabase;

	/**
	 * Gets the activity names for the to-do list, resolving each activity
	 * name from its id.
	 * 
	 * @param query
	 */

	public List<VillageDetails> getActivityNamesForToDo(String query) {

		List<VillageDetails> activityNameLst = new ArrayList<VillageDetails>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			// The caller's query string runs as given, with no bound arguments.
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				// An empty result skips the loop, so the method returns an empty list, never null.
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							// A row that fails to read is logged and skipped, and the loop moves
							// on to the next row.
							try {
								// The select list must place its columns at the positions the
								// Enumaration values give: column mRequestType1 holds an id that
								// goes through getActiviyName and fills both name arguments, and
								// mRequestType2 feeds the last argument.
								activityNameLst
										.add(new VillageDetails(
												0,
												cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()),
												0,
												cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()),
												cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()),
												cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()),
												getActiviyName(cursor
														.getInt(ConstantDeclarations.Enumaration.mRequestType1
																.value())),
												getActiviyName(cursor
														.getInt(ConstantDeclarations.Enumaration.mRequestType1
																.value())),
												1,
												cursor.getString(ConstantDeclarations.Enumaration.mRequestType2
														.value())));
							} catch (Exception ex) {
								PLog.e("GetDataFromDB", ex);
							}
						} while (cursor.moveToNext());

					}
				}
			}

		} catch (Exception e) {
			// A failure here is logged, not rethrown, so the caller gets whatever rows were added
			// before it and cannot tell an error from a short result.
			PLog.e("Getting Activity Names", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Runs even when openDatabase or rawQuery throws.
			dbInstance.closeDatabase();
		}

		return activityNameLst;
	}

	/**
	 * Same mapping as getActivityNamesForToDo, except that column mRequestType1 is read as a name
	 * string, so the query must return the name itself rather than its id.
	 */
	public List<VillageDetails> getActivitySummeryNamesForToDo(String query) {

		List<VillageDetails> activityNameLst = new ArrayList<VillageDetails>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								// Column mRequestType1 fills both name arguments unchanged.
								activityNameLst.add(new VillageDetails(
										0,
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()),
										0,
										cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()),
										cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()),
										cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()),
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()),
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()),
										1,
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())));

							} catch (Exception ex) {
								PLog.e("GetDataFromDB", ex);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("Getting Activity Names", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

		return activityNameLst;
	}

	/**
	 * Reads fifteen columns, mRequestType0 through mRequestType14, into one LastVisitModel per
	 * row; the query's select order must match.
	 */
	public List<LastVisitModel> getLastVistData(String query) {
		List<LastVisitModel> lastVisitLst = new ArrayList<LastVisitModel>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								LastVisitModel lastVisitModel = new LastVisitModel();
								lastVisitModel.setAttributeValue(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
								lastVisitModel.setActivityName(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
								lastVisitModel.setActivitySegmentId(cursor
										.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));

								lastVisitModel.setActivitySegmentValue(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));

								lastVisitModel.setAttributeId(cursor
										.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));

								lastVisitModel.setAttributeName(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));

								lastVisitModel
										.setLastVisitDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));

								lastVisitModel.setLocation1(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
								lastVisitModel.setLocation2(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));

								lastVisitModel.setPerson1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
								lastVisitModel
										.setPerson2(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
								lastVisitModel
										.setVisitDescription(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));

								lastVisitModel
										.setPreviousActivityAssignmentId(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));

								lastVisitModel.setActivityAssignmentId(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));

								lastVisitModel.setFOName(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));

								lastVisitLst.add(lastVisitModel);
							} catch (Exception e) {
								PLog.e("getLastVistData", e, 0);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("Last Visit Data", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

		return lastVisitLst;
	}

	/**
	 * Each row maps to one SuggesionsModel with name, value, attribute id and suggested value ids
	 * from the first four columns.
	 */
	public List<SuggesionsModel> getSuggesionsList(String query) {
		List<SuggesionsModel> suggesionsList = new ArrayList<SuggesionsModel>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								SuggesionsModel suggesionModel = new SuggesionsModel();
								// A null column becomes "", so these four model fields never hold
								// null.
								String attributeName = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) : "";
								String attributeValue = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value())
										: "";

								String attributeId = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value())
										: "";
								String pdaAssignmentAttributeSuggestedValId = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value())
										: "";

								suggesionModel.setAttributeName(attributeName);
								suggesionModel.setAttributeValue(attributeValue);
								suggesionModel.setAttributeId(attributeId);
								suggesionModel
										.setSuggestedValueIds(pdaAssignmentAttributeSuggestedValId);
								suggesionsList.add(suggesionModel);
							} catch (Exception e) {
								PLog.e("getSuggesionsList", e, 0);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("getSuggesionsList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return suggesionsList;
	}

	/**
	 * The first two columns are the two attribute names and the next two are the matching values;
	 * nulls become "".
	 */
	public List<BrandSuggesionsModel> getDossagesList(String query) {
		List<BrandSuggesionsModel> dossagesList = new ArrayList<BrandSuggesionsModel>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								// A new model per row, so list entries never share state.
								BrandSuggesionsModel suggesionModel = new BrandSuggesionsModel();
								String attrOneName = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) : "";
								String attrTwoName = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value())
										: "";

								String attrOneValue = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value())
										: "";
								String attrTwoValue = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value())
										: "";

								suggesionModel.setAttributeName(attrOneName);
								suggesionModel.setAttributeName2(attrTwoName);
								suggesionModel.setAttributeValue(attrOneValue);
								suggesionModel.setAttributeValue2(attrTwoValue);
								dossagesList.add(suggesionModel);
							} catch (Exception e) {
								PLog.e("getSuggesionsList", e, 0);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("getSuggesionsList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dossagesList;
	}

	/**
	 * Update summery details program
	 * 
	 * @param query
	 */

	public void updateSummaryTableActualDetails(String query,
			String updateActualValQry) throws Exception {
		// Unlike the list readers, update methods rethrow, so a failed update reaches the caller
		// after the cursor and database are closed.
		Cursor cursor = null;
		int actualVal;
		try {

			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				// No count check is needed: moveToFirst returns false on an empty result, and then
				// no update runs.
				if (cursor.moveToFirst()) {
					do {
						// The stored actual value is incremented by one before the update query is
						// built; a row holding 4 writes 5.
						actualVal = (cursor.getInt(0) + 1);
						// Runs once per row of the first query, all with the same
						// updateActualValQry template.
						executeRawQuery(Queries.getInstance()
								.getUpdateActualValQry(updateActualValQry,
										actualVal));

					} while (cursor.moveToNext());

				}
			}

		} catch (Exception e) {
			// The exception is rethrown unchanged, and the finally block still runs.
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

	}

	/**
	 * For each row of the query, column 0 is read as a transaction id and the child transaction
	 * update for that id is run.
	 */
	public void updateChildTransactionDetails(String query) throws Exception {
		Cursor cursor = null;
		int transactionId;
		try {

			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						transactionId = cursor.getInt(0);
						// Ids of zero or below are skipped, so no update runs for them.
						if (transactionId > 0) {
							executeRawQuery(Queries.getInstance()
									.UpdateChildTransdetails(transactionId));

						}
					} while (cursor.moveToNext());
				}
			}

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
	 * Update survey child transaction details
	 * 
	 * @param query
	 */

	public void updateSurveyChildTransactionDetails(String query)
			throws Exception {
		Cursor cursor = null;
		int transactionId;
		try {

			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						transactionId = cursor.getInt(0);
						if (transactionId > 0) {
							executeRawQuery(Queries.getInstance()
									.UpdateSurveyChildTransdetails(
											transactionId));

						}
					} while (cursor.moveToNext());
				}
			}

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
	 * Maps twenty-eight columns, mRequestType0 through mRequestType27, into one
	 * AssignmentActivityDetailsModel per row; adding or reordering a selected column shifts every
	 * later field.
	 */
	public List<AssignmentActivityDetailsModel> getFarmerActivityDetails(
			String query) {

		Cursor cursor = null;
		// Declared outside the loop, but a new instance is made for each row, so list entries are
		// distinct objects.
		AssignmentActivityDetailsModel assgnActivityDetailsModel;
		List<AssignmentActivityDetailsModel> farmerActivityDetailsLst = new ArrayList<AssignmentActivityDetailsModel>();

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								assgnActivityDetailsModel = new AssignmentActivityDetailsModel();
								assgnActivityDetailsModel.setDetailsID(cursor
										.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));

								assgnActivityDetailsModel
										.setActivitySegmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType1
														.value()));
								assgnActivityDetailsModel
										.setActivityMasterId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType2
														.value()));
								assgnActivityDetailsModel
										.setAttributeValue(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType3
														.value()));
								assgnActivityDetailsModel
										.setIsDone(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType4
														.value()));

								assgnActivityDetailsModel
										.setCreatedBy(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType5
														.value()));
								assgnActivityDetailsModel
										.setCreateddate(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType6
														.value()));
								assgnActivityDetailsModel
										.setUpdatedBy(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType7
														.value()));

								assgnActivityDetailsModel
										.setUpdatedDate(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType8
														.value()));
								assgnActivityDetailsModel.setIsPlanned(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
								assgnActivityDetailsModel.setPdaId(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
								assgnActivityDetailsModel
										.setNotdoneRemark(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType11
														.value()));
								assgnActivityDetailsModel
										.setActivitySegmentValue(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType12
														.value()));
								assgnActivityDetailsModel
										.setActivityAssignmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType13
														.value()));
								assgnActivityDetailsModel
										.setActivityAttributeId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType14
														.value()));
								assgnActivityDetailsModel
										.setActivitySegmentName(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType15
														.value()));
								// The transaction id is read as a long while the other ids are
								// read as int.
								assgnActivityDetailsModel
										.setTransId(cursor
												.getLong(ConstantDeclarations.Enumaration.mRequestType16
														.value()));
								assgnActivityDetailsModel.setPairId(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));

								assgnActivityDetailsModel
										.setIsTransactionDone(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType18
														.value()));
								assgnActivityDetailsModel
										.setActivityExecutionSegmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType19
														.value()));
								assgnActivityDetailsModel
										.setActivityExecutionSegmentValue(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType20
														.value()));
								assgnActivityDetailsModel
										.setExecutionDate(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType21
														.value()));

								assgnActivityDetailsModel
										.setAttributeId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType22
														.value()));
								assgnActivityDetailsModel
										.setAssignmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType23
														.value()));

								assgnActivityDetailsModel
										.setChildLevelId(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType24
														.value()));
								assgnActivityDetailsModel
										.setTerritoryId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType25
														.value()));

								assgnActivityDetailsModel
										.setActivityCode(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType26
														.value()));

								assgnActivityDetailsModel
										.setIsExpensesSubmited(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType27
														.value()));

								farmerActivityDetailsLst
										.add(assgnActivityDetailsModel);
							} catch (Exception e) {
								PLog.e("FarmerActivityDetailsModel", e, 0);
							}
						} while (cursor.moveToNext());

					}
				}
			}

		} catch (Exception e) {
			// As in the other readers, the error is logged and the rows read so far are returned.
			PLog.e("Farmer Activity details", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

		return farmerActivityDetailsLst;
	}

}
