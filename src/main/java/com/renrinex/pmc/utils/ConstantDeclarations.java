/*
 * Process-wide holder of fixed strings and numbers: build flavor names, role IDs, keys, SQLite
 * table names, sync intervals, and file-system paths for the database, logs, pictures, PDFs,
 * temporary files and videos. Most values are read through getters on the lazily created
 * singleton. A few have setters, and because there is one shared instance, a setter changes the
 * value for every later caller. Several paths are built from directories returned by FileUtils for
 * the application context, so that context must be available when the class loads and when
 * getInstance() is first called.
 */
package com.renrinex.pmc.utils;

import com.renrinex.pmc.PMCApplication;

public class ConstantDeclarations {

    /**
     * String constants naming build flavors; they are static final, so no instance is needed to
     * read them.
     */
    public static final String FLAVOR_PROFARM = "profarm";
    public static final String FLAVOR_BIOSEED ="bioseed";
    public static final String FLAVOR_PMC ="pmc";
    /**
     * Public, non-final static value shared by all callers; any class can reassign it at run time.
     */
    public static int MediaLocation = 2;
    /**
     * Fixed role identifiers declared as compile-time constants, so they can be used as switch
     * case labels.
     */
    public static final int RULES_Farmer_ID = 10001;
    public static final int RULES_Retailer_ID = 10002;
    public static final int RULES_Distributer_ID = 10005;

    /**
     * Like MediaLocation, a mutable static that starts at 2.
     */
    public static int DatabaseLocation = 2;


    private static ConstantDeclarations instance = null;
    /**
     * Built once when the class is first loaded, as <data dir>/.imei.txt, where the data dir comes
     * from FileUtils.getDataDir for the application context.
     */
    public static String imeiFilePath = FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + "/.imei.txt";

    /**
     * Creates the instance on the first call and returns the same one afterwards; the instance
     * fields below are initialized at that moment.
     */
    public static ConstantDeclarations getInstance() {
        if (instance == null) {
            instance = new ConstantDeclarations();
        }
        return instance;
    }

    private String empty = "";

    public String getEMPTY() {
        return empty;
    }

    private String fwdSlash = "/";

    public String getFWDSLASH() {
        return fwdSlash;
    }

    private String comma = ",";

    public String getCOMMA() {
        return comma;
    }

    /**
     * Keys are plain strings returned by matching getters, so changing a value here changes what
     * every caller of the getter receives.
     */
    private String keyVillageId = "villageId";

    public String getKEYVILLAGEID() {
        return keyVillageId;
    }

    private String keyVillageName = "villageName";

    public String getKEYVILLAGENAME() {
        return keyVillageName;
    }

    private String keyFarmerName = "farmerName";

    public String getKEYFARMERNAME() {
        return keyFarmerName;
    }

    private String keymarketname = "marketname";

    public String getKeymarketname() {
        return keymarketname;
    }

    /**
     * Setters like this one change the shared instance, so the new key applies to every later
     * getKeymarketname() call.
     */
    public void setKeymarketname(String keymarketname) {
        this.keymarketname = keymarketname;
    }

    private String keyIsMba = "ismba";

    public String getKeyIsMba() {
        return keyIsMba;
    }

    public void setKeyIsMba(String keyIsMba) {
        this.keyIsMba = keyIsMba;
    }

    private String keyFarmerId = "farmerId";

    public String getKEYFARMERID() {
        return keyFarmerId;
    }

    private String keyActivityId = "ActvityId";

    public String getKEYACTIVITYID() {
        return keyActivityId;
    }

    private String keyIsPlanned = "isPlanned";

    public String getKEYISPLANNED() {
        return keyIsPlanned;
    }

    private String keyRetailerId = "retailerId";

    public String getKEYRETAILERID() {
        return keyRetailerId;
    }

    private String keyRetailerName = "retailerName";

    public String getKEYRETAILERNAME() {
        return keyRetailerName;
    }

    private String keyFoName = "foName";

    public String getKEYFONAME() {
        return keyFoName;
    }

    private String keyContentSyncTime = "CMSyncTime";

    public String getKeyContentSyncTime() {
        return keyContentSyncTime;
    }

    private String keyTicketVisibility = "TicketVisibility";

    public String getKeyTicketVisibility() {
        return keyTicketVisibility;
    }

    private String keyLastUpdatedTime = "lastUpdatedTime";

    public String getKEYLASTUPDATEDTIME() {
        return keyLastUpdatedTime;
    }

    private String keyMode = "Mode";

    public String getKeyMode() {
        return keyMode;
    }

    /**
     * Holds the same text as keyLastUpdatedTime, so getKEYLASTUPDATEDTIME() and
     * getKEYLASTRETAILERSUPDATEDTIME() return equal strings.
     */
    private String keyLastUpdatedTime1 = "lastUpdatedTime";

    public String getKEYLASTRETAILERSUPDATEDTIME() {
        return keyLastUpdatedTime1;
    }

    private String keyTrainingORLive = "TrainingORLive";

    public String getKeyTrainingORLive() {
        return keyTrainingORLive;
    }

    /**
     * In milliseconds, 1*24*60*60*1000 = 86,400,000, which is one day. The value is stored as an
     * int, so the product must stay below 2,147,483,647 (about 24.8 days) or it overflows.
     */
    private int idleTimeAppPatch = 1 * 24 * 60 * 60 * 1000;

    public int getIDEALTIMEFORAPPPATCH() {
        return idleTimeAppPatch;
    }

    /**
     * In milliseconds, 1*60*1000 = 60,000, which is one minute.
     */
    private int idleTimeMasterSync = 1 * 60 * 1000;

    public int getIDEALTIMEFORFARMERSSYNC() {
        return idleTimeMasterSync;
    }

    /**
     * Database file name; it differs from the pmc.sqlite file named in databasePath.
     */
    private String dbName = "tblpmcs.db";

    public String getDBNAME() {
        return dbName;
    }

    private String tblMasterVersionTrackingSystem =
            "MasterVersionTrackingSystem";

    public String getTBLMASTERVERSION() {
        return tblMasterVersionTrackingSystem;
    }

    private String tblVillages = "pmcVillages";

    public String getTBLVILLAGES() {
        return tblVillages;
    }

    /**
     * Returns a field declared further down; methods may read fields in any order, but field
     * initializers may not refer forward.
     */
    public String getVideoStoragePath() {
        return videoStoragePath;
    }

    private String tblFarmerDetails = "pmcFarmerDetails";

    public String getTBLFARMERS() {
        return tblFarmerDetails;
    }

    /**
     * Table names are returned exactly as written, so any query built from them depends on these
     * exact texts.
     */
    private String tblAssaignmentVisit = "pmcAssignmentVisit";

    public String getTBLASSIGNMENTVISITDETAILS() {
        return tblAssaignmentVisit;
    }

    private String tblFarmerCropMapping = "FarmerCropDetails";

    public String getTBLCROPMAPPING() {
        return tblFarmerCropMapping;
    }

    private String tblAssighmentActivityDetails =
            "pmcAssignmentActivityDetails";

    public String getTblAssighmentActivityDetails() {
        return tblAssighmentActivityDetails;
    }

    private String tblFarmerMaster = "FarmerMaster";

    public void setTblFarmerMaster(String tblFarmerMaster) {
        this.tblFarmerMaster = tblFarmerMaster;
    }

    public String getTblFarmerMaster() {
        return tblFarmerMaster;
    }

    private String tblDealerMaster = "DealerMaster";

    public void setTblDealerMaster(String tblDealerMaster) {
        this.tblDealerMaster = tblDealerMaster;
    }


    public String getTblDealerMaster() {
        return tblDealerMaster;
    }

    private String tblDealerCompanyMapping = "DealerCompanyMapping";

    public String getTblDealerCompanyMapping() {
        return tblDealerCompanyMapping;
    }

    public void setTblDealerCompanyMapping(String tblDealerCompanyMapping) {
        this.tblDealerCompanyMapping = tblDealerCompanyMapping;
    }

    private String tblDealerCropMapping = "DealerCropMapping";

    public String getTblDealerCropMapping() {
        return tblDealerCropMapping;
    }

    public void setTblDealerCropMapping(String tblDealerCropMapping) {
        this.tblDealerCropMapping = tblDealerCropMapping;
    }

    private String childSetSharedPref = "ChildSetDataSharedPref";

    public String getChildSetSharedPref() {
        return childSetSharedPref;
    }

    public void setChildSetSharedPref(String childSetSharedPref) {
        this.childSetSharedPref = childSetSharedPref;
    }

    private String tblLog4Net = "log4Net";

    public String getTBLLOG4NET() {
        return tblLog4Net;
    }

    private String tblSyncErrorLog = "SyncErrorLog";

    public String getTBLSYNCERRORLOG() {
        return tblSyncErrorLog;
    }

    //SVFarmer set Tables
    private String tblsvFarmerDetails = "pmcSVFarmerDetails";

    public String getTblsvFarmerDetails() {
        return tblsvFarmerDetails;
    }

    public void setTblsvFarmerDetails(String tblsvFarmerDetails) {
        this.tblsvFarmerDetails = tblsvFarmerDetails;
    }

    private String tblsvFarmerCropMapping = "pmcSVFarmerCropMapping";

    public String getTblsvFarmerCropMapping() {
        return tblsvFarmerCropMapping;
    }

    public void setTblsvFarmerCropMapping(String tblsvFarmerCropMapping) {
        this.tblsvFarmerCropMapping = tblsvFarmerCropMapping;
    }

    private String keyfromwhichclass="fromwhichclass";

    public String getKeyfromwhichclass() {
        return keyfromwhichclass;
    }

    public void setKeyfromwhichclass(String keyfromwhichclass) {
        this.keyfromwhichclass = keyfromwhichclass;
    }
    //Database and Media File location

    private String pmcRootFolder = "PMCLivesulphurmills";
    /**
     * Instance initializers run from top to bottom, so this value and the paths below read
     * pmcRootFolder after it is set; the result is the root name followed directly by Migration.
     */
    private String pmcRootFolderAfterMygration =  pmcRootFolder +"Migration";
    /**
     * Resolves to <data dir>/PMCPatch/, with the data dir taken from FileUtils for the application
     * context.
     */
    private String getAppPath = FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + "/PMCPatch/";
    /**
     * The leading slash makes this a fragment to append to a base directory, as dbDownloadPaths
     * does below.
     */
    private String dbFolder = "/" + pmcRootFolder + "/Database";
    private String externalRenamedbFolder = "/" + pmcRootFolderAfterMygration + "/Database";
    /**
     * Resolves to /<root>/Database/pmc.sqlite.
     */
    private String databasePath = dbFolder + "/pmc.sqlite";
    /**
     * Bare folder names without the root prefix.
     */
    private String databasePathold = "/PMC";
    private String databasePatholdPII = "/PMCPII";
    /**
     * Resolves to /<root>/Database/Training, which holds its own pmc.sqlite separate from the live
     * one.
     */
    private String trainingDBFolder = dbFolder + "/Training";
    private String trainingDatabasePath = trainingDBFolder + "/pmc.sqlite";
    /**
     * Absolute path <data dir>/<root>/Database/ with a trailing slash, so a file name can be
     * appended directly.
     */
    private String dbDownloadPaths = FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + dbFolder + "/";
    /**
     * keySelection and keySelectionQuery are plain key strings; they sit among the path fields but
     * are not paths.
     */
    private String keySelection = "Selection";

    public String getKEYSELECTION() {
        return keySelection;
    }

    private String keySelectionQuery = "Selection_query";

    public String getKEYSELECTIONQUERY() {
        return keySelectionQuery;
    }

    /**
     * getRootFolderName, getPmcRootFolder and getRootfolderName all return the same pmcRootFolder
     * value.
     */
    public String getRootFolderName() {
        return pmcRootFolder;
    }

    public String getPmcRootFolder() {return pmcRootFolder;}

    public String getExternalNewRootFolderName() {return  pmcRootFolderAfterMygration;}

    //Database Location for LOG
    private String pmcLOGRootFolder = pmcRootFolder;
    /**
     * Resolves to /<root>/DatabaseDebug, which holds aop.sqlite; setDatabasePathLOG can replace
     * the resulting path.
     */
    private String dbLOGFolder ="/" + pmcLOGRootFolder +"/DatabaseDebug";
    private String databasePathLOG = dbLOGFolder + "/aop.sqlite";

    //Picture location
    private String picFolder = "/" + pmcRootFolder + "/Pictures";
    /**
     * Fragments /<root>/pdfs and /<root>/Temp, used by the two storage paths below.
     */
    private String pdfFolder = "/" + pmcRootFolder + "/pdfs";
    private String tempFolder = "/" + pmcRootFolder + "/Temp";
    /**
     * Pictures and temporary files share the base directory from FileUtils.getPicDataDir, giving
     * <pic dir>/<root>/Pictures/ and <pic dir>/<root>/Temp/.
     */
    private String picStoragePath = FileUtils.getPicDataDir(PMCApplication.getContext()).getAbsolutePath() + picFolder + "/";
    /**
     * The result of getPDFlocationsDir is joined by string concatenation, so its string form
     * becomes the prefix, not getAbsolutePath().
     */
    private String pdfStoragePath = FileUtils.getPDFlocationsDir(PMCApplication.getContext()) + pdfFolder + "/";
    private String tempPath = FileUtils.getPicDataDir(PMCApplication.getContext()).getAbsolutePath() + tempFolder + "/";

    //Video StoragePath
    private String videoFolder = "/" + pmcRootFolder + "/videos";
    /**
     * Resolves to <data dir>/<root>/videos/; CompressHelper.getVideoLocation reads it through
     * getVideoStoragePath when external storage is mounted.
     */
    private String videoStoragePath = FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + videoFolder + "/";

    /**
     * Returns the relative fragment /<root>/Database, not the absolute dbDownloadPaths.
     */
    public String getDatabaseFolder() {
        return dbFolder;
    }

    public String getDatabasePath() {
        return databasePath;
    }

    public String getDatabasePathold() {
        return databasePathold;
    }

    public String getDatabasePatholdPII() {
        return databasePatholdPII;
    }

    /**
     * Getters named in capitals return the matching camel-case field; for example, getGETAPPPATH
     * returns getAppPath.
     */
    public String getGETAPPPATH() {
        return getAppPath;
    }

    public String getDBDOWNLOADPATH() {
        return dbDownloadPaths;
    }


    public String getPicStoragePath() {
        return picStoragePath;
    }

    public String getPdfStoragePath() {
        return pdfStoragePath;
    }

    public String getPicFolder() {
        return picFolder;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getDatabasePathLOG() {
        return databasePathLOG;
    }

    /**
     * Among the path fields, only the log database path has a setter; changing it affects every
     * later getDatabasePathLOG() call on the shared instance.
     */
    public void setDatabasePathLOG(String databasePathLOG) {
        this.databasePathLOG = databasePathLOG;
    }

    public String getTrainingDatabasePath() {
        return trainingDatabasePath;
    }

    public String getTrainingDBFolder() {
        return trainingDBFolder;
    }

    /**
     * Resolves to /<root>Migration/Database, with Migration appended directly to the root name.
     */
    public String getExternalRenamedbFolder() {
        return externalRenamedbFolder;
    }

    public String getRootfolderName(){
        return pmcRootFolder;
    }

    /**
     * 108 request codes, mRequestType0 to mRequestType107, where each constant's value equals its
     * position, so value() matches ordinal() for every constant.
     */
    public enum Enumaration {
        mRequestType0(0),
        mRequestType1(1),
        mRequestType2(2),
        mRequestType3(3),
        mRequestType4(4),
        mRequestType5(5),
        mRequestType6(6),
        mRequestType7(7),
        mRequestType8(8),
        mRequestType9(9),
        mRequestType10(10),
        mRequestType11(11),
        mRequestType12(12),
        mRequestType13(13),
        mRequestType14(14),
        mRequestType15(15),
        mRequestType16(16),
        mRequestType17(17),
        mRequestType18(18),
        mRequestType19(19),
        mRequestType20(20),
        mRequestType21(21),
        mRequestType22(22),
        mRequestType23(23),
        mRequestType24(24),
        mRequestType25(25),
        mRequestType26(26),
        mRequestType27(27),
        mRequestType28(28),
        mRequestType29(29),
        mRequestType30(30),
        mRequestType31(31),
        mRequestType32(32),
        mRequestType33(33),
        mRequestType34(34),
        mRequestType35(35),
        mRequestType36(36),
        mRequestType37(37),
        mRequestType38(38),
        mRequestType39(39),
        mRequestType40(40),
        mRequestType41(41),
        mRequestType42(42),
        mRequestType43(43),
        mRequestType44(44),
        mRequestType45(45),
        mRequestType46(46),
        mRequestType47(47),
        mRequestType48(48),
        mRequestType49(49),
        mRequestType50(50),
        mRequestType51(51),
        mRequestType52(52),
        mRequestType53(53),
        mRequestType54(54),
        mRequestType55(55),
        mRequestType56(56),
        mRequestType57(57),
        mRequestType58(58),
        mRequestType59(59),
        mRequestType60(60),
        mRequestType61(61),
        mRequestType62(62),
        mRequestType63(63),
        mRequestType64(64),
        mRequestType65(65),
        mRequestType66(66),
        mRequestType67(67),
        mRequestType68(68),
        mRequestType69(69),
        mRequestType70(70),
        mRequestType71(71),
        mRequestType72(72),
        mRequestType73(73),
        mRequestType74(74),
        mRequestType75(75),
        mRequestType76(76),
        mRequestType77(77),
        mRequestType78(78),
        mRequestType79(79),
        mRequestType80(80),
        mRequestType81(81),
        mRequestType82(82),
        mRequestType83(83),
        mRequestType84(84),
        mRequestType85(85),
        mRequestType86(86),
        mRequestType87(87),
        mRequestType88(88),
        mRequestType89(89),
        mRequestType90(90),
        mRequestType91(91),
        mRequestType92(92),
        mRequestType93(93),
        mRequestType94(94),
        mRequestType95(95),
        mRequestType96(96),
        mRequestType97(97),
        mRequestType98(98),
        mRequestType99(99),
        mRequestType100(100),
        mRequestType101(101),
        mRequestType102(102),
        mRequestType103(103),
        mRequestType104(104),
        mRequestType105(105),
        mRequestType106(106),
        mRequestType107(107);

        private int requestType;

        Enumaration(int op) {
            requestType = op;
        }

        /**
         * Returns a boxed Integer. All values lie between 0 and 107, inside the range the language
         * caches for boxing, so the same value always yields the same Integer object; equals() is
         * still the usual way to compare.
         */
        public Integer value() {
            return requestType;
        }
    }

    /**
     * Initialized with the other instance fields when getInstance() first creates the singleton,
     * even though it is declared after the enum.
     */
    private String KeySegmentTypeId = "segmentId";

    public String getKeySegmentTypeId() {
        return KeySegmentTypeId;
    }
}
