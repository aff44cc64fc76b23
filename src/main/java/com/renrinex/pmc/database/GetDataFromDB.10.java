package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.FieldData;
import com.renrinex.pmc.model.FieldTypes;
import com.renrinex.pmc.model.SuperwiserFarmerList;
import com.renrinex.pmc.model.SyncErrorLogModel;
import com.renrinex.pmc.utils.ConstantDeclarations.Enumaration;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Every method runs the given SQL as is. It always closes its cursor and calls closeDatabase in
 * finally, so each openDatabase is paired with one release even when reading fails.
 */
public class GetDataFromDB {
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	private static SQLiteDatabase sqliteDatabase = null;

	/**
	 * Returns one row per result row, with a trailing "false" slot at index columnCount used as a
	 * hide/show flag. Returns null if the query fails before the array is made, and an empty array
	 * when no rows match.
	 */
	public String[][] getlotdata(String query) {
		Cursor cursor = null;
		String[][] gets = null;
		String retailerData = "";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			// Pipe queries without LandName return "name (code)" columns that are decrypted part
			// by part. All other queries are flattened into one dash-joined string in slot 1.
			if (query.contains("|") && !query.contains("LandName")) {
				// The row width must exceed the column count by at least one, because index
				// columnCount is written below. This holds only while mRequestType1.value() is at
				// least 1.
				gets = new String[cursor.getCount()][Enumaration.mRequestType1
						.value() + cursor.getColumnCount()];
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					do {
						try {
							for (int j = Enumaration.mRequestType0.value(); j <= cursor
									.getColumnCount(); j++) {
								if (j == cursor.getColumnCount()) {
									// Adding false fields to do hide/show
									// fields in card view.
									gets[cursor.getPosition()][j] = "false";
								} else if (j == 0) {
									gets[cursor.getPosition()][j] = cursor.getString(j);
								} else {
									// Value has the form "name (code)"; both parts are encrypted.
									String columnValue = cursor.getString(j);
									String code = columnValue.substring(columnValue.indexOf("(") + 1,
											columnValue.indexOf(")"));
									// The minus one drops the character before the bracket, so
									// "abc (12)" splits into name "abc" and code "12" before
									// decryption. A value with no brackets throws, and the rest of
									// that row stays null.
									String name = columnValue.substring(0, columnValue.indexOf("(") - 1);
									gets[cursor.getPosition()][j] = Encryption.decrypt(name).trim() + "("
											+ Encryption.decrypt(code).trim() + ")";
								}
							}
						} catch (Exception ex) {
							// A failed row is logged and left partly filled, so callers may see
							// null cells.
							PLog.e("GetLOtData", ex);
						}
					} while (cursor.moveToNext());
				}
			} else {
				gets = new String[cursor.getCount()][Enumaration.mRequestType1
						.value() + cursor.getColumnCount()];
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					do {
						try {
							// Reset for each row so text from the previous row does not carry
							// over.
							retailerData = "";
							for (int j = Enumaration.mRequestType0.value(); j <= cursor
									.getColumnCount(); j++) {
								if (j == cursor.getColumnCount()) {
									// Adding false fields to do hide/show
									// fields in card view.
									gets[cursor.getPosition()][j] = "false";
									// Slot 1 is overwritten with the joined text once every column
									// has been read. In this branch, slots 2 up to columnCount-1
									// are never filled and stay null.
									gets[cursor.getPosition()][1] = retailerData;
								} else {
									if (j == 0) {
										gets[cursor.getPosition()][j] = cursor.getString(j);
									} else {

										// Columns whose name contains attributeValue leave
										// columnData empty, so they never appear in the joined
										// text.
										String cname = cursor.getColumnName(j);
										String columnData = "";
										// Matching is by substring of the column name, so any
										// column whose name contains one of these words is
										// decrypted.
										if (cname.contains("RetailerShopName")
												|| cname.contains("FarmerName")
												|| cname.contains("ContactName")
												|| cname.contains("MobileNumber")
												|| cname.contains("Mobile")) {
											columnData = Encryption.decrypt(cursor.getString(j)).trim();
										} else if (cname.contains("attributeValue")) {
										} else {
											columnData = cursor.getString(j);
										}
										// Empty values are skipped so no doubled dash appears;
										// values "A", "", "B" give "A-B". A null from a plain
										// column throws here, and the row is logged and left
										// partly filled.
										if (!columnData.equals("")) {
											if (retailerData.equals("")) {
												retailerData = columnData;
											} else {
												retailerData = retailerData + "-" + columnData;
											}
										}
									}
								}
							}
						} catch (Exception ex) {
							PLog.e("GetLOtData", ex);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception ex) {
			PLog.e("GetDataFromDB", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		try {
			// Rows are ordered by slot 1 using case-sensitive compareTo, except for
			// ProfarmSowingWindow queries, which keep query order. A null in slot 1 throws inside
			// the sort and the exception is swallowed, so the array may come back not fully
			// sorted.
			if (!query.contains("ProfarmSowingWindow")) {
				Arrays.sort(gets, new Comparator<String[]>() {

					@Override
					public int compare(final String[] entry1, final String[] entry2) {
						final String time1 = entry1[1];
						final String time2 = entry2[1];
						return time1.compareTo(time2);
					}
				});
			}
		} catch (Exception ex) {

		}
		return gets;
	}

	/**
	 * Getting associated brands.
	 */
	public List<BrandsModel> getFarmerAssociatedBrands(String query) throws Exception {
		Cursor cursor = null;
		List<BrandsModel> brands = new ArrayList();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						BrandsModel brand = new BrandsModel();
						brand.setBrandId(cursor.getString(Enumaration.mRequestType0.value()));
						String columnName = cursor.getColumnName(Enumaration.mRequestType1
								.value());
						// Unlike getlotdata, the column name must equal one of these exactly,
						// ignoring case; a column such as "FarmerName1" is read as plain text.
						if (columnName.equalsIgnoreCase("RetailerShopName")
								|| columnName.equalsIgnoreCase("FarmerName")
								|| columnName.equalsIgnoreCase("ContactName")
								|| columnName.equalsIgnoreCase("MobileNumber")
								|| columnName.equalsIgnoreCase("Mobile")) {
							brand.setBrandName(Encryption.decrypt(cursor.getString(Enumaration.mRequestType1.value())));
						} else {
							brand.setBrandName(cursor.getString(Enumaration.mRequestType1.value()));
						}

						// attributeValue is present only in some queries.
						if(cursor.getColumnIndex("attributeValue") != -1){
							if( cursor.getString(Enumaration.mRequestType2.value()) !=null){
								brand.setBrandSelected(cursor.getString(Enumaration.mRequestType2
										.value()));
								Items.areItemsExist = true;
							}
						}
						brands.add(brand);
					} catch (Exception ex) {
						// Any row failure aborts the whole call; the exception reaches the caller
						// after the cursor is closed.
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		try {
			// Sorts by name, ignoring case. A null name aborts the sort silently, and the list may
			// be returned unsorted.
			Collections.sort(brands, new Comparator<BrandsModel>() {
				@Override
				public int compare(BrandsModel entry1, BrandsModel entry2) {
					return entry1.getBrandName().compareToIgnoreCase(entry2
							.getBrandName());
				}
			});
		} catch (Exception ex) {

		}
		return brands;
	}

	/**
	 * Get brand category details.
	 */
	public List<BrandsModel> getCatgoryDetails(String query) throws Exception {
		List<BrandsModel> selectedBrandCateogry = new ArrayList<>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						BrandsModel brandCategory = new BrandsModel();
						brandCategory.setBrandId(cursor.getString(Enumaration.mRequestType0.value()));
						// The brand name comes from the column name, not from a cell, so every
						// entry in one result gets the same name.
						brandCategory.setBrandName(cursor.getColumnName(Enumaration.mRequestType1.value()));
						selectedBrandCateogry.add(brandCategory);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return selectedBrandCateogry;
	}

	/**
	 * Getting drop down data.
	 *
	 * @throws Exception
	 */
	public List<FieldData> getdropdowndataList(String query) throws Exception {
		Cursor cursor = null;
		List<FieldData> listDropDown = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					FieldData data = null;
					try {
						data = new FieldData();
						data.setId(cursor.getString(Enumaration.mRequestType0.value()));
						data.setName(cursor.getString(Enumaration.mRequestType1.value()));
						listDropDown.add(data);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listDropDown;
	}

	/**
	 * Getting MI list menu items.
	 */
	public List<FieldData> getMIListdetails(String query) throws Exception {
		Cursor cursor = null;
		List<FieldData> listMiIds = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					FieldData data = null;
					try {
						data = new FieldData();
						data.setId(cursor.getString(Enumaration.mRequestType0.value()));
						data.setName(cursor.getString(Enumaration.mRequestType1.value()));
						listMiIds.add(data);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listMiIds;
	}

	/**
	 * Gettting IsFirst Child for checking
	 *
	 * @param query
	 * @return
	 * @throws Exception
	 */
	public int getMIIsFirstChild(String query) throws Exception {
		Cursor cursor = null;
		// Stays 0 when the query returns no rows.
		int isFirstChild = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				try {
					isFirstChild = cursor.getInt(Enumaration.mRequestType0.value());
				} catch (Exception ex) {
					throw ex;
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
		return isFirstChild;
	}

	public List<HashMap<String, String>> getDataInHashMapList(String query) throws Exception {
		Cursor cursor = null;
		List<HashMap<String, String>> hashMapList = new ArrayList<>();
		HashMap<String, String> hashMap = new HashMap<>();

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			String[] colName = cursor.getColumnNames();
			List<String> MIColumnList = Arrays.asList(colName);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						HashMap<String, String> hashmTemp = new HashMap<>();
						// Values equal to "0", in any case, are left out, so a missing key means
						// zero. Each row gets its own map keyed by column name. A null cell throws
						// and fails the whole call.
						for (int i = Enumaration.mRequestType0.value(); i < MIColumnList.size(); i++) {
							String attValue = cursor.getString(i).toString();
							if( !attValue.equalsIgnoreCase("0")){
								hashmTemp.put(MIColumnList.get(i), cursor.getString(i));
							}
						}
						hashMapList.add(hashmTemp);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return hashMapList;
	}

	/**
	 * Getting field types.
	 *
	 * @throws Exception
	 */
	public List<FieldTypes> getFiledDetails(String query) throws Exception {
		Cursor cursor = null;
		List<FieldTypes> fieldsList = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					FieldTypes fieldsTypes = new FieldTypes();
					// There is no per-row catch here, so one bad row discards the whole list and
					// rethrows.
					fieldsTypes.setId(cursor.getInt(Enumaration.mRequestType0.value()));
					fieldsTypes.setName(cursor.getString(Enumaration.mRequestType1.value()));
					fieldsList.add(fieldsTypes);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return fieldsList;
	}

	/**
	 * Getting logs data which are stored like error while syncing, query,
	 * table name, activity name etc.
	 */
	public List<SyncErrorLogModel> getSyncErrorLogsData(String query) {
		Cursor cursor = null;
		List<SyncErrorLogModel> listOfLogs = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					SyncErrorLogModel errorLogData;
					try {
						errorLogData = new SyncErrorLogModel();
						// The column order must match these fifteen mRequestType positions. A row
						// that fails to read is logged and skipped, not returned partly filled.
						errorLogData.setPdaId(cursor.getString(Enumaration.mRequestType0.value()));
						errorLogData.setColumnName(cursor.getString(Enumaration.mRequestType1.value()));
						errorLogData.setSourceID(cursor.getString(Enumaration.mRequestType2.value()));
						errorLogData.setTableName(cursor.getString(Enumaration.mRequestType3.value()));
						errorLogData.setErrorMessage(cursor.getString(Enumaration.mRequestType4.value()));
						errorLogData.setErrorStackTrace(cursor.getString(Enumaration.mRequestType5.value()));
						errorLogData.setQuery(cursor.getString(Enumaration.mRequestType6.value()));
						errorLogData.setSyncType(cursor.getString(Enumaration.mRequestType7.value()));
						errorLogData.setCreatedDate(cursor.getString(Enumaration.mRequestType8.value()));
						errorLogData.setCreatedBy(cursor.getString(Enumaration.mRequestType9.value()));
						errorLogData.setUpdatedDate(cursor.getString(Enumaration.mRequestType10.value()));
						errorLogData.setUpdatedBy(cursor.getString(Enumaration.mRequestType11.value()));
						errorLogData.setRemarks(cursor.getString(Enumaration.mRequestType12.value()));
						errorLogData.setIsSolved(cursor.getString(Enumaration.mRequestType13.value()));
						errorLogData.setId(cursor.getInt(Enumaration.mRequestType14.value()));
						listOfLogs.add(errorLogData);
					} catch (Exception e) {
						PLog.e("Getting Logs DB :", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			// Return the logs read so far.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listOfLogs;

	}

	/**
	 * Getting form details.
	 */
	public List<SuperwiserFarmerList> getsuperwiserFarmereDetails(String query) {
		Cursor cursor = null;
		List<SuperwiserFarmerList> listFormDetails = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						SuperwiserFarmerList formDetailsbj = new SuperwiserFarmerList();
						// Columns are read by position in this order. A failing row is logged and
						// skipped, and a failing query yields an empty or partial list instead of
						// an exception.
						formDetailsbj.setFarmerId(cursor.getInt(Enumaration.mRequestType0.value()));
						formDetailsbj.setFarmerName(cursor.getString(Enumaration.mRequestType1.value()));
						formDetailsbj.setMobile(cursor.getString(Enumaration.mRequestType2.value()));
						formDetailsbj.setActivityName(cursor.getString(Enumaration.mRequestType3.value()));
						formDetailsbj.setServerUpdatedStatus(cursor.getString(Enumaration.mRequestType4.value()));
						formDetailsbj.setRecordFlag(cursor.getInt(Enumaration.mRequestType5.value()));
						listFormDetails.add(formDetailsbj);
					} catch (Exception e) {
						PLog.e("Getting Faremer details :: ", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			PLog.e("Getting Faremer details :: ", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listFormDetails;
	}

	/**
	 * Getting form details.
	 */
	public List<SuperwiserFarmerList> getsuperwiserApproveFarmerDetails(String query) {
		Cursor cursor = null;
		List<SuperwiserFarmerList> listFormDetails = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						SuperwiserFarmerList formDetailsbj = new SuperwiserFarmerList();
						formDetailsbj.setFarmerId(cursor.getInt(Enumaration.mRequestType0.value()));
						formDetailsbj.setFarmerName(cursor.getString(Enumaration.mRequestType1.value()));
						formDetailsbj.setMobile(cursor.getString(Enumaration.mRequestType2.value()));
						formDetailsbj.setActivityName(cursor.getString(Enumaration.mRequestType3.value()));
						formDetailsbj.setServerUpdatedStatus(cursor.getString(Enumaration.mRequestType4.value()));
						// The layout matches the method above, except ChangedFlag takes the
						// mRequestType5 position and RecordFlag moves to mRequestType6.
						formDetailsbj.setChangedFlag(cursor.getInt(Enumaration.mRequestType5.value()));
						formDetailsbj.setRecordFlag(cursor.getInt(Enumaration.mRequestType6.value()));
						listFormDetails.add(formDetailsbj);
					} catch (Exception e) {
						PLog.e("Getting Faremer details :: ", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			PLog.e("Getting Faremer details :: ", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listFormDetails;
	}
}
