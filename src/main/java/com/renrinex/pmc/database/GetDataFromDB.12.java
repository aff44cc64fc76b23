package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.model.DraftListSwipeTabs;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads rows from the local SQLite database into models and label lists. Every query method opens
 * the database through dbInstance and calls closeDatabase in its finally block, so each call pairs
 * one open with one close.
 */
public class GetDataFromDB {

	private static GetDataFromDB instance;

    // DB Instance...
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	/**
	 * Shared by all methods and reassigned on every call, so it only holds the handle of the most
	 * recent query.
	 */
	private static SQLiteDatabase sqliteDatabase;


public ImageDetails getImageDetail(String qry)
	{
		ImageDetails objImageDetails = null;
		Cursor imageItemCursor = null;
		try {

			 sqliteDatabase = dbInstance.openDatabase();
			imageItemCursor = sqliteDatabase.rawQuery(qry, null);

			// Each row overwrites objImageDetails, so only the last row's values are returned. The
			// result is null when the query returns no rows or fails.
			if (imageItemCursor != null && imageItemCursor.getCount() > 0)
			{
				if (imageItemCursor.moveToFirst()) {
					do
					{
						try
						{
							// The object is assigned before its fields are read. If a column read
							// fails, a partly filled object is still returned.
							objImageDetails= new ImageDetails();
							// Columns are read by position, so the query must select its sixteen
							// columns in exactly this order.
							objImageDetails.setImageId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
							objImageDetails.setAssignmentId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));

							objImageDetails.setActivityId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
							objImageDetails.setAttributeId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
							objImageDetails.setSubject(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
							objImageDetails.setComments(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
							objImageDetails.setRemarks(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
							objImageDetails.setPicturePath(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
							objImageDetails.setCreatedBy(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
							objImageDetails.setCtreatedDate(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
							objImageDetails.setUpdatedBy(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
							objImageDetails.setUpdatedDate(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
							objImageDetails.setPdaID(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
							objImageDetails.setReferenceType(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
							objImageDetails.setReferenceId(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
							objImageDetails.setEventTypeId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
						}
						catch (Exception e)
						{
							PLog.e("getAllImageDetails", e, 0);
						}

					} while (imageItemCursor.moveToNext());
				}
			}
		}

		catch (Exception e)
		{
			PLog.e("list Image detials", e);
		}
		finally
		{

			if (imageItemCursor != null)
				imageItemCursor.close();
			dbInstance.closeDatabase();
		}

		return objImageDetails;

	}

	/**
	 * Returns null when the file does not exist. BitmapFactory also yields null for data it cannot
	 * decode.
	 */
	private Bitmap loadImageFromStorage(String path)
	{
		try {
			File f = new File(path);
			return BitmapFactory.decodeStream(new FileInputStream(f));
		}
		catch (FileNotFoundException e) {
			PLog.e("getAllImageDetails", e, 0);
		}
		return null;
	}



	/**
	 * Adds the counts from twenty separate count queries. Each query opens and closes the database
	 * on its own. The first failure propagates, and no partial sum is returned.
	 */
	public int getTotalPendingRecordsCount() throws Exception
	{
		int count=0;

		try {
			count += getRecordsCountForSync(Queries.getInstance().getAssignmentActivityDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerCropMappingCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerLandDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerListDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getAssignmentVisitDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getPJPAssignmentDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerMasterDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getDealerMasterDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getDealerCropCountQry())
					+getRecordsCountForSync(Queries.getInstance().getDealerCompanyCountQry())
					+getRecordsCountForSync(Queries.getInstance().getAttendanceCountQry())
					+getRecordsCountForSync(Queries.getInstance().getFarmerAttributes)
					+getRecordsCountForSync(Queries.getInstance().getDealerAttributes)
					+getRecordsCountForSync(Queries.getInstance().getPMCTSTAssingmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getPMCFBFAssingmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getPMCSurveyAssingmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getPMCFBFResolveActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getpmcExpenseAssignmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getResignationDetailsCount)
					+getRecordsCountForSync(Queries.getInstance().getpmcExpenseAssignmentVisitDetailsCountQry());
		} catch (Exception e) {
			throw e;
		}
		return count;
	}

	/**
	 * Keeps the first column of the last row. For a single-row COUNT query, that value is the
	 * count. It returns 0 when there are no rows. Failures are rethrown after the cursor and
	 * database are closed.
	 */
	public int getRecordsCountForSync(String qry) throws Exception
	{
		int count=0;

		Cursor syncCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			syncCursor = sqliteDatabase.rawQuery(qry, null);

			if (syncCursor != null && syncCursor.moveToFirst()){
				do{
					try {
						count =syncCursor.getInt(0);
					} catch (Exception e) {
						PLog.e("GetDataFromDB", e);
					}
				}
				while(syncCursor.moveToNext());
			}

		} catch (Exception e) {
			throw e;
		} finally{
			if(syncCursor!=null)syncCursor.close();
			dbInstance.closeDatabase();
		}
		return count;
	}


	/***
	 * This method will return the records by retrieving data from SQlite DB.
	 * Each row gets one extra column, filled with "false".
	 * @param query - String
	 * @return languageData - db records
	 */
	public String[][] getLanguages(String query)
	{
		String languageData[][] = new String[0][0];
		Cursor cursor=null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor= sqliteDatabase.rawQuery(query, null);
            // Each row gets one more slot than the query has columns, for the trailing "false"
            // flag. Rows are indexed by cursor position.
            languageData =  new String[cursor.getCount()][cursor.getColumnCount()+ ConstantDeclarations.Enumaration.mRequestType1.value()];
			if(cursor!=null && cursor.getCount()>0){
				if(cursor.moveToFirst()){
					do{
						try {
							// The last pass, where i equals the column count, writes "false"
							// instead of reading a column. If a cell read throws, the rest of that
							// row stays null.
							for(int i=ConstantDeclarations.Enumaration.mRequestType0.value();i<=cursor.getColumnCount();i++){
								if (i == cursor.getColumnCount())
                                    languageData[cursor.getPosition()][i] = "false";
                                else
                                    languageData[cursor.getPosition()][i] = cursor.getString(i);
							}
						}catch (Exception e) {
							PLog.e("languages", e);
						}
					}
					while(cursor.moveToNext());
				}
			}
		}
		catch(Exception e){
			// On failure the method returns either the empty String[0][0] or a partly filled
			// array, depending on how far it got.
			PLog.e("GetDataFromDB", e.toString());
		}
		finally{
			dbInstance.closeDatabase();
			if(cursor!=null)cursor.close();
		}
		return languageData;
	}
	public String getValue(String key){
		// Looks in the cached label table first. Only on a miss does it run getFOLables for the
		// saved language and look the key up a second time.
		String aaa=(String) ConstantsPMC.getInstance().getHtFoLabels().get(key);
		if(aaa==null){
			try {
				GetDataFromDB.getInstance().getFOLables(Queries.getInstance().getStrings(new SharedPrefManager().getPMCLanguage(PMCApplication.getContext())));
				aaa=(String) ConstantsPMC.getInstance().getHtFoLabels().get(key);
			}
			catch (Exception e) {
				e.printStackTrace();
				PLog.e("GetDataFromDB", e);
			}
		}

		// Null when the key is still missing after the retry, or when the retry throws.
		return aaa;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInDraftList() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		// The first argument is a fixed tab key, and the second is the localized caption from
		// getValue, which can be null.
		alSwipetabs.add(new DraftListSwipeTabs("ALL", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_allTabText())));
		alSwipetabs.add(new DraftListSwipeTabs("DRAFT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftTabText())));
          alSwipetabs.add(new DraftListSwipeTabs("NOTSENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notSentTabText())));
		alSwipetabs.add(new DraftListSwipeTabs("SENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sentTabText())));

		return alSwipetabs;
	}
	public ArrayList<DraftListSwipeTabs> getSwipeTabsInDraftList(String str) {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		alSwipetabs.add(new DraftListSwipeTabs("ALL", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_allTabText())));
		// This overload differs only in the draft tab key, "Audience/DRAFT".
		alSwipetabs.add(new DraftListSwipeTabs("Audience/DRAFT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftTabText())));
        	alSwipetabs.add(new DraftListSwipeTabs("NOTSENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notSentTabText())));
		alSwipetabs.add(new DraftListSwipeTabs("SENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sentTabText())));
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInDraftListForSelfAssignment() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		// Self assignment shows a single "ALL" tab with an empty caption.
		alSwipetabs.add(new DraftListSwipeTabs("ALL", ""));

		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInToDo() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		{
			alSwipetabs.add(new DraftListSwipeTabs("Activity", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityTabSelfAssignText())));
			alSwipetabs.add(new DraftListSwipeTabs("GEO", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_geoTabText())));
			alSwipetabs.add(new DraftListSwipeTabs("Calendar", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_calendarTabText())));
		}
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSurveySwipeTabsInToDo() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();


			alSwipetabs.add(new DraftListSwipeTabs("Survey", "Survey"));
			alSwipetabs.add(new DraftListSwipeTabs("Calendar", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_calendarTabText())));
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getExpensesSwipeTabsInToDo() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();


		alSwipetabs.add(new DraftListSwipeTabs("Calendar", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_calendarTabText())));
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInToDo_forFeedback() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		{
			alSwipetabs.add(new DraftListSwipeTabs("Complaints", ""));
		}
		return alSwipetabs;
	}

	public int getChildAttributeCountValue(String qry)
	{
		Cursor versionCursor=null;
		String versionStr="";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			versionCursor= sqliteDatabase.rawQuery(qry, null);
			if(versionCursor!=null && versionCursor.moveToFirst()){
				do{
					try {
						// Looks the column up by the name "count()", so the query must select
						// count() without an alias.
						versionStr = versionCursor.getString(versionCursor.getColumnIndex("count()"));
					} catch (Exception e) {
						PLog.e("GetDataFromDB", e);
						versionStr = "";
					}
				}
				while(versionCursor.moveToNext());
			}

		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally{
			if(versionCursor!=null)versionCursor.close();
			dbInstance.closeDatabase();
		}
		return Integer.parseInt(versionStr);
	}

	public List<CustomListDisplayModel> getCustomTypeList(String Qry)
	{
		List<CustomListDisplayModel> list = new ArrayList<>();
		// Stays true unless a row was read from a result that has a PlannedDate column.
		boolean sort = true;
		Cursor c = null;
		try
		{

			sqliteDatabase = dbInstance.openDatabase();
			c = sqliteDatabase.rawQuery(Qry, null);
			if (c != null && c.getCount() > 0)
			{
				if (c.moveToFirst())
				{
					// Column names are read once from the cursor, because they are the same for
					// every row.
					List<String> listColumnName = Arrays.asList(c.getColumnNames());
					do
					{
						try
						{
								CustomListDisplayModel customListDisplayModel = new CustomListDisplayModel();
								// Columns 0 to 3 map by position to type id, name, field1 and
								// field2.
								customListDisplayModel.setTypeId(c.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							if (c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null){
								customListDisplayModel.setTypeName(c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							}else{
								// A null name becomes "", so the comparator below never meets a
								// null name.
								customListDisplayModel.setTypeName("");
							}
							if (c.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null){

								customListDisplayModel.setField1(c.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
							}else{
								customListDisplayModel.setField1("");
							}

							if (c.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null){

								customListDisplayModel.setField2(c.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							}else{
								customListDisplayModel.setField2("");
							}

							// When a planned date is present, the list keeps the query's row order
							// instead of being sorted by name.
							if (listColumnName.contains("PlannedDate")){
									sort=false;
									customListDisplayModel.setField3(c.getString(c.getColumnIndex("PlannedDate")));
								}
							list.add(customListDisplayModel);

						}
						catch (Exception e)
						{
							// A row whose read throws is logged and left out of the list.
							PLog.e("Getting  details :: ", e);
						}
					}
					while (c.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			PLog.e("Getting  details :: ", e);
		}
		finally
		{
			if (c != null)
				c.close();
			dbInstance.closeDatabase();
		}
		// Sorting runs after the cursor is closed. Names are compared case-insensitively, so "abc"
		// and "ABC" compare as equal.
		if (sort)
		{
			// Sort by type name when the result has no planned date column
			Collections.sort(list, new Comparator<CustomListDisplayModel>() {
				@Override public int compare(CustomListDisplayModel stringObjectEntry, CustomListDisplayModel t1) {

					return   (stringObjectEntry.getTypeName().compareToIgnoreCase(t1.getTypeName()));


				}
			});
		}
		return list;
	}
	/**
	 * Same as getCustomTypeList but reads only the id and name columns. Field1 and field2 are not
	 * set.
	 */
	public List<CustomListDisplayModel> getCustomTypeListTerrorory(String Qry)
	{
		List<CustomListDisplayModel> list = new ArrayList<>();
		boolean sort = true;
		Cursor c = null;
		try
		{

			sqliteDatabase = dbInstance.openDatabase();
			c = sqliteDatabase.rawQuery(Qry, null);
			if (c != null && c.getCount() > 0)
			{
				if (c.moveToFirst())
				{
					List<String> listColumnName = Arrays.asList(c.getColumnNames());
					do
					{
						try
						{
								CustomListDisplayModel customListDisplayModel = new CustomListDisplayModel();
								customListDisplayModel.setTypeId(c.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							if (c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null){
								customListDisplayModel.setTypeName(c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							}else{
								customListDisplayModel.setTypeName("");
							}


							if (listColumnName.contains("PlannedDate")){
									sort=false;
									customListDisplayModel.setField3(c.getString(c.getColumnIndex("PlannedDate")));
								}
							list.add(customListDisplayModel);

						}
						catch (Exception e)
						{
							PLog.e("Getting  details :: ", e);
						}
					}
					while (c.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			PLog.e("Getting  details :: ", e);
		}
		finally
		{
			if (c != null)
				c.close();
			dbInstance.closeDatabase();
		}
		if (sort)
		{
			// Sort by type name when the result has no planned date column
			Collections.sort(list, new Comparator<CustomListDisplayModel>() {
				@Override public int compare(CustomListDisplayModel stringObjectEntry, CustomListDisplayModel t1) {

					return   (stringObjectEntry.getTypeName().compareToIgnoreCase(t1.getTypeName()));


				}
			});
		}
		return list;
	}

}
