/*
 * Holds one bus search request: origin and destination location ids, travel date, number of
 * persons and a foreigner flag. All values are set once in the constructor and read through
 * getters; there are no setters.
 */
package com.ixdadex.busapp.dtos;

import java.util.Date;

public class BusSearchCriteria {
    private String fromLocationId;
    private String toLocationId;
    private Date date;
    private int numPersons;
    private boolean isForeigner;

    /**
     * Values are kept as passed; nulls and a zero or negative person count are not rejected here.
     */
    public BusSearchCriteria(String fromLocationId, String toLocationId, Date date, int numPersons, boolean isForeigner) {
        this.fromLocationId = fromLocationId;
        this.toLocationId = toLocationId;
        this.date = date;
        this.numPersons = numPersons;
        this.isForeigner = isForeigner;
    }

    public String getFromLocationId() {
        return fromLocationId;
    }

    public String getToLocationId() {
        return toLocationId;
    }

    public Date getDate() {
        return date;
    }

    public int getNumPersons() {
        return numPersons;
    }

    public boolean isForeigner() {
        return isForeigner;
    }
}
