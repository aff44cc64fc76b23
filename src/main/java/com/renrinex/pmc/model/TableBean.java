/*
 * Plain holder for one market price row: ten fields, each with a getter and a setter and no other
 * logic, so every value comes back exactly as it was set.
 */
package com.renrinex.pmc.model;

/**
 * One market price row of the mandi price reply (PriceslistModel.Table). Field names are the JSON keys.
 */
public class TableBean {
    /**
     * The only numeric column; as an int field it reads 0 until it is set.
     */
    private int lineId;
    private String state;
    private String district;
    private String market;
    private String commodity;
    private String variety;
    /**
     * The arrival date and the three prices are kept as text, and nothing here parses or checks
     * them, so code that sorts, compares or sums by date or price must convert them first.
     */
    private String arrival_date;
    private String min_price;
    private String max_price;
    private String modal_price;

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getModal_price() {
        return modal_price;
    }

    public void setModal_price(String modal_price) {
        this.modal_price = modal_price;
    }
}
