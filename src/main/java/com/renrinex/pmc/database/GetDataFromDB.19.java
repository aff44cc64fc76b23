package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns query results from the shared DataBaseHandler into model objects. Each call opens the
 * database and closes it again before returning.
 */
public class GetDataFromDB {

    /**
     * Set once, when the class is loaded, and shared by all instances.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    /**
     * Static, so every GetDataFromDB instance shares this one reference, and each call to
     * getListOfDealers overwrites it.
     */
    private static SQLiteDatabase sqliteDatabase;

    // Reads every dealer row of the given query into DealerMaster objects; a row that fails is logged and skipped.
    public List<DealerMaster> getListOfDealers(String query) {
        List<DealerMaster> dealerMasterList = new ArrayList<>();
        Cursor cursor = null;
        try {

            // Paired with closeDatabase in the finally block, so each call opens and closes
            // exactly once, whatever happens in between.
            sqliteDatabase = dbInstance.openDatabase();
            // No selection arguments are bound, so every value the query needs must already be
            // written into the query string.
            cursor = sqliteDatabase.rawQuery(query, null);

            // An empty result, or a null cursor, skips the loop and leaves the returned list
            // empty.
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst is needed before the do-while, because the body reads the current
                // row before the first moveToNext.
                if (cursor.moveToFirst()) {
                    do {
                        // This per-row try keeps one bad row from ending the loop. A row that
                        // throws part way through is dropped whole, and the remaining rows are
                        // still read.
                        try {
                            DealerMaster dealers = new DealerMaster();

                            // Each column is read by position, not by name, so the query's SELECT
                            // list must return its columns in the order these Enumaration indexes
                            // expect; if a column is added, removed or reordered in the query,
                            // values shift into the wrong setters without any error.
                            dealers.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) : "");
                            dealers.setCustomerId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) : "");
                            dealers.setRetailerCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) : "");
                            dealers.setContactCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) : "");
                            // Integer columns are not null-checked. What getInt returns for a NULL
                            // column depends on the cursor implementation, so a NULL here may come
                            // back as 0 instead of empty or failing.
                            dealers.setCustomerTypeID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            dealers.setRetailerShopName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()) : "");
                            dealers.setShopLicenceNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()) : "");
                            dealers.setMarketName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()) : "");
                            dealers.setContactName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()) : "");

                            dealers.setProprietorName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()) : "");
                            dealers.setSurName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()) : "");
                            dealers.setMobileNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()) : "");
                            dealers.setAlternateContact(cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()) : "");
                            dealers.setBusinessPhone(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()) : "");
                            dealers.setpType(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            dealers.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()) : "");
                            dealers.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()) : "");
                            // Boolean.parseBoolean returns true only for the text "true" in any
                            // letter case. A stored "1" or "0", or a NULL column, all give false,
                            // so these flag columns must hold "true" or "false" text to read back
                            // as set.
                            dealers.setIsNew(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value())));
                            dealers.setCompanyId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            dealers.setPDAId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            dealers.setZoneId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));
                            dealers.setRegionId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType21.value()));
                            dealers.setTerritoryId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType22.value()));
                            dealers.setStateId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType23.value()));
                            dealers.setDistrictId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType24.value()));
                            dealers.setMandalId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType25.value()));
                            dealers.setVillageId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType26.value()));

                            dealers.setZoneName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType27.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType27.value()) : "");
                            dealers.setRegionName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType28.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType28.value()) : "");
                            dealers.setTerritoryName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType29.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType29.value()) : "");

                            dealers.setStateName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType30.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType30.value()) : "");
                            dealers.setDistrictName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType31.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType31.value()) : "");
                            dealers.setMandalName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType32.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType32.value()) : "");
                            dealers.setVillageName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType33.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType33.value()) : "");
                            dealers.setVATNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType34.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType34.value()) : "");
                            dealers.setPANNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType35.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType35.value()) : "");
                            dealers.setBankId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType36.value()));
                            dealers.setBankLocation(cursor.getString(ConstantDeclarations.Enumaration.mRequestType37.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType37.value()) : "");
                            dealers.setBankAddress(cursor.getString(ConstantDeclarations.Enumaration.mRequestType38.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType38.value()) : "");
                            dealers.setAccountNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType39.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType39.value()) : "");
                            dealers.setMICRNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType40.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType40.value()) : "");
                            dealers.setKYCNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType41.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType41.value()) : "");
                            dealers.setIFSCCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType42.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType42.value()) : "");

                            dealers.setAnnualTotalTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType43.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType43.value()) : "");
                            dealers.setCompanyTotalTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType44.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType44.value()) : "");
                            dealers.setSeedsTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType45.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType45.value()) : "");
                            dealers.setPesticideTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType46.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType46.value()) : "");
                            dealers.setFertilizerTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType47.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType47.value()) : "");
                            dealers.setCashPercent(cursor.getString(ConstantDeclarations.Enumaration.mRequestType48.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType48.value()) : "");

                            dealers.setCropWiseRetail(cursor.getString(ConstantDeclarations.Enumaration.mRequestType49.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType49.value()) : "");

                            dealers.setIsOwnedShop(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType50.value())));
                            dealers.setDateofBirth(cursor.getString(ConstantDeclarations.Enumaration.mRequestType51.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType51.value()) : "");
                            dealers.setNewMarket(cursor.getString(ConstantDeclarations.Enumaration.mRequestType52.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType52.value()) : "");
                            dealers.setDistributor1Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType53.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType53.value()) : "");
                            dealers.setDistributor2Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType54.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType54.value()) : "");
                            dealers.setDistributor3Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType55.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType55.value()) : "");
                            dealers.setDistributor4Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType56.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType56.value()) : "");
                            dealers.setCustomerType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType57.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType57.value()) : "");

                            dealers.setContactsCopyLineId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType58.value()));

                            dealers.setEmail(cursor.getString(ConstantDeclarations.Enumaration.mRequestType59.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType59.value()) : "");
                            dealers.setFAX(cursor.getString(ConstantDeclarations.Enumaration.mRequestType60.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType60.value()) : "");
                            dealers.setAddress(cursor.getString(ConstantDeclarations.Enumaration.mRequestType61.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType61.value()) : "");
                            dealers.setAddress1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType62.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType62.value()) : "");
                            dealers.setLandmark(cursor.getString(ConstantDeclarations.Enumaration.mRequestType63.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType63.value()) : "");
                            dealers.setPlace(cursor.getString(ConstantDeclarations.Enumaration.mRequestType64.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType64.value()) : "");
                            dealers.setPINCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType65.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType65.value()) : "");
                            dealers.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType66.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType66.value()) : "");
                            dealers.setIsSMSPinRecieved(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType67.value())));
                            // Unlike the other text fields, URId has no null check, so a NULL
                            // column sets null here, not "".
                            dealers.setURId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType68.value()));
                            dealers.setPINNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType69.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType69.value()) : "");
                            dealers.setIsActive(cursor.getString(ConstantDeclarations.Enumaration.mRequestType70.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType70.value()) : "");
                            dealers.setServerUpdatedStatus(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType71.value())));

                            dealers.setServiceStatus(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType72.value())));
                            dealers.setSyncStatus(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType73.value()));
                            dealers.setRetailerStatus(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType74.value()));
                            dealers.setSourceCreatedby(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType75.value()));
                            dealers.setTransactionDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType76.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType76.value()) : "");
                            dealers.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType77.value()));
                            dealers.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType78.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType78.value()) : "");
                            dealers.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType79.value()));
                            dealers.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType80.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType80.value()) : "");

                            dealers.setColumn1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType81.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType81.value()) : "");
                            dealers.setColumn2(cursor.getString(ConstantDeclarations.Enumaration.mRequestType82.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType82.value()) : "");
                            dealers.setColumn3(cursor.getString(ConstantDeclarations.Enumaration.mRequestType83.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType83.value()) : "");
                            dealers.setColumn4(cursor.getString(ConstantDeclarations.Enumaration.mRequestType84.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType84.value()) : "");
                            dealers.setColumn5(cursor.getString(ConstantDeclarations.Enumaration.mRequestType85.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType85.value()) : "");
                            dealers.setColumn6(cursor.getString(ConstantDeclarations.Enumaration.mRequestType86.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType86.value()) : "");
                            dealers.setColumn7(cursor.getString(ConstantDeclarations.Enumaration.mRequestType87.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType87.value()) : "");
                            dealers.setColumn8(cursor.getString(ConstantDeclarations.Enumaration.mRequestType88.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType88.value()) : "");
                            dealers.setColumn9(cursor.getString(ConstantDeclarations.Enumaration.mRequestType89.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType89.value()) : "");
                            dealers.setColumn10(cursor.getString(ConstantDeclarations.Enumaration.mRequestType90.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType90.value()) : "");
                            dealers.setColumn11(cursor.getString(ConstantDeclarations.Enumaration.mRequestType91.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType91.value()) : "");
                            dealers.setColumn12(cursor.getString(ConstantDeclarations.Enumaration.mRequestType92.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType92.value()) : "");
                            dealers.setColumn13(cursor.getString(ConstantDeclarations.Enumaration.mRequestType93.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType93.value()) : "");
                            dealers.setColumn14(cursor.getString(ConstantDeclarations.Enumaration.mRequestType94.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType94.value()) : "");
                            dealers.setColumn15(cursor.getString(ConstantDeclarations.Enumaration.mRequestType95.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType95.value()) : "");
                            // StatusReason is read at index 96, between Column15 and Column16, so
                            // the query must place that column there too.
                            dealers.setStatusReason(cursor.getString(ConstantDeclarations.Enumaration.mRequestType96.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType96.value()) : "");
                            dealers.setColumn16(cursor.getString(ConstantDeclarations.Enumaration.mRequestType97.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType97.value()) : "");
                            dealers.setColumn17(cursor.getString(ConstantDeclarations.Enumaration.mRequestType98.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType98.value()) : "");
                            dealers.setColumn18(cursor.getString(ConstantDeclarations.Enumaration.mRequestType99.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType99.value()) : "");
                            dealers.setColumn19(cursor.getString(ConstantDeclarations.Enumaration.mRequestType100.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType100.value()) : "");
                            // Indexes 101 to 103 fill Column39 to Column41. Column20 to Column38
                            // are never set by this method.
                            dealers.setColumn39(cursor.getString(ConstantDeclarations.Enumaration.mRequestType101.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType101.value()) : "");
                            dealers.setColumn40(cursor.getString(ConstantDeclarations.Enumaration.mRequestType102.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType102.value()) : "");
                            dealers.setColumn41(cursor.getString(ConstantDeclarations.Enumaration.mRequestType103.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType103.value()) : "");
                            dealers.setGender(cursor.getString(ConstantDeclarations.Enumaration.mRequestType104.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType104.value()) : "");
                            dealers.setAadharRawData(cursor.getString(ConstantDeclarations.Enumaration.mRequestType105.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType105.value()) : "");
                            dealers.setGPSTimeStamp(cursor.getString(ConstantDeclarations.Enumaration.mRequestType106.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType106.value()) : "");

                            dealers.setHasProfilePicture(cursor.getString(ConstantDeclarations.Enumaration.mRequestType107.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType107.value()) : "");

                            // A row is added only after every field above has been read without an
                            // exception.
                            dealerMasterList.add(dealers);
                        } catch (Exception e) {
                            PLog.e("DealerMaster", e, 0);
                        }

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // A failure outside the per-row try (opening the database, running the query, moving
            // the cursor) is logged and not rethrown. The caller then gets the rows read so far,
            // possibly none, and cannot tell a failure from an empty result.
            PLog.e("GetDataFromDB", e);
        } finally {
            // The cursor is closed before the database, and on every path, including when the
            // query itself failed and cursor is still null.
            if (cursor != null)
                cursor.close();
            // This runs even when openDatabase threw, so closeDatabase is called once for every
            // call to this method.
            dbInstance.closeDatabase();
        }
        // The result is never null. It is an empty list when there are no rows or when reading
        // failed before the first row.
        return dealerMasterList;
    }

}
