/*
 * Bookings with a total row count and amount, their ids and a credit summary.
 */
package com.ixdadex.busapp.rest.models;

import java.util.List;

public class BookingInfoListRep {
    public List<BookingInfoRep> bookingInfoRepList;
    public int totalRowCount;
    public double totalAmount;
    public List<String> bookingInfoIdList;
    public CreditSummaryRep depositAccountRep;
}
