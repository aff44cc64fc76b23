package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.UserFunctions;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each query method opens the shared database, reads the cursor row by row, then in finally closes
 * the cursor and calls closeDatabase, so every openDatabase call is paired with a close even when
 * the query throws.
 */
public class GetDataFromDB {

	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	/**
	 * Static, so every instance and every call reassigns this same field.
	 */
	private static SQLiteDatabase sqliteDatabase;

	//returns the persons list sorted by name; name and shop name columns are stored encrypted
	public List<CustomListDisplayModel> getSelfAssignmentListOfPersons(String sqlQuery) {
		// Columns are read by position (mRequestType0 to mRequestType5), so the query must select
		// type id, type name, field1, field2, latitude and longitude in that order.
		List<CustomListDisplayModel> listPersons = new ArrayList<CustomListDisplayModel>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(sqlQuery, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							CustomListDisplayModel displayModel = new CustomListDisplayModel();
							displayModel.setTypeId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							String typeName = cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value());
							if (typeName != null) {
								// Whether to decrypt depends on the column's name, not its
								// position, so the same position can hold plain or encrypted text
								// depending on the query.
								String typeColumn = cursor.getColumnName(ConstantDeclarations.Enumaration.mRequestType1.value());
								if (typeColumn.equalsIgnoreCase("FarmerName") || typeColumn.equalsIgnoreCase("ContactName")) {
									displayModel.setTypeName(Encryption.decrypt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value())).trim());
								} else {
									displayModel.setTypeName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
								}
							} else {
								// A null name becomes "" so the sort below always has a non-null
								// name to compare.
								displayModel.setTypeName("");
							}
							if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null) {
								// Only a column named RetailerShopName is decrypted here. A null
								// value becomes "".
								if (cursor.getColumnName(ConstantDeclarations.Enumaration.mRequestType2.value()).equalsIgnoreCase("RetailerShopName")) {
									displayModel.setField1(Encryption.decrypt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())).trim());
								} else {
									displayModel.setField1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
								}
							} else {
								displayModel.setField1("");
							}
							if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null) {
								displayModel.setField2(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							} else {
								displayModel.setField2("");
							}
							displayModel.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
							displayModel.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
							listPersons.add(displayModel);
						} catch (Exception e) {
							// A row that fails to read or decrypt is skipped. The rows after it
							// are still read.
							PLog.e("Getting  details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting  details :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		// Sorting happens after the cursor is closed. It also runs on a partial list if the query
		// failed partway through.
		Collections.sort(listPersons, new Comparator<CustomListDisplayModel>() {
			@Override
			public int compare(CustomListDisplayModel first, CustomListDisplayModel second) {
				return first.getTypeName().compareToIgnoreCase(second.getTypeName());
			}
		});
		return listPersons;
	}

	//this is for getting the modules list
	public List<UserFunctions> getModules(String sqlQuery) {
		// Runs the given SQL and reads function id, name, pda function and navigation URL by
		// position. A failing row is skipped. A failing query returns whatever was read so far,
		// which may be empty.
		List<UserFunctions> listModules = new ArrayList<UserFunctions>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(sqlQuery, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							UserFunctions addModules = new UserFunctions();

							addModules.setFunctionId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
							addModules.setFunctionName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							addModules.setPdafunction(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
							addModules.setNavigationUrl(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							listModules.add(addModules);
						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listModules;
	}


	public String getActiviyName(int  masterActiviyId) {

		// Returns "" when no row matches or the read fails. If several rows match, the last one
		// read wins.
		String activityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from ActivityMaster where ActivityMasterId ="+masterActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							activityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return activityMasterName;
	}
	public String getSurveyActiviyName(int  masterActiviyId) {

		// Same pattern as getActiviyName, but reads from SurveyActivityMaster.
		String activityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from SurveyActivityMaster where ActivityMasterId ="+masterActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							activityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return activityMasterName;
	}



	public String getFBFActiviyName(int fbfActiviyId) {

		// Same pattern as getActiviyName, but reads from FBFActivityMaster.
		String fbfActivityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from FBFActivityMaster where ActivityMasterId ="+fbfActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							fbfActivityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return fbfActivityMasterName;
	}

	public String getTSTActiviyName(int tstActiviyId) {

		// Same pattern as getActiviyName, but reads from TSTActivityMaster.
		String tstActivityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from TSTActivityMaster where ActivityMasterId ="+tstActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							tstActivityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return tstActivityMasterName;
	}


	public String getActiviyCode(int masterActiviyId) {

		// Reads ActivityShortCode instead of the name. Returns "" when there is no match, and the
		// last row wins if several match.
		String activityShortCode="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityShortCode from ActivityMaster where ActivityMasterId ="+masterActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							activityShortCode=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return activityShortCode;
	}

	public String getFBFActiviyCode(int fbfActiviyId) {

		// Same as getActiviyCode, but reads from FBFActivityMaster.
		String fbfActivityCode="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityShortCode from FBFActivityMaster where ActivityMasterId ="+fbfActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							fbfActivityCode=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return fbfActivityCode;
	}



	/**
	 * The argument is run as raw SQL. The result is a rows-by-columns grid of strings with one
	 * extra trailing column per row, set to "false". Returns null if the query or the array
	 * allocation throws. A query with no rows gives an array with zero rows.
	 */
	public String[][] getActiviyList(String tstActiviyId) {

		Cursor cursor = null;
		String[][] data=null;
		try {

			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(tstActiviyId, null);
			int rows = cursor.getCount();
			// The array is sized past the cursor's own columns because the loop below also writes
			// index getColumnCount().
			int cols = cursor.getColumnCount()+ConstantDeclarations.Enumaration.mRequestType1.value();
			data = (String[][]) Array.newInstance(String.class, rows, cols);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							// i runs up to and including getColumnCount(). That last slot gets
							// "false" instead of a cursor value.
							for (int i = ConstantDeclarations.Enumaration.mRequestType0.value(); i <= cursor.getColumnCount(); i++) {
								if(i==cursor.getColumnCount()){
									// Rows are addressed by cursor position. If a row's read
									// throws, its remaining cells stay null, but later rows still
									// land at their own index.
									data[cursor.getPosition()][i] = "false";
								}else{
									data[cursor.getPosition()][i] = cursor.getString(i);
								}

							}
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return data;
	}

	public ArrayList<DynamicFields> getDynanicFields(String senderString) {
		// Each row becomes one field definition read by position, so the query's column order must
		// match the mRequestType indexes used below. A row that throws is left out of the list.
		ArrayList<DynamicFields> stringsList = new ArrayList<DynamicFields>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(senderString, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							DynamicFields dynamicFields = new DynamicFields();
							dynamicFields.setDisplayName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							dynamicFields.setControlType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							dynamicFields.setIsMandatory(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
							dynamicFields.setDbColumnName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							dynamicFields.setDbquery(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
							dynamicFields.setValidationType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            dynamicFields.setValidationExpression(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            // isNull is checked first so length() is never called on a null
                            // string. A null or empty value becomes 0 here and in the min length,
                            // max/min value and decimal length checks that follow.
                            if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType7.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()).length()<=0) {
                                dynamicFields.setMaxLength(0);
                            }  else {
                                dynamicFields.setMaxLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            }
                            if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType8.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()).length()<=0){
                                dynamicFields.setMinLength(0);
                            }else {
                                dynamicFields.setMinLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            }
							if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType9.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()).length()<=0) {
								dynamicFields.setMaxValue(0);
							}else {
								dynamicFields.setMaxValue(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
							}
							if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType10.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()).length()<=0) {
								dynamicFields.setMinValue(0);
							}else {
								dynamicFields.setMinValue(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
							}
							if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType11.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()).length()<=0) {
								dynamicFields.setDecimalLength(0);
							}else {
								dynamicFields.setDecimalLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType11.value()));
							}
							// Read with getInt and no null check, unlike the limits above.
							dynamicFields.setIsTransactionEditable(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
							dynamicFields.setColumnId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType13.value()));
							dynamicFields.setRetailerToFarmerMappingID(cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()));
							dynamicFields.setIsReadOnly(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
							stringsList.add(dynamicFields);
						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return stringsList;
	}
	public ArrayList<String> getDynamicFeildsTabs(String senderString) {
		// One tab name per row, taken from the first selected position. The names keep the query's
		// order.
		ArrayList<String> stringsList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(senderString, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							String tabNanme = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
							System.out.println(tabNanme);
							stringsList.add(tabNanme);

						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return stringsList;
	}
	public ArrayList<DynamicFields> getDynanicFieldsFirDraft(String senderString) {
		// Only the column name is filled in for each row. All other DynamicFields properties are
		// left unset.
		ArrayList<DynamicFields> stringsList = new ArrayList<DynamicFields>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(senderString, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							DynamicFields dynamicFields = new DynamicFields();
							dynamicFields.setDbColumnName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							stringsList.add(dynamicFields);
						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return stringsList;
	}
}
