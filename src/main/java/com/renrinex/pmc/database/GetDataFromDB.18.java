package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.FarmerMasterSyncModel;
import com.renrinex.pmc.utils.ConstantDeclarations.Enumaration;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows from the local database into model objects. The database handle is static, so all
 * instances share it, and each call overwrites it.
 */
public class GetDataFromDB {
	

	private static SQLiteDatabase sqliteDatabase;
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

	


	/**
	 * Runs the caller's SQL as given, with no bound arguments. The column each setter reads comes
	 * from Enumaration.mRequestType0 to mRequestType85 via value(), so the query must return its
	 * columns in the order those values expect. A query whose columns are in a different order
	 * fills the wrong fields without any error. A query with too few columns makes every row fail
	 * and be skipped. Returns an empty list, never null, when there are no rows or the query
	 * fails.
	 */
	public List<FarmerMasterSyncModel> getListOfFarmers(String strQuery) {
		// This list is returned in every case. Rows added before a failure are kept.
		List<FarmerMasterSyncModel> tlist = new ArrayList<FarmerMasterSyncModel>();
		Cursor cursor = null;
		try {
			// This open is paired with closeDatabase in the finally block, so each call opens and
			// closes once even when the query throws.
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(strQuery, null);
			// An empty result skips the loop and leaves the list empty. The moveToFirst check
			// keeps the do-while from reading before the first row.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						// A new model for each row, so no field carries over from the previous
						// farmer.
						FarmerMasterSyncModel mFarmer = new FarmerMasterSyncModel();
					    // Every column is read as a string whatever its stored type. A SQL NULL
					    // becomes "", so no field in the model is ever null. The same pattern
					    // repeats for every field below.
					    mFarmer.setFarmerID(cursor.getString(Enumaration.mRequestType0.value()) != null ? cursor
								.getString(Enumaration.mRequestType0.value()) : "");
					    
						mFarmer.setRespondentNo(cursor
								.getString(Enumaration.mRequestType1.value()) != null ? cursor
								.getString(Enumaration.mRequestType1.value()) : "");

						mFarmer.setUniqueId(cursor.getString(Enumaration.mRequestType2.value()) != null ? cursor
								.getString(Enumaration.mRequestType2.value()) : "");

						mFarmer.setFarmerName(cursor
								.getString(Enumaration.mRequestType3.value()) != null ? cursor
								.getString(Enumaration.mRequestType3.value()) : "");

						mFarmer.setCONumber(cursor
								.getString(Enumaration.mRequestType4.value()) != null ? cursor
								.getString(Enumaration.mRequestType4.value()) : "");

						mFarmer.setSWDName(cursor
								.getString(Enumaration.mRequestType5.value()) != null ? cursor
								.getString(Enumaration.mRequestType5.value()) : "");

						mFarmer.setPINCODE(cursor
								.getString(Enumaration.mRequestType6.value()) != null ? cursor
								.getString(Enumaration.mRequestType6.value()) : "");

						mFarmer.setLandMark(cursor
								.getString(Enumaration.mRequestType7.value()) != null ? cursor
								.getString(Enumaration.mRequestType7.value()) : "");

						mFarmer.setEmail(cursor.getString(Enumaration.mRequestType8.value()) != null ? cursor
								.getString(Enumaration.mRequestType8.value()) : "");

						mFarmer.setEducation(cursor.getString(Enumaration.mRequestType9.value()) != null ? cursor
								.getString(Enumaration.mRequestType9.value()) : "");

						mFarmer.setAnnualHouseholdIncome(cursor.getString(Enumaration.mRequestType10.value()) != null ? cursor
								.getString(Enumaration.mRequestType10.value()) : "");

						mFarmer.setFamilyMembersCount(cursor.getString(Enumaration.mRequestType11.value()) != null ? cursor
								.getString(Enumaration.mRequestType11.value()) : "");

						mFarmer.setStateID(cursor.getString(Enumaration.mRequestType12.value()) != null ? cursor
								.getString(Enumaration.mRequestType12.value()) : "");

						mFarmer.setStateName(cursor.getString(Enumaration.mRequestType13.value()) != null ? cursor
								.getString(Enumaration.mRequestType13.value()) : "");

						mFarmer.setDistrictID(cursor.getString(Enumaration.mRequestType14.value()) != null ? cursor
								.getString(Enumaration.mRequestType14.value()) : "");

						mFarmer.setDistrictName(cursor.getString(Enumaration.mRequestType15.value()) != null ? cursor
								.getString(Enumaration.mRequestType15.value()) : "");

						mFarmer.setSurname(cursor.getString(Enumaration.mRequestType16.value()) != null ? cursor.getString(Enumaration.mRequestType16.value()) : "");

						mFarmer.setFarmerSegmentation(cursor.getString(Enumaration.mRequestType17.value()) != null ? cursor.getString(Enumaration.mRequestType17.value()) : "");

						mFarmer.setZoneID(cursor.getString(Enumaration.mRequestType18.value()) != null ? cursor.getString(Enumaration.mRequestType18.value()) : "");

						mFarmer.setRegionID(cursor.getString(Enumaration.mRequestType19.value()) != null ? cursor.getString(Enumaration.mRequestType19.value()) : "");

						mFarmer.setTerritoryId(cursor.getString(Enumaration.mRequestType20.value()) != null ? cursor.getString(Enumaration.mRequestType20.value()) : "");

						mFarmer.setAgeGroupId(cursor.getString(Enumaration.mRequestType21.value()) != null ? cursor.getString(Enumaration.mRequestType21.value()) : "");

						mFarmer.setGender(cursor.getString(Enumaration.mRequestType22.value()) != null ? cursor.getString(Enumaration.mRequestType22.value()) : "");

						mFarmer.setLandline(cursor.getString(Enumaration.mRequestType23.value()) != null ? cursor.getString(Enumaration.mRequestType23.value()) : "");

						mFarmer.setMobile(cursor.getString(Enumaration.mRequestType24.value()) != null ? cursor.getString(Enumaration.mRequestType24.value()) : "");

						mFarmer.setMandalID(cursor.getString(Enumaration.mRequestType25.value()) != null ? cursor.getString(Enumaration.mRequestType25.value()) : "");

						mFarmer.setMandalName(cursor.getString(Enumaration.mRequestType26.value()) != null ? cursor.getString(Enumaration.mRequestType26.value()) : "");

						mFarmer.setLeasedInAcreages(cursor.getString(Enumaration.mRequestType27.value()) != null ? cursor.getString(Enumaration.mRequestType27.value()) : "");

						mFarmer.setLeasedOutAcreages(cursor.getString(Enumaration.mRequestType28.value()) != null ? cursor.getString(Enumaration.mRequestType28.value()) : "");

						mFarmer.setTotalAcreage(cursor.getString(Enumaration.mRequestType29.value()) != null ? cursor.getString(Enumaration.mRequestType29.value()) : "");

						mFarmer.setTotalCultivated(cursor.getString(Enumaration.mRequestType30.value()) != null ? cursor.getString(Enumaration.mRequestType30.value()) : "");

						mFarmer.setFarmersInfluencedCount(cursor.getString(Enumaration.mRequestType31.value()) != null ? cursor.getString(Enumaration.mRequestType31.value()) : "");

						mFarmer.setBrandedCPusage(cursor.getString(Enumaration.mRequestType32.value()) != null ? cursor.getString(Enumaration.mRequestType32.value()) : "");

						mFarmer.setSegment(cursor.getString(Enumaration.mRequestType33.value()) != null ? cursor.getString(Enumaration.mRequestType33.value()) : "");

						mFarmer.setTotalAcreageInfluencedByFarmer(cursor.getString(Enumaration.mRequestType34.value()) != null ? cursor.getString(Enumaration.mRequestType34.value()) : "");

						mFarmer.setPreferredRetailerID(cursor.getString(Enumaration.mRequestType35.value()) != null ? cursor.getString(Enumaration.mRequestType35.value()) : "");

						mFarmer.setLastVisistedDate(cursor.getString(Enumaration.mRequestType36.value()) != null ? cursor.getString(Enumaration.mRequestType36.value()) : "");

						mFarmer.setServerStatus(cursor.getString(Enumaration.mRequestType37.value()) != null ? cursor.getString(Enumaration.mRequestType37.value()) : "");

						mFarmer.setIsActive(cursor.getString(Enumaration.mRequestType38.value()) != null ? cursor.getString(Enumaration.mRequestType38.value()) : "");

						mFarmer.setCreatedBy(cursor.getString(Enumaration.mRequestType39.value()) != null ? cursor.getString(Enumaration.mRequestType39.value()) : "");

						mFarmer.setCreatedDate(cursor.getString(Enumaration.mRequestType40.value()) != null ? cursor.getString(Enumaration.mRequestType40.value()) : "");

						mFarmer.setUpdatedBy(cursor.getString(Enumaration.mRequestType41.value()) != null ? cursor.getString(Enumaration.mRequestType41.value()) : "");

						mFarmer.setUpdatedDate(cursor.getString(Enumaration.mRequestType42.value()) != null ? cursor.getString(Enumaration.mRequestType42.value()) : "");

						mFarmer.setVillageName(cursor.getString(Enumaration.mRequestType43.value()) != null ? cursor.getString(Enumaration.mRequestType43.value()) : "");

						mFarmer.setVisitDescription(cursor.getString(Enumaration.mRequestType44.value()) != null ? cursor.getString(Enumaration.mRequestType44.value()) : "");

						mFarmer.setTotalLandHolding(cursor.getString(Enumaration.mRequestType45.value()) != null ? cursor.getString(Enumaration.mRequestType45.value()) : "");

						mFarmer.setLatitude(cursor.getString(Enumaration.mRequestType46.value()) != null ? cursor.getString(Enumaration.mRequestType46.value()) : "");

						mFarmer.setLongitude(cursor.getString(Enumaration.mRequestType47.value()) != null ? cursor.getString(Enumaration.mRequestType47.value()) : "");

						mFarmer.setTerritoryName(cursor.getString(Enumaration.mRequestType48.value()) != null ? cursor.getString(Enumaration.mRequestType48.value()) : "");

						mFarmer.setAddress1(cursor.getString(Enumaration.mRequestType49.value()) != null ? cursor.getString(Enumaration.mRequestType49.value()) : "");

						mFarmer.setAddress2(cursor.getString(Enumaration.mRequestType50.value()) != null ? cursor.getString(Enumaration.mRequestType50.value()) : "");

						mFarmer.setField1(cursor.getString(Enumaration.mRequestType51.value()) != null ? cursor.getString(Enumaration.mRequestType51.value()) : "");

						mFarmer.setField2(cursor.getString(Enumaration.mRequestType52.value()) != null ? cursor.getString(Enumaration.mRequestType52.value()) : "");

						mFarmer.setField3(cursor.getString(Enumaration.mRequestType53.value()) != null ? cursor.getString(Enumaration.mRequestType53.value()) : "");

						mFarmer.setField4(cursor.getString(Enumaration.mRequestType54.value()) != null ? cursor.getString(Enumaration.mRequestType54.value()) : "");

						mFarmer.setFatherName(cursor.getString(Enumaration.mRequestType55.value()) != null ? cursor.getString(Enumaration.mRequestType55.value()) : "");

						mFarmer.setPP(cursor.getString(Enumaration.mRequestType56.value()) != null ? cursor.getString(Enumaration.mRequestType56.value()) : "");

						mFarmer.setProgressiveScore(cursor.getString(Enumaration.mRequestType57.value()) != null ? cursor.getString(Enumaration.mRequestType57.value()) : "");

						mFarmer.setLeasedInLandAreaInLocalUnits(cursor.getString(Enumaration.mRequestType58.value()) != null ? cursor.getString(Enumaration.mRequestType58.value()) : "");

						mFarmer.setLeasedOutLandAreaInLocalUnits(cursor.getString(Enumaration.mRequestType59.value()) != null ? cursor.getString(Enumaration.mRequestType59.value()) : "");

						mFarmer.setOwnedLandCultivatedInLocalUnits(cursor.getString(Enumaration.mRequestType60.value()) != null ? cursor.getString(Enumaration.mRequestType60.value()) : "");

						mFarmer.setLandMeasureUnitLeasedInLand(cursor.getString(Enumaration.mRequestType61.value()) != null ? cursor.getString(Enumaration.mRequestType61.value()) : "");

						mFarmer.setLandMeasureUnitLeasedOutLand(cursor.getString(Enumaration.mRequestType62.value()) != null ? cursor.getString(Enumaration.mRequestType62.value()) : "");

						mFarmer.setLandMeasureUnitOwnedLandCultivated(cursor.getString(Enumaration.mRequestType63.value()) != null ? cursor.getString(Enumaration.mRequestType63.value()) : "");

						mFarmer.setTotalLandCultivatedInLocalUnits(cursor.getString(Enumaration.mRequestType64.value()) != null ? cursor.getString(Enumaration.mRequestType64.value()) : "");

						mFarmer.setMarketId(cursor.getString(Enumaration.mRequestType65.value()) != null ? cursor.getString(Enumaration.mRequestType65.value()) : "");

						mFarmer.setSocialStatus(cursor.getString(Enumaration.mRequestType66.value()) != null ? cursor.getString(Enumaration.mRequestType66.value()) : "");

						mFarmer.setIrrigatedland(cursor.getString(Enumaration.mRequestType67.value()) != null ? cursor.getString(Enumaration.mRequestType67.value()) : "");
						mFarmer.setRainfedland(cursor.getString(Enumaration.mRequestType68.value()) != null ? cursor.getString(Enumaration.mRequestType68.value()) : "");
						mFarmer.setPreferredRetailerID2(cursor.getString(Enumaration.mRequestType69.value()) != null ? cursor.getString(Enumaration.mRequestType69.value()) : "");
						mFarmer.setIsNew(cursor.getString(Enumaration.mRequestType70.value()) != null ? cursor.getString(Enumaration.mRequestType70.value()) : "");
						mFarmer.setIsCompleted(cursor.getString(Enumaration.mRequestType71.value()) != null ? cursor.getString(Enumaration.mRequestType71.value()) : "");
						mFarmer.setPdaid(cursor.getString(Enumaration.mRequestType72.value()) != null ? cursor.getString(Enumaration.mRequestType72.value()) : "");
						mFarmer.setStatus(cursor.getString(Enumaration.mRequestType73.value()) != null ? cursor.getString(Enumaration.mRequestType73.value()) : "");
						mFarmer.setFarmerTypeId(cursor.getString(Enumaration.mRequestType74.value()) != null ? cursor.getString(Enumaration.mRequestType74.value()) : "");
						mFarmer.setTypeofFarmer(cursor.getString(Enumaration.mRequestType75.value()) != null ? cursor.getString(Enumaration.mRequestType75.value()) : "");
						mFarmer.setVillageId(cursor.getString(Enumaration.mRequestType76.value()) != null ? cursor.getString(Enumaration.mRequestType76.value()) : "");
						mFarmer.setServerupdatedstatus(cursor.getString(Enumaration.mRequestType77.value()) != null ? cursor.getString(Enumaration.mRequestType77.value()) : "");
						mFarmer.setAge(cursor.getString(Enumaration.mRequestType78.value()) != null ? cursor.getString(Enumaration.mRequestType78.value()) : "");
						mFarmer.setAdharRawData(cursor.getString(Enumaration.mRequestType79.value()) != null ? cursor.getString(Enumaration.mRequestType79.value()) : "");
						mFarmer.setAudiencefarmer(cursor.getString(Enumaration.mRequestType80.value()) != null ? cursor.getString(Enumaration.mRequestType80.value()) : "");
						mFarmer.setHasProfileImage(cursor.getString(Enumaration.mRequestType81.value()) != null ? cursor.getString(Enumaration.mRequestType81.value()) : "");
						mFarmer.setGPSTimeStamp(cursor.getString(Enumaration.mRequestType82.value()) != null ? cursor.getString(Enumaration.mRequestType82.value()) : "");
						mFarmer.setSanitized(cursor.getString(Enumaration.mRequestType83.value()) != null ? cursor.getString(Enumaration.mRequestType83.value()) : "");
						mFarmer.setColumn3(cursor.getString(Enumaration.mRequestType84.value()) != null ? cursor.getString(Enumaration.mRequestType84.value()) : "");
						// This is the last column read, so the query needs at least as many
						// columns as the highest value() used here.
						mFarmer.setColumn5(cursor.getString(Enumaration.mRequestType85.value()) != null ? cursor.getString(Enumaration.mRequestType85.value()) : "");

						// The row is added only after all the setters above succeed. A row that
						// throws partway is never added half-filled.
						tlist.add(mFarmer);
					} catch (Exception e) {
						// a row that fails to read is logged and skipped
						PLog.e("FarmerMaster", e, 0);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// A failure outside a single row, such as bad SQL or a failed open, ends the loop. The
			// caller gets only the rows read so far, and the failure shows only in the log.
			PLog.e("GetDataFromDB", e);
		} finally {
			// The cursor is closed before the database is closed, so it is not left pointing at a
			// closed handle. The null check covers a failure before rawQuery returned.
			if (cursor != null) {
				cursor.close();
			}
			// Runs after every call, whether it succeeds, returns empty or throws, to keep the
			// pairing with openDatabase.
			dbInstance.closeDatabase();
		}
		return tlist;
	}


}
