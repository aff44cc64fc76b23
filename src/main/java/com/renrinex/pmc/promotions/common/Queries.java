/*
 * Builds SQL statement strings for a local content database and an activity-details table, and
 * runs none of them; callers hand the returned text to their own database layer. Content queries
 * filter ContentMaster by active flag and context id, then add content-type, favourite, usage,
 * category or keyword conditions by string concatenation. Text arguments that land inside quoted
 * literals go through escapeQuote first, while ints and the catId and selectedVideo lists are
 * spliced in as given. getInstance hands out one lazily created shared instance, though the public
 * constructor also allows separate ones.
 */
package com.renrinex.pmc.promotions.common;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * @desc: It hold the application queries
 *
 */
public class Queries {

    /**
     * Set on first getInstance call with no synchronization, so threads racing on first use may
     * each construct one; every instance holds identical query text.
     */
    private static Queries instance;
    private String selectPMCTSTAssignmentActivityDetails;

    public Queries() {
        super();
        // Built once per instance and returned unchanged by its getter; the trailing + 1 simply
        // becomes the text "= 1" in the filter.
        selectPMCTSTAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , "
                + "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,"+
                "   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
                "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ," +
                "  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId " +
                " from  PMCTSTAssignmentActivityDetails as ad " +
                " where ad.serverUpdatedStatus='false'" +
                " and ad.isTransactionDone = " + 1;
    }

    public static Queries getInstance() {
        if (null == instance) {
            instance = new Queries();
        }
        return instance;
    }

    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal.
     */
    private static String escapeQuote(String value) {
        // Null passes through, so a caller concatenating the result gets the text null between the
        // quotes.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    public String getDownloadedContents(int contentType, int linkedContextId) {

        String strContentCOndition;
        // Type 1 also matches ContentType 8, any other positive type matches exactly, and zero or
        // less drops the type filter; every branch keeps only rows with a non-empty
        // ContentDeviceLocation. Example: (1, 5) gives "and ContextId = 5 ... and (ContentType = 1
        // or ContentType =8)".
        if (contentType >0) {
            if (contentType==1) {
                strContentCOndition = " and ContextId = " + linkedContextId
                        +" and ContentDeviceLocation NOT NULL AND ContentDeviceLocation !=''"

                        +" and (ContentType = " + contentType+" or ContentType =8)";
            } else {
                strContentCOndition = " and ContextId = " + linkedContextId
                        +" and ContentDeviceLocation NOT NULL AND ContentDeviceLocation !=''"

                        +" and ContentType = " + contentType;
            }
        } else {
            strContentCOndition = " and ContextId = " + linkedContextId
                    +" and ContentDeviceLocation NOT NULL AND ContentDeviceLocation !='' ";
        }
        String qry = "SELECT * from ContentMaster where IsActive='true'" + strContentCOndition + " order by  CreatedDate desc";
        return qry;
    }

    public String getFavouriteContents(int contentType, int linkedContextId) {
        String strContentCOndition;
        if (contentType > 0) {
            if (contentType == 1) {
                // Here the group by travels inside the condition string, so it lands after the
                // where filters and before the appended order by.
                strContentCOndition = " and ContextId = " + linkedContextId
                        +" and (ContentType = " + contentType+" or ContentType= 8)   group by cm.ContentID";
            } else {
                strContentCOndition = " and ContextId = " + linkedContextId

                        +" and ContentType = " + contentType + "  group by cm.ContentID";
            }
        } else {
            strContentCOndition = " and ContextId = " + linkedContextId + " group by cm.ContentID ";
        }
        // Putting cf.ISFavourite=1 in the join condition of an inner join keeps only content with
        // a favourite row set to 1; grouping by ContentID leaves one row per item.
        String qry = "SELECT *,cf.ISFavourite from ContentMaster cm " +
                "inner join ContentFaourites cf on cf.ContentId=cm.ContentId " +
                " and cf.ISFavourite=1 where IsActive='true'" + strContentCOndition + " order by  CreatedDate desc";
        return qry;
    }

    public String getContentsRecentlyViewd(int linkedContextId) {

        // The join yields one row per usage record; grouping by ContentId leaves one row per item,
        // ordered by the grouped row's UsageDateTime and capped at 15.
        String qry = "SELECT * from ContentMaster cm " +
                " INNER JOIN UsageDetails ud on ud.ContentId =cm.ContentId "+
                "where cm.IsActive='true'"  +" and cm.ContextId = " + linkedContextId + " group by cm.ContentId"
                + "  order by  ud.UsageDateTime desc limit 15";
        return qry;
    }

    public String getFavouriteStatus(String ContentID) {
        String qry = "select ISFavourite from ContentFaourites where ContentID= '" + escapeQuote(ContentID)+"'";
        return qry;
    }

    public String getContentDeviceLocation(String ContentID) {
        String qry = "select ContentDeviceLocation from ContentMaster where ContentID= '" + escapeQuote(ContentID)+"'";
        return qry;
    }

    public String getSearchContentQuery(String catId, String selectedVideo, String txtSearchTxt, int contentLimit, int categoryLimit, int linkeContextId) {
        StringBuilder qry = new StringBuilder();
        // A null catId skips the category half entirely, leaving only the keyword search; a
        // non-null catId builds a category query and joins it to the search with UNION.
        if(catId != null) {
            qry.append("SELECT cm.*  from ContentMaster cm ");
            qry.append("INNER JOIN ContentCategoryMapping ccm on cm.ContentId =ccm.ContentId ");
            qry.append("INNER JOIN CategoryMaster cat on ccm.CategoryId=cat.CategoryId ");
            qry.append("INNER JOIN ContentTypeMaster ctm on cm.ContentType=ctm.ContentTypeId ");
            qry.append("where cm.IsActive='true' and cm.ContextId = " + linkeContextId + " ");
            // catId and selectedVideo go in unquoted after IN, so they must already be
            // parenthesised lists such as (3,4); if both are empty no extra filter is added and
            // every active item in the context matches.
            if (!TextUtils.isEmpty(catId) && TextUtils.isEmpty(selectedVideo)) {
                qry.append("and (cat.ParentCategoryID in " + catId + " or ccm.CategoryId in " + catId + ") ");
            } else if (!TextUtils.isEmpty(selectedVideo) && TextUtils.isEmpty(catId)) {
                qry.append("and cm.ContentType in " + selectedVideo + " ");
            } else if (!TextUtils.isEmpty(selectedVideo) && !TextUtils.isEmpty(catId)) {
                qry.append("and (cat.ParentCategoryID in " + catId + " or ccm.CategoryId in " + catId + " or cm.ContentType in " + selectedVideo + ") ");
            }

            qry.append("group by cm.ContentId " );
            qry.append(" UNION ");
        }

        // A null txtSearchTxt stays null through escapeQuote and appears as the text null inside
        // both LIKE patterns.
        String searchText = escapeQuote(txtSearchTxt);
        qry.append(" SELECT cm.*  from ContentMaster cm" +
                        " where (SearchKeys like '%" + searchText + "%' or ContentName like '%" + searchText + "%' )" +
                        " and cm.IsActive='true' and cm.ContextId = " + linkeContextId +
                        "    group by cm.ContentId"
        );

        // Only a null search text adds paging, and it applies to the whole statement, UNION
        // included; contentLimit 20 and categoryLimit 40 give " limit 20 offset 40".
        if (txtSearchTxt == null) {
            qry.append("  limit " + contentLimit + " offset " + categoryLimit);
        }

        return qry.toString();
    }

    public String getRelatedContentQuery(String ContentId, ArrayList<String> search_KeyWord, int id) {
        StringBuilder qry = new StringBuilder();
        String contentIdValue = escapeQuote(ContentId);
        // Matches items sharing at least one category with ContentId, excluding ContentId itself.
        qry.append("select cm.* From Contentmaster cm where ContentId IN (select contentId from ContentCategoryMapping WHERE CategoryId IN (select CategoryId From ContentCategoryMapping WHERE ContentId = '" + contentIdValue + "'))" +
                " AND ContentId<> '" + contentIdValue + "' and cm.IsActive='true' and cm.ContextId = " + id + " group by cm.ContentId");

        // Each keyword adds one LIKE term joined by or, so ["a","b"] gives (SearchKeys like '%a%'
        // or SearchKeys like '%b%'); an empty list skips the UNION, and a null list throws on
        // size().
        if (search_KeyWord.size() > 0) {
            qry.append(" UNION ");
            qry.append(" SELECT cm.*  from ContentMaster cm where (");
            for (int i = 0; i < search_KeyWord.size(); i++) {
                qry.append("SearchKeys like '%" + escapeQuote(search_KeyWord.get(i)) + "%'");
                if (i < (search_KeyWord.size() - 1)) {
                    qry.append(" or ");
                }
            }
            qry.append(") and cm.IsActive='true' and cm.ContextId = " + id + " group by cm.ContentId");
        }
        return qry.toString();
    }

    /**
     * @return pmctst assignment activity details query
     */
    public String getSelectPMCTSTAssignmentActivityDetails() {
        return selectPMCTSTAssignmentActivityDetails;
    }

    /**
     * @param QControlID
     * @return delete down load file
     */

    public String getDownLoadFileDetailsDeleteQry(String QControlID) {
        // The argument is matched against the ContentID column.
        String strDeleteFileDetailsRow = "delete from DownLoadFileDetails where ContentID = '" + escapeQuote(QControlID)+"'";
        return strDeleteFileDetailsRow;
    }

    /**
     * @param ContentId
     * @return get contextid
     */
    public String getContextIDQry(int ContentId) {
        // The int is wrapped in quotes and so compared as a text literal, e.g. 42 gives ContentID
        // = '42'.
        String strContextId = "select ContextId from ContentMaster where ContentID = '" + ContentId+"'";
        return strContextId;
    }

    public String getDeleteExpiredContents() {
        // strftime with %f gives the current UTC time with fractional seconds, and the comparison
        // is textual, so ActiveEndDate ordering holds only when stored in the same YYYY-MM-DD
        // HH:MM:SS.SSS layout; empty end dates are skipped.
        String str = "Delete  from ContentMaster where (ActiveEndDate<>'' and ActiveEndDate<strftime('%Y-%m-%d %H:%M:%f','now'))";
        return str;
    }

    public String getDeleteRevokedContents() {
        String str = "Delete  from ContentMaster where IsDeleted = 1 ";
        return str;
    }

    public String getExpiredContents() {
        // Uses the same expiry test as getDeleteExpiredContents but returns only rows that still
        // have a non-empty ContentDeviceLocation.
        String str = "SELECT * from ContentMaster where (ActiveEndDate<>'' and ActiveEndDate<strftime('%Y-%m-%d %H:%M:%f','now')) and ContentDeviceLocation NOT NULL AND ContentDeviceLocation !='' ";
        return str;
    }

    public String getRevokedContents() {
        // Selects the same IsDeleted = 1 rows that getDeleteRevokedContents removes, limited to
        // those with a non-empty ContentDeviceLocation.
        String str = "SELECT * from ContentMaster where IsDeleted = 1 and ContentDeviceLocation NOT NULL AND ContentDeviceLocation !='' ";
        return str;
    }

}
