/*
 * Keeps one shared object of named text values that callers read through getters and, for some
 * fields, replace through setters. getInstance builds the object on its first call and returns
 * that same object afterwards, so a value written through a setter is what every later getter call
 * on that object sees. Each field starts as a string literal, most of them spelled exactly like
 * the field's own name and a few spelled differently. Fields with no setter keep their starting
 * text for the object's whole life, since no other method in the class assigns them. The only
 * order the code needs is to obtain the object before reading from it or writing to it.
 */
package com.renrinex.pmc.fotracker;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an object made with new
 * instead of getInstance gets its own fields at their starting text and does not see setter calls
 * made on the shared object.
 */
public class LabelUtils {

    /**
     * Null until the first getInstance call, then the object getInstance hands out. Because it is
     * static, values replaced through setters stay in place across getInstance calls for as long
     * as the class stays loaded.
     */
    private static LabelUtils instance;
    /**
     * Each of the nine fields in this group has both a getter and a setter near the end of the
     * class, so their text can be replaced at runtime; until then each holds a string spelled like
     * its field name.
     */
    private String mo_progressText="mo_progressText";
    private String  mo_FoName="mo_FoName";
    private String mo_hintPassword="mo_hintPassword";
    private String mo_btnLogin="mo_btnLogin";
    private String mo_labelFrgtPwd="mo_labelFrgtPwd";
    private String mo_copyRights="mo_copyRights";
    private String mo_trainingLiveText="mo_trainingLiveText";
    private String mo_LiveText="mo_LiveText";
    private String mo_trainingText="mo_trainingText";
    /**
     * These two have getters right after getInstance but no setters, so they always return the
     * text shown here.
     */
    private String pmc_enterMobileNumHint="pmc_enterMobileNumHint";
    private String pmc_registerButton="pmc_registerButton";


    /**
     * From here on, a field's text can change only if a setter for it appears further down;
     * getters and setters are not in the same order as these declarations, so find them by name.
     */
    private String pmc_addFarmerText="pmc_addFarmerText";
    private String pmc_addFarmerTotal="pmc_addFarmerTotal";
    private String pmc_addFarmerPend="pmc_addFarmerPend";
    private String pmc_addRetailerText="pmc_addRetailerText";
    private String pmc_addRetailerTotal="pmc_addRetailerTotal";
    private String pmc_addRetailerPend="pmc_addRetailerPend";
    /**
     * One of the few fields in this block with a setter, declared at the very end of the class;
     * the other texts around it are fixed.
     */
    private String pmc_EditDistributorText="pmc_EditDistributorText";
    private String pmc_addVillageText="pmc_addVillageText";
    private String pmc_toDoText="pmc_toDoText";
    private String pmc_todoPendText="pmc_todoPendText";
    private String pmc_draftTabText="pmc_draftTabText";
    private String pmc_notSentTabText="pmc_notSentTabText";
    private String pmc_sentTabText="pmc_sentTabText";
    /**
     * The starting text differs from the field name in spelling and case, so code that compares
     * this value with some stored key must match the text written here, not the field name. A
     * setter exists, so the value can be replaced at runtime.
     */
    private String pmc_sentTabText_farmer="pmc_sentTabText_Farmrer";
    private String pmc_allTabText="pmc_allTabText";
    private String pmc_cropFilterText="pmc_cropFilterText";
    private String pmc_stateFilterText="pmc_stateFilterText";
    private String pmc_districtFilterText="pmc_districtFilterText";
    private String pmc_talukaFilterText="pmc_talukaFilterText";
    private String pmc_villageFilterText="pmc_villageFilterText";
    private String pmc_radiusFilterText="pmc_radiusFilterText";
    private String pmc_goFilterText="pmc_goFilterText";
    private String pmc_clearFilterText="pmc_clearFilterText";
    private String pmc_addFarmerDetailsText="pmc_addFarmerDetailsText";
    private String pmc_draftFarmerText="pmc_draftFarmerText";
    private String pmc_latitudeText="pmc_latitudeText";
    private String pmc_longitudeText="pmc_longitudeText";
    private String pmc_acresValueText="pmc_acresValueText";
    private String pmc_addCropText="pmc_addCropText";
    private String pmc_addLandText="pmc_addLandText";
    /**
     * Unlike pmc_addCropText two lines up, this one has a setter near the end of the class, so it
     * can be changed while pmc_addCropText keeps its starting text.
     */
    private String pmc_addCropText1="pmc_addCropText1";
    private String pmc_selectDropdownText="pmc_selectDropdownText";
    private String pmc_saveText="pmc_saveText";
    private String pmc_remarksText="pmc_remarksText";
    private String pmc_enterRemarksText="pmc_enterRemarksText";
    private String pmc_personalTabText="pmc_personalTabText";
    /**
     * The only tab text in this run with a setter; pmc_personalTabText, pmc_acreageTabText and
     * pmc_othersTabText have getters only.
     */
    private String pmc_LandTabText="pmc_LandTabText";
    private String pmc_acreageTabText="pmc_acreageTabText";
    private String pmc_othersTabText="pmc_othersTabText";
    private String pmc_validationToast="pmc_validationToast";
    private String pmc_emptyEditText="pmc_emptyEditText";
    private String pmc_invalidNumberText="pmc_invalidNumberText";

    private String pmc_homeText = "pmc_homeText";
    private String pmc_addRetailersDetailsText="pmc_addRetailersDetailsText";
    private String pmc_retailerDetailsText="pmc_retailerDetailsText";
    private String pmc_districtText="pmc_districtText";
    private String pmc_mandalsText="pmc_mandalsText";
    private String pmc_villageText="pmc_villageText";
    private String pmc_stateText="pmc_stateText";
    private String pmc_thereIsNoText="pmc_thereIsNoText";
    private String pmc_companiesText="pmc_companiesText";
    private String pmc_salesValueText="pmc_salesValueText";
    private String pmc_addCompanyText="pmc_addCompanyText";
    private String pmc_selfAssignText="pmc_selfAssignText";
    private String pmc_selectAsignTypeText="pmc_selectAsignTypeText";
    private String pmc_farmerText="pmc_farmerText";
    private String pmc_retailerText="pmc_retailerText";
    private String pmc_territoryText="pmc_territoryText";
    private String pmc_selectFarmerText="pmc_selectFarmerText";
    private String pmc_selectRetailerText="pmc_selectRetailerText";
    private String pmc_selectVillageText="pmc_selectVillageText";
    private String pmc_selectActivityText = "pmc_selectActivityText";
    private String pmc_searchHereText ="pmc_searchHereText";
    private String pmc_geoTabText="pmc_geoTabText";
    private String pmc_calendarTabText="pmc_calendarTabText";
    private String pmc_contactsTabText="pmc_contactsTabText";
    private String pmc_villageColumnText="pmc_villageColumnText";
    private String pmc_tbvColumnText="pmc_tbvColumnText";
    private String pmc_pdColumnText="pmc_pdColumnText";
    private String pmc_onExitToastText="pmc_onExitToastText";
    private String pmc_sendingDataWaitText="pmc_sendingDataWaitText";
    private String pmc_sentSuccessfullDialogText="pmc_sentSuccessfullDialogText";
    private String pmc_okText="pmc_okText";
    private String pmc_homeNav="pmc_homeNav";
    private String pmc_masterSyncNav="pmc_masterSyncNav";
    private String pmc_applicationPatchNav="pmc_applicationPatchNav";
    private String pmc_aboutPMCNav="pmc_aboutPMCNav";
    private String pmc_uploadNav="pmc_uploadNav";
    private String pmc_clearDataNav="pmc_clearDataNav";
    private String pmc_functionalStateNav="pmc_functionalStateNav";
    private String pmc_logoutNav="pmc_logoutNav";
    private String pmc_syncMasterPWText="pmc_syncMasterPWText";
    private String pmc_buildVersionText="pmc_buildVersionText";
    private String pmc_appVersionText="pmc_appVersionText";
    private String pmc_pwDatabaseUploadingPB="pmc_pwDatabaseUploadingPB";
    private String pmc_passwordCleardata="pmc_passwordCleardata";
    private String pmc_yesText="pmc_yesText";
    private String pmc_noText="pmc_noText";
    private String pmc_downloadFunStateButtonText="pmc_downloadFunStateButtonText";
    private String pmc_todoFarmerAssignAlertText="pmc_todoFarmerAssignAlertText";
    private String pmc_tbvScrollText="pmc_tbvScrollText";
    private String pmc_pdScrolltext="pmc_pdScrolltext";
    private String pmc_pfuscrolltext="pmc_pfuscrolltext";
    private String pmc_CannotSyncAlertText="pmc_CannotSyncAlertText";
    private String pmc_problemInSendingFileAlert="pmc_problemInSendingFileAlert";
    private String pmc_pleaseSelectStateToastInFS="pmc_pleaseSelectStateToastInFS";
    private String pmc_tryAgainDialogButtonText="pmc_tryAgainDialogButtonText";
    private String pmc_cancelDialogButtonText="pmc_cancelDialogButtonText";

    private String pmc_maxImagesToast="pmc_maxImagesToast";
    private String pmc_dataSavedSuccessfullyDialog="pmc_dataSavedSuccessfullyDialog";
    private String pmc_companyFilterHint="pmc_companyFilterHint";
    private String pmc_fileUploadSuccessDialog="pmc_fileUploadSuccessDialog";
    private String pmc_dataSendBGToast="pmc_dataSendBGToast";
    private String pmc_changeLanguage="pmc_changeLanguage";
    private String pmc_selectOneDropDownTitle="pmc_selectOneDropDownTitle";
    private String pmc_selectText="pmc_selectText";
    private String pmc_pleaseSelectCropToast="pmc_pleaseSelectCropToast";
    private String pmc_enterPropAcreToast="pmc_enterPropAcreToast";
    private String pmc_enterCropDOSToast="pmc_enterCropDOSToast";
    private String pmc_enterCropSeasomToast="pmc_enterCropSeasomToast";
    private String pmc_enterCropIrrigationToast="pmc_enterCropIrrigationToast";
    private String pmc_selectProperDate="pmc_selectProperDate";
    private String pmc_mobileExistsToast="pmc_mobileExistsToast";
    private String pmc_enterValidToast="pmc_enterValidToast";
    private String pmc_numberText="pmc_numberText";
    private String pmc_pwDataSaving="pmc_pwDataSaving";
    private String pmc_pleaseSelectCompany="pmc_pleaseSelectCompany";
    private String pmc_enterSalesDetailsToast="pmc_enterSalesDetailsToast";
    private String pmc_addAcreages="pmc_addAcreages";
    private String pmc_addHybrid="pmc_addHybrid";
    /**
     * Of pmc_addAcreages, pmc_addHybrid and pmc_addSeason, only pmc_addSeason has a setter,
     * declared in the middle of the getter list; the other two are fixed.
     */
    private String pmc_addSeason="pmc_addSeason";
    /**
     * Declared above the field it returns, which Java allows: field initializers run while the
     * object is built, before any method can be called, so this returns the starting text of
     * pmc_irrigation and not null.
     */
    public String getPmc_irrigation() {
        return pmc_irrigation;
    }

    /**
     * No setter exists for this field, so getPmc_irrigation above returns this text for the
     * object's whole life.
     */
    private String pmc_irrigation="pmc_irrigation";
    private String pmc_addSales="pmc_addSales";
    /**
     * pmc_addSales1 has a setter near the end of the class while pmc_addSales on the line above
     * has only a getter, so the two can hold unrelated text once a caller replaces this one.
     */
    private String pmc_addSales1="pmc_addSales1";
    private String pmc_companyTabText="pmc_companyTabText";
    private String pmc_selectMarketText="pmc_selectMarketText";
    private String pmc_selectTerritoryText="pmc_selectTerritoryText";
    private String pmc_selfAssignModuleText="pmc_selfAssignModuleText";
    private String pmc_noSDCardDialogText="pmc_noSDCardDialogText";
    private String pmc_selectLanguage="pmc_selectLanguage";
    private String pmc_offLineDBDownloadErrorText="pmc_offLineDBDownloadErrorText";
    private String pmc_unableDBErrorText="pmc_unableDBErrorText";
    private String pmc_rootPathNotCreatedError="pmc_rootPathNotCreatedError";
    private String pmc_unableDbUrlServerError="pmc_unableDbUrlServerError";
    private String pmc_unreachableDbURLError="pmc_unreachableDbURLError";
    private String pmc_unableRecResDownDBError="pmc_unableRecResDownDBError";
    private String pmc_dbNotDownloaded="pmc_dbNotDownloaded";
    private String pmc_unableGetResFromServer="pmc_unableGetResFromServer";
    private String pmc_pleaseCheckDataError="pmc_pleaseCheckDataError";

    private String pmc_enterValMobNumHint="pmc_enterValMobNumHint";
    private String pmc_registerButtonText="pmc_registerButtonText";
    private String pmc_registrationToolbarText="pmc_registrationToolbarText";

    private String pmc_haveToEnterErrorText="pmc_haveToEnterErrorText";
    private String pmc_charactersInPWError="pmc_charactersInPWError";
    private String pmc_notValidMobNumError="pmc_notValidMobNumError";
    private String pmc_mobNumEnterWrongError="pmc_mobNumEnterWrongError";
    private String pmc_enteredWrongMobNumError="pmc_enteredWrongMobNumError";
    private String pmc_noResRecFromServerError="pmc_noResRecFromServerError";
    private String pmc_userAlreadyMapped="pmc_userAlreadyMapped";
    private String pmc_userDetailsDialogText="pmc_userDetailsDialogText";
    private String pmc_userNameInUDetText="pmc_userNameInUDetText";
    private String pmc_passwordInUDetText="pmc_passwordInUDetText";

    private String pmc_enterSomeDataError="pmc_enterSomeDataError";

    private String pmc_notDoneText="pmc_notDoneText";
    private String pmc_discardText="pmc_discardText";
    private String pmc_closeText="pmc_closeText";
    private String pmc_visitDetNotAvailText="pmc_visitDetNotAvailText";
    private String pmc_oneCropMandateText="pmc_oneCropMandateText";
    private String pmc_pendActivities="pmc_pendActivities";
    private String pmc_confirmDelActivityDialog="pmc_confirmDelActivityDialog";
    private String pmc_copyRightsText="pmc_copyRightsText";
    private String pmc_pmcVsTrainingText="pmc_pmcVsTrainingText";
    private String pmc_pmcVsLiveText="pmc_pmcVsLiveText";

    private String pmc_iConceptTrainingText="pmc_iConceptTrainingText";

    private String pmc_visitCompletedText="pmc_visitCompletedText";
    private String pmc_draftsHint="pmc_draftsHint";
    private String pmc_pendingDataHint="pmc_pendingDataHint";

    private String pmc_fieldVisitText="pmc_fieldVisitText";

    private String pmc_lp="pmc_lp";
    private String pmc_fieldDemoText="pmc_fieldDemoText";
    private String pmc_selectDateText="pmc_selectDateText";
    private String pmc_selectTimeText="pmc_selectTimeText";

    private String pmc_configPMCPWprogressDialog="pmc_configPMCPWprogressDialog";
    private String pmc_farmerSegText="pmc_farmerSegText";
    private String pmc_assignActCannotDelAlert="pmc_assignActCannotDelAlert";
    private String pmc_selectDOSowingToast="pmc_selectDOSowingToast";
    private String pmc_noItemsAvailableAlert="pmc_noItemsAvailableAlert";
    private String pmc_gpsEnabledAlert="pmc_gpsEnabledAlert";
    private String pmc_notAbleCaptureGPSAlert="pmc_notAbleCaptureGPSAlert";
    private String pmc_gpsTurnedOffAlert="pmc_gpsTurnedOffAlert";
    private String pmc_gpsOKButton="pmc_gpsOKButton";
    private String pmc_gpsCancelButton="pmc_gpsCancelButton";
    private String pmc_gettLocationPWDialog="pmc_gettLocationPWDialog";
    private String pmc_noPendDataToServerToast="pmc_noPendDataToServerToast";
    private String pmc_sendDataPicToServerFailedAlert="pmc_sendDataPicToServerFailedAlert";
    private String pmc_internetIsTurnedOffToast="pmc_internetIsTurnedOffToast";
    private String pmc_pleaseSelectToast="pmc_pleaseSelectToast";
    private String pmc_locationText="pmc_locationText";
    private String pmc_latestAppAvailAlert="pmc_latestAppAvailAlert";

    private String pmc_reLoginText="pmc_reLoginText";
    private String pmc_laterText="pmc_laterText";
    private String pmc_latestAppDataAvailAlert="pmc_latestAppDataAvailAlert";
    private String pmc_checkForNewMasterSyncPW="pmc_checkForNewMasterSyncPW";

    private String pmc_pwUpdatingPatchDialog="pmc_pwUpdatingPatchDialog";
    private String pmc_downloadingNewAppPW="pmc_downloadingNewAppPW";
    private String pmc_pleaseWaitDialog="pmc_pleaseWaitDialog";
    private String pmc_captureImageText="pmc_captureImageText";

    private String pmc_totalPercentageLimitAlert="pmc_totalPercentageLimitAlert";
    private String pmc_noPendFarmersNActivities="pmc_noPendFarmersNActivities";
    private String pmc_beInOnlineforNewData="pmc_beInOnlineforNewData";
    private String pmc_enterValidCropAcrAlert="pmc_enterValidCropAcrAlert";
    private String pmc_acreagesText="pmc_acreagesText";
    private String pmc_rejectText="pmc_rejectText";
    private String pmc_approveText="pmc_approveText";
    private String pmc_supervisorDescText="pmc_supervisorDescText";
    private String pmc_foVisitDesc="pmc_foVisitDesc";
    private String pmc_sendingAckApprovalDetailsDialog="pmc_sendingAckApprovalDetailsDialog";

    private String pmc_storeFarmNActivitiesForAssing="pmc_storeFarmNActivitiesForAssing";

    private String pmc_getFarmNActivitiesForAssign="pmc_getFarmNActivitiesForAssign";
    private String pmc_storefarmerPendApprval="pmc_storefarmerPendApprval";
    private String pmc_getFarmPendApprvl="pmc_getFarmPendApprvl";
    private String pmc_selAtleastOneFarmer="pmc_selAtleastOneFarmer";
    private String pmc_farmersPendCount="pmc_farmersPendCount";
    private String pmc_activitiesPendCount="pmc_activitiesPendCount";
    private String pmc_noVillagesToast="pmc_noVillagesToast";
    private String pmc_noFieldOfficersToast="pmc_noFieldOfficersToast";
    private String pmc_noMarketsToast="pmc_noMarketsToast";
    private String pmc_unableStoreActvtDetToast="pmc_unableStoreActvtDetToast";
    private String pmc_noDataFound="pmc_noDataFound";

    private String pmc_statusVillages="pmc_statusVillages";
    private String pmc_plsSelFO="pmc_plsSelFO";
    private String pmc_noInternetWantToContinue="pmc_noInternetWantToContinue";
    private String pmc_noRecordsFound="pmc_noRecordsFound";
    private String pmc_lastVisitDataText="pmc_lastVisitDataText";
    private String pmc_activityLastVisitText="pmc_activityLastVisitText";
    private String pmc_descriptioLastVisitText="pmc_descriptioLastVisitText";

    private String pmc_campaignTodoAssignText="pmc_campaignTodoAssignText";

    private String pmc_closeInSelfAssignActionText="pmc_closeInSelfAssignActionText";
    private String pmc_notDoneSelfAssignActionText="pmc_notDoneSelfAssignActionText";
    private String pmc_discardSelfAssignActionText="pmc_discardSelfAssignActionText";
    private String pmc_doneSelfAssignActionText="pmc_doneSelfAssignActionText";
    private String pmc_activityTabSelfAssignText="pmc_activityTabSelfAssignText";
    private String pmc_finishTabSelfAssignText="pmc_finishTabSelfAssignText";


    private String pmc_visitDescSelfAssignText="pmc_visitDescSelfAssignText";
    private String pmc_addDescSelfAssignText="pmc_addDescSelfAssignText";
    private String pmc_closeSelfAssignButtonText="pmc_closeSelfAssignButtonText";
    private String pmc_visitCompleteButtonText="pmc_visitCompleteButtonText";
    private String pmc_confirmVisitCompleteDialogText="pmc_confirmVisitCompleteDialogText";
    private String pmc_cancelVisitCompleteDialogButton="pmc_cancelVisitCompleteDialogButton";
    private String pmc_agreeVisitCompleteDialogButton="pmc_agreeVisitCompleteDialogButton";
    private String pmc_doneSelfAssignToastText="pmc_doneSelfAssignToastText";

    private String pmc_discardSelfAssignConfirmDialog="pmc_discardSelfAssignConfirmDialog";
    private String pmc_cancelDiscardButton="pmc_cancelDiscardButton";
    private String pmc_okDiscardDialog="pmc_okDiscardDialog";
    private String pmc_remarksForNotDoneSelfAssign="pmc_remarksForNotDoneSelfAssign";
    private String pmc_noAttribsAvailToastSA="pmc_noAttribsAvailToastSA";
    private String pmc_multipleCheckBoxLimitDialog="pmc_multipleCheckBoxLimitDialog";
    private String pmc_multipleCheckBoxItemsDialog="pmc_multipleCheckBoxItemsDialog";

    private String pmc_dateOfSowingInFarmerCrops="pmc_dateOfSowingInFarmerCrops";

    private String pmc_customTypeFilterText="pmc_customTypeFilterText";
    private String pmc_addPlanterHomeText="pmc_addPlanterHomeText";
    private String pmc_deleteConfirmationDialogText="pmc_deleteConfirmationDialogText";
    private String pmc_selectDayMonthDPTitle="pmc_selectDayMonthDPTitle";
    private String pmc_copyRightsDialogText="pmc_copyRightsDialogText";
    private String pmc_invalidPasswordError="pmc_invalidPasswordError";
    private String pmc_enterMobileNumFPDialog="pmc_enterMobileNumFPDialog";
    private String pmc_notAValidPWError="pmc_notAValidPWError";
    private String pmc_submitBtnText="pmc_submitBtnText";
    private String pmc_invalidACKinFS="pmc_invalidACKinFS";

    private String pmc_assignedActCannotDelToast="pmc_assignedActCannotDelToast";
    private String pmc_confirmDeletionFarmerDialog="pmc_confirmDeletionFarmerDialog";
    private String pmc_pcodeNotAvailText="pmc_pcodeNotAvailText";
    private String pmc_pcodeText="pmc_pcodeText";
    private String pmc_plsSelStateFilter="pmc_plsSelStateFilter";
    private String pmc_plsSelDistrictFilter="pmc_plsSelDistrictFilter";
    private String pmc_plsSelMandalFilter="pmc_plsSelMandalFilter";
    private String pmc_plsSelVillageFilter="pmc_plsSelVillageFilter";
    private String pmc_brandFilterText="pmc_brandFilterText";
    private String pmc_forgotPassTitle="pmc_forgotPassTitle";


    private String pmc_passwordReqTitle="pmc_passwordReqTitle";

    private String pmc_villWiseSummery="pmc_villWiseSummery";
    private String pmc_pmcFarmerInUFA="pmc_pmcFarmerInUFA";
    private String pmc_prefDealerInUFA="pmc_prefDealerInUFA";
    private String pmc_visitDescInUFA="pmc_visitDescInUFA";
    private String pmc_addDescInUFA="pmc_addDescInUFA";
    private String pmc_closeInUFA="pmc_closeInUFA";
    private String pmc_deactivateInUFA="pmc_deactivateInUFA";
    private String pmc_visitCompleteInUFA="pmc_visitCompleteInUFA";
    private String pmc_selectDealerInUFA="pmc_selectDealerInUFA";
    private String pmc_doUWantToSaveChangesInUFA="pmc_doUWantToSaveChangesInUFA";
    private String pmc_isNoLongerLivingFarmerInUFA="pmc_isNoLongerLivingFarmerInUFA";
    private String pmc_saveNCloseDialogInUFA="pmc_saveNCloseDialogInUFA";
    private String pmc_dontSave="pmc_dontSave";
    private String pmc_disAgree="pmc_disAgree";

    private String pmc_noBrandsAvailableToast="pmc_noBrandsAvailableToast";

    private String pmc_lastVisitTabName="pmc_lastVisitTabName";
    private String pmc_customerDetailsTabName="pmc_customerDetailsTabName";
    private String pmc_addDescInFFA="pmc_addDescInFFA";
    private String pmc_visitDescInFFA="pmc_visitDescInFFA";
    private String pmc_prefDealerInFFA="pmc_prefDealerInFFA";
    private String pmc_pmcFarmerInFFA="pmc_pmcFarmerInFFA";
    private String pmc_selectDealerInFFA="pmc_selectDealerInFFA";

    private String pmc_locationIsMandateError="pmc_locationIsMandateError";
    private String pmc_selectReasonDiscardTitle="pmc_selectReasonDiscardTitle";
    private String pmc_gpsOffPlsEnableGPSDialog="pmc_gpsOffPlsEnableGPSDialog";
    private String pmc_settings="pmc_settings";
    private String pmc_imageCantBeDelToast="pmc_imageCantBeDelToast";
    private String pmc_recWrongRespFS="pmc_recWrongRespFS";
    private String pmc_mobileNumNAToast="pmc_mobileNumNAToast";
    private String pmc_successInsertMasterData="pmc_successInsertMasterData";

    private String pmc_noPatchAvailable="pmc_noPatchAvailable";
    private String pmc_patchAvail="pmc_patchAvail";
    private String pmc_unableStoreUserDetails="pmc_unableStoreUserDetails";
    private String pmc_getButton="pmc_getButton";
    private String pmc_notAvilable="pmc_notAvilable";
    private String pmc_farmerRegDetails="pmc_farmerRegDetails";
    private String pmc_contactReportManager="pmc_contactReportManager";
    private String pmc_cannotSync="pmc_cannotSync";
    private String pmc_pfuColumnText="pmc_pfuColumnText";
    private String pmc_patchUpdateNotSuccess="pmc_patchUpdateNotSuccess";

    private String pmc_noResponseRecPatchUpdate="pmc_noResponseRecPatchUpdate";
    private String pmc_patchUpdateSuccess="pmc_patchUpdateSuccess";
    private String pmc_unableToSendDataToServer="pmc_unableToSendDataToServer";
    private String pmc_unableToExecuteFewTables="pmc_unableToExecuteFewTables";
    private String pmc_unableToStoreRecInDB="pmc_unableToStoreRecInDB";
    private String pmc_noRespRexFromServer="pmc_noRespRexFromServer";
    private String pmc_invalidResRecFromServer="pmc_invalidResRecFromServer";
    private String pmc_wrongPinAttemtsDBDelToast="pmc_wrongPinAttemtsDBDelToast";
    private String pmc_dataErasedToast="pmc_dataErasedToast";
    private String pmc_delDatabaseTitle="pmc_delDatabaseTitle";
    private String pmc_dbDelConfirmDialog="pmc_dbDelConfirmDialog";
    private String pmc_enterTheToast="pmc_enterTheToast";
    private String pmc_minimumLengthFor="pmc_minimumLengthFor";

    private String pmc_minimumValueFor="pmc_minimumValueFor";
    private String pmc_logoutConfirmDialog="pmc_logoutConfirmDialog";
    private String pmc_updateSuccesToast="pmc_updateSuccesToast";
    private String pmc_noChangesToUpdate="pmc_noChangesToUpdate";
    private String pmc_plsCaptureImage="pmc_plsCaptureImage";
    private String pmc_plsCaptureImageProperly="pmc_plsCaptureImageProperly";
    private String pmc_pictureTitle="pmc_pictureTitle";
    private String pmc_eventTitle="pmc_eventTitle";
    private String pmc_commentsTitle="pmc_commentsTitle";
    private String pmc_subjectTitle="pmc_subjectTitle";

    private String pmc_selectPlanterText="pmc_selectPlanterText";
    private String pmc_planterText="pmc_planterText";
    private String pmc_marketText="pmc_marketText";
    private String pmc_masterDataUpdated="pmc_masterDataUpdated";
    private String pmc_companyAlreadyExists="pmc_companyAlreadyExists";
    private String pmc_todoAbbrevations="pmc_todoAbbrevations";
    private String pmc_wrongAttemptsText="pmc_wrongAttemptsText";
    private String pmc_hybridText="pmc_hybridText";
    private String pmc_plsSelectCustomerToast="pmc_plsSelectCustomerToast";
    /**
     * One of the replaceable fields: its getter and setter pair sits near the end of the class
     * with the other replaceable texts.
     */
    private String pmc_plsSelectImageToast="pmc_plsSelectImageToast";
    private String pmc_addDistributorText="pmc_addDistributorText";
    private String pmc_userRemovedTitle="pmc_userRemovedTitle";
    private String pmc_userRemovedMessage="pmc_userRemovedMessage";

    private String pmc_retailerDetails="pmc_retailerDetails";
    private String pmc_distributorDetails="pmc_distributorDetails";
    private String pmc_selectNumTo="pmc_selectNumTo";
    private String pmc_noNumFoundInDailOrSms="pmc_noNumFoundInDailOrSms";
    private String pmc_savePictureButton = "pmc_savePictureButton";
    private String pmc_updatePictureButton = "pmc_updatePictureButton";
    private String pmc_addCustomerGoBackDialog="pmc_addCustomerGoBackDialog";
    private String pmc_todoStartDateFilter="pmc_todoStartDateFilter";
    private String pmc_todoEndDateFilter="pmc_todoEndDateFilter";
    private String pmc_activityTabToDo="pmc_activityTabToDo";
    private String pmc_clearLogsConfirmation="pmc_clearLogsConfirmation";
    private String pmc_sendLogsNav="pmc_sendLogsNav";
    private String pmc_clearLogsNav="pmc_clearLogsNav";
    private String pmc_selfAssignmentTileText="pmc_selfAssignmentTileText";
    private String pmc_draft="pmc_draft";
    private String pmc_pendingData="pmc_pendingData";
    private String pmc_pendFarmerCount="pmc_pendFarmerCount";
    private String pmc_pendRetailerCount="pmc_pendRetailerCount";
    private String pmc_pendAssignmentsCount="pmc_pendAssignmentsCount";
    private String pmc_pendPicturesCount="pmc_pendPicturesCount";
    private String pmc_plsSelectTerritory="pmc_plsSelectTerritory";
    private String pmc_pdaid="pmc_pdaid";
    private String pmc_selfAssignDraftsText="pmc_selfAssignDraftsText";
    private String pmc_farmerMasterTable="pmc_farmerMasterTable";
    private String pmc_retailerMasterTable="pmc_retailerMasterTable";
    private String pmc_farmerCropTable="pmc_farmerCropTable";
    private String pmc_retailerCropTable="pmc_retailerCropTable";
    private String pmc_retailerCompanyTable="pmc_retailerCompanyTable";
    private String pmc_assignActivitiesTable="pmc_assignActivitiesTable";
    private String pmc_assignVisitsTable="pmc_assignVisitsTable";
    private String pmc_imagesTable="pmc_imagesTable";


    /**
     * Both fields here have getter and setter pairs near the end of the class.
     */
    private String pmc_addVillageDetailsText="pmc_addVillageDetailsText";
    private String pmc_settingsToolbarText = "pmc_settingsToolbarText";

    /**
     * Each has a getter and setter pair; the digits are only part of the field names and are not
     * read as numbers anywhere in this class.
     */
    private String pmc_sales2016="pmc_sales2016";
    private String pmc_sales2017="pmc_sales2017";

    /**
     * The eight plot fields from here down each have a getter and setter pair declared just after
     * getPmc_enterMobileNumHint, so any of them can be replaced at runtime.
     */
    private String pmc_plot_name="pmc_plot_name";
    private String pmc_plot_acerage="pmc_plot_acerage";
    /**
     * The starting text does not match the field name: its words are joined by underscores in a
     * different form, so any lookup by value must use the text written here.
     */
    private String pmc_plot_onFieldorOffField="pmc_plot_on_or_off_field";
    private String pmc_plot_address="pmc_plot_address";
    private String pmc_plot_name_toast="pmc_plot_name_toast";
    private String pmc_plot_acerage_toast="pmc_plot_acerage_toast";
    private String pmc_plot_address_toast="pmc_plot_address_toast";
    private String pmc_plot_onfield_toast="pmc_plot_onfield_toast";

    /**
     * Builds the object only while instance is still null and then returns it. For example, the
     * first call creates it with every field at its starting text; a second call returns that same
     * object, including any values that setters changed between the two calls.
     */
    public static LabelUtils getInstance() {
        if(instance==null)
            instance=new LabelUtils();
        return instance;
    }


    /**
     * String is immutable in Java, so handing out the field's reference cannot let a caller change
     * the stored text; only a setter can, and these two fields have none.
     */
    public String getPmc_registerButton() {
        return pmc_registerButton;
    }

    public String getPmc_enterMobileNumHint() {
        return pmc_enterMobileNumHint;
    }

    /**
     * Getter and setter pairs for the plot texts start here. Each setter stores its argument as
     * given, whether null, empty or any other text, and the matching getter then returns exactly
     * that.
     */
    public String getPmc_plot_onfield_toast() {
        return pmc_plot_onfield_toast;
    }

    /**
     * On the object from getInstance, replacing this text changes what every later caller of
     * getPmc_plot_onfield_toast sees, not only the caller that set it.
     */
    public void setPmc_plot_onfield_toast(String pmc_plot_onfield_toast) {
        this.pmc_plot_onfield_toast = pmc_plot_onfield_toast;
    }

    public String getPmc_plot_name_toast() {
        return pmc_plot_name_toast;
    }

    public void setPmc_plot_name_toast(String pmc_plot_name_toast) {
        this.pmc_plot_name_toast = pmc_plot_name_toast;
    }

    public String getPmc_plot_acerage_toast() {
        return pmc_plot_acerage_toast;
    }

    /**
     * No check is made on the argument and earlier values are not kept: after
     * setPmc_plot_acerage_toast("A") and then setPmc_plot_acerage_toast("B"), the getter returns
     * "B".
     */
    public void setPmc_plot_acerage_toast(String pmc_plot_acerage_toast) {
        this.pmc_plot_acerage_toast = pmc_plot_acerage_toast;
    }

    public String getPmc_plot_address_toast() {
        return pmc_plot_address_toast;
    }

    public void setPmc_plot_address_toast(String pmc_plot_address_toast) {
        this.pmc_plot_address_toast = pmc_plot_address_toast;
    }

    public String getPmc_plot_address() {
        return pmc_plot_address;
    }

    /**
     * setPmc_plot_address and setPmc_plot_address_toast write separate fields, so changing one
     * leaves the other at its previous text.
     */
    public void setPmc_plot_address(String pmc_plot_address) {
        this.pmc_plot_address = pmc_plot_address;
    }

    public String getPmc_plot_name() {
        return pmc_plot_name;
    }

    public void setPmc_plot_name(String pmc_plot_name) {
        this.pmc_plot_name = pmc_plot_name;
    }

    public String getPmc_plot_acerage() {
        return pmc_plot_acerage;
    }

    public void setPmc_plot_acerage(String pmc_plot_acerage) {
        this.pmc_plot_acerage = pmc_plot_acerage;
    }

    /**
     * Returns the field whose starting text differs from the name used by this getter; see its
     * declaration for the exact text.
     */
    public String getPmc_plot_onFieldorOffField() {
        return pmc_plot_onFieldorOffField;
    }

    public void setPmc_plot_onFieldorOffField(String pmc_plot_onFieldorOffField) {
        this.pmc_plot_onFieldorOffField = pmc_plot_onFieldorOffField;
    }

    /**
     * From here until the setter section, most getters have no matching setter, so they return the
     * starting text for the object's whole life.
     */
    public String getPmc_selectTimeText() {
        return pmc_selectTimeText;
    }

    public String getPmc_draft() {
        return pmc_draft;
    }

    public String getPmc_retailerDetails() {
        return pmc_retailerDetails;
    }

    public String getPmc_distributorDetails() {
        return pmc_distributorDetails;
    }

    /**
     * These return stored text only; naming a table does not make this class read or write any
     * table.
     */
    public String getPmc_farmerMasterTable() {
        return pmc_farmerMasterTable;
    }

    public String getPmc_retailerMasterTable() {
        return pmc_retailerMasterTable;
    }

    public String getPmc_farmerCropTable() {
        return pmc_farmerCropTable;
    }

    public String getPmc_retailerCropTable() {
        return pmc_retailerCropTable;
    }

    public String getPmc_retailerCompanyTable() {
        return pmc_retailerCompanyTable;
    }

    public String getPmc_assignActivitiesTable() {
        return pmc_assignActivitiesTable;
    }

    public String getPmc_assignVisitsTable() {
        return pmc_assignVisitsTable;
    }

    public String getPmc_imagesTable() {
        return pmc_imagesTable;
    }

    public String getPmc_selfAssignDraftsText() {
        return pmc_selfAssignDraftsText;
    }

    public String getPmc_pdaid() {
        return pmc_pdaid;
    }

    public String getPmc_plsSelectTerritory() {
        return pmc_plsSelectTerritory;
    }

    /**
     * Each of these returns a fixed string, not a number; no count is computed or stored in this
     * class.
     */
    public String getPmc_pendFarmerCount() {
        return pmc_pendFarmerCount;
    }

    public String getPmc_pendRetailerCount() {
        return pmc_pendRetailerCount;
    }

    public String getPmc_pendAssignmentsCount() {
        return pmc_pendAssignmentsCount;
    }

    public String getPmc_pendPicturesCount() {
        return pmc_pendPicturesCount;
    }

    public String getPmc_pendingData() {
        return pmc_pendingData;
    }

    public String getPmc_selfAssignmentTileText() {
        return pmc_selfAssignmentTileText;
    }

    public String getPmc_sendLogsNav() {
        return pmc_sendLogsNav;
    }

    public String getPmc_clearLogsNav() {
        return pmc_clearLogsNav;
    }

    public String getPmc_clearLogsConfirmation() {
        return pmc_clearLogsConfirmation;
    }

    public String getPmc_activityTabToDo() {
        return pmc_activityTabToDo;
    }

    public String getPmc_todoStartDateFilter() {
        return pmc_todoStartDateFilter;
    }

    public String getPmc_todoEndDateFilter() {
        return pmc_todoEndDateFilter;
    }

    public String getPmc_noNumFoundInDailOrSms() {
        return pmc_noNumFoundInDailOrSms;
    }

    public String getPmc_addCustomerGoBackDialog() {
        return pmc_addCustomerGoBackDialog;
    }

    public String getPmc_savePictureButton() {
        return pmc_savePictureButton;
    }

    public String getPmc_updatePictureButton() {
        return pmc_updatePictureButton;
    }

    public String getPmc_selectNumTo() {
        return pmc_selectNumTo;
    }

    public String getPmc_userRemovedTitle() {
        return pmc_userRemovedTitle;
    }

    public String getPmc_userRemovedMessage() {
        return pmc_userRemovedMessage;
    }

    public String getPmc_addDistributorText() {
        return pmc_addDistributorText;
    }

    public String getPmc_plsSelectCustomerToast() {
        return pmc_plsSelectCustomerToast;
    }

    public String getPmc_hybridText() {
        return pmc_hybridText;
    }

    public String getPmc_wrongAttemptsText() {
        return pmc_wrongAttemptsText;
    }

    public String getPmc_todoAbbrevations() {
        return pmc_todoAbbrevations;
    }

    public String getPmc_masterDataUpdated() {
        return pmc_masterDataUpdated;
    }

    public String getPmc_companyAlreadyExists() {
        return pmc_companyAlreadyExists;
    }

    public String getPmc_selectPlanterText() {
        return pmc_selectPlanterText;
    }

    public String getPmc_planterText() {
        return pmc_planterText;
    }

    public String getPmc_marketText() {
        return pmc_marketText;
    }

    public String getPmc_eventTitle() {
        return pmc_eventTitle;
    }

    public String getPmc_commentsTitle() {
        return pmc_commentsTitle;
    }

    public String getPmc_subjectTitle() {
        return pmc_subjectTitle;
    }

    public String getPmc_pictureTitle() {
        return pmc_pictureTitle;
    }

    public String getPmc_plsCaptureImageProperly() {
        return pmc_plsCaptureImageProperly;
    }

    public String getPmc_plsCaptureImage() {
        return pmc_plsCaptureImage;
    }

    public String getPmc_noChangesToUpdate() {
        return pmc_noChangesToUpdate;
    }

    public String getPmc_updateSuccesToast() {
        return pmc_updateSuccesToast;
    }

    public String getPmc_logoutConfirmDialog() {
        return pmc_logoutConfirmDialog;
    }

    /**
     * getPmc_minimumValueFor and getPmc_minimumLengthFor only return stored text; no value or
     * length is checked here.
     */
    public String getPmc_minimumValueFor() {
        return pmc_minimumValueFor;
    }

    public String getPmc_enterTheToast() {
        return pmc_enterTheToast;
    }

    public String getPmc_minimumLengthFor() {
        return pmc_minimumLengthFor;
    }

    public String getPmc_delDatabaseTitle() {
        return pmc_delDatabaseTitle;
    }

    public String getPmc_dbDelConfirmDialog() {
        return pmc_dbDelConfirmDialog;
    }

    public String getPmc_wrongPinAttemtsDBDelToast() {
        return pmc_wrongPinAttemtsDBDelToast;
    }

    public String getPmc_dataErasedToast() {
        return pmc_dataErasedToast;
    }

    public String getPmc_pfuColumnText() {
        return pmc_pfuColumnText;
    }

    public String getPmc_patchUpdateNotSuccess() {
        return pmc_patchUpdateNotSuccess;
    }

    public String getPmc_noResponseRecPatchUpdate() {
        return pmc_noResponseRecPatchUpdate;
    }

    public String getPmc_patchUpdateSuccess() {
        return pmc_patchUpdateSuccess;
    }

    public String getPmc_unableToSendDataToServer() {
        return pmc_unableToSendDataToServer;
    }

    public String getPmc_unableToExecuteFewTables() {
        return pmc_unableToExecuteFewTables;
    }

    public String getPmc_unableToStoreRecInDB() {
        return pmc_unableToStoreRecInDB;
    }

    public String getPmc_noRespRexFromServer() {
        return pmc_noRespRexFromServer;
    }

    public String getPmc_invalidResRecFromServer() {
        return pmc_invalidResRecFromServer;
    }

    public String getPmc_cannotSync() {
        return pmc_cannotSync;
    }

    public String getPmc_contactReportManager() {
        return pmc_contactReportManager;
    }

    public String getPmc_farmerRegDetails() {
        return pmc_farmerRegDetails;
    }

    public String getPmc_notAvilable() {
        return pmc_notAvilable;
    }

    public String getPmc_getButton() {
        return pmc_getButton;
    }

    public String getPmc_unableStoreUserDetails() {
        return pmc_unableStoreUserDetails;
    }

    public String getPmc_patchAvail() {
        return pmc_patchAvail;
    }

    public String getPmc_noPatchAvailable() {
        return pmc_noPatchAvailable;
    }

    public String getPmc_successInsertMasterData() {
        return pmc_successInsertMasterData;
    }

    public String getPmc_recWrongRespFS() {
        return pmc_recWrongRespFS;
    }

    public String getPmc_mobileNumNAToast() {
        return pmc_mobileNumNAToast;
    }

    public String getPmc_logoutNav() {
        return pmc_logoutNav;
    }

    public String getPmc_imageCantBeDelToast() {
        return pmc_imageCantBeDelToast;
    }

    public String getPmc_settings() {
        return pmc_settings;
    }

    public String getPmc_gpsOffPlsEnableGPSDialog() {
        return pmc_gpsOffPlsEnableGPSDialog;
    }

    public String getPmc_selectReasonDiscardTitle() {
        return pmc_selectReasonDiscardTitle;
    }

    public String getPmc_locationIsMandateError() {
        return pmc_locationIsMandateError;
    }

    public String getPmc_selectDealerInFFA() {
        return pmc_selectDealerInFFA;
    }

    public String getPmc_pmcFarmerInFFA() {
        return pmc_pmcFarmerInFFA;
    }

    public String getPmc_prefDealerInFFA() {
        return pmc_prefDealerInFFA;
    }

    public String getPmc_visitDescInFFA() {
        return pmc_visitDescInFFA;
    }

    public String getPmc_addDescInFFA() {
        return pmc_addDescInFFA;
    }

    public String getPmc_customerDetailsTabName() {
        return pmc_customerDetailsTabName;
    }

    public String getPmc_lastVisitTabName() {
        return pmc_lastVisitTabName;
    }

    public String getPmc_lastVisitDataText() {
        return pmc_lastVisitDataText;
    }

    public String getPmc_activityLastVisitText() {
        return pmc_activityLastVisitText;
    }

    public String getPmc_descriptioLastVisitText() {
        return pmc_descriptioLastVisitText;
    }

    public String getPmc_villWiseSummery() {
        return pmc_villWiseSummery;
    }

    public String getPmc_pmcFarmerInUFA() {
        return pmc_pmcFarmerInUFA;
    }

    public String getPmc_prefDealerInUFA() {
        return pmc_prefDealerInUFA;
    }

    public String getPmc_visitDescInUFA() {
        return pmc_visitDescInUFA;
    }

    public String getPmc_addDescInUFA() {
        return pmc_addDescInUFA;
    }

    public String getPmc_closeInUFA() {
        return pmc_closeInUFA;
    }

    public String getPmc_deactivateInUFA() {
        return pmc_deactivateInUFA;
    }

    public String getPmc_visitCompleteInUFA() {
        return pmc_visitCompleteInUFA;
    }

    public String getPmc_selectDealerInUFA() {
        return pmc_selectDealerInUFA;
    }

    public String getPmc_doUWantToSaveChangesInUFA() {
        return pmc_doUWantToSaveChangesInUFA;
    }

    public String getPmc_isNoLongerLivingFarmerInUFA() {
        return pmc_isNoLongerLivingFarmerInUFA;
    }

    public String getPmc_saveNCloseDialogInUFA() {
        return pmc_saveNCloseDialogInUFA;
    }

    public String getPmc_dontSave() {
        return pmc_dontSave;
    }

    public String getPmc_disAgree() {
        return pmc_disAgree;
    }

    public String getPmc_noBrandsAvailableToast() {
        return pmc_noBrandsAvailableToast;
    }

    public String getPmc_forgotPassTitle() {
        return pmc_forgotPassTitle;
    }

    public String getPmc_passwordReqTitle() {
        return pmc_passwordReqTitle;
    }

    public String getPmc_brandFilterText() {
        return pmc_brandFilterText;
    }

    public String getPmc_pcodeNotAvailText() {
        return pmc_pcodeNotAvailText;
    }

    public String getPmc_pcodeText() {
        return pmc_pcodeText;
    }

    public String getPmc_plsSelStateFilter() {
        return pmc_plsSelStateFilter;
    }

    public String getPmc_plsSelDistrictFilter() {
        return pmc_plsSelDistrictFilter;
    }

    public String getPmc_plsSelMandalFilter() {
        return pmc_plsSelMandalFilter;
    }

    public String getPmc_plsSelVillageFilter() {
        return pmc_plsSelVillageFilter;
    }

    public String getPmc_deleteConfirmationDialogText() {
        return pmc_deleteConfirmationDialogText;
    }

    public String getPmc_assignedActCannotDelToast() {
        return pmc_assignedActCannotDelToast;
    }

    public String getPmc_confirmDeletionFarmerDialog() {
        return pmc_confirmDeletionFarmerDialog;
    }

    public String getPmc_invalidACKinFS() {
        return pmc_invalidACKinFS;
    }

    public String getPmc_submitBtnText() {
        return pmc_submitBtnText;
    }

    public String getPmc_notAValidPWError() {
        return pmc_notAValidPWError;
    }

    public String getPmc_enterMobileNumFPDialog() {
        return pmc_enterMobileNumFPDialog;
    }

    public String getPmc_invalidPasswordError() {
        return pmc_invalidPasswordError;
    }

    public String getPmc_selectDayMonthDPTitle() {
        return pmc_selectDayMonthDPTitle;
    }

    public String getPmc_copyRightsDialogText() {
        return pmc_copyRightsDialogText;
    }

    public String getPmc_addPlanterHomeText() {
        return pmc_addPlanterHomeText;
    }

    public String getPmc_dateOfSowingInFarmerCrops() {
        return pmc_dateOfSowingInFarmerCrops;
    }

    public String getPmc_customTypeFilterText() {
        return pmc_customTypeFilterText;
    }

    public String getPmc_multipleCheckBoxItemsDialog() {
        return pmc_multipleCheckBoxItemsDialog;
    }

    public String getPmc_multipleCheckBoxLimitDialog() {
        return pmc_multipleCheckBoxLimitDialog;
    }

    public String getPmc_campaignTodoAssignText() {
        return pmc_campaignTodoAssignText;
    }

    public String getPmc_closeInSelfAssignActionText() {
        return pmc_closeInSelfAssignActionText;
    }

    public String getPmc_notDoneSelfAssignActionText() {
        return pmc_notDoneSelfAssignActionText;
    }

    public String getPmc_discardSelfAssignActionText() {
        return pmc_discardSelfAssignActionText;
    }

    public String getPmc_doneSelfAssignActionText() {
        return pmc_doneSelfAssignActionText;
    }

    public String getPmc_activityTabSelfAssignText() {
        return pmc_activityTabSelfAssignText;
    }

    public String getPmc_finishTabSelfAssignText() {
        return pmc_finishTabSelfAssignText;
    }

    public String getPmc_visitDescSelfAssignText() {
        return pmc_visitDescSelfAssignText;
    }

    public String getPmc_addDescSelfAssignText() {
        return pmc_addDescSelfAssignText;
    }

    public String getPmc_closeSelfAssignButtonText() {
        return pmc_closeSelfAssignButtonText;
    }

    public String getPmc_visitCompleteButtonText() {
        return pmc_visitCompleteButtonText;
    }

    public String getPmc_confirmVisitCompleteDialogText() {
        return pmc_confirmVisitCompleteDialogText;
    }

    public String getPmc_cancelVisitCompleteDialogButton() {
        return pmc_cancelVisitCompleteDialogButton;
    }

    public String getPmc_agreeVisitCompleteDialogButton() {
        return pmc_agreeVisitCompleteDialogButton;
    }

    public String getPmc_doneSelfAssignToastText() {
        return pmc_doneSelfAssignToastText;
    }

    public String getPmc_discardSelfAssignConfirmDialog() {
        return pmc_discardSelfAssignConfirmDialog;
    }

    public String getPmc_cancelDiscardButton() {
        return pmc_cancelDiscardButton;
    }

    public String getPmc_okDiscardDialog() {
        return pmc_okDiscardDialog;
    }

    public String getPmc_remarksForNotDoneSelfAssign() {
        return pmc_remarksForNotDoneSelfAssign;
    }

    public String getPmc_noAttribsAvailToastSA() {
        return pmc_noAttribsAvailToastSA;
    }

    public String getPmc_noSDCardDialogText() {
        return pmc_noSDCardDialogText;
    }

    public String getPmc_selectLanguage() {
        return pmc_selectLanguage;
    }

    public String getPmc_offLineDBDownloadErrorText() {
        return pmc_offLineDBDownloadErrorText;
    }

    public String getPmc_unableDBErrorText() {
        return pmc_unableDBErrorText;
    }

    public String getPmc_rootPathNotCreatedError() {
        return pmc_rootPathNotCreatedError;
    }

    public String getPmc_unableDbUrlServerError() {
        return pmc_unableDbUrlServerError;
    }

    public String getPmc_unreachableDbURLError() {
        return pmc_unreachableDbURLError;
    }

    public String getPmc_unableRecResDownDBError() {
        return pmc_unableRecResDownDBError;
    }

    public String getPmc_dbNotDownloaded() {
        return pmc_dbNotDownloaded;
    }

    public String getPmc_unableGetResFromServer() {
        return pmc_unableGetResFromServer;
    }

    public String getPmc_pleaseCheckDataError() {
        return pmc_pleaseCheckDataError;
    }

    public String getPmc_enterValMobNumHint() {
        return pmc_enterValMobNumHint;
    }

    public String getPmc_registerButtonText() {
        return pmc_registerButtonText;
    }

    public String getPmc_registrationToolbarText() {
        return pmc_registrationToolbarText;
    }

    public String getPmc_haveToEnterErrorText() {
        return pmc_haveToEnterErrorText;
    }

    public String getPmc_charactersInPWError() {
        return pmc_charactersInPWError;
    }

    public String getPmc_notValidMobNumError() {
        return pmc_notValidMobNumError;
    }

    public String getPmc_mobNumEnterWrongError() {
        return pmc_mobNumEnterWrongError;
    }

    public String getPmc_enteredWrongMobNumError() {
        return pmc_enteredWrongMobNumError;
    }

    public String getPmc_noResRecFromServerError() {
        return pmc_noResRecFromServerError;
    }

    public String getPmc_userAlreadyMapped() {
        return pmc_userAlreadyMapped;
    }

    public String getPmc_userDetailsDialogText() {
        return pmc_userDetailsDialogText;
    }

    public String getPmc_userNameInUDetText() {
        return pmc_userNameInUDetText;
    }

    public String getPmc_passwordInUDetText() {
        return pmc_passwordInUDetText;
    }

    public String getPmc_enterSomeDataError() {
        return pmc_enterSomeDataError;
    }

    public String getPmc_notDoneText() {
        return pmc_notDoneText;
    }

    public String getPmc_discardText() {
        return pmc_discardText;
    }

    public String getPmc_closeText() {
        return pmc_closeText;
    }

    public String getPmc_visitDetNotAvailText() {
        return pmc_visitDetNotAvailText;
    }

    public String getPmc_oneCropMandateText() {
        return pmc_oneCropMandateText;
    }

    public String getPmc_pendActivities() {
        return pmc_pendActivities;
    }

    public String getPmc_confirmDelActivityDialog() {
        return pmc_confirmDelActivityDialog;
    }

    public String getPmc_copyRightsText() {
        return pmc_copyRightsText;
    }

    public String getPmc_pmcVsTrainingText() {
        return pmc_pmcVsTrainingText;
    }

    public String getPmc_pmcVsLiveText() {
        return pmc_pmcVsLiveText;
    }

    public String getPmc_iConceptTrainingText() {
        return pmc_iConceptTrainingText;
    }

    public String getPmc_visitCompletedText() {
        return pmc_visitCompletedText;
    }

    public String getPmc_draftsHint() {
        return pmc_draftsHint;
    }

    public String getPmc_pendingDataHint() {
        return pmc_pendingDataHint;
    }

    public String getPmc_fieldVisitText() {
        return pmc_fieldVisitText;
    }

    /**
     * Read-only like its neighbours; the field has no setter, so this returns its starting text.
     */
    public String getPmc_lp() {
        return pmc_lp;
    }

    public String getPmc_fieldDemoText() {
        return pmc_fieldDemoText;
    }

    public String getPmc_selectDateText() {
        return pmc_selectDateText;
    }

    public String getPmc_configPMCPWprogressDialog() {
        return pmc_configPMCPWprogressDialog;
    }

    public String getPmc_farmerSegText() {
        return pmc_farmerSegText;
    }

    public String getPmc_assignActCannotDelAlert() {
        return pmc_assignActCannotDelAlert;
    }

    public String getPmc_selectDOSowingToast() {
        return pmc_selectDOSowingToast;
    }

    public String getPmc_noItemsAvailableAlert() {
        return pmc_noItemsAvailableAlert;
    }

    public String getPmc_gpsEnabledAlert() {
        return pmc_gpsEnabledAlert;
    }

    public String getPmc_notAbleCaptureGPSAlert() {
        return pmc_notAbleCaptureGPSAlert;
    }

    public String getPmc_gpsTurnedOffAlert() {
        return pmc_gpsTurnedOffAlert;
    }

    public String getPmc_gpsOKButton() {
        return pmc_gpsOKButton;
    }

    public String getPmc_gpsCancelButton() {
        return pmc_gpsCancelButton;
    }

    public String getPmc_gettLocationPWDialog() {
        return pmc_gettLocationPWDialog;
    }

    public String getPmc_noPendDataToServerToast() {
        return pmc_noPendDataToServerToast;
    }

    public String getPmc_sendDataPicToServerFailedAlert() {
        return pmc_sendDataPicToServerFailedAlert;
    }

    public String getPmc_internetIsTurnedOffToast() {
        return pmc_internetIsTurnedOffToast;
    }

    public String getPmc_pleaseSelectToast() {
        return pmc_pleaseSelectToast;
    }

    public String getPmc_locationText() {
        return pmc_locationText;
    }

    public String getPmc_latestAppAvailAlert() {
        return pmc_latestAppAvailAlert;
    }

    public String getPmc_reLoginText() {
        return pmc_reLoginText;
    }

    public String getPmc_laterText() {
        return pmc_laterText;
    }

    public String getPmc_latestAppDataAvailAlert() {
        return pmc_latestAppDataAvailAlert;
    }

    public String getPmc_checkForNewMasterSyncPW() {
        return pmc_checkForNewMasterSyncPW;
    }

    public String getPmc_pwUpdatingPatchDialog() {
        return pmc_pwUpdatingPatchDialog;
    }

    public String getPmc_downloadingNewAppPW() {
        return pmc_downloadingNewAppPW;
    }

    public String getPmc_pleaseWaitDialog() {
        return pmc_pleaseWaitDialog;
    }

    public String getPmc_captureImageText() {
        return pmc_captureImageText;
    }

    public String getPmc_totalPercentageLimitAlert() {
        return pmc_totalPercentageLimitAlert;
    }

    public String getPmc_noPendFarmersNActivities() {
        return pmc_noPendFarmersNActivities;
    }

    public String getPmc_beInOnlineforNewData() {
        return pmc_beInOnlineforNewData;
    }

    public String getPmc_enterValidCropAcrAlert() {
        return pmc_enterValidCropAcrAlert;
    }

    public String getPmc_acreagesText() {
        return pmc_acreagesText;
    }

    public String getPmc_rejectText() {
        return pmc_rejectText;
    }

    public String getPmc_approveText() {
        return pmc_approveText;
    }

    public String getPmc_supervisorDescText() {
        return pmc_supervisorDescText;
    }

    public String getPmc_foVisitDesc() {
        return pmc_foVisitDesc;
    }

    public String getPmc_sendingAckApprovalDetailsDialog() {
        return pmc_sendingAckApprovalDetailsDialog;
    }

    public String getPmc_storeFarmNActivitiesForAssing() {
        return pmc_storeFarmNActivitiesForAssing;
    }

    public String getPmc_getFarmNActivitiesForAssign() {
        return pmc_getFarmNActivitiesForAssign;
    }

    public String getPmc_storefarmerPendApprval() {
        return pmc_storefarmerPendApprval;
    }

    public String getPmc_getFarmPendApprvl() {
        return pmc_getFarmPendApprvl;
    }

    public String getPmc_selAtleastOneFarmer() {
        return pmc_selAtleastOneFarmer;
    }

    /**
     * Returns fixed text, not a computed count; the field is a String set only by its initializer.
     */
    public String getPmc_farmersPendCount() {
        return pmc_farmersPendCount;
    }

    public String getPmc_activitiesPendCount() {
        return pmc_activitiesPendCount;
    }

    public String getPmc_noVillagesToast() {
        return pmc_noVillagesToast;
    }

    public String getPmc_noFieldOfficersToast() {
        return pmc_noFieldOfficersToast;
    }

    public String getPmc_noMarketsToast() {
        return pmc_noMarketsToast;
    }

    public String getPmc_unableStoreActvtDetToast() {
        return pmc_unableStoreActvtDetToast;
    }

    public String getPmc_noDataFound() {
        return pmc_noDataFound;
    }

    public String getPmc_statusVillages() {
        return pmc_statusVillages;
    }

    public String getPmc_plsSelFO() {
        return pmc_plsSelFO;
    }

    public String getPmc_noInternetWantToContinue() {
        return pmc_noInternetWantToContinue;
    }

    public String getPmc_noRecordsFound() {
        return pmc_noRecordsFound;
    }

    public String getPmc_companyTabText() {
        return pmc_companyTabText;
    }

    public String getPmc_selectMarketText() {
        return pmc_selectMarketText;
    }

    public String getPmc_selectTerritoryText() {
        return pmc_selectTerritoryText;
    }

    public String getPmc_selfAssignModuleText() {
        return pmc_selfAssignModuleText;
    }

    /**
     * pmc_addSales has only this getter, while pmc_addSales1 can be replaced through its setter
     * near the end of the class.
     */
    public String getPmc_addSales() {
        return pmc_addSales;
    }

    public String getPmc_addAcreages() {
        return pmc_addAcreages;
    }

    public String getPmc_addHybrid() {
        return pmc_addHybrid;
    }

    public String getPmc_addSeason() {
        return pmc_addSeason;
    }

    /**
     * One of the few setters placed among the read-only getters; replacing this text on the shared
     * object changes what getPmc_addSeason returns to every later caller.
     */
    public void setPmc_addSeason(String pmc_addSeason) {
        this.pmc_addSeason = pmc_addSeason;
    }

    public String getPmc_enterSalesDetailsToast() {
        return pmc_enterSalesDetailsToast;
    }

    public String getPmc_pleaseSelectCompany() {
        return pmc_pleaseSelectCompany;
    }

    public String getPmc_pwDataSaving() {
        return pmc_pwDataSaving;
    }

    public String getPmc_numberText() {
        return pmc_numberText;
    }

    public String getPmc_enterValidToast() {
        return pmc_enterValidToast;
    }

    public String getPmc_mobileExistsToast() {
        return pmc_mobileExistsToast;
    }

    public String getPmc_selectProperDate() {
        return pmc_selectProperDate;
    }

    public String getPmc_enterPropAcreToast() {
        return pmc_enterPropAcreToast;
    }

    public String getPmc_enterCropDOSToast() {
        return pmc_enterCropDOSToast;
    }

    public String getPmc_enterCropSeasomToast() {
        return pmc_enterCropSeasomToast;
    }

    public String getPmc_enterCropIrrigationToast() {
        return pmc_enterCropIrrigationToast;
    }

    public String getPmc_pleaseSelectCropToast() {
        return pmc_pleaseSelectCropToast;
    }

    public String getPmc_selectText() {
        return pmc_selectText;
    }

    public String getPmc_selectOneDropDownTitle() {
        return pmc_selectOneDropDownTitle;
    }

    public String getPmc_changeLanguage() {
        return pmc_changeLanguage;
    }

    public String getPmc_fileUploadSuccessDialog() {
        return pmc_fileUploadSuccessDialog;
    }

    public String getPmc_dataSendBGToast() {
        return pmc_dataSendBGToast;
    }

    public String getPmc_companyFilterHint() {
        return pmc_companyFilterHint;
    }

    public String getPmc_addFarmerText() {
        return pmc_addFarmerText;
    }

    public String getPmc_addFarmerTotal() {
        return pmc_addFarmerTotal;
    }

    public String getPmc_addFarmerPend() {
        return pmc_addFarmerPend;
    }

    public String getPmc_addRetailerText() {
        return pmc_addRetailerText;
    }

    public String getPmc_addRetailerTotal() {
        return pmc_addRetailerTotal;
    }

    public String getPmc_addRetailerPend() {
        return pmc_addRetailerPend;
    }

    public String getPmc_addVillageText() {
        return pmc_addVillageText;
    }

    public String getPmc_toDoText() {
        return pmc_toDoText;
    }

    public String getPmc_todoPendText() {
        return pmc_todoPendText;
    }

    public String getPmc_draftTabText() {
        return pmc_draftTabText;
    }

    public String getPmc_notSentTabText() {
        return pmc_notSentTabText;
    }

    public String getPmc_sentTabText() {
        return pmc_sentTabText;
    }

    /**
     * Returns the stored text, which starts out as written in the field declaration and not as
     * this method's name would spell it.
     */
    public String getPmc_sentTabText_farmer() {
        return pmc_sentTabText_farmer;
    }

    /**
     * Overwrites the field outright; passing null makes getPmc_sentTabText_farmer return null
     * afterwards.
     */
    public void setPmc_sentTabText_farmer(String pmc_sentTabText_farmer) {
        this.pmc_sentTabText_farmer = pmc_sentTabText_farmer;
    }

    public String getPmc_allTabText() {
        return pmc_allTabText;
    }

    public String getPmc_cropFilterText() {
        return pmc_cropFilterText;
    }

    public String getPmc_stateFilterText() {
        return pmc_stateFilterText;
    }

    public String getPmc_districtFilterText() {
        return pmc_districtFilterText;
    }

    public String getPmc_talukaFilterText() {
        return pmc_talukaFilterText;
    }

    public String getPmc_villageFilterText() {
        return pmc_villageFilterText;
    }

    public String getPmc_radiusFilterText() {
        return pmc_radiusFilterText;
    }

    public String getPmc_goFilterText() {
        return pmc_goFilterText;
    }

    public String getPmc_clearFilterText() {
        return pmc_clearFilterText;
    }

    public String getPmc_addFarmerDetailsText() {
        return pmc_addFarmerDetailsText;
    }

    public String getPmc_draftFarmerText() {
        return pmc_draftFarmerText;
    }

    public String getPmc_latitudeText() {
        return pmc_latitudeText;
    }

    public String getPmc_longitudeText() {
        return pmc_longitudeText;
    }

    public String getPmc_acresValueText() {
        return pmc_acresValueText;
    }

    public String getPmc_addCropText() {
        return pmc_addCropText;
    }

    public String getPmc_addLandText() {
        return pmc_addLandText;
    }

    public String getPmc_selectDropdownText() {
        return pmc_selectDropdownText;
    }

    public String getPmc_saveText() {
        return pmc_saveText;
    }

    public String getPmc_remarksText() {
        return pmc_remarksText;
    }

    public String getPmc_enterRemarksText() {
        return pmc_enterRemarksText;
    }

    public String getPmc_personalTabText() {
        return pmc_personalTabText;
    }

    public String getPmc_LandTabText() {
        return pmc_LandTabText;
    }

    /**
     * Lets this one tab text be swapped while the other tab texts declared beside it keep their
     * starting values.
     */
    public void setPmc_LandTabText(String pmc_LandTabText) {
        this.pmc_LandTabText = pmc_LandTabText;
    }

    public String getPmc_acreageTabText() {
        return pmc_acreageTabText;
    }

    public String getPmc_othersTabText() {
        return pmc_othersTabText;
    }

    public String getPmc_validationToast() {
        return pmc_validationToast;
    }

    public String getPmc_emptyEditText() {
        return pmc_emptyEditText;
    }

    public String getPmc_invalidNumberText() {
        return pmc_invalidNumberText;
    }

    public String getPmc_homeText() {
        return pmc_homeText;
    }

    public String getPmc_addRetailersDetailsText() {
        return pmc_addRetailersDetailsText;
    }

    public String getPmc_retailerDetailsText() {
        return pmc_retailerDetailsText;
    }

    public String getPmc_districtText() {
        return pmc_districtText;
    }

    public String getPmc_mandalsText() {
        return pmc_mandalsText;
    }

    public String getPmc_villageText() {
        return pmc_villageText;
    }

    public String getPmc_stateText() {
        return pmc_stateText;
    }

    public String getPmc_thereIsNoText() {
        return pmc_thereIsNoText;
    }

    public String getPmc_companiesText() {
        return pmc_companiesText;
    }

    public String getPmc_salesValueText() {
        return pmc_salesValueText;
    }

    public String getPmc_addCompanyText() {
        return pmc_addCompanyText;
    }

    public String getPmc_selfAssignText() {
        return pmc_selfAssignText;
    }

    public String getPmc_selectAsignTypeText() {
        return pmc_selectAsignTypeText;
    }

    public String getPmc_farmerText() {
        return pmc_farmerText;
    }

    public String getPmc_retailerText() {
        return pmc_retailerText;
    }

    public String getPmc_territoryText() {
        return pmc_territoryText;
    }

    public String getPmc_selectFarmerText() {
        return pmc_selectFarmerText;
    }

    public String getPmc_selectRetailerText() {
        return pmc_selectRetailerText;
    }

    public String getPmc_selectVillageText() {
        return pmc_selectVillageText;
    }

    public String getPmc_selectActivityText() {
        return pmc_selectActivityText;
    }

    public String getPmc_searchHereText() {
        return pmc_searchHereText;
    }

    public String getPmc_geoTabText() {
        return pmc_geoTabText;
    }

    public String getPmc_calendarTabText() {
        return pmc_calendarTabText;
    }

    public String getPmc_contactsTabText() {
        return pmc_contactsTabText;
    }

    public String getPmc_villageColumnText() {
        return pmc_villageColumnText;
    }

    /**
     * The column texts are plain fixed strings; no column data is built or held here.
     */
    public String getPmc_tbvColumnText() {
        return pmc_tbvColumnText;
    }

    public String getPmc_pdColumnText() {
        return pmc_pdColumnText;
    }

    public String getPmc_onExitToastText() {
        return pmc_onExitToastText;
    }

    public String getPmc_sendingDataWaitText() {
        return pmc_sendingDataWaitText;
    }

    public String getPmc_sentSuccessfullDialogText() {
        return pmc_sentSuccessfullDialogText;
    }

    public String getPmc_okText() {
        return pmc_okText;
    }

    public String getPmc_homeNav() {
        return pmc_homeNav;
    }

    public String getPmc_masterSyncNav() {
        return pmc_masterSyncNav;
    }

    public String getPmc_applicationPatchNav() {
        return pmc_applicationPatchNav;
    }

    public String getPmc_aboutPMCNav() {
        return pmc_aboutPMCNav;
    }

    public String getPmc_uploadNav() {
        return pmc_uploadNav;
    }

    public String getPmc_clearDataNav() {
        return pmc_clearDataNav;
    }

    public String getPmc_functionalStateNav() {
        return pmc_functionalStateNav;
    }

    public String getPmc_syncMasterPWText() {
        return pmc_syncMasterPWText;
    }

    /**
     * Returns the stored text, not a version read from the build or the runtime.
     */
    public String getPmc_buildVersionText() {
        return pmc_buildVersionText;
    }

    public String getPmc_appVersionText() {
        return pmc_appVersionText;
    }

    public String getPmc_pwDatabaseUploadingPB() {
        return pmc_pwDatabaseUploadingPB;
    }

    public String getPmc_passwordCleardata() {
        return pmc_passwordCleardata;
    }

    public String getPmc_yesText() {
        return pmc_yesText;
    }

    public String getPmc_noText() {
        return pmc_noText;
    }

    public String getPmc_downloadFunStateButtonText() {
        return pmc_downloadFunStateButtonText;
    }

    public String getPmc_todoFarmerAssignAlertText() {
        return pmc_todoFarmerAssignAlertText;
    }

    public String getPmc_tbvScrollText() {
        return pmc_tbvScrollText;
    }

    public String getPmc_pdScrolltext() {
        return pmc_pdScrolltext;
    }

    public String getPmc_pfuscrolltext() {
        return pmc_pfuscrolltext;
    }

    public String getPmc_CannotSyncAlertText() {
        return pmc_CannotSyncAlertText;
    }

    public String getPmc_problemInSendingFileAlert() {
        return pmc_problemInSendingFileAlert;
    }

    public String getPmc_pleaseSelectStateToastInFS() {
        return pmc_pleaseSelectStateToastInFS;
    }

    public String getPmc_tryAgainDialogButtonText() {
        return pmc_tryAgainDialogButtonText;
    }

    public String getPmc_cancelDialogButtonText() {
        return pmc_cancelDialogButtonText;
    }

    public String getPmc_maxImagesToast() {
        return pmc_maxImagesToast;
    }

    public String getPmc_dataSavedSuccessfullyDialog() {
        return pmc_dataSavedSuccessfullyDialog;
    }

    /**
     * The getter and setter pairs from here to the end cover fields whose text can be replaced;
     * each setter simply overwrites its field and nothing records or checks the earlier value.
     */
    public String getMo_progressText() {
        return mo_progressText;
    }

    /**
     * Passing null stores null, so getMo_progressText would then return null instead of text.
     */
    public void setMo_progressText(String mo_progressText) {
        this.mo_progressText = mo_progressText;
    }

    public String getMo_FoName() {
        return mo_FoName;
    }

    /**
     * Like the other setters here, this changes only the object it is called on; to affect every
     * getInstance caller, call it on the object getInstance returns.
     */
    public void setMo_FoName(String mo_FoName) {
        this.mo_FoName = mo_FoName;
    }

    public String getMo_hintPassword() {
        return mo_hintPassword;
    }

    public void setMo_hintPassword(String mo_hintPassword) {
        this.mo_hintPassword = mo_hintPassword;
    }

    public String getMo_btnLogin() {
        return mo_btnLogin;
    }

    public void setMo_btnLogin(String mo_btnLogin) {
        this.mo_btnLogin = mo_btnLogin;
    }

    public String getMo_labelFrgtPwd() {
        return mo_labelFrgtPwd;
    }

    public void setMo_labelFrgtPwd(String mo_labelFrgtPwd) {
        this.mo_labelFrgtPwd = mo_labelFrgtPwd;
    }

    public String getMo_copyRights() {
        return mo_copyRights;
    }

    public void setMo_copyRights(String mo_copyRights) {
        this.mo_copyRights = mo_copyRights;
    }

    public String getMo_trainingLiveText() {
        return mo_trainingLiveText;
    }

    /**
     * setMo_trainingLiveText, setMo_LiveText and setMo_trainingText write three independent
     * fields, so setting one leaves the other two unchanged.
     */
    public void setMo_trainingLiveText(String mo_trainingLiveText) {
        this.mo_trainingLiveText = mo_trainingLiveText;
    }

    public String getMo_LiveText() {
        return mo_LiveText;
    }

    public void setMo_LiveText(String mo_LiveText) {
        this.mo_LiveText = mo_LiveText;
    }

    public String getMo_trainingText() {
        return mo_trainingText;
    }

    public void setMo_trainingText(String mo_trainingText) {
        this.mo_trainingText = mo_trainingText;
    }

    public String getPmc_plsSelectImageToast() {
        return pmc_plsSelectImageToast;
    }

    /**
     * Overwrites pmc_plsSelectImageToast with the argument as given; a later
     * getPmc_plsSelectImageToast returns that same reference.
     */
    public void setPmc_plsSelectImageToast(String pmc_plsSelectImageToast) {
        this.pmc_plsSelectImageToast = pmc_plsSelectImageToast;
    }

    public String getPmc_addVillageDetailsText() {
        return pmc_addVillageDetailsText;
    }

    /**
     * Replaces the text returned by getPmc_addVillageDetailsText; pmc_addVillageText, which has no
     * setter, is unaffected.
     */
    public void setPmc_addVillageDetailsText(String pmc_addVillageDetailsText) {
        this.pmc_addVillageDetailsText = pmc_addVillageDetailsText;
    }

    public String getPmc_settingsToolbarText() {
        return pmc_settingsToolbarText;
    }

    /**
     * Changes only pmc_settingsToolbarText; pmc_settings keeps its fixed starting text.
     */
    public void setPmc_settingsToolbarText(String pmc_settingsToolbarText) {
        this.pmc_settingsToolbarText = pmc_settingsToolbarText;
    }

    public String getPmc_addSales1() {
        return pmc_addSales1;
    }

    /**
     * Writing here leaves pmc_addSales unchanged, since the two are separate fields.
     */
    public void setPmc_addSales1(String pmc_addSales1) {
        this.pmc_addSales1 = pmc_addSales1;
    }

    public String getPmc_sales2016() {
        return pmc_sales2016;
    }

    /**
     * setPmc_sales2016 and setPmc_sales2017 write independent fields, so setting one leaves the
     * other at its own text.
     */
    public void setPmc_sales2016(String pmc_sales2016) {
        this.pmc_sales2016 = pmc_sales2016;
    }

    public String getPmc_sales2017() {
        return pmc_sales2017;
    }

    public void setPmc_sales2017(String pmc_sales2017) {
        this.pmc_sales2017 = pmc_sales2017;
    }

    public String getPmc_addCropText1() {
        return pmc_addCropText1;
    }

    /**
     * Changing this leaves pmc_addCropText at its starting text, because that field has a getter
     * only.
     */
    public void setPmc_addCropText1(String pmc_addCropText1) {
        this.pmc_addCropText1 = pmc_addCropText1;
    }

    public String getPmc_EditDistributorText() {
        return pmc_EditDistributorText;
    }

    /**
     * Last setter in the class; like the others it affects only the object it is called on, so a
     * LabelUtils made with new keeps its starting text here.
     */
    public void setPmc_EditDistributorText(String pmc_EditDistributorText) {
        this.pmc_EditDistributorText = pmc_EditDistributorText;
    }
}
