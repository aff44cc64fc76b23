package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.AttributeComponet;
import com.renrinex.pmc.model.FarmerCropAcerages;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens the shared database through the handler and releases it in finally. Failures
 * are logged and turn into an empty list or false instead of being thrown to the caller.
 */
public class GetDataFromDB  {

	private static SQLiteDatabase sqliteDatabase;
	/**
	 * The handler is fetched once when the class loads. sqliteDatabase is overwritten by each call
	 * that opens the database.
	 */
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

	public List<FarmerCropAcerages> getCropAceragesBasedonFarmerId(String query, int whichVersion) 
	{
		Cursor cursor = null;
		List<FarmerCropAcerages> list = new ArrayList<FarmerCropAcerages>();

		// Version 1 fills only crop name and old acreage. Any other value fills only crop id and
		// new acreage, so the query's column order must match the branch chosen.
		if(whichVersion == 1)
		{
			try {
				
				sqliteDatabase = dbInstance.openDatabase();
				cursor = sqliteDatabase.rawQuery(query, null);
				// An empty result skips the loop, and the caller gets an empty list, never null.
				if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
					do 
					{
						// Per-row catch: one bad row is logged and dropped, and the loop continues
						// with the next row.
						try {
							FarmerCropAcerages crop = new FarmerCropAcerages();
							crop.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							crop.setAceragesOld(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							list.add(crop);
						} catch (Exception e) {
							PLog.e("GetDataFromDB", e);
						}
					} while ( cursor.moveToNext() );
			} catch (Exception e) {
				PLog.e("Getting Faremer Crop details :: ", e);
			} finally {
				// The cursor is closed before the database is handed back to the handler, on both
				// success and failure.
				if (cursor != null)
					cursor.close();
				dbInstance.closeDatabase();
			}
		}
	
		else
		{
			try 
			{
				sqliteDatabase = dbInstance.openDatabase();
				cursor = sqliteDatabase.rawQuery(query, null);
				
				if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
					do 
					{
						try 
						{
							FarmerCropAcerages crop = new FarmerCropAcerages();
							// A null or non-numeric id makes parseInt throw. The inner catch then
							// skips just this row.
							crop.setCropId(Integer.parseInt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())));
							crop.setAceragesNew(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							list.add(crop);
						} catch (Exception e) {
							PLog.e("Getting Faremer Crop details :: ", e);
						}
					} while ( cursor.moveToNext() );
			} catch (Exception e) {
				PLog.e("Getting Farmer Crop details :: ", e);
			} finally {
				if (cursor != null)
					cursor.close();
				dbInstance.closeDatabase();
			}
		}
		
		return list;	
	}
	

	public List<FarmerCropAcerages> getCropAceragesBasedonFarmerId2(String query) 
	{
		Cursor cursor = null;
		List<FarmerCropAcerages> cropList = new ArrayList<FarmerCropAcerages>();

		try {
			
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			
			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
				do 
				{
					try 
					{
						FarmerCropAcerages crop = new FarmerCropAcerages();
						crop.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
						String oldAcr = cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value());
						// A null old acreage is stored as an empty string. New acreage and new
						// record flag are copied as-is and may stay null.
						if (oldAcr != null) {
							crop.setAceragesOld(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
						}else if(oldAcr ==null){
							crop.setAceragesOld("");
						}
						crop.setAceragesNew(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
						crop.setCropId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
						String oldRecFlag = cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value());
						// Same rule for the old record flag: null becomes an empty string.
						if (oldRecFlag != null) {
							crop.setOldRecordFlag(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
						}else if(oldRecFlag ==null){
							crop.setOldRecordFlag("");
						}
						crop.setNewRecordFlag(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
						cropList.add(crop);
					} catch (Exception e) {
						PLog.e("Getting Farmer Cr details :: ", e);
					}
				} while ( cursor.moveToNext() );
		} 
		catch (Exception e) {
			PLog.e("Getting Farmer Cr details :: ", e);
		} 
		finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		
		return cropList;	
	}

	public boolean existsColumnInTable(String tableName, String columnToCheck) {
		Cursor mCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			// Query no rows, only the column names
			mCursor = sqliteDatabase.rawQuery("SELECT * FROM " + tableName	+ " LIMIT 0", null);

			// getColumnIndex() gives us the index (0 to ...) of the column -
			// otherwise we get a -1
			if (mCursor.getColumnIndex(columnToCheck) != -1)
				return false;
			else
				return true;

		} catch (Exception Exp) {
			// Something went wrong. Missing column, different table.
			Log.d("existsColumnInTable",
					"checking whether a column exists in the table "
							+ Exp.getMessage());
			PLog.e("GetDataFromDB", Exp);
		} finally {
			if (mCursor != null)
				mCursor.close();
			dbInstance.closeDatabase();
		}

		// Reached only after an exception; the finally block has already released the cursor and
		// database.
		return false;
	}
	
	public boolean isMobileNumExists(String query, String mobnumber) 
	{
		Cursor cursor = null;
		boolean isExists = false;
		ArrayList<String> mobileList = new ArrayList<String>();

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null){
				if ( cursor.moveToFirst() ) {
					do {
						try {
							// Stored numbers are encrypted, so each one is decrypted and trimmed
							// before the exact contains() check. The caller must pass mobnumber
							// plain and without surrounding spaces. A row that fails to decrypt is
							// skipped, not treated as a match.
							mobileList.add(Encryption.decrypt(cursor.getString(0)).trim());
						} catch (Exception exe) {
							PLog.e("GetDataFromDB", exe);
						}
					} while (cursor.moveToNext());
				}
			}
			
			if((mobileList.size() > 0) &&(mobileList.contains(mobnumber)))
				isExists = true;
			else 
				isExists = false;

		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return isExists;
	}
	
	/**
	 * True only when the query yields at least one row. An empty result or any error gives false.
	 */
	public boolean isMobileNumExists(String query) 
	{
		Log.d("query",query);
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

				if ( cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
					// Returning here still runs the finally block, so the cursor and database are
					// released.
					return true;
				}

		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return false;
	}
	

	public ArrayList<AttributeComponet> getPageComponents(String whichPage)
	{
		String query = "SELECT * FROM AttributeMasterData WHERE whichPage = ?";
		ArrayList<AttributeComponet> attributeComponentList = new ArrayList<AttributeComponet>();
		Cursor cursor = null;
		
		try 
		{
			sqliteDatabase = dbInstance.openDatabase();
			// whichPage is bound as a parameter rather than concatenated into the SQL.
			cursor = sqliteDatabase.rawQuery(query, new String[] { String.valueOf(whichPage) });
			
			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) {
				do 
				{
					try 
					{
						AttributeComponet component = new AttributeComponet();

						// Columns are looked up by name here, so their order in the table does not
						// matter. Any isActive value above zero counts as active. If a named
						// column is missing, the read fails and only that row is skipped.
						component.setActive( (cursor.getInt(cursor.getColumnIndex("isActive")) > 0) ? true : false );
						component.setAttributeName(cursor.getString(cursor.getColumnIndex("attributeName")));
						component.setControlType(cursor.getString(cursor.getColumnIndex("controlType")));
			
						// Adding component to list
						attributeComponentList.add(component);
	
					} catch (Exception e) {
						PLog.e("getPageComponents", e, 0);
					}
				} while ( cursor.moveToNext() );
			}
		} catch (Exception e) {
			PLog.e("getPageComponents", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return attributeComponentList;
	}
	
	public List<ImageDetails> getImageDetailsList(String query) 
	{
		List<ImageDetails> list = new ArrayList<ImageDetails>();
		Cursor cursor = null;
		
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() )
				do 
				{
					try 
					{
						ImageDetails details = new ImageDetails();

						// Values are read by position, so the caller's query must select these
						// columns in exactly this order.
						details.setImageId(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value()));
						details.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
						details.setActivityId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
						details.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
						details.setSubject(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
						details.setComments(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
						details.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
						details.setPicturePath(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
						details.setCreatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
						details.setCtreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
						details.setUpdatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
						details.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
						details.setPdaID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
						details.setReferenceType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
						details.setReferenceId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
						details.setEventTypeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
						
						
			
						// Adding image details to list
						list.add(details);
	
					} catch (Exception e) {
						PLog.e("getAllImageDetails", e, 0);
					}
				} while (cursor.moveToNext());
		} catch (Exception e) {
			PLog.e("list Image detials", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return list;
	}
	
	/**
	 * Builds the upload list from rows whose picture file is still on disk. A row whose file is
	 * gone is deleted from the database while this cursor is still open, so it is never offered
	 * again.
	 */
	public List<ImageDetails> getImageDetailsForSync(String query) 
	{
		List<ImageDetails> list = new ArrayList<ImageDetails>();
		Cursor cursor = null;
		
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() )
				do 
				{
					try 
					{
						ImageDetails details = new ImageDetails();

						details.setImageId(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value()));
						details.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
						details.setActivityId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
						details.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
						details.setSubject(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
						details.setComments(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
						details.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
						details.setPicturePath(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
						details.setEventTypeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
						details.setContentTypeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
						details.setIdTransid(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType17.value()));
						details.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
						details.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
						
						boolean isExists = checkIsPictureExists(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
						
						if (isExists) {
							// Audit and reference fields are filled only for rows that will be
							// returned.
							details.setCreatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
							details.setCtreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
							details.setUpdatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
							details.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
							details.setPdaID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
							details.setReferenceType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
							details.setReferenceId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
							// Adding image details to list
							list.add(details);
						}
						else{
							// Picture file is missing: drop its record
							GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value())));
						}
					} catch (Exception e) {
						PLog.e("getAllImageDetails", e, 0);
					}
				} while (cursor.moveToNext());
		} catch (Exception e) {
			PLog.e("list Image detials", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return list;
	}

	private boolean checkIsPictureExists(String filePath) {
		// A null picture path makes the File constructor throw, which the row catch logs. That row
		// is neither returned nor deleted.
		File imgFile = new File(filePath);
		if(imgFile.exists()){
			return true;
		}
		return false;
	}
}
