package com.renrinex.pmc.promotions.linkpreview;

/**
 * What a web page says about itself (its og:title, og:description and the value the adapters
 * keep as site name), read with Jsoup by the content adapters.
 */
public class LinkPreview {

    private String title;
    private String description;
    private String siteName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
