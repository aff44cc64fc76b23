package com.renrinex.pmc.database;
import android.widget.EditText;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.GetUserDetailsModel;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;

/**
 * This class is used to Insert data into Local DB
 *
 */
public class InsertDataIntoDB {



    /**
     * To insert into TerritoryMaster table
     */
    public static void insertTerritoryList(GetUserDetailsModel getUserDetailsModel) throws Exception {

        try {
            for (int n = 0; n < getUserDetailsModel.getTerritoryList().size(); n++) {
                String updateQuery = "insert into TerritoryMaster("
                        + "territoryId"
                        + "," + "territoryName"
                        + "," + "regionId" + ","
                        + "IsActive" + ")"
                        + " values("
                        + getUserDetailsModel.getTerritoryList().get(n).getTerritoryId()
                        + ",'" + getUserDetailsModel.getTerritoryList().get(n).getTerritoryName() + "',"
                        + "'" + getUserDetailsModel.getTerritoryList().get(n).getRegionId() + "'"
                        + "," + "'" + getUserDetailsModel.getTerritoryList().get(n).getIsActive() + "'"
                        + ")";

                GetDataFromDB.getInstance().executeRawQueryInDB(updateQuery);

            }

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * To insert Into FarmerMaster table
     * @param farmerMaster
     * @param dynamicFields
     * @param cont
     * @param spinnerList
     */
    public synchronized static void insertFarmerDetails(FarmerMaster farmerMaster, ArrayList<DynamicFields> dynamicFields,
                                                        ArrayList<EditText> cont,ArrayList<EditText> spinnerList) throws Exception {
        StringBuilder farmerInsertQuery = new StringBuilder();

        try {

            farmerInsertQuery.append("insert  into FarmerMaster ( ");


            for (int i = 0; i < dynamicFields.size(); i++) {
                farmerInsertQuery.append((dynamicFields.get(i).getDbColumnName()) + ",");
            }

            farmerInsertQuery.append("FarmerID,");
            farmerInsertQuery.append("RespondentNo,");
            farmerInsertQuery.append("FarmerTypeId,");
            farmerInsertQuery.append("TypeofFarmer,");
            farmerInsertQuery.append("StateID,");
            farmerInsertQuery.append("StateName,");
            farmerInsertQuery.append("DistrictID,");
            farmerInsertQuery.append("DistrictName,");
            farmerInsertQuery.append("MandalID,");
            farmerInsertQuery.append("MandalName,");
            farmerInsertQuery.append("VillageId,");
            farmerInsertQuery.append("VillageName,");
            farmerInsertQuery.append("Latitude,");
            farmerInsertQuery.append("Longitude,");
            farmerInsertQuery.append("isNew,");
            farmerInsertQuery.append("serverupdatedstatus,");
            farmerInsertQuery.append("pdaid,");
            farmerInsertQuery.append("Status,");
            farmerInsertQuery.append("isActive,");
            farmerInsertQuery.append("CreatedBy, ");
            farmerInsertQuery.append("CreatedDate, ");
            farmerInsertQuery.append("UpdatedBy, ");
            farmerInsertQuery.append("UpdatedDate, ");
            farmerInsertQuery.append("HasProfileImage, ");
            if (farmerMaster.getStatus()==1){
                farmerInsertQuery.append("Column3,");
            }
            farmerInsertQuery.append("GPSTimeStamp, ");
            farmerInsertQuery.append("Sanitized) ");


            farmerInsertQuery.append("values ( ");


            for (int i = 0; i < cont.size(); i++) {
                if (dynamicFields.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                    farmerInsertQuery.append(("'" + spinnerList.get(i).getText().toString() + "'") + ",");
                } else if (dynamicFields.get(i).getDbColumnName().contains("Mobile")
                        || dynamicFields.get(i).getDbColumnName().contains("FarmerName")) {
                    farmerInsertQuery.append(("'" + Encryption.encrypt(cont.get(i).getText().toString()).trim() + "'") + ",");
                } else {
                    farmerInsertQuery.append(("'" + cont.get(i).getText().toString() + "'") + ",");
                }
            }

            farmerInsertQuery.append(("'" + farmerMaster.getFarmerID() + "'") + ",");
            farmerInsertQuery.append("'" + farmerMaster.getRespondentNo() + "',");
            farmerInsertQuery.append("'" + farmerMaster.getFarmerTypeId() + "',");
            farmerInsertQuery.append(("'" + farmerMaster.getTypeofFarmer()) + "',");
            farmerInsertQuery.append(("'" + farmerMaster.getStateID() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getStateName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getDistrictID() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getDistrictName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getMandalID() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getMandalName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getVillageId() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getVillageName() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getLatitude() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getLongitude() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getisNew() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getServerupdatedstatus() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getPdaid() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getStatus() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.isIsActive() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getPdaid() + "'") + ",");
            farmerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getPdaid() + "'") + ",");
            farmerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "'") + ",");
            farmerInsertQuery.append(("'" + farmerMaster.getProfilePicCaptured() + "'") + ",");
            if (farmerMaster.getStatus()==1){
                farmerInsertQuery.append(("'" + farmerMaster.getColumn3() + "'") + ",");
            }
            farmerInsertQuery.append(("'" + farmerMaster.getGPSTimeStamp() + "'") + ",");
            farmerInsertQuery.append("'1')");

            GetDataFromDB.getInstance().executeRawQueryInDB(farmerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To insert into FarmerMaster table
     * @param farmerMaster
     * @param dynamicFields
     * @param fieldValue
     * @throws Exception
     */
    public synchronized static void insertAudianceFarmerDetails(FarmerMaster farmerMaster, ArrayList<String> dynamicFields,ArrayList<String> fieldValue)
            throws Exception {

        StringBuilder dealerInsertQuery = new StringBuilder();
        ArrayList<Integer> encryptArray=new ArrayList<>();

        try {

            dealerInsertQuery.append("insert  into FarmerMaster (");

            for (int i = 0; i < dynamicFields.size(); i++) {
                dealerInsertQuery.append(dynamicFields.get(i) + ",");
                if(dynamicFields.get(i).contains("Mobile")||dynamicFields.get(i).contains("FarmerName")){
                    encryptArray.add(i);
                }
            }
            dealerInsertQuery.append("RespondentNo,Status,pdaid,TypeofFarmer,farmerTypeId,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,IsActive," +
                    "Audiencefarmer,Sanitized,Column5,serverupdatedstatus) values ('");

            for (int i=0;i<fieldValue.size();i++){
                if(encryptArray.contains(i)){
                    dealerInsertQuery.append(Encryption.encryptRemovenewLine(fieldValue.get(i)) + "','");
                }else {
                    dealerInsertQuery.append(fieldValue.get(i) + "','");
                }
            }

            dealerInsertQuery.append(farmerMaster.getRespondentNo()+
                    "'," + farmerMaster.getStatus() + ",'" + farmerMaster.getPdaid() + "'," +
                    "'" + farmerMaster.getTypeofFarmer() + "','" + farmerMaster.getFarmerTypeId() + "'"+
                    ",'" + farmerMaster.getPdaid() + "', " +
                    "'" + UtilDeclarations.getDateTime() + "', '" + farmerMaster.getPdaid() + "', '" + UtilDeclarations.getDateTime() + "', " +
                    "'" + farmerMaster.isIsActive() + "', '" + farmerMaster.getAudiencefarmer() + "', 1,'" + farmerMaster.getColumn5() + "', '" + farmerMaster.getServerupdatedstatus() + "')");

            GetDataFromDB.getInstance().executeRawQueryInDB(dealerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To insert into FarmerCropDetails table
     * @param farmerCropMapping
     * @param dynamicFields
     * @param fieldValue
     * @throws Exception
     */
    public synchronized static void insertAudianceFarmerCropDetails(FarmerCropMapping farmerCropMapping, ArrayList<String> dynamicFields,ArrayList<String> fieldValue)
            throws Exception {

        StringBuilder cropInsertQuery = new StringBuilder();

        try {

            cropInsertQuery.append("INSERT INTO FarmerCropDetails(");

            for (int i = 0; i < dynamicFields.size(); i++) {
                cropInsertQuery.append(dynamicFields.get(i) + ",");
            }
            cropInsertQuery.append("RespondentNo,FarmerID ,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,IsActive,pdaid) VALUES('");

            for (int i=0;i<fieldValue.size();i++){
                cropInsertQuery.append(fieldValue.get(i) + "','");
            }

            cropInsertQuery.append(farmerCropMapping.getRespondentNo() + "'," + farmerCropMapping.getFarmerId() +
                    ", 'false', " + Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()) + ", '" +
                    UtilDeclarations.getDateTime() + "', " +
                    Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()) + ", '" +
                    UtilDeclarations.getDateTime() + "','True','" + ConstantsPMC.getInstance().getDeviceID() + "')");

            GetDataFromDB.getInstance().executeRawQueryInDB(cropInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To insert into DealerMaster table
     * @param dealerMaster
     * @param dynamicFields
     * @param fieldValue
     * @throws Exception
     */
    public synchronized static void insertAudianceRetailerDetails(DealerMaster dealerMaster, ArrayList<String> dynamicFields,ArrayList<String> fieldValue)
            throws Exception {

        StringBuilder dealerInsertQuery = new StringBuilder();
        ArrayList<Integer> encryptArray=new ArrayList<>();

        try {

            dealerInsertQuery.append("insert  into DealerMaster (");

            for (int i = 0; i < dynamicFields.size(); i++) {
                dealerInsertQuery.append(dynamicFields.get(i) + ",");
                if(dynamicFields.get(i).contains("MobileNumber")||dynamicFields.get(i).contains("RetailerShopName")){
                    encryptArray.add(i);
                }
            }
            dealerInsertQuery.append("ContactId,PDAId,CustomerTypeID,ServerUpdatedStatus,isNew,StatusReason,isActive,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate) values ('");

            for (int i=0;i<fieldValue.size();i++){
                if(encryptArray.contains(i)){
                    dealerInsertQuery.append(Encryption.encryptRemovenewLine(fieldValue.get(i)) + "','");
                }else {
                    dealerInsertQuery.append(fieldValue.get(i) + "','");
                }
            }

            dealerInsertQuery.append(dealerMaster.getContactId() + "','" + dealerMaster.getPDAId() + "'," +
                    dealerMaster.getCustomerTypeID() + ",'false','" + dealerMaster.isNew() + "','" + dealerMaster.getStatusReason() +
                    "','True', '" + dealerMaster.getPDAId() + "', '" + UtilDeclarations.getDateTime() + "', '" +
                    dealerMaster.getPDAId() + "', '" + UtilDeclarations.getDateTime() + "')");

            GetDataFromDB.getInstance().executeRawQueryInDB(dealerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * To update in FarmerMaster table
     * @param farmerMaster
     * @param dynamicFields
     * @param cont
     * @param respno
     * @param i
     * @param spinnerList
     */
    public static synchronized void updateFarmerDetails(FarmerMaster farmerMaster, ArrayList<DynamicFields> dynamicFields,
                                                        ArrayList<EditText> cont, String respno, int i,ArrayList<EditText> spinnerList) throws Exception {
        StringBuilder farmerUpdateQuery;
        if (i == 1) {
            farmerUpdateQuery = new StringBuilder();

            try {

                farmerUpdateQuery.append("Update FarmerMaster set ");

                for (int n = 0; n < dynamicFields.size(); n++) {
                    if (dynamicFields.get(n).getControlType().equalsIgnoreCase("Dropdown")
                            && spinnerList.get(n).getText().toString().length() > 0) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + spinnerList.get(n).getText().toString() + "',");
                    }else if (dynamicFields.get(n).getDbColumnName().contains("Mobile")
                            || dynamicFields.get(n).getDbColumnName().contains("FarmerName")) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery
                                .append("'" + Encryption.encrypt(cont.get(n).getText().toString()).trim() + "',");
                    } else {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + cont.get(n).getText().toString() + "',");
                    }

                }
                farmerUpdateQuery.append("serverupdatedstatus=" + "'" + farmerMaster.getServerupdatedstatus() + "'" + ",");
                farmerUpdateQuery.append("RespondentNo=" + "'" + farmerMaster.getRespondentNo() + "'" + ",");
                farmerUpdateQuery.append("Status=" + "'" + farmerMaster.getStatus() + "', ");
                farmerUpdateQuery.append("pdaid=" + "'" + farmerMaster.getPdaid() + "'" + ",");
                farmerUpdateQuery.append("HasProfileImage=" + "'" + farmerMaster.getProfilePicCaptured() + "', ");
                if (farmerMaster.getStatus()==1){
                    farmerUpdateQuery.append("Column3=" + "'" + farmerMaster.getColumn3() + "', ");
                }
                farmerUpdateQuery.append("UpdatedBy=" + "'" + farmerMaster.getPdaid() + "', ");
                if (farmerMaster.getGPSTimeStamp()!=null&&!farmerMaster.getGPSTimeStamp().equals(""))
                 farmerUpdateQuery.append("GPSTimeStamp=" + "'" + farmerMaster.getGPSTimeStamp() + "', ");
                farmerUpdateQuery.append("UpdatedDate=" + "'" + UtilDeclarations.getDateTime() + "' ");

                farmerUpdateQuery.append(" WHERE RespondentNo  =" + "'" + respno + "' ");

               GetDataFromDB.getInstance().executeRawQueryInDB(farmerUpdateQuery.toString());
            } catch (Exception e) {
                throw e;
            }
        } else {
            farmerUpdateQuery = new StringBuilder();

            try {

                farmerUpdateQuery.append("Update FarmerMaster set ");

                for (int n = 0; n < dynamicFields.size(); n++) {
                    if (dynamicFields.get(n).getControlType().equalsIgnoreCase("Dropdown")
                            && spinnerList.get(n).getText().toString().length() > 0) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + spinnerList.get(n).getText().toString() + "',");
                    }else if (dynamicFields.get(n).getDbColumnName().contains("Mobile")
                            || dynamicFields.get(n).getDbColumnName().contains("FarmerName")) {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + Encryption.encrypt(cont.get(n).getText().toString()).trim() + "',");
                    } else {
                        farmerUpdateQuery.append(dynamicFields.get(n).getDbColumnName() + "=");
                        farmerUpdateQuery.append("'" + cont.get(n).getText().toString() + "',");
                    }

                }
                farmerUpdateQuery.append("RespondentNo =" + "'" + farmerMaster.getRespondentNo() + "',");
                farmerUpdateQuery.append("StateID =" + "'" + farmerMaster.getStateID() + "',");
                farmerUpdateQuery.append("StateName=" + "'" + farmerMaster.getStateName() + "',");
                farmerUpdateQuery.append("DistrictID=" + "'" + farmerMaster.getDistrictID() + "',");
                farmerUpdateQuery.append("DistrictName=" + "'" + farmerMaster.getDistrictName() + "',");
                farmerUpdateQuery.append("MandalID=" + "'" + farmerMaster.getMandalID() + "',");
                farmerUpdateQuery.append("MandalName=" + "'" + farmerMaster.getMandalName() + "',");
                farmerUpdateQuery.append("VillageId=" + "'" + farmerMaster.getVillageId() + "',");
                farmerUpdateQuery.append("VillageName=" + "'" + farmerMaster.getVillageName() + "',");
                farmerUpdateQuery.append("Latitude=" + "'" + farmerMaster.getLatitude() + "',");
                farmerUpdateQuery.append("Longitude=" + "'" + farmerMaster.getLongitude() + "',");
                farmerUpdateQuery.append("isNew=" + "'" + farmerMaster.getStatus() + "',");
                farmerUpdateQuery.append("serverupdatedstatus=" + "'" + farmerMaster.getServerupdatedstatus() + "',");
                farmerUpdateQuery.append("pdaid=" + "'" + farmerMaster.getPdaid() + "',");
                farmerUpdateQuery.append("Status=" + "'" + farmerMaster.getStatus() + "', ");
                if (farmerMaster.getGPSTimeStamp()!=null&&!farmerMaster.getGPSTimeStamp().equals(""))
                farmerUpdateQuery.append("GPSTimeStamp=" + "'" + farmerMaster.getGPSTimeStamp() + "', ");
                farmerUpdateQuery.append("HasProfileImage=" + "'" + farmerMaster.getProfilePicCaptured() + "', ");
                if (farmerMaster.getStatus()==1){
                    farmerUpdateQuery.append("Column3=" + "'" + farmerMaster.getColumn3() + "', ");
                }
                farmerUpdateQuery.append("UpdatedBy=" + "'" + farmerMaster.getPdaid() + "', ");
                farmerUpdateQuery.append("UpdatedDate=" + "'" + UtilDeclarations.getDateTime() + "'");
                farmerUpdateQuery.append(" WHERE RespondentNo  =" + "'" + farmerMaster.getRespondentNo() + "' ");

               GetDataFromDB.getInstance().executeRawQueryInDB(farmerUpdateQuery.toString());
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * To insert into DealerMaster table
     * @param dealerMaster
     * @param dynamicFields
     * @param cont
     * @param spinnerList
     */
    public synchronized static void insertRetailerDetails(DealerMaster dealerMaster, ArrayList<DynamicFields> dynamicFields,
                                                          ArrayList<EditText> cont,ArrayList<EditText> spinnerList) throws Exception {
        StringBuilder dealerInsertQuery = new StringBuilder();

        try {

            dealerInsertQuery.append("insert  into DealerMaster ( ");


            for (int i = 0; i < dynamicFields.size(); i++) {
                dealerInsertQuery.append((dynamicFields.get(i).getDbColumnName()) + ",");
            }


            dealerInsertQuery.append("PDAId,");
            dealerInsertQuery.append("ContactId,");
            dealerInsertQuery.append("StateId,");
            dealerInsertQuery.append("StateName,");
            dealerInsertQuery.append("DistrictId,");
            dealerInsertQuery.append("DistrictName,");
            dealerInsertQuery.append("MandalId,");
            dealerInsertQuery.append("MandalName,");
            dealerInsertQuery.append("VillageId,");
            dealerInsertQuery.append("VillageName,");
            dealerInsertQuery.append("Latitude,");
            dealerInsertQuery.append("Longitude,");
            dealerInsertQuery.append("CustomerTypeID,");
            dealerInsertQuery.append("ServerUpdatedStatus,");
            dealerInsertQuery.append("isNew,");
            dealerInsertQuery.append("StatusReason, ");
            dealerInsertQuery.append("isActive, ");
            dealerInsertQuery.append("Column3, ");
            if (dealerMaster.getHasProfilePicture()!=null && dealerMaster.getHasProfilePicture().equals("1")){
                dealerInsertQuery.append("HasProfilePicture, ");
            }
            dealerInsertQuery.append("AadharRawData,");
            dealerInsertQuery.append("CreatedBy, ");
            dealerInsertQuery.append("GPSTimeStamp, ");
            dealerInsertQuery.append("CreatedDate, ");
            dealerInsertQuery.append("UpdatedBy, ");
            dealerInsertQuery.append("UpdatedDate) ");


            dealerInsertQuery.append("values ( ");


            for (int i = 0; i < dynamicFields.size(); i++) {
                if (dynamicFields.get(i).getControlType().equalsIgnoreCase("Dropdown")){
                    dealerInsertQuery.append(("'" + spinnerList.get(i).getText().toString() + "'") + ",");
                }else if (dynamicFields.get(i).getDbColumnName().contains("Mobile")
                        ||dynamicFields.get(i).getDbColumnName().contains("ContactName")
                        ||dynamicFields.get(i).getDbColumnName().contains("RetailerShopName")) {
                    dealerInsertQuery.append(("'" + Encryption.encrypt(cont.get(i).getText().toString()).trim() + "'") + ",");
                }else {
                    dealerInsertQuery.append(("'" + cont.get(i).getText().toString() + "'") + ",");
                }
            }


            dealerInsertQuery.append(("'" + dealerMaster.getPDAId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getContactId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getStateId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getStateName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getDistrictId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getDistrictName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getMandalId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getMandalName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getVillageId() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getVillageName() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getLatitude() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getLongitude() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getCustomerTypeID() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.isServerUpdatedStatus() + "'") + ",");
            dealerInsertQuery.append("'" + dealerMaster.isNew() + "',");
            dealerInsertQuery.append(("'" + dealerMaster.getStatusReason() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.isActive() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getColumn3() + "'") + ",");
            if (dealerMaster.getHasProfilePicture()!=null && dealerMaster.getHasProfilePicture().equals("1")){
                dealerInsertQuery.append(("'" + dealerMaster.getHasProfilePicture() + "'") + ",");
            }
            dealerInsertQuery.append(("'" + dealerMaster.getAadharRawData() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getPDAId() + "',"));
            dealerInsertQuery.append(("'" + dealerMaster.getGPSTimeStamp() + "',"));
            dealerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "'") + ",");
            dealerInsertQuery.append(("'" + dealerMaster.getPDAId() + "',"));
            dealerInsertQuery.append(("'" + UtilDeclarations.getDateTime() + "')"));

           GetDataFromDB.getInstance().executeRawQueryInDB(dealerInsertQuery.toString());
        } catch (Exception e) {
            throw e;
        }

    }
}
