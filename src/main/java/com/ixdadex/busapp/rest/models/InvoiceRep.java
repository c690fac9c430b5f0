/*
 * An invoice: id, reference, type and status as strings, paid date, payment reference, covered
 * booking ids, net amount and its payment details.
 */
package com.ixdadex.busapp.rest.models;

import java.util.Date;
import java.util.List;

public class InvoiceRep {
    public String invoiceId;
    public String invoiceRefNumber;
    public String invoiceType;
    public String invoiceStatus;
    public Date paidDateInString;
    public String paymentReference;
    public List<String> bookingIdList;
    public PriceRep totalNetAmount;
    public PaymentInfoRep paymentInfoRep;
}
