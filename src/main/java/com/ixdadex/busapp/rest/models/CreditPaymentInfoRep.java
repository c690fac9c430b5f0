/*
 * Request naming the one booking for a credit payment.
 */
package com.ixdadex.busapp.rest.models;

public class CreditPaymentInfoRep {
    public String bookingId;
}
