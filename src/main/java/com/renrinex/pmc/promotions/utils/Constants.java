/*
 * Gathers shared integer and string constants (content type codes, screen codes, usage action
 * labels and column names), plus an enum of content kinds and a lazily created shared instance.
 */
package com.renrinex.pmc.promotions.utils;

public class Constants {
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    public static final int POP_CONTEXTID = 3;
    public static final String POP_PRIMARY_COLUMN_NAME = "POPID";
    /**
     * The TYPE_DC/TYPE_POP pair and the TYPE_VIDEO series reuse the same numbers, so a code only
     * has meaning together with the group it belongs to.
     */
    public static final int TYPE_DC = 1;
    public static final int TYPE_POP = 2;
    public static final int HOME = 100;
    public static final int DOWNLOADS = 101;
    public static final int FAVOURITES = 102;
    public static final String COMPRESSEDVIDEONAME = "CompressedVedioName";
    public static final String USAGE_ACTION_PRIMARY_COLUMN_NAME = "ContentID";
    public static final String USAGE_ACTION_VIEWED = "VIEWED";
    public static final String USAGE_ACTION_DETAILS = "DETAILS";
    public static final String USAGE_ACTION_DOWNLOADE = "DOWNLOADED";
    public static final String USAGE_ACTION_MARK_AS_FAVOURITE = "FAVOURITE";
    public static final String USAGE_ACTION_MARK_AS_UNFAVOURITE = "UNFAVOURITE";
    public static final String USAGE_ACTION_SHARED = "SHARED";
    public static final String USAGE_ACTION_DURATION = "DURATION";
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDEO = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_HTML = 5;
    /**
     * Unlike its neighbours this field is not final, so any code can reassign it at runtime.
     */
    public static int TYPE_URL = 6;
    public static final int TYPE_PDF = 7;
    public static int TYPE_ATTACHMENTS = 8;

    private static Constants instance;

    public Constants(){

    }



    public static enum ContentType {
        ATTACHEMENT_TEXT,
        ATTACHEMENT_PDF,
        ATTACHEMENT_PPT,
        IMAGE,
        VIDEO,
        AUDIO,
        TEXT,
        HTML,
        URL,
        NA;

    }
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public Constants getInstance()
    {
        if (instance == null)
            instance = new Constants();
        return instance;
    }
}
