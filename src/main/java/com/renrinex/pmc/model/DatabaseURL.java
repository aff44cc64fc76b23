package com.renrinex.pmc.model;

/**
 * Reply of GetDataBaseDownloadURL: the URL of the user database to download.
 */
public class DatabaseURL {
    private String URL;

    public String getURL() {
        return URL;
    }
}
