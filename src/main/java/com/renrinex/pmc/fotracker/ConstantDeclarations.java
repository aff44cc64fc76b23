/*
 * Holds, in one lazily created shared instance, the string keys, table names, folder fragments,
 * file paths and timing values used across the tracker, mostly read through getters. Paths are
 * built from one another in field initializers while the instance is constructed, some joined to
 * directories returned by FileUtils, so they are fixed from then on. Setters only assign their own
 * field and never rebuild paths derived from it. Because every caller shares the one instance, a
 * setter call changes the value each later caller sees. A nested enum maps request types to
 * integers, and three static ints give service status codes.
 */
package com.renrinex.pmc.fotracker;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.utils.FileUtils;

public class ConstantDeclarations {

	/**
	 * Null until the first getInstance call, which stores the object that every later call
	 * returns.
	 */
	private static ConstantDeclarations instance;
	private String KEYVILLAGEID="villageId";
	private String KEYVILLAGENAME="villageName";
	private String KEYFARMERNAME="farmerName";
    private String keymarketname = "marketname";
	private String KEYISMBA = "ismba";
	private String KEYFARMERID="farmerId";
	private String KEYACTIVITYID="ActvityId";
	private String KEYISPLANNED="isPlanned";
	private String KEYRETAILERID="retailerId";
	private String KEYRETAILERNAME="retailerName";
	private String KEYFONAME="foName";
	private String KEYLASTUPDATEDTIME="lastUpdatedTime";
	/**
	 * Holds the same string as KEYLASTUPDATEDTIME, so getKEYLASTRETAILERSUPDATEDTIME and
	 * getKEYLASTUPDATEDTIME return equal keys, and anything stored under one is found under the
	 * other wherever they serve as keys.
	 */
	private String KEYLASTRETAILERSUPDATEDTIME="lastUpdatedTime";
	private String KEYTRAININGORLIVE = "TrainingORLive";


	private String EMPTY="";
	private String FWDSLASH="/";

	//Regarding Timing
	private int IDEALTIMEFORAPPPATCH= 86400000;
	/**
	 * The product evaluates to 60000; both timing fields are plain ints that their getters return
	 * unchanged.
	 */
	private int IDEALTIMEFORFARMERSSYNC= 1*60*1000;

	//Declaring Database Name
	private String DBNAME="tblpmcs.db";
	
	//defining Tables
	private String TBLMASTERVERSION="MasterVersionTrackingSystem";
	private String TBLVILLAGES="pmcVillages";
	private String TBLFARMERS="pmcFarmerDetails";
	private String TBLASSIGNMENTVISITDETAILS="pmcAssignmentVisit";
	private String TBLCROPMAPPING="FarmerCropDetails";
	private String TBLASSIGHMENTACTIVITYDETAILS="pmcAssignmentActivityDetails";
	/**
	 * Unlike the upper-case table names above, tblFarmerMaster and tblDealerMaster have setters,
	 * so one caller can redirect them for every user of the shared instance.
	 */
	private String tblFarmerMaster = "FarmerMaster";
	private String tblDealerMaster = "DealerMaster";

	private String childSetSharedPref = "ChildSetDataSharedPref";

	private String COMMA=",";

	private String keyfromwhichclass= "fromwhichclass";

	private String TBLLOG4NET= "log4Net";
	private String TBLSYNCERRORLOG= "SyncErrorLog";

	//defining RootFolder
	private String PMCROOTFOLDER="PMC";
	/**
	 * FileUtils.getDataDir must return a non-null File here, otherwise getAbsolutePath throws and
	 * construction inside getInstance fails. The result is that directory's absolute path followed
	 * by "/PMCPatch/", with a trailing slash so file names can be appended directly.
	 */
	private String GETAPPPATH=FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + "/PMCPatch/";

    //defining DatabaseFolder
	private String DATABASEFOLDER="/"+PMCROOTFOLDER+"/Database";
	//defining DBPath
	private String DATABASEPATH=DATABASEFOLDER+"/pmc.sqlite";

    //defining DatabaseFolder
    private String TRAINING_DATABASEFOLDER = DATABASEFOLDER+ "/Training";
    //defining DBPath
    private String TRAINING_DATABASEPATH = TRAINING_DATABASEFOLDER +"/pmc.sqlite";

	//defining exported Database path
	private String DBDOWNLOADPATH= FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() +  DATABASEFOLDER+"/";
	//defining Keys
	private String KEYSELECTION="Selection";
	private String KEYSELECTIONQUERY="Selection_query"; 
	
	/**
	 * Initializers run in declaration order, and this one reads PMCROOTFOLDER declared above. Java
	 * rejects a simple-name reference to a field declared later, so the root must stay before
	 * every fragment built from it.
	 */
	private String picstorage="/"+PMCROOTFOLDER+"/Pictures";
	/**
	 * Joins the directory from FileUtils.getPicDataDir with "/PMC/Pictures/", trailing slash
	 * included. getPicFolder returns only the "/PMC/Pictures" fragment, with no directory and no
	 * trailing slash.
	 */
	private String picstoragePATH=FileUtils.getPicDataDir(PMCApplication.getContext()).getAbsolutePath() + picstorage+"/";

	private String KeySegmentTypeId = "segmentId";
	private String tblsvFarmerDetails = "pmcSVFarmerDetails";
	private String tblsvFarmerCropMapping = "pmcSVFarmerCropMapping";

	private String tempStorage="/"+PMCROOTFOLDER+"/Temp";
	/**
	 * Uses the picture directory rather than the data directory, so temp files sit beside the
	 * pictures under "/PMC/Temp/".
	 */
	private String tempPath=FileUtils.getPicDataDir(PMCApplication.getContext()).getAbsolutePath() + tempStorage+"/";

	/**
	 * On the first call, creates the instance and computes every path field at that moment,
	 * including the FileUtils lookups; later calls return the same object without recomputing
	 * anything.
	 */
	public static ConstantDeclarations getInstance() {
		if(instance== null){
			instance = new ConstantDeclarations();
		}
		return instance;
	}

	public String getKeyIsMba() {
		return KEYISMBA;
	}

	public void setKeyIsMba(String keyIsMba) {
		// Replaces the key on the shared instance, so later getKeyIsMba calls anywhere return the
		// new string.
		KEYISMBA = keyIsMba;
	}

	public String getKeymarketname() {
		return keymarketname;
	}

	public void setKeymarketname(String keymarketname) {
		this.keymarketname = keymarketname;
	}

	private String tblDealerCropMapping = "DealerCropMapping";
	private String tblDealerCompanyMapping = "DealerCompanyMapping";

	public String getTblDealerCropMapping() {
		return tblDealerCropMapping;
	}

	/**
	 * Only this field changes; no other value in the class is derived from it.
	 */
	public void setTblDealerCropMapping(String tblDealerCropMapping) {
		this.tblDealerCropMapping = tblDealerCropMapping;
	}

	public String getTblDealerCompanyMapping() {
		return tblDealerCompanyMapping;
	}

	public void setTblDealerCompanyMapping(String tblDealerCompanyMapping) {
		this.tblDealerCompanyMapping = tblDealerCompanyMapping;
	}

	public String getTblAssighmentActivityDetails() {
		return TBLASSIGHMENTACTIVITYDETAILS;
	}

	public String getKeyfromwhichclass() {
		return keyfromwhichclass;
	}

	public void setKeyfromwhichclass(String keyfromwhichclass) {
		this.keyfromwhichclass = keyfromwhichclass;
	}

	public String getTblsvFarmerDetails() {
		return tblsvFarmerDetails;
	}

	public void setTblsvFarmerDetails(String tblsvFarmerDetails) {
		this.tblsvFarmerDetails = tblsvFarmerDetails;
	}

	public String getTblsvFarmerCropMapping() {
		return tblsvFarmerCropMapping;
	}

	public void setTblsvFarmerCropMapping(String tblsvFarmerCropMapping) {
		this.tblsvFarmerCropMapping = tblsvFarmerCropMapping;
	}


	public String getEMPTY() {
		return EMPTY;
	}

	public String getFWDSLASH() {
		return FWDSLASH;
	}
	
	public String getCOMMA() {
		return COMMA;
	}
	
	public String getKEYVILLAGEID() {
		return KEYVILLAGEID;
	}

	public String getKEYVILLAGENAME() {
		return KEYVILLAGENAME;
	}

	public String getKEYFARMERNAME() {
		return KEYFARMERNAME;
	}
	
	public String getKEYFARMERID() {
		return KEYFARMERID;
	}

	public String getKEYACTIVITYID() {
		return KEYACTIVITYID;
	}
	
	public String getKEYISPLANNED() {
		return KEYISPLANNED;
	}	

	public String getKEYRETAILERID() {
		return KEYRETAILERID;
	}

	public String getKEYRETAILERNAME() {
		return KEYRETAILERNAME;
	}

	public String getKEYFONAME() {
		return KEYFONAME;
	}

	public String getKEYLASTUPDATEDTIME() {
		return KEYLASTUPDATEDTIME;
	}
	public String getKEYLASTRETAILERSUPDATEDTIME() {
		return KEYLASTRETAILERSUPDATEDTIME;
	}

	/**
	 * Returns the stored int as is; this class performs no unit conversion.
	 */
	public int getIDEALTIMEFORAPPPATCH() {
		return IDEALTIMEFORAPPPATCH;
	}

	public int getIDEALTIMEFORFARMERSSYNC() {
		return IDEALTIMEFORFARMERSSYNC;
	}


	public String getDBNAME() {
		return DBNAME;
	}

	public String getTBLMASTERVERSION() {
		return TBLMASTERVERSION;
	}

	public String getTBLVILLAGES() {
		return TBLVILLAGES;
	}

	public String getTBLFARMERS() {
		return TBLFARMERS;
	}

	public String getTBLASSIGNMENTVISITDETAILS() {
		return TBLASSIGNMENTVISITDETAILS;
	}

	public String getTBLCROPMAPPING() {
		return TBLCROPMAPPING;
	}
	
	public String getTBLLOG4NET() {
		return TBLLOG4NET;
	}

	public String getTBLSYNCERRORLOG() {
		return TBLSYNCERRORLOG;
	}

	public void setTblDealerMaster(String tblDealerMaster) {
		this.tblDealerMaster = tblDealerMaster;
	}

	public void setTblFarmerMaster(String tblFarmerMaster) {
		this.tblFarmerMaster = tblFarmerMaster;
	}

	public String getTblFarmerMaster(){
	    return  tblFarmerMaster;
    }

	public String getTblDealerMaster() {
		return tblDealerMaster;
	}

	/**
	 * Returns "PMC", the leading segment of the database, picture and temp folder fragments. The
	 * debug log folder uses its own root field, which holds the same string.
	 */
	public String getPmcRootFolder() {return PMCROOTFOLDER;}

	public String getGETAPPPATH() {
		return GETAPPPATH;
	}

	//Folder Path made
	public String getDatabaseFolder() {
		// Returns "/PMC/Database", a slash-led fragment not joined to any directory.
		// DBDOWNLOADPATH, by contrast, is the FileUtils data directory followed by this fragment
		// and a trailing slash.
		return DATABASEFOLDER;
	}

	//Database Path made
	public String getDatabasePath() {
		// Returns "/PMC/Database/pmc.sqlite", built from DATABASEFOLDER at construction. The
		// training copy has the same file name one folder deeper, at
		// "/PMC/Database/Training/pmc.sqlite".
		return DATABASEPATH;
	}

	//DataBase Download Path
	public String getDBDOWNLOADPATH() {
		// The absolute data directory followed by "/PMC/Database/", fixed when the instance was
		// built; it ends with a slash, unlike getDatabaseFolder.
		return DBDOWNLOADPATH;
	}

	public String getKEYSELECTION() {
		return KEYSELECTION;
	}

	public String getKEYSELECTIONQUERY() {
		return KEYSELECTIONQUERY;
	}


	//Regarding Log File Path
	private String PMCLOGROOTFOLDER="PMC";
	/**
	 * Built from PMCLOGROOTFOLDER rather than PMCROOTFOLDER, giving "/PMC/DatabaseDebug" and then
	 * "/PMC/DatabaseDebug/aop.sqlite". Since these initializers are separate, changing one root
	 * does not move the other's folders.
	 */
	private String DATABASEFOLDERLOG="/"+PMCLOGROOTFOLDER+"/DatabaseDebug";
	private String DATABASEPATHLOG=DATABASEFOLDERLOG+"/aop.sqlite";

	//Regarding Log File Path
	public String getDatabasePathLOG() {
		return DATABASEPATHLOG;
	}

	//Regarding Log File Path
	public void setDatabasePathLOG(String databasePathLOG) {
		// Replaces only DATABASEPATHLOG. DATABASEFOLDERLOG, which has no getter, keeps
		// "/PMC/DatabaseDebug" whatever path is set here.
		DATABASEPATHLOG = databasePathLOG;
	}

    public String getChildSetSharedPref() {
        return childSetSharedPref;
    }

    public void setChildSetSharedPref(String childSetSharedPref) {
        // Changes the preference name for every later reader of the shared instance.
        this.childSetSharedPref = childSetSharedPref;
    }

    public String getTrainingDatabasePath() {
        // Returns "/PMC/Database/Training/pmc.sqlite", a fragment without a directory prefix, like
        // getDatabasePath.
        return TRAINING_DATABASEPATH;
    }

    public String getTrainingDBFolder() {
        return TRAINING_DATABASEFOLDER;
    }

	public String getKeyTrainingORLive() {
		// Returns "TrainingORLive"; no setter exists, so the key cannot be changed at run time.
		return KEYTRAININGORLIVE;
	}

	/**
	 * Declares 105 constants, mRequestType0 through mRequestType104, each carrying the number in
	 * its name. Because they are declared in that order, each value equals its ordinal, so
	 * Enumaration.values()[n].value() is n for every n from 0 to 104.
	 */
	public enum Enumaration {
		mRequestType0 (0),
		mRequestType1 (1),
		mRequestType2 (2),
		mRequestType3 (3),
		mRequestType4 (4),
		mRequestType5 (5),
		mRequestType6 (6),
		mRequestType7 (7),
		mRequestType8 (8),
		mRequestType9 (9),
		mRequestType10 (10),
		mRequestType11 (11),
		mRequestType12 (12),
		mRequestType13 (13),
		mRequestType14 (14),
		mRequestType15 (15),
		mRequestType16 (16),
		mRequestType17 (17),
		mRequestType18 (18),
		mRequestType19 (19),
		mRequestType20 (20),
		mRequestType21 (21),
		mRequestType22 (22),
		mRequestType23 (23),
		mRequestType24 (24),
		mRequestType25 (25),
		mRequestType26 (26),
		mRequestType27 (27),
		mRequestType28 (28),
		mRequestType29 (29),
		mRequestType30 (30),
		mRequestType31 (31),
		mRequestType32 (32),
		mRequestType33 (33),
		mRequestType34 (34),
		mRequestType35 (35),
		mRequestType36 (36),
		mRequestType37 (37),
		mRequestType38 (38),
		mRequestType39 (39),
		mRequestType40 (40),
		mRequestType41 (41),
		mRequestType42 (42),
		mRequestType43 (43),
		mRequestType44 (44),
		mRequestType45 (45),
		mRequestType46 (46),
		mRequestType47 (47),
		mRequestType48 (48),
		mRequestType49 (49),
		mRequestType50 (50),
		mRequestType51 (51),
		mRequestType52 (52),
		mRequestType53 (53),
		mRequestType54 (54),
		mRequestType55 (55),
		mRequestType56 (56),
		mRequestType57 (57),
		mRequestType58 (58),
		mRequestType59 (59),
		mRequestType60 (60),
		mRequestType61 (61),
		mRequestType62 (62),
		mRequestType63 (63),
		mRequestType64 (64),
		mRequestType65 (65),
		mRequestType66 (66),
		mRequestType67 (67),
		mRequestType68 (68),
		mRequestType69 (69),
		mRequestType70 (70),
		mRequestType71 (71),
		mRequestType72 (72),
		mRequestType73 (73),
		mRequestType74 (74),
		mRequestType75 (75),
		mRequestType76 (76),
		mRequestType77 (77),
		mRequestType78 (78),
		mRequestType79 (79),
		mRequestType80 (80),
		mRequestType81 (81),
		mRequestType82 (82),
		mRequestType83 (83),
		mRequestType84 (84),
		mRequestType85 (85),
		mRequestType86 (86),
		mRequestType87 (87),
		mRequestType88 (88),
		mRequestType89 (89),
		mRequestType90 (90),
		mRequestType91 (91),
		mRequestType92 (92),
		mRequestType93 (93),
		mRequestType94 (94),
		mRequestType95 (95),
		mRequestType96 (96),
		mRequestType97 (97),
		mRequestType98 (98),
		mRequestType99 (99),
		mRequestType100 (100),
		mRequestType101 (101),
		mRequestType102 (102),
		mRequestType103 (103),
		mRequestType104 (104);


		private int requestType;
		Enumaration(int requestType) {
			this.requestType=requestType;
		}

		/**
		 * Autoboxes the stored int; for example, mRequestType42.value() returns 42.
		 */
		public Integer value() {
			return requestType;
		}
	}



	/**
	 * Three distinct codes, 0, 1 and 2. SERVICE_STATUS_FINISHED1 is its own value, not an alias of
	 * SERVICE_STATUS_FINISHED.
	 */
	public static final int SERVICE_STATUS_RUNNING = 0;
	public static final int SERVICE_STATUS_FINISHED = 1;
	public static final int SERVICE_STATUS_FINISHED1 = 2;


    public String getPicStoragePath() {
        // Ends with "/", so a file name can be appended without a separator.
        return picstoragePATH;
    }

	public String getPicFolder() {
		return picstorage;
	}

	public String getTempPath() {
		// Built once at construction from the picture directory plus "/PMC/Temp/", trailing slash
		// included.
		return tempPath;
	}

	public String getKeySegmentTypeId() {
		// Returns "segmentId"; there is no setter for this key.
		return KeySegmentTypeId;
	}
}
