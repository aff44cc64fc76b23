package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;

/**
 * Read-only lookups against the local database. Each method opens the shared database, reads at
 * most what it needs from the cursor, and in its finally block closes the cursor and calls
 * closeDatabase. Apart from getIFContains, failures are logged and a default value is returned.
 */
public class GetDataFromDB {

	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	/**
	 * Shared by every instance and reassigned on each call. It is only valid between openDatabase
	 * and the matching closeDatabase.
	 */
	private static SQLiteDatabase sqliteDatabase=null;
	
	/**
	 * Get SegmentType for the selected Segment
	 * 
	 * @param segmentId
	 * @return
	 */
	public int getSegmentType(int segmentId) {
		Cursor cursor = null;
		// Returns 0 when no segment row matches or the read fails.
		int segmentType = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase
					.rawQuery(
							"Select ActivitySegmentTypeId from ActivitySegmentMaster where ActivitySegmentId ="
									+ segmentId, null);

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						segmentType = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return segmentType;
	}

	public int getTSTSegmentType(int segmentId){
		Cursor cursor = null;
		int segmentType = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase
					.rawQuery(
							"Select ActivitySegmentTypeId from TSTActivitySegmentMaster where ActivitySegmentId ="
									+ segmentId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						segmentType = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return segmentType;
	}

	/**
	 * Get the value for selected key index
	 * @param dropDownModel
	 * @return
	 */
	public String getDropdownValueKey(AttributeModel dropDownModel) {
		Cursor cursor = null;
		String dropDownValey = "";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			// ConfigurablelookupMaster holds several lookup lists, so rows are also filtered by
			// ItemType equal to the lookup key. The source name is compared case-insensitively.
			if (dropDownModel.getAttributeSource().equalsIgnoreCase(
					"ConfigurablelookupMaster")) {
				// Column and table names come from the model and are concatenated into the SQL,
				// because placeholders can bind only values. Only the values are passed as
				// arguments.
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ? and "
						+ "ItemType = ?", new String[] {
						String.valueOf(dropDownModel.getAttributeValue()),
						String.valueOf(dropDownModel.getAttributeLookupKey()) });
			} else {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ?",
						new String[] { String.valueOf(dropDownModel.getAttributeValue()) });
			}

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						// The checks match substrings, so any value field whose name contains one
						// of these words is decrypted. For example, "AltMobile" contains "Mobile"
						// and would be decrypted.
						String valueField = dropDownModel
								.getAttributeValueField();

						// Personal fields are stored encrypted
						if (valueField.contains("RetailerShopName")
								|| valueField.contains("FarmerName")
								|| valueField.contains("ContactName")
								|| valueField.contains("MobileNumber")
								|| valueField.contains("Mobile")) {
							dropDownValey = Encryption
									.decrypt(cursor
											.getString(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
						} else {
							dropDownValey = cursor
									.getString(ConstantDeclarations.Enumaration.mRequestType0
											.value());
						}
					} catch (Exception e) {
						// If the read or decryption fails, the value stays "".
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dropDownValey;
	}

	/**
	 * get default value according to master Master
	 * @param dropDownModel
	 * @return
	 */
	public String getDropdownValueKeyDefault(AttributeModel dropDownModel) {
		Cursor cursor = null;
		String dropDownValey = "";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			if (dropDownModel.getAttributeSource().equalsIgnoreCase(
					"ConfigurablelookupMaster")) {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ? and "
						+ "ItemType = ?", new String[] {
						String.valueOf(dropDownModel.getAttributeDefaultValue()),
						String.valueOf(dropDownModel.getAttributeLookupKey()) });
			} else {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ?",
						new String[] { String.valueOf(dropDownModel.getAttributeDefaultValue()) });
			}

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						// Unlike getDropdownValueKey, the value is returned exactly as stored,
						// with no decryption for personal fields.
						dropDownValey = cursor
								.getString(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dropDownValey;
	}

	/**
	 * get display value according to value
	 * @param dropDownModel
	 * @return
	 */
	public int getDropdownDisplayField(AttributeModel dropDownModel) {
		Cursor cursor = null;
		int dropDownValey = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			if (dropDownModel.getAttributeSource().equalsIgnoreCase(
					"ConfigurablelookupMaster")) {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeDisplayField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeValueField() + " = ? and "
						+ "ItemType = ?", new String[] {
						String.valueOf(dropDownModel.getAttributeValue()),
						String.valueOf(dropDownModel.getAttributeLookupKey()) });
			} else {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeDisplayField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeValueField() + " = ?",
						new String[] { String.valueOf(dropDownModel.getAttributeValue()) });
			}

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						dropDownValey = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dropDownValey;
	}

	/**
	 * get PictureEvent value
	 * @param eventCS, eventTable, tableCS, key, keyCS, secondarykey
	 * @return
	 */
	public String getPictureEventDisplayField(String eventCS,
			String eventTable, String tableCS, String key, String keyCS,
			String secondarykey) {
		Cursor cursor = null;
		// Returns null rather than "" when no row matches or the query fails.
		String picType = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("select " + eventCS + " from "
					+ eventTable + " where " + tableCS + " = ? and " + keyCS
					+ " = ?", new String[] { String.valueOf(key),
					String.valueOf(secondarykey) });

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						picType = cursor
								.getString(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("PictureType", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("PictureType", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return picType;
	}

	/**
	 * Check if USER is authenticate
	 * @param String pwd
	 * @return boolean
	 */
	public boolean validateUser(String pwd) {
		boolean pwdFlag = false;
		Cursor cursor = null;
		// The stored password is compared in its encrypted, trimmed form. A match requires encrypt
		// to give the same output for the same input as when the value was stored.
		String encryptedPwd = Encryption.encrypt(pwd).trim();
		String query = "select password from pmcUserDetails where password=?";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, new String[] { encryptedPwd });
			// The flag becomes true once any row matches the encrypted password.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					if (cursor.getCount() > 0) {
						pwdFlag = true;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return pwdFlag;
	}

	/**
	 * Count the active attribute mappings for the given activity, key attribute and key value
	 * @param mstId the activity master id
	 * @param atrVal the key attribute value
	 * @param atrKey the key attribute id
	 * @return int nLen1
	 */
	public int getKeyAttributeId(int mstId,int atrVal, int atrKey) {
		new ArrayList<>();
		Cursor cursor = null;
		int nLen1 = 0;
		String str2 = null;

		// The ids are ints concatenated straight into the SQL. Only mappings with isActive = 1 are
		// counted.
		str2 = "select count(0) from ActivityAttributeMappingMaster as aam "
				+ "inner join ActivityKeyAttributesMaster as ak on ak.AttributeKeyMappingId = "
				+ "aam.AttributeKeyMappingId and ak.ActivityMasterId = aam.ActivityMasterId where "
				+ "ak.ActivityMasterId = "
				+ mstId
				+ " and ak.KeyAttributeId =" + atrKey + " and ak.KeyAttributeValue= " + atrVal
				+ " and aam.isActive = 1";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase
					.rawQuery(str2, null);

			// count(0) always yields one row, so 0 here means no active mapping matched, or the
			// query failed.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						nLen1 = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}

		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return nLen1;
	}

	/**
	 * Check if any data is available matching the selection criteria
	 * @param processSql
	 * @return
	 * @throws Exception
	 */
	public int getIFContains(String processSql) throws Exception {
		// Unlike the other lookups, errors are rethrown to the caller. The finally block still
		// closes the cursor and the database.
		Cursor cursor = null;
		int count = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(processSql, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					count = cursor
							.getInt(ConstantDeclarations.Enumaration.mRequestType0
									.value());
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
		return count;
	}
	
	/**
	 * Get the valuelist array according to selection
	 * @param qry
	 * @return
	 */
	public String[][] getGeoDetailsConditions(String qry) {
		// Stays null if opening or querying fails before the array is created. A query with no
		// rows yields an array with zero rows.
		String[][] lsValue = null;
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase
					.rawQuery(qry, null);
			// Each row gets columnCount plus mRequestType1 slots. The loop below fills only
			// indices up to columnCount - 1, so any extra slots stay null.
			lsValue = new String[cursor.getCount()][cursor.getColumnCount()
					+ ConstantDeclarations.Enumaration.mRequestType1
							.value()];
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// A failure is logged per row and the loop continues with the next row.
						// Cells not yet filled in that row stay null.
						try {
							for (int i = ConstantDeclarations.Enumaration.mRequestType0
									.value(); i <= cursor.getColumnCount() - 1; i++) {
								if (i == cursor.getColumnCount()) {
									lsValue[cursor.getPosition()][i] = "false";
								} else if (i == 0) {
									lsValue[cursor.getPosition()][i] = cursor
											.getString(i);
								} else {
									lsValue[cursor.getPosition()][i] = cursor
											.getString(i);
								}
							}
						} catch (Exception e) {
							PLog.e("getGeoDetailsConditions", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();

		}
		return lsValue;
	}
}
