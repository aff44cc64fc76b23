package com.renrinex.pmc.model;

/**
 * One selectable brand (or list item) of an attribute: its id, name and the stored selection, if
 * any.
 */
public class BrandsModel {
    private String BrandId;
    private String BrandName;
    private String BrandSelected;

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandSelected() {
        return BrandSelected;
    }

    public void setBrandSelected(String brandSelected) {
        BrandSelected = brandSelected;
    }
}
